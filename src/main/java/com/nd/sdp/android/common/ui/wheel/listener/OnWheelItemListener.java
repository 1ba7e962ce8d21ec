package com.nd.sdp.android.common.ui.wheel.listener;

import com.nd.sdp.android.common.ui.wheel.IWheelItemView;

/**
 * 滚轮中每一项刷新样式时的回调
 */
public interface OnWheelItemListener {

    /**
     * @param isSelected 该项是否位于中间的选中位置
     */
    void onItemSelected(IWheelItemView itemView, boolean isSelected);
}
