package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IChatContext;

/**
 * 扩展Chat界面的MenuItem
 */
public interface IChatMenuItem {

    /**
     * 菜单项的标题
     *
     * @return 返回值请参照 {@link MenuItem#getTitle()}
     */
    int getTitleResId();

    /**
     * 菜单项的图标
     *
     * @return 返回值请参照 {@link MenuItem#getIcon()}
     */
    int getIConResId();

    /**
     * 点击事件
     * @param context
     */
    void onClick(IChatContext context);

}
