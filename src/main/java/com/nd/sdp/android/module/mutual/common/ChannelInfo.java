package com.nd.sdp.android.module.mutual.common;

import java.io.Serializable;

/**
 * 频道页的信息，放在频道 Fragment 的参数里（Constants.CHANNEL_INFO），学习主页用它的名称作 Tab 标题
 */
public class ChannelInfo implements Serializable {

    private String displayName;

    public ChannelInfo(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
