/*
 * Builds search gateway URLs from a base host plus fixed paths, sends them through the injected
 * ISearchHttp, and turns the JSON replies into value objects. The base host is read from the
 * host's service properties for the search component, and keyword, group and library filters are
 * added as query parameters. searchTab expects a JSON array and maps each element on its own.
 * searchList expects one object and passes page number and size to the HTTP layer in a separate
 * params map. An empty reply from either returns null rather than an empty result.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.sdp.android.safetycompliance.sdk.util.JsonUtils;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

final class RemoteSearchRepository implements ISearchRepository {
    private static final String TAG = "RemoteSearchRepository";
    /**
     * Property key read under SEARCH_COMPONENT_ID; its value is put in front of every request
     * path.
     */
    private static final String HOST_KEY = "echannelgateway_host";
    private static final String API_TAB = "/v1/app/search/actions/group?app_type=system_android";
    private static final String API_LIST = "/v1/app/search/actions/query?page_no=${page_no}&page_size=${page_size}&app_type=system_android&high_light_tag=mark";
    /**
     * HTTP transport shared by both search calls and set once in the constructor; SearchController
     * passes an ISearchHttpImpl.
     */
    private final ISearchHttp mSearchHttp;

    public RemoteSearchRepository(ISearchHttp searchHttp) {
        this.mSearchHttp = searchHttp;
    }

    @Override
    public List<IAppGlobalResourceTypeVo> searchTab(Context context,
                                                    AbsExternalCapabilityInjection host,
                                                    ISearchProperty property,
                                                    ISearchTabRequest request) throws Throwable {
        StringBuilder sb = new StringBuilder();
        sb.append(host.getServiceProperty(SearchConstants.SEARCH_COMPONENT_ID, HOST_KEY, ""));
        sb.append(API_TAB);
        // The keyword is percent-encoded with Uri.encode so spaces or '&' inside it cannot split
        // the query; for example "fire drill" is sent as fire%20drill.
        if (!TextUtils.isEmpty(request.getKeyword())) {
            sb.append("&keyword=");
            sb.append(Uri.encode(request.getKeyword()));
        }
        // Each non-empty group code adds its own groupNames pair, so codes {"a", "", "b"} give
        // &groupNames=a&groupNames=b; empty entries are skipped.
        if (request.getGroupCodes() != null && request.getGroupCodes().length > 0) {
            for (String groupName : request.getGroupCodes()) {
                if (TextUtils.isEmpty(groupName)) {
                    continue;
                }
                sb.append("&");
                sb.append(SearchConstants.KEY_GROUP_NAMES);
                sb.append("=");
                sb.append(groupName);
            }
        }
        if (request.getLibraryIds() != null && request.getLibraryIds().length > 0) {
            for (String library_id : request.getLibraryIds()) {
                if (TextUtils.isEmpty(library_id)) {
                    continue;
                }
                sb.append("&");
                // KEY_LIBRARY_ID plus "s" forms the parameter name library_ids, repeated once for
                // each non-empty id.
                sb.append(SearchConstants.KEY_LIBRARY_ID + "s");
                sb.append("=");
                sb.append(library_id);
            }
        }
        LogHandler.w(TAG, "searchTab, url=" + sb);
        // The tab search sends an empty params map; all its filters are already in the URL.
        Map<String, Object> params = new HashMap<>();
        String response = mSearchHttp.get(sb.toString(), params);
        LogHandler.w(TAG, "searchTab, response=" + response);
        // A null or empty body returns null, not an empty list, so callers must check for null.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        List<IAppGlobalResourceTypeVo> result = new ArrayList<>();
        // The body must be a JSON array, and a non-array body throws a JSONException out of the
        // method. Each element is read back as a string and mapped separately, so a three-element
        // array gives a three-item list in the same order.
        JSONArray jsonArray = new JSONArray(response);
        for (int i = 0; i < jsonArray.length(); i++) {
            result.add(JsonUtils.jsonToObject(jsonArray.getString(i), IAppGlobalResourceTypeVo.class));
        }
        return result;
    }

    @Override
    public IPagerResultResource4GlobalVo searchList(Context context,
                                                    AbsExternalCapabilityInjection host,
                                                    ISearchProperty property,
                                                    ISearchListRequest request) throws Throwable {
        StringBuilder sb = new StringBuilder();
        sb.append(host.getServiceProperty(SearchConstants.SEARCH_COMPONENT_ID, HOST_KEY, ""));
        sb.append(API_LIST);
        if (!TextUtils.isEmpty(request.getKeyword())) {
            sb.append("&keyword=");
            sb.append(Uri.encode(request.getKeyword()));
        }
        if (request.getGroupCodes() != null && request.getGroupCodes().length > 0) {
            for (String groupName : request.getGroupCodes()) {
                if (TextUtils.isEmpty(groupName)) {
                    continue;
                }
                sb.append("&");
                sb.append(SearchConstants.KEY_GROUP_NAMES);
                sb.append("=");
                sb.append(groupName);
            }
        }
        if (request.getLibraryIds() != null && request.getLibraryIds().length > 0) {
            for (String library_id : request.getLibraryIds()) {
                if (TextUtils.isEmpty(library_id)) {
                    continue;
                }
                sb.append("&");
                sb.append(SearchConstants.KEY_LIBRARY_ID + "s");
                sb.append("=");
                sb.append(library_id);
            }
        }
        LogHandler.w(TAG, "searchList, url=" + sb);
        Map<String, Object> params = new HashMap<>();
        // Page number and size go in the params map passed to mSearchHttp.get, unlike the filters,
        // which are in the URL.
        params.put(SearchConstants.KEY_PAGE_NO, request.getPageNo());
        params.put(SearchConstants.KEY_PAGE_SIZE, request.getPageSize());
        String response = mSearchHttp.get(sb.toString(), params);
        LogHandler.w(TAG, "searchList, response=" + response);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        // The whole body is mapped to one pager object.
        return JsonUtils.jsonToObject(response, IPagerResultResource4GlobalVo.class);
    }

    @Override
    public void updateSearchList(Context context,
                                 AbsExternalCapabilityInjection host,
                                 ISearchProperty property,
                                 ISearchUpdateRequest request) throws Throwable {

    }
}
