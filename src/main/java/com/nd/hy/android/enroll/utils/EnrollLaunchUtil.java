/*
 * Wires the enroll component into an app-factory host: onInit resolves server hosts from
 * configuration (falling back to built-in defaults), builds the dependency component and
 * initialises configs, and afterInit registers the host events. Incoming host events arrive at
 * receiveEvent and go one of three ways: to factories that return a fragment under
 * KEY_RESULT_FRAGMENT, to handlers that commit a fragment into a caller's container, or to sticky
 * EventBus posts that carry an EnrollTargetDate. goPage and getPage turn a PageUri page name into
 * an activity launch or a page wrapper. Two static flags make each init step run at most once
 * while they stay true.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.EnrollRequestInterceptor;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.activity.CaptureActivity;
import com.nd.hy.android.enroll.activity.EnrollActivity;
import com.nd.hy.android.enroll.activity.EnrollTestActivity;
import com.nd.hy.android.enroll.activity.EnrollVoucherRouteActivity;
import com.nd.hy.android.enroll.activity.EnrollmentsActivity;
import com.nd.hy.android.enroll.activity.EnrollmentsVoucherActivity;
import com.nd.hy.android.enroll.client.EnrollPlatform;
import com.nd.hy.android.enroll.depend.DaggerEnrollDataComponent;
import com.nd.hy.android.enroll.depend.EnrollDataManagerComponent;
import com.nd.hy.android.enroll.depend.EnrollDataModule;
import com.nd.hy.android.enroll.depend.EnrollServiceManager;
import com.nd.hy.android.enroll.fragment.EnrollBtnFragment;
import com.nd.hy.android.enroll.fragment.EnrollInfoFragment;
import com.nd.hy.android.enroll.fragment.EnrollInfoNewFragment;
import com.nd.hy.android.enroll.fragment.EnrollNewWholeBtnFragment;
import com.nd.hy.android.enroll.fragment.EnrollSimpleBtnFragment;
import com.nd.hy.android.enroll.fragment.EnrollWholeBtnFragment;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.EnrollTargetDate;
import com.nd.hy.android.enroll.model.EnrollVo;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.uc.client.UcUrlConnectionClient;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Holds only static members, so all state (the init flags and sVoucherH5Url) is shared across
 * every caller in the process.
 */
public class EnrollLaunchUtil {

    private static final String TAG = "EnrollLaunchUtil";
    /**
     * Key under which every fragment-producing handler returns its fragment in the result
     * MapScriptable; the host reads the fragment back from this key.
     */
    public static final String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT";
    public static final String KEY_IS_CADET = "KEY_IS_CADET";
    public static final String ELENROLL_ADD_ENROLL_WHOLE = "ELENROLL_ADD_ENROLL_WHOLE";//添加整行报名控件的block
    /**
     * Unlike ELENROLL_ADD_ENROLL_WHOLE, which commits its fragment into a container, this event
     * hands back an EnrollNewWholeBtnFragment for the caller to place.
     */
    public static final String ELENROLL_GET_NEW_ENROLL_WHOLE = "ELENROLL_GET_NEW_ENROLL_WHOLE";//添加整行报名控件的block
    public static final String ELENROLL_ADD_ENROLL_SIMPLE = "ELENROLL_ADD_ENROLL_SIMPLE";//添加简化版报名控件的block
    public static final String ELENROLL_ADD_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO";//添加显示报名信息控件的block
    public static final String ELENROLL_ADD_ENROLL_INFO_NEW = "ELENROLL_ADD_ENROLL_INFO_NEW";//添加显示报名信息控件的block
    public static final String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";//触发报名组件刷新的block
    /**
     * receiveEvent answers this event only by posting EVENT_NAME_REFRESH_VIEW on the EventBus.
     */
    public static final String ELENROLL_STATE_CHANGE = "ELENROLL_STATE_CHANGE";//触发报名组件刷新的block
    public static final String ELENROLL_REQUESTING = "ELENROLL_REQUESTING";//正在接口请求中
    public static final String ELENROLL_SHOW_BUY_BTN = "ELENROLL_SHOW_BUY_BTN";//显示购买按钮
    public static final String ELENROLL_IS_SHOW_PAY_INFO = "ELENROLL_IS_SHOW_PAY_INFO";//是否展示支付信息相关（减少，是否付款，应付款）
    public static final String ELENROLL_BEFORE_PAY_ENROLL_STATUS = "ELENROLL_BEFORE_PAY_ENROLL_STATUS";

    /**
     * These keys are looked up in onInit with getServerHost under the channel
     * KEY_E_ENROLL_CHANNEL_NAME, and the same channel name is passed to both lazy page delegates.
     */
    public static final String KEY_E_ENROLL_VOUCHER_H5 = "voucher_h5_host";
    public static final String KEY_E_ENROLL_BASE_API = "api";
    public static final String KEY_E_ENROLL_CHANNEL_NAME = "eenroll";
    public static final String KEY_E_ENROLL_BASE_GATEWAY = "gateway";
    public static final String KEY_E_ENROLL_STATISTIC = "statistic";

