/*
 * Defines a filter entry labelled with the doing string. It reports value 2, no drawable and a
 * caller-set color, and on click posts its class name on the event bus.
 */
package com.nd.hy.ele.channel.view.zrefactor.pop;

import android.content.Context;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.ele.channel.R;

public class DoingFilterItem implements IItemClickItem {
    public static final String TAG = DoingFilterItem.class.getSimpleName();
    /**
     * This field is public and mutable, so a caller can replace the default 2 that getValue
     * returns.
     */
    public int value = 2;
    int color;

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getValue(Context context) {
        return value;
    }

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.el_channel_doing);
    }

    @Override
    public int getDrable(Context context) {
        return 0;
    }

    @Override
    public int getColor(Context context) {
        return color;
    }

    @Override
    public void onClick(Context context, String sort) {
        EventBus.postEvent("event_filter_click", TAG);
    }

}
