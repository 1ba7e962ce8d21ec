/*
 * Builds the bottom-tab model for the main container and bundles helpers that the container uses
 * after it resumes. Tab data comes from a page config bean, optionally overridden by the
 * highest-ranked dynamic-tab key-value provider in the data center. In update mode the provider's
 * items patch matching default items one by one; in replace mode the provider's config becomes the
 * item source and the default page config supplies skin images. getTabFromConfig drives this
 * through getItemList, getDyTabValue and getProperty, and packs the items plus bar colours and
 * backgrounds into a TabAllInfo. Other static helpers look up tabs, text views and badge
 * components, request permissions, and after onResume queue a one-shot idle task that starts
 * update checks on the shared executor and fires an open-tab event.
 */
package com.nd.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.trigger.UpdateTrigger;
import com.nd.component.dynamictab.TabAllInfo;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.utils.MainComponentTagsUtils;
import com.nd.component.utils.MainComponentUtils;
import com.nd.component.utils.OnPermissionResultListener;
import com.nd.component.utils.PerformUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.ConfigBean;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.ILoginInfo;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.webview.utils.JsCodeUpdateManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 类名：MainContainerActivityHelper
 * 描述:主容器辅助类
 */
public final class MainContainerActivityHelper {
    //android 9 标识
    public static final String ANDROID_P = "9";

    /**
     * Log tag used by the Logger and LogHandler calls throughout this class.
     */
    private static final String TAG = "MainContainerActivityHelper";

    //主壳启动后，延迟2s进行更新检测
    public static final long UPDATE_DELAY_TIME = 2000;

    //请求权限的延迟时间，5s
    public static final long REQUEST_PERMISSION_DELAY_TIME = 5 * 1000;

    /**
     * Possible values of the provider's "flag" key, checked by isUpdateTab; an empty flag counts
     * as "update", and any value other than these two behaves like "replace".
     */
    public static final String FLAG_UPDATE = "update";
    public static final String FLAG_REPLACE = "replace";

    /**
     * Private, so only setUid writes it; getUid does not read this field and asks the login
     * component instead.
     */
    @Deprecated
    private static String sUid; //用户uid

    /**
     * Private constructor; everything here is static.
     */
    private MainContainerActivityHelper() {
    }

    /**
     * Logs the device model and release, then returns the size unchanged, so callers get no
     * scaling from it.
     */
    public static float dealWithFontSize(float originalValue) {
        LogHandler.d(TAG, "MODEL = " + Build.MODEL);
        LogHandler.d(TAG, "RELEASE = " + Build.VERSION.RELEASE);
        return originalValue;
    }

    /**
     * 方法描述：
     *
     * @param context
     * @param groupName    与tab.json 对应的属性
     * @param homePageName
     * @return ArrayList<TabItemInfo>
     */
    public static ArrayList<TabItemInfo> getMainAcTabInfo(Context context, String groupName, String homePageName) {
        // Starts as an empty list so that a null TabAllInfo falls through to the emptiness check
        // below instead of failing earlier.
        ArrayList<TabItemInfo> tabItemInfos = new ArrayList<>();
        TabAllInfo tabAllInfo = getMainTabInfo(context, groupName, homePageName);
        if (tabAllInfo != null) {
            //获取tabAll的列表信息
            tabItemInfos = tabAllInfo.getTabInfoList();
        }
        // Here an empty result is fatal: callers get IllegalArgumentException instead of an empty
        // list, whereas getMainTabInfo only logs a warning.
        if (tabItemInfos == null || tabItemInfos.size() <= 0) {
            throw new IllegalArgumentException(" 初始化的时候发现 tab项中配置的数据为空 ");
        }
        return tabItemInfos;
    }


    //获取更新的tabs.json的内容
    public static TabAllInfo getMainTabInfo(Context context, String groupName, String homePageName) {
        Logger.i(TAG, "开始获取provider数据");
        // Argument order matters: groupName becomes the page id, the group inside that page is
        // fixed to "items", and homePageName is passed as the open type.
        TabAllInfo tabAllInfo = getTabFromConfig(context, groupName, "items", homePageName);
        // Only a warning; a null or empty result is still returned. The list itself can't be null
        // when tabAllInfo is non-null, because getItemList always returns a list.
        if (tabAllInfo == null || tabAllInfo.getTabInfoList().size() <= 0) {
            Logger.w(TAG, " 初始化的时候发现 tab项中配置的数据为空 ");
        }
        return tabAllInfo;
    }


    /**
     * 通过配置文件获取tab列表信息 (如果外部设置了动态tab provider，则会使用provider中的数据)
     *
     * @param context      上下文
     * @param pageId       配置页面的id
     * @param groupProName 配置的组名字符串
     * @param openType     打开方式 activity 或者是 fragment
     * @return ArrayList<TabItemInfo>
     */
    @Deprecated
    public static ArrayList<TabItemInfo> getTabListFromConfig(
            Context context,
            String pageId,
            String groupProName,
            String openType) {
        // Same provider and mode selection as getTabFromConfig, but it returns only the item list,
        // with no bar colours or backgrounds; any null context or blank id yields null.
        if (context == null) {
            return null;
        }

        if (pageId == null || TextUtils.isEmpty(pageId.trim())) {
            LogHandler.w(TAG, "  pageId 是空 返回 null");
            return null;
        }

        if (groupProName == null || TextUtils.isEmpty(groupProName.trim())) {
            LogHandler.w(TAG, "  groupProName 是空 返回 null");
            return null;
        }

        if (TextUtils.isEmpty(pageId)) {
            Logger.e(TAG, "getConfigBean 传入的pageid为空");
            return null;
        }

        // Three outcomes follow. With no provider or an unparsable one, the default page config is
        // used. With an "update" provider, providerConfigBean is cleared so the defaults stay the
        // source and dyTabConfigBean patches them. With "replace", the provider config is the
        // source.
        IKvDataProvider dynamicTabProviderData = getDynamicTabProviderData();
        boolean isUpdateTab = false; // 当前是否是update
        IConfigBean dyTabConfigBean = null; // provider中的配置，如果是update，用于修改 tabs.json
        IConfigBean providerConfigBean = null;
        if (dynamicTabProviderData != null) {
            providerConfigBean = providerToConfigBean(dynamicTabProviderData, pageId);
            if (providerConfigBean != null) {
                isUpdateTab = isUpdateTab(dynamicTabProviderData);
                dyTabConfigBean = providerConfigBean;
                if (isUpdateTab) { // 是update
                    providerConfigBean = null;
                }
            }
        }

        // 获取tabs.json tab.json 数据
        IConfigBean tabsConfigBean = null;
        IConfigBean tabConfigBean = null;
        // tabsConfigBean is set only in replace mode, where it holds the default page config that
        // getItemList reads for skin images alone.
        if (providerConfigBean == null) { //使用默认配置
            tabConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean(pageId);
        } else { // 当前是replace，使用provider的配置
            tabConfigBean = providerConfigBean;
            tabsConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean(pageId);
        }

        if (tabConfigBean == null) {
            LogHandler.w(TAG, "  tabConfigBean 是空 返回 null");
            return null;
        }
        // 取tabs.json 所有itemList
        return getItemList(context, groupProName, tabConfigBean, openType, isUpdateTab, dyTabConfigBean, tabsConfigBean);
    }

