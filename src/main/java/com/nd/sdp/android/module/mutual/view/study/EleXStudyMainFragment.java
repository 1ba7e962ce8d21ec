/*
 * Builds and runs the study tab screen. afterCreate picks one of two tab containers through the
 * tab manager and shows a scaled preview image. It then runs two config-center reads on the IO
 * scheduler with results delivered on the main thread. The search read fills static ProductSetting
 * fields and then fires search events and toggles the search icon; the tab read refreshes
 * EleTabConfigCache and then calls initTabComplete, which builds the tab views once. The flags
 * isTabInit, isiInitProduct and isInitShow together gate the bus event handlers through isInit.
 * initView must assign the views before afterCreate runs, because initTabManager reads
 * mRadioGroup, mLlTab and mHsvTab.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.UiThreadUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.util.ArrayUtils;
import com.nd.sdp.android.module.mutual.util.CloudAtlasUtil;
import com.nd.sdp.android.module.mutual.util.CmpLaunchUtil;
import com.nd.sdp.android.module.mutual.util.EleTabConfigCache;
import com.nd.sdp.android.module.mutual.util.ProductSetting;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.sdp.android.mutual.frame.view.utils.DimensUtils;
import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学习tab
 */
public class EleXStudyMainFragment extends BaseStudyFragment implements View.OnClickListener {
    private final static String TAG = EleXStudyMainFragment.class.getSimpleName();

    /**
     * Bundle key under which onSaveInstanceState stores the tab manager's checked position, read
     * back in onActivityCreated.
     */
    private final static String KEY_COMP_CHECKED_RADIO_BUTTON_ID = "comp_checked_radio_button_id";
    //预览图
    private ImageView mIvMainPreview;
    /**
     * Loading overlay; initMainPreview hides it so the preview image is what shows until content
     * is ready.
     */
    private RelativeLayout mRlLoading;

    /**
     * Annotated for restoration under the key is_show_back; initView reads it to decide whether
     * the back button is visible.
     */
    @Restore("is_show_back")
    private boolean isShowBack = false;
    //是否有频道权限
    @Restore("channelRole")
    private boolean hasChannelRole = true;

    /**
     * Main content container, made visible by showPageContent and hidden again by showStaticTip.
     */
    private View llMain;
    /**
     * Header area, hidden until showCompModeHeader makes it visible.
     */
    private View mHeaderFL;
    /**
     * The radio group and the linear tab strip are alternative containers; initTabManager lets the
     * tab manager choose one and stores it in mTabView.
     */
    private RadioGroup mRadioGroup;
    private LinearLayout mLlTab;
    /**
     * Scroll view shown only when the linear tab strip is the chosen container.
     */
    private HorizontalScrollView mHsvTab;
    /**
     * Search icon, shown or hidden from ProductSetting.searchEnable once the search config read
     * succeeds.
     */
    private ImageView mIvSearch;
    //静态页开关关闭文案
    private TextView tvStaticTip;
    /**
     * Back button; clicking it finishes the host activity.
     */
    private ImageView ivBack;

    //当前被显示的Tab
    private String[] tabs;
    //tab数据是否已初始化
    private boolean isTabInit = false;
    //配置中心数据已经就绪
    private boolean isiInitProduct = false;
    //主页内容是否已显示
    private boolean isInitShow;
    /**
     * Ensures the offline search config event is fired at most once per instance, whether it comes
     * from the channel event or from a search click.
     */
    private boolean hasPostEventToFetchSearchData = false; // 是否已触发获取搜索配置事件

    /**
     * Obtained from AbsTabManager.getManager(); most users null-check it and return quietly when
     * it is null.
     */
    private AbsTabManager mTabManager;
    /**
     * Container returned by setTabVisible; passed back to the tab manager for building views,
     * restoring and switching the checked tab.
     */
    private ViewGroup mTabView;

