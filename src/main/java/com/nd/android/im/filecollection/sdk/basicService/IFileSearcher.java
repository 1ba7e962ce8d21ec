package com.nd.android.im.filecollection.sdk.basicService;

import android.content.Context;

/**
 * 按关键字或类型搜索实体
 */
public interface IFileSearcher {
    EntitiesResponse search(Context context) throws Exception;
}
