/*
 * Wraps a sticker bitmap and reports, per axis, the larger of the drawable's intrinsic size and a
 * minimum set by setMinSize.
 */
package com.sysazo.camera.photo.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A sticker's bitmap, whose size never falls below a minimum size.
 */
public class StickerBitmapDrawable extends BitmapDrawable {
    private float minWidth;
    private float minHeight;

    public StickerBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setMinSize(float width, float height) {
        minWidth = width;
        minHeight = height;
    }

    /**
     * The minimums start at 0, so the intrinsic size wins until setMinSize is called; a 40 px wide
     * bitmap with a minimum of 64 reports 64.
     */
    public float getCurrentWidth() {
        return Math.max(getIntrinsicWidth(), minWidth);
    }

    public float getCurrentHeight() {
        return Math.max(getIntrinsicHeight(), minHeight);
    }
}
