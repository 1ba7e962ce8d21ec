/*
 * Runs a study tab page whose header holds a popup menu and a radio group that swaps two child
 * fragments: a course-finding view and the user's own study view. afterCreate calls initShow. When
 * Config has no project id yet, it reads a sync key, parses it into the static Config fields, and
 * then calls initShow again. With a project id, showResult loads the channel list. A successful
 * load stores the channels in Config, builds the menu, shows the content and sets isInitShow.
 * Radio changes and event bus messages drive the fragment switching and the reloads, through the
 * shared static Config state.
 */
package com.nd.sdp.android.module.mutual.view.compulsory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.OldElearningIChannelHelper;
import com.nd.sdp.android.module.mutual.manager.BaseManager;
import com.nd.sdp.android.module.mutual.model.ProjectStudyTypes;
import com.nd.sdp.android.module.mutual.util.CmpLaunchUtil;
import com.nd.sdp.android.module.mutual.util.DependenciesCheckedUtil;
import com.nd.sdp.android.module.mutual.util.LoginValidateUtil;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.sdp.android.module.mutual.view.study.EleSubTabFragment;
import com.nd.sdp.android.module.mutual.view.study.IFloatIconInfo;
import com.nd.sdp.android.module.mutual.view.widget.HomeFloatingView;
import com.nd.sdp.android.module.mutual.view.widget.PopWindow.EleHeaderMenuItem;
import com.nd.sdp.android.module.mutual.view.widget.PopWindow.EleHeaderMenuPopWindows;
import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 该类包含{@link EleSubTabFragment}和{@link #getStudyMineFragment()}
 */
@Deprecated
public class CompulsoryStudyTabFragment extends BaseStudyFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener, IFloatIconInfo {
    /**
     * Bundle key for the checked radio button id, written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private static final String KEY_COMP_CHECKED_RADIO_BUTTON_ID = "comp_checked_radio_button_id";

    private View mLoadingView;
    private TextView tvStaticTip;
    private View llMain;

    /** 注册并登陆用户的userId */
    private String mUserId;
    private HomeFloatingView mFloatView;
    /** 判断内容区是否已经初始化 */
    private boolean isInitShow;

    // 内容区的头与体
    private RelativeLayout mCompHeaderRL;
    private ImageView mCompMenuIV;
    private EleHeaderMenuPopWindows mCompMenuSpinner;
    CompMenuSpinnerDismissListener mCompMenuSpinnerDismissListener;
    /**
     * Overlay made visible when the menu icon is tapped and hidden by
     * CompMenuSpinnerDismissListener, so it shows only while the popup is open.
     */
    private View mCompMenuMaskView;
    /**
     * Guards initCompMenuSpinner so the menu is built once per view. It is set before the config
     * is read, so an empty or missing menu config is not read again on later channel loads.
     */
    private boolean mIsCompMenuSpinnerInited = false;
    private RadioGroup mCompRadioGroup;

    public CompulsoryStudyTabFragment() { }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_compulsory_study_tab;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, so fields such as mUserId and
        // isInitShow survive a rotation.
        setRetainInstance(true);
        initData();
        initListener();
        initShow();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mCompRadioGroup) {
            // Saved only when the group exists; without the key, getInt in onActivityCreated
            // returns 0 and that value is passed to check().
            outState.putInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID, mCompRadioGroup.getCheckedRadioButtonId());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(null != savedInstanceState) {
            int radioButtonId = savedInstanceState.getInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID);
            if(null != mCompRadioGroup) {
                mCompRadioGroup.check(radioButtonId);
            }
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Runs on every resume, so a user who logged in or switched accounts while away is
        // recorded in mUserId.
        requestFloatIconInfo();
        requestUserCheck();
    }

    @Override
    protected void initView() {
        mLoadingView = getViewById(R.id.ele_mf_rl_loader);
        tvStaticTip = (TextView) getViewById(R.id.ele_mf_tv_static_tip);
        llMain = getViewById(R.id.ele_mf_rl_main);
        mFloatView = (HomeFloatingView) getViewById(R.id.ele_mf_float_view);
        mCompHeaderRL = (RelativeLayout)getViewById(R.id.ele_mf_rl_header);
        mCompRadioGroup = (RadioGroup) getViewById(R.id.ele_mf_rg_study);
        if (null != mCompRadioGroup) {
            // Logged-in users start on the study-mine button; otherwise the button checked by the
            // layout stays selected.
            if(UCManagerUtil.isUserLogin()) {
                mCompRadioGroup.check(R.id.ele_mf_rb_study_mine);
            }

        }
        mCompMenuIV = (ImageView) getViewById(R.id.ele_mf_iv_extension);
        // Only the initial visibility; initCompMenuSpinner later sets the icon to GONE or VISIBLE
        // according to the configured menu items.
        mCompMenuIV.setVisibility(Config.sShowSearchBtn ? View.VISIBLE : View.INVISIBLE);
        mCompMenuIV.setImageDrawable(CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_more));
        // A new popup and reset flags on each view creation, so a recreated view rebuilds its menu
        // and its content on the next load.
        mCompMenuSpinner = new EleHeaderMenuPopWindows(getActivity());
        mIsCompMenuSpinnerInited = false;
        isInitShow = false;
        mCompMenuMaskView = getViewById(R.id.ele_mf_mask_view);
    }

    private void initData() {

    }

    private void initListener() {

        if (null != mCompRadioGroup) {
            mCompRadioGroup.setOnCheckedChangeListener(this);
        }

        if (null != mCompMenuIV) {
            mCompMenuIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 让比例蒙版view显示出来.在关闭浮出框后让蒙版view隐藏掉
                    if (null != mCompMenuMaskView) {
                        // Shown here and hidden again by the dismiss listener registered below, so
                        // the mask and the popup appear and disappear together.
                        mCompMenuMaskView.setVisibility(View.VISIBLE);
                    }
                    if ((null != mCompMenuSpinner) && (null != mCompHeaderRL)) {
                        mCompMenuSpinner.showPopupWindow(mCompHeaderRL);
                    }
                }
            });
        }

        // The field and the local name refer to the same listener instance.
        CompMenuSpinnerDismissListener compMenuSpinnerDismissListener = mCompMenuSpinnerDismissListener = new CompMenuSpinnerDismissListener();
        if (null != mCompMenuSpinner) {
            mCompMenuSpinner.setOnDismissListener(compMenuSpinnerDismissListener);
        }

        if (null != tvStaticTip) {
            tvStaticTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static tip doubles as a retry button, restarting from the project info
                    // lookup and not from the channel request.
                    showLoading();
                    requestUcOrganizations();
                }
            });
        }
    }

    private void initCompMenuSpinner() {
        // 初始化菜单项
        if (mIsCompMenuSpinnerInited) {
            return;
        }
        mIsCompMenuSpinnerInited = true;
        // Starts empty, so if the component is not found no items are built and the icon ends up
        // hidden.
        String []  obejctKeys= new String[]{};
        ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.hy.elearning");

        if (null != componentBase) {
            String menuValues = componentBase.getComponentConfigBean().getProperty("ele_menu", "");
            if (TextUtils.isEmpty(menuValues)) {
                mCompMenuIV.setVisibility(View.GONE);
                return;
            }
            // Entries must match exactly: "search,qa" yields both items, but "search, qa" yields
            // only search, because " qa" with a leading space fails contentEquals.
            obejctKeys = menuValues.split(",");
        }

        List<EleHeaderMenuItem> itemList = new ArrayList<>();
        for (int i = 0; i < obejctKeys.length; i++) {
            // The type numbers 4, 5, 6 and 8 are the keys onItemClick switches on. The qa,
            // download and faq entries are also dropped when their dependency check fails.
            if (obejctKeys[i].contentEquals("search")) {
                itemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_search_normal,
                        getString(R.string.ele_mf_compulsory_dropdown_search), 4));
            }else if (obejctKeys[i].contentEquals("qa") && (DependenciesCheckedUtil.hasAnswerDependency())) {
                itemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_chat_normal,
                        getString(R.string.ele_mf_compulsory_dropdown_problem), 5));
            }else if (obejctKeys[i].contentEquals("download") && (DependenciesCheckedUtil.hasDownloadDependency())) {
                itemList.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_download_normal,
                        getString(R.string.ele_mf_compulsory_dropdown_download), 6));
            } else if (obejctKeys[i].contentEquals("faq") && (DependenciesCheckedUtil.hasFaqDependency())) {
                itemList.add(new EleHeaderMenuItem(R.drawable.ele_mutual_menu_faq,
                        getString(R.string.ele_mf_compulsory_dropdown_faq), 8));
            }
        }

        // Unknown keys or failed dependency checks can leave the list empty, in which case the
        // icon is hidden instead of opening an empty popup.
        if (itemList.isEmpty()) {
            mCompMenuIV.setVisibility(View.GONE);
            return;
        }
        mCompMenuIV.setVisibility(View.VISIBLE);
        if (null != mCompMenuSpinner) {
            // Passing this as the item listener routes taps to onItemClick.
            mCompMenuSpinner.initCompPop(itemList, this, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 在点选后,让普通的浮出框隐藏掉
        if (null != mCompMenuSpinner) {
            mCompMenuSpinner.dismiss();
        }

        // position is used directly as an index into the spinner's data list, so that list must
        // keep the order given to initCompPop.
        List<EleHeaderMenuItem> list = mCompMenuSpinner.getDataList();
        if (null == list) {
            return;
        }
        EleHeaderMenuItem eleHeaderMenuItem = list.get(position);
        switch (eleHeaderMenuItem.getType()) {
            case 4:
                // 跳转到搜索界面
                if (Config.isMyStudy2) {
                    CmpLaunchUtil.goSearchRecommend(getActivity());
                } else {
                    OldElearningIChannelHelper oldElearningChannelHelper = ChannelFactory.getOldElearningChannelHelper();
                    if (oldElearningChannelHelper != null) {
                        oldElearningChannelHelper.startSearchActivity(getActivity(), UCManagerUtil.getUserId(), String.valueOf(Config.getProjectId()));
                    }
                }
                break;
            case 5:
                // The newer Q&A page needs both the "emylearn" channel and isMyStudy2; if either
                // is missing, the old helper is used.
                if (ChannelFactory.isContainChannel("emylearn") && Config.isMyStudy2) {
                    CmpLaunchUtil.goQaPage(getContext());
                } else {
                    OldElearningIChannelHelper oldElearningChannelHelper = ChannelFactory.getOldElearningChannelHelper();
                    if (oldElearningChannelHelper != null) {
                        oldElearningChannelHelper.startQaActivity(getActivity());
                    }
                }
                break;
            case 8:
                CmpLaunchUtil.goFaqPage(getContext());
                break;
            case 6:
                // Same two conditions as the Q&A entry decide between the new download page and
                // the old helper.
                if (ChannelFactory.isContainChannel("emylearn") && Config.isMyStudy2){
                    CmpLaunchUtil.goDownloadPage(getContext());
                } else {
                    OldElearningIChannelHelper oldElearningChannelHelper = ChannelFactory.getOldElearningChannelHelper();
                    if (oldElearningChannelHelper != null) {
                        oldElearningChannelHelper.startDownloadActivity(getActivity(), UCManagerUtil.getUserId());
                    }
                }
                break;
        }
    }

    /**
     * 初始化展示
     */
    private void initShow() {
        // A project id of 0 means the project is not known yet. For example, with no id the loader
        // appears, the key is parsed, and if that gives project 12, requestUcOrganizations calls
        // initShow again and takes the else branch. If the id stays 0, it shows a tip instead, so
        // the two methods cannot recurse forever.
        if (Config.getProjectId() == 0) {
            showLoading();
            requestUcOrganizations();
        } else {
            // isInitShow becomes true only after a successful channel load, so later triggers such
            // as the login or app-init events do nothing after success but retry after a failure.
            if (isInitShow) {
                return;
            }
            setElearningData();
            showResult();
        }
    }

    /**
     * 请求数据，并显示
     */
    private void showResult() {
        // 请求获取项目下的专区ID
        requestChannelTargetId();

        // These requests start in sequence, each independently; only requestChannels switches the
        // page out of the loading state.
        requestFloatIconInfo();
        requestAreaInfo();
        requestUserCheck();
        requestChannels();
    }

    private void requestAreaInfo(){
    }

    private void requestChannels() {
        bind(BaseManager.getBizApi().getChannels(Config.getProjectId()))
                .subscribe(new Action1<ProjectStudyTypes>() {
                    @Override
                    public void call(ProjectStudyTypes projectStudyTypes) {
                        // A null response, a null item list and an empty list are all treated as a
                        // load failure, and isInitShow stays false, so the next initShow call
                        // retries.
                        if (null == projectStudyTypes || projectStudyTypes.getItems() == null || projectStudyTypes.getItems().size() == 0) {
                            showStaticTip(R.string.ele_listview_loadfail);
                            return;
                        }
                        // Channel items go into static Config before the menu and content are
                        // built, because those steps read Config flags.
                        Config.ChannelConfig(projectStudyTypes.getItems());
                        // 初始化菜单项
                        initCompMenuSpinner();
                        // 显示整理好的数据
                        showPageContent();
                        // Set last, after the content is shown, so a failure in the earlier steps
                        // leaves a retry possible.
                        isInitShow = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // On error the retry tip replaces the loader, and the throwable is also
                        // reported in a snackbar.
                        showStaticTip(R.string.ele_listview_loadfail);
                        showSnackBar(e);
                    }
                });
    }

    /**
     * 请求获取项目下的专区ID
     */
    private void requestChannelTargetId() {
        // Pushes the current project and client ids to the old helper again before asking it to
        // initialise the channel target id.
        setElearningData();
        OldElearningIChannelHelper oldElearningChannelHelper = ChannelFactory.getOldElearningChannelHelper();
        if (oldElearningChannelHelper != null) {
            oldElearningChannelHelper.initChannelTargetId();
        }
    }

    private Observable<String> getProjectInfo(){
        // defer reads the sync key when the observable is subscribed, not when it is built, so a
        // retry from the tip sees the current value.
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(ElearningConfigs.getSyncSrcKey());
            }
        });
    }

    private void analysisKey(String key){
        // key 格式：项目ID:客户端ID:appKey
        String[] keys = key.split(":");
        // String.split drops trailing empty fields, so "12:34:" gives only two fields and none of
        // the Config values change.
        if(null != keys && keys.length >= 3){
            // An empty field becomes 0; any other text is parsed with Long.valueOf.
            Config.sProjectId = TextUtils.isEmpty(keys[0]) ? 0 : Long.valueOf(keys[0]);
            Config.sClientId = TextUtils.isEmpty(keys[1]) ? 0 : Long.valueOf(keys[1]);
            Config.sAppKey = keys[2];
        }
    }

    /**
     * 从本地配置获取项目信息
     */
    private void requestUcOrganizations() {
        bind(getProjectInfo())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure to read the key shows the organisation failure tip, whose tap
                        // retries this method.
                        showStaticTip(R.string.ele_get_ucorganizations_fail);
                    }

                    @Override
                    public void onNext(String key) {
                        analysisKey(key);

                        // A key that parsed to project id 0, or did not parse at all, leaves the
                        // page on the failure tip.
                        if(0 == Config.getProjectId()){
                            showStaticTip(R.string.ele_get_ucorganizations_fail);
                        }else{
                            initShow();
                        }
                    }
                });
    }

    private void setElearningData() {
        OldElearningIChannelHelper oldElearningChannelHelper = ChannelFactory.getOldElearningChannelHelper();
        if (oldElearningChannelHelper != null) {
            // The client id is narrowed from long to int for the helper, so values outside the int
            // range do not pass through unchanged.
            oldElearningChannelHelper.setProjceId(String.valueOf(Config.getProjectId()), (int) Config.getClientId());
        }
    }

    @Override
    public void requestFloatIconInfo() {
        if (Config.getProjectId() != 0) {

        }
    }

    private void requestUserCheck() {
        if (UCManagerUtil.isUserLogin()) {
            String userId = UCManagerUtil.getUserId();
            // Records the user id only when the project is known and the id is new or different
            // from the one stored.
            if (((null == mUserId) || (!mUserId.equals(userId))) && 0 != Config.getProjectId() ) {
                mUserId = userId;
            }
        }
    }

    /**
     * One of three exclusive page states, together with showLoading and showStaticTip: content
     * visible, loader and tip hidden.
     */
    private void showPageContent() {
        if (mLoadingView != null) {
            this.mLoadingView.setVisibility(View.GONE);
        }
        if (tvStaticTip != null) {
            this.tvStaticTip.setVisibility(View.GONE);
        }
        if (llMain != null) {
            this.llMain.setVisibility(View.VISIBLE);
        }

        // 显示头部
        showHeader();
        // 显示内容区
        showBody();
    }

    private void showLoading() {
        if (llMain != null) {
            llMain.setVisibility(View.GONE);
        }
        if (tvStaticTip != null) {
            tvStaticTip.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Error state: hides content and loader, and shows the given string resource on the tappable
     * tip.
     */
    private void showStaticTip(int strId) {
        if (llMain != null) {
            llMain.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (tvStaticTip != null) {
            tvStaticTip.setVisibility(View.VISIBLE);
            tvStaticTip.setText(strId);
        }
    }

    private void showHeader() {
        showCompModeHeader();
    }

    private void showBody() {
        showCompModeBody();
    }

    private void showCompModeHeader() {
        if (null != mCompHeaderRL) {
            mCompHeaderRL.setVisibility(View.VISIBLE);
        }
    }

    private void showCompModeBody() {
        // 显示精品课程
        // 显示我的学习
        if (null != mCompRadioGroup) {
            int checkedId = mCompRadioGroup.getCheckedRadioButtonId();
            // Same rule as onCompRadioButtonCheckChange. Any checked id other than find-course,
            // including none checked (-1), takes the study-mine path behind the login check.
            if (checkedId == R.id.ele_mf_rb_find_course ) {
                hideFragment(getStudyMineTag());
                showFragment(EleSubTabFragment.TAG);
            } else {
                if (LoginValidateUtil.loginValidate(getContext(), getActivity().getSupportFragmentManager())) {
                    hideFragment(EleSubTabFragment.TAG);
                    showFragment(getStudyMineTag());
                } else {
                    if (null != mCompRadioGroup) {
                        // When login validation fails, the group falls back to find-course, which
                        // also goes through the registered listener.
                        mCompRadioGroup.check(R.id.ele_mf_rb_find_course);
                    }
                }
            }
        }
    }

    /**
     * 菜单
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Handles only the extension icon id and opens the old helper's search page.
        int id = v.getId();
        if (id == R.id.ele_mf_iv_extension) {
            OldElearningIChannelHelper oldElearningChannelHelper = ChannelFactory.getOldElearningChannelHelper();
            if (oldElearningChannelHelper != null) {
                oldElearningChannelHelper.startSearchActivity(getActivity(), UCManagerUtil.getUserId(), String.valueOf(Config.getProjectId()));
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        onCompRadioButtonCheckChange(checkedId);
    }

    private void onCompRadioButtonCheckChange(@IdRes int checkedId) {
        // Hides the other tab first, then shows the chosen one; both run their transactions at
        // once, so at most one tab is visible.
        if (checkedId == R.id.ele_mf_rb_find_course) {
            hideFragment(getStudyMineTag());
            showFragment(EleSubTabFragment.TAG);
        } else {
            if (LoginValidateUtil.loginValidate(getContext(), getActivity().getSupportFragmentManager())) {
                hideFragment(EleSubTabFragment.TAG);
                showFragment(getStudyMineTag());
            } else {
                if (null != mCompRadioGroup) {
                    mCompRadioGroup.check(R.id.ele_mf_rb_find_course);
                }
            }
        }
    }

    /**
     * Hides the overlay whenever the popup closes, by item tap or by tapping outside.
     */
    private class CompMenuSpinnerDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 隐藏上层的蒙版
            if (null != mCompMenuMaskView) {
                mCompMenuMaskView.setVisibility(View.GONE);
            }
        }
    }

    @ReceiveEvents(name = "mfAucUserLoginSuccess")
    private void onUserLoginSuccess() {
        initShow();

        // The sticky login event is cleared after handling, so later registrations are not
        // triggered by the same login again.
        EventBus.clearStickyEvents("mfAucUserLoginSuccess");
    }

    @ReceiveEvents(name = "afterIndustryEduAppInit")
    private void afterIndustryEduAppInit() {
        // App initialisation may have filled in the project data, so the page retries its start-up
        // path; isInitShow stops repeats once loaded.
        initShow();
    }

    @ReceiveEvents(name = "ele_f_go_to_all_courses")
    private void shiftToDiscoverCoursePage() {
        if (mCompRadioGroup!= null) {
            // Checking the button goes through the change listener, which switches to the
            // course-finding tab.
            mCompRadioGroup.check(R.id.ele_mf_rb_find_course);
        }
    }

    private void hideFragment(String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (null != fragment) {
            // An already hidden or missing fragment needs no transaction.
            if (fragment.isHidden()) {

            } else {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(fragment);
                // commitAllowingStateLoss avoids the exception thrown after state is saved, and
                // executePendingTransactions applies the hide at once, before the following
                // showFragment looks the fragments up.
                ft.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
    }

    private void showFragment(String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Fragments are created lazily and added with their tag to the study tab container, so
        // later calls find them with findFragmentByTag.
        if (null == fragment) {
            fragment = createFragment(tag);
            if (null == fragment) {
                // No fragment for this tag: returns with the begun transaction left uncommitted,
                // so nothing is added or shown.
                return;
            }
            ft.add(R.id.ele_mf_fl_study_tab, fragment, tag);
        }

        // A newly added fragment is not hidden, so show() is called only to reveal one hidden
        // earlier by hideFragment.
        if (fragment.isHidden()) {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    private Fragment createFragment(String tag) {
        // Every tag other than EleSubTabFragment.TAG, including the fallback "mine", gets the
        // study-mine fragment. Because getStudyTabFragment returns null, that tag only shows a
        // fragment already present in the manager.
        return tag.equals(EleSubTabFragment.TAG) ? getStudyTabFragment() : getStudyMineFragment();
    }

    public Fragment getStudyTabFragment() {
        return null;
    }

    /**
     * 获取课程模块
     *
     * @return 课程展示界面
     */
    public Fragment getStudyMineFragment() {
        Fragment fragment = null;
        // The newer forced-learning channel is used only when it is registered and
        // Config.isForceStudy2 is set; otherwise the old helper's "forcestudy" fragment is used,
        // or null if there is no helper.
        if (ChannelFactory.isContainChannel("eforcelearn") && Config.isForceStudy2) {
            return ChannelFactory.getChannel("eforcelearn").getChannelFragment("eforcelearn");
        } else {
            OldElearningIChannelHelper oldElearningChannelHelper = ChannelFactory.getOldElearningChannelHelper();
            if (oldElearningChannelHelper != null) {
                fragment = oldElearningChannelHelper.getChannelFragment("forcestudy");
            }
        }
        return fragment;
    }

    public String getStudyMineTag() {
        // The tag is the class simple name of the fragment getStudyMineFragment returns, and that
        // method is called again to read it. Hide and show calls match only while the same branch
        // is chosen; with no fragment, "mine" is used, and showFragment then finds nothing to add.
        if (null == getStudyMineFragment()) {
            return "mine";
        } else {
            return getStudyMineFragment().getClass().getSimpleName();
        }
    }

}
