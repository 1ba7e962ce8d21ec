package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.android.sdp.module_file_explorer.R;

/**
 * 视频图标
 */
public class VideoStragedy extends BastTypeStragedy {
    @Override
    protected String[] getExts() {
        return new String[]{"MP4", "3GP", "AVI", "MKV", "MOV", "WMV", "FLV", "RMVB", "MPG", "MPEG", "M4V", "WEBM"};
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.clouddisk_icon_video;
    }
}
