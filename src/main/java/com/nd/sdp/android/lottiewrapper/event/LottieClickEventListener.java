/*
 * Callback base bound to one layer id at construction; subclasses handle a tap on that layer in
 * dealWithClickEvent.
 */
package com.nd.sdp.android.lottiewrapper.event;

import android.view.View;

/**
 * 处理layer点击事件
 */

public abstract class LottieClickEventListener {

    private String layerId;

    public String getLayerId() {
        return layerId;
    }

    public LottieClickEventListener(String layerId) {
        super();
        this.layerId = layerId;
    }

    abstract public void dealWithClickEvent(View view, String layerId);

}
