package com.nd.android.sdp.module_file_explorer.memory;

import android.content.Context;

/**
 * 文件来源入口（手机存储、SD 卡、系统文件、网盘）
 */
public interface IFMMemory {

    int getIcon();

    String getLabel(Context ctx);

    /**
     * 打开该来源选择文件，结果回到 ctx 所在的 Activity
     */
    void onClick(Context ctx);
}
