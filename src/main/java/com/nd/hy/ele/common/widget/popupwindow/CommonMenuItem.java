package com.nd.hy.ele.common.widget.popupwindow;

/**
 * 头部弹出菜单的一项：图标（资源 id 优先，否则图片地址）、名称，点击时回调 type
 */
public class CommonMenuItem {

    private int type;
    private String itemName;
    private int imgResId;
    private String imgUrl;

    public CommonMenuItem(int type, String itemName, int imgResId, String imgUrl) {
        this.type = type;
        this.itemName = itemName;
        this.imgResId = imgResId;
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public String getItemName() {
        return itemName;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
