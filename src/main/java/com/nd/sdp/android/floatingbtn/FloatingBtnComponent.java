/*
 * Hooks a floating button into the app framework's component lifecycle. After init it can register
 * a daily local-remind event. The first open-tab event reads the component config and, if the
 * button is enabled, has the displayer attach its view. Later "onLocalRemind" events ask the
 * displayer to refresh after a 3 second delay, and login and logout events clear its cache.
 * Destroy unregisters the displayer's observer and releases the remind business. The displayer is
 * created on first use by getDisplayer and shared by all these paths.
 */
package com.nd.sdp.android.floatingbtn;

import android.content.Context;

import com.nd.sdp.android.floatingbtn.command.URLConstant;
import com.nd.sdp.android.floatingbtn.util.PropertiesUtils;
import com.nd.sdp.star.starmodule.util.ImageLoaderUtils;
import com.nd.sdp.star.starmodule.util.StarComponent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

public class FloatingBtnComponent extends StarComponent {
    private static final String TAG = "FloatingBtnComponent";
    private static final String EVENT_SEND_OPEN_TAB_ACTVITIY = "event_send_open_tab_activity";
    /**
     * Set from config in getConfig; it gates both adding the view and the cleanup in onDestroy.
     */
    private boolean mbShowFloatingBtn = false;
    private FloatingBtnDisplayer mDisplayer;
    private LocalRemindBusiness business;
    /**
     * Ensures initFloatView runs at most once, on the first open-tab event.
     */
    private boolean mbIsInit = false;

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void afterInit() {
        super.afterInit();
        if (PropertiesUtils.isNextDayAutoRefresh()) {
            // The null check keeps repeated afterInit calls from registering a second remind.
            if (business == null) {
                business = new LocalRemindBusiness();
                business.addLocalRemind(getContext(), new LocalRemindBusiness.Callback() {
                    @Override
                    public void onAddCyclicRemind(Context context) {
                        // Registers the "onLocalRemind" event name that receiveEvent(Context, ...)
                        // listens for, so each cyclic remind triggers a refresh.
                        AppFactory.instance().getIApfEvent().registerEvent(context, "floating_button_local_remind"
                                , "com.nd.sdp.component.floating-button", "onLocalRemind", true);
                        Logger.w(TAG, "IM SDK设置本地闹钟成功");
                    }
                });
            }
        } else {
            Logger.w(TAG, "悬浮按钮未开启0点自动刷新");
        }
    }

    @Override
    public void onDestroy() {
        // The lifecycle observer is registered through addFloatView only when the button was
        // enabled, so only then is it unregistered.
        if (mbShowFloatingBtn) {
            getDisplayer().destroyComponent();
        }
        if (business != null) {
            business.release();
            business = null;
        }
        super.onDestroy();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        super.goPage(context, pageUri);
    }

    /**
     * 获取配置
     */
    private void getConfig() {
        IConfigBean configBean = getComponentConfigBean();

        // Without a component config the flag stays false and the service host is left unchanged.
        if (configBean == null)
            return;
        mbShowFloatingBtn = configBean.getPropertyBool("is_show_floating_btn", false);

        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean serviceBean = configManager.getServiceBean(getId());
            if (serviceBean != null) {
                // The host is read from the service bean keyed by this component's id, with a
                // fallback default, and setGlobalParam is called only after the host is set.
                String floatingBtnService = serviceBean.getProperty("floatingbutton_service_host", "https://floating-service.example");
                URLConstant.setFloatingBtnService(floatingBtnService);
                URLConstant.setGlobalParam();
            }
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String strEventName, MapScriptable param) {
        if ("onLocalRemind".equals(strEventName)) {
            // Schedules a refresh 3000 ms later with the recycle flag set, so a refresh that shows
            // nothing may keep retrying every 30 seconds until a button is shown.
            getDisplayer().doRecycleCall(3 * 1000L, true);
        }
        return super.receiveEvent(context, strEventName, param);
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext context, String strEventName, MapScriptable param) {
        // Checks the event name carried by the SmcContext, not strEventName; every event gets an
        // empty result and none reaches the superclass.
        if (!mbIsInit && EVENT_SEND_OPEN_TAB_ACTVITIY.equals(context.getEventName())) {
            mbIsInit = true;
            initFloatView(context.getContext());
        }

        return new MapScriptable();
    }

    /**
     * 用于判定是否添加view
     */
    private void initFloatView(Context context) {
        // getConfig must run first because it sets mbShowFloatingBtn, which is read next.
        getConfig();
        if (mbShowFloatingBtn) {
            getDisplayer().addFloatView(context);
            ImageLoaderUtils.initImageLoader(getContext());
        }
    }

    private FloatingBtnDisplayer getDisplayer() {
        // Lazily created, so events arriving before the view is added and those after it use the
        // same instance.
        if (mDisplayer == null) {
            mDisplayer = new FloatingBtnDisplayer(getId());
        }

        return mDisplayer;
    }

    @Override
    public void logOutEvent(MapScriptable params) {
        // A null displayer means none was created yet, so there is nothing to clear.
        if (mDisplayer != null) {
            mDisplayer.clearCache();
        }
    }

    @Override
    public void loginEvent(MapScriptable params) {
        if (mDisplayer != null) {
            mDisplayer.clearCache();
        }
    }
}
