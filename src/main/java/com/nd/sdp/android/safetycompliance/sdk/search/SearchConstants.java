/*
 * Shared string keys for the search module: the component id used to look up service properties,
 * query parameter names used when building request URLs, and field names for search results,
 * groups and libraries.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

public interface SearchConstants {

    // search module
    String SEARCH_COMPONENT_ID = "com.nd.sdp.component.elsearch.ele-search";
    String STUDY_CONTENT = "com.nd.sdp.component:edu-studycontent";

    // request and response
    String KEY_SID = "SID";
    String KEY_LANGUAGE = "language";
    String KEY_KEYWORD = "keyword";
    String KEY_GROUP_CODE = "group_code";
    /**
     * RemoteSearchRepository adds "s" to this key, so the filter is sent as library_ids.
     */
    String KEY_LIBRARY_ID = "library_id";
    /**
     * Sent once for each group code as a repeated query parameter.
     */
    String KEY_GROUP_NAMES = "groupNames";
    /**
     * Keys for the params map in searchList, holding the request's page number and page size.
     */
    String KEY_PAGE_NO = "page_no";
    String KEY_PAGE_SIZE = "page_size";

    // common
    String KEY_UNIT_ID = "unit_id";
    String KEY_TITLE = "title";
    String KEY_DESCRIPTION = "description";
    String KEY_REMARK = "remark";
    String KEY_EXTRA = "extra";
    String KEY_PERIOD = "period";
    String KEY_UNIT_COUNT = "unit_count";
    String KEY_USER_COUNT = "user_count";
    String KEY_COVER_URL = "cover_url";
    String KEY_WEB_URL = "web_url";
    String KEY_MOBILE_URL = "mobile_url";
    String KEY_RESOURCE_TYPE = "resource_type";

    String KEY_EXTRA_REMARK = "extra_remark";

    String KEY_EXTRA_PERIOD = "extra_period";
    String KEY_EXTRA_UNIT_COUNT = "extra_unit_count";

    // group
    String KEY_GROUP_TYPE_TITLE = "group_type_title";
    String KEY_GROUP_SORT_NUMBER = "group_sort_number";

    // library
    String KEY_LIBRARY_NAME = "library_name";
}
