/*
 * Drives the pre-start screen of an offline exam: the launcher puts an OfflinePrepareConfig into
 * the intent, the views are bound, and a presenter built from the config's exam id is started and
 * reports back through the contract's View methods. Each refreshView call rebuilds the tab pager
 * (an intro tab plus an optional room tab), the header title, cover, pass badge, bottom status
 * button and bottom menu from one OfflineExamDetail. Event-bus handlers feed in enroll, refresh,
 * pass-tip and app-bar requests, keyed by this activity's hashCode or the exam id so that only
 * events for this screen act. A pending action can be parked until the app bar finishes
 * collapsing.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nd.ele.android.exp.common.model.BottomBarMenuItem;
import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.PayUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.ExamLoginValidateUtil;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamUser;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.utils.TabUtil;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.model.AppBarExpendedEventObject;
import com.nd.ele.android.exp.period.vp.offline.prepare.intro.OfflineExamIntroFragment;
import com.nd.ele.android.exp.period.vp.offline.prepare.room.list.OfflineExamRoomListFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下考试答题前页面
 */
public class OfflineExamPrepareActivity extends PeriodBaseCompatActivity implements OfflineExamPrepareContract.View, BottomBar.OnMenuItemClickListener, TabLayout.BaseOnTabSelectedListener, AppBarLayout.OnOffsetChangedListener {

    private static final String PREPARE_CONFIG = "prepare_config";

    /**
     * Must be non-null before initPresenter runs, because the presenter, the enroll button and the
     * pass-tip check all read its online exam id.
     */
    @Restore(PREPARE_CONFIG)
    private OfflinePrepareConfig mPrepareConfig;

    private ViewPager mViewpager;
    private TabLayout mTabs;
    private LoadingAndTipView mLoadingAndTipView;
    private AppBarLayout mAppBar;

    private ImageView mIvCover;
    private TextView mTvPassStatus;

    private BottomBar mBottomBar;
    /**
     * Rebuilt only when the set of tab titles changes, so a detail refresh with the same tabs
     * keeps the current pages and selection.
     */
    private OfflineExamTabPagerAdapter mTabPagerAdapter;
    private OfflineExamPrepareContract.Presenter mPresenter;
    /**
     * 完成 {@code mAppBar.setExpanded}动画后执行的动作
     */
    private boolean mShowRunnable;
    /**
     * Set together with mShowRunnable by setAppBarExpanded and posted from onOffsetChanged once
     * the bar is fully collapsed.
     */
    private Runnable mRunnable;

    private ExpComSkinHeader mSimpleHeader;
    /**
     * Arrow icon inside the room tab's custom view; stays null until a room tab is built, so users
     * of it check for null.
     */
    private ImageView mRoomIvMore;

    public static void launch(Context context, OfflinePrepareConfig config) {
        // A null config would break initPresenter later, so it is logged and no activity is
        // started.
        if (config == null) {
            ExpLog.e("OfflinePrepareActivity", "config == null");
            return;
        }
        Intent intent = new Intent(context, OfflineExamPrepareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PREPARE_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_offline_exam_prepare;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views are bound before the presenter starts, because start can call back into the View
        // methods that use them.
        super.afterCreate(savedInstanceState);
        initViews();
        initPresenter();
    }

    private void initViews() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mSimpleHeader.bindBackAction(this);

        mTabs = (TabLayout) findView(R.id.tab_offline_exam);
        mAppBar = (AppBarLayout) findView(R.id.abl_offline_exam);
        mViewpager = (ViewPager) findView(R.id.vp_offline_exam);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mIvCover = (ImageView) findView(R.id.iv_cover);
        mTvPassStatus = (TextView) findView(R.id.tv_pass_status);
        mBottomBar = (BottomBar) findView(R.id.bb_bottom_bar);

        mBottomBar.setOnMenuItemClickListener(this);
        mTabs.addOnTabSelectedListener(this);
        //监听AppBarLayout的偏移变化
        mAppBar.addOnOffsetChangedListener(this);
    }

