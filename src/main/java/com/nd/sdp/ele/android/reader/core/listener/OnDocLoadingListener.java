package com.nd.sdp.ele.android.reader.core.listener;

import com.nd.sdp.ele.android.reader.core.model.Document;

/**
 * 文档加载监听: ContentProvider 加载文档时依次回调
 */
public interface OnDocLoadingListener {

    void onDocLoadingStart();

    /**
     * @param progress 加载进度(0-100)
     */
    void onDocLoading(int progress);

    void onDocLoadingFailed(Exception e);

    void onDocLoadingComplete(Document document);
}
