package com.nd.sdp.android.module.mutual.common;

import java.io.Serializable;

/**
 * 频道页随参数（Constants.CHANNEL_INFO）带给中台的信息：频道显示名，没有配置 tab 名时用作 tab 名
 */
public class ChannelInfo implements Serializable {

    private String displayName;

    public ChannelInfo(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
