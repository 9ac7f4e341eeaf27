package com.sysazo.camera.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.theartofdev.edmodo.cropper.BitmapUtils;

/**
 * Loads the image at uri off the main thread and hands the result to the callback. A loaded bitmap
 * that no callback receives is recycled here.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, ImageLoadTask.LoadResult> {
    private final Uri uri;
    private final Context context;
    private LoadCallback callback;

    private final int maxWidth;
    private final int maxHeight;

    public ImageLoadTask(Context context, Uri uri, LoadCallback callback) {
        this.uri = uri;
        this.context = context;

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // On dense screens the bounds are in density-independent units: 1080x1920 at density 3
        // gives 360x640. At density 1 or lower, the raw pixel size is kept.
        final double scale = metrics.density > 1 ? 1f / metrics.density : 1d;
        maxWidth = (int) (scale * metrics.widthPixels);
        maxHeight = (int) (scale * metrics.heightPixels);

        this.callback = callback;
    }

    /**
     * Returns null if cancelled. Any exception becomes an error result instead of propagating.
     */
    protected LoadResult decodeInBackground(Void... params) {
        try {
            if (isCancelled()) {
                return null;
            }

            BitmapUtils.BitmapSampled decodeResult = BitmapUtils.decodeSampledBitmap(context, uri, maxWidth, maxHeight);
            // Checked again so a cancel during the first step skips the second.
            if (isCancelled()) {
                return null;
            }

            BitmapUtils.RotateBitmapResult orientResult = BitmapUtils.rotateBitmapByExif(decodeResult.bitmap, context, uri);

            // The bitmap and rotation come from the second step's result and the sample size from
            // the first's.
            return new LoadResult(uri, orientResult.bitmap, decodeResult.sampleSize, orientResult.degrees);
        } catch (Exception e) {
            return new LoadResult(uri, e);
        }
    }

    protected void deliverResult(LoadResult result) {
        if (result != null) {
            boolean deliver = false;
            if (!isCancelled() && callback != null) {
                // if task is not canceled and we got callback then deliver result.
                callback.onLoadComplete(result);
                deliver = true;
            }

            if (!deliver) {
                // if result was not delivered to callback, then we need to recycle the loaded bitmap
                // because no one else has its reference
                if (result.bitmap != null) {
                    result.bitmap.recycle();
                }
            }
        }
    }

    @Override
    protected LoadResult doInBackground(Void... params) {
        return decodeInBackground(params);
    }

    @Override
    protected void onPostExecute(LoadResult result) {
        deliverResult(result);
    }

    /**
     * The result of  {@link ImageLoadTask}.
     */
    public static final class LoadResult {

        /**
         * The bitmap Uri that was loaded.
         */
        public final Uri uri;

        /**
         * The loaded bitmap.
         */
        public final Bitmap bitmap;

        public final int sampleSize;

        public final int rotation;

        /**
         * The error that occurred during async bitmap load operation.
         */
        public final Exception error;

        LoadResult(Uri uri, Bitmap bitmap, int sampleSize, int rotation) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
            this.rotation = rotation;
            this.error = null;
        }

        /**
         * Error results carry no bitmap, and their sample size and rotation are 0.
         */
        LoadResult(Uri uri, Exception error) {
            this.uri = uri;
            this.bitmap = null;
            this.sampleSize = 0;
            this.rotation = 0;
            this.error = error;
        }
    }

    public interface LoadCallback {
        /**
         * Called when an image load completes.
         *
         * @param result The load result data.
         */
        void onLoadComplete(ImageLoadTask.LoadResult result);
    }
}
