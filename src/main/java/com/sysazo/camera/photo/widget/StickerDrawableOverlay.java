/*
 * Keeps stickers in a list drawn first to last, so later ones cover earlier ones, plus one
 * selected sticker drawn with its frame. Only a finger lift acts. On the selected sticker's delete
 * handle it calls that sticker's remove. Otherwise it selects the topmost sticker whose draw rect
 * holds the point, and a lift over empty space keeps the selection.
 */
package com.sysazo.camera.photo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that draws stickers over a photo in the order they were added, the selected one with
 * its frame and delete handle. A tap on the selected sticker's delete handle goes to that
 * sticker; a tap on another sticker selects it.
 */
public class StickerDrawableOverlay extends View {
    private final List<OverlaySticker> stickers = new ArrayList<>();
    private OverlaySticker selectedSticker;

    public StickerDrawableOverlay(Context context) {
        super(context);
    }

    public StickerDrawableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(OverlaySticker sticker) {
        stickers.add(sticker);
        invalidate();
    }

    public void removeSticker(OverlaySticker sticker) {
        stickers.remove(sticker);
        // Dropping the selection keeps the removed sticker from being framed or hit-tested for its
        // handle.
        if (selectedSticker == sticker) {
            selectedSticker = null;
        }
        invalidate();
    }

    public void setSelectedStickerOverlayItem(OverlaySticker sticker) {
        selectedSticker = sticker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (OverlaySticker sticker : stickers) {
            sticker.draw(canvas, sticker == selectedSticker);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // The handle is checked first, so a lift on it deletes even where another sticker lies
            // beneath.
            if (selectedSticker != null && selectedSticker.isOnDeleteHandle(x, y)) {
                selectedSticker.remove();
                return true;
            }
            // The topmost sticker under the tap, the last drawn, is selected.
            for (int i = stickers.size() - 1; i >= 0; i--) {
                if (stickers.get(i).getDrawRect().contains(x, y)) {
                    setSelectedStickerOverlayItem(stickers.get(i));
                    break;
                }
            }
        }
        // Returning true for every action, ACTION_DOWN included, makes the view receive the rest
        // of the gesture, including the ACTION_UP handled above.
        return true;
    }
}
