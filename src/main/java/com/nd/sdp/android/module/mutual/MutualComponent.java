/*
 * Serves as the app-factory component for the e-learning module: it boots shared configuration,
 * resolves page requests, routes incoming events and forwards badge calls to channel helpers.
 * onInit stores the instance statically, initialises channels, runs the one-time static init
 * (old-channel hook, configs, a platform whose hosts are read from service configuration on
 * demand, the search flag) and registers a readiness stream. afterInit registers event names.
 * receiveEvent handles events locally, fans them out to the old helper and every channel helper,
 * and reposts many on EventBus. Unknown page names go to ChannelFactory helpers in map order.
 */
package com.nd.sdp.android.module.mutual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.IChannelHelper;
import com.nd.sdp.android.module.mutual.common.IELBadget;
import com.nd.sdp.android.module.mutual.common.MutualChannel;
import com.nd.sdp.android.module.mutual.common.OldElearningIChannelHelper;
import com.nd.sdp.android.module.mutual.manager.api.IPlatform;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.util.AppLazyUtil;
import com.nd.sdp.android.module.mutual.view.base.webview.EleWebviewActivity;
import com.nd.sdp.android.module.mutual.view.study.EleStudyActivity;
import com.nd.sdp.android.module.mutual.view.study.EleStudyMainFragment;
import com.nd.sdp.android.module.mutual.view.test.ElWebTestActivity;
import com.nd.sdp.android.module.mutual.view.test.TestTabSwitchFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 职责说明
 * <lo>
 * <lu>跨组件跳转</lu>
 * </lo>
 */
public class MutualComponent extends ComponentBase implements IBadget {
    /* app factory component 相关处理。开发者一般不用关注，除非接口调整 */
    private static final String TAG = "MutualComponent";
    public static final String URI = "cmp://com.nd.hy.elearning/";
    /**
     * Id under which getHost looks up the service bean that holds the base-URL hosts.
     */
    private static final String COMPONENT_ID = "com.nd.hy.elearning";
    /**
     * The running instance, kept statically so static helpers such as mutualonInit and
     * setSearchBtnStatus can reach the component's properties.
     */
    private static ComponentBase sMutualComponent;


    /**
     * 定义一个指定跳转的 PageName
     */
    public static final String MUTUAL_COMPONENT_ELEARNING = "main";
    /**
     * goPage treats main and forcestudy alike and adds webview, while getPage resolves main,
     * forcestudy, test and mainFragment itself.
     */
    public static final String MUTUAL_COMPONENT_COMPULSORY_STUDY = "forcestudy";
    public static final String MUTUAL_COMPONENT_ELEARNING_FRAGMENT = "mainFragment";
    public static final String MUTUAL_COMPONENT_TEST = "test";
    public static final String MUTUAL_COMPONENT_WEBVIEW = "webview";

    //基础服务地址
    /** 线上基础服务地址 */
    private static final String DEFAULT_BASEURL = "https://elearning-gateway.example";
    private static final String DEFAULT_OLDBASEURL = "https://api.example";
    private static final String DEFAULT_TAGBASEURL = "https://tag-service.example";
    private static final String DEFAULT_RECOMMENDBASEURL = "https://recommend-service.example";
    private static final String DEFAULT_AUXO_RECOMMEND_GATEWAY_BASEURL = "https://recommend-gateway.example";
    private static final String DEFAULT_COMMUNITY_BASE_URL = "https://learning-community-gateway.example";


    /**
     * Key in the properties of the subscription callback event; handleMutualReceive reads it as a
     * boolean and treats a missing key or null properties as false.
     */
    public static final String RECEIVE_SUBSCRIBE_KEY_STATE = "state";

    /* hy receive and send 目标名字: hy开发者需要将 eventName 配置为下方列出的 eventName */

    /**
     * 新学习中心接收事件,关注接口
     */
    public static final String RECEIVE_SUBSCRIBE_EVENT_UPDATE_DOT = "ele_subscription_state_callback";
    public static final String SEND_SUBSCRIBE_EVENT_UPDATE_DOT = "ele_subscription_state";