    /**
     * 通过配置文件获取tab列表信息 (如果外部设置了动态tab provider，则会使用provider中的数据)
     *
     * @param context      上下文
     * @param pageId       配置页面的id
     * @param groupProName 配置的组名字符串
     * @param openType     打开方式 activity 或者是 fragment
     * @return TabAllInfo
     */
    public static TabAllInfo getTabFromConfig(
            Context context,
            String pageId,
            String groupProName,
            String openType) {
        // Null context, or a null, empty or whitespace-only pageId or groupProName, returns null
        // before any provider lookup.
        if (context == null) {
            return null;
        }

        if (pageId == null || TextUtils.isEmpty(pageId.trim())) {
            LogHandler.w(TAG, "  pageId 是空 返回 null");
            return null;
        }

        if (groupProName == null || TextUtils.isEmpty(groupProName.trim())) {
            LogHandler.w(TAG, "  groupProName 是空 返回 null");
            return null;
        }

        // Created before the remaining checks but returned only after the item list and the
        // bar-wide properties are filled in.
        TabAllInfo tabAll = new TabAllInfo();
        if (TextUtils.isEmpty(pageId)) {
            Logger.e(TAG, "getConfigBean 传入的pageid为空");
            return null;
        }

        // Only the first provider after sorting is used, meaning the highest priority, with ties
        // going to the smallest provider name.
        IKvDataProvider dynamicTabProviderData = getDynamicTabProviderData();
        boolean isUpdateTab = false;  // 当前是否是update
        IConfigBean dyTabConfigBean = null; // provider中的配置，如果是update，用于修改 tabs.json
        IConfigBean providerConfigBean = null;
        if (dynamicTabProviderData != null) {
            Logger.i(TAG, "开始转换provider为IConfigBean类型");
            providerConfigBean = providerToConfigBean(dynamicTabProviderData, pageId);
            if (providerConfigBean != null) {
                isUpdateTab = isUpdateTab(dynamicTabProviderData);
                dyTabConfigBean = providerConfigBean;
                // In update mode the default config stays the item source; the provider bean is
                // kept only in dyTabConfigBean so that getItemList and getProperty can overlay it.
                if (isUpdateTab) { // 是update
                    providerConfigBean = null;
                }
            } else {
                Logger.i(TAG, "转换结果为空");
            }
        } else {
            Logger.i(TAG, "dynamicTabProviderData 无推送或者外部设置的动态tab provider");
        }

        IConfigBean tabsConfigBean;
        boolean isAddCatFlag = false;
        // 获取tabs.json tab.json 数据
        IConfigBean tabConfigBean;
        // isAddCatFlag is true for both the no-provider and the update paths, because both reach
        // this branch; it is false only in replace mode.
        if (providerConfigBean == null) { //使用默认配置
            tabConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean(pageId);
            isAddCatFlag = true;
            tabsConfigBean = null;
        } else { // 当前是replace，使用provider的配置
            tabsConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean(pageId);
            tabConfigBean = providerConfigBean;
        }
        Logger.i(TAG, "当前是否是update isUpdateTab = " + isUpdateTab + ",dyTabConfigBean= " + dyTabConfigBean + ",是否使用默认的配置：" + isAddCatFlag);
        // Can only happen on the default path: in replace mode tabConfigBean is the provider bean,
        // which was checked as non-null above.
        if (tabConfigBean == null) {
            LogHandler.w(TAG, "  tabConfigBean 是空 返回 null");
            return null;
        }
        // 取tabs.json 所有itemList
        ArrayList<TabItemInfo> transList = getItemList(context, groupProName, tabConfigBean, openType, isUpdateTab, dyTabConfigBean, tabsConfigBean);
        // An empty list is still stored and the TabAllInfo returned; only getMainAcTabInfo treats
        // this as an error.
        if (transList == null || transList.size() == 0) {
            Logger.w(TAG, "当前pageId = " + pageId + ",获取到的item项为空，请检查配置是否正确");
        }
        tabAll.setTabInfoList(transList);
        // 获取全局属性，是包含tabs.json 和tab.json
        String tabBgColor = getProperty(isUpdateTab, dyTabConfigBean, tabConfigBean, "tabbar_background_color");
        String tabBgImage = getProperty(isUpdateTab, dyTabConfigBean, tabConfigBean, "tabbar_background_image_android");
        // Filled only in replace mode, where it repeats the tabBgImage lookup and so holds the
        // same value; on the default and update paths it stays empty.
        String tabBgDyImage = "";
        if (!isAddCatFlag) {
            tabBgDyImage = getProperty(isUpdateTab, dyTabConfigBean, tabConfigBean, "tabbar_background_image_android");
        }
        String tabFontNormalColor = getProperty(isUpdateTab, dyTabConfigBean, tabConfigBean, "tabbar_item_text_color");
        String tabFontSelectColor = getProperty(isUpdateTab, dyTabConfigBean, tabConfigBean, "tabbar_item_selected_text_color");

        tabAll.setTabBgColor(tabBgColor);
        tabAll.setTabBgImage(tabBgImage);
        tabAll.setTabDyBgImage(tabBgDyImage);
        tabAll.setTextNormalColor(tabFontNormalColor);
        tabAll.setTextSelectColor(tabFontSelectColor);
        return tabAll;
    }

