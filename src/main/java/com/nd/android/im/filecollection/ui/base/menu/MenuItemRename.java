/*
 * Menu item labelled with the rename string resource; a click calls the presenter's rename, which
 * in MenuItemPresenter opens a rename dialog and, for files, keeps the extension while the base
 * name is edited.
 */
package com.nd.android.im.filecollection.ui.base.menu;

import android.content.Context;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * 重命名菜单
 */
public class MenuItemRename extends BaseMenuItem {

    /**
     * 构造函数
     * @param presenter 操作菜单presenter
     */
    public MenuItemRename(IMenuItemPresenter presenter) {
        super(presenter);
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.cscollection_rename);
    }

    @Override
    public void onClick(Context context, ICSEntity entity) {
        mPresenter.rename(entity);
    }
}
