package com.sysazo.camera.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class StickerCatalogueTest {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private static void assertDecodes(Context context, String path) throws Exception {
        assertTrue(path, path.startsWith(ASSET_PREFIX));
        // Stripping the prefix gives the asset-relative name that AssetManager.open expects;
        // decodeStream returns null for data it cannot decode, which the assertion catches.
        try (InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()))) {
            assertNotNull(path, BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void everyIconAndItemOfTheCatalogueIsAnAssetThatDecodes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(7, StickerLibrary.stickerGroups.size());
        for (StickerGroup group : StickerLibrary.stickerGroups) {
            assertDecodes(context, group.getIcon());
            assertFalse(group.getItems().isEmpty());
            for (StickerItem item : group.getItems()) {
                assertDecodes(context, item.getResource());
            }
        }
    }

    @Test
    public void stickerItemJsonUsesTheResourceAndIconKeys() {
        Gson gson = new Gson();
        // Gson skips null fields by default, so an item built with only a resource serialises
        // without an icon key.
        assertEquals("{\"resource\":\"a.png\"}", gson.toJson(new StickerItem("a.png")));

        StickerItem item = gson.fromJson("{\"resource\":\"b.png\",\"icon\":\"b_icon.png\"}", StickerItem.class);
        assertEquals("b.png", item.getResource());
        assertEquals("b_icon.png", item.getIcon());
    }
}