    /**
     * Turns each item of groupProName into a TabItemInfo, resolving its page and, in update mode,
     * overlaying the provider item with the same URL. Items whose page or class name can't be
     * resolved are skipped, so the result may be shorter than the group count, but it is never
     * null.
     */
    private static ArrayList<TabItemInfo> getItemList(Context context, String groupProName, IConfigBean tabConfigBean,
                                                      String openType, boolean isUpdateTab, IConfigBean dyTabConfigBean, IConfigBean tabsConfigBean) {
        Logger.i(TAG, "获取item列表 ");
        // 取tabs.json 所有itemList
        int itemCount = tabConfigBean.getGroupItemCount(groupProName);
        ArrayList<TabItemInfo> items = new ArrayList<TabItemInfo>();
        for (int index = 0; index < itemCount; index++) {

            // For a web tab, dealWithWebTab supplies the target URL; otherwise the item's "page"
            // property is used.
            String intentUrl = MainComponentUtils.dealWithWebTab(tabConfigBean, groupProName, index);
            if (TextUtils.isEmpty(intentUrl)) {
                intentUrl = tabConfigBean.getProperty(groupProName, index, "page");
            }
            // 当前的页面url
            PageUri pageUri = new PageUri(intentUrl);
            pageUri.setParam(MapHelper.cast(tabConfigBean.getPropertyMap(groupProName, index, "param")));
            // 解析带后面参数的url=page?参数
            PageUri uriAddContainerParam = new PageUri(intentUrl);
            Map<String, String> paramMap = MapHelper.cast(tabConfigBean.getPropertyMap(groupProName, index, "param"));
            // Any openType other than "fragment", including null, is recorded as "activity".
            if ("fragment".equals(openType)) {
                paramMap.put("page_type_key", "fragment");
                Logger.i(TAG, "page_type_key = fragment");
            } else {
                paramMap.put("page_type_key", "activity");
                Logger.i(TAG, "page_type_key = activity");
            }
            uriAddContainerParam.setParam(paramMap);

            // A page that can't be resolved, or that resolves without a class name, drops the item
            // rather than failing the whole list.
            PageWrapper wrapper = AppFactory.instance().getPage(context, uriAddContainerParam);
            if (wrapper == null) {
                Logger.e(TAG, "请检查当前的tab.json 中页面url，去getPage的时候发现是null " + uriAddContainerParam);
                continue;
            }
            String actClz = wrapper.getClassName();
            if (TextUtils.isEmpty(actClz)) {
                continue;
            }
            boolean isloadDynamic = false;
            TabItemInfo tab = null;
            // getDyTabValue returns null when no provider item has the same page URL and params,
            // so such items keep all their default values even in update mode.
            if (isUpdateTab) {
                tab = getDyTabValue(dyTabConfigBean, groupProName, pageUri);
                if (tab != null) {
                    isloadDynamic = true;
                }
            }
            Logger.i(TAG, "当前页面：" + intentUrl + "，是否需要修改属性：" + isloadDynamic);
            TabItemInfo tabInfo = new TabItemInfo();
            //是否不要切换到目标的tab选中状态上
            boolean not_switch_tab = isloadDynamic ? tab.isNotSwitchTab() : Boolean.TRUE.toString().equals(tabConfigBean.getProperty(groupProName, index,
                    "_not_switch_tab"));
            tabInfo.setNotSwitchTab(not_switch_tab);
            String text = tabConfigBean.getProperty(groupProName, index, "text");
            String skinIdNormal = null;
            String skinIdPressed = null;
            // A provider name that is null, empty or only spaces keeps the default text, since
            // trimStr turns it into an empty string first.
            if (isloadDynamic && !TextUtils.isEmpty(trimStr(tab.getShowName()))) {
                text = tab.getShowName();
            }
            tabInfo.setShowName(text);
            // Skin ids are set only in replace mode. An image ending in ".json" is stored as an
            // animation instead of a normal skin id; for example, "tab_home.json" sets the
            // animation and leaves the skin id unset.
            if (tabsConfigBean != null) { //只有替换配置时才设置皮肤
                skinIdNormal = tabsConfigBean.getProperty(groupProName, index, "image");
                if (skinIdNormal != null && skinIdNormal.endsWith(".json")) {
                    tabInfo.setAnimation(skinIdNormal);
                } else {
                    tabInfo.setAnimation("");
                    tabInfo.setSkinIdNormal(skinIdNormal);
                }
                skinIdPressed = tabsConfigBean.getProperty(groupProName, index, "image_selected");
                tabInfo.setSkinIdPressed(skinIdPressed);
            }
            String iconNormalPath = null;
            //如果动态tab中配置了图标，则使用动态tab中的图标
            if (isloadDynamic && !TextUtils.isEmpty(trimStr(tab.getNormalIconPath()))) {
                iconNormalPath = tab.getNormalIconPath();
                tabInfo.setNormalIconPath(iconNormalPath);
            } else {
                iconNormalPath = tabConfigBean.getProperty(groupProName, index, "image");
                if (iconNormalPath != null && iconNormalPath.endsWith(".json")) {
                    tabInfo.setAnimation(iconNormalPath);
                } else {
                    tabInfo.setAnimation("");
                    tabInfo.setNormalIconPath(iconNormalPath);
                }
            }
            String iconPressedPath = null;
            // Same precedence for the pressed icon, but with no ".json" check: the value is stored
            // as a path whatever its suffix.
            if (isloadDynamic && !TextUtils.isEmpty(trimStr(tab.getPressIconPath()))) {
                iconPressedPath = tab.getPressIconPath();
            } else {
                iconPressedPath = tabConfigBean.getProperty(groupProName, index, "image_selected");
            }

            tabInfo.setPressIconPath(iconPressedPath);

            //此时如果iconNormalPath为动效icon,则把动效也配置
            if (isloadDynamic || tabsConfigBean == null) {  //update 或者使用默认配置时，不设置图标url
                tabInfo.setIconNormalUrl("");
            } else {
                iconNormalPath = tabConfigBean.getProperty(groupProName, index, "image");
                if (iconNormalPath != null && iconNormalPath.endsWith(".json")) {
                    tabInfo.setAnimation(iconNormalPath);
                } else {
                    tabInfo.setAnimation("");
                    tabInfo.setIconNormalUrl(iconNormalPath);
                }
            }
            if (isloadDynamic || tabsConfigBean == null) { //update 或者使用默认配置时，不设置图标url
                tabInfo.setIconSelectUrl("");
            } else {
                tabInfo.setIconSelectUrl(tabConfigBean.getProperty(groupProName, index, "image_selected"));
            }
            // Only the exact string "true" in "hidden" hides a tab; a matched provider item then
            // overrides this with its own visibility.
            boolean visible = !Boolean.TRUE.toString().equals(tabConfigBean.getProperty(groupProName, index, "hidden"));
            if (isloadDynamic) { //动态tab的配置优先
                visible = tab.getDefaultVisible();
            }
            tabInfo.setDefaultVisible(visible);

            // The item keeps the resolved page, the plain URI for later matching, and the URI
            // carrying page_type_key.
            tabInfo.setPageWrapper(wrapper);
            tabInfo.setCurrentUrl(pageUri);
            tabInfo.setHaveAddContainerParamUrl(uriAddContainerParam);
            items.add(tabInfo);
        }
        return items;
    }


