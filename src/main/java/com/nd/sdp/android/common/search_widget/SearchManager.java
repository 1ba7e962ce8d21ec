/*
 * A single enum instance registers search provider classes by source code and keeps, for each
 * portal code, a list of provider codes. The maps are filled from service-loader registrations,
 * app manifest meta-data and explicit register calls. Every start method first checks its
 * arguments, then calls parseConfig, which loads the configuration only once. It then launches
 * SearchActivity or StateLessSearchActivity with the provider codes. A provider code keeps its
 * first registered class, and a provider whose selector reports inactive is skipped. Portal lists
 * found by the parsers merge into existing ones without duplicates.
 */
package com.nd.sdp.android.common.search_widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.common.search_widget.provider.IPluginSearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderSelector;
import com.nd.sdp.android.common.search_widget.service.ISearchPortalService;
import com.nd.sdp.android.common.search_widget.stateless.IStateLessSearchCondition;
import com.nd.sdp.android.common.search_widget.stateless.StateLessSearchActivity;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.android.serviceloader.ServiceLoader;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 基于三种配置的搜索门户搜索管理器
 * Code、Service、MetaData
 */
public enum SearchManager {

    INSTANCE;

    public static final String PARAM_PROVIDER_KEYWORD_PROVIDER = "PARAM_PROVIDER_KEYWORD_PROVIDER";
    private static final String TAG = "SearchManager";
    // 注册了的搜索源列表
    // KEY: 搜索源code，VALUE: ISearchProvider
    private Map<String, Class<? extends ISearchProvider>> mSearchProviderMap = new ConcurrentHashMap<>();
    // 本地注册的provider列表
    // KEY: portal_code, VALUE: source_code
    private Map<String, List<String>> mLocalSearchPortalProviders = new ConcurrentHashMap<>();
    /**
     * Set only after both parsers finish. Entries registered before then survive, because parsing
     * only adds to the maps.
     */
    private boolean mConfigLoaded = false;

    /**
     * 解析存在的源信息
     * 从几个数据源解析
     * 1 EXT / SERVICE
     * 2 META DATA
     */
    private void parseConfig() {
        // 配置只加载一次
        if (mConfigLoaded) {
            return;
        }

        Log.d(TAG, "parseConfig");
        // Services are parsed before meta-data. Since registerSearchProvider keeps the first class
        // per code, a code found in both keeps its service class. Ext providers register
        // asynchronously, so their order against meta-data is not fixed.
        parseConfigFromService();
        parseConfigFromMetaData();

        mConfigLoaded = true;
    }

