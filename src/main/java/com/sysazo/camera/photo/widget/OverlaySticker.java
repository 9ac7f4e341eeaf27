/*
 * Draws one sticker and hit-tests its delete handle. The sticker fills the bounding box that
 * matrix makes of cropRect. setup stores the caller's own objects, so until it runs that box is
 * empty, and later changes to those objects show at the next draw. When selected, draw adds a
 * stroked frame padding px outside the box and a filled circle on the frame's top right corner;
 * isOnDeleteHandle tests against that same circle. remove only tells the listener, which must take
 * the sticker off the overlay.
 */
package com.sysazo.camera.photo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.sysazo.camera.photo.GeometryUtils;

/**
 * A sticker placed on a {@link StickerDrawableOverlay}. It stands at its matrix applied to its
 * crop rect. When selected, a frame is drawn padding px outside it, in the style's colorPrimary,
 * with a delete handle on the frame's top right corner, in the style's colorAccent.
 */
public class OverlaySticker {
    private static final float HANDLE_RADIUS_DP = 12;

    private final StickerBitmapDrawable drawable;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private int padding;
    private OnRemoveListener onRemoveListener;
    private Matrix matrix = new Matrix();
    private RectF cropRect = new RectF();

    public OverlaySticker(StickerDrawableOverlay overlay, int styleId, StickerBitmapDrawable drawable) {
        this.drawable = drawable;
        Context context = overlay.getContext();
        // Framework attributes, in ascending id order as obtainStyledAttributes wants them.
        TypedArray colors = context.obtainStyledAttributes(styleId,
                new int[]{android.R.attr.colorPrimary, android.R.attr.colorAccent});
        framePaint.setColor(colors.getColor(0, Color.WHITE));
        handlePaint.setColor(colors.getColor(1, Color.RED));
        colors.recycle();
        // 12 dp in px: at density 2 the radius is 24 px and the frame stroke below is 4 px.
        handleRadius = HANDLE_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(handleRadius / 6);
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    /**
     * Keeps the matrix and cropRect, the sticker's rect in image coordinates.
     */
    public void setup(Context context, Matrix matrix, Rect imageRect, RectF cropRect, boolean maintainAspectRatio) {
        this.matrix = matrix;
        this.cropRect = cropRect;
    }

    RectF getDrawRect() {
        RectF rect = new RectF();
        matrix.mapRect(rect, cropRect);
        return rect;
    }

    private RectF getFrameRect() {
        RectF frame = getDrawRect();
        // A negative inset grows the rect: padding 10 turns (100, 250, 200, 350) into (90, 240,
        // 210, 360).
        frame.inset(-padding, -padding);
        return frame;
    }

    void draw(Canvas canvas, boolean selected) {
        Rect bounds = new Rect();
        // Rounded to whole pixels because drawable bounds take a Rect; the bitmap is stretched to
        // fill them.
        getDrawRect().round(bounds);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        if (selected) {
            RectF frame = getFrameRect();
            canvas.drawRect(frame, framePaint);
            canvas.drawCircle(frame.right, frame.top, handleRadius, handlePaint);
        }
    }

    boolean isOnDeleteHandle(float x, float y) {
        RectF frame = getFrameRect();
        // Inclusive test against the drawn circle's centre and radius, so the touch area is the
        // visible handle.
        return GeometryUtils.distance(x, y, frame.right, frame.top) <= handleRadius;
    }

    void remove() {
        if (onRemoveListener != null) {
            onRemoveListener.onRemove();
        }
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
