package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * 底部栏菜单项：图标、文字、id（R.id.e_lesson_item_menu_*）
 */
public class BottomBarMenuItem implements Serializable {

    private int drawableId;
    private int textId;
    private int id;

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
}
