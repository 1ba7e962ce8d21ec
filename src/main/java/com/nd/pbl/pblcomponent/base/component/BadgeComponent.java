/*
 * Translates two component events into badge operations on one shared TabBudgeController, and
 * exposes that controller's page-name and listener hooks for tab badge queries. onInit must run
 * first, because every other member uses the controller it creates. A generic badge event goes to
 * the controller unchanged. A new-version check event is rebuilt into a badge map whose operator
 * is insert or delete. Only the "me" tab sets the controller's page name or listener.
 */
package com.nd.pbl.pblcomponent.base.component;

import android.content.Context;

import com.nd.pbl.pblcomponent.base.badge.TabBudgeController;
import com.nd.pbl.pblcomponent.base.util.PackageUtil;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 通知badge事件接收类<br>
 * 1.com.nd.smartcan.appfactory.demo.main_component<br>
 * 接收检查新版本事件, 需要设置的数据:<br>
 * <ul>
 *   <li>"have_new_version": 是否检测到新版本</li>
 * </ul>
 */
public class BadgeComponent extends EventReceiver {

    private TabBudgeController budgeController;

    public TabBudgeController getBudgeController() {
        return budgeController;
    }

    public void onInit() {
        budgeController = new TabBudgeController(AppContextUtils.getContext());
    }

    @Override
    public void registerEvent(String myComponentName) {
        // The event type doubles as the subscription key, so receiveEvent compares the incoming
        // eventName against these same strings.
        registerEvent(myComponentName, "component_on_send_badge");

        //com.nd.smartcan.appfactory.demo.main_component
        registerEvent(myComponentName, "cmp://com.nd.smartcan.appfactory.demo.main_component/check_have_new_version");
    }

    @Override
    public MapScriptable receiveEvent(Context context, String eventName, MapScriptable logEvent) {
        if ("component_on_send_badge".equals(eventName)) {
            if (null != logEvent) {
                budgeController.operatorBudge(logEvent);
            }
            // Returns an empty map, not null, to mark the event as handled even when the payload
            // was absent; null is kept for event names this receiver does not own.
            return new MapScriptable();
        }

        // com.nd.smartcan.appfactory.demo.main_component
        if ("cmp://com.nd.smartcan.appfactory.demo.main_component/check_have_new_version".equals(eventName)) {
            // A payload whose flag is missing or not a Boolean is ignored, so the cast below
            // cannot throw.
            if (logEvent != null && logEvent.get("have_new_version") instanceof Boolean) {
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("component_name", "com.nd.pbl.pblcomponent");
                mapScriptable.put("badge_id","cmp://com.nd.social.appsetting/appsetting");
                mapScriptable.put("badge_type","0");
                mapScriptable.put("badge_message","1");
                mapScriptable.put("version_name",PackageUtil.getVersionName());

                // true becomes insert and false becomes delete; for example,
                // have_new_version=false removes the settings badge described by the map above.
                if ((Boolean)logEvent.get("have_new_version")) {
                    mapScriptable.put("badge_operator", "insert");
                } else {
                    mapScriptable.put("badge_operator", "delete");
                }

                budgeController.operatorBudge(mapScriptable);
            }
            return new MapScriptable();
        }
        return null;
    }
    
    
    /**
     * Always returns null; for the "me" tab it only records the tab id as the controller's page
     * name.
     */
    public BadgetStatus queryBadget(String tabId){
        if("me".equals(tabId)){
            budgeController.setPageName(tabId);
        }
        return null;
    }
    
    public void registerBadgetChange(String tabId,IBadgetChangeListener listener){
        if("me".equals(tabId)){
            budgeController.setListener(listener);
        }
    }
    /**
     * Neither argument is consulted: the controller's single listener is cancelled whatever tab is
     * passed.
     */
    public void unRegisterBadgetChange(String tabId,IBadgetChangeListener listener){
        budgeController.cancelListener();
    }
}
