/*
 * Builds the descriptor of one component from its namespace, name, entry class, subscribed events,
 * providers and properties. Every constructor funnels into the eight-argument
 * createComponentEntry, which fills defaults: no provider list and a create time of 0. While the
 * entry is built, each provider is stamped with the component id and registered with the
 * application data, both by provider name and by each of its filters. Lists and maps are kept by
 * reference, not copied. toString gives a readable dump with properties and handlers in sorted
 * order.
 */
package com.nd.smartcan.appfactory.component;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 组件入口信息类
 *
 */
public final class ComponentEntry {

    /**
     * 命名空间
     */
    public String mNamespace;

    /**
     * 组件名
     */
    public String mName;


    /**
     * 组件入口类名
     */
    public String mEntryClass;

    /**
     * 组件类型
     */
    public int mType;

    /**
     * 组件具备的属性
     */
    public Map<String, Object> mPropertyMap;

    /**
     * 订阅的事件
     */
    public List<HandlerEventInfo> mHandlerEventInfo;

    /**
     * 组件监听的Provider
     */
    public List<ProviderInfo> mProviderInfoList;

    /**
     * Stays 0 unless the constructor that takes a create time is used or setCreateTime is called
     * later.
     */
    public long createTime; //创建时间

    /**
     * 组件入口描述的构造函数
     *
     * @deprecated
     */
    @Deprecated
    public ComponentEntry(String namespace, String name, String entryClass, String version,
            String type, List<HandlerEventInfo> info, HashMap<String, String> propertyMap) {
        // Widens the String-valued map to an Object-valued map, so this form can share the common
        // init path. A null map becomes an empty map rather than null.
        HashMap propertyMapCopy = new HashMap();
        if (propertyMap != null) {
            propertyMapCopy = new HashMap<String, Object>();
            Set<String> keySet = propertyMap.keySet();
            for (String key : keySet) {
                propertyMapCopy.put(key, propertyMap.get(key));
            }
        }
        createComponentEntry(namespace, name, entryClass, info, propertyMapCopy);
    }

    public ComponentEntry(String namespace, String name, String entryClass,
            List<HandlerEventInfo> info, Map<String, Object> propertyMap) {
        createComponentEntry(namespace, name, entryClass, info, propertyMap);
    }

    public ComponentEntry(String namespace, String name, String entryClass,
            List<HandlerEventInfo> info, List<ProviderInfo> providerInfoList,
            Map<String, Object> propertyMap) {
        createComponentEntry(namespace, name, entryClass, info, providerInfoList, propertyMap);
    }
    public ComponentEntry(String namespace, String name, String entryClass,
                          List<HandlerEventInfo> info, List<ProviderInfo> providerInfoList,
                          Map<String, Object> propertyMap, long createTime) {
        createComponentEntry(namespace, name, entryClass, info, providerInfoList, propertyMap,createTime);
    }

    private void createComponentEntry(String namespace, String name, String entryClass,
            List<HandlerEventInfo> info, Map<String, Object> propertyMap) {
        // A null provider list makes initProviderInfo skip provider registration entirely.
        createComponentEntry(namespace, name, entryClass, info, null, propertyMap);
    }

    /**
     * 组件入口描述 内部初始化方法
     *
     * @param namespace 命名空间
     * @param name 组件名
     * @param entryClass 入口类名字
     * @param info 事件列表
     * @param providerInfoList 监听列表
     * @param propertyMap 属性列表
     */
    private void createComponentEntry(String namespace, String name, String entryClass,
            List<HandlerEventInfo> info, List<ProviderInfo> providerInfoList,
            Map<String, Object> propertyMap) {
        // Passes 0 as the create time, which the create-time field then keeps.
        createComponentEntry(namespace, name, entryClass, info, providerInfoList, propertyMap,0);
    }
    private void createComponentEntry(String namespace, String name, String entryClass,
                                      List<HandlerEventInfo> info, List<ProviderInfo> providerInfoList,
                                      Map<String, Object> propertyMap, long createTime) {
        //主组件的命名空间加上".demo"后缀，与其他组件区分开
        if ("com.nd.smartcan.appfactory".equals(namespace) && "main_component".equals(name)){
            // For example, namespace "com.nd.smartcan.appfactory" with name "main_component" is
            // stored as "com.nd.smartcan.appfactory.demo". Any other pair is stored unchanged.
            mNamespace = namespace + ".demo";
        } else{
            mNamespace = namespace;
        }
        mName = name;
        mEntryClass = entryClass;
        mHandlerEventInfo = info;
        // mNamespace, mName and the provider list must all be set before initProviderInfo runs,
        // because it builds the component id from the first two and walks the third.
        mProviderInfoList = providerInfoList;
        initProviderInfo();
        mPropertyMap = propertyMap;
        this.createTime = createTime;
        Logger.w("ComponentEntry",namespace+"."+name+"'s create time is "+this.createTime);
    }

