package com.nd.android.sdp.module_file_explorer.presenter;

import android.content.Context;
import android.net.Uri;

/**
 * 把系统选择页返回的 Uri 复制成本地文件
 */
public interface IUri2FilePresenter {

    void uri2File(Context context, Uri uri);

    /**
     * 页面退出：停止复制，不再回调
     */
    void quit();
}
