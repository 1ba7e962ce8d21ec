/*
 * Menu item labelled with the top string resource; a click calls the presenter's top, which in
 * MenuItemPresenter runs stick(true) on the entity and reports the result through the menu
 * callback.
 */
package com.nd.android.im.filecollection.ui.base.menu;

import android.content.Context;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * 置顶菜单
 */
public class MenuItemTop extends BaseMenuItem {

    /**
     * 构造函数
     * @param presenter 操作菜单presenter
     */
    public MenuItemTop(IMenuItemPresenter presenter) {
        super(presenter);
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.cscollection_top);
    }

    @Override
    public void onClick(Context context, ICSEntity entity) {
        mPresenter.top(entity);
    }
}
