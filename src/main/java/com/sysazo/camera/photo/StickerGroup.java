/*
 * Holds one group of the sticker catalogue, an icon path and its list of items, bound by
 * @SerializedName to the JSON keys icon and items for Gson.
 */
package com.sysazo.camera.photo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of the sticker catalogue: its icon and its items.
 */
public class StickerGroup {
    @SerializedName("icon")
    private String icon;
    @SerializedName("items")
    private List<StickerItem> items;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<StickerItem> getItems() {
        return items;
    }

    public void setItems(List<StickerItem> items) {
        this.items = items;
    }
}