    /* eb 目标名字 */
    public static final String EVENT_NAME_SUBSCRIBE_UPDATE_DOT = "EVENT_NAME_SUBSCRIBE_UPDATE_DOT";
    /**
     * Channel load events registered in afterInit and reposted by receiveEvent as sticky EventBus
     * events carrying the raw properties.
     */
    public static final String EVENT_CHANNEL_LOAD = "CHANNEL_LOAD";
    public static final String EVENT_CHANNEL_MINI_LOAD = "CHANNEL_MINI_LOAD";

    /**
     * Login and logout events from the user center; afterInit registers them on old app-factory
     * versions and handleMutualReceive reacts to them by name.
     */
    private static final String UC_LOGIN_SUCCESS = "uc_on_login_success";
    private static final String UC_LOGOUT_SUCCESS = "uc_on_logout";

    public static final String CLOSE_MY_INTEREST_FRAGMENT = "onEleRnCloseInterest";
    /**
     * getPage writes this key with the activity value into the page parameters whenever it is
     * absent or empty, leaving any other value as given.
     */
    private static final String PAGE_TYPE_KEY = "page_type_key";
    private static final String PAGE_TYPE_VALUE_ACTIVITY = "activity";
    /**
     * Guard for init(); set only after mutualonInit returns, so an exception thrown during it
     * leaves the flag false and a later call runs the whole sequence again.
     */
    private static boolean sHasInit = false;
    /**
     * Compared against the biz_code of EVENT_APP_UPDATE_DATA rather than an event name, though
     * afterInit also registers it as one.
     */
    public static final String USER_ROLE_CHANGE = "USERINFO_ROLE_SWITCH_EVENT";
    public static final String NOTIFY_APP_KEY_CHANGE = "notifyAppKeyChange";
    public static final String EVENT_APP_UPDATE_DATA = "EVENT_APP_UPDATE_DATA";

    @Override
    public void onInit() {
        // The context helper is filled and marked ready first, because mutualonInit and the
        // channel hooks read AppContextUtil.getContext().
        AppContextUtil.init(AppContextUtils.getContext());
        AppContextUtil.setIsReady(true);
        // Must be stored before init() runs, since the static init path reads sMutualComponent.
        sMutualComponent = this;
        MutualChannel.initChannels(AppContextUtils.getContext());

        //init oncreate
        init();
        //init 延迟组件数据。比如封装部分app factory能力。
        initLazy();
    }


    private void initLazy() {
        // Registers the readiness stream with the lazy-init manager under the key "mutual".
        LazyInitManager.putReadyObservable("mutual", ready());
    }

    /**
     * Synchronized together with the sHasInit check, so repeated or concurrent calls from onInit
     * or elsewhere complete mutualonInit at most once.
     */
    public static synchronized void init() {
        if (sHasInit) {
            return;
        }
        mutualonInit();
        sHasInit = true;

    }

    /**
     * Installs a platform whose getters look up the host on every call rather than once, so each
     * reads the current service configuration, and a missing or empty entry surfaces as a
     * RuntimeException from checkHost in the caller.
     */
    private static void setPlatfrom() {
        Config.PLATFORM = new IPlatform() {
            @Override
            public String getBaseUrl() {
                return getHost("elearning2_gateway");
            }

            @Override
            public String getOldBaseUrl() {
                return getHost("elearning2_net");
            }

            @Override
            public String getTagBaseUrl() {
                return getHost("e_rn_tag_host");
            }

            @Override
            public String getRecommendBaseUrl() {
                return getHost("erec_course_host");
            }

            @Override
            public String getErecommendBaseUrl() {
                return getHost("erecommend_gateway_host");
            }

            @Override
            public String getCommunityBaseUrl() {
                return getHost("community_gateway");
            }
        };
    }

    public static void mutualonInit() {
        // The old e-learning helper is optional; when ChannelFactory returns none its init hook is
        // skipped. ElearningConfigs.init is called here and again in afterInit.
        OldElearningIChannelHelper helper = ChannelFactory.getOldElearningChannelHelper();
        if (helper != null) {
            helper.onInitChannel(AppContextUtil.getContext(), sMutualComponent);
        }
        ElearningConfigs.init(sMutualComponent);
        setPlatfrom();
        setSearchBtnStatus();
    }

