/*
 * Hosts the app's main screen as an ActivityGroup: a tab bar at the bottom, and one embedded child
 * activity whose window is shown in a content container. The activity acts as the view for
 * MainPresenterImp, which is created in onCreate. Tab taps are passed to the presenter. The
 * presenter's callbacks draw the tabs, show pages, set colours and backgrounds, and update badges.
 * onMvpPrepareView must run before any tab-bar rebuild, because it sets the content view, creates
 * mLayoutScheduler and finds the footer. mViewHoders and mPageUriList are index-aligned with the
 * footer's children, so tab i's views, page URI and click tag all share index i.
 */
package com.nd.component;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.nd.android.skin.Skin;
import com.nd.android.skin.util.LanguageUtils;
import com.nd.component.Accessibility.IAccessibilityInterface;
import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.dynamictab.DynamicTabShowUtil;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.mvc.presenter.AbsPresenter;
import com.nd.component.mvc.presenter.MainPresenterImp;
import com.nd.component.mvc.view.IView;
import com.nd.component.utils.LocalActivityManagerHelper;
import com.nd.component.utils.MainComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.IContainerPageExt;
import com.nd.smartcan.appfactory.businessInterface.IItemInfo;
import com.nd.smartcan.appfactory.businessInterface.IItemInfoImp;
import com.nd.smartcan.appfactory.businessInterface.IMaincomInjectInterface;
import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ItemOnClickListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 手机端主容器activity
 * 
 */
