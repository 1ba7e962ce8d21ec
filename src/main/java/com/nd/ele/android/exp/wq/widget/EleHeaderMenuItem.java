/*
 * An immutable-by-caller menu entry holding an icon resource, a label and a type, either TYPE_MARK
 * or TYPE_NOTE.
 */
package com.nd.ele.android.exp.wq.widget;

public class EleHeaderMenuItem {

    private int imgResId;
    private String itemName;
    /**
     * EleHeaderMenuPopWindows uses this value as the key for its selected state.
     */
    private int type;
    public static final int TYPE_MARK = 0;
    public static final int TYPE_NOTE = 1;

    public EleHeaderMenuItem(int imgResId, String itemName, int type) {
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
