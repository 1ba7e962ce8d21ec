package com.nd.sdp.android.common.timepicker2.view.wheel;

import com.nd.sdp.android.common.timepicker2.adapter.BaseWheelAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * A wheel of items: its adapter and data, how many rows show, looping, and a wheel whose data follows it.
 */
public interface IWheelView<T> {

    void setLoop(boolean loop);

    /** An odd number of visible rows. */
    void setWheelSize(int size);

    void join(WheelView joinWheelView);

    void joinDatas(HashMap<String, List<T>> map);

    void setSelection(int position);

    void setWheelAdapter(BaseWheelAdapter<T> adapter);

    void setWheelData(List<T> items);
}