    /*
     * TabViewId 和 TabCmg 的映射
     */
    private final Map<String, String> mTabCmpMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_x_study_main;
    }

    /**
     * The order matters: the tab manager and container exist before the tab request can complete,
     * and the bus receiver is registered before the search config read and the left-top button
     * setup.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initTabManager();

        // Reset so a retained instance starts with tabs unbuilt and content not yet shown.
        isTabInit = false;
        isInitShow = false;
        initRadioTab();
        // Keeps this fragment instance across activity recreation, so fields such as tabs and the
        // init flags keep their values.
        setRetainInstance(true);
        initMainPreview();
        initListener();
        // Matched by unregisterAnnotatedReceiver in onDestroy; the @ReceiveEvents methods below
        // only fire between the two calls.
        EventBus.registerAnnotatedReceiver(this);
        initProductSetting();
        initLeftTopButton();
    }

    /**
     * 初始化 TabManager 用于tab的切换。
     */
    private void initTabManager() {
        mTabManager = AbsTabManager.getManager();
        // Maps each product type constant to its container; the tab manager returns the one it
        // made visible.
        Map<String, ViewGroup> viewGroupMap = new HashMap<>();
        viewGroupMap.put(AppFactoryConfWrapper.PRODUCT_X_STUDY, mRadioGroup);
        viewGroupMap.put(AppFactoryConfWrapper.PRODUCT_X_STUDY2, mLlTab);
        mTabView = mTabManager.setTabVisible(viewGroupMap);
        // With the radio group chosen, the scroll view stays gone; with mLlTab chosen, it is
        // shown.
        mHsvTab.setVisibility(mTabView == mLlTab ? View.VISIBLE : View.GONE);
    }

    /**
     * 从配置中心读取搜索相关配置
     */
    private void initProductSetting() {
        // Reads the search config on Schedulers.io() and handles the result on the main thread, so
        // the blocking config-center call stays off the UI thread.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // Blocking read of merged properties for the study-content biz type; a
                    // DaoException goes to the catch block below.
                    Map<String, Object> map = ConfigCentralManager.instance().getConfigMergeRequest()
                            .getConfigsByBizType("com.nd.sdp.component:edu-studycontent", "", false, false, false)
                            .getProperties();
                    if (map != null) {
                        // Each key is copied into ProductSetting only when present; absent keys
                        // leave the current static value unchanged.
                        if (map.containsKey("search_app_offline_package")) {
                            ProductSetting.searchAppOfflinePackage = (String) map.get("search_app_offline_package");
                        }
                        if (map.containsKey("search_enable")) {
                            String strSearchEnable = (String) map.get("search_enable");
                            // Substring match: a value such as "enable_true" counts as true, and a
                            // value containing neither "true" nor "false" leaves the setting
                            // unchanged.
                            if (strSearchEnable.contains("true")) {
                                ProductSetting.searchEnable = true;
                            } else if (strSearchEnable.contains("false")) {
                                ProductSetting.searchEnable = false;
                            }
                        }
                        if (map.containsKey("search_static_enable")) {
                            String strSearchStaticEnable = (String) map.get("search_static_enable");
                            if (strSearchStaticEnable.contains("true")) {
                                ProductSetting.searchStaticEnable = true;
                            } else if (strSearchStaticEnable.contains("false")) {
                                ProductSetting.searchStaticEnable = false;
                            }
                        }
                        // The i18n package is copied only when its value really is a String.
                        if (map.containsKey("search_app_offline_i18n_package") && map.get("search_app_offline_i18n_package") instanceof String) {
                            ProductSetting.searchAppOfflineI18nPackage = (String) map.get("search_app_offline_i18n_package");
                        }
                    }

                    // Emits a single null item so onNext can update the search view, then
                    // completes.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // Also set on completion, so a stream that ends without onNext still
                        // unlocks the search button.
                        isiInitProduct = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Even on failure the flag is set, so the search click no longer shows the
                        // "data acquisition" message.
                        Log.e("ConfigResponse_fail", String.valueOf(e.getMessage()));
                        e.printStackTrace();
                        //这里配置请求失败了还是走下后面的逻辑让首页能正常展示
                        isiInitProduct = true;
                    }

                    @Override
                    public void onNext(Void voidObj) {
                        // Only the success path updates the search view; after an error the icon
                        // keeps its layout visibility.
                        isiInitProduct = true;
                        updateSearchView();
                    }
                });
    }

    // ----------------------------------------搜索配置---------------------------------------- //

    private void updateSearchView() {
        // Wraps the work in UiThreadUtil.runOnUiThread because it touches mIvSearch.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fires the URL variant of the search config event using the ProductSetting values
                // just read.
                postEventToSearchStaticUrl(); // 手动获取搜索配置

                // 是否显示搜索按钮
                mIvSearch.setVisibility(ProductSetting.searchEnable ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Also called directly from the search click handler; the flag below makes both paths share
     * one firing.
     */
    @ReceiveEvents(name = "ele_mf_channel_load_success")
    private void channelLoadSuccess() {
        // 首次进入触发获取
        if (!hasPostEventToFetchSearchData) {
            hasPostEventToFetchSearchData = true; // 设置为已获取,2次事件只触发获取1次
            postEventToSearchStatic();
        }
    }

    /**
     * 下载搜索配置
     */
    private void postEventToSearchStatic() {
        // Packs the current ProductSetting values; if this runs before the config read has
        // finished, it sends whatever values those fields hold at that moment.
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("search_static_enable", ProductSetting.searchStaticEnable);
        mapScriptable.put("search_app_offline_package", ProductSetting.searchAppOfflinePackage);
        mapScriptable.put("search_app_offline_i18n_package", ProductSetting.searchAppOfflineI18nPackage);
        // Fires the app-factory event with the host activity as context; whatever handles it is
        // registered elsewhere in the app.
        AppFactory.instance().getIApfEvent().triggerEvent(getActivity(), "edu_search_offline_config", mapScriptable);
    }

    /**
     * 解析搜索URL
     */
    private void postEventToSearchStaticUrl() {
        // Same payload as postEventToSearchStatic, but sent under the event name
        // edu_search_offline_config_url.
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("search_static_enable", ProductSetting.searchStaticEnable);
        mapScriptable.put("search_app_offline_package", ProductSetting.searchAppOfflinePackage);
        mapScriptable.put("search_app_offline_i18n_package", ProductSetting.searchAppOfflineI18nPackage);
        AppFactory.instance().getIApfEvent().triggerEvent(getActivity(), "edu_search_offline_config_url", mapScriptable);
    }

    // ----------------------------------------搜索配置---------------------------------------- //


    /**
     * 加载主页预览图
     */
    private void initMainPreview() {
        // Applies the user's font style to the activity theme before the views below are styled.
        getActivity().getTheme().applyStyle(FontPref.getFontStyle(), true);
        mIvMainPreview = (ImageView) getViewById(R.id.ele_mf_iv_main_preview);
        mRlLoading = (RelativeLayout) getViewById(R.id.rl_loading);
        mIvMainPreview.setScaleType(ImageView.ScaleType.MATRIX);
        // Scale equals screen width divided by 690; on a 1080 px wide screen that is about 1.565,
        // so a 690 px wide preview fills the width.
        float scale = DimensUtils.getScreenWidth(getActivity()) * 1.0f / 690f;
        Matrix matrix = new Matrix();
        // Uniform scaling on both axes keeps the preview's aspect ratio; with ScaleType.MATRIX the
        // image is drawn from the top-left corner.
        matrix.setScale(scale, scale);
        mIvMainPreview.setImageMatrix(matrix);
        // The preview stays visible until hideMainPreview runs from showPageContent.
        mRlLoading.setVisibility(View.GONE);
        mIvMainPreview.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化Radio Tab
     */
    private void initRadioTab() {
        requestTabsFromNetConfigs();
    }

    /**
     * Reload requests are ignored until isInit is true.
     */
    @ReceiveEvents(name = "ele_mf_study_tab_reload")
    private void reloadRadioTab() {
        if (!isInit()) {
            LogHandler.w(TAG, "reloadRadioTab, isInit is false");
            return;
        }

        // Re-reads the tab config and refreshes the cache, but initTabComplete only calls
        // showMainResult once isTabInit is true, so the existing tab views stay in place.
        initRadioTab();

        // Clears the sticky event so it is not delivered again to a later receiver.
        EventBus.clearStickyEvents("ele_mf_study_tab_reload");

        initLeftTopButton();
    }

    /**
     * 从配置中心获取Tab配置并更新缓存
     */
    private void requestTabsFromNetConfigs() {
        Observable.create(new Observable.OnSubscribe<String[]>() {
            @Override
            public void call(Subscriber<? super String[]> subscriber) {
                try {
                    // Blocking read of the elearning biz-type properties on the IO thread.
                    Map<String, Object> map = ConfigCentralManager.instance().getConfigMergeRequest().getConfigsByBizType("com.nd.hy:elearning", "", false, false, false).getProperties();
                    String[] tabs = {};
                    if (map != null) {
                        // Key depends on login state, for example the guest key when no user is
                        // logged in.
                        String key = getTagConfigKey();
                        if (map.containsKey(key)
                                && map.get(key) instanceof String) {
                            String tagStr = (String) map.get(key);
                            if (!TextUtils.isEmpty(tagStr)) {
                                // Splits on a literal pipe, for example "a|b|c" becomes ["a", "b",
                                // "c"]; an empty or missing value leaves the empty array.
                                tabs = tagStr.split("\\|");
                            }
                        }
                        if (map.containsKey("elearning_center_mob_main_tab_config")
                                && map.get("elearning_center_mob_main_tab_config") instanceof String) {
                            // Both the logged-in and the guest entries are cached on every read,
                            // whatever the current login state, so getDefaultTabConfig can pick
                            // either one later.
                            EleTabConfigCache.updateCacheSync("elearning_center_mob_main_tab_config", (String) map.get("elearning_center_mob_main_tab_config"));
                        }
                        if (map.containsKey("elearning_center_mob_main_tab_config_guest")
                                && map.get("elearning_center_mob_main_tab_config_guest") instanceof String) {
                            EleTabConfigCache.updateCacheSync("elearning_center_mob_main_tab_config_guest", (String) map.get("elearning_center_mob_main_tab_config_guest"));
                        }
                    }
                    subscriber.onNext(tabs);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read still builds the tabs from the cache and edit config, so
                        // the page can show.
                        e.printStackTrace();
                        // 这里配置请求失败了还是走下后面的逻辑让首页能正常展示
                        if (!isAdded()) {
                            Log.i(TAG, "EleXStudyMainFragment is not bound. requestTabsFromNetConfigs()");
                            return;
                        }
                        initTabComplete();
                    }

                    @Override
                    public void onNext(String[] tagStrs) {
                        // Same attachment guard as in onError.
                        if (!isAdded()) {
                            Log.i(TAG, "EleXStudyMainFragment is not bound. requestTabsFromNetConfigs()");
                            return;
                        }
                        initTabComplete();
                    }
                });
    }

    /**
     * Replaces the stored tabs and rebuilds, unless new tabs are empty while tabs already exist,
     * or both lists have the same length and the last stored entry contains the last new one.
     */
    private void updateTabs(String[] tagStrs) {
        if (this.tabs.length > 0 && (tagStrs == null || tagStrs.length == 0)) {
            return;
        }
        if (this.tabs.length > 0 && this.tabs.length == tagStrs.length) {
            for (int i = 0; i < this.tabs.length; i++) {
                if (this.tabs[i].contains(tagStrs[i]) && i == this.tabs.length - 1) {
                    return;
                }
            }
        }
        this.tabs = tagStrs;
        initTabComplete();
    }

    private void initTabComplete() {

        Log.e("Xstudy", "initTabComplete");
        // Without a tab manager nothing can be built, so the content is not shown and isInitShow
        // stays false.
        if (mTabManager == null) {
            LogHandler.w(TAG, "initTabComplete, mTabManager is null");
            return;
        }
        // Once built, tab views are never rebuilt here; later calls only re-run the show path.
        if (isTabInit) {//避免不必要的刷新导致的View更换
            showMainResult();
            return;
        }

        LogHandler.w(TAG, "initTabComplete");

        // Tabs always come from the cache merged with the edit config, not from the tab strings
        // emitted by the request.
        this.tabs = getDefaultTabConfig();
        isTabInit = true;

        // Tab data must be set before initTabView builds the views into mTabView, using the child
        // fragment manager and the study tab frame as host.
        mTabManager.initTabData(getContext(), tabs);
        // Passes the same mTabCmpMap given to getTabTypeFromEditConfig, together with
        // hasChannelRole.
        mTabManager.initTabView(mTabView, getChildFragmentManager(), R.id.ele_mf_fl_study_tab, mTabCmpMap, hasChannelRole);

        showMainResult();
    }

    /**
     * 初始化配置(本地默认值+服务器下发值合并)
     */
    private String[] getDefaultTabConfig() {
        // Reads the cached string for the current login or guest key, as stored by
        // requestTabsFromNetConfigs.
        String tabConfigCache = EleTabConfigCache.getValue(getTagConfigKey());
        String[] editConfigTabs = CommonManager.getTabTypeFromEditConfig(mTabCmpMap);
        LogHandler.w(TAG, "getDefaultTabConfig, tabConfigCache=" + tabConfigCache);
        LogHandler.w(TAG, "getDefaultTabConfig, editConfigTabs=" + ArrayUtils.arrayToString(editConfigTabs));
        // With an empty cache the edit-config list is returned unchanged; otherwise it is narrowed
        // through ArrayUtils.getSameValues against the pipe-split cache entries.
        if (!TextUtils.isEmpty(tabConfigCache)) {
            editConfigTabs = ArrayUtils.getSameValues(tabConfigCache.split("\\|"), editConfigTabs);
        }
        LogHandler.w(TAG, "getDefaultTabConfig tabs=" + ArrayUtils.arrayToString(editConfigTabs));
        return editConfigTabs;
    }

    private String getTagConfigKey() {
        return UCManagerUtil.isUserLogin() ? "elearning_center_mob_main_tab_config" : "elearning_center_mob_main_tab_config_guest";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a tab manager exists; otherwise the bundle has no position.
        if (mTabManager != null)
            outState.putInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID, mTabManager.getCheckPosition());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, for example when the manager was null at
            // save time.
            final int checkId = savedInstanceState.getInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID);
            if (mTabManager != null)
                mTabManager.setCheckPosition(mTabView, checkId);
        }
    }

    @Override
    protected void initView() {
        // Looks up the views that afterCreate and initTabManager later rely on.
        tvStaticTip = (TextView) getViewById(R.id.ele_mf_tv_static_tip);
        llMain = getViewById(R.id.ele_mf_rl_main);
        mHeaderFL = getViewById(R.id.ele_mf_rl_header);
        mRadioGroup = (RadioGroup) getViewById(R.id.ele_mf_rg_study);
        mIvSearch = (ImageView) getViewById(R.id.general_top_icon_search);
        ivBack = (ImageView) getViewById(R.id.iv_cancel);
        // isShowBack decides the back button's visibility once, when the views are bound.
        if (isShowBack) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        mHsvTab = (HorizontalScrollView) getViewById(R.id.hsv_tab);
        mLlTab = (LinearLayout) getViewById(R.id.ll_tab);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery before the instance is gone; the receiver was registered in
        // afterCreate.
        EventBus.unregisterAnnotatedReceiver(this);
    }

    private void initListener() {
        if (mIvSearch != null) {
            mIvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before the search config read finishes, the click only shows a message and
                    // does not open search.
                    if (isiInitProduct) {
                        CloudAtlasUtil.eventXGoSearch(getActivity());

                        // Makes sure the offline search config event has been fired, in case the
                        // channel load event never arrived.
                        channelLoadSuccess(); // 主动触发获取 WEB搜索配置
                        goSearch();
                    } else {
                        showMessage(getString(R.string.ele_mf_data_acquisition));
                    }
                }
            });
        }

        //加载组件失败时，tip点击处理
        if (tvStaticTip != null) {
            tvStaticTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tip's tag, when set, is read as a module name; otherwise an empty string
                    // is passed.
                    String moduleName = "";
                    if (v.getTag() != null) {
                        moduleName = (String) v.getTag();
                    }
                    retry(moduleName);
                }
            });
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void retry(String moduleName) {
        // Runs the show path again, which does nothing once content is already shown.
        initShow();
    }

    private void goSearch() {
        CmpLaunchUtil.goSearchX(getActivity());
    }

    /**
     * 初始化显示内容
     */
    private void initShow() {
        // isInitShow makes this a one-time path; later callers that need a refresh call
        // showMainResult directly.
        if (isInitShow) {
            return;
        }
        showMainResult();
    }

    /**
     * 显示数据
     */
    private void showMainResult() {
        showResult();
    }


    private void showResult() {
        initMain();
    }

    private void initMain() {
        // Short-circuit order matters: before the tabs are built, tabs can be null, and with zero
        // tabs showPageContent is never called, so the preview stays up and isInitShow stays
        // false.
        if (isTabInit && tabs.length > 0 && showPageContent()) {
            isInitShow = true;
        }
    }

    /**
     * @return 主页内容是否已显示
     */
    private boolean showPageContent() {
        // Hides the tip, shows the main container and header, and hides the preview; it returns
        // true in every case.
        if (tvStaticTip != null) {
            tvStaticTip.setVisibility(View.GONE);
        }
        if (llMain != null) {
            llMain.setVisibility(View.VISIBLE);
        }
        showHeader();
        hideMainPreview();
        return true;
    }

    /**
     * Reverse of showPageContent: hides the main container and shows the tip with the given string
     * resource.
     */
    private void showStaticTip(int strId) {
        if (llMain != null) {
            llMain.setVisibility(View.GONE);
        }
        if (tvStaticTip != null) {
            tvStaticTip.setVisibility(View.VISIBLE);
            tvStaticTip.setText(strId);
        }
    }


    /**
     * 显示Header
     */
    private void showHeader() {
        showCompModeHeader();
    }

    /**
     * 隐藏预览图
     */
    private void hideMainPreview() {
        // Hides the preview image set up in initMainPreview.
        mIvMainPreview.setVisibility(View.GONE);
    }


    /**
     * 组件模式 显示Header
     */
    private void showCompModeHeader() {
        if (mHeaderFL != null)
            mHeaderFL.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Only the learning-report id is handled; any other view id is ignored.
        switch (v.getId()) {
            case R.id.iv_report:
                CmpLaunchUtil.goLearningReport(getActivity());
                break;
            default:
                break;
        }
    }

    @ReceiveEvents(name = "mfAucUserLoginSuccess")
    private void onUserLoginSuccess() {
        // Login events are ignored until all three init flags are set.
        if (!isInit()) {
            LogHandler.w(TAG, "onUserLoginSuccess, isInit is false");
            return;
        }
        initShow();

        // Cleared after handling so the sticky login event is not delivered again.
        EventBus.clearStickyEvents("mfAucUserLoginSuccess");
        initLeftTopButton();
    }

    /**
     * 应用初始化后
     */
    @ReceiveEvents(name = "afterIndustryEduAppInit")
    private void afterIndustryEduAppInit() {
        // Ignored until isInit is true; once it passes, initShow does nothing because isInitShow
        // is already set.
        if (!isInit()) {
            LogHandler.w(TAG, "afterIndustryEduAppInit, isInit is false");
            return;
        }
        initShow();
    }

    @ReceiveEvents(name = "ele_f_go_to_all_courses")
    private void shiftToDiscoverCoursePage() {
        if (!isInit()) {
            LogHandler.w(TAG, "shiftToDiscoverCoursePage, isInit is false");
            return;
        }

        // A Handler made on the calling thread posts the switch to run after the current message,
        // not inside the event dispatch.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mTabManager != null) {
                    mTabManager.switchToStudyAll(mTabView);
                }
            }
        });
    }


    @ReceiveEvents(name = "ele_mf_user_change_role")
    private void onUserChangeRole() {
        // Cleared before the init check, so a role change that arrives too early is dropped rather
        // than delivered again later.
        EventBus.clearStickyEvents("ele_mf_user_change_role");

        if (!isInit()) {
            LogHandler.w(TAG, "onUserChangeRole, isInit is false");
            return;
        }

        // Content already shown is refreshed; otherwise the one-time show path is tried.
        if (isInitShow) {
            showMainResult();
        } else {
            initShow();
        }

        initLeftTopButton();
    }

    @ReceiveEvents(name = "EL_MUTUAL_SWITCH_TAB")
    public void eventTabSwitch(MapScriptable param) {
        if (!isInit()) {
            LogHandler.w(TAG, "eventTabSwitch, isInit is false");
            return;
        }
        // Stays -1 when the "index" entry is missing or is not an Integer, because the cast or
        // unboxing throws and is caught below; -1 then means nothing is switched.
        int index = -1;
        try {
            index = (Integer) param.get("index");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogHandler.w(TAG, "eventTabSwitch error, " + throwable);
        }
        LogHandler.w(TAG, "eventTabSwitch, index=" + index);

        if (index == -1) {
            return;
        }
        // The index is handed to the tab manager as a check position, the same way a restored
        // position is applied.
        if (mTabManager != null && mTabView != null)
            mTabManager.setCheckPosition(mTabView, index);
    }

    private void initLeftTopButton() {
        // Needs the inflated root view to find the buttons; before the view exists it returns
        // without change.
        if (getView() == null) {
            return;
        }

        // Defaults apply when the elearning component or its config bean is missing.
        String showStyle = "default";
        int resIdImg = 0;
        ComponentBase component = AppFactory.instance().getComponent("com.nd.hy.elearning");

        if (component != null) {
            IConfigBean configBean = component.getComponentConfigBean();
            if (configBean != null) {
                showStyle = configBean.getProperty("ele_left_top_btn_style", "default");

                if (TextUtils.equals(showStyle, "icon_img")) {
                    // A drawable id is looked up only for the icon_img style; otherwise resIdImg
                    // stays 0.
                    resIdImg = configBean.getDrawableId(getContext(), "ele_left_top_btn_icon");
                }
            }
        }

        ImageView imageView = (ImageView) getView().findViewById(R.id.iv_btn_left);
        ImageView imageViewRedDot = (ImageView) getView().findViewById(R.id.iv_btn_left2);
        // Hidden for the default style or when no user is logged in; a style matching none of the
        // three branches leaves both views as they are.
        if (TextUtils.equals(showStyle, "default") || !UCManagerUtil.isUserLogin()) {
            imageView.setVisibility(View.GONE);
            imageViewRedDot.setVisibility(View.GONE);
        } else if (TextUtils.equals(showStyle, "user_img")) {//头像
            imageView.setVisibility(View.VISIBLE);
            imageViewRedDot.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.ele_mf_x_bg_round_white_shape);
            // Loads the current user's avatar into the button, with a default head image as
            // placeholder.
            NDAvatarLoader.with(getContext())
                    .uid(UCManager.getInstance().getCurrentUserId())
                    .placeHolder(getResources().getDrawable(R.drawable.ele_mf_x_ic_default_head))
                    .into(imageView);
            setBtnLeftClick();
        } else if (TextUtils.equals(showStyle, "icon_img")) {//配置图标
            imageView.setVisibility(View.VISIBLE);
            imageViewRedDot.setVisibility(View.GONE);
            imageView.setBackgroundResource(resIdImg);
            setBtnLeftClick();
        }
    }

    private void setBtnLeftClick() {
        // Only reached from initLeftTopButton after its own view check; the repeated check keeps
        // the method usable on its own.
        if (getView() == null) {
            return;
        }
        View view = getView().findViewById(R.id.iv_btn_left);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires the left-top click event with an empty payload; its handler is registered
                // elsewhere.
                AppFactory.instance().getIApfEvent().triggerEvent(v.getContext(), "elearn_mutual_component_leftTopClickEvent", new MapScriptable());
            }
        });
    }

    private boolean isInit() {
        // True only after the tabs are built, the search config read has ended, and the page
        // content has been shown.
        return isTabInit && isiInitProduct && isInitShow;
    }
}