    /**
     * Page names matched by goPage; PAGE_NAME_TEST is handled separately by getPage.
     */
    public static final String PAGE_NAME_ENROLL = "enroll";
    public static final String PAGE_NAME_VOUCHER_USER_INFO = "voucherUserInfo";
    public static final String PAGE_NAME_VOUCHER = "voucher";
    public static final String PAGE_NAME_ENROLL_INFO = "enrollinfo";
    public static final String PAGE_NAME_SCANNING = "scanning";


    /**
     * Pay-result event; receivePayResult acts on it only when the payload's source component id
     * equals VALUE_ENROLL_COMPONENT_ID.
     */
    public static final String PAYCT_ENENT_PAY_RESULT = "payct_event_pay_result";
    /**
     * Payload keys read by the pay-request and check-status handlers, which take the unit id and
     * target hash code from these rather than from the KEY_ELENROLL_* keys.
     */
    public static final String EL_PAY_KEY_TARGET_HASHCODE="EL_PAY_KEY_TARGET_HASHCODE";
    public static final String EL_PAY_SKU_UNIT_ID="EL_PAY_SKU_UNIT_ID";
    public static final String EVENT_NAME_PAY_REQUEST_SUCCESS="EVENT_NAME_PAY_REQUEST_SUCCESS";
    public static final String EVENT_NAME_PAY_REQUEST_FAIL="EVENT_NAME_PAY_REQUEST_FAIL";
    public static final String EVENT_NAME_CHECK_ENROLL_STATUS="EVENT_NAME_CHECK_ENROLL_STATUS";
    public static final String EVENT_NAME_REFRESH_TARGET_VIEW="EVENT_NAME_REFRESH_TARGET_VIEW";
    public static final String EL_PAY_KEY_TYPE="EL_PAY_TYPE";
    public static final String EL_EVENT_REQUEST_SKU_SUCCESS="EL_EVENT_REQUEST_SKU_SUCCESS";
    public static final String EL_EVENT_REQUEST_SKU_FAILED="EL_EVENT_REQUEST_SKU_FAILED";
    public static final String EL_PAY_EVENT_CHECK_ENROLL_STATUS="EL_PAY_EVENT_CHECK_ENROLL_STATUS";
    public static final String EVENT_NAME_REFRESH_VIEW="EVENT_NAME_REFRESH_VIEW";


    public static final String ELENROLL_GET_ENROLL_BTN = "ELENROLL_GET_ENROLL_BTN";
    /**
     * Payload keys read by the fragment and refresh handlers; the unit id is cast to String and
     * the hash code and container id are unboxed to int, so a missing int key throws when a
     * handler runs.
     */
    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
    public static final String KEY_ELENROLL_STATUS = "KEY_ELENROLL_STATUS";
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
    public static final String KEY_ELENROLL_CONTAINER = "KEY_ELENROLL_CONTAINER";
    public static final String KEY_ELENROLL_CONTAINER_ID = "KEY_ELENROLL_CONTAINER_ID";
    public static final String KEY_ELENROLL_NEED_PAY = "KEY_ELENROLL_NEED_PAY";
    public static final String KEY_ELENROLL_IS_FREE = "KEY_ELENROLL_IS_FREE";
    public static final String KEY_ELENROLL_IS_SHOW_PAY_INFO = "KEY_ELENROLL_IS_SHOW_PAY_INFO";
    public static final String KEY_ELENROLL_IS_SHOW_BUY_BTN = "KEY_ELENROLL_IS_SHOW_BUY_BTN";
    public static final String KEY_ELENROLL_IS_ENROLL_SUCCESS = "KEY_ELENROLL_IS_ENROLL_SUCCESS";


    /**
     * Keys of the per-unit map built by handleEnrollEntranceInfos: the raw status code and its
     * localised text.
     */
    public static final String KEY_ELENROLL_ENROLL_STATUS = "KEY_ELENROLL_ENROLL_STATUS";
    public static final String KEY_ELENROLL_ENROLL_STATUS_STRING = "KEY_ELENROLL_ENROLL_STATUS_STRING";
    public static final String KEY_ELENROLL_ENROLL_FAIL_MESSAGE = "KEY_ELENROLL_ENROLL_FAIL_MESSAGE";

    /**
     * Compared against the payload of PAYCT_ENENT_PAY_RESULT so that pay results for other
     * components are ignored.
     */
    public static final String KEY_SOURCE_COMPONENT_ID = "source_component_id";
    public static final String VALUE_ENROLL_COMPONENT_ID = "com.nd.sdp.component.elearn-enroll";

    /**
     * Set to true only at the end of onInit's guarded block, so later onInit calls return without
     * resolving hosts again.
     */
    @Restore
    private static boolean isOninit = false;
    /**
     * Guards afterInit so events are registered once; registerEvent itself does not check it.
     */
    @Restore
    private static boolean isAfterInit = false;

