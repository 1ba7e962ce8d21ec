/*
 * Read-only view of a content-library query: which library, content types, free and time filters,
 * extra parameters, catalog, sort order and paging.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.imodel;

import java.util.List;
import java.util.Map;

/**
 * 内容库请求信息
 *
 */

public interface IContentLibRequest {
    String getLibraryId();

    List<String> getContentTypes();

    Boolean getFree();

    Integer getTimeStatus();

    Map<String, String> getExtraMap();

    String getCatalogString();

    Integer getSortType();

    boolean isPagingReturn();

    int getPageNo();

    int getPageSize();
}
