/*
 * Holds one entry of the header popup menu: an icon resource, a label, a type code and whether a
 * dot badge is shown. The icon and label are fixed at construction, while the type and dot flag
 * can change; the menu adapter reads the icon, label and dot flag each time it binds a row.
 */
package com.nd.sdp.android.module.mutual.view.widget.PopWindow;

public class EleHeaderMenuItem {
    /**
     * Type codes for callers to compare against getType; the constructor stores whatever int it is
     * given.
     */
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_SHARE_TOFRIEND = 2;
    public static final int TYPE_SHARE_TOCIRCLE = 3;
    public static final int TYPE_SEARCH = 4;
    public static final int TYPE_ANSWER = 5;
    public static final int TYPE_DOWNLOAD = 6;
    public static final int TYPE_MESSAGE = 7;
    public static final int TYPE_FAQ = 8;
    public static final int TYPE_COLLECTION = 9;
    public static final int TYPE_MINE = 10;
    public static final int TYPE_SUBSCRIBE = 11;
    public static final int TYPE_MY_INTEREST = 12;
    public static final int TYPE_SHOPPING_CART = 13;
    public static final int TYPE_MY_ORDER = 14;
    public static final int TYPE_COURSETYPE = 0;

    /**
     * There is no equals override, so list lookups on these items match by identity.
     */
    private int imgResId;
    private String itemName;
    private int type;

    private boolean isShowDot;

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

    public boolean isShowDot() {
        return isShowDot;
    }

    public void setShowDot(boolean isShowDot) {
        this.isShowDot = isShowDot;
    }
}
