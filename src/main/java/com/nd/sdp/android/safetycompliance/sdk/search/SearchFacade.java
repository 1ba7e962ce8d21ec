/*
 * Public entry point for search. It stores one host object set by init and forwards each tab, list
 * or update request to SearchController along with that host. Every call must come from a
 * background thread after init; check enforces both and throws a RuntimeException otherwise. The
 * host is kept in a static field, so init affects all callers in the process and a later init
 * replaces the earlier host.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import android.content.Context;
import android.os.Looper;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.List;

public final class SearchFacade {

    private static final String TAG = "SearchFacade";
    /**
     * Null until init receives a non-null host; haveInit reads this field.
     */
    private static AbsExternalCapabilityInjection sHost;

    /**
     * 是否初始化过
     * @return boolean，true：表示【初始化】过，false：表示【未初始化】
     */
    public static boolean haveInit() {
        return null != sHost;
    }

    /**
     *  初始化接口
     * @return boolean，true：【初始化成功】，false：【初始化失败】
     */
    public static boolean init(AbsExternalCapabilityInjection host) {
        // Passing null clears any earlier host and makes init return false.
        sHost = host;
        return haveInit();
    }

    /**
     * search tab
     *
     * @param request {@link ISearchTabRequestImpl}
     * @return {@link IAppGlobalResourceTypeVo}
     */
    public static List<IAppGlobalResourceTypeVo> searchTab(Context context, ISearchTabRequest request)
            throws Throwable {
        LogHandler.w(TAG, "searchTab, context=" + context + ",request=" + request);
        check();
        return SearchController.searchTab(context, sHost, request);
    }

    public static IPagerResultResource4GlobalVo searchList(Context context, ISearchListRequest request)
            throws Throwable {
        LogHandler.w(TAG, "searchList, context=" + context + ",request=" + request);
        check();
        return SearchController.searchList(context, sHost, request);
    }

    public static void updateSearchList(Context context, ISearchUpdateRequest request)
            throws Throwable {
        LogHandler.w(TAG, "searchList, context=" + context + ",request=" + request);
        check();
        SearchController.updateSearchList(context, sHost, request);
    }

    private static void check() throws Throwable {
        // The thread check runs first, so a call on the main thread fails even before init.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogHandler.w(TAG, "checkThread, current thread is main thread");
            throw new RuntimeException("current thread is main thread, please call on work thread");
        }
        if (!haveInit()) {
            throw new RuntimeException("you have not init");
        }
    }
}