    /**
     * Resolves a bar-wide property. For example, in update mode with an empty provider
     * "tabbar_item_text_color", the default config's colour is returned; outside update mode with
     * a null tabConfigBean the result is an empty string rather than null.
     */
    private static String getProperty(boolean isUpdate, IConfigBean dyTabConfigBean, IConfigBean tabConfigBean, String key) {
        Logger.i(TAG, "设置tab全局属性，是否是更新属性 = " + isUpdate + ",key = " + key);
        if (isUpdate && dyTabConfigBean != null) {
            String value = dyTabConfigBean.getProperty(key, null);
            if (TextUtils.isEmpty(value) && tabConfigBean != null) {//不配置则使用默认配置
                value = tabConfigBean.getProperty(key, null);
            }
            return value;
        } else {
            return tabConfigBean == null ? "" : tabConfigBean.getProperty(key, null);
        }
    }

    /**
     * 方法描述：获取IConfigBean
     *
     * @param dynamicTabProviderData
     * @param pageId
     * @return IConfigBean
     */
    private static IConfigBean providerToConfigBean(IKvDataProvider dynamicTabProviderData, String pageId) {
        // Parses the provider's "app_tab_data" JSON string and extracts the entry for pageId. The
        // priority value is read here only for the log line; ranking happens in
        // sortByProviderName.
        if (dynamicTabProviderData == null) {
            Logger.w(TAG, "providerToConfigBean provider is null");
            return null;
        }
        // 获取优先级
        int priority = dynamicTabProviderData.getInt("priority");
        Logger.i(TAG, "当前provider的名称:" + dynamicTabProviderData.getProviderName() + ",优先级为：" + priority);
        String data = dynamicTabProviderData.getString("app_tab_data");
        return getProviderConfigBean(pageId, data);
    }

    /**
     * @return 返回provider的内容
     */
    private static IKvDataProvider getDynamicTabProviderData() {
        // Returns null when the data center is missing or has no provider under the dynamic-tab
        // filter; in that case every caller falls back to the default page config.
        Logger.i(TAG, "dynamicTabProviderData 开始获取provider数据");
        IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        if (null == dataCenter) {
            Logger.w(TAG, "dynamicTabProviderData dataCenter is null");
            return null;
        }

        List<IKvDataProvider> dataList = dataCenter.queryKvProviderByFilter("com.apf.main.dynamic_tab.item.filter");
        if (null == dataList || dataList.size() == 0) {
            Logger.w(TAG, "com.apf.main.dynamic_tab.item.filter data is null");
            return null;
        }

        // Sorts the data center's list in place and takes the head. For example, providers A with
        // priority 1, B with priority 3 and C with priority 3 sort as B, C, A, so B is chosen.
        dataList = sortByProviderName(dataList);
        return dataList.get(0);
    }


    /**
     * 方法描述：IKvDataProvider 的数据是增量更新还是全量更新
     *
     * @param dynamicTabProviderData
     * @return boolean
     */
    private static boolean isUpdateTab(IKvDataProvider dynamicTabProviderData) {
        // A null provider, or any flag that is neither empty nor "update", yields false. Note that
        // "Update" with a capital letter falls to the final return false, because equals is
        // case-sensitive.
        if (null == dynamicTabProviderData) {
            Logger.w(TAG, "isUpdateTab provider is null ");
            return false;
        }

        String flag = dynamicTabProviderData.getString("flag");//为空时默认为增量更新update
        Logger.d(TAG, "isUpdateTab flag = " + flag);
        if (TextUtils.isEmpty(flag)) {
            flag = FLAG_UPDATE;
        }
        if (flag.equals(FLAG_UPDATE)) {//当前是更新
            return true;
        } else if (flag.equals(FLAG_REPLACE)) {//当前是替换
            return false;
        }
        return false;
    }


    /**
     * 方法描述：
     *
     * @param configId
     * @param data
     * @return IConfigBean
     */
    private static IConfigBean getProviderConfigBean(String configId, String data) {
        // Expects a JSON object keyed by page id, whose value is an object with a "properties"
        // object and an optional "native-injections" object. For example,
        // {"tab":{"properties":{...}}} with configId "tab" gives a ConfigBean with null
        // injections.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(configId)) {
            Logger.w(TAG, "getProviderConfigBean data or configId is null");
            return null;
        }
        Logger.d(TAG, "getProviderConfigBean configId = " + configId + ", tabdata =" + data);
        try {
            Map result = JsonUtils.json2map(data);
            if (result == null) {
                Logger.w(TAG, "getProviderConfigBean转换异常，数据为空 ");
                return null;
            }
            // A missing key, or a value that isn't an object, yields null, so the caller falls
            // back to the default page config.
            Object configObject = result.get(configId);
            if (configObject == null) {
                Logger.w(TAG, "getProviderConfigBean转换异常，找不到pageid=" + configId
                        + "对应的数据，详情请看log");
                return null;
            }
            if (configObject instanceof Map) {
                Map configMap = (Map) configObject;
                Object propertiesObejct = configMap.get("properties");
                Object navtiveInjectionsObject = configMap.get("native-injections");

                // Without a "properties" map no bean is built; "native-injections" is optional and
                // passed as null when it is absent or not a map.
                if (propertiesObejct != null && (propertiesObejct instanceof Map)) {
                    Map prpertiesMap = (Map) propertiesObejct;
                    Map navtiveInjections = null;
                    if (navtiveInjectionsObject != null && (navtiveInjectionsObject instanceof Map)) {
                        navtiveInjections = (Map) navtiveInjectionsObject;
                    } else {
                        Logger.d("ConfigBean", " 属性名称是  native-injectionsis null or 不是一个Map");
                    }
                    return new ConfigBean(configId, prpertiesMap, navtiveInjections);
                } else {
                    Logger.w("ConfigBean", "configId is " + configId + "  propertiesis null or 不是一个Map");
                }
            } else {
                Logger.w(TAG, "getProviderConfigBean转换异常，configObject no instanceof Map configObject ="
                        + configObject);
            }
        } catch (IOException e) {
            // A parse IOException is logged and turned into null, just like the other failure
            // paths.
            Logger.e(TAG, "getProviderConfigBean IOException e = " + e.getMessage());
        }

