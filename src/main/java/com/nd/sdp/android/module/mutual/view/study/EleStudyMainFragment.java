/*
 * Builds the main learning screen: a header with a radio-button tab strip and an optional menu,
 * search or report button, above a container where each tab's child fragment is added once and
 * then shown or hidden. afterCreate shows a scaled preview or a loading view, then works out the
 * tab list. The list comes from the restored "tab" argument or the edit config, and a community
 * lookup may trim it. initTabComplete then builds the buttons (loadTab) and shows the page
 * (initMain). Checking a button goes through onCompRadioButtonCheckChange to switchFragment, which
 * tracks the visible child by its tab string in lastShowFragmentTag. Event-bus receivers for
 * login, role change, tab switching, the subscribe dot and the interest page rerun initShow or
 * adjust the views.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.sdp.android.module.mutual.common.Constants;
import com.nd.sdp.android.module.mutual.common.IChannelHelper;
import com.nd.sdp.android.module.mutual.common.IELComponent;
import com.nd.sdp.android.module.mutual.manager.BaseManager;
import com.nd.sdp.android.module.mutual.model.CommunityChannelsVo;
import com.nd.sdp.android.module.mutual.model.EleHomeTab;
import com.nd.sdp.android.module.mutual.model.UserGuidance;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.util.CloudAtlasUtil;
import com.nd.sdp.android.module.mutual.util.CmpLaunchUtil;
import com.nd.sdp.android.module.mutual.util.DependenciesCheckedUtil;
import com.nd.sdp.android.module.mutual.util.EleAnalyticsUtils;
import com.nd.sdp.android.module.mutual.util.LoginValidateUtil;
import com.nd.sdp.android.module.mutual.util.SharedPreferenceUtil;
import com.nd.sdp.android.module.mutual.util.Utils;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.sdp.android.module.mutual.view.widget.PopWindow.EleHeaderMenuItem;
import com.nd.sdp.android.module.mutual.view.widget.PopWindow.EleHeaderMenuPopWindows;
import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 移动在线学习主界面
 */
