/*
 * Factory helpers that build request objects from plain values, so callers can prepare a request
 * for SearchFacade without touching the implementation classes. Each method creates a new request
 * and sets only the fields it is given; other fields keep their defaults.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import java.util.Map;

public final class SearchModuleHelper {

    public static ISearchTabRequest createSearchTabRequest(String keyword) {
        ISearchTabRequest request = new ISearchTabRequestImpl();
        request.setKeyword(keyword);
        return request;
    }

    public static ISearchListRequest createSearchListRequest(String keyword, int pageNo, int pageSize) {

        ISearchListRequest request = new ISearchListRequestImpl();

        request.setKeyword(keyword);
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);

        return request;
    }

    public static ISearchUpdateRequest createSearchUpdateRequest(Map<String, String> libraryNames) {

        ISearchUpdateRequest request = new ISearchUpdateRequestImpl();

        request.setLibraryNames(libraryNames);

        return request;
    }
}
