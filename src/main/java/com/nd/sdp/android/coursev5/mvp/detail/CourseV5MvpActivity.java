/*
 * Shows the detail screen for one course, whose id arrives as the COURSE_ID extra set by start.
 * afterCreate builds the views and then creates a presenter, and the presenter drives the screen
 * back through this class's view methods: cover, tabs, progress, bottom bar, header menu and
 * loading or error state. The bottom bar's right slot holds an enroll, status or study fragment,
 * each found again by its tag so a later call updates it instead of adding another. Bus events for
 * progress, enrollment, buy button, refresh and playback are routed to the presenter or straight
 * to the bottom views.
 */
package com.nd.sdp.android.coursev5.mvp.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.common.widget.header.SimpleHeader;
import com.nd.hy.ele.common.widget.util.CourseV5PayUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.adapter.StudyPagerAdapter;
import com.nd.sdp.android.coursev5.callback.IPlayIntroVideo;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.data.model.CourseHeaderMenuItem;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.data.model.TabItem;
import com.nd.sdp.android.coursev5.data.model.UserProgress;
import com.nd.sdp.android.coursev5.fragment.StatusBtnFragment;
import com.nd.sdp.android.coursev5.fragment.StudyBtnFragment;
import com.nd.sdp.android.coursev5.presenter.main.ICourseDetailPresenter;
import com.nd.sdp.android.coursev5.presenter.main.ICourseDetailView;
import com.nd.sdp.android.coursev5.sdk.base.BaseActivity;
import com.nd.sdp.android.coursev5.utils.CourseAnalyticsUtil;
import com.nd.sdp.android.coursev5.utils.CourseEnrollUtil;
import com.nd.sdp.android.coursev5.view.CourseHeaderMenuPopupWindow;
import com.nd.sdp.android.coursev5.widget.bottombar.BottomBar;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     描述：新的课程详情页
 * </pre>
 */
public class CourseV5MvpActivity extends BaseActivity implements ICourseDetailView,IPlayIntroVideo{
    /**
     * Stays null until initPresenter runs as the last step of afterCreate, which is why the
     * callbacks and event handlers check it before use.
     */
    private ICourseDetailPresenter mPresenter;

    private final static String TAG_FRAGMENT_ENROLL = "TAG_FRAGMENT_ENROLL";
    private final static String TAG_FRAGMENT_STATUS = "TAG_FRAGMENT_STATUS";
    private final static String TAG_FRAGMENT_STUDY = "TAG_FRAGMENT_STUDY";
    private final static String TAG_FRAGMENT_UNKNOWN = "TAG_FRAGMENT_UNKNOWN";
    private StateViewManager mStateViewManager;
    private StudyPagerAdapter mAdapter;
    private CourseHeaderMenuPopupWindow mHeaderMenuPopupWindow;

    private LinearLayout mLlVideoIntro;
    private RelativeLayout mRlTop;
    private ImageView mIvCourse;
    private SimpleHeader mSimpleHeader;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private BottomBar mBottomBar;
    private TextView mTvHour;
    private ProgressBar mPbHour;
    private LinearLayout mLlRoot;

    /**
     * Uses the same key as the extra written by start, so this field holds the course id passed to
     * that method.
     */
    @Restore("COURSE_ID")
    private String mCourseId;

    public static void start(Context context, String courseId){
        Intent intent = new Intent(context,CourseV5MvpActivity.class);
        // A non-Activity context such as the application context has no task to start into, so
        // Android needs FLAG_ACTIVITY_NEW_TASK there.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("COURSE_ID", courseId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_activity_course_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // findViews must run first because every later step reads the view fields. The state view
        // is built before the presenter so that showLoading and retry already work. The presenter
        // starts last because start may call straight back into the view methods.
        findViews();
        initStateView();
        initHeader();
        initCoverSize();
        initViewPager();
        initListeners();
        initPresenter();
        CourseAnalyticsUtil.courseEnterDetail(mCourseId);
    }

