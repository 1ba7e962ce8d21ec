package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.android.sdp.module_file_explorer.R;

/**
 * 表格图标
 */
public class ExcelStragedy extends BastTypeStragedy {
    @Override
    protected String[] getExts() {
        return new String[]{"XLS", "XLSX", "XLT", "XLTX", "ET", "CSV"};
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.clouddisk_icon_xls;
    }
}
