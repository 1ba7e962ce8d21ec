package com.nd.hy.e.train.certification.data.model;

/**
 * 底部栏菜单项：图标、文字、id（R.id.ele_etc_item_menu_*）(the exam player's BottomBarMenuItem)
 */
public class BottomBarMenuItem extends com.nd.ele.android.exp.common.model.BottomBarMenuItem {

    public BottomBarMenuItem(int drawableId, int textId, int id) {
        super(drawableId, textId, id);
    }
}
