/*
 * Places a bitmap on a sticker overlay. addStickerFromItem loads a StickerItem's resource through
 * Glide and hands the bitmap to addStickerImage. addStickerImage wraps the bitmap in a drawable
 * and an OverlaySticker, sizes and centres it with computeFitRect, and maps that screen box back
 * through the inverse of the given matrix to get a crop rect. It then adds the sticker and selects
 * it. The overlay's width and height are read at that moment, so it must already be laid out.
 */
package com.sysazo.camera.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.group.hotcamera.R;
import com.sysazo.camera.photo.widget.OverlaySticker;
import com.sysazo.camera.photo.widget.StickerBitmapDrawable;
import com.sysazo.camera.photo.widget.StickerDrawableOverlay;

public class StickerUtils {


    /**
     * Returns null when the sticker's longer side fits within the overlay's shorter side.
     * Otherwise it scales by half the smaller fit ratio and centres the result. Example: 800x400
     * in 600x1000 gives ratio 0.75, size 300x150, and rect (150, 425, 450, 575).
     */
    private static RectF computeFitRect(int width, int height, int maxWidth, int maxHeight) {
        RectF rect = null;
        // With a 0x0 overlay the ratio is 0, so any non-empty sticker gets an empty rect at the
        // origin.
        if (Math.max(width, height) > Math.min(maxWidth, maxHeight)) {
            float widthRatio = maxWidth / (float) width;
            float heightRatio = maxHeight / (float) height;

            float ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
            int outWidth = (int) (width * (ratio / 2f));
            int outHeight = (int) (height * (ratio / 2f));

            rect = new RectF(maxWidth / 2 - outWidth / 2, maxHeight / 2 - outHeight / 2,
                    maxWidth / 2 + outWidth / 2, maxHeight / 2 + outHeight / 2);
            // Corrects for the integer halving above: with outWidth 301 the edges span only 300,
            // and an inset of -0.5 per side widens the rect back to 301.
            rect.inset((rect.width() - outWidth) / 2, (rect.height() - outHeight) / 2);
        }
        return rect;
    }

    public static void addStickerImage(final StickerDrawableOverlay overlay, Context context, Bitmap bitmap, Matrix matrix) {
        if (bitmap != null) {
            StickerBitmapDrawable stickerDrawable = new StickerBitmapDrawable(context.getResources(), bitmap);
            stickerDrawable.setAntiAlias(true);
            stickerDrawable.setMinSize(30, 30);

            final OverlaySticker sticker = new OverlaySticker(overlay,
                    R.style.AppTheme, stickerDrawable);
            sticker.setPadding(10);
            // The invalidate call redraws the overlay so the removal shows at once.
            sticker.setOnRemoveListener(new OverlaySticker.OnRemoveListener() {
                @Override
                public void onRemove() {
                    overlay.removeSticker(sticker);
                    overlay.invalidate();
                }
            });

            // Works on a copy, so nothing done with dstMatrix reaches the caller's matrix. For
            // addStickerFromItem the copy is taken only after Glide finishes.
            Matrix dstMatrix = new Matrix(matrix);

            int overlayWidth = overlay.getWidth();
            int overlayHeight = overlay.getHeight();
            Log.d("StickerUtils", "addStickerImage: width=" + overlayWidth + ",height=" + overlayHeight);
            int stickerWidth = (int) stickerDrawable.getCurrentWidth();
            int stickerHeight = (int) stickerDrawable.getCurrentHeight();

            RectF positionRect = computeFitRect(stickerWidth, stickerHeight, overlayWidth, overlayHeight);
            Log.d("StickerUtils", "addStickerImage: positionRect=" + positionRect);

            int stickerLeft;
            int stickerTop;
            // Without a fit rect, the sticker keeps its size and is centred: 100x100 in 300x600
            // sits at (100, 250).
            // With one, it takes that rect's place and size.
            if (positionRect != null) {
                stickerLeft = (int) positionRect.left;
                stickerTop = (int) positionRect.top;
                stickerWidth = (int) positionRect.width();
                stickerHeight = (int) positionRect.height();
            } else {
                stickerLeft = (overlayWidth - stickerWidth) / 2;
                stickerTop = (overlayHeight - stickerHeight) / 2;
            }

            // calculate the cropping rectangle for sticker
            // invert the sticker's matrix
            Matrix inverseMatrix = new Matrix(dstMatrix);
            // For a singular matrix, invert returns false and inverseMatrix stays the forward copy.
            inverseMatrix.invert(inverseMatrix);

            float[] srcMappedRect = {
                    stickerLeft, stickerTop,
                    stickerLeft + stickerWidth, stickerTop + stickerHeight
            };
            // Example: an inverse scale of 0.5 with translate -10 maps a left edge of 150 to 65. A
            // rotated or skewed matrix contributes only its scale and translation here.
            MatrixUtils.mapPoints(inverseMatrix, srcMappedRect);

            RectF cropRect = new RectF(srcMappedRect[0], srcMappedRect[1], srcMappedRect[2], srcMappedRect[3]);
            Log.d("StickerUtils", "addStickerImage: cropRect" + cropRect);

            // Image bounds are the whole overlay, in the same screen coordinates as the fit rect.
            Rect imageRect = new Rect(
                    0,
                    0,
                    overlayWidth,
                    overlayHeight
            );
            Log.d("StickerUtils", "addStickerImage: imageRect" + imageRect);

            sticker.setup(context, dstMatrix, imageRect, cropRect, false);

            overlay.addSticker(sticker);
            overlay.setSelectedStickerOverlayItem(sticker);
        }
    }


    /**
     * Loading is asynchronous: the method returns at once, and the sticker appears only when Glide
     * delivers the bitmap on the main thread, using the overlay size at that moment.
     */
    public static void addStickerFromItem(final StickerDrawableOverlay overlay, final Context context, StickerItem stickerItem, final Matrix matrix) {
        Glide.with(context)
                .load(stickerItem.getResource())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        addStickerImage(overlay, context, resource, matrix);
                    }
                });
    }
}
