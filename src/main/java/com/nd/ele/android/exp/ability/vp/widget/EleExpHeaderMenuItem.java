/*
 * Holds one header menu entry: an icon resource id, a label, and a type code matching the TYPE_
 * constants, which the popup reports to its listener when the entry is clicked.
 */
package com.nd.ele.android.exp.ability.vp.widget;

public class EleExpHeaderMenuItem {

    public static final int TYPE_SHARE = 2;
    public static final int TYPE_HISTORY = 0;
    public static final int TYPE_REDO = 1;
    private int imgResId;
    private String itemName;
    private int type;

    public EleExpHeaderMenuItem(int imgResId, String itemName, int type) {
        this.imgResId = imgResId;
        this.itemName = itemName;
        this.type = type;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
