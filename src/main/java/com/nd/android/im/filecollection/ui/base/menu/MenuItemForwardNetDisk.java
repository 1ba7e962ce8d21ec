/*
 * Menu item labelled with the forward-to-netdisk string resource; a click hands the entity to the
 * presenter's forwardNetDisk, which MenuItemPresenter does not define itself, so the concrete
 * presenter decides what happens.
 */
package com.nd.android.im.filecollection.ui.base.menu;

import android.content.Context;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * 转发至网盘菜单
 */
public class MenuItemForwardNetDisk extends BaseMenuItem {

    /**
     * 构造函数
     * @param presenter 操作菜单presenter
     */
    public MenuItemForwardNetDisk(IMenuItemPresenter presenter) {
        super(presenter);
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.cscollection_forward_netdisk);
    }

    @Override
    public void onClick(Context context, ICSEntity entity) {
        mPresenter.forwardNetDisk(entity);
    }
}
