/*
 * Sets up the my-study component inside the app factory and answers the events it subscribes to.
 * register stores the component id and subscribes to the logout, continue-study remind,
 * study-center and integral-balance events. afterInit creates the helper singleton, then builds
 * the Dagger data component, initializes DBFlow and picks the backend platform from the
 * environment type, and finally initializes the shared e-learning configs. receiveEvent either
 * starts the continue-study remind flow or forwards the integral balance through a sticky EventBus
 * post. disposeStudyCenterFragment answers the study-center request with a fragment wrapped in a
 * MapScriptable.
 */
package com.nd.hy.android.elearning.mystudy;

import android.content.Context;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.request.config.EleMyStudyUrlPlatform;
import com.nd.hy.android.elearning.mystudy.request.depend.DaggerProEleMyStudyComponent;
import com.nd.hy.android.elearning.mystudy.request.depend.EleMyStudyDataModule;
import com.nd.hy.android.elearning.mystudy.request.depend.EleMyStudyManagerComponent;
import com.nd.hy.android.elearning.mystudy.store.ContinueStudyStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenter4SPlanFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.ContinueStudyRemindActivity;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.data.model.UcOrganizationItem;
import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.LogHandler;
import com.raizlabs.android.dbflow.config.EleMyStudySdkGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EleMyStudyAppHelper extends HermesAppHelper {

    /**
     * Single helper instance; afterInit calls create on it before any other setup step runs.
     */
    private static final EleMyStudyAppHelper INSTANCE = new EleMyStudyAppHelper();

    private static final String   TAG                 = "EleMyStudyAppHelper";
    public static final String    LOG                 = "eleMystudyComponet";
    public static final String    CONTEXT_ID          = "contextId";
    public static final String    EL_STUDY_CENTER_FRAGMENT = "el_study_center_fragment";

    /**
     * 积分余额
     */
    private static final String EVENT_INTEGRAL_AMOUNT = "event_integral_amount";

    /**
     * Stores the component id in AppFactoryConfWrapper first, then registers each event under the
     * same id. Two registration paths are used: AppFactory.registerEvent directly and through
     * getIApfEvent(). The remind and integral action names registered here are the same strings
     * that receiveEvent compares against.
     */
    public static void register(ComponentBase componentBase) {
        AppFactoryConfWrapper.setComponentId(componentBase.getId());
        // 用户退出
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), "uc_on_logout", componentBase.getId(), "uc_on_logout", true);
        // 获取续学X卡页面
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), "show_continue_study_remind_dialog", componentBase.getId(), "show_continue_study_remind_dialog");
        //获取学习中心
        AppFactory.instance().getIApfEvent().registerEvent(AppContextUtil.getContext(), "EVENT_GET_STUDY_CENTER_FRAGMENT", componentBase.getId(), "EVENT_GET_STUDY_CENTER_FRAGMENT", true);
        AppFactory.instance().getIApfEvent().registerEvent(AppContextUtil.getContext(), EVENT_INTEGRAL_AMOUNT, componentBase.getId(), EVENT_INTEGRAL_AMOUNT);
    }

    /**
     * Order matters here: create runs first, then the data component, database and platform setup,
     * then ElearningConfigs. The numbered log lines show how far initialization got if a later
     * step throws.
     */
    public static void afterInit(Context appContext, ProtocolConstant.ENV_TYPE envType, ComponentBase componentBase) {
        LogHandler.w(TAG, "afterInit, 1");
        INSTANCE.create(appContext);
        LogHandler.w(TAG, "afterInit, 2");
        onComponentInit(appContext, envType, componentBase.getId());
        LogHandler.w(TAG, "afterInit, 3");
        initDependComponnent(appContext, envType, componentBase);
        LogHandler.w(TAG, "afterInit, 4");
    }

    public static void onInit(Context appContext, ProtocolConstant.ENV_TYPE envType) {

    }

    public static void componentDestory() {

    }

    /**
     * Dispatches on the action name. Actions that match no branch, including the registered logout
     * event, fall through and do nothing.
     */
    public static void receiveEvent(Context context, String sAction, MapScriptable mapScriptable) {
        if ("event_e_vr_learning_project".equals(sAction)){
            //选项目
            UcOrganizationItem chosenProjectItem = (UcOrganizationItem) mapScriptable.get("e_vr_learning_project");

        } else if ("show_continue_study_remind_dialog".equals(sAction)) {
            showContinueStudyRemindDialog(context);
        } else if(EVENT_INTEGRAL_AMOUNT.equals(sAction)) {
            // amount starts as an empty string, so sendIntegral posts every time, even when the
            // map is null or empty, the key is missing, or the value is not a String. For example,
            // an Integer 5 under my_integral_total is posted as "".
            String amount = "";
            if (mapScriptable != null) {
                if (!mapScriptable.isEmpty()) {
                    if (mapScriptable.containsKey("my_integral_total")) {
                        Object obj = mapScriptable.get("my_integral_total");
                        if (obj instanceof String) {
                            amount = (String) obj;
                        }
                    }
                }
            }
            sendIntegral(amount);
        }
    }

    /**
     * Returns null unless the map is non-null and the action is the study-center request.
     * Otherwise it reads the context id, cast to String, and builds a new
     * EleStudyCenter4SPlanFragment for it.
     */
    public static MapScriptable disposeStudyCenterFragment(String sAction, MapScriptable mapScriptable){
        if (mapScriptable == null) {
            return null;
        }
        if (!"EVENT_GET_STUDY_CENTER_FRAGMENT".equals( sAction ) ) {
            return null;
        }
        String context_id;
        EleStudyCenter4SPlanFragment fragment;
        context_id = (String) mapScriptable.get(CONTEXT_ID);

        fragment = EleStudyCenter4SPlanFragment.newInstance(context_id);
        MapScriptable sendMapScriptable = new MapScriptable();
        // The caller reads the fragment back under EL_STUDY_CENTER_FRAGMENT, so this key must stay
        // in step with whoever consumes the result.
        sendMapScriptable.put(EL_STUDY_CENTER_FRAGMENT, fragment);
        return sendMapScriptable;
    }

    /**
     * Requests continue-study info with argument 0 and delivers the result on the main thread,
     * because the callback may start an activity. The remind screen opens only when the total
     * received stars is 2 or more; a value of 1 or a null result shows nothing.
     */
    private static void showContinueStudyRemindDialog(final Context context) {
        ContinueStudyStore.get()
                .requestContinueStudyInfo(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EleContinueStudyInfo>() {
                    @Override
                    public void call(EleContinueStudyInfo eleContinueStudyInfo) {
                        if ((eleContinueStudyInfo != null) && (eleContinueStudyInfo.getTotalReceiveStar() > 1)) {
                            ContinueStudyRemindActivity.start(context);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Request failures are swallowed, so an error simply means no remind screen is
                    // shown.
                    @Override
                    public void call(Throwable throwable) {
                        //no step
                    }
                });
    }

    /**
     * Posted sticky, so a subscriber that registers after this call still receives the last
     * amount.
     */
    private static void sendIntegral(String amount) {
        EventBus.postEventSticky("event_ele_study_integral_amount", amount);
    }

    private static void initDependComponnent(Context appContext, ProtocolConstant.ENV_TYPE envType, ComponentBase componentBase) {
        ElearningConfigs.init(envType);
    }

    /**
     * Maps the environment type to the URL platform stored statically in EleMyStudyDataModule.
     * PRESSUER_TEST and INTEGRATION share TEST, while FORMAL, FORMAL_B, UNKNOWN and any unlisted
     * value all fall to RELEASE.
     */
    private static void initPlat(ProtocolConstant.ENV_TYPE envType) {

        switch (envType) {
            case PARTY_HOME:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.DYEJIA);
                break;
            case DEV:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.DEV);
                break;
            case TEST:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.TEST);
                break;
            case PRESSUER_TEST:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.TEST);
                break;
            case INTEGRATION:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.TEST);
                break;
            case FORMAL:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.RELEASE);
                break;
            case FORMAL_B:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.RELEASE);
                break;
            case PRE_FORMAL:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.PRE_FORMAL);
                break;
            case AWS:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.AWS);
                break;
            case UNKNOWN:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.RELEASE);
                break;
            default:
                EleMyStudyDataModule.setPLATFORM(EleMyStudyUrlPlatform.RELEASE);
                break;
        }
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void afterCreate() {

    }


    /**
     * Builds the data module with a new UcClient and hands the built component to
     * EleMyStudyManagerComponent.Instance. DBFlow is then initialized, and the platform is set
     * last.
     */
    public static void onComponentInit(Context appContext, ProtocolConstant.ENV_TYPE envType, String componentId) {
        EleMyStudyManagerComponent.Instance.init( DaggerProEleMyStudyComponent.builder()
                .eleMyStudyDataModule(new EleMyStudyDataModule(appContext,new UcClient()))
                .build());
        initDbFlow(appContext);
        initPlat(envType);
    }

    /**
     * Performs the same three steps as the overload above, for callers that have no component id.
     */
    public static void onComponentInit(Context appContext, ProtocolConstant.ENV_TYPE envType) {
        EleMyStudyManagerComponent.Instance.init( DaggerProEleMyStudyComponent.builder()
                .eleMyStudyDataModule(new EleMyStudyDataModule(appContext,new UcClient()))
                .build());
        initDbFlow(appContext);
        initPlat(envType);
    }

    private static void initDbFlow(Context appContext) {
        // FlowManager.init must run before initModule, which registers the generated database
        // holder for this module.
        FlowManager.init(new FlowConfig.Builder(appContext).build());
        FlowManager.initModule(EleMyStudySdkGeneratedDatabaseHolder.class);
        // init rxsupport
        new DbflowBrite();
    }
}
