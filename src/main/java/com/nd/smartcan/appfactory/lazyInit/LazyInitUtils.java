/*
 * Static helpers for lazy component loading. They split entries into lazy and normal groups by
 * their properties, check whether a component id exists or has a lazy instance in the "cmp"
 * ComponentManager, and start initialization through LazyInitComponentBuilder. The check methods
 * only read the entry list and the manager; starting initialization goes through
 * LazyInitComponentBuilder.
 */
package com.nd.smartcan.appfactory.lazyInit;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组件延迟加载工具类
 */
public class LazyInitUtils {

    private static final String TAG = "LazyInitUtils"; // 组件延迟加载日志TAG

    /**
     * This property key, and LAZY_INIT_ANDROID below, are the two keys read from
     * entry.mPropertyMap by getLazyInitOrNotComponents.
     */
    public static final String LAZY_INIT = "lazy_init";

    public static final String LAZY_INIT_ANDROID = "lazy_init_android";

    public static final boolean LAZY_INIT_DEFAULT_VALUE = false;

    /**
     * startComponentInit(String) always returns false for this id.
     */
    public static final String SPECIAL_COM = "com.nd.apf.react.native.widget";

    /**
     * 启动延迟加载的组件
     *
     * @param mCompId 组件id列表
     * @return int 成功启动的组件数量
     */
    public static int startComponentInit(List<String> mCompId) {
        // A null or empty list gives 0. Duplicate ids are checked and counted once per occurrence.
        int totalInit = 0;
        if (mCompId != null && mCompId.size() > 0) {
            for (String comId : mCompId) {
                if (startComponentInit(comId)) {
                    totalInit++;
                }
            }
        }
        return totalInit;
    }

    /**
     * 触发组件初始化方法
     * 在非ui线程启动组件，存在多线程问题
     *
     * @param mCompId 组件id
     * @return boolean true 成功 , false 失败
     */
    public static boolean startComponentInit(String mCompId) {
        // 传入的组件id为空，则不进行初始化
        if (mCompId == null) {
            return false;
        }

        // A blank id such as "  " is rejected the same way as null.
        if (mCompId.trim().length() == 0) {
            return false;
        }

        // 传入的组件id为SPECIAL_COM，则不进行初始化
        if (SPECIAL_COM.equals(mCompId)) {
            return false;
        }

        IResourceProtocol resProtocol = AppFactory.instance().getProtocol(ProtocolConstant.TYPE_PROTOCOL.COMPONENT);

        // If the component protocol is missing or is not a ComponentManager, the result is false.
        if (resProtocol == null || !(resProtocol instanceof ComponentManager)) {
            return false;
        }
        ComponentManager cpManager = (ComponentManager) resProtocol;

        LazyComponentBase lazyComponentInstance = cpManager.getLazyComponentBase(mCompId);
        // The result is true only when getLazyComponentBase returns an instance for the id.
        if (lazyComponentInstance != null) {
            return true;
        }
        return false;
    }

