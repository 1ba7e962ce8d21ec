package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.android.sdp.module_file_explorer.R;

/**
 * 文本图标
 */
public class TextStragedy extends BastTypeStragedy {
    @Override
    protected String[] getExts() {
        return new String[]{"TXT", "LOG", "XML", "JSON", "INI", "CONF", "MD", "HTML", "HTM"};
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.clouddisk_icon_txt;
    }
}
