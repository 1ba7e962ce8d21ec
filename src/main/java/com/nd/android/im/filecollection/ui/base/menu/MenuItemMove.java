/*
 * Menu item labelled with the move string resource; a click calls the presenter's move, which in
 * MenuItemPresenter checks the network and passes the entity's ID and parent ID to the subclass's
 * move screen.
 */
package com.nd.android.im.filecollection.ui.base.menu;

import android.content.Context;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * 移动菜单项
 */
public class MenuItemMove extends BaseMenuItem {

    /**
     * 构造函数
     * @param presenter 操作菜单presenter
     */
    public MenuItemMove(IMenuItemPresenter presenter) {
        super(presenter);
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.cscollection_move);
    }

    @Override
    public void onClick(Context context, ICSEntity entity) {
        mPresenter.move(entity);
    }
}
