/*
 * Describes one entry of the course detail top-bar menu by an icon resource id, a display name and
 * an int type. All three are set in the constructor and can be changed later through the setters.
 */
package com.nd.hy.android.course.model;

/**
 * 课程详情页顶部栏菜单实体类
 */
public class HeaderMenuItem {
    /**
     * 每项的图标id
     */
    private int imgResId;

    /**
     * 每项的名字
     */
    private String itemName;

    /**
     * 每项的类型
     */
    private int type;

    /**
     * The type is a plain int and is stored without any check against a set of constants.
     */
    public HeaderMenuItem(int imgResId, String itemName, int type) {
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