    /**
     * Used as the default "type" when a payload or PageUri carries none; the pay handlers always
     * pass 0.
     */
    public static final int TYPE_ENROLL = 0;

    public static final int TYPE_APPOINTMENT = 1;

    /**
     * Only getPage recognises this name; goPage returns false for it.
     */
    public static final String PAGE_NAME_TEST = "enrolltest";

    public static final String ELENROLL_GET_ENROLL_ENTRANCE_INFOS = "ELENROLL_GET_ENROLL_ENTRANCE_INFOS";
    /**
     * Payload key for the List<String> of unit ids read by getEnrollEntranceInfos.
     */
    public static final String KEY_ELENROLL_UNIT_IDS = "KEY_ELENROLL_UNIT_IDS";
    public static final String KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT = "KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT";

    /**
     * Fallback hosts that onInit uses when configuration yields an empty value for statistic,
     * gateway or API.
     */
    private static final String DEFAULT_STATISTIC_HOST = "https://stats-host.example";
    private static final String DEFAULT_GATEWAY_HOST = "http://gateway-host.example";
    private static final String DEFAULT_API_HOST = "http://api-host.example";

    /**
     * Filled from configuration in onInit with no fallback, so it stays empty until onInit runs
     * and may stay empty if no host is configured.
     */
    public static String sVoucherH5Url = "";

    /**
     * 初始化
     */
    public synchronized static void onInit(Context context, ComponentBase componentBase, boolean isMock) {
        // The method is synchronized and checks the flag first, so concurrent or repeated calls
        // resolve hosts and build the component only once.
        if (!isOninit) {
            String componentId = componentBase.getId();
            // All three hosts come from the same component id and channel, differing only in the
            // host key.
            String eApiUrl = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_ENROLL_CHANNEL_NAME, KEY_E_ENROLL_BASE_API);
            String gatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_ENROLL_CHANNEL_NAME, KEY_E_ENROLL_BASE_GATEWAY);
            String statisticUrl = EleConfigPropertyUtils.getServerHost(componentId,KEY_E_ENROLL_CHANNEL_NAME, KEY_E_ENROLL_STATISTIC);

            // Stored in a public static field rather than passed to EnrollPlatform, so code that
            // needs the voucher host reads it from here.
            sVoucherH5Url = EleConfigPropertyUtils.getServerHost(componentId,KEY_E_ENROLL_CHANNEL_NAME, KEY_E_ENROLL_VOUCHER_H5);

            // Each empty configured host is replaced by its default, e.g. an empty gateway value
            // becomes DEFAULT_GATEWAY_HOST while a configured API host is kept.
            initEnvironment(
                    context,
                    EnrollStringUtil.isEmpty(eApiUrl) ? DEFAULT_API_HOST : eApiUrl,
                    EnrollStringUtil.isEmpty(gatewayUrl) ? DEFAULT_GATEWAY_HOST : gatewayUrl,
                    EnrollStringUtil.isEmpty(statisticUrl)? DEFAULT_STATISTIC_HOST : statisticUrl
            );

            // Runs after the environment is built; in multi-project mode the sync app key is
            // fetched as well.
            ElearningConfigs.init(componentBase);
            if(EleConfigPropertyUtils.getInstatce().IsMutilProjectMode())
                ElearningConfigs.getSyncAppKey();

