/*
 * Input for a tab search: a keyword plus group-code, library-id and search-field filter arrays,
 * without paging.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

public interface ISearchTabRequest {

    String getKeyword();

    void setKeyword(String keyword);

    String[] getGroupCodes();

    void setGroupCodes(String[] groupCodes);

    String[] getLibraryIds();

    void setLibraryIds(String[] libraryIds);

    String[] getSearchFields();

    void setSearchFields(String[] searchFields);

}
