package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.android.sdp.module_file_explorer.R;

/**
 * Word 文档图标
 */
public class DocStragedy extends BastTypeStragedy {
    @Override
    protected String[] getExts() {
        return new String[]{"DOC", "DOCX", "DOT", "DOTX", "WPS", "RTF"};
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.clouddisk_icon_doc;
    }
}
