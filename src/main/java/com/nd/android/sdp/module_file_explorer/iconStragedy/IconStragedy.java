package com.nd.android.sdp.module_file_explorer.iconStragedy;

import android.content.Context;

/**
 * 按扩展名给出文件图标
 */
public interface IconStragedy {

    /**
     * @param ext 不带点的扩展名
     * @return 图标资源，没有匹配时为 0
     */
    int getIcon(Context context, String ext);
}
