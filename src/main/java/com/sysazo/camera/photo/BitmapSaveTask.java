package com.sysazo.camera.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.theartofdev.edmodo.cropper.BitmapUtils;

/**
 * Writes options.bitmap to options.uri off the main thread and reports the outcome to the
 * callback.
 */
public class BitmapSaveTask extends AsyncTask<Void, Void, BitmapSaveTask.SaveResult> {

    /**
     * The builder's fields are private but are read directly here, which the enclosing class is
     * allowed to do.
     */
    final SaveTaskBuilder options;

    final SaveCallback callback;

    public BitmapSaveTask(SaveTaskBuilder options, SaveCallback callback) {
        this.options = options;
        this.callback = callback;
    }

    /**
     * Returns null if cancelled before starting. On failure the result keeps the uri and the
     * exception but holds no bitmap, so the recycle path leaves the caller's bitmap alone.
     */
    protected SaveResult saveInBackground(Void... params) {
        try {
            if (isCancelled()) {
                return null;
            }

            // Builder values pass through unchecked. An unset quality is 0 and an unset format is
            // null.
            BitmapUtils.writeBitmapToUri(options.context, options.bitmap, options.uri, options.compressFormat, options.quality);
            // A successful result holds the caller's own bitmap, which the caller still uses.
            return new SaveResult(options.uri, options.bitmap);
        } catch (Exception e) {
            return new SaveResult(options.uri, e);
        }
    }

    protected void deliverResult(SaveResult result) {
        if (result != null) {
            boolean deliver = false;
            if (!isCancelled() && callback != null) {
                // if task is not canceled and we got callback then deliver result.
                callback.onSaveComplete(result);
                deliver = true;
            }

            if (!deliver) {
                // if result was not delivered to callback, then we recycle the saved bitmap unless it
                // is the caller's own, which the caller still holds
                if (result.bitmap != null && result.bitmap != options.bitmap) {
                    result.bitmap.recycle();
                }
            }
        }
    }

    @Override
    protected SaveResult doInBackground(Void... params) {
        return saveInBackground(params);
    }

    @Override
    protected void onPostExecute(SaveResult result) {
        deliverResult(result);
    }

    /**
     * The result of  {@link BitmapSaveTask}.
     */
    public static final class SaveResult {

        /**
         * The saved bitmap
         */
        public final Bitmap bitmap;

        /**
         * The URI the bitmap was saved to
         */
        public final Uri uri;

        /**
         * The error that occurred during async bitmap save operation.
         */
        public final Exception error;

        SaveResult(Uri uri, Bitmap bitmap) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.error = null;
        }

        /**
         * Failure results carry the uri but no bitmap.
         */
        SaveResult(Uri uri, Exception error) {
            this.uri = uri;
            this.bitmap = null;
            this.error = error;
        }
    }

    public interface SaveCallback {
        /**
         * Called when an image save completes.
         *
         * @param result The save result data.
         */
        void onSaveComplete(SaveResult result);
    }


    /**
     * The options that were used to for the AsyncTask.
     */
    public static class SaveTaskBuilder {

        private Context context;

        /**
         * The bitmap to be saved
         */
        private Bitmap bitmap;

        /**
         * The URI to save the bitmap to
         */
        private Uri uri;

        private int quality;

        /**
         * The format of the result bitmap
         */
        private Bitmap.CompressFormat compressFormat;

        /**
         * Only the context is required up front. Setters return this for chaining and validate
         * nothing.
         */
        public SaveTaskBuilder(Context context) {
            this.context = context;
        }

        public SaveTaskBuilder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public SaveTaskBuilder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public SaveTaskBuilder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SaveTaskBuilder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }


    }
}
