package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.android.sdp.module_file_explorer.R;

/**
 * 表格小图标
 */
public class ExcelSmallStragedy extends BastTypeStragedy {
    @Override
    protected String[] getExts() {
        return new String[]{"XLS", "XLSX", "XLT", "XLTX", "ET", "CSV"};
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.clouddisk_list_icon_small_xls;
    }
}
