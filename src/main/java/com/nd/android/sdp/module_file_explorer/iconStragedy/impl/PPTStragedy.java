package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.android.sdp.module_file_explorer.R;

/**
 * 演示文稿图标
 */
public class PPTStragedy extends BastTypeStragedy {
    @Override
    protected String[] getExts() {
        return new String[]{"PPT", "PPTX", "POT", "POTX", "PPS", "PPSX", "DPS"};
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.clouddisk_icon_ppt;
    }
}
