package com.sysazo.camera.photo;

import android.view.View;

public interface OnStickerItemClickListener {
    void onStickerItemClick(View stickerView, int id);
}
