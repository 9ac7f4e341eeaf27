/*
 * Renders a 300 x 600 StickerDrawableOverlay into bitmaps and checks pixels after StickerUtils
 * adds stickers. Native graphics mode makes Robolectric really draw, so getPixel shows what onDraw
 * painted. The cases cover a large bitmap shrunk to the fitted rect, a small one centred at its
 * own size, a null bitmap, a catalogue item loaded asynchronously, and deleting a sticker by a tap
 * on its handle.
 */
package com.sysazo.camera.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sysazo.camera.photo.widget.StickerDrawableOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StickerDrawableOverlay overlay;

    @Before
    public void layOutOverlay() {
        overlay = new StickerDrawableOverlay(context);
        // Measured and laid out at a fixed size, so the overlay has a real 300 x 600 size before
        // stickers are placed on it.
        overlay.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 300, 600);
    }

    private Bitmap render() {
        Bitmap out = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        // Draws into a fresh transparent bitmap, so any pixel that nothing painted reads
        // Color.TRANSPARENT.
        overlay.draw(new Canvas(out));
        return out;
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN then UP at the same point 50 ms apart; the overlay acts only on the UP.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void largeStickerStandsInsideTheFittedRect() {
        StickerUtils.addStickerImage(overlay, context, solid(400, 200, Color.BLUE), new Matrix());

        // computeFitRect gives 150x75 from (75, 262.5) to (225, 337.5).
        Bitmap out = render();
        assertEquals(Color.BLUE, out.getPixel(150, 300));
        // The checks sit a pixel inside the edges, since 262.5 and 337.5 fall on half pixels and
        // the draw rect is rounded.
        assertEquals(Color.BLUE, out.getPixel(76, 263));
        assertEquals(Color.BLUE, out.getPixel(223, 335));
        assertNotEquals(Color.BLUE, out.getPixel(230, 300));
        assertNotEquals(Color.BLUE, out.getPixel(150, 345));
    }

    @Test
    public void smallStickerIsCentredAtItsOwnSize() {
        StickerUtils.addStickerImage(overlay, context, solid(100, 100, Color.GREEN), new Matrix());

        Bitmap out = render();
        // The 100 x 100 bitmap is not scaled; centred in 300 x 600 it covers (100, 250) to (200,
        // 350), checked just inside and 5 px outside each side.
        assertEquals(Color.GREEN, out.getPixel(101, 251));
        assertEquals(Color.GREEN, out.getPixel(198, 348));
        assertNotEquals(Color.GREEN, out.getPixel(95, 300));
        assertNotEquals(Color.GREEN, out.getPixel(205, 300));
    }

    @Test
    public void nullBitmapAddsNothing() {
        StickerUtils.addStickerImage(overlay, context, null, new Matrix());

        // Equal to an empty bitmap: no sticker, frame or handle is drawn.
        assertTrue(render().sameAs(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void catalogueItemShowsAtTheOverlayCentre() throws Exception {
        StickerItem item = StickerLibrary.stickerGroups.get(0).getItems().get(0);
        // Glide decodes opaque images as RGB_565 by default.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int expected;
        try (InputStream in = context.getAssets().open(item.getResource().substring("file:///android_asset/".length()))) {
            // Source pixel (48, 48) is the one the test expects at the overlay centre.
            expected = BitmapFactory.decodeStream(in, null, options).getPixel(48, 48);
        }

        StickerUtils.addStickerFromItem(overlay, context, item, new Matrix());

        int centre = Color.TRANSPARENT;
        // The item loads asynchronously, so the centre is polled, with the main looper idled each
        // time, up to 500 times 10 ms until it is no longer transparent.
        for (int i = 0; i < 500 && centre == Color.TRANSPARENT; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            centre = render().getPixel(150, 300);
        }
        assertEquals(expected, centre);
    }

    @Test
    public void tapOnTheDeleteHandleRemovesTheSticker() {
        StickerUtils.addStickerImage(overlay, context, solid(100, 100, Color.GREEN), new Matrix());
        // The sticker stands at (100, 250)-(200, 350); its frame is 10 px outside and the delete
        // handle sits on the frame's top right corner, (210, 240).
        int handleColor = context.obtainStyledAttributes(com.group.hotcamera.R.style.AppTheme,
                new int[]{android.R.attr.colorAccent}).getColor(0, 0);
        // (214, 236) is about 5.7 px from the handle centre (210, 240), which is inside the 12 dp
        // radius at any density of 1 or more; a newly added sticker is already selected.
        assertEquals(handleColor, render().getPixel(214, 236));

        tap(20, 20);
        assertEquals(Color.GREEN, render().getPixel(150, 300));

        // A tap on the handle centre removes the sticker, so both its body and its handle
        // disappear.
        tap(210, 240);
        Bitmap out = render();
        assertNotEquals(Color.GREEN, out.getPixel(150, 300));
        assertNotEquals(handleColor, out.getPixel(214, 236));
    }
}
