/*
 * Callback that reports a dragged piece view together with its integer id.
 */
package com.sysazo.camera.jigsaw.listener;

import android.view.View;

public interface OnPieceDragListener {
    void onPieceDrag(View pieceView, int id);
}