    private void initStateView() {
        mStateViewManager = StateViewManager.with(mLlRoot)
                .loading(R.layout.e_course_v5_item_detail_loading)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        showLoading();
                        // Retry reloads the same course from the start, using the same entry call
                        // as initPresenter.
                        mPresenter.start(mCourseId);
                    }
                }).build();
        // The loading state shows at once and stays until the presenter calls showContent,
        // showNetworkError or showError.
        showLoading();
    }

    private void initPresenter() {
        mPresenter = new CourseDetailPresenter();
        mPresenter.setView(this);
        mPresenter.start(mCourseId);
    }

    private void findViews(){
        mLlVideoIntro = (LinearLayout) findViewById(R.id.ll_video_intro);
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mIvCourse = (ImageView) findViewById(R.id.iv_course);
        mSimpleHeader = (SimpleHeader) findViewById(R.id.simple_header);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mBottomBar = (BottomBar) findViewById(R.id.bottom_bar);
        mTvHour = (TextView) findViewById(R.id.tv_hour);
        mPbHour = (ProgressBar) findViewById(R.id.pb_hour);
        mLlRoot = (LinearLayout) findViewById(R.id.ll_root);
    }

    private void initHeader(){
        mSimpleHeader.bindDefaultLeftView();
        mSimpleHeader.setCenterText(R.string.e_course_v5_course_detail);
    }

    private void initCoverSize(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams params = mRlTop.getLayoutParams();
        // Sizes the cover band to 8/15 of the screen width. The multiplication runs before the
        // integer division, so a 1080 px wide screen gives 1080 * 8 / 15 = 576 px.
        params.height = dm.widthPixels * 8 /15;
        mRlTop.setLayoutParams(params);
    }

    private void initViewPager(){
        // Starts with an empty tab list; showTabs fills the adapter once the presenter has data.
        mAdapter = new StudyPagerAdapter(getSupportFragmentManager(), new ArrayList<TabItem>(0));
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initListeners(){
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPresenter.onTabSelected(tab);
                // Reports the tab's visible title to analytics, not its index.
                CourseAnalyticsUtil.courseDetailClickTab(mCourseId, tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mLlVideoIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playIntroVideo();
            }
        });
    }

    @Override
    public void showCourseInfo(BizCourseInfo bizCourseInfo) {
        // The presenter may not exist yet, so the call is dropped in that case. Otherwise the
        // course info goes back to the presenter, which decides how to show it.
        if(null == mPresenter){
            return;
        }
        mPresenter.showCourseInfo(bizCourseInfo);
    }

    @Override
    public void showCourseUnavailable(String message) {
        // Shows the message, then leaves the screen through finishActivity.
        showToast(message);
        finishActivity();
    }

    @Override
    public void showBottomLeftView(List<Fragment> fragmentList, List<String> titles) {
        FragmentManager manager = getSupportFragmentManager();
        mBottomBar.showLeftView(manager, fragmentList, titles);
    }

    @Override
    public void showToast(String message) {
        showMessage(message);
    }

    @Override
    public void showCover(String cover) {
        // The same default drawable is used while the image loads and when it fails, so the cover
        // area is never blank.
        Glide.with(this).load(FixedEbpUrl.from(cover)).placeholder(R.drawable.e_course_v5_bg_default_course)
                .error(R.drawable.e_course_v5_bg_default_course)
                .into(mIvCourse);
    }

    @Override
    public void showStudyProgress(UserProgress studyProgress) {
        // A null progress hides both the bar and its label rather than showing zero.
        if(null != studyProgress){
            mPbHour.setVisibility(View.VISIBLE);
            mTvHour.setVisibility(View.VISIBLE);
            mPbHour.setProgress(studyProgress.percent);
            // The percent gets a "%" suffix before formatting. A percent of 40 and a totalPeriod
            // of 12 are passed as "40%" and "12".
            String totalTime = getString(R.string.e_course_v5_progress_total, studyProgress.percent + "%", String.valueOf
                    (studyProgress.totalPeriod));
            mTvHour.setText(totalTime);
        }else{
            mPbHour.setVisibility(View.GONE);
            mTvHour.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTabs(List<TabItem> tabItems) {
        // Keeps every tab page alive by setting the offscreen limit to the tab count, so switching
        // tabs does not rebuild pages.
        mViewPager.setOffscreenPageLimit(tabItems.size());
        mAdapter.notifyDataSetChange(tabItems);
    }

    @Override
    public void showEnrollView(String unitId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_ENROLL);
        // When the enroll fragment is already in the bar, it is not replaced. An
        // ELENROLL_ENROLL_REFRESH event is sent with the unit id and this activity's hashCode, and
        // showBuyBtn later uses that same hashCode to pick out replies meant for this screen.
        if (null != fragment) {
            MapScriptable data = new MapScriptable();
            data.put("KEY_ELENROLL_UNIT_ID", unitId);
            data.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
            AppFactory.instance().getIApfEvent().triggerEvent(this, "ELENROLL_ENROLL_REFRESH", data);
        } else {
            Fragment cmp = CourseEnrollUtil.getEnrollNewWholeBtn(getApplicationContext(), unitId, hashCode());
            mBottomBar.showRightView(getSupportFragmentManager(), cmp, TAG_FRAGMENT_ENROLL);
        }
    }

    @Override
    public void showStatusView(final String content, String tip, boolean isClickable) {
        StatusBtnFragment fragment;
        Fragment f = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_STATUS);
        // Reuses the status fragment if one exists under its tag. Otherwise a new one is created
        // and placed in the bar, and either way it is then updated with the new values.
        if(f instanceof StatusBtnFragment){
            fragment = (StatusBtnFragment) f;
        }else{
            fragment = new StatusBtnFragment();
            mBottomBar.showRightView(getSupportFragmentManager(), fragment,
                    TAG_FRAGMENT_STATUS);
        }
        fragment.setContent(content);
        fragment.setTip(tip);
        fragment.setEnabled(isClickable);
        // The listener is replaced on every call so that it captures the latest content. A click
        // only acts when that content equals the login-first string, which opens the login flow.
        fragment.setOnClickListener(new StatusBtnFragment.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                String needLogin = getString(R.string.e_course_v5_login_first);
                if (needLogin.equalsIgnoreCase(content)) {
                    ProtocolUtils.goLogin(CourseV5MvpActivity.this, new ApfCommand() {
                        @Override
                        public Boolean execute() throws Exception {
                            return true;
                        }
                    }, false);
                }
            }
        });
    }

    @Override
    public void showBottomStudyView(BizCourseInfo bizCourseInfo) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_STUDY);
        // Also true when no fragment has the tag, so the first call creates the study button and
        // later calls only refresh it with updateView.
        if (!(f instanceof StudyBtnFragment)) {
            StudyBtnFragment studyBtnFragment = StudyBtnFragment.newInstance(bizCourseInfo);
            mBottomBar.showRightView(getSupportFragmentManager(), studyBtnFragment, TAG_FRAGMENT_STUDY);
        } else {
            StudyBtnFragment studyBtnFragment = (StudyBtnFragment) f;
            studyBtnFragment.updateView(bizCourseInfo);
        }
    }

    @Override
    public void showBottomErrorView() {
        // Puts no fragment in the right slot, under a tag that no other method looks up.
        mBottomBar.showRightView(getSupportFragmentManager(), null, TAG_FRAGMENT_UNKNOWN);
    }

    @Override
    public void initHeaderMenu(List<CourseHeaderMenuItem> menuItemList) {
        boolean existShare = false;
        // type 1 is the share menu item, shown as its own header button
        for(CourseHeaderMenuItem courseHeaderMenuItem : menuItemList) {
            if (1 == courseHeaderMenuItem.getType()) {
                // Removing the share item changes the caller's list. The loop exits right after
                // the removal, so the iterator is not advanced over the changed list.
                menuItemList.remove(courseHeaderMenuItem);
                existShare = true;
                break;
            }
        }
        // When other items remain, the more button takes the right slot and share moves to the
        // sub-right slot. For [share, quit], quit stays, the more menu shows and share goes
        // sub-right. For [share] alone the list is now empty, so share takes the right slot and
        // sub-right is bound with no icon, text or listener.
        if (!menuItemList.isEmpty()) {
            showOtherMenus(menuItemList);
            if (existShare) {
                mSimpleHeader.bindSubRightView(R.drawable.general_top_icon_share, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.shareCourse();
                    }
                });
            } else {
                mSimpleHeader.bindSubRightView(0, null, null);
            }
        } else {
            if (existShare) {
                mSimpleHeader.bindRightView(R.drawable.general_top_icon_share, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.shareCourse();
                    }
                });
                mSimpleHeader.bindSubRightView(0, null, null);
            } else {
                mSimpleHeader.bindSubRightView(0, null, null);
                mSimpleHeader.bindRightView(0, null, null);
            }
        }
    }

    private void showOtherMenus(List<CourseHeaderMenuItem> menuItemList) {
        // The popup and its dismiss listener are created only once; later calls only re-fill its
        // items through initPop.
        if(null == mHeaderMenuPopupWindow){
            mHeaderMenuPopupWindow = new CourseHeaderMenuPopupWindow(this);
            mHeaderMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Puts the window's alpha back to 1 after the popup closes, undoing the
                    // dimming set when it opened.
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });
        }
        mHeaderMenuPopupWindow.initPop(menuItemList, new CourseHeaderMenuPopupWindow.PopMenuListener() {
            @Override
            public void onClick(int position) {
                // Positions 0, 1 and 2 select quit study, share and the shopping cart page. Any
                // other position does nothing but close the popup.
                switch (position){
                    case 0:
                        mPresenter.quitStudy();
                        CourseAnalyticsUtil.courseDetailExitStudy(mCourseId);
                        break;
                    case 1:
                        mPresenter.shareCourse();
                        CourseAnalyticsUtil.courseDetailClickShare(mCourseId);
                        break;
                    case 2:
                        EleAppFactory.getInstance().goPage(CourseV5MvpActivity.this, CourseV5PayUtil.getShopCartCmp());
                        break;
                }
                // Dismissing runs the dismiss listener above, which removes the dimming.
                mHeaderMenuPopupWindow.dismiss();
            }
        });
        mSimpleHeader.bindRightView(R.drawable.e_course_v5_ic_more_selector, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Dims the whole window to half alpha while the menu is open.
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                mHeaderMenuPopupWindow.showPopupWindow(mSimpleHeader.getRightView());
                CourseAnalyticsUtil.courseDetailClickTools(mCourseId);
            }
        });
    }

    @Override
    public void finishActivity() {
        // Posting to the UI thread lets the presenter call this from any thread. Leaving goes
        // through onBackPressed, not finish.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @Override
    public void showLoading() {
        if(null != mStateViewManager){
            mStateViewManager.showLoading();
        }
    }

    @Override
    public void showNetworkError() {
        if(null != mStateViewManager) {
            mStateViewManager.showNetWorkFail();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        if(null != mStateViewManager) {
            ErrorHandlerUtil.handlerErrorView(throwable,mStateViewManager);
        }
    }

    @Override
    public void showContent() {
        if(null != mStateViewManager) {
            mStateViewManager.showContent();
        }
    }

    @Override
    public void switchToCatalogTab(int index) {
        // Only jumps to the given tab while the first tab is showing, so a user who has already
        // moved to another tab stays there.
        if(0 == mViewPager.getCurrentItem()){
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void showIntroVideo(boolean isShow) {
        mLlVideoIntro.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @ReceiveEvents(name = "EVENT_COURSE_V5_PLAY_ACTIVITY")
    public void playActivity(ResPlayParam playParam) {
        if(null == mPresenter){
            return;
        }
        // Playback requests from the bus go to the presenter, and are ignored before it exists.
        mPresenter.playActivity(playParam);
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if(null != mPresenter){
            // Lets the presenter react to every return to this screen, for example to reload when
            // the needRefresh flag was set.
            mPresenter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if(null != mPresenter){
            // Releases the presenter before the base class tears down the activity.
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @ReceiveEvents(name ="COURSE_PROGRESS_CHANGE")
    public void courseProgressChange(UserProgress userProgress){
        // Clears the sticky copy of the event, then updates the progress display and turns the
        // study button into its continue state.
        EventBus.clearStickyEvents("COURSE_PROGRESS_CHANGE");
        showStudyProgress(userProgress);
        setBottomContinue();
    }

    private void setBottomContinue(){
        Fragment f = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_STUDY);
        // Does nothing unless the study button is the fragment currently in the bar.
        if(f instanceof StudyBtnFragment){
            ((StudyBtnFragment) f).setContinue();
        }
    }

    @ReceiveEvents(name = "COURSE_ENROLL_SUCCESS")
    public void enrollSuccess(){
        EventBus.clearStickyEvents("COURSE_ENROLL_SUCCESS");
        if(null != mPresenter){
            // Only marks the presenter as needing a refresh; no reload happens here.
            mPresenter.setNeedRefresh(true);
        }
        CourseAnalyticsUtil.courseDetailSignUp(mCourseId);
    }

    @ReceiveEvents(name = "ELENROLL_SHOW_BUY_BTN")
    public void showBuyBtn(MapScriptable data) {
        // The payload must hold an Integer under this key. Events aimed at another screen's
        // hashCode are skipped, and their sticky copy is not cleared.
        int targetHashCode = (Integer) data.get("KEY_ELENROLL_TARGET_HASHCODE");
        if (hashCode() == targetHashCode) {
            EventBus.clearStickyEvents("ELENROLL_SHOW_BUY_BTN");
            // The payload must also hold a Boolean flag; the presenter decides from it whether to
            // show the cart entry.
            boolean showShopCarIcon = (Boolean) data.get("KEY_ELENROLL_IS_SHOW_BUY_BTN");
            if(null != mPresenter){
                mPresenter.showShoppingCar(showShopCarIcon);
            }
        }
    }

    @ReceiveEvents(name = "EVENT_REFRESH_COURSE")
    public void refreshCourse(){
        EventBus.clearStickyEvents("EVENT_REFRESH_COURSE");
        if(null != mPresenter){
            // Asks the presenter to request the course data again after clearing the sticky event.
            mPresenter.request();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getVersion() {
        // Always reports version 0.
        return 0;
    }

    @Override
    public void onStageResult(int i, Object o) {

    }

    @Override
    public void playIntroVideo() {
        // The analytics event is only recorded when the presenter exists to start the video.
        if(null != mPresenter){
            mPresenter.playIntroVideo();
            CourseAnalyticsUtil.courseDetailClickCoverVideo(mCourseId);
        }
    }
}
