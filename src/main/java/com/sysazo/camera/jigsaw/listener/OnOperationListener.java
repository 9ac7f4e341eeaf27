/*
 * Callback that receives one of three operations: exchange, rotate or overturn.
 */
package com.sysazo.camera.jigsaw.listener;

public interface OnOperationListener {

    void onOperation(Operation operation);

    enum Operation {
        exchange, rotate, overturn
    }

}
