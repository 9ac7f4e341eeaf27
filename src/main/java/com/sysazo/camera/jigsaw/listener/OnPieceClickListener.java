/*
 * Callback that reports a clicked piece view together with its integer id.
 */
package com.sysazo.camera.jigsaw.listener;

import android.view.View;

public interface OnPieceClickListener {
    void onPieceClick(View pieceView, int id);
}
