package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.android.sdp.module_file_explorer.R;

/**
 * 图片小图标
 */
public class PicSmallStragedy extends BastTypeStragedy {
    @Override
    protected String[] getExts() {
        return new String[]{"JPG", "JPEG", "GIF", "PNG", "BMP", "WBMP", "WEBP"};
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.clouddisk_list_icon_small_pic;
    }
}
