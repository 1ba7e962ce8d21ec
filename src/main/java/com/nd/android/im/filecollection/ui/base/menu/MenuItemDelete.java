/*
 * Menu item labelled with the delete string resource; a click passes the entity to the presenter's
 * delete, which in MenuItemPresenter asks for confirmation in a dialog before anything is removed.
 */
package com.nd.android.im.filecollection.ui.base.menu;

import android.content.Context;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * 删除菜单项
 */
public class MenuItemDelete extends BaseMenuItem {

    /**
     * 构造函数
     * @param presenter 操作菜单presenter
     */
    public MenuItemDelete(IMenuItemPresenter presenter) {
        super(presenter);
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.cscollection_delete);
    }

    @Override
    public void onClick(Context context, ICSEntity entity) {
        mPresenter.delete(entity);
    }
}
