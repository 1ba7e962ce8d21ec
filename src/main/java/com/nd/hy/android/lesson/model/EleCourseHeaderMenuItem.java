/*
 * Describes one course header menu entry: an image resource id, a display name and a type code
 * taken from the TYPE_ constants. All three can be changed later through setters.
 */
package com.nd.hy.android.lesson.model;

public class EleCourseHeaderMenuItem {

    /**
     * Type codes run from 0 to 9 with one per menu action; neither the constructor nor setType
     * checks that a value falls within this set.
     */
    public static final int TYPE_SHARE = 0;
    public static final int TYPE_DOWNLOAD =1;
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_QUIT = 3;
    public static final int TYPE_VIEW_VOUCHER = 4;
    public static final int TYPE_SCANNING = 5;
    public static final int TYPE_FEEDBACK = 6;
    public static final int TYPE_REWARD = 7;
    public static final int TYPE_SIGN_POINT = 8;
    public static final int TYPE_CART = 9;

    private int imgResId;
    private String itemName;
    private int type;

    public EleCourseHeaderMenuItem(int imgResId, String itemName, int type) {
        this.imgResId = imgResId;
        this.itemName = itemName;
        this.type = type;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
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
