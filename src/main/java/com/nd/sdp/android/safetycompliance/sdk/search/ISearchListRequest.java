/*
 * Input for a paged list search: the same keyword, group-code, library-id and search-field filters
 * as the tab request, plus page number and page size.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

public interface ISearchListRequest {

    String getKeyword();

    void setKeyword(String keyword);

    String[] getGroupCodes();

    void setGroupCodes(String[] groupCodes);

    String[] getLibraryIds();

    void setLibraryIds(String[] libraryIds);

    String[] getSearchFields();

    void setSearchFields(String[] searchFields);

    int getPageNo();

    void setPageNo(int pageNo);

    int getPageSize();

    void setPageSize(int pageSize);

}
