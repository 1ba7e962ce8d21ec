package com.nd.sdp.android.common.ui.mediacompress;

/**
 * 把压缩任务适配为其他形式（如 rx 的 Observable）
 */
public interface CallAdapter<T, R> {

    T adapt(R call);
}