public class MainContainerActivity extends ActivityGroup
        implements View.OnClickListener, IContainInterface, IContainerPageExt, IMaincomInjectInterface, IView,
        IRedTipWidgetHost, IAccessibilityInterface {
    /**
     * Used both as the log tag and as the value returned by getPageName.
     */
    private static final String TAG = MainContainerActivity.class.getSimpleName();

    /**
     * Holds the decor view of the embedded business activity. It is emptied by
     * onDetachBusinessWindow and onDestroy.
     */
    private LinearLayout mContainer;

    private Skin mSkin;

    /**
     * Child i of this layout is tab i. Content descriptions and click tags look tabs up by that
     * child index.
     */
    private LinearLayout mfootContainer; // 底部主tab内容
    private ViewGroup mMainLayout;
    /**
     * Created in onCreate before anything else uses it, so every later callback assumes it is
     * non-null.
     */
    private AbsPresenter mMainPresenterImp;
    /**
     * One holder per tab, in footer order. After a dynamic rebuild it is index-aligned with
     * mPageUriList, which is what lets getExistViewHolder reuse holders by page.
     */
    private List<ViewHolder> mViewHoders = new ArrayList<ViewHolder>();
    /**
     * These four tags are how views are found inside tab cells that come from a static layout
     * rather than an inflated cell.
     */
    private static final String TAG_FOOT_ICON = "footicon";
    private static final String TAG_FOOT_LOTTIE = "footlottie";
    private static final String TAG_FOOT_TEXT = "foottext";
    private static final String TAG_FOOT_COUNT_MSG = "footcountmsg";
    /**
     * Page URIs from the last dynamic build, in tab order. The next build searches it to find
     * which existing holders can be reused.
     */
    private List<PageUri> mPageUriList = new ArrayList<PageUri>();
    /**
     * Set by showPage and consumed by onAttachBusinessWindow, which moves its decor view into
     * mContainer and then clears this field.
     */
    private Window mBusinessWindow = null; // 业务子窗口

    /**
     * Null until onMvpPrepareView. Whether tabs are inserted dynamically, and which layout is
     * inflated, both come from this object.
     */
    LayoutScheduler mLayoutScheduler = null;

    @Override
    public void onTabFocusChanged(ArrayList<ITabInfo> iTabInfoArrayList) {
        for (ITabInfo i : iTabInfoArrayList) {
            TabContentDescription tabContentDescription = i.getTabContentDescription();
            if (tabContentDescription != null && tabContentDescription.isValid()) {
                updateTabContentDescription(tabContentDescription);
            }
        }
    }

    @Override
    public void onTabBadgetChanged(TabContentDescription tabContentDescription) {
        updateTabContentDescription(tabContentDescription);
    }

    private void initTabContentDescription() {
        // Runs after onCreate, after the layout is prepared and after every tab rebuild, so
        // descriptions follow the current tab set.
        ArrayList<ITabInfo> tabItemInfoList = mMainPresenterImp.getTabItemInfoList();
        if (tabItemInfoList != null && tabItemInfoList.size() > 0) {
            for (ITabInfo i : tabItemInfoList) {
                TabContentDescription tabContentDescription = i.getTabContentDescription();
                if (tabContentDescription != null && tabContentDescription.isValid()) {
                    updateTabContentDescription(tabContentDescription);
                }
            }
        } else {
            Logger.w(TAG, "initTabContentDescription: 当前tabItemInfoList为空");
        }
    }

    private void updateTabContentDescription(TabContentDescription tabContentDescription) {
        // The description's tab index is used directly as a footer child index. A missing child
        // only logs, so an index past the last tab is harmless.
        View view = mfootContainer.getChildAt(tabContentDescription.getTabIndex());
        if (view == null) {
            Logger.w(TAG, "updateTabContentDescription: 无法获取tab标签控件");
            return;
        }
        // 设置 contentDescription
        String content = mMainPresenterImp.generateContentDescription(tabContentDescription);
        // An empty generated text leaves the view's existing description unchanged instead of
        // clearing it.
        if (TextUtils.isEmpty(content)) {
            Logger.w(TAG, "updateTabContentDescription: 获取文案文本失败");
            return;
        }
        view.setContentDescription(content);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the app's chosen language applies to resources loaded by this
        // activity.
        super.attachBaseContext(LanguageUtils.getContextSinceAPI24(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保存手机dpi用于计算坐标信息
        DynamicTabShowUtil.savePhoneDpi(this);
        mSkin = Skin.create(this);
        mMainPresenterImp = new MainPresenterImp();
        mMainPresenterImp.setView(this);
        mMainPresenterImp.setSkin(mSkin);
        // A fresh bundle on first launch means page_type_key can always be added. The presenter
        // therefore always sees the "activity" page type.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putString("page_type_key", "activity");
        mMainPresenterImp.onCreate(this, savedInstanceState);
        initTabContentDescription();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMainPresenterImp.onSaveInstanceState(this, outState);
    }

    private void initView() {
        // Needs the content view that onMvpPrepareView set. Building the tab bar comes last
        // because it fills mfootContainer.
        mContainer = findViewById(R.id.main_frame_layout);
        mfootContainer = findViewById(R.id.main_foot_layout);
        mMainLayout = findViewById(R.id.main_layout);
        addFootContainerView();
    }

    /**
     * 初始化底部tab，以及状态变化接口回调
     */
    private void addFootContainerView() {
        // Also called on tab-set changes, which may arrive while finishing; in that case the bar
        // is left untouched.
        if (this.isFinishing()) {
            Logger.w(TAG, "addFootContainerView activity isFinishing");
            return;
        }
        int nFootTabCount = mMainPresenterImp.getFootTabCount();
        int nFootVisibleTabCount = mMainPresenterImp.getFootVisibleTabCount();
        Logger.i(TAG, "addFootContainerView tab 布局 length = " + nFootTabCount + ",tab可见个数=" + nFootVisibleTabCount);

        // In dynamic mode every cell is removed and re-added in the presenter's order. Cells whose
        // page URI appeared in the previous build are reused, keeping their badge widget and
        // views, and only new pages get a freshly inflated cell.
        if (mLayoutScheduler.dynamicInsertCell()) {
            Logger.i(TAG, "addFootContainerView 动态添加");
            mfootContainer.removeAllViews();
            List<ViewHolder> tempViewHolders = new ArrayList<ViewHolder>();
            List<PageUri> tempPageUriList = new ArrayList<PageUri>();
            for (int i = 0; i < nFootTabCount; i++) {
                // 动态添加tab

                PageUri pageUri = mMainPresenterImp.getPageUriAt(i);

                ViewHolder holder = getExistViewHolder(pageUri);

                // 没有,动态添加
                if (holder == null) {
                    // Zero width with weight 1 makes all tab cells share the bar width equally.
                    LinearLayout.LayoutParams tabParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

                    ViewGroup containerTab = null;
                    MainComponent component = (MainComponent) AppFactory.instance()
                            .getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component");


                    // With no main component the type defaults to "phone". The large-screen cell
                    // is used for "pad", or for "auto" on a device detected as a pad.
                    String maincomponentLayoutType = (null != component) ? component
                            .getComponentConfigBean().getProperty("tabbar_layout_type", "phone") : "phone";
                    if (TextUtils.equals(maincomponentLayoutType, "pad") ||
                            (TextUtils.equals(maincomponentLayoutType, "auto") && MainComponentUtils.isPad(this))) {
                        containerTab = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.maincomponent_tabbar_cell_large_screen, null);
                    } else {
                        containerTab = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.maincomponent_tabbar_cell, null);
                    }
                    holder = new ViewHolder();

                    TextView tabTextView = containerTab.findViewById(R.id.main_foot_text);
                    ImageView tabImageView = containerTab.findViewById(R.id.main_foot_icon);
                    LottieAnimationView tabLottie = containerTab.findViewById(R.id.main_foot_lottie);
                    tabLottie.setImageAssetsFolder("app_factory/lottie");
                    TextView tabCountMsg = containerTab.findViewById(R.id.main_foot_count_msg);

                    // The tag carries the tab index, which onClick parses and forwards to the
                    // presenter.
                    int tabIndex = 0 + i;

                    containerTab.setTag(tabIndex);
                    containerTab.setVisibility(View.VISIBLE);
                    containerTab.setOnClickListener(this);
                    containerTab.setLayoutParams(tabParam);
                    RedTipWidget redTipWidget = new RedTipWidget(this, tabCountMsg, pageUri, containerTab);
                    holder.redTipWidget = redTipWidget;
                    holder.tabImageView = tabImageView;
                    holder.tabLottieAnimationView = tabLottie;
                    holder.tabTextView = tabTextView;
                    holder.containerTab = containerTab;
                    //设置tab总数
                    redTipWidget.setTabCount(nFootVisibleTabCount);

                } else {

                    // A reused cell may have moved. For example, a page that was tab 2 and is now
                    // first gets tag 0, so taps report its new index.
                    holder.containerTab.setTag(0 + i);
                    holder.redTipWidget.setTabCount(nFootVisibleTabCount);
                    // 刷新红点
                    holder.redTipWidget.refreshRedView(pageUri);
                }
                tempPageUriList.add(pageUri);
                mfootContainer.addView(holder.containerTab, i);
                tempViewHolders.add(holder);
            }

            // The member lists are swapped only after the loop, because getExistViewHolder
            // searched the previous build's lists during it.
            mPageUriList.clear();
            mViewHoders.clear();
            mViewHoders.addAll(tempViewHolders);
            mPageUriList.addAll(tempPageUriList);
        } else {
            Logger.i(TAG, "addFootContainerView 静态显示");
            // In static mode the cells already exist in the inflated layout. A count mismatch is
            // only logged, and missing children are skipped.
            if (mfootContainer.getChildCount() != nFootTabCount) {
                Logger.e(TAG, "inflated-tab-count != mTabItemInfoList.size()");
            }
            for (int i = 0; i < nFootTabCount; i++) {
                ViewGroup mContainerTab = (ViewGroup) mfootContainer.getChildAt(i);
                if (mContainerTab == null) {
                    continue;
                }
                ViewHolder holder = new ViewHolder();

                holder.tabTextView = mContainerTab.findViewWithTag(TAG_FOOT_TEXT);
                holder.tabImageView = mContainerTab.findViewWithTag(TAG_FOOT_ICON);
                holder.tabLottieAnimationView = mContainerTab.findViewWithTag(TAG_FOOT_LOTTIE);
                holder.tabLottieAnimationView.setImageAssetsFolder("app_factory/lottie");
                int tabIndex = 0 + i;
                mContainerTab.setTag(tabIndex);
                mContainerTab.setVisibility(View.VISIBLE);
                mContainerTab.setOnClickListener(this);
                holder.containerTab = mContainerTab;
                // 创建一个点击次数信号
                PageUri pageUri = mMainPresenterImp.getPageUriAt(i);
                TextView tabCountMsg = mContainerTab.findViewWithTag(TAG_FOOT_COUNT_MSG);
                RedTipWidget redTipWidget = new RedTipWidget(this, tabCountMsg, pageUri, mContainerTab);
                holder.redTipWidget = redTipWidget;
                redTipWidget.setTabCount(nFootVisibleTabCount);
                // Static mode appends holders to mViewHoders without clearing it first.
                mViewHoders.add(holder);

            }
        }
    }

    private ViewHolder getExistViewHolder(PageUri pageUri) {
        // The presenter locates pageUri within the previous build's URI list. The result is then
        // checked against mViewHoders, so -1, an empty holder list or an index past its end all
        // yield null.
        int index = mMainPresenterImp.getExistViewHolderIndex(pageUri, mPageUriList);

        Logger.i(TAG, "index = " + index + ",mViewHoders size = " + mViewHoders.size());

        if (mViewHoders.size() == 0 || index == -1 || index >= mViewHoders.size()) {
            Logger.w(TAG, "getExistViewHolder index error");
            return null;
        }
        return mViewHoders.get(index);
    }

    @Override
    public void onClick(View v) {
        // Only tab cells carry a tag. Its Integer value is turned into text and parsed back; for
        // example tag 3 becomes "3" and then 3.
        if (v != null && v.getTag() != null) {

            int index = Integer.valueOf(v.getTag() + "");
            mMainPresenterImp.tabClicked(index, null);
            return;
        }

    }

    /**
     * 从父控件移除此子控件
     *
     * @param tagView 子控件
     */
    private void removeFromParent(View tagView) {
        // A view can be added to only one parent, so this detaches it first. Each step has its own
        // try, so a failure clearing an animation does not skip the removal.
        if ((tagView != null) && (tagView.getParent() != null)) {
            ViewGroup parentGroup = (ViewGroup) tagView.getParent();
            /*
             * 清除动画任务,避免报错
             */
            try {
                parentGroup.clearAnimation();
            } catch (IllegalArgumentException e) {
                ExceptionUtils.logException(e);
            }
            try {
                tagView.clearAnimation();
            } catch (IllegalArgumentException e) {
                ExceptionUtils.logException(e);
            }
            try {
                parentGroup.removeView(tagView);
            } catch (IllegalArgumentException e) {
                ExceptionUtils.logException(e);
            }
        }
    }

    @Override
    public void notifyDecoratePage(boolean isChange, String activityName) {

        // Child activities are registered under their page URI by showPage. A missing one is null,
        // which fails the instanceof check, so nothing is notified.
        Activity currentAc = this.getLocalActivityManager().getActivity(activityName);
        boolean isItemClick = currentAc instanceof ItemOnClickListener;
        LogHandler.d(TAG,
                "调用子界面响应点击事件 调用 " + isItemClick + " the class is "
                        + (null != currentAc ? currentAc.getLocalClassName() : "currentAc is null")
                        + " isChange =" + isChange);
        if (isItemClick) {
            ((ItemOnClickListener) currentAc).itemOnClick(isChange);

        }
    }

    @Override
    public void showDialogOfNoneView(boolean isShow) {
        if (this.isFinishing()) {
            Logger.w(TAG, "setFootViewBackgroundResource activity isFinishing");
            return;
        }
        Logger.i(TAG, "showDialogOfNoneView 当前数据有误，查看日志");
        // Both the page area and the tab bar are hidden and the embedded window is removed before
        // the presenter shows its dialog.
        if (mContainer != null && mfootContainer != null) {
            // 移除子窗口
            onDetachBusinessWindow();
            mfootContainer.setVisibility(View.GONE);
            mContainer.setVisibility(View.GONE);
        }
        mMainPresenterImp.showDialogOfNoneView(isShow);
    }

    @Override
    public void onResume() {
        Logger.i("appPerformance", " begin MainContainerActivity  onResume ");
        super.onResume();
        mMainPresenterImp.onResume(this);
        Logger.i("appPerformance", " end MainContainerActivity  onResume ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mMainPresenterImp.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        // The presenter is notified before super.onStart.
        mMainPresenterImp.onStart(this);
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMainPresenterImp.onPause(this);
    }


    @Override
    public void onDestroy() {
        // The presenter is torn down first, then the embedded views, the skin and the local
        // activities. Holders are dropped last, before super.
        mMainPresenterImp.onDestroy(this);
        if (null != mContainer) {
            mContainer.removeAllViews();
        }
        mSkin.destroy();
        LocalActivityManagerHelper.onDestroy(this);
        LocalActivityManagerHelper.destroyInputMethodManager(this);
        mViewHoders.clear();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        mMainPresenterImp.onStop(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the presenter; super.onActivityResult is not called.
        mMainPresenterImp.onActivityResult(this, requestCode, resultCode, data);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The presenter gets the first chance at every key event, and a true result stops normal
        // dispatch.
        if (mMainPresenterImp.dispatchKeyEvent(this, event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    boolean isCallKeyBack() {
        return mMainPresenterImp.isCallKeyBack();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mMainPresenterImp.onKeyUp(this, keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 处理圆点提示及计数的信号
     *
     * @param status 信号标志
     */
    private void dealWithIcon(PageUri pageUri, String activityName, BadgetStatus status) {
        // Badge changes are posted from drawCorner, so they can arrive after the activity has
        // begun finishing.
        if (this.isFinishing()) {
            Logger.w(TAG, "dealWithIcon activity isFinishing");
            return;
        }
        LogHandler.i(TAG, String.format("RedTip has changed. mActivityName=%s, status=%s", activityName, status));
        if (status == null) {
            return;
        }
        // 处理底部信号
        ViewHolder viewHolder = getExistViewHolder(pageUri);
        if (viewHolder != null) {
            viewHolder.redTipWidget.update(pageUri, activityName, status);
        } else { // 没找到，一个个的通知处理
            for (ViewHolder holder : mViewHoders) {
                holder.redTipWidget.update(pageUri, activityName, status);
            }
        }
    }

    @Override
    public boolean hasTabPage(String pageUri) {
        return mMainPresenterImp.hasTabPage(pageUri);
    }


    @Override
    public void goTabPage(String pageUri) {
        mMainPresenterImp.goTabPage(pageUri);
    }

    @Override
    public CATEGORY getCategory() {
        return IContainInterface.CATEGORY.DEFAULT;
    }

    @Override
    public View getTabBar() {
        return mfootContainer;
    }

    @Override
    public boolean showPage(Intent intent, String pageUri) {
        Logger.i(TAG, "showPage tabId = " + pageUri);
        if (intent != null) {
            // LocalActivityManager starts or resumes the child under the id pageUri and returns
            // its window. The window is not shown until onAttachBusinessWindow. A null intent
            // changes nothing but still returns true.
            mBusinessWindow = getLocalActivityManager().startActivity(pageUri, intent);
        }
        return true;
    }

    @Override
    public void onAttachBusinessWindow() {
        // Without a pending window from showPage this is a no-op, so calling it twice attaches
        // only once.
        if (null == mBusinessWindow) {
            return;
        }
        View bz = mBusinessWindow.getDecorView();
        // The decor view may still belong to a previous parent, and adding it without detaching
        // would throw.
        removeFromParent(bz);
        mContainer.addView(bz, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBusinessWindow = null;
    }

    @Override
    public void updateStatusBar(int color) {

        if (this.isFinishing()) {
            Logger.w(TAG, "updateStatusBar activity isFinishing");
            return;
        }

        try {
            // The main layout gets the colour as given. The status bar, on API 21 and later, maps
            // a colour of 0 to black. Any exception is logged and swallowed.
            mMainLayout.setBackgroundColor(color);

            if (Build.VERSION.SDK_INT >= 21) {
                int statusColor = color;
                if (statusColor == 0) {
                    statusColor = Color.BLACK;
                }

                this.getWindow().setStatusBarColor(statusColor);
            }
        } catch (Exception e) {
            LogHandler.e(TAG, "设置状态栏颜色出现异常 " + e.getMessage());

        }
    }

    @Override
    public Map<String, Object> getContainAttributes() {
        // This container exposes no attributes and returns null rather than an empty map.
        return null;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void setFootContainerVisibility(int visibility) {
        if (this.isFinishing()) {
            Logger.w(TAG, "setFootViewBackgroundResource activity isFinishing");
            return;
        }

        if (mfootContainer != null) {
            // The visibility is written only when it actually changes.
            if (mfootContainer.getVisibility() != visibility) {
                mfootContainer.setVisibility(visibility);
            }
        }
    }

    @Override
    public Activity getHostContext() {
        return this;
    }

    @Override
    public void drawCorner(final PageUri pageUri, final BadgetStatus badgetStatus, final Map<String, Object> map) {
        // Badge changes can be posted from other threads, so the view update is moved to the UI
        // thread. The page name serves as the activity name, and the map is not used.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dealWithIcon(pageUri, pageUri.getPageName(), badgetStatus);
            }
        });
    }

    @Override
    public void setFootViewBackgroundColor(int color) {
        if (this.isFinishing()) {
            Logger.w(TAG, "setFootViewBackgroundResource activity isFinishing");
            return;
        }

        mfootContainer.setBackgroundColor(color);
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void onMvpAdjustView(Map<String, Object> map) {

    }

    @Override
    public void onStageResult(int stage, Object result) {

    }

    @Override
    public void setFootViewBackgroundResource(int drawableResId, Drawable dyResDrawable,
                                              boolean isNormal) {
        if (this.isFinishing()) {
            Logger.w(TAG, "setFootViewBackgroundResource activity isFinishing");
            return;
        }

        Logger.i(TAG, "设置tab背景图， resId = " + drawableResId + ",dyResDrawable = " + dyResDrawable + ",isChangeSkin = " + isNormal);
        // A skin-managed background is used when isNormal is set and a resource id is given, so it
        // is reapplied on skin changes. Otherwise a supplied drawable is used, and failing that
        // the resource id is applied directly.
        if (isNormal && mSkin != null && drawableResId != 0) {
            mSkin.addSkinChangeableView(this,
                    mfootContainer,
                    "background",
                    drawableResId);
        } else if (dyResDrawable != null) {
            mfootContainer.setBackground(dyResDrawable);
        } else {
            mfootContainer.setBackgroundResource(drawableResId);
        }
    }

    @Override
    public void initTabItem(int index, ColorStateList textColor, boolean isVisible,
                            String text, StateListDrawable listDrawable, String animationName) {

        if (this.isFinishing()) {
            Logger.w(TAG, "initTabItem activity isFinishing");
            return;
        }

        // The index is not range-checked; it must match a holder built by addFootContainerView.
        if (mViewHoders.size() == 0) {
            Logger.w(TAG, "initTabItem mViewHoders size = 0");
            return;
        }
        mViewHoders.get(index).containerTab.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // A hidden tab is set GONE and its text, icon and animation are not set up.
        if (!isVisible) {
            Logger.w(TAG, "initTabItem 当前tab：" + text + ",默认隐藏");
            return;
        }
        TextView tvTabText = mViewHoders.get(index).tabTextView;
        tvTabText.setText(text);
        tvTabText.setTextColor(textColor);
        ImageView tvTabIcon = mViewHoders.get(index).tabImageView;
        if (null == listDrawable) {
            Logger.i(TAG, "initTabItem: listDrawable is null");
        }
        tvTabIcon.setImageDrawable(listDrawable);
        LottieAnimationView lottieAnimation = mViewHoders.get(index).tabLottieAnimationView;
        boolean isShowLottie = mMainPresenterImp.setTabAnimation(lottieAnimation, animationName);
        // When the presenter sets up an animation, the static icon becomes INVISIBLE rather than
        // GONE, so the cell keeps its size while the animation shows instead.
        if (isShowLottie) {
            tvTabIcon.setVisibility(View.INVISIBLE);
            lottieAnimation.setVisibility(View.VISIBLE);
        } else {
            tvTabIcon.setVisibility(View.VISIBLE);
            lottieAnimation.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateTabItem(int index, boolean isSelect, int slideDirection) {

        if (this.isFinishing()) {
            Logger.w(TAG, "updateTabItem activity isFinishing");
            return;
        }

        // The tab bar may not be built yet when the presenter first updates selection.
        if (mViewHoders.size() == 0) {
            Logger.w(TAG, "updateTabItem mViewHoders size = 0");
            return;
        }
        // Selection is expressed through the enabled state of the text and icon. The presenter
        // passes true for every tab but the current one, and a disabled tab shows the pressed look.
        mViewHoders.get(index).tabTextView.setEnabled(isSelect);
        mViewHoders.get(index).tabImageView.setEnabled(isSelect);
        // So the other tabs' animations are stopped and reset to their first frame, and the
        // current tab's animation is played.
        if (isSelect) {
            mViewHoders.get(index).tabLottieAnimationView.cancelAnimation();
            mViewHoders.get(index).tabLottieAnimationView.setProgress(0f);
        } else {
            mViewHoders.get(index).tabLottieAnimationView.playAnimation();
        }
    }

    @Override
    public void onMvpPrepareView(String pageId, int nTabCount) {
        // Order matters here. setContentView needs the scheduler's layout, initView needs the
        // content view, and the content descriptions need the footer that initView fills.
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mLayoutScheduler = new LayoutScheduler.Builder().pageId(pageId).tabCount(nTabCount).isSelfDefinedOpen(true).build();
        setContentView(mLayoutScheduler.getLayoutRes());
        initView();
        initTabContentDescription();
    }

    @Override
    public void onNotifyMvpView(String pageId, int nTabCount) {

        if (this.isFinishing()) {
            Logger.w(TAG, "onNotifyMvpView activity isFinishing");
            return;
        }

        Logger.i(TAG, "onNotifyMvpView 动态tab更新view，pageId = " + pageId + ",tabcount = " + nTabCount);
        // The scheduler's fields are updated in place rather than rebuilt, so its layout choice
        // made in onMvpPrepareView is kept.
        if (mLayoutScheduler != null) {
            mLayoutScheduler.nTabCount = nTabCount;
            mLayoutScheduler.pageId = pageId;
        } else {
            Logger.w(TAG, "onNotifyMvpView mLayoutScheduler is null ");
        }

        // The footer is null only before onMvpPrepareView has run, and then no rebuild is
        // possible.
        if (mfootContainer != null) {
            addFootContainerView();
        } else {
            Logger.w(TAG, "onNotifyMvpView mfootContainer is null ");
        }
        initTabContentDescription();
    }

    @Override
    public Object onUpdateCurrentPage() {
        // Returns the embedded child activity that is currently active, or null if none has been
        // started.
        return getLocalActivityManager().getCurrentActivity();
    }

    @Override
    public void hideSoftInputWindow() {
        final Context ctx = getApplicationContext();
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a focused view with a window token exists; otherwise
        // nothing happens.
        if (null != imm && null != getCurrentFocus() && null != getCurrentFocus().getWindowToken()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void onDetachBusinessWindow() {

        try {
            // Animations are cleared before removal, and each phase catches
            // IllegalArgumentException so one failure does not stop the other.
            for (int index = 0; index < mContainer.getChildCount(); index++) {
                mContainer.getChildAt(index).clearAnimation();
            }
            mContainer.clearAnimation();
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "onDetachBusinessWindow: ");
            ExceptionUtils.logException(e);
        }
        try {
            mContainer.removeAllViews();
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, e.getMessage());
            ExceptionUtils.logException(e);
        }
    }

    @Override
    public IItemInfo getItemPosition(String pageUri) {

        //获取底部tab栏
        View tabView = getTabBar();
        int nFootTabCount = mMainPresenterImp.getFootTabCount();

        //获取当前tab的下标
        int nCurrentIndex = mMainPresenterImp.getTabIndexByUri(pageUri);
        Logger.i(TAG, "current tabIndex: " + nCurrentIndex);

        if (nCurrentIndex == -1) {
            return null;
        }

        //计算当前tab的相对位置
        return calculateTabItemArea(nFootTabCount, nCurrentIndex, tabView);
    }

    @Override
    public ItemDirection getTabPosition() {

        // Uses the footer's bounds within its parent, not its screen coordinates.
        View tabView = getTabBar();

        if (null == tabView) {
            Logger.i(TAG, "getViewPosition: view is null");
            return null;
        }

        //底部tab栏的位置信息
        int top = tabView.getTop();
        int bottom = tabView.getBottom();
        int left = tabView.getLeft();
        int right = tabView.getRight();

        return calculateTabPosition(top, bottom, left, right);
    }

    /***
     * 计算手机布局
     * @param top
     * @param bottom
     * @param left
     * @param right
     * @return
     */
    public ItemDirection calculateTabPosition(int top, int bottom, int left, int right) {
        // A bar taller than it is wide is treated as vertical and placed on the side with the
        // smaller margin. On a 1080x1920 screen, a bar at left 0, top 1776, right 1080, bottom
        // 1920 is 144 tall and 1080 wide, so it is horizontal. Because 1776 is greater than 1920
        // minus 1920, the result is BOTTOM.
        int rootViewHeight = bottom - top;
        int rootViewWidth = right - left;

        DisplayMetrics dm = getResources().getDisplayMetrics();

        if (null == dm) {
            Logger.i(TAG, "getViewPosition: 获取屏幕尺寸失败");
            return null;
        }

        //判断tab栏在上下左右的那个位置
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        if (rootViewHeight > rootViewWidth) {

            if (left > (screenWidth - right)) {
                return ItemDirection.RIGHT;
            } else {
                return ItemDirection.LEFT;
            }

        } else {
            if (top > (screenHeight - bottom)) {
                return ItemDirection.BOTTOM;
            } else {
                return ItemDirection.TOP;
            }

        }
    }

    @Override
    public String getTabText(String uri) {

        // Null or empty URIs and URIs that are not tabs give null rather than text.
        if (TextUtils.isEmpty(uri)) {
            Logger.w(TAG, "getTabText:当前传入的uri为空");
            return null;
        }

        int index = mMainPresenterImp.getTabIndexByUri(uri);

        if (index == -1) {
            Logger.w(TAG, "getTabText:通过uri获取底部tab的index失败,请检查uri有校性");
            return null;
        }

        return getTabTextByIndex(index);
    }

    public String getTabTextByIndex(int index) {

        // Tab text is looked up from the presenter's page id, so this returns null until that id
        // is known.
        String pageId = mMainPresenterImp.getPageId();

        if (TextUtils.isEmpty(pageId)) {
            Logger.w(TAG, "getTabText:pageId为空 ,请检查");
            return null;
        }

        return MainComponentUtils.getTabTextByIndex(index, pageId);
    }

    /***
     * 获取你想要的Tab位置
     * @param nFootTabCount 底部tab栏个数
     * @param nCurrentIndex 当前tab的index
     * @return
     */
    @Deprecated
    private IItemInfo calculateTabItemArea(int nFootTabCount, int nCurrentIndex, View tabView) {
        // The bar is split into equal slots in its horizontal direction whatever its direction. A
        // bar 1080 wide with 4 tabs gives slots of 270, and tab 2 starts at left plus 540. Integer
        // division drops any remainder, and a null direction is still passed on.
        if (null == tabView) {
            Logger.w(TAG, "calculateTabViewArea: 无法获取底部tab栏");
            return null;
        }

        if (nFootTabCount <= 0) {
            Logger.w(TAG, "calculateTabViewArea invalid tabnum: " + nFootTabCount);
            return null;
        }

        //底部tab的布局信息
        int left = tabView.getLeft();
        int top = tabView.getTop();
        int right = tabView.getRight();
        int bottom = tabView.getBottom();
        //计算手机布局类型
        ItemDirection direction = calculateTabPosition(top, bottom, left, right);
        if (direction == null) {
            Logger.w(TAG, "calculateTabItemArea:获取位置信息失败");
        }

        int height = bottom - top;
        int width = (right - left) / nFootTabCount;
        //计算当前tab左边
        int currentLeft = left + nCurrentIndex * width;

        return new IItemInfoImp(direction, currentLeft, top, height, width);
    }

    @Override
    public void onRedTiptDisappear(MapScriptable<String, Object> map) {
        // Badge dismissal is handled entirely by the presenter.
        mMainPresenterImp.onRedTipDisappear(this, map);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the framework's own handling, then lets the presenter act on the grant
        // results.
        mMainPresenterImp.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The views of one tab cell plus its badge widget. A dynamic rebuild reuses the holder for a
     * page that stays in the tab set.
     */
    class ViewHolder {
        ImageView tabImageView;
        ViewGroup containerTab;
        TextView tabTextView;
        LottieAnimationView tabLottieAnimationView;
        RedTipWidget redTipWidget;
    }
}