    /**
     *  组件ready观追踪;
     * @return 返回不是null 表示初始化好了。
     */
    public static Observable<Boolean> ready() {
        // defer builds just(true) only on subscription, so each subscriber gets a single true
        // followed by completion, subscribed on the io scheduler and observed on the main thread.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 是否展示搜索按钮
     */
    private static void setSearchBtnStatus() {
        // The elearning_search property decides the flag, defaulting to showing the button when it
        // is not configured.
        Config.sShowSearchBtn = sMutualComponent.getPropertyBoo("elearning_search", true);
    }

    /**
     * 组件初始化完成之后调用。用于配置 eventName
     */
    @Override
    public void afterInit() {
        super.afterInit();
        Log.i(TAG, "afterInit");
        //如果正常情况 elearning 开发者不配置 appkey 也能正常使用
        //如果需要切换目标 appkey 请查看 ElearningConfigs 中的 api
        ElearningConfigs.init(this);
        //接收方式
        if (AppLazyUtil.isOldVersionAppFac()) {
            // Only old app-factory versions need these registrations; each maps an event name to a
            // method of the same name on this component, while newer versions get the name from
            // the context in receiveEvent.
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), UC_LOGIN_SUCCESS, getId(), UC_LOGIN_SUCCESS,
                    true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), UC_LOGOUT_SUCCESS, getId(), UC_LOGOUT_SUCCESS,
                    true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), "mutual_location", getId(),
                    "mutual_location", true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), RECEIVE_SUBSCRIBE_EVENT_UPDATE_DOT,
                    getId(), RECEIVE_SUBSCRIBE_EVENT_UPDATE_DOT, true);
            AppFactory.instance().registerEvent(AppContextUtil.getContext(), CLOSE_MY_INTEREST_FRAGMENT, getId(),
                    CLOSE_MY_INTEREST_FRAGMENT, true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), EVENT_APP_UPDATE_DATA, getId(),
                    EVENT_APP_UPDATE_DATA, true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), USER_ROLE_CHANGE, getId(), USER_ROLE_CHANGE,
                    true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), NOTIFY_APP_KEY_CHANGE, getId(), NOTIFY_APP_KEY_CHANGE,
                    true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), EVENT_CHANNEL_LOAD, getId(),
                    EVENT_CHANNEL_LOAD, true);
            AppFactory.instance().registerEvent(AppContextUtils.getContext(), EVENT_CHANNEL_MINI_LOAD, getId(),
                    EVENT_CHANNEL_MINI_LOAD, true);
        }

        Log.i(TAG, "sAppKey=" + ElearningConfigs.getAppKey());
        // The old helper's after-init hook runs only after the event names above are registered.
        OldElearningIChannelHelper helper = ChannelFactory.getOldElearningChannelHelper();
        if (helper != null) {
            helper.afterInitChannel(AppContextUtil.getContext(), this);
        }

        // Registered on every app-factory version, with false for the last flag unlike the
        // registrations above; receiveEvent reposts it on EventBus with its properties.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "EL_MUTUAL_SWITCH_TAB", getId(),
                "EL_MUTUAL_SWITCH_TAB", false);
    }

    @Override
    public void onDestroy() {
        // Only the old helper's channel is torn down here; helpers in the channel map get no call.
        OldElearningIChannelHelper helper = ChannelFactory.getOldElearningChannelHelper();
        if (helper != null) {
            helper.onDestroyChannel();
        }
    }

    /**
     * 跳转到指定页面
     *
     * @param context
     * @param page
     */
    @Override
    public void goPage(Context context, PageUri page) {
        // pageName is dereferenced directly, so the page must carry a name.
        String pageName = page.getPageName();
        // Both main and forcestudy open EleStudyActivity with a back button and record the
        // compulsory-study page type in Config.
        if (pageName.equals(MUTUAL_COMPONENT_ELEARNING) || pageName.equals(
                MUTUAL_COMPONENT_COMPULSORY_STUDY)) {
            Intent intent = new Intent(context, EleStudyActivity.class);
            Config.sPageType = MUTUAL_COMPONENT_COMPULSORY_STUDY;
            intent.putExtra("is_show_back", true);
            // channelRole stays true unless the URI explicitly says "false"; see
            // getParamChannelRole.
            intent.putExtra("channelRole", getParamChannelRole(page.getParam()));

            // The optional tab parameter is URL-decoded and passed on only when non-empty.
            String tab = page.getParamHaveURLDecoder("tab");
            if (!TextUtils.isEmpty(tab)) {
                intent.putExtra("tab", tab);
            }
            context.startActivity(intent);
            return;
        } else if (pageName.equals(MUTUAL_COMPONENT_WEBVIEW)) {
            Intent intent = new Intent(context, EleWebviewActivity.class);
            Config.sPageType = MUTUAL_COMPONENT_WEBVIEW;

            // The decoded load_url and title go into a Bundle under the same keys for the web view
            // activity.
            String url = page.getParamHaveURLDecoder("load_url");
            String title = page.getParamHaveURLDecoder("title");
            Bundle bundle = new Bundle();
            bundle.putSerializable("load_url", url);
            bundle.putSerializable("title", title);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            //兼容初始化的老代码，配置policy，在mutual模块里指定mutual的tab
            if (page.getPageUrl().startsWith("cmp://com.nd.hy.elearning/emylearn?type=")) {
                page.getParam().put("policy", "mutual");
            }

            // Helpers are tried in the map's iteration order and the first whose goPage returns
            // true ends the search; a helper that throws is logged and skipped.
            Map<String, IChannelHelper> map = ChannelFactory.getChannelMap();
            if (map != null) {
                for (IChannelHelper channelHelper : map.values()) {
                    if (channelHelper != null) {
                        try {
                            if (channelHelper.goPage(context, page)) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Reached only when no map helper claimed the page; the old helper, when present, gets
            // it last and its result is not checked.
            OldElearningIChannelHelper helper = ChannelFactory.getOldElearningChannelHelper();
            if(helper != null){
                helper.goPage(context,page);
            }
        }
    }

    /**
     * 是否有频道
     *
     * @param param
     * @return
     */
    private boolean getParamChannelRole(Map<String, String> param) {
        // True when there are no params or channelRole is anything but "false" in any case:
        // missing gives true, "False" gives false, "yes" gives true.
        boolean hasChannelRole = param == null || !"false".equalsIgnoreCase(param.get("channelRole"));
        Logger.i(TAG, "getParamChannelRole()--> hasChannelRole=" + hasChannelRole);
        return hasChannelRole;
    }


    /**
     * 获取目标 activity 的 Class
     * 此目的主要是方便 app 层面的特定的 activity 的 theme 设置。
     *
     * @param context
     * @param page
     * @return
     */
    @Override
    public PageWrapper getPage(Context context, PageUri page) {
        // Defaults page_type_key to activity before resolving, both when the parameter map is
        // missing and when the value is empty.
        if (page.getParam() == null) {
            Map<String, String> param = new HashMap<>();
            param.put(PAGE_TYPE_KEY, PAGE_TYPE_VALUE_ACTIVITY);
            page.setParam(param);
        } else {
            if (TextUtils.isEmpty(page.getParam().get(PAGE_TYPE_KEY))) {
                page.getParam().put(PAGE_TYPE_KEY, PAGE_TYPE_VALUE_ACTIVITY);
            }
        }
        String pageType = page.getPageName();

        // Four names resolve locally; main, forcestudy and test also record Config.sPageType,
        // mainFragment does not.
        if (MUTUAL_COMPONENT_ELEARNING.equals(pageType)) {
            Config.sPageType = MUTUAL_COMPONENT_ELEARNING;
            return new PageWrapper(EleStudyActivity.class.getName(), page);
        } else if (MUTUAL_COMPONENT_COMPULSORY_STUDY.equals(pageType)) {
            Config.sPageType = MUTUAL_COMPONENT_COMPULSORY_STUDY;
            // forcestudy also refreshes the current product from the ele_product_enum component
            // setting, empty when unset.
            AppFactoryConfWrapper.sCurrentProduct = AppFactoryConfWrapper.readComponentConfigValue("ele_product_enum", "");
            return new PageWrapper(EleStudyActivity.class.getName(), page);
        } else if (MUTUAL_COMPONENT_TEST.equals(pageType)) {
            Config.sPageType = MUTUAL_COMPONENT_TEST;
            return new PageWrapper(ElWebTestActivity.class.getName(), page);
        } else if (MUTUAL_COMPONENT_ELEARNING_FRAGMENT.equals(pageType)) {
            return new PageWrapper(EleStudyMainFragment.class.getName(), page);
        }

        // Other names go to the channel helpers in map order; the first non-null wrapper wins,
        // exceptions are logged and skipped, and null means no helper knows the page.
        Map<String, IChannelHelper> map = ChannelFactory.getChannelMap();
        if (map != null) {
            for (IChannelHelper channelHelper : map.values()) {
                if (channelHelper != null) {
                    try {
                        PageWrapper wrapper = channelHelper.getPage(context, page);
                        if (wrapper != null) {
                            return wrapper;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 接收跳转参数值
     *
     * @param context
     * @param eventName
     * @param properties
     * @return
     */
    @Override
    public MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable properties) {
        // On newer app-factory versions the incoming name is replaced by the one AppLazyUtil reads
        // from the context; older versions rely on the name-to-method pairs registered in
        // afterInit.
        if (!AppLazyUtil.isOldVersionAppFac()) {
            eventName = AppLazyUtil.getEventName(context);
        }
        Log.i(TAG, "receiveEvent,method=" + eventName);
        // Local handling runs first, then the old helper, then every channel helper; unlike
        // goPage, no helper can stop the dispatch, and a throwing helper is logged and skipped.
        handleMutualReceive(eventName, properties);
        OldElearningIChannelHelper helper = ChannelFactory.getOldElearningChannelHelper();
        if(helper != null){
            helper.dispatchChannelEvent(getContext(),eventName,properties);
        }
        Map<String, IChannelHelper> map = ChannelFactory.getChannelMap();
        if (map != null) {
            for (IChannelHelper channelHelper : map.values()) {
                if (channelHelper != null) {
                    try {
                        channelHelper.dispatchChannelEvent(getContext(), eventName, properties);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Event names are compared ignoring case here and in handleMutualReceive, except
        // EL_MUTUAL_SWITCH_TAB, which must match exactly.
        if (CLOSE_MY_INTEREST_FRAGMENT.equalsIgnoreCase(eventName)) {
            EventBus.postEvent("ele_mf_close_my_interest_fragment");
        } else if (EVENT_APP_UPDATE_DATA.equalsIgnoreCase(eventName)) {
            String bizCode = (String) properties.get("biz_code");
            Log.i(TAG, "bizCode:" + bizCode);
            // biz_code must equal the role-switch name exactly; the new role from value is saved
            // before the role-change event is posted, so subscribers that read the role see the
            // new one.
            if (USER_ROLE_CHANGE.equals(bizCode)) {
                String userRole = (String) properties.get("value");
                ElearningConfigs.saveRole(userRole);
                Log.i(TAG, "role switching");
                EventBus.clearStickyEvents("ele_mf_user_change_role");
                EventBus.postEventSticky("ele_mf_user_change_role");
            }
        } else if (NOTIFY_APP_KEY_CHANGE.equalsIgnoreCase(eventName)) {
            // Null properties count as a missing key: an error is logged and no app-key event is
            // posted.
            String appkey = properties != null ? (String) properties.get("appKey") : "";
            if (TextUtils.isEmpty(appkey)) {
                Log.e(TAG, "NOTIFY_APP_KEY_CHANGE: appKey is null");
            } else {
                EventBus.postEventSticky("ele_mf_app_key_change", appkey);
            }
        } else if (EVENT_CHANNEL_LOAD.equalsIgnoreCase(eventName)) {
            // Both channel load events are reposted sticky with the raw properties as payload.
            EventBus.postEventSticky("ele_mf_channel_load", properties);
        } else if (EVENT_CHANNEL_MINI_LOAD.equalsIgnoreCase(eventName)) {
            EventBus.postEventSticky("ele_mf_channel_mini_load", properties);
        } else if (TextUtils.equals(eventName, "EL_MUTUAL_SWITCH_TAB")) {
            EventBus.postEvent("EL_MUTUAL_SWITCH_TAB", properties);
        }
        // The base class still receives every event after the local handling and fan-out.
        return super.receiveEvent(context, eventName, properties);
    }


    /**
     * handle mutual receive method
     *
     * @param eventName
     * @param properties
     */
    private void handleMutualReceive(String eventName, MapScriptable properties) {
        // Logout counts only when the success property's string form is exactly "true"; configs
        // are cleared before the reload event is posted.
        if (UC_LOGOUT_SUCCESS.equalsIgnoreCase(eventName) && properties != null && TextUtils.equals(properties.get("success")
                .toString(), "true")) {
            //用户登出
            ElearningConfigs.logout();
            //登出发送事件
            EventBus.postEventSticky("ele_mf_study_tab_reload");
        } else if ("ele_config".equalsIgnoreCase(eventName)) {
            // ele_config is only logged, with the e_cnf_key value or empty text when absent.
            Log.i(TAG, "key=" + ((properties != null && properties.containsKey("e_cnf_key")) ? (String) properties.get
                    ("e_cnf_key")
                    : ""));
        } else if ("mutual_location".equalsIgnoreCase(eventName)) {
            // The location key is forwarded as a sticky mutualLocation event only when present.
            if (properties != null && properties.containsKey("e-mutual-item-key")) {
                EventBus.postEventSticky("mutualLocation", (String) properties.get("e-mutual-item-key"));
            }
        } else if (UC_LOGIN_SUCCESS.equalsIgnoreCase(eventName)) {
            //获取srckey
            getSrcKey();
            //登录成功发送事件
            EventBus.postEventSticky("mfRequestChannelType", new Object());
            // getSrcKey works on the io scheduler, so these events are posted before the source
            // key arrives; its own end is signalled separately by mfAucUserLoginSuccess.
            EventBus.postEventSticky("ele_mf_study_tab_reload");
        } else if (RECEIVE_SUBSCRIBE_EVENT_UPDATE_DOT.equalsIgnoreCase(eventName)) {
            // A missing state key or null properties yields false; otherwise the delivered value
            // is cast to boolean.
            boolean show = properties != null && properties.containsKey(RECEIVE_SUBSCRIBE_KEY_STATE) ? (boolean)
                    properties.get(RECEIVE_SUBSCRIBE_KEY_STATE) : false;
            EventBus.postEvent(EVENT_NAME_SUBSCRIBE_UPDATE_DOT, show);
        }
    }

    //登录成功后调获取srcKey
    private void getSrcKey() {
        // Fetches the source key on the io scheduler and applies it on the main thread. The value
        // is split as projectId:clientId:appKey, so "12:34:abc" sets sProjectId 12, sClientId 34
        // and sAppKey "abc", and ":34:abc" sets sProjectId 0. An empty result or "::" changes
        // nothing, and since split drops trailing empty parts, "12:34:" yields two parts and is
        // ignored too.
        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(ElearningConfigs.getSyncSrcKey());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // mfAucUserLoginSuccess is posted on both completion and error, so listeners hear
                // that login handling finished whether or not the key was applied.
                EventBus.postEventSticky("mfAucUserLoginSuccess", new Object());
            }

            @Override
            public void onError(Throwable e) {
                EventBus.postEventSticky("mfAucUserLoginSuccess", new Object());
            }

            @Override
            public void onNext(String s) {
                if (!TextUtils.isEmpty(s) && !"::".equals(s)) {
                    String[] keys = s.split(":");
                    if (keys != null && keys.length >= 3) {
                        Config.sProjectId = TextUtils.isEmpty(keys[0]) ? 0 : Long.valueOf(keys[0]);
                        Config.sClientId = TextUtils.isEmpty(keys[1]) ? 0 : Long.valueOf(keys[1]);
                        Config.sAppKey = keys[2];
                    }
                }
            }
        });
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callback) {

    }

    @Override
    public BadgetStatus queryBadget(String context) {
        // Returns the first non-null status from a helper that also implements IELBadget, in map
        // order, and null when none has one.
        Map<String, IChannelHelper> map = ChannelFactory.getChannelMap();
        if (map != null) {
            for (IChannelHelper channelHelper : map.values()) {
                if (channelHelper != null && channelHelper instanceof IELBadget) {
                    IELBadget helper = (IELBadget) channelHelper;
                    if(helper.queryBadget(context) != null){
                        return helper.queryBadget(context);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void registerBadgetChange(String context, IBadgetChangeListener listener) {
        // Registration fans out to every badge-capable helper, so one listener may receive changes
        // from several helpers.
        Map<String, IChannelHelper> map = ChannelFactory.getChannelMap();
        if (map != null) {
            for (IChannelHelper channelHelper : map.values()) {
                if (channelHelper != null && channelHelper instanceof IELBadget) {
                    IELBadget helper = (IELBadget) channelHelper;
                    helper.registerBadgetChange(context, listener);
                }
            }
        }
    }

    @Override
    public void unRegisterBadgetChange(String context, IBadgetChangeListener listener) {
        // Mirrors registerBadgetChange, removing the listener from the same set of helpers.
        Map<String, IChannelHelper> map = ChannelFactory.getChannelMap();
        if (map != null) {
            for (IChannelHelper channelHelper : map.values()) {
                if (channelHelper != null && channelHelper instanceof IELBadget) {
                    IELBadget helper = (IELBadget) channelHelper;
                    helper.unRegisterBadgetChange(context, listener);
                }
            }
        }
    }

    public static final String MY_STUDY_TYPE_SEARCH = "type=search";
    public static final String MY_STUDY_TYPE_QUESTION = "type=myqa";
    public static final String MY_STUDY_TYPE_DOWNLOAD = "type=download";
    public static final String SEPARATOR = "?";

    /**
     * The only page name for which getFragment returns a fragment.
     */
    private static final String PAGE_TEST_SWITCH_TAB = "test_switch_tab";

    @Override
    public Fragment getFragment(Context context, PageUri page) {
        // A null page or missing name is logged as a warning and gives no fragment; any name other
        // than test_switch_tab also yields null, and each match creates a fresh fragment.
        if (page == null || TextUtils.isEmpty(page.getPageName())) {
            LogHandler.w(TAG, "getFragment, page is null  or page.getPageName is empty");
            return null;
        }
        if (TextUtils.equals(page.getPageName(), PAGE_TEST_SWITCH_TAB)) {
            return new TestTabSwitchFragment();
        }
        return null;
    }

    /**
     * 获取对应key值的主机地址
     * @param key
     * @return
     */
    private static String getHost(String key) {
        // Reads the key from the service bean of this component's id; a missing key becomes an
        // empty string through the default.
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean bean = configManager.getServiceBean(COMPONENT_ID);
            if (bean != null) {
                String host = bean.getProperty(key, "");
                // checkHost throws for both null and empty hosts, so callers receive a non-empty
                // host or a RuntimeException, never null or an empty string.
                checkHost(key, host);
                return host;
            } else {
                checkHost(key, null);
                return null;
            }
        }
        checkHost(key, null);
        return null;
    }


    /**
     * 使用判断，没有找到相关配置信息时，抛出异常
     * @param key
     * @param host
     */
    public static void checkHost(String key, String host) {
        // Every lookup is logged, successful or not, before a null or empty host raises a
        // RuntimeException naming the key.
        LogHandler.w(TAG, "checkHost, key=" + key + ",host=" + host);
        if (TextUtils.isEmpty(host)) {
            throw new RuntimeException("key=" + key + "时，host为空");
        }
    }

}