            // Set last, so if any earlier step throws, the flag stays false and a later onInit
            // call tries the whole setup again.
            isOninit = true;
        }
    }

    /**
     * Builds a fixed EnrollPlatform and hands it, with a new UcUrlConnectionClient and an
     * EnrollRequestInterceptor, to the Dagger module that initialises EnrollDataManagerComponent.
     */
    private static void initEnvironment(Context context, String eApiUrl, String gatewayUrl,String statisticUrl){
        // The anonymous platform captures the three effectively final parameters, so its URLs
        // cannot change after onInit.
        EnrollPlatform enrollPlatform = new EnrollPlatform(){

            @Override
            public String getAPiUrl() {
                return eApiUrl;
            }

            @Override
            public String getGatewayUrl() {
                return gatewayUrl;
            }

            @Override
            public String getStatisticUrl() {
                return statisticUrl;
            }
        };
        // Each call creates a new Dagger component; the isOninit guard in onInit keeps this to one
        // build.
        EnrollDataManagerComponent.Instance.init(DaggerEnrollDataComponent.builder().
                enrollDataModule(new EnrollDataModule(
                context, enrollPlatform, new UcUrlConnectionClient(), new EnrollRequestInterceptor())).
                build());
    }

    /**
     * 注册事件
     */
    public synchronized static void afterInit(Context context, ComponentBase componentBase) {
        // Same once-only pattern as onInit: synchronized plus a flag set after registration
        // succeeds.
        if (!isAfterInit) {
            registerEvent(componentBase);
            isAfterInit = true;
        }
    }

    /**
     * Public and unguarded, so calling it directly, outside afterInit, registers every event
     * again.
     */
    public static void registerEvent(ComponentBase componentBase) {
        // The context and id come from the component itself; the context passed to afterInit is
        // not used.
        Context context = componentBase.getContext();
        String componentId = componentBase.getId();

        // Each event is registered under its own name as the receiver key, which is the name
        // receiveEvent later switches on.
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_ADD_ENROLL_WHOLE, componentId, ELENROLL_ADD_ENROLL_WHOLE, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_GET_NEW_ENROLL_WHOLE, componentId, ELENROLL_GET_NEW_ENROLL_WHOLE, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_ADD_ENROLL_SIMPLE, componentId, ELENROLL_ADD_ENROLL_SIMPLE, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_ADD_ENROLL_INFO, componentId, ELENROLL_ADD_ENROLL_INFO, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_ADD_ENROLL_INFO_NEW, componentId, ELENROLL_ADD_ENROLL_INFO_NEW, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_ENROLL_REFRESH, componentId, ELENROLL_ENROLL_REFRESH, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, PAYCT_ENENT_PAY_RESULT, componentId, PAYCT_ENENT_PAY_RESULT, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_STATE_CHANGE, componentId, ELENROLL_STATE_CHANGE, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, EL_EVENT_REQUEST_SKU_SUCCESS, componentId, EL_EVENT_REQUEST_SKU_SUCCESS, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, EL_EVENT_REQUEST_SKU_FAILED, componentId, EL_EVENT_REQUEST_SKU_FAILED, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, EL_PAY_EVENT_CHECK_ENROLL_STATUS, componentId, EL_PAY_EVENT_CHECK_ENROLL_STATUS, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_GET_ENROLL_BTN, componentId, ELENROLL_GET_ENROLL_BTN, true);
        AppFactory.instance().getIApfEvent().registerEvent(context, ELENROLL_GET_ENROLL_ENTRANCE_INFOS, componentId, ELENROLL_GET_ENROLL_ENTRANCE_INFOS, true);

        // These two events use string literals with no matching constant; receiveEvent compares
        // against the same literals.
        AppFactory.instance().getIApfEvent().registerEvent(context, "EVENT_NOTIFY_ENROLL_PAY_RESULT", componentId, "EVENT_NOTIFY_ENROLL_PAY_RESULT", true);
        AppFactory.instance().getIApfEvent().registerEvent(context, "EVENT_CHECK_ENROLL_STATUS_BEFORE_PAY", componentId, "EVENT_CHECK_ENROLL_STATUS_BEFORE_PAY", true);
    }

    public static void destroy() {
    }


    /**
     * Dispatches by event name; only the fragment factories and the entrance-info query return a
     * MapScriptable, while every other case, and any unknown name, returns null.
     */
    public static MapScriptable receiveEvent(Context context, String eventName, MapScriptable postParam) {
        switch (eventName) {
            case ELENROLL_ADD_ENROLL_WHOLE: {
                receiveAddWole(postParam);
            }
            break;
            case ELENROLL_ADD_ENROLL_SIMPLE: {
                receiveAddSimple(postParam);
            }
            break;
            case ELENROLL_ENROLL_REFRESH: {
                receiveRefresh(postParam);
            }
            break;
            // The context is passed on so a matching pay result can trigger an enroll state
            // change.
            case PAYCT_ENENT_PAY_RESULT:
                receivePayResult(context,postParam);

                break;
            case ELENROLL_STATE_CHANGE:
                EventBus.postEvent(EVENT_NAME_REFRESH_VIEW);
                break;
            case EL_EVENT_REQUEST_SKU_SUCCESS:
                receivePayRequestSuccess(postParam);
                break;
            case EL_EVENT_REQUEST_SKU_FAILED:
                receivePayRequestFail(postParam);
                break;
            case EL_PAY_EVENT_CHECK_ENROLL_STATUS:
                receiveCheckEnrollStatus(context,postParam);
                break;
            // These cases return directly, so the result map reaches the host instead of falling
            // through to the null return.
            case ELENROLL_ADD_ENROLL_INFO:
                return receiveAddEnrollInfo(postParam);
            case ELENROLL_ADD_ENROLL_INFO_NEW:
                return receiveAddEnrollInfoNew(postParam);
            case ELENROLL_GET_ENROLL_BTN:
                return receiveGetEnrollBtn(postParam);
            case ELENROLL_GET_NEW_ENROLL_WHOLE:
                return getNewEnrollWhole(postParam);
            case ELENROLL_GET_ENROLL_ENTRANCE_INFOS:
                return getEnrollEntranceInfos(postParam);
            // A pay-result notification triggers the same state change as a matching
            // PAYCT_ENENT_PAY_RESULT, but without the source check.
            case "EVENT_NOTIFY_ENROLL_PAY_RESULT":
                TriggerEventUtil.triggerEnrollStateChange(context);
                break;

            case "EVENT_CHECK_ENROLL_STATUS_BEFORE_PAY":
                receiveCheckEnrollStatusBeforePay(context,postParam);
                break;
        }
        return null;
    }

    /**
     * Queries entrance info for a list of unit ids synchronously on the calling thread and returns
     * an empty map when the id list is null or empty.
     */
    private static MapScriptable getEnrollEntranceInfos(MapScriptable postParam) {
        MapScriptable scriptable = new MapScriptable<>();

        // Unchecked cast: the payload must hold a List of Strings under this key, or a
        // ClassCastException is thrown when it is used.
        List<String> unitIds = (List<String>) postParam.get(KEY_ELENROLL_UNIT_IDS);
        if(unitIds == null || unitIds.isEmpty()) return scriptable;

        try {
            // toBlocking().last() waits for the gateway observable to finish and takes its last
            // emission; an observable that completes without emitting raises
            // NoSuchElementException, which is caught below and leaves the result key absent.
            List<EnrollEntranceInfo> enrollEntranceInfos = EnrollServiceManager.INSTANCE.getEnrollGateway().getEnrollEntranceInfoList(unitIds).toBlocking().last();
            scriptable.put(KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT, handleEnrollEntranceInfos(enrollEntranceInfos));
        }catch (NoSuchElementException e){
            // 无数据返回时忽略
        }

        return scriptable;
    }

    /**
     * Converts the gateway list into a map keyed by unit id, each value holding the status code
     * and its text; it returns null for a null or empty list, so the result key is then stored
     * with a null value.
     */
    private static Map<String, Map<String, Object>> handleEnrollEntranceInfos(List<EnrollEntranceInfo> enrollEntranceInfos) {
        if(enrollEntranceInfos == null || enrollEntranceInfos.isEmpty()) return null;

        Map<String, Map<String, Object>> result = new HashMap<>();

        for (EnrollEntranceInfo enrollEntranceInfo : enrollEntranceInfos) {

            EnrollVo enrollVo = enrollEntranceInfo.getEnrollVo();
            // Entries without an EnrollVo have no unit id to key on and are skipped.
            if(enrollVo == null) continue;

            Map<String, Object> enrollMap = new HashMap<>();
            enrollMap.put(KEY_ELENROLL_ENROLL_STATUS_STRING, getEnrollStatusString(enrollEntranceInfo.getStatus()));
            enrollMap.put(KEY_ELENROLL_ENROLL_STATUS, enrollEntranceInfo.getStatus());

            // Keys come from the EnrollVo's unit id, so two entries with the same unit id leave
            // only the later one in the map.
            result.put(enrollVo.getUnitId(), enrollMap);
        }

        return result;
    }

    /**
     * Maps a status code to display text, inserting the shared "enroll" word as a format argument
     * where the string takes one; for example 1 and 2 both give the "enroll at once" text, and any
     * code outside 0 to 9 gives the unknown-status text.
     */
    private static String getEnrollStatusString(int status){
        String enroll = AppContextUtil.getString(R.string.e_enroll_enroll);
        switch (status){

            case 0:
                return AppContextUtil.getString(R.string.e_enroll_unlogin, enroll);
            case 1:
            case 2:
                return AppContextUtil.getString(R.string.e_enroll_enroll_at_once, enroll);
            case 3:
                return AppContextUtil.getString(R.string.e_enroll_will_begin);
            case 4:
                return AppContextUtil.getString(R.string.e_enroll_finish_enroll, enroll);
            case 5:
                return AppContextUtil.getString(R.string.e_enroll_waiting_auditings);
            case 6:
                return AppContextUtil.getString(R.string.e_enroll_waiting_pay);
            case 7:
                return AppContextUtil.getString(R.string.e_enroll_quota_is_full);
            case 8:
                return AppContextUtil.getString(R.string.e_enroll_pending_form);
            case 9:
                return AppContextUtil.getString(R.string.e_enroll_offline_enroll);
            default:
                return AppContextUtil.getString(R.string.e_enroll_unknown_status);
        }
    }

    /**
     * Builds an EnrollNewWholeBtnFragment from the payload and returns it without attaching it to
     * any container.
     */
    private static MapScriptable getNewEnrollWhole(MapScriptable postParam) {
        String unitId = (String) postParam.get(KEY_ELENROLL_UNIT_ID);
        // Casting the payload value to int unboxes it, so a missing target hash code throws a
        // NullPointerException.
        int hashCode = (int) postParam.get(KEY_ELENROLL_TARGET_HASHCODE);
        // An absent "type" means TYPE_ENROLL; a present but non-Integer value would fail the cast.
        int type = postParam.containsKey("type") ? (int) postParam.get("type") : TYPE_ENROLL;

        EnrollNewWholeBtnFragment enrollBtnFragment = new EnrollNewWholeBtnFragment();
        enrollBtnFragment.setUnitId(unitId);
        enrollBtnFragment.setTargetHashCode(hashCode);
        enrollBtnFragment.setType(type);

        MapScriptable scriptable = new MapScriptable<>();
        scriptable.put(KEY_RESULT_FRAGMENT, enrollBtnFragment);
        return scriptable;
    }

    /**
     * Reads every payload value before the null check, so a missing container id still throws even
     * when no activity was supplied.
     */
    private static void receiveAddWole(MapScriptable postParam) {
        String unitId = (String) postParam.get(KEY_ELENROLL_UNIT_ID);
        int hashCode = (int) postParam.get(KEY_ELENROLL_TARGET_HASHCODE);
        FragmentActivity fragmentActivity = (FragmentActivity) postParam.get(KEY_ELENROLL_CONTAINER);
        int containerId = (int) postParam.get(KEY_ELENROLL_CONTAINER_ID);
        int type = postParam.containsKey("type") ? (int) postParam.get("type") : TYPE_ENROLL;

        // With no activity the event does nothing and nothing is returned to the caller.
        if (fragmentActivity != null) {
            EnrollWholeBtnFragment enrollBtnFragment = new EnrollWholeBtnFragment();
            enrollBtnFragment.setUnitId(unitId);
            enrollBtnFragment.setTargetHashCode(hashCode);
            enrollBtnFragment.setType(type);

            FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
            // replace removes any fragment already in the container, so repeated events leave a
            // single button fragment in it.
            fragmentTransaction.replace(containerId, enrollBtnFragment);
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state, but the replacement may then be missing after the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private static void receiveAddSimple(MapScriptable postParam) {
        String unitId = (String) postParam.get(KEY_ELENROLL_UNIT_ID);
        int hashCode = (int) postParam.get(KEY_ELENROLL_TARGET_HASHCODE);
        FragmentActivity fragmentActivity = (FragmentActivity) postParam.get(KEY_ELENROLL_CONTAINER);
        int containerId = (int) postParam.get(KEY_ELENROLL_CONTAINER_ID);
        // Uses a literal equal to KEY_IS_CADET; an absent flag means false.
        boolean isCadet = postParam.containsKey("KEY_IS_CADET") ? (boolean) postParam.get("KEY_IS_CADET") : false;
        int type = postParam.containsKey("type") ? (int) postParam.get("type") : TYPE_ENROLL;

        if (fragmentActivity != null) {
            EnrollSimpleBtnFragment enrollBtnFragment = new EnrollSimpleBtnFragment();
            enrollBtnFragment.setUnitId(unitId);
            enrollBtnFragment.setTargetHashCode(hashCode);
            enrollBtnFragment.setType(type);
            enrollBtnFragment.setIsCadet(isCadet);

            FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(containerId, enrollBtnFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same payload contract as getNewEnrollWhole, but returns an EnrollInfoFragment.
     */
    private static MapScriptable receiveAddEnrollInfo(MapScriptable postParam) {
        String unitId = (String) postParam.get(KEY_ELENROLL_UNIT_ID);
        int hashCode = (int) postParam.get(KEY_ELENROLL_TARGET_HASHCODE);
        int type = postParam.containsKey("type") ? (int) postParam.get("type") : TYPE_ENROLL;

        EnrollInfoFragment enrollInfoFragment = new EnrollInfoFragment();
        enrollInfoFragment.setUnitId(unitId);
        enrollInfoFragment.setTargetHashCode(hashCode);
        enrollInfoFragment.setType(type);

        MapScriptable scriptable = new MapScriptable<>();
        scriptable.put(KEY_RESULT_FRAGMENT, enrollInfoFragment);
        return scriptable;
    }

    /**
     * Identical to receiveAddEnrollInfo except that the returned fragment is an
     * EnrollInfoNewFragment.
     */
    private static MapScriptable receiveAddEnrollInfoNew(MapScriptable postParam) {
        String unitId = (String) postParam.get(KEY_ELENROLL_UNIT_ID);
        int hashCode = (int) postParam.get(KEY_ELENROLL_TARGET_HASHCODE);
        int type = postParam.containsKey("type") ? (int) postParam.get("type") : TYPE_ENROLL;

        EnrollInfoNewFragment enrollInfoFragment = new EnrollInfoNewFragment();
        enrollInfoFragment.setUnitId(unitId);
        enrollInfoFragment.setTargetHashCode(hashCode);
        enrollInfoFragment.setType(type);

        MapScriptable scriptable = new MapScriptable<>();
        scriptable.put(KEY_RESULT_FRAGMENT, enrollInfoFragment);
        return scriptable;
    }

    /**
     * Returns an EnrollBtnFragment for the caller to place; unlike the ADD events it needs no
     * activity or container id.
     */
    private static MapScriptable receiveGetEnrollBtn(MapScriptable postParam){
        String unitId = (String) postParam.get(KEY_ELENROLL_UNIT_ID);
        int targetHashCode = (int) postParam.get(KEY_ELENROLL_TARGET_HASHCODE);
        int type = postParam.containsKey("type") ? (int) postParam.get("type") : TYPE_ENROLL;

        EnrollBtnFragment fragment = new EnrollBtnFragment();
        fragment.setUnitId(unitId);
        fragment.setTargetHashCode(targetHashCode);
        fragment.setType(type);

        MapScriptable scriptable = new MapScriptable<>();
        scriptable.put(KEY_RESULT_FRAGMENT, fragment);
        return scriptable;
    }

    /**
     * Repackages the payload as an EnrollTargetDate and posts it sticky, so subscribers that
     * register after the post still receive the latest refresh.
     */
    private static void receiveRefresh(MapScriptable postParam) {
        String unitId = (String) postParam.get(KEY_ELENROLL_UNIT_ID);
        int hashCode = (int) postParam.get(KEY_ELENROLL_TARGET_HASHCODE);
        int type = postParam.containsKey("type") ? (int) postParam.get("type") : TYPE_ENROLL;
        boolean isCadet = postParam.containsKey("KEY_IS_CADET") ? (boolean) postParam.get("KEY_IS_CADET") : false;

        // The fourth argument, used elsewhere for the pay type, is null for a plain refresh.
        EnrollTargetDate enrollTargetDate = new EnrollTargetDate(unitId, hashCode, type,null);
        enrollTargetDate.setCadet(isCadet);
        EventBus.postEventSticky(EnrollLaunchUtil.EVENT_NAME_REFRESH_TARGET_VIEW, enrollTargetDate);
    }

    private static void receivePayResult(Context context,MapScriptable postParam) {
        //支付相关
        if(!postParam.containsKey(KEY_SOURCE_COMPONENT_ID)) return;
        if(((String) postParam.get(KEY_SOURCE_COMPONENT_ID)).equals(VALUE_ENROLL_COMPONENT_ID))
            TriggerEventUtil.triggerEnrollStateChange(context);
    }

    /**
     * Reads the pay-specific keys and posts a sticky success event; the type is fixed at 0 because
     * the pay payload carries none.
     */
    private static void receivePayRequestSuccess(MapScriptable postParam) {
        //支付相关
        String unitId = (String) postParam.get(EL_PAY_SKU_UNIT_ID);
        int hashCode = (int) postParam.get(EL_PAY_KEY_TARGET_HASHCODE);
        EventBus.postEventSticky(EnrollLaunchUtil.EVENT_NAME_PAY_REQUEST_SUCCESS, new EnrollTargetDate(unitId, hashCode, 0,null));
    }

    /**
     * Mirrors receivePayRequestSuccess but posts EVENT_NAME_PAY_REQUEST_FAIL.
     */
    private static void receivePayRequestFail(MapScriptable postParam) {
        //支付方案获取失败
        String unitId = (String) postParam.get(EL_PAY_SKU_UNIT_ID);
        int hashCode = (int) postParam.get(EL_PAY_KEY_TARGET_HASHCODE);
        EventBus.postEventSticky(EnrollLaunchUtil.EVENT_NAME_PAY_REQUEST_FAIL, new EnrollTargetDate(unitId, hashCode, 0,null));
    }

    /**
     * Posts a sticky EVENT_NAME_CHECK_ENROLL_STATUS carrying the unit, hash code and pay type.
     */
    private static void receiveCheckEnrollStatus(Context context,MapScriptable postParam) {
        String unitId = (String) postParam.get(EL_PAY_SKU_UNIT_ID);
        int hashCode = (int) postParam.get(EL_PAY_KEY_TARGET_HASHCODE);
        // An absent pay type becomes an empty string, not null.
        String payType = postParam.containsKey(EL_PAY_KEY_TYPE)?(String) postParam.get(EL_PAY_KEY_TYPE):"";
        EventBus.postEventSticky(EVENT_NAME_CHECK_ENROLL_STATUS, new EnrollTargetDate(unitId, hashCode, 0,payType));

    }

    /**
     * Posts the same EVENT_NAME_CHECK_ENROLL_STATUS as receiveCheckEnrollStatus, but reads the
     * unit id from "unit_id" and leaves every other field of the target at its default.
     */
    private static void receiveCheckEnrollStatusBeforePay(Context context, MapScriptable postParam){
        String unitId = (String)postParam.get("unit_id");
        EnrollTargetDate targetDate = new EnrollTargetDate();
        targetDate.setUnitId(unitId);
        EventBus.postEventSticky(EVENT_NAME_CHECK_ENROLL_STATUS, targetDate );
    }

    /**
     * Returns true when the page name matched one of the five handled names, even if the handler
     * later bails out, such as on a bad user id; any other name returns false so the host can try
     * elsewhere.
     */
    public static boolean goPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        if (pageName.equals(PAGE_NAME_ENROLL)) {
            goEnrollPage(context, pageUri);
        } else if (pageName.equals(PAGE_NAME_ENROLL_INFO)) {
            // The enroll-info page opens the same EnrollActivity as the enroll page, only in
            // show-only mode.
            goEnrollPage(context, pageUri,true);
        } else if (pageName.equals(PAGE_NAME_VOUCHER_USER_INFO)){
            goVoucherUserInfo(context,pageUri);
        } else if (pageName.equals(PAGE_NAME_VOUCHER)) {
            goVoucher(context,pageUri);
        } else if (pageName.equals(PAGE_NAME_SCANNING)) {
            goScanning(context,pageUri);
        }else{
            return false;
        }
        return true;
    }

    /**
     * Passes the decoded unit id straight to CaptureActivity, with no check for a missing value.
     */
    private static void goScanning(Context context, PageUri pageUri) {
        String unitId = pageUri.getParamHaveURLDecoder("unit_id");
        CaptureActivity.launch(context,unitId);
    }


    /**
     * A missing or non-numeric user_id makes Long.valueOf throw NumberFormatException, so the
     * error is logged and no activity starts.
     */
    private static void goVoucher(Context context,PageUri pageUri){
        String unitId = pageUri.getParamHaveURLDecoder("unit_id");
        long userId ;
        try {
            userId = Long.valueOf(pageUri.getParamHaveURLDecoder("user_id"));
        }catch (NumberFormatException e){
            Log.e(TAG,e.toString());
            return;
        }
        EnrollVoucherRouteActivity.launch(context, unitId, userId);
    }

    /**
     * Same parsing rule as goVoucher, but launches EnrollmentsVoucherActivity.
     */
    private static void goVoucherUserInfo(Context context,PageUri uri){
        String unitId = uri.getParamHaveURLDecoder("unit_id");
        long userId ;
        try {
            userId = Long.valueOf(uri.getParamHaveURLDecoder("user_id"));
        }catch (NumberFormatException e){
            Log.e(TAG,e.toString());
            return;
        }
        EnrollmentsVoucherActivity.launch(context,unitId,userId);
    }





    /**
     * Only the test page yields a wrapper, naming EnrollTestActivity with an empty Intent; any
     * other name returns null.
     */
    public static PageWrapper getPage(Context context, PageUri uri, ComponentBase component) {
        String pageName = uri.getPageName();
        PageWrapper pageWrapper = null;
        if (pageName.equals(PAGE_NAME_TEST)) {
            pageWrapper = new PageWrapper(EnrollTestActivity.class.getName(), uri);
            Intent intent = new Intent();
            pageWrapper.setIntent(intent);
        }

        return pageWrapper;
    }

    /**
     * Both delegates are bound to the enroll channel name, the same channel used for host lookup
     * in onInit.
     */
    public static RxPageDelegate getLazyActivityDelegate(Object subscriber, ICallback<Bundle> iCallback){
        return new LazyActivityPageDelegate(subscriber, iCallback, KEY_E_ENROLL_CHANNEL_NAME);
    }

    public static RxPageDelegate getLazyFragmentPageDelegate(Object subscriber, ICallback<Bundle> iCallback){
        return new LazyFragmentPageDelegate(subscriber, iCallback, KEY_E_ENROLL_CHANNEL_NAME);
    }

    /**
     * The plain enroll page is the interactive variant, so show-only is false.
     */
    private static void goEnrollPage(Context context, PageUri pageUri){
        goEnrollPage(context,  pageUri, false);
    }

    /**
     * Reads unit_id and type from the URI and starts EnrollActivity with them.
     */
    private static void goEnrollPage(Context context, PageUri pageUri,boolean ischowOnly) {

        String unitId = pageUri.getParamHaveURLDecoder("unit_id");
        int type;
        try {
            // Any parse failure, such as a missing type or a value like "abc", falls back to type
            // 0 rather than aborting the launch.
            type = Integer.valueOf(pageUri.getParamHaveURLDecoder("type"));
        } catch (Exception e) {
            type = 0;
        }

        startEnrollActivity(context, unitId, ischowOnly, type);
    }

    /**
     * 启动报名页
     */
    public static void startEnrollActivity(Context context, String unitId, boolean isJustShow) {
        // Defaults the type to 0, the same value as TYPE_ENROLL.
        startEnrollActivity(context, unitId,isJustShow,0);
    }
    public static void startEnrollActivity(Context context, String unitId, boolean isJustShow,int type) {
        // The extras are built by getEnrollIntent, so the activity receives unit_id, is_just_show
        // and type.
        context.startActivity(getEnrollIntent(new Intent(context, EnrollActivity.class), unitId, isJustShow,type));
    }

    /**
     * 启动报项目我的报名
     */
    public static void startEnrollmentActivity(Context context, String unitId) {
        // Only the unit id is passed; no type or show-only flag is set for this activity.
        context.startActivity(getEnrollmentIntent(new Intent(context, EnrollmentsActivity.class), unitId));
    }
    /**
     * Bundle keys match the PageUri parameter names "unit_id" and "type", plus "is_just_show" for
     * show-only mode.
     */
    private static Intent getEnrollIntent(Intent intent, String unitId, boolean isJustShow,int type) {
        Bundle bundle = new Bundle();
        bundle.putString("unit_id", unitId);
        bundle.putBoolean("is_just_show", isJustShow);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        return intent;
    }

    private static Intent getEnrollmentIntent(Intent intent, String unitId) {
        Bundle bundle = new Bundle();
        bundle.putString("unit_id", unitId);
        intent.putExtras(bundle);
        return intent;
    }



}