    private void initPresenter() {
        // The exam id taken from the config is the presenter's only way of knowing which exam to
        // load.
        mPresenter = new OfflineExamPreparePresenter(this,
                getDataLayer().getOfflineExamGatewayService(),
                getDataLayer().getOfflineExamService(),
                getDataLayer().getAiDbService(),
                this,
                SchedulerProvider.getInstance(),
                mPrepareConfig.getOnlineExamId());
        mPresenter.start();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // Retry reruns the presenter's full start, so the loading flow is repeated instead of
        // resuming a partial load.
        mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                mPresenter.start();
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void refreshView(OfflineExamDetail detail) {
        if (detail == null) {
            return;
        }
        setStudyTabs(detail);
        setHeader(detail);
        setCover(detail);
        // The status button is set before the menu is rebuilt, and both read the same detail.
        updateBottomBarBtn(detail);
        buildBottomBarMenu(detail);
        setPassStatus(detail);
    }

    private void setStudyTabs(OfflineExamDetail detail) {

        if (detail == null) {
            return;
        }
        List<OfflineExamTabItem> tabItems = new ArrayList<>();

        // The intro tab is always present; the room tab is added only when the detail reports at
        // least one enabled room, so a room count of 0 gives a single tab.
        OfflineExamTabItem introTabItem = new OfflineExamTabItem();
        introTabItem.setTitleResId(R.string.ele_exp_ped_offline_intro);
        introTabItem.setFragmentClazz(OfflineExamIntroFragment.class);
        Bundle introBundle = new Bundle();
        // Both tabs get the same detail under the same key, which their fragments read as
        // arguments.
        introBundle.putSerializable("offline_exam_detail", detail);
        introTabItem.setArguments(introBundle);

        tabItems.add(introTabItem);
        if (detail.getEnableRoomCount() > 0) {
            OfflineExamTabItem roomTabItem = new OfflineExamTabItem();
            roomTabItem.setTitleResId(R.string.ele_exp_ped_offline_room);
            roomTabItem.setFragmentClazz(OfflineExamRoomListFragment.class);
            Bundle roomBundle = new Bundle();
            roomBundle.putSerializable("offline_exam_detail", detail);
            roomTabItem.setArguments(roomBundle);

            tabItems.add(roomTabItem);
        }
        //如果Adapter为空或者tab项有变化则更新
        if (mTabPagerAdapter == null || needRefreshTab(mTabPagerAdapter.getTabItems(), tabItems)) {
            // Keeping every page off-screen means neither tab's fragment is destroyed when the
            // user switches between the two.
            mViewpager.setOffscreenPageLimit(tabItems.size());
            mTabPagerAdapter = new OfflineExamTabPagerAdapter(this, getSupportFragmentManager(), tabItems);
            mViewpager.setAdapter(mTabPagerAdapter);
            if (mTabs != null) {
                mTabs.setupWithViewPager(mViewpager);
            }
            // Replaces the tabs that setupWithViewPager just created with custom tab views,
            // keeping the pager's current page selected.
            notifyPagerChanged(mViewpager.getCurrentItem());
        }
    }

    private boolean needRefreshTab(List<OfflineExamTabItem> oldTabItems, List<OfflineExamTabItem> newTabItems) {
        // Any missing or empty list forces a rebuild.
        if (oldTabItems == null || oldTabItems.isEmpty() || newTabItems == null || oldTabItems.isEmpty()) {
            return true;
        }
        // Example: old tabs [intro] and new tabs [intro, room] differ in size, so the pager is
        // rebuilt and the room tab appears.
        if (oldTabItems.size() != newTabItems.size()) {
            return true;
        }
        // Same size: tabs are compared only by title resource, so the same titles with new
        // arguments do not trigger a rebuild.
        for (OfflineExamTabItem newOfflineExamTabItem : newTabItems) {
            if (!contain(oldTabItems, newOfflineExamTabItem)) {
                return true;
            }
        }
        return false;
    }

    private boolean contain(List<OfflineExamTabItem> oldTabItems, OfflineExamTabItem newTabItem) {
        if (oldTabItems == null || oldTabItems.isEmpty() || newTabItem == null) {
            return false;
        }

        for (OfflineExamTabItem oldTabItem : oldTabItems) {
            // Tabs match on title resource id alone; fragment class and arguments are ignored.
            if (newTabItem.getTitleResId() == oldTabItem.getTitleResId()) {
                return true;
            }
        }
        return false;
    }

    private void notifyPagerChanged(int position) {
        // Clearing first prevents the custom tabs from being added next to the ones already
        // present.
        mTabs.removeAllTabs();
        int count = mTabPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTabPagerAdapter.getPageTitle(i);
            TabLayout.Tab tab = mTabs.newTab();
            tab.setText(title);
            // When the adapter supplies a custom view, its name label and arrow icon are filled in
            // here.
            View tabView = mTabPagerAdapter.getTabView();
            if (tabView != null) {
                TextView tvName = (TextView) tabView.findViewById(R.id.ele_exp_ped_tab_name);
                tvName.setText(title);
                tab.setCustomView(tabView);
                ImageView ivMore = (ImageView) tabView.findViewById(R.id.iv_more);
                // The room tab is recognised by comparing its title with the room string, so
                // renaming that string changes which tab shows the arrow.
                if (getResources().getString(R.string.ele_exp_ped_offline_room).equals(title)) {
                    mRoomIvMore = ivMore;
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setVisibility(View.GONE);
                }
            }
            // Only the tab at the given position is added as selected.
            mTabs.addTab(tab, (i == position));

        }
        // Tab mode is chosen from the final number of tabs, so this runs after all tabs are added.
        TabUtil.setTabModeByCount(getBaseContext(), mTabs);
    }


