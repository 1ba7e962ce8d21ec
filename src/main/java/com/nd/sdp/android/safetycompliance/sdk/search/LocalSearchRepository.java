/*
 * Answers tab, list and name-update searches from a local SQLite copy of the offline search data.
 * Each call first resolves the data URLs from the property, makes sure the data was downloaded and
 * saved once per process, then delegates the query to a lazily created SearchSQLiteHelper held by
 * this repository instance.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import android.content.Context;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.Arrays;
import java.util.List;

final class LocalSearchRepository implements ISearchRepository {

    private static final String TAG = "LocalSearchRepository";
    /**
     * Static, so one successful load in any instance makes every later initDatabase call in the
     * process return at once.
     */
    private static volatile boolean DATABASE_INIT = false;

    /**
     * Volatile for the double-checked creation in getSQLiteHelper; built with the context of the
     * first caller.
     */
    private volatile SearchSQLiteHelper mSQLiteHelper;
    private final ISearchHttp mSearchHttp;

    public LocalSearchRepository(ISearchHttp http) {
        mSearchHttp = http;
    }

    /**
     * 领域数据 - 数据检索.
     *
     * @param context 上下文本
     * @param injection 接口注入
     * @param property 检索配置
     * @param request 检索入参
     * @return 检索结果
     */
    @Override
    public List<IAppGlobalResourceTypeVo> searchTab(Context context,
                                                    AbsExternalCapabilityInjection injection,
                                                    ISearchProperty property,
                                                    ISearchTabRequest request) throws Throwable {

        // URLs are looked up on every call but used only until the first successful initDatabase;
        // they may be null when the property lookup failed.
        String[] urls = property.getSearchDataUrls(context, injection);
        initDatabase(context, urls);
        return getSQLiteHelper(context).searchTab(request);
    }

    /**
     * 文件搜索 - 文件检索.
     *
     * @param context 上下文本
     * @param injection 接口注入
     * @param property 检索配置
     * @param request 检索入参
     * @return 检索结果
     */
    @Override
    public IPagerResultResource4GlobalVo searchList(Context context,
                                                    AbsExternalCapabilityInjection injection,
                                                    ISearchProperty property,
                                                    ISearchListRequest request) throws Throwable {
        String[] urls = property.getSearchDataUrls(context, injection);
        initDatabase(context, urls);
        return getSQLiteHelper(context).searchList(request);
    }

    /**
     * 数据更新 - 名字.
     *
     * @param context 上下文本
     * @param injection 接口注入
     * @param request 请求值
     */
    @Override
    public void updateSearchList(Context context,
                                 AbsExternalCapabilityInjection injection,
                                 ISearchProperty property,
                                 ISearchUpdateRequest request) throws Throwable {
        String[] urls = property.getSearchDataUrls(context, injection);
        initDatabase(context, urls);
        getSQLiteHelper(context).updateSearchList(request);
    }

    /**
     * Synchronized on this instance, so concurrent calls on the same repository wait for one
     * download to finish instead of starting several.
     */
    private synchronized void initDatabase(Context context, String[] urls) throws Throwable {
        LogHandler.w(TAG, "initDatabase, context=" + context + ",urls=" + Arrays.toString(urls));
        LogHandler.w(TAG, "initDatabase, DATABASE_INIT=" + DATABASE_INIT);

        if (DATABASE_INIT) {
            return;
        }

        // 仅在首次调用时拉取并保存检索数据
        getSQLiteHelper(context).pullAndSaveSearchData(urls, mSearchHttp);

        // Set only after pullAndSaveSearchData returns; if it throws, the flag stays false and the
        // next search retries the download.
        DATABASE_INIT = true;

        LogHandler.w(TAG, "initDatabase complete, currentTime=" + System.currentTimeMillis());
    }

    private SearchSQLiteHelper getSQLiteHelper(Context context) {

        // The unlocked check skips the lock once the helper exists, and the second check inside
        // the lock stops two threads from both building one.
        if (mSQLiteHelper == null) {
            synchronized (LocalSearchRepository.class) {
                if (mSQLiteHelper == null) {
                    mSQLiteHelper = new SearchSQLiteHelper(context);
                }
            }
        }

        return mSQLiteHelper;
    }

}