        return null;
    }


    /**
     * Orders providers by descending "priority", and by ascending provider name when priorities
     * are equal. For example, priorities 5 and 2 give 2 - 5 = -3, so the priority-5 provider sorts
     * first.
     */
    private static List<IKvDataProvider> sortByProviderName(List<IKvDataProvider> dataList) {
        Logger.i(TAG, "对provider数据进行排序");
        Collections.sort(dataList, new Comparator<IKvDataProvider>() {
            @Override
            public int compare(IKvDataProvider provider1, IKvDataProvider provider2) {
                String name1 = provider1.getProviderName();
                String name2 = provider2.getProviderName();
                int priority1 = provider1.getInt("priority");
                int priority2 = provider2.getInt("priority");
                if (priority2 == priority1) {
                    if (name1.compareTo(name2) < 0) {
                        return -1;
                    } else if (name1.compareTo(name2) > 0) {
                        return 1;
                    }
                }
                // Also reached when priorities are equal and the names are equal, in which case it
                // returns 0 and the order is unspecified.
                return priority2 - priority1;
            }
        });
        return dataList;
    }


    /**
     * . 获取当前是update,需要修改的iteminfo
     *
     * @param dyTabConfigBean
     * @param groupProName
     * @param pageUri
     * @return TabItemInfo
     */
    private static TabItemInfo getDyTabValue(IConfigBean dyTabConfigBean, String groupProName, PageUri pageUri) {
        // Finds the first provider item whose page URL and params, joined by PerformUtils.joinUrl,
        // equal those of pageUri; the loop breaks there, so any later duplicates are ignored.
        // Returns null when nothing matches or when there is no provider bean.
        Logger.i(TAG, "当前是update，获取需要修改的iteminfo");
        TabItemInfo tabItemInfo = null;
        if (dyTabConfigBean == null) {
            Logger.w(TAG, "getDyTabValue dyTabConfigBean is null");
            return null;
        }
        int itemCount = dyTabConfigBean.getGroupItemCount(groupProName);
        for (int index = 0; index < itemCount; index++) {
            String intentUrl = dyTabConfigBean.getProperty(groupProName, index, "page");
            PageUri providerUri = new PageUri(intentUrl);
            providerUri.setParam(MapHelper.cast(dyTabConfigBean.getPropertyMap(groupProName, index, "param")));
            String intoUrl = PerformUtils.joinUrl(pageUri.getUrlWithOutParam(), pageUri.getParam());
            String providerUrl = PerformUtils.joinUrl(providerUri.getUrlWithOutParam(), providerUri.getParam());
            if (!intoUrl.equals(providerUrl)) {
                Logger.i(TAG, "getDyTabValue intoUrl = " + intoUrl + ",providerUrl = " + providerUrl);
                continue;
            }
            tabItemInfo = new TabItemInfo();
            // Fields are read with the same rules as default items: only the exact "true" counts
            // for "_not_switch_tab" and "hidden", and a ".json" image becomes the animation.
            boolean not_switch_tab = Boolean.TRUE.toString().equals(dyTabConfigBean.getProperty(groupProName, index,
                    "_not_switch_tab"));
            tabItemInfo.setNotSwitchTab(not_switch_tab);
            tabItemInfo.setShowName(dyTabConfigBean.getProperty(groupProName, index, "text"));
            String normalIconPath = dyTabConfigBean.getProperty(groupProName, index, "image");

            if (normalIconPath != null && normalIconPath.endsWith(".json")) {
                tabItemInfo.setAnimation(normalIconPath);
            } else {
                tabItemInfo.setAnimation("");
                tabItemInfo.setNormalIconPath(normalIconPath);
            }
            tabItemInfo.setPressIconPath(dyTabConfigBean.getProperty(groupProName, index, "image_selected"));
            tabItemInfo.setDefaultVisible(!Boolean.TRUE.toString().equals(dyTabConfigBean.getProperty(groupProName, index,
                    "hidden")));
            break;
        }
        Logger.d(TAG, "getDyTabValue tabItemInfo =" + tabItemInfo);
        return tabItemInfo;
    }

    /**
     * 方法描述：去除首位空格
     *
     * @param s
     * @return String
     */
    public static String trimStr(String s) {
        // Null or empty input yields "", so callers can test the result with TextUtils.isEmpty
        // without a null check.
        return TextUtils.isEmpty(s) ? "" : s.trim();
    }

    /**
     * 根据url获取tab的配置项,如果url没有相应的配置项,返回空
     *
     * @param context
     * @param intentUrl
     * @param groupName //config 组名
     * @return TabItemInfo
     */
    public static TabItemInfo getProMapFromConfig(Context context, String groupName, String intentUrl) {
        // Looks up a tab only in the default "tab" page config, ignoring any dynamic provider, by
        // comparing each item's page-plus-params string with intentUrl. The loop has no break, so
        // if several items match and resolve, the last one wins; if none match, the result is
        // null.
        if (context == null || TextUtils.isEmpty(intentUrl) || TextUtils.isEmpty(groupName)) {
            return null;
        }

        TabItemInfo tabInfo = null;
        IConfigBean tabConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean("tab");
        if (tabConfigBean == null)
            return null;
        // 取tabs.json 所有itemList
        int itemCount = tabConfigBean.getGroupItemCount(groupName);
        for (int index = 0; index < itemCount; index++) {

            Map<String, Object> paramsMap = tabConfigBean.getPropertyMap(groupName, index, "param");

            String uriStr = null;
            //如果是Webtab,处理intentUrl
            String webUrl = MainComponentUtils.dealWithWebTab(tabConfigBean, groupName, index);
            if (!TextUtils.isEmpty(webUrl)) {
                uriStr = MainComponentUtils.parseMap2UriStr(paramsMap, webUrl);
            } else {
                uriStr = MainComponentUtils.parseMap2UriStr(paramsMap, tabConfigBean.getProperty(groupName, index, "page"));
            }

            // Strips one leading "is_new" marker; for example, "is_newabc" becomes "abc".
            // intentUrl is reassigned, so later iterations compare against the stripped value.
            if (intentUrl.startsWith("is_new")) {
                intentUrl = intentUrl.replaceFirst("is_new", "");
            }
            if (!TextUtils.equals(uriStr, intentUrl)) { // 如果urlstr 和intentUrl 不相等, 不是目标的tab项,继续循环
                continue;
            }
            PageUri pageUri = new PageUri(uriStr);
            PageWrapper wrapper = AppFactory.instance().getPage(context, pageUri);
            if (wrapper == null) {
                Logger.e(TAG, "请检查当前的tab.json 中页面url，去getPage的时候发现是null " + pageUri);
                continue;
            }
            String actClz = wrapper.getClassName();
            if (TextUtils.isEmpty(actClz)) {
                continue;
            }
            // Unlike getItemList, this item gets no skin ids, icon URLs or container-param URI,
            // and its current URL includes the params.
            tabInfo = new TabItemInfo();
            //是否不要切换到目标的tab选中状态上
            boolean not_switch_tab = Boolean.TRUE.toString().equals(tabConfigBean.getProperty(groupName, index, "_not_switch_tab"));
            tabInfo.setNotSwitchTab(not_switch_tab);
            tabInfo.setShowName(tabConfigBean.getProperty(groupName, index, "text"));

            //interface 为 json 时
            String normalIconPath = tabConfigBean.getProperty(groupName, index, "image");

            if (normalIconPath != null && normalIconPath.endsWith(".json")) {
                tabInfo.setAnimation(normalIconPath);
            } else {
                tabInfo.setAnimation("");
                tabInfo.setNormalIconPath(normalIconPath);
            }
            tabInfo.setPressIconPath(tabConfigBean.getProperty(groupName, index, "image_selected"));
            tabInfo.setDefaultVisible(!Boolean.TRUE.toString().equals(tabConfigBean.getProperty(groupName, index, "hidden")));
            tabInfo.setPageWrapper(wrapper);
            tabInfo.setCurrentUrl(pageUri);
        }
        return tabInfo;
    }

    /**
     * 方法描述：组装textView
     *
     * @param pageUri
     * @param intenUri
     * @param textViewMap
     * @param newTabInfoMapByPageUri
     * @return List<TextView>
     */
    public static List<TextView> getElementsList(PageUri pageUri, String intenUri,
                                                 Map<String, TextView> textViewMap, Map<PageUri, TextView> newTabInfoMapByPageUri) {
        // Prefers matching by PageUri and then falls back to a direct lookup by the intent string.
        // Returns null when the URI is invalid and the string is empty or the map is null or
        // empty; an intent string with no entry in the map gives an empty list.
        List<TextView> views = null;
        if (pageUri != null && pageUri.isValid()) {
            views = getTVListByPageUri(pageUri, newTabInfoMapByPageUri);
        } else {
            if ((!TextUtils.isEmpty(intenUri)) && textViewMap != null && !textViewMap.isEmpty()) {
                TextView textView = textViewMap.get(intenUri);
                views = new ArrayList<>();
                if (textView != null) {
                    views.add(textView);
                }
            }
        }
        return views;
    }


    /**
     * 方法描述：通过pageuri组装textview
     *
     * @param pageUri
     * @param newTabInfoMapByPageUri
     * @return List<TextView>
     */
    public static List<TextView> getTVListByPageUri(PageUri pageUri, Map<PageUri, TextView> newTabInfoMapByPageUri) {
        // Never returns null; several keys can match, because matching uses PageUri.equal rather
        // than map key equality.
        List<TextView> list = new ArrayList<>();
        if (newTabInfoMapByPageUri == null || pageUri == null || !pageUri.isValid()) {
            return list;
        }
        Set<PageUri> pageUris = newTabInfoMapByPageUri.keySet();
        for (PageUri pageUri1 : pageUris) {
            if (pageUri.equal(pageUri1)) {
                list.add(newTabInfoMapByPageUri.get(pageUri1));
            }
        }
        return list;
    }


    /**
     * 方法描述：组装tabitem
     *
     * @param openAnimPageUri
     * @param animPage
     * @param tabInfoList
     * @return List<TabItemInfo>
     */
    public static List<TabItemInfo> getOpenAnimTabList(PageUri openAnimPageUri, String animPage, List<TabItemInfo> tabInfoList) {
        // A valid PageUri collects every matching tab; otherwise the tab is found by page name,
        // and at most one is added. The result is never null.
        List<TabItemInfo> openTabInfos = new ArrayList<>();
        if (openAnimPageUri != null && openAnimPageUri.isValid()) {
            openTabInfos = getTabItemInfoByPageUri(openAnimPageUri, tabInfoList);
        } else {
            TabItemInfo openItemInfo = getTabItemInfoByPageName(animPage, tabInfoList);
            if (openItemInfo != null) {
                openTabInfos.add(openItemInfo);
            }
        }
        return openTabInfos;
    }


    /**
     * 方法描述：通过pagename组装tabiteminfo
     *
     * @param pageName
     * @param tabInfoList
     * @return TabItemInfo
     */
    public static TabItemInfo getTabItemInfoByPageName(String pageName, List<TabItemInfo> tabInfoList) {
        // Returns the first tab whose current URL has the given page name, skipping null items and
        // items without a URL.
        if (TextUtils.isEmpty(pageName) || tabInfoList == null || tabInfoList.isEmpty()) {
            return null;
        }
        for (TabItemInfo tabItemInfo : tabInfoList) {
            if (tabItemInfo == null || tabItemInfo.getCurrentUrl() == null) {
                continue;
            }
            if (TextUtils.equals(tabItemInfo.getCurrentUrl().getPageName(), pageName)) {
                return tabItemInfo;
            }
        }
        return null;
    }

    /**
     * 方法描述：通过pageUri组装tabiteminfo
     *
     * @param openAnimPageUri
     * @param tabInfoList
     * @return List<TabItemInfo>
     */
    public static List<TabItemInfo> getTabItemInfoByPageUri(PageUri openAnimPageUri, List<TabItemInfo> tabInfoList) {
        // Collects every tab whose current URL equals openAnimPageUri; an invalid or null URI, or
        // a null list, gives an empty list.
        List<TabItemInfo> lis = new ArrayList<>();
        if (tabInfoList == null || openAnimPageUri == null || !openAnimPageUri.isValid()) {
            return lis;
        }
        for (TabItemInfo tabItemInfo : tabInfoList) {
            if (tabItemInfo == null) {
                continue;
            }
            if (openAnimPageUri.equal(tabItemInfo.getCurrentUrl())) {
                lis.add(tabItemInfo);
            }
        }
        return lis;
    }


    /**
     * 请求权限
     *
     * @param context
     * @param listener
     * @param permission
     */
    public static Subscription requestPermission(Context context, final OnPermissionResultListener listener, String... permission) {
        // Any missing argument returns null instead of a Subscription, so callers must check for
        // null before unsubscribing.
        if (context == null || listener == null || permission == null || permission.length == 0) {
            Logger.e(TAG, "参数错误 ， 退出权限请求");
            return null;
        }
        // Uses the application context so that the permission helper does not hold on to the
        // caller's context.
        return RxPermissions.getInstance(context.getApplicationContext())
                .request(permission)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (listener != null) {
                            // Receives one combined result for all requested permissions: true
                            // only if every one is granted, in which case onSuccess runs;
                            // otherwise onFail runs.
                            if (aBoolean) {
                                listener.onSuccess();
                            } else {
                                listener.onFail();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error is only logged; the listener gets neither onSuccess nor onFail.
                        Logger.e(TAG, "requestPermission fail " + throwable.getMessage());
                    }
                });
    }


    /**
     * 方法描述：组装list
     *
     * @param tabInfos
     * @return List<PageUri>
     */
    public static List<PageUri> getPageUriList(List<ITabInfo> tabInfos) {
        // Returns null for a null or empty input, but an empty list when every entry is null or
        // has no PageUri.
        if (tabInfos == null || tabInfos.isEmpty()) {
            return null;
        }
        List<PageUri> pageUris = new ArrayList<>();
        for (ITabInfo iTabInfo : tabInfos) {
            if (iTabInfo == null || iTabInfo.getPageUri() == null) {
                continue;
            }
            pageUris.add(iTabInfo.getPageUri());
        }
        return pageUris;
    }


    /**
     * 方法描述：resume后执行
     *
     * @param tabInfoList
     * @return void
     */
    public static void dealWithAfterOnResume(final Activity context, final List<ITabInfo> tabInfoList,
                                             final boolean isUseDataAnalytics, final String activityName) {
        //在主线程空闲时，待主壳加载完成之后，再执行相关逻辑
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                beginCheckUpdateInThread();
                sendOpenTabEvent(context, tabInfoList);
                beginLightUpdate(context, isUseDataAnalytics, activityName);
                return false;
            }
        });
    }

    /**
     * 方法描述：开启线程检查应用更新
     *
     * @return void
     */

    private static void beginCheckUpdateInThread() {
        // Runs off the calling thread: it waits UPDATE_DELAY_TIME (2000 ms) and then reads the
        // main component's config and starts the auto-update check.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(UPDATE_DELAY_TIME);
                    int dontRemindUpdateInterval = AppFactory.instance().getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component").getComponentConfigBean().getPropertyInt("dont_remind_update_interval", 0);
                    //升级检查间隔，单位分钟
                    int updateGapMinute = AppFactory.instance().getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component").getComponentConfigBean().getPropertyInt("updataGapMinute", 60);
                    // Values of 60 or less are replaced by 60, so the check interval is never
                    // below an hour; for example, 30 becomes 60, while 90 is kept.
                    if (updateGapMinute <= 60) {
                        Logger.i(TAG, "配置的升级检查间隔时间有误 : " + updateGapMinute + " , 改为默认值 " + 60 + " min");
                        updateGapMinute = 60;
                    }
                    //静默更新时是否展示更新界面
                    boolean isSilenceUpdateShowUI = AppFactory.instance().getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component").getComponentConfigBean().getPropertyBool("is_default_update_show_ui", false);
                    // expireTick is in milliseconds; for example, 90 minutes gives 90 * 60 * 1000L
                    // = 5,400,000. The long literal keeps the product in long arithmetic.
                    UpdateBuilder builder = new UpdateBuilder.Builder()
                            .context(AppFactory.instance().getIApfApplication().getApplicationContext())
                            .isMultiCheck(true)
                            .expireTick(updateGapMinute * 60 * 1000L)
                            .dontRemindUpdateInterval(dontRemindUpdateInterval)
                            .isSilenceUpdateShowUI(isSilenceUpdateShowUI)
                            .setInterruptReceiverClassName(UpgradeBroadcastReceiver.class.getSimpleName())
                            .build();
                    UpdateTrigger.beginAutoUpdate(builder);
                } catch (InterruptedException e) {
                    // If the wait is interrupted, the auto-update is not started for this call.
                    Logger.w(TAG, "：" + e.getMessage());
                }
            }
        });
    }

    /**
     * Counts the calls to excuteUpdate that returned false since the last reset. It is static, so
     * it is shared by every caller.
     */
    private static int count;

    /**
     * 方法描述：判断是否升级
     *
     * @param havePermission
     * @return boolean
     */
    private static boolean excuteUpdate(Activity context, boolean havePermission) {
        //是否要执行更新
        if (!havePermission) {
            // A false argument is replaced by the stored "have_init_permission" flag, so a flag
            // written earlier lets later calls pass the Android 9 check.
            havePermission = MainComponentUtils.getBooleanFromStorage(context, "have_init_permission");
        }
        String version = Build.VERSION.RELEASE;
        Logger.d(TAG, "是否已经初始化 haveInitPermission = " + havePermission + ", 当前手机版本 = " + version);
        // The release is compared as a string, so only a release of exactly "9" matches ANDROID_P.
        // On Android 6.0 and above, a missing external-storage write permission blocks the update
        // whatever the flag says.
        if ((version.equals(ANDROID_P) && !havePermission)
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {//android p 未初始化权限，或无权限访问sdcard
            count++;
            Logger.d(TAG, "excuteUpdate 执行return的次数 = " + count);
            // On the sixth blocked call the count exceeds 5, the flag is stored as true and the
            // count resets. The current call still returns false; the Android 9 condition then
            // stops blocking, but the storage permission check still applies.
            if (count > 5) {
                MainComponentUtils.writeBooleanToStorage(context, "have_init_permission", true);
                count = 0;
            }
            return false;
        }
        return true;
    }

    /**
     * 方法描述：发送通知到tab
     *
     * @return void
     */
    private static void sendOpenTabEvent(Context context, List<ITabInfo> tabInfoList) {
        List<PageUri> pageUris = getPageUriList(tabInfoList);
        //事件传递
        MapScriptable mapScriptable = null;
        // With no page URIs the event is still triggered, only with a null payload.
        if (pageUris == null || pageUris.isEmpty()) {
            mapScriptable = null;
        } else {
            mapScriptable = new MapScriptable();
            mapScriptable.put("key_event_send_open_tab_activity_param_pageuri", (Object) pageUris);
        }
        //发送消息用于动画展示
        AppFactory.instance().triggerEvent(context, "event_send_open_tab_activity", mapScriptable);
    }


    /**
     * 方法描述：发送新tab数量消息，用于更新小红点
     *
     * @return void
     */

    private static void sendRedNumMessage(final Activity context, final int newTabCountWhat, final Handler handler) {
        //新开线程，用于更新小红点
        AppFactory.instance().getExecutor().execute(new Runnable() {
            // Runs on the shared executor and posts the result to handler after 200 ms with the
            // given what. The payload holds "new_tab_num" and "show_red_msg", which is true when
            // the count is above 0. Any exception skips the message.
            @Override
            public void run() {
                MapScriptable mapScriptable = new MapScriptable();
                try {
                    int showNewTabCount = MainComponentTagsUtils.getNewCountFromMore(context);
                    mapScriptable.put("new_tab_num", showNewTabCount);
                    mapScriptable.put("show_red_msg", showNewTabCount > 0);
                    Message message = new Message();
                    message.what = newTabCountWhat;
                    message.obj = mapScriptable;
                    handler.sendMessageDelayed(message, 200);
                } catch (Exception e) {
                    Logger.w(TAG, "trigger event for new tab count fail!");
                }
            }
        });
    }


    /**
     * 方法描述：开启线程检查轻应用更新
     *
     * @return void
     */
    private static void beginLightUpdate(final Activity context, final boolean isUseDataAnalytics, final String pageName) {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //轻应用的检查更新,包括上报数据分析
                JsCodeUpdateManager.getInstance().setCheckUpdateTime(24 * 60);
                JsCodeUpdateManager.getInstance().beginCheckUpdate();
                // Both page-start and resume analytics events are sent from the executor thread,
                // and only when analytics is enabled.
                if (isUseDataAnalytics) {  //使用数据分析时进行pagestart的上报
                    MainComponentUtils.sentDataAnalyticsEvent(context, "onPageStart", pageName);
                    MainComponentUtils.sentDataAnalyticsEvent(context, "onresume", null);
                }
            }
        });
    }


    /**
     * 方法描述：创建组装ColorStateList
     *
     * @param normalColor
     * @param pressColor
     * @return ColorStateList
     */
    public static ColorStateList createColorStateList(int normalColor, int pressColor) {
        // ColorStateList uses the first state set that matches. Pressed and disabled views
        // therefore get pressColor, and the empty set at the end catches every other state with
        // normalColor.
        int[] colors = new int[]{pressColor, pressColor, normalColor};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{-android.R.attr.state_enabled};
        states[2] = new int[]{};
        return new ColorStateList(states, colors);
    }


    /**
     * 方法描述：判断drawable资源是否有效
     *
     * @param context
     * @param resId
     * @return boolean
     */

    public static boolean isDrawableResValid(Context context, int resId) {
        // Non-positive ids or a null context are rejected without touching resources; an id that
        // is missing from resources is logged and reported as invalid.
        if (resId <= 0) {
            return false;
        }
        if (context == null) {
            return false;
        }

        try {
            Drawable drawable = context.getResources().getDrawable(resId);
            if (null != drawable) {
                return true;
            }
        } catch (Resources.NotFoundException e) {
            Logger.w(TAG, "found no drawable with id:" + resId);
        }

        return false;
    }


    /**
     * 方法描述：获取屏幕宽度
     *
     * @param context
     * @return int
     */
    public static int getScreenWidth(Activity context) {
        // Width in pixels of the window's default display, measured through the activity's
        // WindowManager.
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }


    /**
     * 根据组件ID获取IBadget接口对象（如果当前组件实现了IBadget接口）
     *
     * @return IBadget
     */
    public static IBadget getIBadgetByComId(String comId) {
        // Returns null when no component exists for comId or when the component does not implement
        // IBadget, since instanceof is false for null.
        IBadget iReddot = null;
        ComponentBase componentBase = AppFactory.instance().getComponent(comId);
        boolean isInstance = componentBase instanceof IBadget;
        LogHandler.i(TAG, "通过组件ID " + comId + " 获取组件，并判断当前组件是否是 IBadget 是否= " + isInstance);
        if (isInstance) {
            iReddot = (IBadget) componentBase;
        }
        return iReddot;
    }

    /**
     * 根据pageUri获取对应componentId的IBadget（如果当前组件实现了IBadget接口）
     *
     * @return IBadget 子类
     */
    public static IBadget getIBadgetByPageUri(PageUri pageUri) {
        // Uses the URI's plugin as the component id; a null URI gives null.
        IBadget iReddot = null;
        if (pageUri != null) { // 判空处理
            String comId = pageUri.getPlugin();
            iReddot = getIBadgetByComId(comId);
        }
        return iReddot;
    }


    /**
     * Package-private writer for the deprecated uid field.
     */
    static void setUid(String uid) {
        MainContainerActivityHelper.sUid = uid;
    }


    /**
     * 方法描述：获取用户uid
     *
     * @return String
     */
    public static String getUid() {
        // Reads the uid from the system event component when it implements ILoginInfo; otherwise
        // the result is null.
        ComponentBase component = AppFactory.instance().getComponent("KEY_APP_FACTORY_SystemEventCom_ID");
        String uid = null;
        if (component instanceof ILoginInfo) {
            ILoginInfo iLoginInfo = (ILoginInfo) component;
            uid = iLoginInfo.getUid();
        }
        return uid;
    }


    /**
     * 方法描述：
     * list中，id的赋值
     * 如果相同，则使用老的id进行赋值
     *
     * @param oldTabInfos
     * @param newTabInfos
     * @return List<ITabInfo>
     */
    public static List<ITabInfo> getDealTabInfoList(List<ITabInfo> oldTabInfos, List<ITabInfo> newTabInfos) {
        // Copies tab ids from old tabs to new tabs that have the same page URL and params, and
        // returns the new list modified in place. When several old tabs match, the last one's id
        // wins, and new tabs with no match keep their own id.
        if (oldTabInfos == null || oldTabInfos.size() == 0) {
            Logger.w(TAG, "处理tab数据 oldList is null");
            return newTabInfos;
        }
        if (newTabInfos == null || newTabInfos.size() == 0) {
            Logger.w(TAG, "处理tab数据 newList is null");
            return oldTabInfos;
        }
        //处理底部item
        for (ITabInfo iTabInfo : newTabInfos) {
            PageUri pageUri = iTabInfo.getPageUri();
            if (pageUri == null) {
                continue;
            }
            String uri = PerformUtils.joinUrl(pageUri.getUrlWithOutParam(), pageUri.getParam());
            for (ITabInfo oldITabInfo : oldTabInfos) {
                PageUri currentPageUri = oldITabInfo.getPageUri();
                if (currentPageUri == null) {
                    continue;
                }
                String info = PerformUtils.joinUrl(currentPageUri.getUrlWithOutParam(), currentPageUri.getParam());
                if (uri.equals(info)) {
                    iTabInfo.setTabId(oldITabInfo.getTabId());
                }
            }
        }
        return newTabInfos;
    }
}