public class EleStudyMainFragment extends BaseStudyFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * Tag used by LogHandler in eventTabSwitch.
     */
    private static final String TAG = EleStudyMainFragment.class.getSimpleName();
    /**
     * Fragment tag of the interest page, which lives in its own container (ele_mf_fl_my_interest)
     * rather than the tab container.
     */
    private static final String MY_INTEREST_TAG = "my_interest";
    /**
     * Item key that setUserGuidanceFlag sends to the server to mark interest tags as set.
     */
    private static final String SET_INTEREST_TAG = "set_interest_tag";

    /**
     * Tab specs such as "studymain,community", each used as both the EleHomeTab key and the child
     * fragment tag; removeCommunityTab can leave a null entry, which loadTab skips.
     */
    private String[] tabs;
    /**
     * Rebuilt by loadTab; a tab's index here equals the id of its radio button.
     */
    private List<EleHomeTab> homeTabList = new ArrayList<>();
    private View llMain;
    private View mMenuMaskView;
    private FrameLayout mHeaderFL;
    private RadioGroup mRadioGroup;
    private FrameLayout mMenuIV;
    private ImageView mMenuIVIcon;
    private ImageView mIvSearch;
    private EleHeaderMenuPopWindows mMenuSpinner;
    private ViewSwitcher viewSwitcher;
    MenuSpinnerDismissListener mMenuSpinnerDismissListener;
    private ImageView mMenuDot;
    private TextView tvStaticTip;
    private RelativeLayout mRlLoading;
    private ImageView mIvMainPreview;
    private ImageView ivBack;
    private boolean isInitShow;
    /**
     * Buttons keyed by their id, which loadTab sets to the button's position, so key 0 is the
     * first tab.
     */
    private Map<Integer, RadioButton> radioButtonMap = new HashMap<>();
    /**
     * Id of the "studymain,default" or "studymain,native_default" button; -1 means no such tab,
     * which turns off the fall-back checks that use it.
     */
    private int studyAllButtonId = -1;
    /**
     * Reset in initView because a new popup is created there, so initRightBtn configures each new
     * popup once.
     */
    private boolean mIsCompMenuSpinnerInited = false;

    private boolean isRequestKeying = false;
    /**
     * Set when the right header button is a search icon; showMenuDot then does nothing because no
     * menu icon is visible.
     */
    private boolean isRightBtnShowSearch = false;
    /**
     * Tag of the tab fragment shown last, so switchFragment can hide it when another tab is
     * chosen.
     */
    private String lastShowFragmentTag;
    /**
     * Restored from the "type" argument; "community" switches every EleHomeTab built in loadTab
     * into community mode.
     */
    @Restore("type")
    private String pageType;
    /**
     * Restored from "is_show_back"; initView shows the back icon only when true.
     */
    @Restore("is_show_back")
    private boolean isShowBack = false;
    /**
     * Result of the community lookup; getCommunityChannelFragment reads its ids, titles and tenant
     * override to build the community page.
     */
    private CommunityChannelsVo communityChannelsVo;
    /**
     * Restored from "tab"; when non-empty it replaces the configured tab list (see getTabConfig).
     */
    @Restore("tab")
    private String tabParam;
    /**
     * Passed unchanged to CommonManager.createFragment for every non-community tab.
     */
    @Restore("channelRole")
    private boolean hasChannelRole = true;
    /**
     * Handed to CommonManager when the configured tabs are read; loadTab uses its keys to pick a
     * tab's name, and createFragment passes it on.
     */
    private final Map<String, String> mTabCmpMap = new HashMap<>();
    private boolean hasRequestAccess = false;
    private SharedPreferenceUtil mSharedPreferenceUtil;
    /**
     * Set only once the tab list is final, so initMain cannot mark the page shown before the
     * buttons exist.
     */
    private boolean isTabInit = false;

    private static final String KEY_COMP_CHECKED_RADIO_BUTTON_ID = "comp_checked_radio_button_id";

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_study_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Keeps this instance across configuration changes. The order matters: when tabs are ready
        // at once, initRadioTab checks a button before initListener adds the checked listener, so
        // that first tab is shown by showTabBody and not by onCheckedChanged.
        setRetainInstance(true);
        initMainPreview();
        initRadioTab();
        initListener();
        EventBus.registerAnnotatedReceiver(this);
    }

    private void initMainPreview() {
        // Applies the chosen font style to the activity theme before the views are shown.
        getActivity().getTheme().applyStyle(FontPref.getFontStyle(), true);
        mIvMainPreview = getViewById(R.id.ele_mf_iv_main_preview);
        mRlLoading = getViewById(R.id.rl_loading);
        int[] screenDimention = AndroidUtil.getScreenDimention(getContext());
        mIvMainPreview.setScaleType(ImageView.ScaleType.MATRIX);
        // The preview is drawn through a matrix scaled by screen width over 720, so an image 720
        // px wide spans the screen; on a 1080 px wide screen the scale is 1.5 on both axes.
        float scale = screenDimention[0] / 720f;
        Matrix mMatrix = new Matrix();
        mMatrix.setScale(scale, scale);
        mIvMainPreview.setImageMatrix(mMatrix);

        //is_ink 模式下不显示预览图，显示空的loading
        if (AppFactoryConfWrapper.readComponentConfigBool("is_ink", false)) {
            mRlLoading.setVisibility(View.VISIBLE);
            mIvMainPreview.setVisibility(View.GONE);
        } else {
            mRlLoading.setVisibility(View.GONE);
            mIvMainPreview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取当前主界面是否为社群模式
     */
    private boolean isCommunityStudyPageType() {
        // A missing "type" argument means the normal mode.
        if (pageType == null) {
            return false;
        }

        return pageType.contentEquals("community");
    }

    private SharedPreferenceUtil getSharedPreferenceUtil() {
        // Created lazily with the application context and then reused.
        if (mSharedPreferenceUtil == null) {
            mSharedPreferenceUtil = new SharedPreferenceUtil(AppContextUtils.getContext());
        }
        return mSharedPreferenceUtil;
    }

    private void initRadioTab() {
        tabs = getTabConfig();
        // With no tabs, or no community tab, no lookup is needed and the page is built at once.
        if (tabs.length <= 0 || !Arrays.asList(tabs).contains("studymain,community")) {
            initTabComplete();
            return;
        }
        // Guests never get the community tab and skip the request; signed-in users wait for
        // checkCommunityInfo, which finishes the build itself.
        if (!UCManager.getInstance().isGuest()) {
            checkCommunityInfo();
        } else {
            tabs = removeCommunityTab();
            initTabComplete();
        }
    }

    private String[] removeCommunityTab() {
        // Drops every "studymain,community" entry. toArray reuses the tabs array because it is
        // long enough, and the slot after the last kept entry becomes null; for example [A,
        // community, B] becomes [A, B, null].
        List<String> tabList = new LinkedList<>();
        for (String tab : tabs) {
            if (!"studymain,community".contentEquals(tab)) {
                tabList.add(tab);
            }
        }

        return tabList.toArray(tabs);
    }

    private String[] getTabConfig() {
        // Without a "tab" argument the tab list comes from the edit config. Otherwise the argument
        // is split on "||", escaped because | is regex alternation; "a,b||c,d" gives ["a,b",
        // "c,d"].
        if (TextUtils.isEmpty(tabParam)) {
            return CommonManager.getTabTypeFromEditConfig(mTabCmpMap);
        } else {
            return tabParam.split("\\|\\|");
        }
    }

    private void checkCommunityInfo() {
        bind(BaseManager.getCommunityApi().SearchOrgCommunity()).subscribe(new Action1<CommunityChannelsVo>() {
            @Override
            public void call(CommunityChannelsVo vo) {
                // The community tab stays only for a non-null result whose initValidItems returns
                // true; the result is kept either way for getCommunityChannelFragment.
                boolean isValidVo = vo != null && vo.initValidItems();
                communityChannelsVo = vo;
                if (!isValidVo) {
                    tabs = removeCommunityTab();
                }

                initTabComplete();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the tabs are not built; showCommunityError tags the tip "community"
                // so tapping it calls this method again.
                Log.e("throwable",throwable.toString());
                showCommunityError();
            }
        });
    }

    private void initTabComplete() {
        // Must be set before showMainResult, because initMain checks it before marking the page
        // shown.
        isTabInit = true;
        loadTab();
        showMainResult();
    }

    /**加载tab*/
    private synchronized void loadTab() {
        // Rebuilds the list and the buttons from scratch. Null specs are skipped, and an empty
        // result gets a single "studymain,nodata" placeholder so the strip is never empty. Buttons
        // take end-shaped layouts by position: with three tabs in a left-to-right locale they are
        // left, center, right, and an RTL locale swaps the ends. A lone tab uses the "one" layout.
        // Each button id is its index, which ties it to homeTabList, radioButtonMap and saved
        // state.
        Log.e("loadTab",tabs.toString());
        boolean isCommunityStudy = isCommunityStudyPageType();
        homeTabList.clear();
        mRadioGroup.removeAllViews();
        for (int j = 0; j < tabs.length; j++) {
            if (tabs[j] == null) {
                continue;
            }
            EleHomeTab eleHomeTab = new EleHomeTab(tabs[j], getActivity(), isCommunityStudy);
            homeTabList.add(eleHomeTab);
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int count = homeTabList.size();
        Log.e("loadTab_size",""+count);
        if (count == 0) {
            count = 1;
            EleHomeTab tmp = new EleHomeTab("studymain,nodata", getActivity(), isCommunityStudy);
            homeTabList.add(tmp);
        }

        // Layout direction comes from the locale so the end-shaped buttons match the reading
        // order.
        boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL;
        int firstButtonId = 0;
        for (int i = 0; i < count; i++) {

            EleHomeTab tab = homeTabList.get(i);
            RadioButton button;
            if (i == 0 && count != 1) {
                if (isRTL) {
                    button = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_right, null);
                } else {
                    button = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_left, null);
                }
            } else if (i == count - 1 && count != 1) {
                if (isRTL) {
                    button = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_left, null);
                } else {
                    button = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_right, null);
                }
            } else if(i==0 && count == 1){
                button = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_one, null);
            }else {
                button = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_center, null);
            }
            button.setId(i);
            if (i == 0) {
                firstButtonId = button.getId();
            }

            // Only reports analytics for the discover and study-center tabs; switching tabs is
            // left to the group's checked listener.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != v.getTag() && v.getTag() instanceof EleHomeTab) {
                        EleHomeTab tag = (EleHomeTab) v.getTag();
                        if (null != tag && (tag.getTab().contains("studymain,default") || tag.getTab().contains("studymain,native_default"))) {
                            //发现课程
                            CloudAtlasUtil.eventXFindCourse();
                        } else if (null != tag && (tag.getTab().contains("mystudy2,default") || tag.getTab().contains("mystudy2,XStudy") || tag.getTab().contains("mystudy2,XStudyPlan"))) {
                            //学习中心
                            CloudAtlasUtil.eventXStudyCenter();
                        }
                    }
                }
            });

            if (button == null || tab == null) {
                continue;
            }
            // Remembers the discover tab, which signed-out users may open and which other paths
            // fall back to.
            if (tab.getTab().contentEquals("studymain,default") || tab.getTab().contentEquals("studymain,native_default")) {
                studyAllButtonId = button.getId();
            }
            // Buttons are stored by id for onCompRadioButtonCheckChange and showTabBody; the tag
            // carries the EleHomeTab that picks the fragment.
            radioButtonMap.put(button.getId(), button);
            button.setTag(tab);

            // The name comes from, in order: the component mapped for this tab, the tab's own
            // display name, or the ChannelInfo in the arguments of a channel fragment built just
            // for this lookup. If none gives a name, the inflated layout's text stays.
            if (mTabCmpMap.containsKey(tab.getTab())) {
                button.setText(CommonManager.getTabNameByCmp(getContext(), tab, mTabCmpMap.get(tab.getTab())));
            } else {
                if (!TextUtils.isEmpty(tab.getTabDisplayName())) {
                    button.setText(tab.getTabDisplayName());
                } else {
                    IChannelHelper channelComponent = ChannelFactory.getChannel(tab.getTabType());
                    if (channelComponent != null && channelComponent instanceof IELComponent) {
                        IELComponent eleComp = (IELComponent) channelComponent;
                        Fragment fragment = eleComp.getChannelPage(tab.getTabType(), tab.getTabParam());
                        if (null != fragment && null != fragment.getArguments() && null != fragment.getArguments().getSerializable(Constants.CHANNEL_INFO)) {
                            ChannelInfo channelInfo = (ChannelInfo) fragment.getArguments().getSerializable(Constants.CHANNEL_INFO);
                            if (!TextUtils.isEmpty(channelInfo.getDisplayName())) {
                                button.setText(channelInfo.getDisplayName());
                            }
                        }
                    }
                }
            }

            mRadioGroup.addView(button);
        }

        // Signed-out users start on the discover tab when there is one; otherwise the first button
        // (id 0) is checked. This fires onCheckedChanged only if the listener is already set.
        if (mRadioGroup != null && !UCManagerUtil.isUserLogin() && studyAllButtonId != -1) {
            mRadioGroup.check(studyAllButtonId);
        } else {
            mRadioGroup.check(firstButtonId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mRadioGroup) {
            outState.putInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID, mRadioGroup.getCheckedRadioButtonId());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key reads as 0, the first tab; the saved index matches a tab only while
            // the same tab list is rebuilt.
            int selectId = savedInstanceState.getInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID);
            if (null != mRadioGroup) {
                mRadioGroup.check(selectId);
            }
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
    }

    @Override
    protected void initView() {
        tvStaticTip = getViewById(R.id.ele_mf_tv_static_tip);
        llMain = getViewById(R.id.ele_mf_rl_main);
        mHeaderFL = getViewById(R.id.ele_mf_rl_header);
        mRadioGroup = getViewById(R.id.ele_mf_rg_study);
        mMenuIV = getViewById(R.id.ele_mf_iv_extension);
        mMenuIVIcon = getViewById(R.id.general_top_icon_more);
        mIvSearch = getViewById(R.id.general_top_icon_search);
        mMenuDot = getViewById(R.id.ele_mf_menu_dot);
        // A new popup is made for each view set, so the flag is cleared to let initRightBtn
        // configure it.
        mMenuSpinner = new EleHeaderMenuPopWindows(getActivity());
        mIsCompMenuSpinnerInited = false;
        mMenuMaskView = getViewById(R.id.ele_mf_mask_view);
        // Hidden until initRightBtn decides between a menu, a search icon or nothing.
        mMenuIV.setVisibility(View.GONE);

        ivBack = getViewById(R.id.iv_cancel);
        // The back icon finishes the host activity (see initListener).
        ivBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        viewSwitcher = getViewById(R.id.viewSwitcher);
        mIvReport = getViewById(R.id.iv_report);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in afterCreate so no more events reach a destroyed fragment.
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @ReceiveEvents(name = "EVENT_NAME_SUBSCRIBE_UPDATE_DOT")
    public void eventRefreshSubribeDot(boolean bShowDot) {
        // The sticky event is cleared so the same dot state is not delivered again. true marks the
        // subscribe items; false hides only the header dot and leaves item dots as they are.
        EventBus.clearStickyEvents("EVENT_NAME_SUBSCRIBE_UPDATE_DOT");
        if (bShowDot) {
            showSubribeDot();
        } else {
            hideMenuDot();
        }
    }

    private void showMenuDot() {
        if (mMenuDot != null && !isRightBtnShowSearch) {
            mMenuDot.setVisibility(View.VISIBLE);
        }
    }

    private void hideMenuDot() {
        if (mMenuDot != null) {
            mMenuDot.setVisibility(View.INVISIBLE);
        }
    }

    private void showSubribeDot() {
        // Only menu items of type 11 (subscribe) get a dot, and the header dot appears only if at
        // least one exists.
        if (mMenuSpinner != null) {
            boolean bNeedShowDot = false;
            List<EleHeaderMenuItem> dataList = mMenuSpinner.getDataList();
            if (dataList != null) {
                for (EleHeaderMenuItem item : dataList) {
                    if (item.getType() == 11) {
                        item.setShowDot(true);
                        bNeedShowDot = true;
                    }
                }
            }

            mMenuSpinner.notifyDataSetChanged();

            if (bNeedShowDot) {
                showMenuDot();
            }
        }
    }

    private void hideSubribeDot() {
        // Clears the dot on subscribe items, but the header dot stays while any other item still
        // has one.
        if (mMenuSpinner != null) {
            List<EleHeaderMenuItem> dataList = mMenuSpinner.getDataList();
            boolean bStillNeedShowDot = false;
            if (dataList != null) {
                for (EleHeaderMenuItem item : dataList) {
                    if (item.getType() == 11) {
                        item.setShowDot(false);
                    } else {
                        if (item.isShowDot()) {
                            bStillNeedShowDot = true;
                        }
                    }
                }
            }
            mMenuSpinner.notifyDataSetChanged();
            if (!bStillNeedShowDot) {
                hideMenuDot();
            }
        }
    }

    /**
     * The mask shown when the menu opens is hidden again whenever the popup is dismissed, however
     * that happens.
     */
    private class MenuSpinnerDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            if (mMenuMaskView != null) {
                mMenuMaskView.setVisibility(View.GONE);
            }
        }
    }


    private void initListener() {
        if (mRadioGroup != null) {
            mRadioGroup.setOnCheckedChangeListener(this);
        }

        if (mMenuIVIcon != null) {
            mMenuIVIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the dim mask first, then opens the popup anchored to the header; the
                    // dismiss listener below undoes the mask.
                    if (mMenuMaskView != null) {
                        mMenuMaskView.setVisibility(View.VISIBLE);
                    }
                    if (mMenuSpinner != null && mHeaderFL != null) {
                        mMenuSpinner.showPopupWindow(mHeaderFL);
                    }
                }
            });
        }

        if (mIvSearch != null) {
            mIvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goSearch();
                }
            });
        }

        mMenuSpinnerDismissListener = new MenuSpinnerDismissListener();
        if (mMenuSpinner != null) {
            mMenuSpinner.setOnDismissListener(mMenuSpinnerDismissListener);
        }

        if (tvStaticTip != null) {
            tvStaticTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tip's tag picks what to retry: no tag reruns initShow, "community"
                    // repeats the community lookup.
                    String tag = "";
                    if (v.getTag() != null) {
                        tag = (String) v.getTag();
                    }

                    retry(tag);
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

    private void retry(String tag) {
        // A non-empty tag other than "community" does nothing.
        if (TextUtils.isEmpty(tag)) {
            initShow();
        } else {
            if (tag.contentEquals("community")) {
                checkCommunityInfo();
            }
        }
    }

    private void showCommunityError() {
        // Replaces the main layout with the error text, and the tag routes the next tap on it to
        // checkCommunityInfo.
        showStaticTip(R.string.ele_mf_community_error);
        tvStaticTip.setTag("community");
    }

    /**
     * 初始化右按钮
     */
    private void initRightBtn() {
        // Runs at most once for each set of views. The flag is set before the component lookup, so a missing component
        // is not looked up again.
        if (mIsCompMenuSpinnerInited) {
            return;
        }
        mIsCompMenuSpinnerInited = true;

        // Everything here depends on the "com.nd.hy.elearning" component; without it the right
        // button stays hidden.
        ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.hy.elearning");
        if (componentBase == null) {
            return;
        }
        //右按钮显示搜索按钮
        if (componentBase.getComponentConfigBean().getProperty("nav_right_btn_type", "menu").equals("search")) {
            // "nav_right_btn_type" set to "search" shows a search icon in place of the menu, and
            // no menu is built; any other value, or the default "menu", builds the menu.
            isRightBtnShowSearch = true;
            mMenuIV.setVisibility(View.VISIBLE);
            mMenuIVIcon.setVisibility(View.GONE);
            mIvSearch.setVisibility(View.VISIBLE);
        } else {
            mMenuIVIcon.setVisibility(View.VISIBLE);
            mIvSearch.setVisibility(View.GONE);

            initCompMenuSpinner();
        }
        // The report icon needs both the "ele_report" flag and the report dependency; only then
        // does it route clicks to onClick.
        boolean isShowReport = componentBase.getComponentConfigBean().getPropertyBool("ele_report", false);
        boolean isHasDependency = DependenciesCheckedUtil.hasLearningReportDependency();
        boolean isReportShow = isShowReport && isHasDependency;
        Log.i("mainFragment", "isShowReport" + isReportShow + " isShowReportConfig:" + isShowReport + " isComponentExist:" + isHasDependency);
        mIvReport.setVisibility(isReportShow ? View.VISIBLE : View.GONE);
        if (isReportShow) {
            mIvReport.setOnClickListener(this);
        }
    }

    private void initCompMenuSpinner() {
        // Reads the comma-separated "ele_menu" list and keeps config order. Names that are
        // unknown, or whose dependency is missing, are dropped. The interest item (12) and
        // subscribe item (11) are then added from dependencies alone. For example
        // "search,download" with the download dependency gives types 4, 6, 12, 11. An empty config
        // hides the button before those two are added. Without the component the list starts
        // empty, but 12 and 11 may still appear. The numbers are the types onItemClick switches
        // on.
        String[] items = {};
        ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.hy.elearning");
        if (componentBase != null) {
            //根据组件配置，展示附加按钮(右上角)
            String menuItemStr = componentBase.getComponentConfigBean().getProperty("ele_menu", "");
            if (TextUtils.isEmpty(menuItemStr)) {
                mMenuIV.setVisibility(View.GONE);
                return;
            }
            items = menuItemStr.split(",");
        }
        List<EleHeaderMenuItem> menuItemList = new ArrayList<EleHeaderMenuItem>();
        for (int i = 0; i < items.length; i++) {
            if (items[i].contentEquals("search")) {
                menuItemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_search_normal, getString(R.string.ele_mf_compulsory_dropdown_search), 4));
            } else if (items[i].contentEquals("qa") && DependenciesCheckedUtil.hasAnswerDependency()) {
                menuItemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_chat_normal, getString(R.string.ele_mf_compulsory_dropdown_problem), 5));
            } else if (items[i].contentEquals("download") && DependenciesCheckedUtil.hasDownloadDependency()) {
                menuItemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_download_normal, getString(R.string.ele_mf_compulsory_dropdown_download), 6));
            } else if (items[i].contentEquals("faq") && DependenciesCheckedUtil.hasFaqDependency()) {
                menuItemList.add(new EleHeaderMenuItem(R.drawable.ele_mutual_menu_faq, getString(R.string.ele_mf_compulsory_dropdown_faq), 8));
            } else if (items[i].contentEquals("collection")) {
                menuItemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_ic_collection, getString(R.string.ele_mf_compulsory_collection), 9));
            } else if (items[i].contentEquals("mine")) {
                menuItemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_ic_mine, getString(R.string.ele_mf_compulsory_mine), 10));
            } else if (items[i].contentEquals("shopping_cart")) {
                // 购物车
                menuItemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_popup_icon_shopping_cart, getString(R.string.ele_mf_menu_shopping_cart), 13));
            } else if (items[i].contentEquals("order")) {
                // 我的订单
                menuItemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_popup_icon_order, getString(R.string.ele_mf_menu_my_order), 14));
            }
        }

        if (DependenciesCheckedUtil.hasRecocourseDependency()) {
            menuItemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_ic_interest_normal, getString(R.string.ele_mf_my_interest), 12));
        }

        if (DependenciesCheckedUtil.hasSubscribeDependency()) {
            menuItemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_popup_icon_subscribe_normal, getString(R.string.ele_mf_subscribe), 11));
        }
        // With no items the menu button is hidden and the popup is left empty.
        if (menuItemList.isEmpty()) {
            mMenuIV.setVisibility(View.GONE);
            return;
        }
        mMenuIV.setVisibility(View.VISIBLE);
        if (mMenuSpinner != null) {
            mMenuSpinner.initCompPop(menuItemList, this, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed before the action so it is not left open over the next page.
        if (mMenuSpinner != null) {
            mMenuSpinner.dismiss();
        }
        List<EleHeaderMenuItem> dataList = mMenuSpinner.getDataList();
        if (dataList == null) {
            return;
        }

        // Position indexes the popup's list, which keeps the order built in initCompMenuSpinner.
        EleHeaderMenuItem item = dataList.get(position);

        switch (item.getType()) {
            // Subscribe and interest need a valid login; opening subscriptions also clears their
            // dots.
            case 11:
                if (LoginValidateUtil.loginValidate(getContext(), getActivity().getSupportFragmentManager())) {
                    CmpLaunchUtil.goSubscribe(getActivity());
                    hideSubribeDot();
                }
                break;
            case 12:
                if (LoginValidateUtil.loginValidate(getContext(), getActivity().getSupportFragmentManager())) {
                    CmpLaunchUtil.goMyInterest(getActivity());
                }
                break;
            case 6:
                CmpLaunchUtil.goDownloadPage(getActivity());
                break;
            case 8:
                CmpLaunchUtil.goFaqPage(getActivity());
                break;
            case 9:
                CmpLaunchUtil.goEleCollection(getActivity());
                break;
            case 10:
                CmpLaunchUtil.goMyStudyMine(getActivity());
                break;
            case 5:
                CmpLaunchUtil.goQaPage(getActivity());
                break;
            case 4:
                //点击搜索按钮
                goSearch();
                break;
            case 13:
                //进入购物车
                CmpLaunchUtil.goShoppingCart(getActivity());
                break;
            case 14:
                //点击订单按钮
                CmpLaunchUtil.goMyOrder(getActivity());
                break;
            default:
                break;
        }
    }

    private void goSearch() {
        CmpLaunchUtil.goSearchChannel(getActivity());
    }

    private void initShow() {
        // The interest check runs on every call, while the main page is shown only until initMain
        // sets isInitShow.
        requestMyInterest();
        if (isInitShow) {
            return;
        }

        showMainResult();
    }

    private void requestUserGuidance() {
        bind(BaseManager.getAuxoRecoGatewayApi().getUserGuidance(UCManager.getInstance().getCurrentUserId())).subscribe(new Action1<UserGuidance>() {
            @Override
            public void call(UserGuidance userGuidance) {
                // A user who needs guidance sees the interest page, and the server is told tags
                // are now set.
                if (userGuidance != null) {
                    if (userGuidance.isNeedGuidance()) {
                        showMyInterestFragment();
                        setUserGuidanceFlag();
                    }
                }

                // The local flag is set after any successful reply, so requestMyInterest does not
                // ask again for this user. Errors are ignored, so a failed request is retried on
                // the next initShow.
                getSharedPreferenceUtil().setInterestTagFlag(UCManagerUtil.getUserId(), true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private void setUserGuidanceFlag() {
        // Sends one item, the SET_INTEREST_TAG key with true, for the current user.
        UserGuidance userGuidance = new UserGuidance();//创建用户偏好Entity
        List<UserGuidance.Item> items = new ArrayList<>();//偏好信息
        UserGuidance.Item item = new UserGuidance.Item();//单个偏好信息
        item.setItemKey(SET_INTEREST_TAG);
        item.setItemValue(true);
        items.add(item);
        userGuidance.setUserId(UCManager.getInstance().getCurrentUserId());//设置用户ID
        userGuidance.setUserGuidances(items);//设置用户偏好列表
        //设置用户偏好
        BaseManager.getRecommendCourseApi().createUserGuidance(userGuidance).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserGuidance>() {
            @Override
            public void call(UserGuidance userGuidance) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showSnackBar(throwable.getMessage());
            }
        });
    }

    private void showMainResult() {
        showResult();
    }

    private void showResult() {
        initMain();
    }

    private void initMain() {
        // The right button is set up on each call but configures itself once. The page counts as
        // shown only when the tabs are final, the list is non-empty and a tab fragment was
        // actually shown.
        initRightBtn();
        if (isTabInit && tabs.length > 0 && showPageContent()) {
            isInitShow = true;
        }
    }

    private void requestMyInterest() {
        // Only signed-in users with the recommended-course dependency who have not set interest
        // tags on this device are asked.
        if (UCManagerUtil.isUserLogin() && DependenciesCheckedUtil.hasRecocourseDependency() && !getSharedPreferenceUtil().hasSetInterestTag(UCManagerUtil.getUserId())) {
            //没有设置过推荐偏好
            requestUserGuidance();
        }
    }

    private boolean showPageContent() {
        // Hides any error tip, shows the main layout and header, shows the checked tab, then drops
        // the preview. It returns whether a tab fragment was shown.
        if (tvStaticTip != null) {
            tvStaticTip.setVisibility(View.GONE);
        }

        if (llMain != null) {
            llMain.setVisibility(View.VISIBLE);
        }

        showHeader();
        boolean isTabShow = showBody();

        hideMainPreview();

        return isTabShow;
    }

    private void showStaticTip(int id) {
        // The tip replaces the main layout; showPageContent reverses this.
        if (llMain != null) {
            llMain.setVisibility(View.GONE);
        }

        if (tvStaticTip != null) {
            tvStaticTip.setVisibility(View.VISIBLE);
            tvStaticTip.setText(id);
        }
    }

    private void showHeader() {
        showCompModeHeader();
    }

    private boolean showBody() {
        return showTabBody();
    }

    private void hideMainPreview() {
        mIvMainPreview.setVisibility(View.GONE);
    }

    private void showCompModeHeader() {
        if (mHeaderFL != null) {
            mHeaderFL.setVisibility(View.VISIBLE);

            // Each time the header is shown, an "ele_subscription_state" event with an empty map
            // goes to the app factory.
            MapScriptable mapScriptable = new MapScriptable();
            AppFactory.instance().triggerEvent(getContext(), "ele_subscription_state", mapScriptable);
        }
    }

    private boolean showTabBody() {
        boolean isTsbbodyShow = false;
        if (mRadioGroup != null) {

            //当前选中的button
            int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
            RadioButton radioButton = radioButtonMap.get(checkedRadioButtonId);

            if (radioButton != null) {
                Object obj = radioButton.getTag();
                if (obj != null && obj instanceof EleHomeTab) {
                    isTsbbodyShow = true;
                    switchFragment((EleHomeTab) obj);
                }
            }
        }

        return isTsbbodyShow;
    }

    private ImageView mIvReport;

    @Override
    public void onClick(View v) {
        // Only the report icon registers this listener (see initRightBtn).
        final int i = v.getId();
        if (i == R.id.iv_report) {
            CmpLaunchUtil.goLearningReport(getActivity());

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        onCompRadioButtonCheckChange(checkedId);
    }

    private void onCompRadioButtonCheckChange(int checkedId) {
        // Ids without a built button are ignored.
        RadioButton temp = radioButtonMap.get(checkedId);
        if (temp == null) {
            return;
        }
        final EleHomeTab tab = (EleHomeTab) temp.getTag();

        boolean isShowFragmentNow = false;
        // The discover tab opens without a login check. Other tabs need loginValidate; on failure
        // the check moves back to the discover tab, which calls this method again and shows it.
        // With no discover tab the failed button stays checked, but its page is not shown.
        if (checkedId == studyAllButtonId && temp != null) {
            isShowFragmentNow = true;
        } else if (!LoginValidateUtil.loginValidate(getContext(), getActivity().getSupportFragmentManager())) {
            if (studyAllButtonId != -1) {
                mRadioGroup.check(studyAllButtonId);
            }
            return;
        } else {
            isShowFragmentNow = true;
        }
        if (isShowFragmentNow) {
            switchFragment(tab);
        }
    }

    /**
     * 清除子页面
     */
    private void clearSubFragment() {
        // Removes the child fragment of every known tab in one transaction, run at once; with no
        // tabs nothing is committed.
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        if (homeTabList != null && !homeTabList.isEmpty()) {
            for (EleHomeTab tab : homeTabList) {
                Fragment fragment = childFragmentManager.findFragmentByTag(tab.getTab());
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }

            ft.commitAllowingStateLoss();
            childFragmentManager.executePendingTransactions();
        }
    }

    private void switchFragment(EleHomeTab eleHomeTab) {
        // The new tab is shown before the old one is hidden, and choosing the visible tab again
        // hides nothing.
        showFragment(eleHomeTab);
        if (lastShowFragmentTag != null && !lastShowFragmentTag.contentEquals(eleHomeTab.getTab())) {
            hideFragment(lastShowFragmentTag);
        }

        lastShowFragmentTag = eleHomeTab.getTab();
    }

    @ReceiveEvents(name = "mfAucUserLoginSuccess")
    private void onUserLoginSuccess() {
         // A finished login reruns initShow, and the sticky event is cleared so it is not handled
         // twice.
         initShow();
        EventBus.clearStickyEvents("mfAucUserLoginSuccess");
    }

    @ReceiveEvents(name = "afterIndustryEduAppInit")
    private void afterIndustryEduAppInit() {
        initShow();
    }

    @ReceiveEvents(name = "ele_f_go_to_all_courses")
    private void shiftToDiscoverCoursePage() {
        // The check is posted to run after the current event is delivered; checking the discover
        // tab then shows it through onCheckedChanged.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mRadioGroup != null && studyAllButtonId != -1) {
                    mRadioGroup.check(studyAllButtonId);
                }
            }
        });
    }


    private void hideFragment(String tag) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment fragment = childFragmentManager.findFragmentByTag(tag);
        // Hides the fragment with this tag only if it exists and is visible, and runs the
        // transaction at once so later lookups see the new state.
        if (fragment != null && !fragment.isHidden()) {
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            ft.hide(fragment);
            ft.commitAllowingStateLoss();
            childFragmentManager.executePendingTransactions();
        }
    }

    private void showFragment(EleHomeTab eleHomeTab) {
        // A detached fragment has no usable child manager or context, so nothing is done.
        if (getActivity() == null || getContext() == null || !isAdded()) {
            return;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment fragment = childFragmentManager.findFragmentByTag(eleHomeTab.getTab());

        FragmentTransaction ft = childFragmentManager.beginTransaction();
        // A tab's fragment is created once, added under its tab string in the tab container, and
        // reused by that tag later. If creation returns null, nothing is committed and
        // lastShowFragmentTag still moves to this tab.
        if (fragment == null) {
            fragment = createFragment(eleHomeTab);
            if (fragment == null) {
                return;
            }
            ft.add(R.id.ele_mf_fl_study_tab, fragment, eleHomeTab.getTab());
        }

        if (fragment != null && fragment.isHidden()) {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
        childFragmentManager.executePendingTransactions();

        // Analytics are sent each time the discover or my-study tab becomes visible.
        switch (eleHomeTab.getTab()) {
            case "studymain,native_default":
            case "studymain,default":
                EleAnalyticsUtils.eventShowAllStudyFragment(getContext());
                break;
            case "mystudy2,default":
                EleAnalyticsUtils.eventShowMyStudyFragment(getContext());
                break;
            default:
                break;
        }
    }

    private void showMyInterestFragment() {
        // Same detachment guard as showFragment.
        if (getActivity() == null || getContext() == null || !isAdded()) {
            return;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();

        FragmentTransaction ft = childFragmentManager.beginTransaction();

        Fragment fragment = childFragmentManager.findFragmentByTag(MY_INTEREST_TAG);
        if (fragment == null) {
            fragment = getMyInterestFragment();
        }

        if (fragment != null) {
            // The interest page goes into its own container and replaces whatever was there;
            // unlike the tab transactions it is not run at once.
            ft.replace(R.id.ele_mf_fl_my_interest, fragment, MY_INTEREST_TAG);
            ft.commitAllowingStateLoss();
        }
    }

    private Fragment getMyInterestFragment() {
        // Interest page of the recommended-course component, opened as for a new user.
        StringBuffer buffer = new StringBuffer();
        buffer.append("react://com.nd.sdp.component.e-recommend-course/my_interest");
        buffer.append("?isNewUser=true");

        return ReactContainerFragment.getReactFragment(getContext(), buffer.toString());
    }

    private Fragment createFragment(final EleHomeTab eleHomeTab) {
        Fragment fragment = null;
        switch (eleHomeTab.getTab()) {
            // The community tab is built here from the lookup result; every other tab is built by
            // CommonManager with the component map and the channel-role flag.
            case "studymain,community":
                fragment = getCommunityChannelFragment();
                break;
            default:
                fragment = CommonManager.createFragment(getContext(), eleHomeTab, mTabCmpMap, hasChannelRole);
        }

        return fragment;
    }

    public Fragment  getCommunityChannelFragment() {
        // Builds the community page's URL from the lookup result, with titles encoded by
        // Utils.baseEncode. biz_type is added only when the tenant override names one. Without a
        // lookup result it returns null, so showFragment adds nothing.
        if (communityChannelsVo != null) {
            StringBuffer reactCmp = new StringBuffer("react://com.nd.sdp.component.ele-channel/index");
            reactCmp.append("?channelIds=");
            reactCmp.append(communityChannelsVo.getChannelIds());
            reactCmp.append("&titles=");
            reactCmp.append(Utils.baseEncode(communityChannelsVo.getChannelTitles()));
            reactCmp.append("&community_id=");
            reactCmp.append(communityChannelsVo.getCommunityId());
            if (communityChannelsVo.getOverrideTenant() != null && !TextUtils.isEmpty(communityChannelsVo.getOverrideTenant().getOverrideSdpBizType())) {
                reactCmp.append("&biz_type=");
                reactCmp.append(communityChannelsVo.getOverrideTenant().getOverrideSdpBizType());
            }

            reactCmp.append("&topDistance=48");
            Log.i("MutualComponent", "getCommunityChannelFragment--> reactCmp: " + reactCmp);
            return ReactContainerFragment.getReactFragment(getContext(), reactCmp.toString());
        } else {
            Log.i("MutualComponent", "getCommunityChannelFragment-->communityChannelsVo=null");
            return null;
        }
    }

    @ReceiveEvents(name = "ele_mf_close_my_interest_fragment")
    private void onCloseMyInterestFragment() {

        // The interest page is hidden, not removed, so its fragment stays under MY_INTEREST_TAG.
        hideFragment(MY_INTEREST_TAG);
    }

    @ReceiveEvents(name = "ele_mf_user_change_role")
    private void onUserChangeRole() {
        EventBus.clearStickyEvents("ele_mf_user_change_role");
        // The sticky event is cleared first. A page already shown is refreshed through initMain,
        // and one never shown gets the full initShow.
        if (isInitShow)
            showMainResult();
        else
            initShow();
    }

    @ReceiveEvents(name = "EL_MUTUAL_SWITCH_TAB")
    public void eventTabSwitch(MapScriptable param) {
        int index = -1;
        try{
            // Reads "index" from the event map. A missing or non-integer value throws, is logged,
            // and leaves -1, so the event is ignored.
            index = (int) param.get("index");
        }catch(Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "eventTabSwitch error, " + e);
        }

        LogHandler.w(TAG, "eventTabSwitch, index=" + index);
        if(index == -1){
            return;
        }


        // Nothing to do when the requested tab is already checked.
        if(mRadioGroup == null || mRadioGroup.getCheckedRadioButtonId() == index) {
            return;
        }

        // Button ids equal tab positions, so an in-range index selects that tab. For example,
        // index 2 with three tabs checks the last button, and onCheckedChanged then applies the
        // login rule.
        if(index >= 0 && index < mRadioGroup.getChildCount()) {
            mRadioGroup.check(index);
        }
    }
}
