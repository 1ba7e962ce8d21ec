package com.nd.sdp.ele.android.reader;

import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;

/**
 * 文档内容提供者: 加载文档并通过监听回调加载进度和结果
 */
public abstract class ContentProvider {

    public abstract void load(OnDocLoadingListener onDocLoadingListener);
}