    private void setHeader(OfflineExamDetail detail) {
        if (detail == null) {
            return;
        }
        mSimpleHeader.setCenterText(detail.getName());
    }

    private void setCover(OfflineExamDetail detail) {
        if (detail == null) {
            return;
        }
        // The placeholder cover shows while the image loads.
        Glide.with(this)
                .load(detail.getCoverUrl()).placeholder(R.drawable.ele_exp_ped_bg_cover)
                .into(mIvCover);
    }

    private void setPassStatus(OfflineExamDetail detail) {
        // Hidden first so that a detail without a result clears any earlier badge. The method
        // reads detail without a null check, so callers must pass a non-null one, as refreshView
        // does.
        mTvPassStatus.setVisibility(View.GONE);
        OfflineExamUser examUser = detail.getExamUser();
        if (examUser == null) {
            return;
        }
        // The badge shows only when the exam user exists, scores may be shown, and passed is
        // non-null; a null passed means no verdict yet and keeps it hidden.
        if (!detail.isShowScore()) {
            return;
        }
        Boolean passed = examUser.getPassed();
        if (passed == null) {
            return;
        }

        mTvPassStatus.setVisibility(View.VISIBLE);
        mTvPassStatus.setText(passed ? R.string.ele_exp_ped_exam_passed : R.string.ele_exp_ped_exam_not_pass);
        @DrawableRes int passIcon = passed ? R.drawable.ele_exp_ped_pass : R.drawable.ele_exp_ped_not_pass;
        mTvPassStatus.setCompoundDrawablesWithIntrinsicBounds(passIcon, 0, 0, 0);
    }

