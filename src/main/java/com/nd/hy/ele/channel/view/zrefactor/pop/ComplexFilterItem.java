/*
 * Defines a filter entry labelled with the recommend string. It reports value 3, no drawable and a
 * caller-set color, and on click posts its class name on the event bus.
 */
package com.nd.hy.ele.channel.view.zrefactor.pop;

import android.content.Context;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.ele.channel.R;

public class ComplexFilterItem implements IItemClickItem {
    public static final String TAG = ComplexFilterItem.class.getSimpleName();
    public int value = 3;
    /**
     * The color stays 0 until setColor is called, and getColor returns it unchanged.
     */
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
        return context.getString(R.string.el_channel_recommend);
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
