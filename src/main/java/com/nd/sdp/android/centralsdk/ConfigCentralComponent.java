/*
 * Hooks the config center into the app framework and handles pushed cache-clear events. On init it
 * registers a KV data provider from ConfigCentralManager with the data center. After init it
 * subscribes to "handler_config_cfgcenter_event" so pushes are routed to onReceiveCfgCenter
 * through receiveEvent. That method parses the pushed JSON, picks a random expiry within the given
 * delay range and hands the affected component ids to TtlOrmDaoManager to update their TTL
 * records.
 */
package com.nd.sdp.android.centralsdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigCentralComponent extends ComponentBase {

    private static final String TAG = ConfigCentralComponent.class.getSimpleName();
    private static final String METHOD_ON_RECEIVE_CFG_CENTER = "onReceiveCfgCenter";

    public ConfigCentralComponent() {

    }

    /**
     * Each call to getConfigCenterKvDataProvider builds a new provider, so the data center gets
     * its own instance here.
     */
    @Override
    public void onInit() {
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(ConfigCentralManager.instance().getConfigCenterKvDataProvider());
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Binds the event name to METHOD_ON_RECEIVE_CFG_CENTER so that receiveEvent can match the
     * method name below.
     */
    @Override
    public void afterInit() {
        Logger.w(TAG, "afterInit:" + this.getId());
        AppFactory.instance().getIApfEvent().registerEvent(this.getContext(), "handler_config_cfgcenter_event", this.getId(), METHOD_ON_RECEIVE_CFG_CENTER, false);
    }

    /**
     * An empty "content" ends handling with null; otherwise the push is processed and the call
     * still falls through to the base class.
     */
    @Override
    public MapScriptable receiveEvent(Context context, String methodName, MapScriptable params) {
        Logger.w(TAG, "methodName" + methodName);
        if (METHOD_ON_RECEIVE_CFG_CENTER.equals(methodName)) {
            String content = params.get("content").toString();
            if (TextUtils.isEmpty(content)) {
                Logger.w(TAG, "推送下发的content数据为空");
                return null;
            }
            onReceiveCfgCenter(context, content);
        }
        return super.receiveEvent(context, methodName, params);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri uri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }

    /**
     * Always returns null. Any parse or cast failure after the JSON step, such as a missing
     * "delay" object, is caught and only logged, so no TTL update happens.
     */
    public MapScriptable onReceiveCfgCenter(Context context, String content) {
        Logger.i(TAG, "收到推送的清缓存事件");

        Map<String, Object> map;
        try {
            map = JsonUtils.json2map(content);
        } catch (IOException e) {
            Logger.w(TAG, "json转换异常 e = " + e.getMessage());
            map = null;
        }
        if (map == null) {
            Logger.w(TAG, "清缓存推送 内容为空");
            return null;
        }
        try {
            // The event name is compared in lower case, so "CLEAR_CACHE" is accepted as well.
            if (!TextUtils.equals(map.get("event").toString().toLowerCase(), "clear_cache")) {
                return null;
            }
            //需要清除缓存的openWay
            String openWay = (String) map.get("open_way");

            //获取清缓存的配置一级格式code
            String formatCode = (String) map.get("format_code");
            List<String> mobileSvcList;
            //获取该clear_cache下的微服务列表
            if (map.containsKey("mobile_biz_components")) {
                mobileSvcList = (List<String>) map.get("mobile_biz_components");
            } else {
                mobileSvcList = null;
            }
            if (mobileSvcList == null) {
                mobileSvcList = new ArrayList<String>();
            }
            // The product-level format code is treated as one more id whose TTL must be updated
            // alongside the listed components.
            if (TextUtils.equals("app_default", formatCode)) {
                mobileSvcList.add(formatCode);
            }
            Map<String, Object> delay = (Map<String, Object>) map.get("delay");
            //获取ttl时间区间
            int min = Integer.valueOf(delay.get("min").toString());
            Logger.d(TAG, "清缓存推送 min=" + min);
            int max = Integer.valueOf(delay.get("max").toString());
            Logger.d(TAG, "清缓存推送 max=" + max);
            // An empty or inverted range is rejected because nextInt needs a positive bound.
            if (min >= max) {
                Logger.w(TAG, "清缓存推送 时间范围无效");
                return null;
            }
            // The TTL is drawn from [min, max). For example, min 10 and max 70 give min +
            // nextInt(60), a value from 10 to 69.
            SecureRandom r = new SecureRandom();
            //随机的缓存实效时间
            int ttl = min + r.nextInt(max - min);
            Logger.d(TAG, "清缓存随机时长=" + ttl);
            //获取缓存数据的版本信息，如果没有给默认版本为0
            int tcVersion = 0;
            // Without "version" the update is made with version 0.
            if (map.containsKey("version")) {
                tcVersion = Integer.parseInt(map.get("version").toString());
            }
            // The application context is passed so the singleton never holds this component's
            // context.
            TtlOrmDaoManager.getInstance(getContext().getApplicationContext()).asyncUpdateTtls(mobileSvcList, openWay, ttl, tcVersion);

        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }

        return null;

    }
}
