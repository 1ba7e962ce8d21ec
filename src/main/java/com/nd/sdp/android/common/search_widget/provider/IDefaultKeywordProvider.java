package com.nd.sdp.android.common.search_widget.provider;

import android.content.Context;

/**
 * 默认关键字接口
 */
public interface IDefaultKeywordProvider {

    /**
     * 获取关键字
     *
     * @return 关键字
     */
    String getKeyword(Context context);

    /**
     * 获取关键字描述信息
     *
     * @return 关键字描述
     */
    String getKeywordDescription(Context context);

}
