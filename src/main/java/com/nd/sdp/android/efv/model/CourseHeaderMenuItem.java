/*
 * Mutable menu entry that pairs an image resource id and a label with a type code; TYPE_QUIT and
 * TYPE_SHARE are the codes defined here.
 */
package com.nd.sdp.android.efv.model;

public class CourseHeaderMenuItem {

    //退出
    public static final int TYPE_QUIT = 0;
    //分享
    public static final int TYPE_SHARE = 1;

    /**
     * 图片
     */
    private int imgResId;
    /**
     * 名称
     */
    private String itemName;

    /**
     * 类型
     */
    private int type;

    /**
     * The type is stored as given: nothing checks it against TYPE_QUIT or TYPE_SHARE, so any int
     * is accepted.
     */
    public CourseHeaderMenuItem(int imgResId, String itemName, int type){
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
