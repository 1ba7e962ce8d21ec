/*
 * Sets up the training-certification component and turns platform events into posts on the in-app
 * EventBus. onInit runs its steps once until destroy is called: it records the component URL base,
 * starts the search-tag platform, creates the app helper and initializes DBFlow. afterInit stores
 * the mutual-frame flag and subscribes the component to platform events, which then reach
 * receiveEvent and are passed on as EventBus posts. The static fields are shared across the
 * process, and getTrainComponentUrl relies on initPlatform having set the URL base, which is empty
 * before that.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.TrainCertificationAppHelper;
import com.nd.hy.android.e.train.certification.library.view.fragment.ShowChooseCourseHelper;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.search.tag.config.EleSearchTagPlatform;
import com.nd.hy.android.search.tag.config.EleSearchTagPlatformHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.raizlabs.android.dbflow.config.ETrainCertificationGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

public class TrainLaunchUtil {

    /**
     * Stays empty until initPlatform runs, so URLs built earlier have no scheme or config id.
     */
    private static String mComponentUrlBase = "";

    /**
     * Read and written only inside the class-locked onInit and destroy.
     */
    private static boolean sHasInit = false;

    /**
     * Written by afterInit without locking and read through isMutualFrameInit.
     */
    private static boolean sIsMutualFrameInit;

    public static synchronized void onInit(Context context, ComponentBase componentBase) {
        if (sHasInit) {
            return;
        }

        initPlatform(context, componentBase);
        TrainCertificationAppHelper.getInstance().create(context);
        initDBFlow(context);
        // Set only after all three steps succeed, so an exception in any step leaves it false and
        // the next call repeats the whole sequence.
        sHasInit = true;
    }

    /**
     * Not guarded by sHasInit, so each call repeats all the registrations below.
     */
    public static void afterInit(Context context, ComponentBase componentBase, boolean isMutualFrameInit) {
        ElearningConfigs.init(componentBase);

        sIsMutualFrameInit = isMutualFrameInit;

        Log.e("ABC", "培训认证组件 afterInit() 注册系统事件监听");

        // Each registration uses the same string for the event and the receiver name, and
        // receiveEvent matches on that string.
        AppFactory.instance().registerEvent(context, "before_action_event",
                componentBase.getId(),
                "before_action_event", true);

        // 学币/证书解锁结果事件
        AppFactory.instance().registerEvent(context, "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS"
            , componentBase.getId(),
            "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS", true);

        AppFactory.instance().registerEvent(context,
            "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR"
            , componentBase.getId(),
            "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR", true);

        AppFactory.instance().registerEvent(context,
                "uc_on_login_success"
                , componentBase.getId(),
                "uc_on_login_success", true);
        AppFactory.instance().registerEvent(context,
                "uc_on_logout"
                , componentBase.getId(),
                "uc_on_logout", true);


        // 切换培训详情页tab的事件
        AppFactory.instance().registerEvent(context,
                "EVENT_SWITCH_TAB_TO_CTF"
                , componentBase.getId(),
                "EVENT_SWITCH_TAB_TO_CTF", true);

        AppFactory.instance().registerEvent(context,
                "EVENT_SWITCH_TAB_TO_CATALOG"
                , componentBase.getId(),
                "EVENT_SWITCH_TAB_TO_CATALOG", true);

        //   报名   //
        AppFactory.instance().registerEvent(context, "ELENROLL_SHOW_BUY_BTN",
                componentBase.getId(),
                "ELENROLL_SHOW_BUY_BTN", true);

        AppFactory.instance().registerEvent(context, "ELENROLL_IS_SHOW_PAY_INFO",
                componentBase.getId(),
                "ELENROLL_IS_SHOW_PAY_INFO", true);

    }


    public static boolean isMutualFrameInit() {
        return sIsMutualFrameInit;
    }

    private static void initDBFlow(Context context) {

        // FlowManager.init must run before initModule so the generated database holder for this
        // component is added to an initialized manager.
        FlowConfig flowConfig = new FlowConfig.Builder(context).build();
        FlowManager.init(flowConfig);

        // 注册数据库注解生成器
        FlowManager.initModule(ETrainCertificationGeneratedDatabaseHolder.class);
    }

    private static void initPlatform(Context context, ComponentBase componentBase) {
        ProtocolConstant.ENV_TYPE environment = AppFactory.instance().getConfigManager().getEnvironment();

        mComponentUrlBase = "cmp://" + componentBase.getComponentConfigBean().getConfigId() + "/";

        // Passes the configured environment so the search-tag platform uses the same environment
        // as the app.
        EleSearchTagPlatformHelper.onInit(context, new EleSearchTagPlatform.Builder().setEnvironment(environment)
                                                                                                              .build());
        EleSearchTagPlatformHelper.afterInit();

    }

    public static String getComponentUrlBase() {
        return mComponentUrlBase;
    }

    public static String getTrainComponentUrl(String trainId) {
        return TrainLaunchUtil.getComponentUrlBase()
                + "etraincert?egoPageName=ELTrainMainViewController&trainId=" +
                trainId;
    }

    public static void receiveEvent(Context context, String event, MapScriptable data) {
        // Event names are compared ignoring case, and each handled event becomes an EventBus post.
        // Sticky posts are kept for subscribers that register later.
        if ("uc_on_login_success".equalsIgnoreCase(event)) {
            // Posted as sticky so a list screen created after login still sees the refresh
            // request.
            EventBus.postEventSticky("REFRESH_TRAIN_LIST");
        } else if ("uc_on_logout".equalsIgnoreCase(event)) {
            boolean isLogin = true;
            if (data != null) {

                String login = data.get("success").toString();
                isLogin = TextUtils.equals(login, "true");
            }

        } else if ("before_action_event".equalsIgnoreCase(event)) {
            String beforeActionSource = (String) data.get("before_action_source");
            String beforeActionId = (String) data.get("before_action_id");
            // Only resource opens whose source is "trainSource" and whose context is a
            // FragmentActivity go through the choose-course check.
            if ("trainSource".equals(beforeActionSource) && context instanceof FragmentActivity) {
                ShowChooseCourseHelper.onBeforeOpenResourse((FragmentActivity) context, beforeActionId);
            }
        } else if ("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS".equalsIgnoreCase(event)) {
            String type = (String) data.get("ele.coin.certificate.KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE");
            // Only coin or certificate unlocks of type "train" notify the training screens.
            if ("train".equals(type)) {
                EventBus.postEvent("COIN_UNLOCK_SECCESS");
            }
        } else if ("ELENROLL_STATE_CHANGE".equalsIgnoreCase(event)) { //报名状态改变
            EventBus.postEventSticky("REFRESH_TRAIN_LIST");
        } else if ("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR".equalsIgnoreCase(event)) {
        } else if ("EVENT_SWITCH_TAB_TO_CTF".equalsIgnoreCase(event)) {
            MapScriptable scriptable = new MapScriptable();
            // Sends the localized tab title, so the receiver picks the tab whose title matches
            // this string.
            scriptable.put("tabTitle", context.getString(R.string.ele_etc_trin_intro_table_certificate));
            EventBus.postEvent("EVENT_TRAIN_SWITCH_TAB", scriptable);
        } else if ("EVENT_SWITCH_TAB_TO_CATALOG".equalsIgnoreCase(event)) {
            MapScriptable scriptable = new MapScriptable();
            scriptable.put("tabTitle", context.getString(R.string.ele_etc_trin_intro_table_title_course_catalog));
            EventBus.postEvent("EVENT_TRAIN_SWITCH_TAB", scriptable);
        } else if ("ELENROLL_SHOW_BUY_BTN".equalsIgnoreCase(event)) {
            // Forwards the original payload unchanged, as a sticky post.
            EventBus.postEventSticky("ele.train.EVENT_SHOW_CART_MENU", data);
        } else if ("ELENROLL_IS_SHOW_PAY_INFO".equalsIgnoreCase(event)) {
            EventBus.postEventSticky("ele.train.EVENT_IS_SHOW_PAY_INFO", data);
        }
    }

    /**
     * sHasInit is reset, so a later onInit initialises again.
     */
    public static synchronized void destroy() {
        // Tears down the app helper and the search-tag platform; the DBFlow setup, the URL base
        // and the mutual-frame flag are left as they are.
        TrainCertificationAppHelper.getInstance().destroy();
        EleSearchTagPlatformHelper.onDestroy();
        sHasInit = false;
    }

    public static final String KEY_LAZY_INIT_E_TRAIN = "e_train_certification";
}
