/*
 * Keeps four process-wide registries for web view integration: JS module objects, JS variable
 * names mapped to class names, menu items keyed by menu id, and web view observers keyed by a
 * caller-chosen string. getInstance lazily creates one shared instance with double-checked
 * locking. The class-bridge methods synchronize on the instance, while menu and observer writes
 * and getAllExtendMenuIds synchronize on the class object. destroy empties every registry but
 * keeps the instance, so the same manager can be filled again afterwards.
 */
package com.nd.smartcan.appfactory.script.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * 管理业务层和基础层接口的注册，为APP提供注册入口。
 * <p>
 * 1. 提供以下几类接口的注册：
 * (1) {@link IJsModule} 类型接口 - MODULE
 *     该接口通过其{@link IJsModule#getEntryName()}唯一性标识
 * (2) 注册{@link WebviewObserver}类型监听 - OBSERVER
 *     该接口通过其注册的key值唯一性标识
 * (3) 注册{@link IWebViewMenuItem}业务层实现接口 - MENU
 *     该接口通过其{@link IWebViewMenuItem#getMenuId()}标识
 * (4) 注册类型js变量类 {@link java.lang.Class<? extends IJsNewInstance>} - CLASS
 *     该标识通过其注册key来唯一标示
 * 2. 接口的注册，请在 Application 中调用注册方法;
 * 目前支持的方法有：
 * 1.{@link #registerJsBirdge(IJsModule)} 注册js bridge
 * 2.{@link #registerJsClassBridge(String, Class)} 注册js bridge(方式2)
 * 3.{@link #unRegisterJsClassBridge(String)} 移除js bridge(方式2)
 * 4.{@link #regiesterMenu(IWebViewMenuItem)} 注册按钮
 * 5.{@link #unRegiesterMenu(String,String)} 移除按钮
 * 6.{@link #regiesterWebviewObserver(String, WebviewObserver)} 注册{@link WebviewObserver}
 * 7.{@link #unRegiesterWebviewObserver(String)} 移除{@link WebviewObserver}
 * <p>
 */
public class JsBridgeManager {

    private final String TAG = "JsBridgeManager";
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked first check of getInstance
     * also sees a fully constructed manager.
     */
    private static volatile JsBridgeManager mManager;

    /*注册到js module类型桥*/
    private List<IJsModule> mJsBridgeList;

    /**
     * 注入js变量类的ArrayMap
     * key：注入的js变量名
     * value: 注入的JsNewInstance子类名，{@link java.lang.Class<? extends IJsNewInstance>}.getName
     */
    private ArrayMap<String, String> mClassInjectedMap;

    /**
     * 当前注册进来的菜单项，用于外部访问
     */
    private Map<String, IWebViewMenuItem> mCustomMenus;

    /**
     * webviewObserver
     */
    private Map<String, WebviewObserver> mWebviewObservers;

    /**
     * The module list is a Vector, so each add, clear or copy is synchronized on the list itself;
     * the three maps are plain, unsynchronized collections.
     */
    public JsBridgeManager() {
        mJsBridgeList = new Vector<>();
        mClassInjectedMap = new ArrayMap<>();
        mCustomMenus = new HashMap<>();
        mWebviewObservers = new HashMap<>();
    }

    /**
     * Creates the manager on the first call and returns the same one afterwards; the second null
     * check inside the lock stops two racing threads from each creating an instance.
     */
    public static JsBridgeManager getInstance() {
        if (mManager == null) {
            synchronized (JsBridgeManager.class) {
                if (mManager == null) {
                    mManager = new JsBridgeManager();
                }
            }
        }
        return mManager;
    }

    /**
     * 注册jsbridge module
     * 在Application的oncreat中注册
     *
     * @param jsBridge 要注册的js module
     * @deprecated
     */
    @Deprecated
    public synchronized void registerJsBirdge(IJsModule jsBridge) {
        // Duplicates are kept: registering the same module twice puts it in the list twice, and
        // getJsBridge will return it twice.
        mJsBridgeList.add(jsBridge);
    }

    /**
     * 注册JsBridge类
     * 支持注册对现有JsBridgeModule的替换
     * @param key js变量名
     * @param cls {@link IJsNewInstance}的子类(class)
     * @deprecated
     */
    @Deprecated
    public synchronized void registerJsClassBridge(String key, Class<? extends IJsNewInstance> cls) {
        if (key == null || key.isEmpty()) {
            Logger.w(TAG, "[registerJsClassBridge] key is illegal");
            return;
        }

        if (cls == null) {
            Logger.w(TAG, "[registerJsClassBridge] param cls is illegal");
            return;
        }

        // Only the fully qualified name from Class.getName is stored, so later lookups get a
        // String rather than the Class object.
        String className = cls.getName();

        // An existing key only produces a warning; the put below still replaces it, e.g.
        // registering "bridge" with class A and then with class B leaves B's name stored.
        if (mClassInjectedMap.get(key) != null) {
            Logger.w(TAG, "[registerJsClassBridge] the key [" + key + "] is registered");
        }

        mClassInjectedMap.put(key, className);

    }


    /**
     * 取消JsBridge类的注册
     * @param key   js变量名
     * @deprecated
     */
    @Deprecated
    public synchronized void unRegisterJsClassBridge(String key) {
        if (key == null || key.isEmpty()) {
            Logger.w(TAG, "[unRegisterJsClassBridge] key is illegal");
            return;
        }

        mClassInjectedMap.remove(key);
    }

    /**
     * 获取注入的所有js变量key
     * @return Set<String> 注入的所有js变量key
     */
    public synchronized Set<String> getRegisteredJsClassKeys() {
        // Returns the map's live key view rather than a copy, so later registrations and removals
        // show through it, and iterating it happens outside this lock.
        return mClassInjectedMap.keySet();
    }

    /**
     * 根据key获取JsBridge类的名称
     * @param key js变量名
     * @return key对应的注册的JsBirdge名称，若key无效或无注册的JsBirdge则返回null
     */
    public synchronized String getRegisteredJsClassName(String key) {
        if (key == null || key.isEmpty()) {
            Logger.w(TAG, "[getRegisteredJsClassName] key is illegal");
            return null;
        }

        return mClassInjectedMap.get(key);
    }

    /**
     * 获取已注册的JsBridge类
     */
    public Map<String, String> getRegisteredJsClass() {
        // Hands out the internal map rather than a copy, so callers see later changes and any
        // writes they make go straight into the registry.
        return mClassInjectedMap;
    }

    /**
     * 获得所有注册js的方法（对象）
     *
     * @return 已注册js module列表的副本
     */
    public List<IJsModule> getJsBridge() {
        // A copy, so callers can iterate or modify it without affecting the registered modules.
        return new ArrayList<IJsModule>(mJsBridgeList);
    }

    /**
     * 扩展菜单
     */
    public Map<String, IWebViewMenuItem> getExtendMenu(ArrayList<String> menuIdsList) {
        Map<String, IWebViewMenuItem> map = new HashMap<String, IWebViewMenuItem>();

        // A null list yields an empty map and ids that are not registered are skipped; e.g.
        // ["share","x"] with only "share" registered returns a single entry.
        if (menuIdsList != null) {
            for (String menuId : menuIdsList) {
                if (mCustomMenus.containsKey(menuId)) {
                    map.put(menuId, mCustomMenus.get(menuId));
                }
            }
        }
        return map;
    }

    /**
     * 获取自定义扩展菜单
     */
    public IWebViewMenuItem getExtendMenu(String menuId) {
        if (mCustomMenus.containsKey(menuId)) {
            return mCustomMenus.get(menuId);
        }
        return null;
    }

    /**
     * 注册菜单
     * @deprecated 使用 {@link #regiesterMenu(IWebViewMenuItem)}
     */
    @Deprecated
    public boolean regiestMenu(IWebViewMenuItem menuItem) {
        return regiesterMenu(menuItem);
    }

    /**
     * 主动注册菜单，重复注册会覆盖原有菜单项目
     *
     * @param menuItem 注册自定义按钮，{@link IWebViewMenuItem}
     * @return 总是true
     */
    public boolean regiesterMenu(IWebViewMenuItem menuItem) {
        synchronized (JsBridgeManager.class) {
            // menuItem must be non-null because its id is read here; an item with an existing id
            // replaces the older one, so the call never reports a conflict.
            mCustomMenus.put(menuItem.getMenuId(), menuItem);
        }
        return true;
    }


    /**
     * 主动注册{@link WebviewObserver}
     * @param key              注册的key--不能为null或""
     * @param webviewObserver  {@link WebviewObserver}
     * @return 注册成功，返回true，否则返回false。
     */
    public boolean regiesterWebviewObserver(String key, WebviewObserver webviewObserver){

        // Null and "" keys are rejected with false; a key that is already registered has its
        // observer replaced.
        if(TextUtils.isEmpty(key)){
            return false;
        }

        synchronized (JsBridgeManager.class) {
            mWebviewObservers.put(key, webviewObserver);
        }

        return true;
    }

    /**
     * 获取Observer
     * @param key  注册时候的key
     * @return key 对应的 WebviewObserver; 否则返回null
     */
    public WebviewObserver getWebviewObserver(String key){

        if(TextUtils.isEmpty(key)){
            return null;
        }

        return mWebviewObservers.get(key);

    }


    /**
     * 移除注册的{@link WebviewObserver}
     * @param key 注册时候的key
     * @return 移除成功，返回true，否则返回false
     */
    public boolean unRegiesterWebviewObserver(String key){

        if(TextUtils.isEmpty(key)){
            return false;
        }

        // Returns true for any non-empty key, whether or not an observer was registered under it.
        synchronized (JsBridgeManager.class) {
            if(mWebviewObservers != null){
                mWebviewObservers.remove(key);
                return true;
            }
        }
        return false;
    }

    /**
     * @hide
     * 用于在Manager在App结束时候回收对象
     */
    public void destroy() {
        // Clears contents only; mManager still points at this instance, so getInstance keeps
        // returning the same, now empty, manager.
        Logger.i(TAG, "destroy");

        if (mCustomMenus != null) {
            mCustomMenus.clear();
        }
        if (mJsBridgeList != null) {
            mJsBridgeList.clear();
        }
        if (mWebviewObservers != null) {
            mWebviewObservers.clear();
        }

        if (mClassInjectedMap != null) {
            mClassInjectedMap.clear();
        }
    }

    /**
     * 移除注册的按钮
     *
     * @param key     注册时候的key
     * @param menuId  按钮的ID
     * @return 移除失败，返回false
     */
    public boolean unRegiesterMenu(String key, String menuId) {

        // menuId must be non-empty and key must contain a non-whitespace character; e.g. a key of
        // " " returns false.
        if (TextUtils.isEmpty(menuId)) {
            return false;
        }

        if (key == null || key.trim().length() == 0) {
            return false;
        }

        // Once both checks pass this returns true, even if no item had that menuId.
        synchronized (JsBridgeManager.class) {
            if (mCustomMenus != null) {
                mCustomMenus.remove(menuId);
                return true;
            }
        }

        return false;
    }


    /**
     * 获取所有自定义按钮的ID
     *
     * @return menu按钮idlist
     */
    public ArrayList<String> getAllExtendMenuIds() {
        synchronized (JsBridgeManager.class) {
            // Builds a fresh list under the class lock, so the caller gets a snapshot; its order
            // follows HashMap iteration, not registration order.
            ArrayList<String> menuIds = new ArrayList<String>();
            if (mCustomMenus != null) {
                Set<String> keys = mCustomMenus.keySet();
                for (String key : keys) {
                    menuIds.add(key);
                }
            }
            return menuIds;
        }
    }

    /**
     * 不执行任何操作
     *
     * @deprecated
     */
    @Deprecated
    public void onInjectSuccess(Context context, String name, int id, String url, OnBridgeReady ready) {
    }


    /**
     * @hide
     */
    public interface OnBridgeReady {
        /**
         * 在bridge js注入好之后开始执行，可能在子线程
         */
        void ready();
    }
}
