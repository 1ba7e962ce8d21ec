/*
 * Keeps a registry of key-value and list data providers, keyed by provider name, plus an index
 * from filter name to the names of the providers registered under it. Providers are registered
 * directly or created on demand. A lookup first checks the registry. It then tries to create the
 * provider class named in the app's provider metadata and register it. If the provider belongs to
 * a dynamic module, it starts a download activity instead. As a last step it initialises the
 * owning component and reads the registry again. Filter queries first load every provider the
 * metadata lists for that filter, then read the index.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ProviderInfo;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.appfactory.dynamicModule.DynamicModuleActivity;
import com.nd.smartcan.appfactory.dynamicModule.DynamicModuleUtils;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;
import com.nd.smartcan.appfactory.utils.PluginDelegateUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据工厂
 */
public class DataCenterImp implements IDataCenter {

    private static final String TAG = DataCenterImp.class.getSimpleName();

    /**
     * Provider name to key-value provider; the first registration of a name wins, and every name
     * indexed in mkvFilterNameMap is put here first.
     */
    private volatile Map<String, KvDataProviderBase> mKvMap = new ConcurrentHashMap<>();
    /**
     * Filter name to kv provider names, in registration order; a plain HashMap, so every read and
     * write of it is done inside synchronized on the map itself.
     */
    private volatile HashMap<String, List<String>> mkvFilterNameMap = new HashMap<>();
    private volatile Map<String, ListDataProviderBase> mListMap = new ConcurrentHashMap<>();
    private volatile HashMap<String, List<String>> mListFilterNameMap = new HashMap<>();

    /**
     * 注册 kv provider
     */
    @Override
    public void addKvDataProvider(KvDataProviderBase provider) {
        if (null == provider) {
            // A null provider throws instead of being ignored.
            throw new IllegalStateException("传入的参数是null");
        }

        //确认名称和filter 的合法性
        String providerName = provider.getProviderName();
        List<String> providerFilterList = provider.getProviderFilter();
        // Throws IllegalStateException when the name is blank or has no dot, or when a non-null
        // filter has no dot, so an invalid provider leaves both maps untouched.
        DataProviderUtils.checkParamValid(providerName, providerFilterList);
        //存储;
        if (mKvMap.containsKey(providerName)) {
            // A duplicate name is logged and dropped before the filter index is touched, so the
            // index never gets a second entry for it.
            Logger.w(TAG, "getProviderName 已经有同样的值存在（不允许重复），请重新定义一个 " + providerName);
            return;
        }
        mKvMap.put(providerName, provider);

        // filter 可以为null
        if (null != providerFilterList) {
            for (String filterName : providerFilterList) {
                // Null entries pass checkParamValid and are skipped here; an empty string would
                // already have failed the dot check.
                if (TextUtils.isEmpty(filterName)) continue;
                synchronized (mkvFilterNameMap) {
                    List<String> nameList = mkvFilterNameMap.get(filterName);
                    if (null == nameList) {
                        nameList = new ArrayList<>();
                        mkvFilterNameMap.put(filterName, nameList);
                    }
                    // A provider whose own filter list repeats a filter name is appended to that
                    // filter's list once per repeat.
                    nameList.add(providerName);
                }
            }
        }
    }

    /**
     * 注册 list provider
     */
    @Override
    public void addListDataProvider(ListDataProviderBase provider) {
        if (null == provider) {
            throw new IllegalStateException("传入的参数是null");
        }

        //确认名称和filter 的合法性
        String providerName = provider.getProviderName();
        List<String> providerFilterList = provider.getProviderFilter();
        DataProviderUtils.checkParamValid(providerName, providerFilterList);
        //存储;
        if (mListMap.containsKey(providerName)) {
            Logger.w(TAG, "getProviderName 已经有同样的值存在（不允许重复），请重新定义一个 " + providerName);
            return;
        }
        // Same rules as addKvDataProvider, applied to the list provider maps.
        mListMap.put(providerName, provider);

        // filter 可以为null
        if (null != providerFilterList) {
            for (String filterName : providerFilterList) {
                if (TextUtils.isEmpty(filterName)) continue;
                synchronized (mListFilterNameMap) {
                    List<String> nameList = mListFilterNameMap.get(filterName);
                    if (null == nameList) {
                        nameList = new ArrayList<>();
                        mListFilterNameMap.put(filterName, nameList);
                    }
                    nameList.add(providerName);
                }
            }
        }
    }

