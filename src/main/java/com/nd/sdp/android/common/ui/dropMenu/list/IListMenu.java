package com.nd.sdp.android.common.ui.dropMenu.list;

import com.nd.sdp.android.common.ui.dropMenu.base.IDropMenuDataItem;

/**
 * 列表下拉菜单
 */
public interface IListMenu {

    /**
     * 通知点击了第 position 项
     */
    void notifyItemClick(IDropMenuDataItem item, int position);
}
