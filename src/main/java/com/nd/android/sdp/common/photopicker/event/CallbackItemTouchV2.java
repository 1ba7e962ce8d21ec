/*
 * Adds drag-end and drag-start callbacks, with positions and holders, to the base item-touch
 * callback.
 */
package com.nd.android.sdp.common.photopicker.event;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 增强模式 滑动接口
 */
public interface CallbackItemTouchV2 extends CallbackItemTouch {

    void itemTouchOnStop(int from, int to);

    void itemTouchOnSelect(int viewHolderSwap, RecyclerView.ViewHolder viewHolder);

}
