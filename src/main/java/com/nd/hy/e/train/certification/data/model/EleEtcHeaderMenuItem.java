/*
 * Describes one header menu entry as an icon resource id, a display name and a type code, all set
 * at construction and changeable through setters; the type code is meant to be one of the TYPE_
 * constants below.
 */
package com.nd.hy.e.train.certification.data.model;

public class EleEtcHeaderMenuItem {

    /**
     * Type codes are plain ints with no check in the constructor or in setType, so any int is
     * accepted.
     */
    public static final int TYPE_CHOOSE_COURSE = 0;
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_QUIT = 4;
    public static final int TYPE_VIEW_VOUCHER = 5;
    public static final int TYPE_SCANNING = 6;
    public static final int TYPE_FEEDBACK = 7;
    public static final int TYPE_CART = 8;

    private int imgResId;
    private String itemName;
    private int type;

    public EleEtcHeaderMenuItem(int imgResId, String itemName, int type) {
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

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
