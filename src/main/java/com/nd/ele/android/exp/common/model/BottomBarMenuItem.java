package com.nd.ele.android.exp.common.model;

import java.io.Serializable;

/**
 * 底部栏菜单项：图标、文字、id（R.id.ele_exp_menu_item_*）及角标数
 */
public class BottomBarMenuItem implements Serializable {

    private int drawableId;
    private int textId;
    private int id;
    /**
     * 角标数，0 不显示
     */
    private int count;

    public BottomBarMenuItem(int drawableId, int textId, int id) {
        this.drawableId = drawableId;
        this.textId = textId;
        this.id = id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getTextId() {
        return textId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
