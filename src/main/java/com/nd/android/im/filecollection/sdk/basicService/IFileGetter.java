package com.nd.android.im.filecollection.sdk.basicService;

import android.content.Context;

/**
 * 取目录下的下一页实体
 */
public interface IFileGetter {
    EntitiesResponse getMore(Context context) throws Exception;
}
