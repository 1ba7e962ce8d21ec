/*
 * Shared base for menu items: it keeps the presenter that the item subclasses here hand their
 * clicks to.
 */
package com.nd.android.im.filecollection.ui.base.menu;

/**
 * 操作菜单
 */
public abstract class BaseMenuItem implements IMenuItem {
    protected IMenuItemPresenter mPresenter;

    /**
     * 构造函数
     * @param presenter
     */
    public BaseMenuItem(IMenuItemPresenter presenter) {
        mPresenter = presenter;
    }
}