    private void initProviderInfo() {
        if (mProviderInfoList != null && mProviderInfoList.size() > 0) {
            for (ProviderInfo providerInfo : mProviderInfoList) {
                // The id comes from the stored namespace, so for the main component it already
                // carries the ".demo" suffix.
                String componentId = ProtocolUtils.getComId(mNamespace, mName);
                if (TextUtils.isEmpty(componentId)) {
                    Logger.w("ComponentEntry", "initProviderInfo : "
                            + "componentId 为空.");
                    // A provider skipped here keeps no component id and is registered nowhere.
                    continue;
                }

                String name = providerInfo.getProviderName();
                if (TextUtils.isEmpty(name)) {
                    Logger.w("ComponentEntry", "initProviderInfo : "
                            + "providerName 为空.");
                    continue;
                }

                // Stamps the provider object itself, so the caller's ProviderInfo instances are
                // changed in place.
                providerInfo.setComId(componentId);
                //保存provider对应的ProviderInfo
                if (AppFactory.instance().getApfPrivate() != null && AppFactory.instance()
                        .getApfPrivate().getApfData() != null) {
                    AppFactory.instance().getApfPrivate().getApfData().addProvider(name,
                            providerInfo);
                }

                List<String> filterList = providerInfo.getFilterList();
                if (filterList == null || filterList.size() == 0) {
                    Logger.w("ComponentEntry", "initProviderInfo : "
                            + "filterList 为空.");
                    // A provider without filters stays registered by name only.
                    continue;
                }
                //保存filter对应的ProviderInfo
                if (AppFactory.instance().getApfPrivate() != null && AppFactory.instance()
                        .getApfPrivate().getApfData() != null) {
                    AppFactory.instance().getApfPrivate().getApfData()
                            .addProviderByFilterList(filterList, providerInfo);
                }
            }
        }
    }

    /**
     * 将对外暴露的组件id转到真实的组件id
     *
     * @param compId 组件id
     * @return 转换后的组件id
     */
    public static String getRealComponentId(String compId) {
        //主组件id转换为com.nd.smartcan.appfactory.demo.main_component
        if (TextUtils.isEmpty(compId) || !"com.nd.smartcan.appfactory.main_component".equals(compId.trim())) {
            // Null, empty or any other id is returned as given, untrimmed. Only an id that equals
            // the public main-component id after trimming is mapped, so "
            // com.nd.smartcan.appfactory.main_component " becomes
            // "com.nd.smartcan.appfactory.demo.main_component".
            return compId;
        } else {
            return "com.nd.smartcan.appfactory.demo.main_component";
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Class which sort event handlers.
     */
    static class HandlerEventInfoComparator implements Comparator<HandlerEventInfo> {

        @Override
        public int compare(HandlerEventInfo lhs, HandlerEventInfo rhs) {
            // Orders handlers by event name. Every handler being sorted needs a non-null event
            // name, because compareTo is called on it once the list has two or more entries.
            return lhs.getmWantReristerEventName().compareTo(rhs.getmWantReristerEventName());
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String newline = "\n";
        builder.append("ComponentEntry:{" + newline);
        builder.append("namespace:" + mNamespace + "," + newline);
        builder.append("name:" + mName + "," + newline);
        builder.append("entryClass:" + mEntryClass + "," + newline);
        if (mPropertyMap != null && !mPropertyMap.isEmpty()) {
            builder.append("property:{");

            String[] tempKeys = new String[mPropertyMap.keySet().size()];
            String[] objKeys = mPropertyMap.keySet().toArray(tempKeys);
            // Sorting gives a stable key order in the dump. All keys must be non-null for this
            // sort to succeed.
            Arrays.sort(objKeys);
            for (String key : objKeys) {
                builder.append(key + "=" + mPropertyMap.get(key) + ", ");
            }
            builder.append("}," + newline);
        } else {
            builder.append("property:{}," + newline);
        }

        if (mHandlerEventInfo != null && mHandlerEventInfo.size() > 0) {

            // Sorts a copy of the stored list. mHandlerEventInfo is the caller's list, assigned
            // without a copy, so it must not be reordered here.
            List<HandlerEventInfo> sortedHandlers = new ArrayList<HandlerEventInfo>(mHandlerEventInfo);
            Collections.sort(sortedHandlers, new HandlerEventInfoComparator());

            builder.append("handler:" + sortedHandlers + "," + newline);
        } else {
            builder.append("handler:[]," + newline);
        }
        // Prints the list directly, in stored order, and shows "null" when no provider list was
        // given.
        builder.append("provider:" + mProviderInfoList + "," + newline);
        builder.append("}" + newline);
        return builder.toString();
    }
}
