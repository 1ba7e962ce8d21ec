/*
 * Assembles a list of menu items through chained calls. Each buildMenuItem method appends one new
 * item bound to the shared presenter and returns the same builder, and build hands back the list.
 * List order follows call order, and calling a method twice adds a duplicate item.
 */
package com.nd.android.im.filecollection.ui.base.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单构造器
 */
public class MenuItemBuilder {
    /**
     * build returns this list itself, not a copy, so anything appended after build also changes
     * the list already handed out.
     */
    private List<IMenuItem> mMenus;
    private IMenuItemPresenter mPresenter;

    /**
     * 构造函数
     * @param presenter 操作菜单presenter
     */
    public MenuItemBuilder(IMenuItemPresenter presenter){
        mPresenter = presenter;
        mMenus = new ArrayList<>();
    }

    /**
     * 创建菜单项列表
     * @return
     */
    public List<IMenuItem> build(){
        return mMenus;
    }

    /**
     * 构造重命名菜单项
     * @return
     */
    public MenuItemBuilder buildMenuItemRename(){
        // Example: buildMenuItemRename().buildMenuItemDelete().build() yields a two-item list with
        // rename first, both sharing mPresenter.
        mMenus.add(new MenuItemRename(mPresenter));
        return MenuItemBuilder.this;
    }

    /**
     * 构造移动菜单项
     * @return
     */
    public MenuItemBuilder buildMenuItemMove(){
        mMenus.add(new MenuItemMove(mPresenter));
        return MenuItemBuilder.this;
    }

    /**
     * 构造置顶菜单项
     * @return
     */
    public MenuItemBuilder buildMenuItemTop(){
        mMenus.add(new MenuItemTop(mPresenter));
        return MenuItemBuilder.this;
    }

    /**
     * 构造取消置顶菜单项
     * @return
     */
    public MenuItemBuilder buildMenuItemUntop(){
        mMenus.add(new MenuItemUnTop(mPresenter));
        return MenuItemBuilder.this;
    }

    /**
     * 构造删除菜单项
     * @return
     */
    public MenuItemBuilder buildMenuItemDelete(){
        mMenus.add(new MenuItemDelete(mPresenter));
        return MenuItemBuilder.this;
    }

    /**
     * 构造转发菜单项
     * @return
     */
    public MenuItemBuilder buildMenuItemForward(){
        mMenus.add(new MenuItemForward(mPresenter));
        return MenuItemBuilder.this;
    }

    /**
     * 构造转发至网盘菜单项
     * @return
     */
    public MenuItemBuilder buildMenuItemForwardNetDisk(){
        mMenus.add(new MenuItemForwardNetDisk(mPresenter));
        return MenuItemBuilder.this;
    }


}
