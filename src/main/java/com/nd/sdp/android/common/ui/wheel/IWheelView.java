package com.nd.sdp.android.common.ui.wheel;

import com.nd.sdp.android.common.ui.wheel.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * 滚轮选择器
 */
public interface IWheelView<T> {

    /**
     * 是否循环滚动
     */
    void setLoop(boolean loop);

    /**
     * 可见的项数
     */
    void setWheelSize(int wheelSize);

    void setSelection(int position);

    void setWheelAdapter(BaseWheelAdapter<T> adapter);

    void setWheelData(List<T> data);
}
