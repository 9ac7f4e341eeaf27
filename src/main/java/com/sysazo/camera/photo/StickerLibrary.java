/*
 * Builds a fixed catalogue of seven sticker groups once, when the class initialises. Each group
 * has a tab icon and an ordered list of items whose resource strings are Android asset URIs.
 * Groups are added in the order heart, eyes, noses, beard, glass, hat, mouth, and items keep their
 * source order, so any index into these lists depends on the order of the add calls. To add a
 * sticker, add one StickerItem line to a group's list. To add a group, build one more block before
 * the return.
 */
package com.sysazo.camera.photo;

import java.util.ArrayList;
import java.util.List;

public class StickerLibrary {

    /**
     * This is a plain ArrayList that is shared and static, so a caller that adds or removes
     * entries changes the catalogue for every other user. The static initialiser fills it, so it
     * is ready the first time the class is used.
     */
    public static final List<StickerGroup> stickerGroups = createStickerGroups();

    /**
     * Creates a fresh list on each call. It is private and only the static initialiser calls it,
     * so one catalogue exists per loaded class.
     */
    private static List<StickerGroup> createStickerGroups() {
        List<StickerGroup> groups = new ArrayList<>();

        // Heart group, index 0 in the catalogue, holding 16 items.
        StickerGroup heartStickers = new StickerGroup();
        // The group icon is a separate asset URI for the tab image, apart from the sticker URIs in
        // the item list. Item strings are loaded as-is by Glide in
        // StickerUtils.addStickerFromItem.
        heartStickers.setIcon("file:///android_asset/sticker/chartlet_heart_normal.png");
        // Items are built with the one-argument constructor, so only the resource is set and
        // getIcon returns null for every item in this catalogue.
        List<StickerItem> heartItems = new ArrayList<>();
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/sticker01.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/sticker02.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/sticker03.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/sticker04.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/sticker05.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/sticker06.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/sticker07.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/sticker08.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/55.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/56.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/57.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/58.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/59.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/60.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/61.png"));
        heartItems.add(new StickerItem("file:///android_asset/sticker/heart/62.png"));
        // The list is handed over only after it is fully filled. The groups.add call that follows
        // fixes the group's index.
        heartStickers.setItems(heartItems);
        groups.add(heartStickers);

        // Eyes group, index 1, with 14 items. The count comes from the add calls, not from the
        // number range in the file names.
        StickerGroup eyeStickers = new StickerGroup();
        eyeStickers.setIcon("file:///android_asset/sticker/chartlet_eyes_normal.png");
        List<StickerItem> eyeItems = new ArrayList<>();
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker101.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker102.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker103.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker104.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker105.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker106.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker107.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker108.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker109.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker110.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker112.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker113.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker114.png"));
        eyeItems.add(new StickerItem("file:///android_asset/sticker/eyes/sticker115.png"));
        eyeStickers.setItems(eyeItems);
        groups.add(eyeStickers);

        // Noses group, index 2, with 5 items.
        StickerGroup noseStickers = new StickerGroup();
        noseStickers.setIcon("file:///android_asset/sticker/chartlet_noses_normal.png");
        List<StickerItem> noseItems = new ArrayList<>();
        noseItems.add(new StickerItem("file:///android_asset/sticker/noses/sticker21.png"));
        noseItems.add(new StickerItem("file:///android_asset/sticker/noses/sticker22.png"));
        noseItems.add(new StickerItem("file:///android_asset/sticker/noses/sticker23.png"));
        noseItems.add(new StickerItem("file:///android_asset/sticker/noses/sticker24.png"));
        noseItems.add(new StickerItem("file:///android_asset/sticker/noses/sticker25.png"));
        noseStickers.setItems(noseItems);
        groups.add(noseStickers);

        // Beard group has 10 items. Its icon file is named bears.
        StickerGroup beardStickers = new StickerGroup();
        // Beard group, index 3.
        beardStickers.setIcon("file:///android_asset/sticker/chartlet_bears_normal.png");
        List<StickerItem> beardItems = new ArrayList<>();
        beardItems.add(new StickerItem("file:///android_asset/sticker/beard/sticker41.png"));
        beardItems.add(new StickerItem("file:///android_asset/sticker/beard/sticker42.png"));
        beardItems.add(new StickerItem("file:///android_asset/sticker/beard/sticker43.png"));
        beardItems.add(new StickerItem("file:///android_asset/sticker/beard/sticker44.png"));
        beardItems.add(new StickerItem("file:///android_asset/sticker/beard/63.png"));
        beardItems.add(new StickerItem("file:///android_asset/sticker/beard/64.png"));
        beardItems.add(new StickerItem("file:///android_asset/sticker/beard/65.png"));
        beardItems.add(new StickerItem("file:///android_asset/sticker/beard/66.png"));
        beardItems.add(new StickerItem("file:///android_asset/sticker/beard/67.png"));
        beardItems.add(new StickerItem("file:///android_asset/sticker/beard/68.png"));
        beardStickers.setItems(beardItems);
        groups.add(beardStickers);

        // Glass group, index 4, with 6 items.
        StickerGroup glassStickers = new StickerGroup();
        glassStickers.setIcon("file:///android_asset/sticker/chartlet_glass_normal.png");
        List<StickerItem> glassItems = new ArrayList<>();
        glassItems.add(new StickerItem("file:///android_asset/sticker/glass/sticker51.png"));
        glassItems.add(new StickerItem("file:///android_asset/sticker/glass/sticker52.png"));
        glassItems.add(new StickerItem("file:///android_asset/sticker/glass/sticker53.png"));
        glassItems.add(new StickerItem("file:///android_asset/sticker/glass/sticker54.png"));
        glassItems.add(new StickerItem("file:///android_asset/sticker/glass/sticker55.png"));
        glassItems.add(new StickerItem("file:///android_asset/sticker/glass/sticker56.png"));
        glassStickers.setItems(glassItems);
        groups.add(glassStickers);


        // Hat group, index 5, with 16 items. Its two plainly numbered files are added before the
        // sticker6xx files, so they come first in the list.
        StickerGroup hatStickers = new StickerGroup();
        hatStickers.setIcon("file:///android_asset/sticker/chartlet_hat_normal.png");
        List<StickerItem> hatItems = new ArrayList<>();
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/70.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/71.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker601.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker602.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker603.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker604.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker605.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker606.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker607.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker608.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker609.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker610.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker611.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker612.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker613.png"));
        hatItems.add(new StickerItem("file:///android_asset/sticker/hat/sticker614.png"));
        hatStickers.setItems(hatItems);
        groups.add(hatStickers);

        // Mouth group, index 6, the last and smallest with 3 items.
        StickerGroup mouthStickers = new StickerGroup();
        mouthStickers.setIcon("file:///android_asset/sticker/chartlet_mouth_normal.png");
        List<StickerItem> mouthItems = new ArrayList<>();
        mouthItems.add(new StickerItem("file:///android_asset/sticker/mouth/sticker71.png"));
        mouthItems.add(new StickerItem("file:///android_asset/sticker/mouth/sticker72.png"));
        mouthItems.add(new StickerItem("file:///android_asset/sticker/mouth/sticker73.png"));
        mouthStickers.setItems(mouthItems);
        groups.add(mouthStickers);

        // Returns 7 groups holding 70 items in total (16 + 14 + 5 + 10 + 6 + 16 + 3).
        return groups;
    }
}
