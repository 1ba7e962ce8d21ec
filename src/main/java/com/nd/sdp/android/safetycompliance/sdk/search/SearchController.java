/*
 * Validates search requests and sends each one to a local or remote repository, based on the
 * search style reported by the shared property object. Each entry point rejects a null context,
 * host or request with a RuntimeException. Tab and list searches also require a non-empty keyword;
 * updates do not. The style is read again on every call, so a change takes effect on the next
 * request. The repositories and the property object are static and created once when the class
 * loads.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.List;

final class SearchController {
    private static final String TAG = "SearchController";

    /**
     * Each repository gets its own ISearchHttpImpl instance. These fields are package-visible and
     * not final, so code in the same package can replace them.
     */
    static ISearchRepository sLocalRepository = new LocalSearchRepository(new ISearchHttpImpl());
    static ISearchRepository sRemoteRepository = new RemoteSearchRepository(new ISearchHttpImpl());
    static ISearchProperty sProperty = new ISearchPropertyImpl();

    /**
     * search tab
     */
    static List<IAppGlobalResourceTypeVo> searchTab(Context context,
                                                    AbsExternalCapabilityInjection host,
                                                    ISearchTabRequest request)
            throws Throwable {
        LogHandler.w(TAG, "searchTab, context=" + context + ",getHost=" + host + ",request=" + request);
        if (context == null
                || host == null
                || request == null) {
            throw new RuntimeException("context is null or getHost is null or request is null");
        }
        // The keyword check runs before the style lookup, so a missing keyword fails without
        // calling the property object.
        if (TextUtils.isEmpty(request.getKeyword())) {
            throw new RuntimeException("request.getKeyword is empty");
        }
        String style = sProperty.getSearchStyle(context, host);
        LogHandler.w(TAG, "searchTab, searchStyle=" + style);
        // Only the exact string "offline" selects the local repository; any other value, including
        // null, goes to the remote one.
        return TextUtils.equals(style, "offline")
                ? sLocalRepository.searchTab(context, host, sProperty, request)
                : sRemoteRepository.searchTab(context, host, sProperty, request);

    }

    /**
     * search list
     */
    static IPagerResultResource4GlobalVo searchList(Context context,
                                                    AbsExternalCapabilityInjection host,
                                                    ISearchListRequest request)
            throws Throwable {
        LogHandler.w(TAG, "searchTab, context=" + context + ",getHost=" + host + ",request=" + request);
        if (context == null
                || host == null
                || request == null) {
            throw new RuntimeException("context is null or getHost is null or request is null");
        }
        if (TextUtils.isEmpty(request.getKeyword())) {
            throw new RuntimeException("request.getKeyword is empty");
        }
        String style = sProperty.getSearchStyle(context, host);
        LogHandler.w(TAG, "searchTab, searchStyle=" + style);
        return TextUtils.equals(style, "offline")
                ? sLocalRepository.searchList(context, host, sProperty, request)
                : sRemoteRepository.searchList(context, host, sProperty, request);
    }

    /**
     * update search list
     */
    static void updateSearchList(Context context,
                                 AbsExternalCapabilityInjection host,
                                 ISearchUpdateRequest request)
            throws Throwable {
        LogHandler.w(TAG, "searchTab, context=" + context + ",getHost=" + host + ",request=" + request);
        if (context == null
                || host == null
                || request == null) {
            throw new RuntimeException("context is null or getHost is null or request is null");
        }
        // Update requests skip the keyword check and go straight to the style lookup.
        String style = sProperty.getSearchStyle(context, host);
        LogHandler.w(TAG, "searchTab, searchStyle=" + style);
        if (TextUtils.equals(style, "offline")) {
            sLocalRepository.updateSearchList(context, host, sProperty, request);
        } else {
            sRemoteRepository.updateSearchList(context, host, sProperty, request);
        }
    }
}
