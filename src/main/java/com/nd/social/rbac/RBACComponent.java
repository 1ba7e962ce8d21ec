/*
 * Wires RBAC into the app-factory component lifecycle. After async init it subscribes to the
 * resource-update event and copies the degrade settings into DegradeHelper's static fields. Login
 * loads resources; logout resets them and clears RbacCheckManager's cache. The first
 * "event_send_open_tab_activity" event delivered to the "rbacHandler" point registers
 * RbacJsInterfaceImp with the JS bridge as "sdp.rbac". The page navigation methods do nothing.
 */
package com.nd.social.rbac;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.social.rbac.aspect.RbacCheckManager;
import com.nd.social.rbac.helper.DegradeHelper;

public class RBACComponent extends ComponentBase {

    public static final String ID = "com.nd.sdp.component.rbaccmp";
    public static final String EVENT_SEND_OPEN_TAB_ACTIVITY = "event_send_open_tab_activity";
    private static final String LAZY_HANDlER = "rbacHandler";

    /**
     * 标记RBAC JsBrige 注册状态。
     */
    public static boolean isRegisterJsbridge = false;

    @Override
    public void onInit() {

        //For sync.
    }

    @Override
    public void afterInitByAsyn() {
        //For asy.
        AppFactory.instance().registerEvent(this.getContext(), "com.nd.rbac_resource_update", getId(), "resourceUpdate", false);

        //读取降级策略的配置。
        DegradeHelper.sDegradeCount = getComponentConfigBean().getPropertyInt("degrade_strategy_count",10);
        int maxTime = getComponentConfigBean().getPropertyInt("degrade_strategy_duration",300);
        // The duration is configured in seconds and stored in milliseconds, so the default 300
        // becomes 300000.
        DegradeHelper.sDegradeMaxTime = maxTime * 1000;
    }

    /**
     * Reads a boolean from this component's config; if AppFactory has no component under ID, the
     * default is returned.
     */
    public static boolean getProperty(String key, boolean defalt) {
        ComponentBase base = AppFactory.instance().getComponent(ID);
        return base != null ? base.getComponentConfigBean().getPropertyBool(key, defalt) : defalt;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }

    /**
     * Forces the resources to reload and returns the event data unchanged.
     */
    public MapScriptable resourceUpdate(MapScriptable mapScriptable) {
        RbacManager.instance().getResourceControl().forceUpdateResources();
        return mapScriptable;
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext context, String eventPoint, MapScriptable data) {

        if (TextUtils.isEmpty(eventPoint)) {
            return null;
        }

        // Only a tab-open event on the handler point leads to registration; every path returns
        // null.
        if (LAZY_HANDlER.equals(eventPoint)) {
            String event = context.getEventName();
            if (!TextUtils.isEmpty(event) && EVENT_SEND_OPEN_TAB_ACTIVITY.equals(event)) {
                if (!isRegisterJsbridge) {
                    isRegisterJsbridge = true;

                    MapScriptable params = new MapScriptable();
                    params.put("key_js_object", new RbacJsInterfaceImp());
                    params.put("key_js_name", "sdp.rbac");

                    AppFactory.instance().triggerEvent(context.getContext(), "event_register_appfactory_jsbridge", params);
                }

            }
        }

        return null;
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        RbacManager.instance().getResourceControl().loadResource();
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        // Clearing both the stored resources and the check cache means no results from the
        // logged-out session stay cached.
        RbacManager.instance().getResourceControl().reset();
        RbacCheckManager.instance().clearCache();
    }

    @Override
    public void onDestroy() {
    }
}
