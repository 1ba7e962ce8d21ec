package com.nd.sdp.ele.android.reader.core.listener;

import com.nd.sdp.ele.android.reader.core.model.Document;

/**
 * 文档打开监听
 */
public interface OnDocOpenListener {

    /**
     * @return true 拦截打开
     */
    boolean onBeforeDocOpen(Document document, int pageNumber);

    void onAfterDocOpen(Document document);

    void onDocOpenFailed(String error);
}