    @Override
    public IKvDataProvider getKvProvider(String providerName) {
        // A null or empty name returns null without consulting the metadata.
        if (TextUtils.isEmpty(providerName)) return null;
        if (mKvMap.containsKey(providerName)) {
            return mKvMap.get(providerName);
        }

        //添加静态 providerBase
        KvDataProviderBase base = addStaticKVProvider(providerName);
        if (null != base) {
            // Reads the map rather than returning base, because addKvDataProvider drops base when
            // the name is already registered, and the stored provider is the one to hand out.
            return mKvMap.get(providerName);
        }

        //若都找不到，初始化所属组件后再查询
        ProviderInfo providerInfo = AppFactory.instance().getApfPrivate().getApfData().getProvider(providerName);
        if (null != providerInfo && !TextUtils.isEmpty(providerInfo.getComId())) {
            LazyInitUtils.initLazyComponentBase(providerInfo.getComId());
        }
        return mKvMap.get(providerName);
    }

    /**
     * 如果需要传入comId，请初始化调用 initLazyComponentBase()
     */
    @Deprecated
    @Override
    public IKvDataProvider getKvProvider(String provideName, String comId) {
        // Initialises the given component first, then does the ordinary lookup.
        LazyInitUtils.initLazyComponentBase(comId);
        return getKvProvider(provideName);
    }

    @Override
    public IListDataProvider getListProvider(String providerName) {
        if (TextUtils.isEmpty(providerName)) {
            return null;
        }
        if (mListMap.containsKey(providerName)) {
            return mListMap.get(providerName);
        }
        //添加静态 providerBase
        IListDataProvider provider = addStaticListProvider(providerName);
        if (null != provider) {
            // As in getKvProvider, returns the registered instance, which may differ from the
            // newly created one.
            return mListMap.get(providerName);
        }

        //若都找不到，初始化所属组件后再查询
        ProviderInfo providerInfo = AppFactory.instance().getApfPrivate().getApfData().getProvider(providerName);
        if (null != providerInfo && !TextUtils.isEmpty(providerInfo.getComId())) {
            LazyInitUtils.initLazyComponentBase(providerInfo.getComId());
        }
        return mListMap.get(providerName);
    }

    /**
     * 如果需要传入comId，请初始化调用 initLazyComponentBase()
     */
    @Deprecated
    @Override
    public IListDataProvider getListProvider(String provideName, String comId) {
        LazyInitUtils.initLazyComponentBase(comId);
        return getListProvider(provideName);
    }

    @Override
    public List<IKvDataProvider> queryKvProviderByFilter(String filter) {
        // An empty filter gives null, not an empty list.
        if (TextUtils.isEmpty(filter)) {
            return null;
        }

        //加载该 filter 下的静态 kv provider
        addStaticProviderList(filter, true);

        final List<String> list;
        // Copies the name list under the lock so the loop below neither holds the lock nor sees
        // registrations made while it runs.
        synchronized (mkvFilterNameMap) {
            List<String> names = mkvFilterNameMap.get(filter);
            list = null == names ? null : new ArrayList<>(names);
        }
        if (null != list) {
            List<IKvDataProvider> result = new ArrayList<>();
            for (String providerName : list) {
                result.add(mKvMap.get(providerName));
            }
            return result;
        } else {
            // Null when nothing is indexed under the filter, even if the metadata lists providers
            // for it that could not be created.
            return null;
        }
    }

    /**
     * 如果需要传入comId，请初始化调用 initLazyComponentBase()
     */
    @Deprecated
    @Override
    public List<IKvDataProvider> queryKvProviderByFilter(String filter, String comId) {
        LazyInitUtils.initLazyComponentBase(comId);
        return queryKvProviderByFilter(filter);
    }

