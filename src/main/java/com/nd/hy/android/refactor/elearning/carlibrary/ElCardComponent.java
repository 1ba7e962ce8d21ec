/*
 * Application-factory component that subscribes to four events when initialised and hands card
 * setup to LearningCardComponentHelper after init. It opens a test screen for the page name
 * "test". On a language change, logout or card-data reinit request, it clears or reruns the
 * helper's setup through the helper's static flags. It then passes each event to the base class.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.refactor.elearning.carlibrary.test.TestActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ElCardComponent extends ComponentBase {
    public static final String EVENT_ELE_REINIT_CARD_DATA = "event_ele_reinit_card_data";

    @Override
    public void onDestroy() {

    }

    @Override
    public void onInit() {
        Log.i("ElCardComponent onInit", "ElCardComponent module version:[1.0]");
        // Subscribes this component's id to the events that receiveEvent checks.
        register(this);
    }

    @Override
    public void afterInit() {
        LearningCardComponentHelper.onInit(getContext(), getId());
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Only "test" opens a screen; any other page name does nothing.
        if (pageUri.getPageName().equals("test")) {
            Intent intent = new Intent(context, TestActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri s, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper pageWrapper = null;
        // Any page name other than "test" leaves pageWrapper null, and null is returned.
        switch (pageUri.getPageName()) {
            case "test":
                pageWrapper = new PageWrapper(TestActivity.class.getName(), pageUri);
                break;
        }
        return pageWrapper;
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String eventKey, MapScriptable mapScriptable) {
        String eventName = smcContext.getEventName();
        // A language change clears LAisInit and reruns setup only if isInit is already set, so a
        // helper that was never initialised stays untouched.
        if ("event_app_language_changed".equalsIgnoreCase(eventName)) {
            LearningCardComponentHelper.LAisInit = null;
            Ln.d("receiveEvent event_app_language_changed");
            if (LearningCardComponentHelper.isInit) {
                LearningCardComponentHelper.onInit( getContext(), getId());
            }
        }else if ("uc_on_logout".equalsIgnoreCase(eventName)) {
            // Logout clears LAisInit but does not rerun setup.
            LearningCardComponentHelper.LAisInit = null;
            Ln.d("receiveEvent uc_on_logout");
        }else if (EVENT_ELE_REINIT_CARD_DATA.equalsIgnoreCase(eventName)) {
            // A reinit request reruns setup when isInit is set, without clearing LAisInit first.
            if (LearningCardComponentHelper.isInit) {
                LearningCardComponentHelper.onInit(getContext(), getId());
            }
        }
        // Every event, handled above or not, also goes to the base class, whose result is
        // returned.
        return super.receiveEvent(smcContext, eventKey, mapScriptable);
    }

    public static void register(ComponentBase componentBase) {
        // event_start_ele_appkey has no branch in receiveEvent, so only the base class handles it.
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), "event_start_ele_appkey",
                componentBase.getId(), "event_start_ele_appkey", true);
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), "uc_on_logout", 
                componentBase.getId(), "uc_on_logout", true);
        // This registration omits the trailing true that the other three pass.
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), "event_app_language_changed",
                componentBase.getId(), "event_app_language_changed");
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), EVENT_ELE_REINIT_CARD_DATA,
                componentBase.getId(), EVENT_ELE_REINIT_CARD_DATA, true);
       
    }

}
