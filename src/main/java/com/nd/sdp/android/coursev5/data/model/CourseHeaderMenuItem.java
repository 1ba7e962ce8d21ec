package com.nd.sdp.android.coursev5.data.model;

/**
 * One header menu entry: a local icon (imgResId) or a remote one (imgUrl, used when imgResId is 0),
 * a name and a type (0 quit, 1 share, 2 shopping car; assist tools use their index).
 */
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
     * 网络图片
     */
    private String imgUrl;
    /**
     * 名称
     */
    private String itemName;

    /**
     * 类型
     */
    private int type;

    public CourseHeaderMenuItem(int imgResId, String itemName, int type) {
        this.imgResId = imgResId;
        this.itemName = itemName;
        this.type = type;
    }

    public CourseHeaderMenuItem(String imgUrl, String itemName, int type) {
        this.imgUrl = imgUrl;
        this.itemName = itemName;
        this.type = type;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public int getType() {
        return type;
    }
}
