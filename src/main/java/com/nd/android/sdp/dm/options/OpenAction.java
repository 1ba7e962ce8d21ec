package com.nd.android.sdp.dm.options;

import android.content.Context;

/**
 * 打开下载完成的文件（点击完成通知时）
 */
public interface OpenAction {

    void open(Context context, String path);
}
