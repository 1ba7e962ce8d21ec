/*
 * Counterpart of the top item: it is labelled with the untop string resource, and its click calls
 * the presenter's untop, which in MenuItemPresenter runs stick(false) on the entity.
 */
package com.nd.android.im.filecollection.ui.base.menu;

import android.content.Context;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * 取消置顶菜单项
 */
public class MenuItemUnTop extends BaseMenuItem {

    public MenuItemUnTop(IMenuItemPresenter presenter) {
        super(presenter);
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.cscollection_untop);
    }

    @Override
    public void onClick(Context context, ICSEntity entity) {
        mPresenter.untop(entity);
    }
}