    private void buildBottomBarMenu(OfflineExamDetail detail) {

        //构建菜单项
        List<BottomBarMenuItem> menuItems = new ArrayList<>(3);
        if (detail != null) {
            boolean collectEnabled = BizViewUtil.collectEnabled(detail.getBizViewConfigVo());
            boolean collectComponentExist = ComponentHelper.isCollectionComponentExist();
            // Collection needs both the exam's view config to allow it and the collection
            // component to be installed; the icon and label follow the current favourite flag.
            if (collectEnabled && collectComponentExist) {
                if (detail.getIsFav()) {
                    menuItems.add(new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_collection_collected, R.string.ele_exp_ped_uncollect, R.id.ele_exp_menu_item_collection));
                } else {
                    menuItems.add(new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_collection_uncollected, R.string.ele_exp_ped_collect, R.id.ele_exp_menu_item_collection));
                }
            }
            // Voucher and scan each need their own flag on the detail plus the enroll component.
            if (detail.getIsHasEnrollVoucher() && ComponentHelper.isEnrollComponentExist()) {
                menuItems.add(new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_voucher, R.string.ele_exp_ped_view_voucher, R.id.ele_exp_menu_item_view_voucher));
            }
            if (detail.getIsCanScanUserEnrollVoucher() && ComponentHelper.isEnrollComponentExist()) {
                menuItems.add(new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_scan, R.string.ele_exp_ped_scanning_qr, R.id.ele_exp_menu_item_scan));
            }
        }
        // An empty list is still passed on, so a null detail clears any previous menu.
        mBottomBar.setMenuData(menuItems);
    }

    /**
     * 刷新状态按钮的文字
     */
    private void updateBottomBarBtn(OfflineExamDetail detail) {
        if (detail == null) {
            return;
        }
        // The bar is made visible before branching, so any status path leaves it shown.
        mBottomBar.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        int examStatusCode = detail.getStatusCode();
        //以考试的时间状态（status）为准
        if (detail.getExamStatus() == 2) {
            showStatusBtnFragment(getString(R.string.ele_exp_ped_exam_end), null, null);
            return;
        }

        // Status code 1 hands the bottom area to the enroll component: its button fragment is
        // added once, tagged with this activity's hashCode, and on later refreshes it is only
        // refreshed and shown again.
        if (examStatusCode == 1) {
            mBottomBar.hideRightBtnView();
            mBottomBar.hideLeftBtnView();
            if (mBottomBar.getEnrollViewChildCount() == 0) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                Fragment fragEnrollWhole = EnrollUtils.getEnrollNewWholeBtn(getApplicationContext(), mPrepareConfig.getOnlineExamId(), hashCode());
                mBottomBar.addEnrollBtnView(ft, fragEnrollWhole);
            } else {
                refreshEnrollBtn();
                mBottomBar.showEnrollBtnView();
            }
            return;
        }
        // Every remaining path hides the cart and the enroll view, and any cart shown by the
        // enroll component is cleared.
        showCart(false);
        mBottomBar.hideLeftBtnView();
        mBottomBar.hideEnrollBtnView();
        switch (examStatusCode) {
            case 10:
            case 0: {

                // Codes 10 and 0 share one path: a user who has not yet accessed the exam gets an
                // enabled join button that asks the presenter to join.
                if (!detail.getIsAccessed()) {//未参加
                    showStatusBtnFragment(getString(R.string.ele_exp_ped_join), null, new ExpResponseBtnFragment.OnBtnClickListener() {
                        @Override
                        public void onBtnClick() {
                            mPresenter.joinExam();
                        }
                    });
                } else {
                    //考试时间状态
                    int examStatus = detail.getExamStatus();

                    switch (examStatus) {
                        case 0: {
                            // Time status 0 shows the not-yet-started label with the start date as
                            // its tip.
                            String format = TimeUtils.dateToYMDString(detail.getStartTime());
                            showStatusBtnFragment(getString(R.string.ele_exp_ped_offline_will_begin), format, null);
                            break;
                        }
                        case 1: {
                            showStatusBtnFragment(getString(R.string.ele_exp_ped_offline_examing), null, null);
                            break;
                        }
                        default: {
                            mBottomBar.hideLeftBtnView();
                            mBottomBar.hideRightBtnView();
                            break;
                        }
                    }
                }
                break;
            }

            case -1: {
                // The not-logged-in button runs the login check when tapped.
                showStatusBtnFragment(getString(R.string.ele_exp_ped_unlogin), null, new ExpResponseBtnFragment.OnBtnClickListener() {
                    @Override
                    public void onBtnClick() {
                        loginValidate();
                    }
                });
                break;
            }

            case 3:
                // No listener is passed, so showStatusBtnFragment leaves this button disabled.
                showStatusBtnFragment(getString(R.string.ele_exp_ped_offline_enroll), null, null);
                break;
            default:
                mBottomBar.hideLeftBtnView();
                mBottomBar.hideRightBtnView();
                break;

        }
    }

    @Override
    public void setStatusBtnEnabled(boolean enabled) {
        // Does nothing when the right slot does not hold a status button fragment.
        ExpResponseBtnFragment fragment = getStatusBtnFragment();
        if (fragment != null) {
            fragment.setEnabled(enabled);
        }
    }

    @Override
    public void changeCollectionStatus(boolean isCollect) {
        // Only the collection menu item is replaced, matched by its item id, so the rest of the
        // bottom menu keeps its state.
        BottomBarMenuItem itemData;
        if (isCollect) {
            itemData = new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_collection_collected,
                    R.string.ele_exp_ped_uncollect,
                    R.id.ele_exp_menu_item_collection);

            mBottomBar.refreshMenuItem(itemData);
        } else {
            itemData = new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_collection_uncollected,
                    R.string.ele_exp_ped_collect,
                    R.id.ele_exp_menu_item_collection);
            mBottomBar.refreshMenuItem(itemData);
        }
    }

    private void refreshEnrollBtn() {
        // The unit id and this activity's hashCode go into the data, so only the enroll button
        // created for this screen and exam refreshes.
        MapScriptable<String, Object> data = new MapScriptable();
        data.put("KEY_ELENROLL_UNIT_ID", mPrepareConfig.getOnlineExamId());
        data.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        AppFactory.instance().getIApfEvent().triggerEvent(this, "ELENROLL_ENROLL_REFRESH", data);

    }

    /**
     * A new status fragment replaces the right slot on each call, and the left button is hidden.
     * The button is enabled only when a click listener is given; passing null gives a disabled
     * label, optionally with a tip line.
     */
    private void showStatusBtnFragment(String content, String tip, ExpResponseBtnFragment.OnBtnClickListener listener) {
        mBottomBar.setVisibility(View.VISIBLE);
        ExpResponseBtnFragment fragment = new ExpResponseBtnFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        mBottomBar.hideLeftBtnView();
        mBottomBar.addRightBtnView(transaction, fragment);
        mBottomBar.showRightBtnView();
        fragment.setContent(content);
        fragment.setTip(tip);
        fragment.setOnClickListener(listener);
        fragment.setEnabled(listener != null);
    }

    private ExpResponseBtnFragment getStatusBtnFragment() {
        if (mBottomBar != null) {
            // Returns null when the bar is missing or its right slot holds another fragment type.
            Fragment rightFragment = mBottomBar.getRightFragment();
            if (rightFragment instanceof ExpResponseBtnFragment) {
                return (ExpResponseBtnFragment) rightFragment;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 报名组件监听购物车图标是否展示
     */
    @ReceiveEvents(name = "ele.exp.ped.isShowBuyBtn")
    private void onShowBuyBtnEvent(MapScriptable<String, Object> response) {
        // Enroll events for other screens are ignored by comparing the target hashCode with this
        // activity's; a missing key also stops processing.
        if (null == response || !response.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            return;
        }
        int elenrollTargetHashcode = (Integer) response.get("KEY_ELENROLL_TARGET_HASHCODE");
        if (getActivity() == null || elenrollTargetHashcode != hashCode()) {
            return;
        }
        if (response.containsKey("KEY_ELENROLL_IS_SHOW_BUY_BTN")) {
            // The flag is cast straight to Boolean, so it is read only when its key is present.
            showCart((Boolean) response.get("KEY_ELENROLL_IS_SHOW_BUY_BTN"));
        }
    }


    @Override
    public void showCart(boolean isShow) {
        // Cart visibility requires both the header and the pay component; otherwise the call has
        // no effect.
        if (mSimpleHeader == null) {
            return;
        }
        if (!ComponentHelper.isPayComponentExist()) {
            return;
        }
        if (isShow) {
            mSimpleHeader.bindRightView(R.drawable.ele_exp_ped_ic_cart, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayUtils.gotoCartActivity(OfflineExamPrepareActivity.this);
                }
            });
        } else {
            // Icon 0 and a null listener clear the header's right view.
            mSimpleHeader.bindRightView(0, "", null);
        }
    }

    /**
     * 用户登录验证
     */
    @Override
    public boolean loginValidate() {
        // Returns whatever the shared login check returns; it is given the fragment manager.
        if (!ExamLoginValidateUtil.loginValidate(getSupportFragmentManager())) {
            return false;
        }
        return true;
    }

    @ReceiveEvents(name = "ele_exp_ped_set_app_bar_expended")
    private void setAppBarExpanded(AppBarExpendedEventObject eventObject) {
        if (mAppBar != null) {
            // The flag and the action are set before the animation starts, so onOffsetChanged
            // already sees them when the offsets begin to arrive.
            mShowRunnable = true;
            mRunnable = eventObject.getNextAction();
            mAppBar.setExpanded(eventObject.isExpended());
        }
    }

    @ReceiveEvents(name = "ele_exp_ped_after_refresh_offline_exam_detail")
    private void refreshOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        // The sticky event is cleared first so that it is not delivered again, for example to a
        // later receiver.
        EventBus.clearStickyEvents("ele_exp_ped_after_refresh_offline_exam_detail");
        if (mPresenter != null) {
            mPresenter.refreshOfflineExamDetail(offlineExamDetail);
        }
    }

    /**
     * 已经出合格弹层提示的事件
     */
    @ReceiveEvents(name = "ele_exp_core_ai_exam_passed_showed")
    private void onExamPassedShowed(Object object) {
        // Events with another payload type, or for another exam id, are dropped without clearing
        // the sticky event, leaving it for its own screen.
        if (!(object instanceof ExamPassedTipInfo)) {
            return;
        }
        String examId = mPrepareConfig.getOnlineExamId();
        ExamPassedTipInfo passedTipInfo = (ExamPassedTipInfo) object;
        if (!examId.equals(passedTipInfo.getId())) {
            return;
        }
        // Cleared only after the id matches, then the pass info is handed to the presenter to
        // save.
        EventBus.clearStickyEvents("ele_exp_core_ai_exam_passed_showed");
        mPresenter.saveExamPassedInfo(passedTipInfo);
    }

    @Override
    public void onItemClick(int index) {
        // Rapid repeat taps are dropped. The index compared here is the menu item id given when
        // the menu was built, not a position.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (R.id.ele_exp_menu_item_collection == index) {

            mPresenter.collectExam();

        } else if (R.id.ele_exp_menu_item_view_voucher == index) {

            mPresenter.voucher();
        } else if (R.id.ele_exp_menu_item_scan == index) {

            mPresenter.scan();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing on destroy stops the presenter's pending work from calling back into this
        // destroyed view.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //房间名称
        if (getResources().getString(R.string.ele_exp_ped_offline_room).equals(tab.getText())) {
            //圖標旋轉180度
            EventBus.postEvent("ele_exp_ped_show_status_picker", mTabs);
            // Flips the room tab's arrow when the picker is opened; the same method also receives
            // the picker-dismiss event.
            rotaionIvMore(true);
        }
    }


    /**
     * 更新iv_more状态
     *
     * @param rotate true,状态日历向上箭头
     */
    @ReceiveEvents(name = "ele_exp_ped_status_picker_dismiss")
    private void rotaionIvMore(boolean rotate) {
        if (mRoomIvMore != null) {
            // Rotating by 180 degrees around the X axis flips the arrow vertically; false returns
            // it to 0.
            mRoomIvMore.setRotationX(rotate ? 180 : 0);
        }
    }


    @Override
    public Activity getActivity() {
        // Lets the presenter and the enroll event check reach this activity through the View
        // interface.
        return this;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        //顶部栏完全折叠时，延迟执行待执行的动作
        if (offset == -mAppBar.getTotalScrollRange() && mShowRunnable) {
            if (mRunnable != null) {
                mShowRunnable = false;
                mAppBar.postDelayed(mRunnable, 200);
            }
        }
    }

}
