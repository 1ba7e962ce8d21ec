package com.nd.sdp.ele.android.reader.core;

import com.nd.sdp.ele.android.reader.core.model.ScaleMode;

/**
 * 文档渲染器, 页码从1开始
 */
public interface IRender {

    void gotoPage(int pageNumber);

    int getPageCount();

    /**
     * @return 当前页码, 未渲染时为0
     */
    int getPageNumber();

    void setScale(float scale);

    void setScale(ScaleMode scaleMode);
}
