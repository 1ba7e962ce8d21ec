package com.nd.sdp.android.common.ui.dropMenu.list;

import com.nd.sdp.android.common.ui.dropMenu.base.IDropMenuDataItem;

import java.util.List;

/**
 * 列表下拉菜单的适配器
 */
public interface IListMenuAdapter<T extends IDropMenuDataItem> {

    boolean isShowIcon();

    IListMenuAdapter setShowIcon(boolean showIcon);

    /**
     * @param size 文字大小，dp
     */
    IListMenuAdapter setTextSize(int size);

    int getTextSize();

    List<T> getData();

    IListMenuAdapter setData(List<T> dataList);

    IListMenuAdapter addData(T data);

    /**
     * @return 每项最小高度，dp
     */
    int getMinHeight();
}