    /**
     * 读取配置（service类型）
     */
    private void parseConfigFromService() {
        // Only the code and class of each loaded instance are kept; the instance itself is
        // discarded.
        ServiceLoader serviceLoader = AnnotationServiceLoader.load(ISearchProvider.class);
        Iterator<ISearchProvider> iterator = serviceLoader.iterator();
        while (iterator.hasNext()) {
            ISearchProvider searchProvider = iterator.next();
            registerSearchProvider(searchProvider.getSearchSourceCode(), searchProvider.getClass());
        }

        // 解析EXTINFO
        serviceLoader.extIterator(IPluginSearchProvider.class)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<ISearchProvider>() {
                            @Override
                            public void call(ISearchProvider iPluginSearchProvider) {
                                // Runs on an io scheduler thread, possibly after a search screen
                                // has already started. mSearchProviderMap is a ConcurrentHashMap.
                                registerSearchProvider(iPluginSearchProvider.getSearchSourceCode(), iPluginSearchProvider.getClass());
                            }
                        }, new Action1<Throwable>() {
                            // Logs errors from loading ext providers. Without an error action,
                            // RxJava 1 would throw OnErrorNotImplementedException.
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, "parseConfigFromService # load ext search providers failed", throwable);
                            }
                        }
                );

        // Each portal service contributes a portal code and its default provider codes.
        Iterator<ISearchPortalService> portalIterator = AnnotationServiceLoader.load(ISearchPortalService.class).iterator();
        while (portalIterator.hasNext()) {
            ISearchPortalService iSearchPortalService = portalIterator.next();
            String portalCode = iSearchPortalService.getPortalCode();
            List<String> providerCode = new ArrayList<>();
            // Copies the codes into a new list owned by this manager, so later merges do not add
            // to the service's own list.
            providerCode.addAll(iSearchPortalService.getProvidersCodeList());
            // A portal with an empty code or no providers is skipped.
            if (TextUtils.isEmpty(portalCode) || providerCode.isEmpty()) {
                continue;
            }
            // Merges into the existing list, preserving order and skipping duplicates: existing
            // ["a","b"] plus ["b","c"] gives ["a","b","c"].
            if (mLocalSearchPortalProviders.keySet().contains(portalCode)) {
                List<String> existProviders = mLocalSearchPortalProviders.get(portalCode);
                for (String providerItem : providerCode) {
                    if (!existProviders.contains(providerItem)) {
                        existProviders.add(providerItem);
                    }
                }
                mLocalSearchPortalProviders.put(portalCode, existProviders);
            } else {
                mLocalSearchPortalProviders.put(portalCode, providerCode);
            }
        }
    }

    /**
     * 读取配置（MetaData类型）
     */
    private void parseConfigFromMetaData() {
        Context applicationContext = null;
        try {
            applicationContext = AppFactory.instance().getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without an application context, meta-data is skipped and only service entries count.
        if (applicationContext == null) {
            return;
        }
        try {
            // GET_META_DATA is required; without it applicationInfo.metaData is not populated.
            ApplicationInfo applicationInfo = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return;
            }
            for (String key : metaData.keySet()) {
                Object obj = metaData.get(key);
                // The meta-data key carries the data and the string value marks its kind. For
                // example, key "portalA:src1|src2" with value "search-portal".
                if (!(obj instanceof String)) {
                    continue;
                }
                if ("search-portal".equals(obj)) {
                    parseSearchPortalItem(key);
                }
                // Each entry's value is checked against both markers; a value matching neither is
                // ignored.
                if ("search-provider".equals(obj)) {
                    parseSearchProviderItem(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取搜索源信息（门户 & 源文件注册）
     */
    private void parseSearchProviderItem(String item) {
        try {
            // "sourceA:pkg.SourceAProvider" yields code "sourceA" and the class name in parts[1].
            // A missing colon or an unknown class throws; the exception is caught and logged.
            String[] parts = item.split(":");
            registerSearchProvider(parts[0], (Class<? extends ISearchProvider>) Class.forName(parts[1]));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "parseSearchProviderItem # " + item + ", failed");
        }

    }

    /**
     * 读取门户信息（门户 & 默认源注册）
     *
     * @param item
     */
    private void parseSearchPortalItem(String item) {
        // 是一个portal，注册到map里面
        // key->portal，value->providerCode
        try {
            // "portalA:src1| src2" yields portal "portalA" and providers ["src1","src2"]. Provider
            // codes are trimmed, but the portal code is not.
            String[] splite = item.split(":");
            List<String> providerCode = new ArrayList<>();
            for (String str : splite[1].split("\\|")) {
                providerCode.add(str.trim());
            }
            String portalCode = splite[0];
            // 是否有冲突的portalcode？
            if (mLocalSearchPortalProviders.keySet().contains(portalCode)) {
                // The same merge as for portal services: new codes are appended to the existing
                // list without duplicates.
                List<String> existProviders = mLocalSearchPortalProviders.get(portalCode);
                for (String providerItem : providerCode) {
                    if (!existProviders.contains(providerItem)) {
                        existProviders.add(providerItem);
                    }
                }
                mLocalSearchPortalProviders.put(portalCode, existProviders);
            } else {
                mLocalSearchPortalProviders.put(portalCode, providerCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "parseSearchPortalItem # " + item + ", failed");
        }

    }

    /**
     * 获取内部搜索类型
     *
     * @return
     */
    public Map<String, Class<? extends ISearchProvider>> getSearchProviderMap() {
        // Returns the live map, not a copy, so callers see later registrations and removals.
        return mSearchProviderMap;
    }

    public void startSearchActivity(Context context, String searchPortalCode) {
        // Delegates with null extras.
        startSearchActivity(context, searchPortalCode, null);
    }

    /**
     * 走门户搜索
     *
     * @param context
     * @param searchPortalCode
     * @param extras
     */
    public void startSearchActivity(Context context, String searchPortalCode, Bundle extras) {

        if (context == null) {
            Log.w(TAG, "context null, startSearchActivity failed");
            return;
        }

        // After parsing, the provider list passed on is null if no source registered this portal
        // code. The activity is launched either way, with an empty keyword.
        if (TextUtils.isEmpty(searchPortalCode)) {
            Log.w(TAG, "searchPortalCode null, startSearchActivity failed");
            return;
        }

        // 配置（包括默认门户）
        parseConfig();

        // 走搜索门户
        SearchActivity.start(context, searchPortalCode, mLocalSearchPortalProviders.get(searchPortalCode), "", extras);
    }

    /**
     * @param activity
     * @param requestCode
     * @param searchPortalCode
     * @param extras
     */
    public void startSearchActivityForResult(Activity activity, int requestCode, String searchPortalCode, Bundle extras) {
        // The same checks and flow as startSearchActivity, but the activity is started for the
        // given request code.
        if (activity == null) {
            Log.w(TAG, "context null, startSearchActivity failed");
            return;
        }

        if (TextUtils.isEmpty(searchPortalCode)) {
            Log.w(TAG, "searchPortalCode null, startSearchActivity failed");
            return;
        }

        // 配置（包括默认门户）
        parseConfig();

        // 走搜索门户
        SearchActivity.startForResult(activity, requestCode, searchPortalCode, mLocalSearchPortalProviders.get(searchPortalCode), "", extras);
    }

    /**
     * 启动无状态的搜索
     *
     * @param context
     * @param providerCodes
     * @param searchCondition
     */
    public void startStateLessSearchActivity(Context context, List<String> providerCodes, IStateLessSearchCondition searchCondition) {
        // A stateless search needs a context, at least one provider code and a condition; failing
        // any check logs and returns.
        if (context == null) {
            Log.w(TAG, "context null, startStateLessSearchActivity failed");
            return;
        }

        if (ParamUtils.isListEmpty(providerCodes)) {
            Log.w(TAG, "providerCodes empty, startStateLessSearchActivity failed");
            return;
        }

        if (searchCondition == null) {
            Log.w(TAG, "stateLessSearchCondition null, startStateLessSearchActivity failed");
            return;
        }

        // The registries load before launch as in the other start methods, though only the given
        // codes and condition are passed on.
        parseConfig();

        StateLessSearchActivity.start(context, providerCodes, searchCondition);
    }

    /**
     * 启动内部搜索方式
     *
     * @param context
     * @param providerCodes
     * @param keyword
     */
    public void innerStartSearchActivity(Context context, List<String> providerCodes, String keyword) {
        // Unlike the portal path, this one requires a non-empty keyword and an explicit provider
        // list.
        if (context == null) {
            Log.w(TAG, "context null, innerStartSearchActivity failed");
            return;
        }

        if (ParamUtils.isListEmpty(providerCodes)) {
            Log.w(TAG, "providers empty, innerStartSearchActivity failed");
            return;
        }

        if (TextUtils.isEmpty(keyword)) {
            Log.w(TAG, "keyword empty, innerStartSearchActivity failed");
            return;
        }

        // 配置（包括默认门户）
        parseConfig();

        // 走搜索门户
        SearchActivity.innerStart(context, providerCodes, keyword);
    }

    /**
     * 启动内部搜索方式
     *
     * @param context
     * @param providerCodes
     * @param keyword
     */
    public void innerStartSearchActivityForResult(Context context, List<String> providerCodes, String keyword) {
        // Follows the same path as innerStartSearchActivity, calling SearchActivity.innerStart
        // with the same arguments.
        if (context == null) {
            Log.w(TAG, "context null, innerStartSearchActivity failed");
            return;
        }

        if (ParamUtils.isListEmpty(providerCodes)) {
            Log.w(TAG, "providers empty, innerStartSearchActivity failed");
            return;
        }

        if (TextUtils.isEmpty(keyword)) {
            Log.w(TAG, "keyword empty, innerStartSearchActivity failed");
            return;
        }

        // 配置（包括默认门户）
        parseConfig();

        // 走搜索门户
        SearchActivity.innerStart(context, providerCodes, keyword);
    }

    /**
     * 主动注册一个搜索源SearchProvider
     *
     * @param searchSourceCode
     * @param searchProviderClass 传入ISearchProvider的class，便于支持激活开关查询
     * @deprecated 改为使用ISearchProvider的方式处理源
     */
    @Deprecated
    public void registerSearchProvider(String searchSourceCode, Class<? extends ISearchProvider> searchProviderClass) {

        // An empty code or a null class is logged and ignored.
        if (TextUtils.isEmpty(searchSourceCode)) {
            Log.w(TAG, "searchSourceCode empty, registerSearchProvider failed");
            return;
        }

        if (searchProviderClass == null) {
            Log.w(TAG, searchSourceCode + ", searchProviderClass null, registerSearchProvider failed");
            return;
        }

        // 源激活判断
        ISearchProviderSelector searchProviderSelector = null;
        try {
            // Needs an accessible no-arg constructor. If instantiation fails, or the class does
            // not implement ISearchProviderSelector, the selector stays null and the provider
            // counts as active.
            searchProviderSelector = (ISearchProviderSelector) searchProviderClass.newInstance();
        } catch (Exception e) {

        }

        // Only an explicit isActive() == false excludes the provider.
        if (searchProviderSelector != null && !searchProviderSelector.isActive()) {
            Log.d(TAG, searchSourceCode + " config as not active");
            return;
        }

        // The first class registered for a code wins; later registrations for that code are
        // ignored.
        if (mSearchProviderMap.keySet().contains(searchSourceCode)) {
            return;
        } else {
            mSearchProviderMap.put(searchSourceCode, searchProviderClass);
        }
    }

    /**
     * 注销一个搜索源
     *
     * @param searchProviderCode
     */
    public void unRegisterSearchProvider(String searchProviderCode) {

        if (TextUtils.isEmpty(searchProviderCode)) {
            Log.w(TAG, "searchProviderCode empty, unRegisterSearchProvider failed");
            return;
        }

        // Removing an absent code does nothing. Portal lists that name the code are left
        // unchanged.
        mSearchProviderMap.remove(searchProviderCode);
    }

    /**
     * 注册一个搜索门户
     *
     * @param searchPortalCode            搜索门户的代码
     * @param defaultSearchProviderCodes  当前搜索门户里面默认的搜索源
     * @deprecated
     */
    @Deprecated
    public void registerSearchPortal(String searchPortalCode, List<String> defaultSearchProviderCodes) {

        // An empty portal code or an empty provider list is logged and ignored.
        if (TextUtils.isEmpty(searchPortalCode)) {
            Log.w(TAG, "searchPortalCode empty, registerSearchPortal failed");
            return;
        }

        if (ParamUtils.isListEmpty(defaultSearchProviderCodes)) {
            Log.w(TAG, searchPortalCode + ", defaultSearchProviderCodes empty, registerSearchPortal failed");
            return;
        }

        // Unlike the parsers, which merge, this keeps an existing portal unchanged. It stores the
        // caller's list object, so later parsing may append to that list.
        if (mLocalSearchPortalProviders.keySet().contains(searchPortalCode)) {
            return;
        } else {
            mLocalSearchPortalProviders.put(searchPortalCode, defaultSearchProviderCodes);
        }
    }
}
