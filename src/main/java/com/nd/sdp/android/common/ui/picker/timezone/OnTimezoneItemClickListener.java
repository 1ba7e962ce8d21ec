package com.nd.sdp.android.common.ui.picker.timezone;

/**
 * @description 时区列表点击事件监听
 */

public interface OnTimezoneItemClickListener {
    /**
     * 点击事件
     *
     * @param data     item 的数据
     * @param position 点击的位置
     */
    void onItemClick(TimezoneEntity data, int position);
}
