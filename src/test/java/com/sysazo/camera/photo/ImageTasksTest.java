/*
 * Runs ImageLoadTask and BitmapSaveTask end to end on temporary files under Robolectric. Each task
 * reports through a callback that sets an AtomicReference, and await idles the main looper until a
 * result shows up, since delivery happens only when that looper runs. The load cases check the
 * sample size, EXIF turning and the error path. The save cases check the written format, that a
 * null callback leaves the caller's bitmap unrecycled, and the error when no format is set.
 */
package com.sysazo.camera.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ImageTasksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Polls for up to 500 rounds of idling and sleeping 10 ms, about five seconds; a callback that
     * delivers null cannot be told from none.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no result delivered", result.get());
        return result.get();
    }

    private File writeImage(int width, int height, Bitmap.CompressFormat format) throws Exception {
        File file = File.createTempFile("photo", format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank bitmap; the tests rely only on its size and, for JPEG, on EXIF tags
            // added later.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file;
    }

    private ImageLoadTask.LoadResult load(Uri uri) throws InterruptedException {
        AtomicReference<ImageLoadTask.LoadResult> result = new AtomicReference<>();
        new ImageLoadTask(context, uri, result::set).execute();
        return await(result);
    }

    @Test
    public void loadShrinksPhotoByTheSmallestSampleSizeThatFitsTheScreen() throws Exception {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Five screens wide and two high: at sample 4 the width is still 5/4 of the screen, and at
        // 8 it is 5/8 with the height at 1/4, so 8 is the smallest power of two that fits.
        int width = metrics.widthPixels * 5;
        int height = metrics.heightPixels * 2;

        ImageLoadTask.LoadResult result = load(Uri.fromFile(writeImage(width, height, Bitmap.CompressFormat.PNG)));

        assertNull(result.error);
        assertEquals(8, result.sampleSize);
        // The expected sizes use integer division; PNG has no EXIF orientation, hence rotation 0.
        assertEquals(width / 8, result.bitmap.getWidth());
        assertEquals(height / 8, result.bitmap.getHeight());
        assertEquals(0, result.rotation);
    }

    @Test
    public void loadTurnsPhotoUprightByItsExifOrientation() throws Exception {
        File file = writeImage(200, 100, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(file.getPath());
        // ROTATE_90 is written into the JPEG's EXIF, so the 200 x 100 image must come back 100 x
        // 200 with rotation 90 and no scaling.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        ImageLoadTask.LoadResult result = load(Uri.fromFile(file));

        assertNull(result.error);
        assertEquals(90, result.rotation);
        assertEquals(1, result.sampleSize);
        assertEquals(100, result.bitmap.getWidth());
        assertEquals(200, result.bitmap.getHeight());
    }

    @Test
    public void loadOfAMissingFileGivesAnErrorResult() throws Exception {
        ImageLoadTask.LoadResult result = load(Uri.fromFile(new File("/nonexistent/photo.jpg")));

        // A missing file still delivers a result, with error set and no bitmap, so await does not
        // time out.
        assertNotNull(result.error);
        assertNull(result.bitmap);
    }

    @Test
    public void saveWritesTheBitmapInTheGivenFormat() throws Exception {
        File file = File.createTempFile("saved", ".png");
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        AtomicReference<BitmapSaveTask.SaveResult> result = new AtomicReference<>();

        new BitmapSaveTask(new BitmapSaveTask.SaveTaskBuilder(context).setBitmap(bitmap).setUri(Uri.fromFile(file))
                .setCompressFormat(Bitmap.CompressFormat.PNG).setQuality(100), result::set).execute();

        assertNull(await(result).error);
        assertEquals(Uri.fromFile(file), result.get().uri);
        byte[] signature = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(signature));
        }
        // A PNG starts with byte 0x89 and then the letters PNG; ISO-8859-1 maps each byte to the
        // char of the same value, so the string comparison checks the raw bytes.
        assertEquals("\u0089PNG", new String(signature, StandardCharsets.ISO_8859_1));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(30, saved.getWidth());
        assertEquals(20, saved.getHeight());
    }

    @Test
    public void saveWithoutACallbackLeavesTheCallersBitmapUsable() throws Exception {
        File file = File.createTempFile("saved", ".png");
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);

        BitmapSaveTask task = new BitmapSaveTask(new BitmapSaveTask.SaveTaskBuilder(context).setBitmap(bitmap)
                .setUri(Uri.fromFile(file)).setCompressFormat(Bitmap.CompressFormat.PNG).setQuality(100), null);
        task.execute();
        // get blocks until the background work ends; idling the main looper then runs any
        // main-thread completion step before the recycle check.
        assertNull(task.get().error);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(bitmap.isRecycled());
    }

    @Test
    public void saveWithoutAFormatGivesAnErrorResult() throws Exception {
        File file = File.createTempFile("saved", ".png");
        AtomicReference<BitmapSaveTask.SaveResult> result = new AtomicReference<>();

        new BitmapSaveTask(new BitmapSaveTask.SaveTaskBuilder(context).setUri(Uri.fromFile(file))
                .setBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)), result::set).execute();

        // Without setCompressFormat, the save ends in an error result with no bitmap instead of
        // never reporting.
        assertNotNull(await(result).error);
        assertNull(result.get().bitmap);
    }
}