    /**
     * 判断传入的组件id组件是否存在
     *
     * @param mCompId 组件id
     * @return boolean true 表示组件存在 , false 表示组件不存在
     */
    public static boolean isComponentExists(String mCompId) {
        // 传入组件名，如果为null 则返回false
        if (mCompId == null) {
            return false;
        }

        // 遍历当前所有组件入口
        List<ComponentEntry> componentEntries = AppFactory.instance().getComponentEntries();

        if (isListEmpty(componentEntries)) {
            return false;
        }

        // The id is compared exactly with the value built by ProtocolUtils.getComId from namespace
        // and name.
        for (ComponentEntry entry : componentEntries) {
            if (ProtocolUtils.getComId(entry.mNamespace, entry.mName).equals(mCompId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断组件是否已经初始化
     *
     * @param entry 组件入口
     * @return boolean true 表示已经初始化 , false 表示组件未初始化
     */
    public static boolean isComponentInit(ComponentEntry entry) {
        if (entry == null) {
            return false; // 如果为null 认定为 false
        }

        return isComponentInit(ProtocolUtils.getComId(entry.mNamespace, entry.mName));
    }

    /**
     * 判断组件是否已经初始化
     *
     * @param key 组件
     * @return boolean true 表示组件已经初始化 , false 表示组件未初始化
     */
    public static boolean isComponentInit(String key) {
        if (ProtocolUtils.isEmpty(key)) {
            return false; // 如果为null 认定为 false
        }

        // This uses the same manager call as startComponentInit, reached through
        // getProtocolManager().getProtocol("cmp") and cast directly.
        boolean isInit = ((ComponentManager) AppFactory.instance().getProtocolManager()
                .getProtocol("cmp")).getLazyComponentBase(key) != null;

        return isInit;
    }

    /**
     * 组件初始化
     *
     * @param comId 组件id
     */
    @Deprecated
    public static ComponentBase initComponent(String comId) {
        LazyComponentBase component = initLazyComponentBase(comId);
        if (component != null) {
            // A lazy component that is not a ComponentBase is logged and null is returned, so
            // callers cannot tell it apart from one that is missing.
            boolean isComponent = component instanceof ComponentBase;
            if (isComponent) {
                return (ComponentBase) component;
            } else {
                Logger.e(TAG, comId + "is LazyComponentBase,请用 initLazyComponentBase方法");
            }
        }
        return null;
    }

    /**
     * 组件初始化
     *
     * @param comId 组件id
     */
    public static LazyComponentBase initLazyComponentBase(String comId) {
        // This delegates to the builder, which returns the cached instance or builds one, and
        // returns null for an unknown id.
        return LazyInitComponentBuilder.initComponent(comId);
    }


    /**
     * 根据Properties筛选出懒加载的Component列表,和正常的Component列表
     * @param entries 组件入口列表
     * @return Map<String, List<ComponentEntry>> key:"true" 标识条件是懒加载的componentEntry列表 ,key:"false" 标识条件是正常的componentEntry列表
     */
    public static HashMap<String,List<ComponentEntry>> getLazyInitOrNotComponents(List<ComponentEntry> entries) {
        // A null or empty input returns null, not an empty map.
        if (isListEmpty(entries)) {
            return null;
        }

        HashMap<String,List<ComponentEntry>> componentHashMap = new HashMap<>() ;
        List<ComponentEntry> lazyComponents = new ArrayList<>() ;
        List<ComponentEntry> normalComponents = new ArrayList<>() ;
        for (ComponentEntry entry:entries) {
            // Null entries are skipped and appear in neither list.
            if (entry == null) {
                continue;
            }

            Map property = entry.mPropertyMap;
            if (property == null || property.size() == 0) {
                normalComponents.add(entry);
                Logger.i(TAG, "正常加载的组件: " + entry.mNamespace + "." + entry.mName);
                continue;
            }
            // 至少设置一个属性且两个属性都不为"false"时才懒加载
            boolean lazyInitFalse = "false".equalsIgnoreCase("" + property.get(LAZY_INIT));
            boolean lazyInitAndroidFalse = "false".equalsIgnoreCase("" + property.get(LAZY_INIT_ANDROID));
            boolean lazyInitSet = property.get(LAZY_INIT) != null || property.get(LAZY_INIT_ANDROID) != null;

            if (lazyInitSet && !lazyInitFalse && !lazyInitAndroidFalse) {
                lazyComponents.add(entry);
                Logger.i(TAG, "懒加载的组件: " + entry.mNamespace + "." + entry.mName);
                continue;
            }
            normalComponents.add(entry);
            Logger.i(TAG, "正常加载的组件: " + entry.mNamespace + "." + entry.mName);
        }
        // The map keys are the strings "true" and "false". Both are always present, even when a
        // list is empty.
        componentHashMap.put(String.valueOf(true),lazyComponents);
        componentHashMap.put(String.valueOf(false),normalComponents);
        return componentHashMap;
    }

    // 判断List类型的集合是否为空
    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }
}