    @Override
    public List<IListDataProvider> queryListProviderByFilter(String filter) {
        // Mirrors queryKvProviderByFilter for list providers.
        if (TextUtils.isEmpty(filter)) return null;

        //加载该 filter 下的静态 provider
        addStaticProviderList(filter, false);

        final List<String> list;
        synchronized (mListFilterNameMap) {
            List<String> names = mListFilterNameMap.get(filter);
            list = null == names ? null : new ArrayList<>(names);
        }
        if (null != list) {
            List<IListDataProvider> result = new ArrayList<>();
            for (String providerName : list) {
                result.add(mListMap.get(providerName));
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * 如果需要传入comId，请初始化调用 initLazyComponentBase()
     */
    @Deprecated
    @Override
    public List<IListDataProvider> queryListProviderByFilter(String filter, String comId) {
        LazyInitUtils.initLazyComponentBase(comId);
        return queryListProviderByFilter(filter);
    }

    /**
     * clear
     */
    public void onDestroy() {
        // Drops all registrations; later lookups rebuild them on demand from the metadata.
        mKvMap.clear();
        mkvFilterNameMap.clear();

        mListMap.clear();
        mListFilterNameMap.clear();
    }

    /**
     * 根据 filter 对应的 provider 类名，加载 相关 provider
     */
    private void addStaticProviderList(String filter, boolean bKvProvider) {
        // For each provider the metadata lists under filter, creates and registers the ones not
        // yet registered, using the kv or list path chosen by bKvProvider.
        if (TextUtils.isEmpty(filter)) return;
        final List<ProviderInfo> providerInfoList = AppFactory.instance().getApfPrivate().getApfData().getProviderByFilter(filter);
        if (null == providerInfoList || providerInfoList.isEmpty()) return;
        for (ProviderInfo providerInfo : providerInfoList) {
            String providerName = providerInfo.getProviderName();
            if (bKvProvider) {
                if (!mKvMap.containsKey(providerName)) {
                    addStaticKVProvider(providerName);
                }
            } else {
                if (!mListMap.containsKey(providerName)) {
                    addStaticListProvider(providerName);
                }
            }
            // An entry with no class name cannot be created here (getStaticProvider returns null),
            // so its component is initialised to give it a chance to register itself.
            if (TextUtils.isEmpty(providerInfo.getProviderClass())) {
                LazyInitUtils.initLazyComponentBase(providerInfo.getComId());
            }
        }

    }

    /**
     * 获取这个 providerName的 对应类名，然后加载
     */
    private KvDataProviderBase addStaticKVProvider(String providerName) {
        // Returns the new instance when one was created (even if registration dropped it as a
        // duplicate), else null.
        KvDataProviderBase result = null;
        Object providerObj = getStaticProvider(providerName, KvDataProviderBase.class);
        if (providerObj instanceof KvDataProviderBase) {
            result = (KvDataProviderBase) providerObj;
            addKvDataProvider(result);
        } else if (providerObj == null && DynamicModuleUtils.isDynamicModuleByProvider(providerName)) {
            Logger.i(TAG, "addStaticKVProvider: 执行模块动态下载");
            downloadDynamicModule(providerName, KvDataProviderBase.class.getSimpleName());
        }
        return result;
    }

    /**
     * Same flow as addStaticKVProvider for list providers; both the download branch and the other
     * failure branch return null.
     */
    private ListDataProviderBase addStaticListProvider(String providerName) {
        ListDataProviderBase result;
        Object providerObj = getStaticProvider(providerName, ListDataProviderBase.class);
        if (providerObj instanceof ListDataProviderBase) {
            result = (ListDataProviderBase) providerObj;
            addListDataProvider(result);
        } else if (providerObj == null && DynamicModuleUtils.isDynamicModuleByProvider(providerName)) {
            Logger.i(TAG, "addStaticListProvider: 执行模块动态下载");
            downloadDynamicModule(providerName, ListDataProviderBase.class.getSimpleName());
            return null;
        } else {
            return null;
        }
        return result;
    }

    /**
     * 获取静态的 Provider
     */
    private Object getStaticProvider(String providerName, Class className) {
        Object providerObj = null;
        //从component 中获取
        final ProviderInfo providerInfo = AppFactory.instance().getApfPrivate().getApfData().getProvider(providerName);
        // Creation is attempted only when the metadata entry exists and names a class;
        // PluginDelegateUtils builds it inside the entry's component with the expected base type.
        if (null != providerInfo && !TextUtils.isEmpty(providerInfo.getProviderClass())) {
            providerObj = PluginDelegateUtils.getClassInstance(providerInfo.getComId(),
                    providerInfo.getProviderClass(),
                    className, null);
        }
        return providerObj;
    }

    /**
     * Starts DynamicModuleActivity with the component id, provider name and provider type
     * ("KvDataProviderBase" or "ListDataProviderBase"); the current lookup still returns null.
     */
    private void downloadDynamicModule(String providerName, String providerType) {
        final ProviderInfo providerInfo = AppFactory.instance().getApfPrivate().getApfData().getProvider(providerName);

        if (providerInfo != null) {
            Intent intent = new Intent();
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            intent.setClass(context, DynamicModuleActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("action_on_destroy", 3);
            intent.putExtra("component_id", providerInfo.getComId());
            intent.putExtra("provider_name", providerName);
            intent.putExtra("provider_type", providerType);
            context.startActivity(intent);
        } else {
            Logger.e(TAG, "can't find DataProvider : " + providerName);
        }
    }

}
