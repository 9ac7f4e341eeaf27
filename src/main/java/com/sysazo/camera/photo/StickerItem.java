/*
 * Sticker entry read by Gson, holding a resource string and an icon.
 */
package com.sysazo.camera.photo;

import com.google.gson.annotations.SerializedName;

public class StickerItem {
    @SerializedName("resource")
    private String resource;
    @SerializedName("icon")
    private String icon;

    /**
     * Leaves icon null. No code shown here sets it apart from Gson through the SerializedName
     * keys.
     */
    public StickerItem(String resource) {
        this.resource = resource;
    }

    public String getResource() {
        return resource;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        // Prints the resource value under the label icon.
        return "icon=" + resource;
    }
}
