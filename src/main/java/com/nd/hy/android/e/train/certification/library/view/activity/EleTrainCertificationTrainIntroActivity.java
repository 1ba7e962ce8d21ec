/*
 * Shows one training's detail screen and drives it from a chain of asynchronous loads. The chain
 * runs access-rule check, then training intro, then the user's progress, unlock state and
 * pre-trainings, then selected courses, and ends in populateView. Each RxJava step runs on an IO
 * thread and delivers on the main thread, storing its result in a field (mTrainInfoIntro,
 * mTrainProgress, mUnlockInfo, mModuleSettings, mTrainCourseList) that later steps read, so that
 * order matters. The results build the tabs, the bottom status or enroll button, the header popup
 * menu and the bottom menu, and are also written as flags to a SharedPreferences file named per
 * user and training. Favourite toggles are applied to the UI at once and sent to the collection
 * component by a background consumer that drains a blocking queue.
 */
package com.nd.hy.android.e.train.certification.library.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.SimpleHeader;
import com.nd.hy.android.commons.util.net.NetUtil;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.common.TrainTabItem;
import com.nd.hy.android.e.train.certification.library.constant.AppFactoryConstants;
import com.nd.hy.android.e.train.certification.library.sdp.helper.CmpHelper;
import com.nd.hy.android.e.train.certification.library.sdp.helper.ComponentHelper;
import com.nd.hy.android.e.train.certification.library.utils.BizViewUtil;
import com.nd.hy.android.e.train.certification.library.utils.BuriedPointUtils;
import com.nd.hy.android.e.train.certification.library.utils.DateUtil;
import com.nd.hy.android.e.train.certification.library.utils.DimensUtils;
import com.nd.hy.android.e.train.certification.library.utils.LayoutDirectionUtil;
import com.nd.hy.android.e.train.certification.library.utils.PayUtil;
import com.nd.hy.android.e.train.certification.library.utils.PictureAdaptiveUtil;
import com.nd.hy.android.e.train.certification.library.utils.TabUtil;
import com.nd.hy.android.e.train.certification.library.utils.TimeUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainAnalysisUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainEnrollUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainLaunchUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainLoginUtil;
import com.nd.hy.android.e.train.certification.library.view.adapter.EleEtcTrainIntroViewPagerAdapter;
import com.nd.hy.android.e.train.certification.library.view.base.BaseActivity;
import com.nd.hy.android.e.train.certification.library.view.fragment.EleEtcTrainExamListFragment;
import com.nd.hy.android.e.train.certification.library.view.fragment.EleEtcTrainIntroCourseCatalogFragment;
import com.nd.hy.android.e.train.certification.library.view.fragment.EleEtcTrainIntroSubFragment;
import com.nd.hy.android.e.train.certification.library.view.fragment.EleTrainStatusBtnFragment;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.BottomBar;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.EleEtcHeaderMenuPopupWindow;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.TrainCertificationConfirmDialog;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.data.model.RankConfigItem;
import com.nd.hy.android.frame.data.model.RankConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.e.train.certification.data.exception.InternalServerException;
import com.nd.hy.e.train.certification.data.model.BottomBarMenuItem;
import com.nd.hy.e.train.certification.data.model.CustomShareItem;
import com.nd.hy.e.train.certification.data.model.EleEtcHeaderMenuItem;
import com.nd.hy.e.train.certification.data.model.LinkParam;
import com.nd.hy.e.train.certification.data.model.LinkParamBody;
import com.nd.hy.e.train.certification.data.model.ModuleSettings;
import com.nd.hy.e.train.certification.data.model.ResultEntry;
import com.nd.hy.e.train.certification.data.model.ShareItem;
import com.nd.hy.e.train.certification.data.model.SourceInfo;
import com.nd.hy.e.train.certification.data.model.TrainActionRule;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.TrainProgress;
import com.nd.hy.e.train.certification.data.model.TrainShareInfo;
import com.nd.hy.e.train.certification.data.model.TrainUnlockInfo;
import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;
import com.nd.hy.e.train.certification.data.store.PreTrainsStore;
import com.nd.hy.e.train.certification.data.store.TrainActionRuleStore;
import com.nd.hy.e.train.certification.data.store.TrainInfoIntroStore;
import com.nd.hy.e.train.certification.data.store.TrainProgressStore;
import com.nd.hy.e.train.certification.data.store.TrainQuitStore;
import com.nd.hy.e.train.certification.data.store.TrianUnlockInfoStore;
import com.nd.hy.e.train.certification.data.utils.CmpUtils;
import com.nd.hy.e.train.certification.data.utils.JSONUtil;
import com.nd.hy.e.train.certification.data.utils.TrainAnalyticsUtil;
import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;
import com.nd.hy.ele.common.widget.lazyviewpager.LazyViewPager;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 培训详情页
 */
public class EleTrainCertificationTrainIntroActivity extends BaseActivity implements EleEtcHeaderMenuPopupWindow.PopMenuListener, AppFactoryConstants, BottomBar.OnMenuItemClickListener, EleTrainStatusBtnFragment.OnBtnClickListener {

    /**
     * Key of the second link parameter built in getShareAdditionMap, whose value is the current
     * user id.
     */
    public static final String            SHARE_USER_ID    = "shareUserId";
    public static final String            PRODUCTOR_CODE   = "productor_code";
    public static final String            TRAIN            = "train";
    public static final String            LINK_PARAM       = "link_param";
    private final static String           TAG              = EleTrainCertificationTrainIntroActivity.class.getSimpleName();
    /**
     * Compared with RankConfigItem.getType() in getTrainBaseCmp to pick the rank entry for
     * trainings.
     */
    public static final String            TRAIN_RANK_TYPE  = "train";
    public static final String            TRAIN_ID         = "trainId";
    /**
     * Capacity of mCollectionQueue, which shouldPutCollectionQueue also uses as its limit: a
     * favourite tap is refused with a too-frequent message once this many entries are waiting.
     */
    private final static int              CAPACITY         = 20;
    private SimpleHeader                  mShHeader;                                                                          //顶部布局
    private CollapsingToolbarLayout       mCollapsingToolbarLayout;                                                           // 折叠布局
    /**
     * Read from the intent extra train_id in initData; it keys every store request, the
     * preferences file name and the cmp links built here, so it must be set before any of them
     * run.
     */
    @Restore("train_id")
    private String                        mTrainId;                                                                          //公共数据
    @Restore("train_title")
    private String                        mTrainTitle;
    /**
     * Null until the first successful getTrainInfoItem; most methods below dereference it without
     * a check, so they may only run after the intro has loaded.
     */
    private TrainInfoIntro                mTrainInfoIntro;
    private List<UserPreTrainInfo>        mPreTrainInfos;
    private List<BottomBarMenuItem>       mBottomBarMenuItems;
    private ModuleSettings                mModuleSettings;
    private List<TrainCourse>             mTrainCourseList;                                                                   // 数据
    private Bundle                        mBundle;
    private LazyViewPager                 mViewPager;                                                                         // viewpage
    private EleEtcTrainIntroViewPagerAdapter mViewPagerAdapter;
    private TabLayout                     mTabLayout;                                                                         //指示器
    private View                          mTabLine;
    private TextView                      mTvHint;                                                                            // 悬浮框
    private TextView                      mTvOptionHourRequire;
    private TextView                      mTvGoCoursePick;
    private RelativeLayout                mRlFloating;
    private BottomBar                     mBottomBar;
    /**
     * Makes selectCatalogTab switch to the course tab only once, so reloads after resume do not
     * pull the user away from a tab they picked.
     */
    private boolean                       isAutoSelect     = false;
    private EleEtcHeaderMenuPopupWindow   mHeaderMenuPopupWindow;                                                             //头部项
    private View                          mPopupMenuMaskView;
    /**
     * Hides the mask view that the header "more" button shows just before opening the popup.
     */
    private PoponDismissListener          mPopupMenuDismissListener = new PoponDismissListener();
    /**
     * Dismiss listener shared by every rebuild of the header popup; it only hides the mask view
     * that the "more" button's click handler made visible.
     */
    class PoponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            mPopupMenuMaskView.setVisibility(View.GONE);
        }
    }
    /**
     * Header popup entries; rebuilt in place by initHeaderMenuPopWindow each time the state
     * changes.
     */
    private List<EleEtcHeaderMenuItem>    items;
    private RelativeLayout                mPosterRelativeLayout;
    private ImageView                     mIvTrainIntroLogo;
    private PictureAdaptiveUtil           pictureAdaptiveUtil;
    private LinearLayout                  mLlPassLayout;
    private ImageView                     mIvTrainPassStatus;
    private TextView                      mTvPassStatus;
    private TrainProgress                 mTrainProgress;
    private TrainUnlockInfo               mUnlockInfo;
    /**
     * Created lazily by checkSpEditor and then reused; code must call checkSpEditor before
     * touching editor or sp.
     */
    SharedPreferences.Editor              editor;
    SharedPreferences                     sp;
    /**
     * True until the first requestActionRule call, which is the only one that asks the server for
     * the access rule; resume, retry and quit reloads skip that check.
     */
    private boolean                       isFirst          = true;
    private StateViewManager              mViewManager;
    private FrameLayout                   mainLayout;
    private EleEtcTrainIntroSubFragment   mIntroFragment;                                                  // 简介tab
    private EleEtcTrainIntroCourseCatalogFragment mCourseCatalogFragment;                                  //课程tab
    private EleEtcTrainExamListFragment   mCourseExamFragment;                                                //考试tab
    public static final String            ELENROLL_ADD_ENROLL_WHOLE              = "ELENROLL_ADD_ENROLL_WHOLE";
    public static final String            KEY_ELENROLL_CONTAINER_ID              = "KEY_ELENROLL_CONTAINER_ID";
    public static final String            ELENROLL_ENROLL_REFRESH                = "ELENROLL_ENROLL_REFRESH";
    public static final String            COM_ND_SDP_COMPONENT_ELEARN_ENROLL     = "com.nd.sdp.component.elearn-enroll";
    public static final String            COM_ND_SDP_COMPONENT_ELEARNING_APPRAISE = "com.nd.sdp.component.elearning-appraise";
    public static final String            KEY_ELENROLL_TARGET_HASHCODE           = "KEY_ELENROLL_TARGET_HASHCODE";
    public static final String            KEY_ELENROLL_UNIT_ID                   = "KEY_ELENROLL_UNIT_ID";
    /**
     * Set from the enroll component's sticky event and reset whenever the status-button branch of
     * showButtonState runs; only decides whether the cart entry appears in the header menu.
     */
    private boolean                       mIsShowCart;
    /**
     * Favourite state as last confirmed by the collection component; the consumer drops queued
     * toggles that no longer start from this state.
     */
    private boolean                       mLastIsFav       = false;
    /**
     * True while the collection consumer loop is subscribed, so startCollectionConsumer starts at
     * most one; only the consumer's error handler sets it back to false.
     */
    private boolean                       mIsStart;
    //用来控制收藏操作的频率
    private ArrayBlockingQueue<Boolean>   mCollectionQueue = new ArrayBlockingQueue<Boolean>(CAPACITY);
    /**
     * Holds the intro load and the collection consumer so onDestroy can unsubscribe them; clearing
     * the consumer's subscription is what stops its blocking loop from delivering to a dead
     * activity.
     */
    private CompositeSubscription         mSubscriptions   = new CompositeSubscription();
    private ImageView                     mIvExamDot;
    /**
     * Rank page link built from the rank config with its {project_id} and {class_id} placeholders
     * filled in; empty until that config has been resolved once.
     */
    private String                        mRankCmp;

    /**
     * Request code that onActivityResult watches for and forwards to the share component as an
     * authorize callback event.
     */
    private static final int              SHARE_WEIBO_REQUEST_CODE = 5668;                                        //特殊的分享请求码

    /**
     * Rank config status value that getTrainBaseCmp accepts.
     */
    public static final int               RANK_OPEN        = 1;                                                    //一般的开启
    /**
     * Rank config url type value that getTrainBaseCmp accepts.
     */
    public static final int               URL_TYPE_CMP     = 1;

    public static final String            KEY_ELENROLL_CONTAINER   = "KEY_ELENROLL_CONTAINER";

    /**
     * Synchronous event asked for a QR code share item; getCustomItems reads the QRCODE_ITEM key
     * from its first answer.
     */
    public static final String            SMARTLINK_QRCODE_SHARE_ITEM = "smartlink_qrcode_share_item";
    public static final String            QRCODE_ITEM      = "qrcode_item";

    /**
     * Applies the font-size style from FontPref on top of the activity theme, with force set to
     * true so its attributes replace ones the theme already defines.
     */
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // Runs right after the base create step and before afterCreate builds any views, so the
        // views pick up the font style.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
    }

    /**
     * initView must run before anything else because it creates mViewManager, which onReadyResume
     * tests before starting the load chain; initData then fills mTrainId for the analytics map
     * below.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        initData();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("trainId",mTrainId);
        BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_entering_load",null,stringStringMap,null,null);
        TrainAnalysisUtil.ele2Train(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ele_train_activity_intro;
    }

    /**
     * Only the share request code is handled: request code, result code and the result intent are
     * packed into a MapScriptable and published as event_authorize_callback for whichever
     * component started the share.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHARE_WEIBO_REQUEST_CODE) {
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("share_request_code", requestCode);
            mapScriptable.put("share_result_code", resultCode);
            mapScriptable.put("share_data", data);
            AppFactory.instance().triggerEvent(this, "event_authorize_callback",
                    mapScriptable);

        }
    }

    /**
     * Reads the training id and title from the intent and puts the id into mBundle, the argument
     * bundle handed to the intro, course and exam tab fragments.
     */
    private void initData() {
        // 传递值到简介页面
        mBundle = new Bundle();
        mTrainCourseList = new ArrayList<>();
        mBundle = new Bundle();
        mTrainId = getIntent().getStringExtra("train_id");
        mTrainTitle = getIntent().getStringExtra("train_title");
        mBundle.putString("train_id", mTrainId);
    }


    /**
     * Every resume restarts the whole load chain through requestActionRule, so returning from
     * enroll, unlock or course pages refreshes status; the null check skips it if the views were
     * not set up.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if(mViewManager != null) {
            requestActionRule();
        }
    }

    /**
     * Logs the leave-page analytics point and unsubscribes the tracked calls; calls not added to
     * mSubscriptions may still deliver after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_outpage_anyway",null,null,null,null);
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * Always reads the intro from the network, and the true flag makes the progress request that
     * follows also go to the network rather than the cache.
     */
    private void requestData() {
        //网络拉去最新的获取数据
        getTrainInfoItem(TrainInfoIntroStore.get(mTrainId).network(mTrainId), true);
    }

    /**
     * 初始化每个页面
     *
     * @param observable
     */
    private void getTrainInfoItem(Observable<TrainInfoIntro> observable,
                                  final boolean isNetwork) {
        // On success the intro is stored and shown, then the tabs are built, then progress is
        // loaded if the user is logged in; on failure the state view shows the load-fail page,
        // whose retry calls requestActionRule again.
        Subscription subscribe = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrainInfoIntro>() {
                    @Override
                    public void call(TrainInfoIntro trainInfoIntro) {
                        Logger.write(Log.INFO, "E_TRAIN_CERTIFICATE", "getTrainInfoItem success");
                        mTrainInfoIntro = trainInfoIntro;
                        // A null intro leaves the screen as it is, still showing the loading
                        // state.
                        if (mTrainInfoIntro != null) {
                            // A title passed in the intent takes priority; the server title only
                            // fills it when none was given, while the collapsing toolbar below
                            // always shows the server title.
                            if (mTrainTitle == null) {
                                mTrainTitle = mTrainInfoIntro.getTitle();
                            }
                            SourceInfo sourceInfo = mTrainInfoIntro.getSourceInfo();
                            // Seeds mLastIsFav so the collection consumer knows the starting
                            // server-side state.
                            if (sourceInfo != null) {
                                mLastIsFav = sourceInfo.isfav();
                            }
                            if (!StringUtils.isEmpty(trainInfoIntro.getCoverUrl())) {
                                Glide.with(EleTrainCertificationTrainIntroActivity.this)
                                        .load(FixedEbpUrl.from(trainInfoIntro.getCoverUrl()))
                                        .placeholder(R.drawable.ele_etc_default_2)
                                        .into(mIvTrainIntroLogo);
                            }

                            mCollapsingToolbarLayout.setTitle(mTrainInfoIntro.getTitle());
                            // Only -1 and 1 show the pass badge, with the not-pass and pass images
                            // and texts respectively; any other value hides the badge.
                            int passStatus = trainInfoIntro.getPassStatus();
                            switch (passStatus) {
                                case -1:
                                    mLlPassLayout.setVisibility(View.VISIBLE);
                                    mIvTrainPassStatus.setImageResource(R.drawable.ele_etc_pass_status_lose);
                                    mTvPassStatus.setText(R.string.ele_etc_not_pass_tip);
                                    break;
                                case 1:
                                    mLlPassLayout.setVisibility(View.VISIBLE);
                                    mIvTrainPassStatus.setImageResource(R.drawable.ele_etc_pass_status_win);
                                    mTvPassStatus.setText(R.string.ele_etc_pass_tip);
                                    break;
                                default:
                                    mLlPassLayout.setVisibility(View.GONE);
                                    break;
                            }
                            if (mIntroFragment != null) {
                                mIntroFragment.setTrainInfoIntro(trainInfoIntro);
                            }

                            // Caches the intro values in the per-user, per-training preferences;
                            // commit writes them synchronously before the tabs are built.
                            checkSpEditor();
                            editor.putString(
                                    "STUDY_START_TIME",
                                    mTrainInfoIntro.getStudyStartTime());
                            editor.putString("train_title", mTrainInfoIntro.getTitle());
                            editor.putFloat("demand_option_hour",
                                    (float) mTrainInfoIntro.getDemandOptionHour());
                            editor.putString("select_course_caption",
                                    mTrainInfoIntro.getSelectCourseCaption());
                            editor.putInt("user_train_study_status",
                                    mTrainInfoIntro.getTrainStatus());
                            editor.putInt("user_train_regist_type",
                                    mTrainInfoIntro.getRegistType());
                            editor.putBoolean("user_train_is_accessed",
                                    mTrainInfoIntro.getIsAccessed());
                            editor.putInt("unlock_criteria",
                                    mTrainInfoIntro.getUnlockCriteria());
                            editor.commit();

                            // A disabled training only shows a message; the page is still built.
                            if (!trainInfoIntro.isEnabled()) {
                                showMessage(getString(R.string.ele_etc_train_offline));
                            }

                            //加载页卡
                            initTabFragment();

                            //判断是否登录
                            if (!UcManagerUtil.isUserLogin()) {
                                // Logged-out users skip progress, unlock and course-selection
                                // loads, so mTrainProgress stays null and showButtonState shows
                                // the start text.
                                populateView();
                            } else {
                                // isNetwork picks fresh progress from the server or the store's
                                // cached query; the only caller passes true.
                                if (isNetwork) {
                                    getTrainInfoProgress(TrainProgressStore.get(
                                            mTrainId).network(mTrainId));
                                } else {
                                    getTrainInfoProgress(TrainProgressStore.get(
                                            mTrainId).query());
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getTrainInfoItem failed " + throwable.getMessage());
                        throwable.printStackTrace();
                        mViewManager.showLoadFail();
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * Builds the tab list in a fixed order: intro always, then course catalog, exam, certificate
     * and barrier tabs only when the intro's biz view config enables them. In RTL layouts the list
     * is reversed and the pager is moved to the last page so the intro still opens first; for
     * example intro, course, exam becomes exam, course, intro and page 2 is selected.
     */
    private void initTabFragment() {
        mViewManager.showContent();
        // 设置tab
        ArrayList<TrainTabItem> tabItems = new ArrayList<TrainTabItem>();
        // 简介信息， 这个不用判断，必须有


        TrainTabItem trainTabItem = new TrainTabItem(
                R.string.ele_etc_trin_intro_table_title_intro_sub,
                EleEtcTrainIntroSubFragment.class, mBundle);
        tabItems.add(trainTabItem);

        // The mTrainInfoIntro null checks on each optional tab leave only the intro tab when no
        // intro is loaded.
        if(mTrainInfoIntro != null && BizViewUtil.courseEnabled(mTrainInfoIntro.getBizViewConfig())) {
            //判断是否后台有设置可见
            // 课程目录
            TrainTabItem courseCatalog = new TrainTabItem(
                R.string.ele_etc_trin_intro_table_title_course_catalog,
                EleEtcTrainIntroCourseCatalogFragment.class, mBundle);
            tabItems.add(courseCatalog);
        }

        if(mTrainInfoIntro != null && BizViewUtil.examEnabled(mTrainInfoIntro.getBizViewConfig())) {
            //判断是否后台有设置可见
            //考试
            TrainTabItem courseCatalog1 = new TrainTabItem(
                R.string.ele_etc_trin_intro_table_title_exam_list,
                EleEtcTrainExamListFragment.class, mBundle);
            tabItems.add(courseCatalog1);
        }

        if(mTrainInfoIntro != null && BizViewUtil.certEnabled(mTrainInfoIntro.getBizViewConfig())) {
            //判断是否后台有设置可见
            //证书
            TrainTabItem courseCatalog2 = buildCertificateTabItem();
            if(courseCatalog2 != null) tabItems.add(courseCatalog2);
        }

        // The barrier tab needs both the biz flag and the barrier component; its fragment class
        // comes back as a Class object under CLASS_NAME from the synchronous event.
        if(mTrainInfoIntro != null && BizViewUtil.levelGameEnabled(mTrainInfoIntro.getBizViewConfig()) &&
            AppFactory.instance().componentExist("com.nd.sdp.component.elearning-barrier")) {

            //确认有返回，且不为空
            MapScriptable[] results = AppFactory.instance().triggerEventSync(this,"ele_bar_request_class", null);
            if (results != null) {
                MapScriptable mapScriptable = results[0];
                if(mapScriptable.get("CLASS_NAME") != null){

                    Bundle bd = new Bundle();
                    bd.putString("train_id",mTrainId);
                    bd.putInt("barrier_list_type",1);
                    TrainTabItem barrierItem = new TrainTabItem(
                        R.string.ele_etc_train_intro_tab_barrier,
                        (Class)mapScriptable.get("CLASS_NAME"), bd);
                    tabItems.add(barrierItem);
                }
            }

        }

        // Reversing before the adapter is built keeps tab order and page order the same in RTL.
        if(LayoutDirectionUtil.isLayoutDirectionRtl(this)) { //RTL
            Collections.reverse(tabItems);
        }

        // The adapter is created once and bound to the pager; later reloads only swap its tab
        // data.
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new EleEtcTrainIntroViewPagerAdapter(this,
                    getSupportFragmentManager(), mViewPager, tabItems);
            mViewPager.setAdapter(mViewPagerAdapter);
        } else {
            mViewPagerAdapter.setData(tabItems);
        }
        mTabLine.setVisibility(View.VISIBLE);
        // With a single tab the indicator is hidden (height 0) and the title uses a fixed colour
        // instead of the selected/unselected selector.
        if(tabItems.size() == 1) {
            mTabLayout.setSelectedTabIndicatorHeight(0);
        } else {
            mTabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.ele_etc_selected_tab_indicator_height));
        }
        if (mTabLayout != null) {
            // setupWithViewPager fills default tabs, which are removed at once and replaced by
            // tabs carrying the adapter's custom views; only the tab matching the pager's current
            // page is added as selected.
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.removeAllTabs();
            for (int i = 0; i < tabItems.size(); i++) {
                TabLayout.Tab tab = mTabLayout.newTab();
                View tabView = mViewPagerAdapter.getTabView(i);
                tab.setCustomView(tabView);
                TextView tvTabName = (TextView) tabView.findViewById(R.id.tv_tab_name);
                if (tabItems.size() == 1) {
                    tvTabName.setTextColor(getResources().getColor(R.color.navigation_title_second_color));
                } else {
                    tvTabName.setTextColor(getResources().getColorStateList(R.color.ele_etc_tab_color_selector));
                }
                tvTabName.setText(mViewPagerAdapter.getPageTitle(i));
                // The exam tab is found by comparing its title text; a count of 1 to 99 is shown
                // as the number, above 99 as "99+", and 0 or less leaves the plain title. For
                // example 150 exams shows "99+".
                if (mViewPagerAdapter.getPageTitle(i).equals(getString(R.string.ele_etc_trin_intro_table_title_exam_list))) {
                    int examCount = BizViewUtil.getExamCount(mTrainInfoIntro.getBizViewConfig());
                    if (examCount > 0 && examCount <= 99) {
                        tvTabName.setText(getString(R.string.ele_etc_exam_count, String.valueOf(examCount)));
                    } else if (examCount > 99) {
                        tvTabName.setText(getString(R.string.ele_etc_exam_count, "99+"));
                    }

                    mIvExamDot = (ImageView) tabView.findViewById(R.id.iv_exam_dot);
                    // The red dot shows until the user first opens the exam tab, when
                    // onPageSelected saves has_show_exam_count as true.
                    checkSp();
                    if (!sp.getBoolean("has_show_exam_count", false)) {
                        mIvExamDot.setVisibility(View.VISIBLE);
                    } else {
                        mIvExamDot.setVisibility(View.GONE);
                    }
                }
                mTabLayout.addTab(tab, i == mViewPager.getCurrentItem());
            }
        }

        TabUtil.setTabModeByCount(this, mTabLayout);

        // Fragments are looked up by their title resource; a tab that is absent returns null and
        // the field keeps whatever it held before.
        Fragment fragment = mViewPagerAdapter
                .getFragment(R.string.ele_etc_trin_intro_table_title_intro_sub);
        if (fragment != null && fragment instanceof EleEtcTrainIntroSubFragment) {
            mIntroFragment = (EleEtcTrainIntroSubFragment) fragment;
        }

        Fragment coursefragment = mViewPagerAdapter
                .getFragment(R.string.ele_etc_trin_intro_table_title_course_catalog);
        if (coursefragment != null
                && coursefragment instanceof EleEtcTrainIntroCourseCatalogFragment) {
            mCourseCatalogFragment = (EleEtcTrainIntroCourseCatalogFragment) coursefragment;
        }

        Fragment examfragment = mViewPagerAdapter
                .getFragment(R.string.ele_etc_trin_intro_table_title_exam_list);
        if (examfragment != null
                && examfragment instanceof EleEtcTrainExamListFragment) {
            mCourseExamFragment = (EleEtcTrainExamListFragment) examfragment;
        }

        // Pushes the data already loaded into the freshly found fragments, since they may have
        // been created after the data arrived.
        if (mIntroFragment != null && mTrainInfoIntro != null) {
            mIntroFragment.setTrainInfoIntro(mTrainInfoIntro);
        }

        if (mCourseExamFragment != null && mTrainInfoIntro != null) {
            mCourseExamFragment.setTrainInfoIntro(mTrainInfoIntro);
        }

        if (mCourseCatalogFragment != null && mTrainCourseList != null) {
            mCourseCatalogFragment.setTrainCourseList(mTrainCourseList);
        }

        // viewPager初始显示简介
        if(LayoutDirectionUtil.isLayoutDirectionRtl(this)) { //RTL
            if(mViewPager.getAdapter().getCount() != 0)
                mViewPager.setCurrentItem(mViewPager.getAdapter().getCount() - 1);
        }
    }

    /**
     * Returns null when no component answers the event, the answer has no CLASS_NAME, or the named
     * class cannot be loaded; initTabFragment then leaves the certificate tab out.
     */
    private TrainTabItem buildCertificateTabItem() {

        Bundle bd = new Bundle();
        bd.putString("object_id", mTrainId);

        TrainTabItem courseCatalog2 = null;

        // Unlike the barrier tab, this answer carries the fragment class as a name string, loaded
        // here with Class.forName.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(this,"EVENT_REQUEST_NEW_CTF_CLASS", null);

        if (results != null) {
            MapScriptable mapScriptable = results[0];
            if(mapScriptable.get("CLASS_NAME") != null) {

                String certClass = (String) mapScriptable.get("CLASS_NAME");
                try {
                    Class clazz = Class.forName(certClass);
                    courseCatalog2 = new TrainTabItem(
                        R.string.ele_etc_trin_intro_table_certificate,
                        clazz, bd);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        return courseCatalog2;
    }

    /**
     * Fetches the courses the user has selected and stores them on the intro before populateView,
     * so views built there can read them; this call is not added to mSubscriptions.
     */
    private void getSelectedCourses() {
        getDataLayer().getmTrainCertificationService()
                .getTrainSelectedCourses(mTrainId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TrainCourse>>() {
                    @Override
                    public void call(List<TrainCourse> trainCourses) {
                        // When the selected-course request fails, populateView still runs
                        // without the selected courses.
                        mTrainInfoIntro.setSelectedCourses(trainCourses);
                        populateView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getSelectedCourses fail " + throwable.getMessage());
                        populateView();
                    }
                });
    }

    /**
     * Loads the module switches for the project; a non-null result is handed to the intro fragment
     * and used to rebuild the header popup and the bottom menu. A failure is only logged, so the
     * share entry and the bottom menu are not built.
     */
    private void getModuleSettings(int projectId) {
        getDataLayer().getmTrainCertificationService()
                .getModuleSettings(projectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ModuleSettings>() {
                    @Override
                    public void call(ModuleSettings moduleSetting) {
                        if (moduleSetting != null) {
                            mModuleSettings = moduleSetting;
                            if (mIntroFragment != null) {
                                mIntroFragment.setModuleSettings(moduleSetting);
                            }
                            initHeaderMenuPopWindow(moduleSetting);
                            populateOtherMenuView(moduleSetting);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getModuleSetting fail " + throwable.getMessage());
                    }
                });
    }

    /***
     * 生成页面
     * populateView()
     **/
    private void populateView() {
        // The settings request is asynchronous, so showButtonState below runs first with whatever
        // mModuleSettings holds; the header menu is built again when the settings arrive.
        getModuleSettings(mTrainInfoIntro.getProjectId());
        showButtonState();
    }

    /***
     * 控制按钮的示状态
     **/
    private void showButtonState() {
        mRlFloating.setVisibility(View.GONE);
        mBottomBar.setVisibility(View.VISIBLE);
        String buttonContent = null;
        boolean buttonEnabled = true;
        // saveState runs first so the enroll and comment flags in preferences match the current
        // intro, progress and unlock data.
        saveState(); // 缓存可以收藏和报名两种状态
        int trainStatus = mTrainInfoIntro.getTrainStatus();
        final int registType = mTrainInfoIntro.getRegistType();
        final Boolean isAccessed = mTrainInfoIntro.getIsAccessed();
        checkSpEditor();
        // Reset on every pass; only status 1800 sets it back to true through showChooseStatus.
        editor.putBoolean("IS_NEED_CHOOSE_COURSE", false);
        editor.putInt("user_train_study_status", trainStatus);
        editor.commit();
        FragmentManager fm = getSupportFragmentManager();
        if ((TrainEnrollUtil.isShowEnrollContainer(isAccessed,registType,trainStatus)) && UcManagerUtil.isUserLogin()) {
            mBottomBar.hideRightBtnView();
            mBottomBar.hideLeftBtnView();
            // The enroll fragment is added only once; on later passes it is asked to refresh
            // through an event instead of being replaced.
            if (mBottomBar.getEnrollViewChildCount() == 0) {
                FragmentTransaction beginTransaction = fm.beginTransaction();
                Fragment enrollBtnFragment = TrainEnrollUtil.getEnrollNewWholeBtn(getApplicationContext(), mTrainId,hashCode());
                mBottomBar.addEnrollBtnView(beginTransaction, enrollBtnFragment);
            } else {
                refreshEnrollBtn();
                mBottomBar.showEnrollBtnView();
            }
        } else {
            // The cart entry belongs to the enroll container, so it is dropped from the header
            // menu in this mode.
            mIsShowCart = false;
            initHeaderMenuPopWindow(mModuleSettings);
            mBottomBar.hideLeftBtnView();
            mBottomBar.hideEnrollBtnView();
            Fragment fragment = mBottomBar.getRightFragment();
            // Reuses the right-side fragment when it is already a status button, otherwise creates
            // one and registers this activity as its click listener.
            if(fragment == null || fragment.getClass() != EleTrainStatusBtnFragment.class){
                fragment = new EleTrainStatusBtnFragment();
                ((EleTrainStatusBtnFragment) fragment).setOnClickListener(this);
                FragmentTransaction beginTransaction = fm.beginTransaction();
                mBottomBar.addRightBtnView(beginTransaction,fragment
                );
            }
            if (!UcManagerUtil.isUserLogin()) {
                buttonContent = getString(R.string.ele_etc_str_train_start_btn);
            } else {
                // Status codes are compared as the server sends them; codes not listed here leave
                // buttonContent null, which hides the button further down.
                switch (trainStatus) {
                    case 1001:
                    case 1002:
                    case 1003:
                    {
                        // For 1001 to 1003 the button is hidden when the progress has no last
                        // studied course name; the break leaves the outer switch with no text.
                        if(mTrainProgress.getLastStudyCourseName() == null){
                            mBottomBar.hideRightBtnView();
                            break;
                        }

                        mBottomBar.showRightBtnView();
                        switch (trainStatus) {
                            case 1001:
                                buttonContent = getString(R.string.ele_etc_str_train_start_btn);
                                break;
                            case 1002:
                            case 1003:
                                buttonContent = getString(R.string.ele_etc_str_train_start_btn_continue);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                    // For 1020 and 1030, when a registration limit is set the remaining places are
                    // appended in parentheses, never below 0. For example limit 50 and 48
                    // registered gives 2; 55 registered gives 0.
                    case 1020:
                        StringBuilder sbBuilder = new StringBuilder();
                        sbBuilder.append(getString(R.string.ele_etc_start_re_enroll));
                        if (mTrainInfoIntro.getRegistNumLimit() > 0) {
                            int remainRegistNum = mTrainInfoIntro.getRegistNumLimit() - mTrainInfoIntro.getRegistNum();
                            if (remainRegistNum < 0) {
                                remainRegistNum = 0;
                            }
                            sbBuilder.append(" ");
                            sbBuilder.append("(");
                            sbBuilder.append(String.format(getString(R.string.ele_etc_train_remain_regist_num), String.valueOf(remainRegistNum)));
                            sbBuilder.append(")");
                        }
                        buttonContent = sbBuilder.toString();
                        break;
                    case 1030:
                        StringBuilder sbBuilder4 = new StringBuilder();
                        sbBuilder4
                                .append(getString(R.string.ele_etc_start_enroll_right_now));
                        if (mTrainInfoIntro.getRegistNumLimit() > 0) {
                            int remainRegistNum = mTrainInfoIntro
                                    .getRegistNumLimit()
                                    - mTrainInfoIntro.getRegistNum();
                            if (remainRegistNum < 0) {
                                remainRegistNum = 0;
                            }
                            sbBuilder4.append(" ");
                            sbBuilder4.append("(");
                            sbBuilder4
                                    .append(String
                                            .format(getString(R.string.ele_etc_train_remain_regist_num),
                                                    String.valueOf(remainRegistNum)));
                            sbBuilder4.append(")");

                        }
                        buttonContent = sbBuilder4.toString();
                        break;
                    case 1010:
                        buttonEnabled = false;
                        buttonContent =
                                getString(R.string.ele_etc_start_enroll_check_pending);
                        break;
                    case 1200:
                        buttonContent =
                                getString(R.string.ele_etc_train_study_finished);
                        buttonEnabled = false;
                        break;
                    case 1300:
                        // Shows the study start date as yyyy-MM-dd after a leading space, followed
                        // by the start-study text, and disables the button.
                        buttonContent = " " + TimeUtil.dateToString(DateUtil.format(mTrainInfoIntro
                                .getStudyStartTime()), "yyyy-MM-dd")
                                + getString(R.string.ele_etc_start_study);
                        buttonEnabled = false;
                        break;
                    case 1400:
                        buttonContent =
                                getString(R.string.ele_etc_start_enroll_has_finished);
                        buttonEnabled = false;
                        break;
                    case 1500:
                        // Shows the waiting text with the registration start date as yyyy-MM-dd in
                        // parentheses, and disables the button.
                        StringBuilder waitTips = new StringBuilder();
                        waitTips.append(getString(R.string.ele_etc_training_wait_to_open_sign_up));
                        waitTips.append(" (");
                        waitTips.append(TimeUtil.dateToString(DateUtil.format(mTrainInfoIntro
                                .getRegistStartTime()), "yyyy-MM-dd"));
                        waitTips.append(")");
                        buttonContent = waitTips.toString();
                        buttonEnabled = false;
                        break;
                    case 1600:
                        buttonContent =
                                getString(R.string.ele_etc_train_without_seats);
                        buttonEnabled = false;
                        break;
                    case 1100:
                        buttonContent =
                                getString(R.string.ele_etc_training_require_offline_register);
                        buttonEnabled = false;
                        break;
                    case 1700:
                        buttonContent =
                                getString(R.string.ele_etc_train_unlock_train);
                        break;
                    case 1800:
                        // Records in preferences whether course selection is required before
                        // showing the pick-first text.
                        showChooseStatus();
                        buttonContent = getString(R.string.ele_etc_pick_first);
                        break;
                    default:
                        break;
                }
            }

            // An empty text hides the button; otherwise the status button fragment receives the
            // text and whether it is clickable.
            if (TextUtils.isEmpty(buttonContent)) {
                mBottomBar.hideRightBtnView();
            } else {
                mBottomBar.showRightBtnView();
                EleTrainStatusBtnFragment textBtnFragment = (EleTrainStatusBtnFragment)fragment;
                textBtnFragment.setContent(buttonContent);
                textBtnFragment.setEnabled(buttonEnabled);
            }
        }
        // Pushes the latest course list to the catalog fragment after each state change.
        notifyCourseList();
    }


    /**
     * The sticky event may be meant for another instance of this screen, so it is only consumed
     * when its hashcode matches this activity's hashCode(), the same value refreshEnrollBtn and
     * the enroll fragment are given.
     */
    @ReceiveEvents(name = "ele.train.EVENT_SHOW_CART_MENU")
    private void receiveShowBuyBtnEvent(MapScriptable args) {
        int hashcode = (int) args.get(KEY_ELENROLL_TARGET_HASHCODE);
        if (hashCode() == hashcode) {
            EventBus.clearStickyEvents("ele.train.EVENT_SHOW_CART_MENU");
            mIsShowCart = (boolean) args.get("KEY_ELENROLL_IS_SHOW_BUY_BTN");
            initHeaderMenuPopWindow(mModuleSettings);
        }
    }

    /***
     * 缓存报名状态、评论权限和报名开始时间
     **/
    private void saveState() {
        checkSpEditor();
        if(mTrainInfoIntro.getUnlockCriteria() != 0 && (mUnlockInfo == null || mUnlockInfo.getUnlockStatus() != 1)) { //未解锁
            editor.putBoolean("is_train_enroll", false);
        } else {
            if(mTrainProgress == null || mTrainProgress.getRegistStatus() != 2) {
                editor.putBoolean("is_train_enroll", false);
            } else {
                editor.putBoolean("is_train_enroll", true);
                // Once enrolment is confirmed the course tab is selected, once per activity, and
                // CHECK_PASSED is posted on the event bus.
                selectCatalogTab();
                EventBus.postEvent("CHECK_PASSED");
            }
        }

        // Locked trainings return early after writing the comment flag and start time, so the
        // login check below is never reached.
        if(mTrainInfoIntro.getUnlockCriteria() != 0 && (mUnlockInfo == null || mUnlockInfo.getUnlockStatus() != 1)) { //未解锁，评论按钮置灰
            editor.putBoolean("user_can_comment", false);
            editor.putLong("ENROLL_START_TIME",
                    DateUtil.formatLong(mTrainInfoIntro
                            .getRegistStartTime()));
            editor.commit();
            return;
        }
        if(mTrainInfoIntro.getRegistType() != 0) {//非自动报名，判断是否审核通过
            if (mTrainProgress == null || mTrainProgress.getRegistStatus() != 2) { //存在未通过的审核，评论按钮置灰
                editor.putBoolean("user_can_comment", false);
                editor.putLong("ENROLL_START_TIME",
                        DateUtil.formatLong(mTrainInfoIntro
                                .getRegistStartTime()));
                editor.commit();
                return;
            }
        }


        if (UcManagerUtil.isUserLogin()) {
            editor.putBoolean("user_can_comment", true);
        } else {
            editor.putBoolean("user_can_comment", false);
        }

        // extend 报名开始时间
        editor.putLong("ENROLL_START_TIME",
                DateUtil.formatLong(mTrainInfoIntro.getRegistStartTime()));
        editor.commit();

    }

    /***
     * 如果已经报名，跳转到目录页面
     * selectCatalogTab()
     **/
    private void selectCatalogTab() {
        if (!isAutoSelect) {
            TabLayout.Tab catalogTab = mTabLayout
                    .getTabAt(mViewPagerAdapter
                            .getFragmentPosition(R.string.ele_etc_trin_intro_table_title_course_catalog));
            if (catalogTab != null) {
                catalogTab.select();
                isAutoSelect = true;
            }
        }
    }

    /***
     * 展示选课信息
     **/
    private void showChooseStatus() {

        checkSpEditor();
        if (mTrainInfoIntro.getDemandOptionHour() > 0) {
            editor.putBoolean("IS_NEED_CHOOSE_COURSE", true);
        } else {
            editor.putBoolean("IS_NEED_CHOOSE_COURSE", false);
        }
        editor.commit();
    }

    /**
     * A non-null progress decides the next step: with unlock criteria 0 it goes straight to
     * selected courses (selection config 1) or populateView; otherwise it waits for the unlock
     * state, which takes the same branch, and criteria 2 or 3 also load the pre-trainings in
     * parallel. A null progress or a failure stops the chain here.
     */
    private void getTrainInfoProgress(Observable<TrainProgress> observable) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TrainProgress>() {
            @Override
            public void call(TrainProgress trainProgress) {
                Logger.write(Log.INFO, "E_TRAIN_CERTIFICATE", "getTrainInfoProgress success");
                mTrainProgress = trainProgress;
                if(trainProgress != null) {

                    if(mTrainInfoIntro.getUnlockCriteria() == 0) {
                        if (mTrainInfoIntro.getSelectCourseConfig() == 1) {
                            getSelectedCourses();
                        } else {
                            populateView();
                        }
                    } else {
                        getUnlockState();
                        if(mTrainInfoIntro.getUnlockCriteria() == 3 || mTrainInfoIntro.getUnlockCriteria() == 2) {
                            getPreTrains();
                        }
                    }

                    checkSpEditor();

                    // Finished optional and required hours are cached for other views and written
                    // before the intro fragment receives the progress.
                    editor.putFloat("finish_option_hour",(float)trainProgress.getFinishOptionHour());
                    editor.putFloat("finish_require_hour",(float)trainProgress.getFinishRequireHour());
                    editor.commit();

                    if(mIntroFragment != null) {
                        mIntroFragment.setTrainProgress(trainProgress,mTrainInfoIntro);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getTrainInfoProgress fail " + throwable.getMessage());
            }
        });
    }

    /**
     * Loads the prerequisite trainings; a non-null list feeds the catalog fragment and the unlock
     * tip dialogs, and a failure is only logged.
     */
    private void getPreTrains() {
        PreTrainsStore.get(mTrainId).network(mTrainId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<UserPreTrainInfo>>() {
            @Override
            public void call(List<UserPreTrainInfo> trainInfos) {
                if(trainInfos != null) {
                    mPreTrainInfos = trainInfos;
                    if(mCourseCatalogFragment != null) {
                        mCourseCatalogFragment.setPreTrainInfos(mPreTrainInfos);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getPreTrans fail " + throwable.getMessage());
            }
        });
    }

    /**
     * Loads the unlock state; only a non-null result is stored and continues the chain to selected
     * courses or populateView, and a failure is only logged.
     */
    private void getUnlockState() {
        TrianUnlockInfoStore.get(mTrainId).network(mTrainId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TrainUnlockInfo>() {
            @Override
            public void call(TrainUnlockInfo trainUnlockInfo) {
                if(trainUnlockInfo != null) {
                    mUnlockInfo = trainUnlockInfo;
                    if(mCourseCatalogFragment != null) {
                        mCourseCatalogFragment.setUnlockInfo(mUnlockInfo);
                    }

                    if (mTrainInfoIntro.getSelectCourseConfig() == 1) {
                        getSelectedCourses();
                    } else {
                        populateView();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getTrainUnlockInfo fail " + throwable.getMessage());
            }
        });
    }

    /**
     * Binds the views, sizes the state view, builds the state manager showing the loading page,
     * and hooks the bottom bar and pager listeners before setupHeader.
     */
    private void initView() {

        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mPopupMenuMaskView = findViewById(R.id.v_ele_etc_train_popup_menu_mask);

        mPosterRelativeLayout = (RelativeLayout) findView(R.id.ele_train_poster_rl);
        mIvTrainIntroLogo = (ImageView) findView(R.id.ele_etc_train_intro_logo);
        mLlPassLayout = (LinearLayout) findView(R.id.ll_pass_layout);
        mIvTrainPassStatus = (ImageView) findView(R.id.iv_pass_status);
        mTvPassStatus = (TextView) findView(R.id.tv_pass_status);

        // Resizes the poster before its layout params are read below, so the state view height
        // uses the adjusted poster height.
        pictureAdaptiveUtil = new PictureAdaptiveUtil(this);
        pictureAdaptiveUtil.resizeView(mPosterRelativeLayout);
        mShHeader = (SimpleHeader) findView(R.id.sh_header);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewCall(R.id.ctl_train_intro);
        mViewPager = (LazyViewPager) findView(R.id.vp_ele_etc_train_intro);
        mTabLayout = (TabLayout) findView(R.id.tbl_ele_etc_train);
        mTabLine = (View) findView(R.id.tab_line);
        // 状态条控件
        mRlFloating = (RelativeLayout) findView(R.id.rl_current_job_container);
        mTvOptionHourRequire = (TextView) findViewById(R.id.tv_job_list_current_job);
        mTvGoCoursePick = (TextView) findViewById(R.id.tv_job_list_start);
        mRlFloating.setVisibility(View.GONE);

        mainLayout = (FrameLayout) findView(R.id.ele_etc_fl_train_main);

        FrameLayout fl = (FrameLayout) findViewById(R.id.fl_state_view);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        ViewGroup.LayoutParams posterParams = mPosterRelativeLayout.getLayoutParams();
        ViewGroup.LayoutParams flParams = fl.getLayoutParams();
        int width = posterParams.height;
        // The state view fills the screen below the poster and a 44dp bar. For example a 1920px
        // screen, a 600px poster and 44dp at density 3 (132px) gives 1188px.
        flParams.height = dm.heightPixels -  width - DimensUtils.dip2px(getBaseContext(), 44);
        fl.setLayoutParams(flParams);

        // Retry shows loading again and reruns requestActionRule; after the first call this skips
        // the server access-rule check and reloads the data directly.
        mViewManager = StateViewManager.in(fl)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mViewManager.showLoading();
                        requestActionRule();
                    }
                })
                .build();
        mViewManager.showLoading();


        mBottomBar = (BottomBar) findView(R.id.bottom_bar);
        mBottomBar.setOnMenuItemClickListener(this);

        mViewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int arg0) {
                        if (mViewPagerAdapter != null) {
                            // Opening the exam tab for the first time hides its dot and saves
                            // has_show_exam_count, so initTabFragment keeps the dot hidden on
                            // later builds.
                            if (mViewPagerAdapter.getPageTitle(arg0).equals(
                                    getString(R.string.ele_etc_trin_intro_table_title_exam_list))) {
                                if (mIvExamDot.getVisibility() == View.VISIBLE) {
                                    mIvExamDot.setVisibility(View.GONE);
                                    checkSpEditor();
                                    editor.putBoolean("has_show_exam_count",
                                            true);
                                    editor.commit();
                                }

                            }

                            // Tabs are told apart by their title text; the intro and course tabs
                            // each log their own analytics point when selected.
                            if(mViewPagerAdapter.getPageTitle(arg0).equals(getString(R.string.ele_etc_trin_intro_table_title_intro_sub))) {
                                BuriedPointUtils.buryPoint(EleTrainCertificationTrainIntroActivity.this,"edu_apptra_trahomepage_introduce_click",null,null,null,null);
                            }
                            if(mViewPagerAdapter.getPageTitle(arg0).equals(getString(R.string.ele_etc_trin_intro_table_title_course_catalog))) {
                                BuriedPointUtils.buryPoint(EleTrainCertificationTrainIntroActivity.this,"edu_apptra_trahomepage_course_click",null,null,null,null);
                            }

                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        setupHeader();
    }

    /**
     * 设置顶部栏样式和返回按钮
     */
    private void setupHeader() {
        if (mShHeader != null) {
            mShHeader.setBackgroundColor(getResources().getColor(R.color.ele_etc_color_10));
            mShHeader.bindBackAction(this, R.drawable.ele_etc_ic_back_selector);
            mShHeader.setCenterText(R.string.ele_etc_activity_train_intro_title);
            mShHeader.getCenterView().setTextColor(getResources().getColor(R.color.ele_etc_color_1));
        }
    }

    /**
     * Builds up to three bottom menu entries: favourite (when the collection component exists and
     * the collection module is open), evaluation and rank (when the biz config enables them). The
     * favourite entry's icon and text reflect the intro's current fav flag.
     */
    private void populateOtherMenuView(ModuleSettings moduleSettings) {
        mBottomBarMenuItems = new ArrayList<>(3);
        //是否有此模块
        if (ComponentHelper.isCollectionComponentExist() &&
                moduleSettings.isTypeStatusOpen("collection")) {
            if (mTrainInfoIntro.getSourceInfo() != null && mTrainInfoIntro.getSourceInfo().isfav()) {
                mBottomBarMenuItems.add(new BottomBarMenuItem(R.drawable.ele_etc_ic_collection_collected,
                        R.string.ele_etc_uncollect, R.id.ele_etc_item_menu_collect));
            } else {
                mBottomBarMenuItems.add(new BottomBarMenuItem(R.drawable.ele_etc_ic_collection_uncollected,
                        R.string.ele_etc_collect, R.id.ele_etc_item_menu_collect));
            }
        }

        if(BizViewUtil.evaluateEnabled(mTrainInfoIntro.getBizViewConfig())) {
            mBottomBarMenuItems.add(new BottomBarMenuItem(R.drawable.ele_etc_ic_evaluation,
                    R.string.ele_etc_evaluation, R.id.ele_etc_item_menu_evaluation));
        }

        if(BizViewUtil.rankEnabled(mTrainInfoIntro.getBizViewConfig())) {
            // A rank link resolved on an earlier pass is reused; otherwise the rank configs are
            // fetched on an IO thread, and the entry is appended with addMenuItem only after
            // setMenuData below has already run.
            if(!TextUtils.isEmpty(mRankCmp)) {
                mBottomBarMenuItems.add(new BottomBarMenuItem(R.drawable.ele_etc_ic_rank,
                        R.string.ele_etc_train_intro_tab_rank_board, R.id.ele_etc_item_menu_rank));
            } else {
                Observable.defer(new Func0<Observable<RankConfigs>>() {

                    @Override
                    public Observable<RankConfigs> call() {
                        return Observable.just(ElearningConfigs.getSyncRankConfigs());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<RankConfigs>() {
                        @Override
                        public void call(RankConfigs rankConfigs) {
                            if (rankConfigs != null) {
                                List<RankConfigItem> configs = rankConfigs.getItems();
                                if (configs != null) {
                                    String baseCmp = getTrainBaseCmp(configs);
                                    if (!StringUtils.isEmpty(baseCmp)) {
                                        int projectId = mTrainInfoIntro.getProjectId();
                                        // The placeholders are replaced by the project id and the
                                        // training id, for example {project_id} becomes "12".
                                        mRankCmp = baseCmp.replace("{project_id}",String.valueOf(projectId));
                                        mRankCmp = mRankCmp.replace("{class_id}",mTrainId);
                                        mBottomBar.addMenuItem(new BottomBarMenuItem(R.drawable.ele_etc_ic_rank,
                                                R.string.ele_etc_train_intro_tab_rank_board, R.id.ele_etc_item_menu_rank));
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
            }
        }

        mBottomBar.setMenuData(mBottomBarMenuItems);
    }

    /**
     * Returns the rank url of the first config whose type is "train", status is RANK_OPEN and url
     * type is URL_TYPE_CMP, or null when none match.
     */
    private String getTrainBaseCmp(List<RankConfigItem> configs) {
        for(RankConfigItem config : configs) {
            if(config.getType().equals(TRAIN_RANK_TYPE)
                    && config.getStatus() == RANK_OPEN
                    && config.getUrlType() == URL_TYPE_CMP) {
                return config.getRankUrl();
            }
        }
        return null;
    }

    /**
     * 初始化头部 pop menu
     *
     * @param moduleSettings
     */
    private void initHeaderMenuPopWindow(ModuleSettings moduleSettings) {

        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        // extend 凭证
        if (mTrainInfoIntro.isHasEnrollVoucheer()) {
            items.add(new EleEtcHeaderMenuItem(
                    R.drawable.ele_etc_header_menu_voucher,
                    getString(R.string.ele_etc_view_voucher),
                    5));
        }

        if (mTrainInfoIntro.getIsAccessed()) {
            items.add(new EleEtcHeaderMenuItem(
                    R.drawable.ele_etc_header_menu_quit,
                    getString(R.string.ele_etc_quit_train),
                    4));
        }

        // extend 扫描报名码
        if (mTrainInfoIntro.isCanScanUserEnrollVoucher()) {
            items.add(new EleEtcHeaderMenuItem(
                    R.drawable.ele_etc_header_menu_scanning,
                    getString(R.string.ele_etc_scanning_qr),
                    6));
        }
        // Course selection management appears only when the training is unlocked, enrolment is
        // automatic or approved (regist status 2), and the selection config is 1.
        if((mTrainInfoIntro.getUnlockCriteria() == 0 || (mUnlockInfo != null && mUnlockInfo.getUnlockStatus() == 1)) //已解锁
                && (mTrainInfoIntro.getRegistType() == 0 || (mTrainProgress != null && mTrainProgress.getRegistStatus() == 2))
                && (mTrainInfoIntro.getSelectCourseConfig() == 1)) {
            items.add(new EleEtcHeaderMenuItem(
                    R.drawable.ele_etc_choose_course,
                    getString(R.string.ele_etc_choose_course_manage),
                    0));
        }
        // 分享MENU
        if (moduleSettings != null
                && ComponentHelper.isEleShareComponentExist()) {
            if (moduleSettings.isTypeStatusOpen("share")) {
                items.add(new EleEtcHeaderMenuItem(
                        R.drawable.ele_etc_header_menu_share,
                        getString(R.string.ele_etc_share),
                        1));
            }
        }
        if(ComponentHelper.isFeedbackComponentExist()){
            items.add(new EleEtcHeaderMenuItem(
                R.drawable.ele_etc_feedback,
                getString(R.string.ele_etc_feedback),
                7));
        }
        if(ComponentHelper.isPayComponentExist() && mIsShowCart){
            items.add(new EleEtcHeaderMenuItem(
                R.drawable.ele_etc_ic_cart,
                getString(R.string.ele_etc_data_cart),
                8));
        }

        if (items.size() > 0) {
            // The popup window is created once and refilled on each rebuild; the click handler
            // opens it only when it holds entries.
            if(mHeaderMenuPopupWindow == null) {
                mHeaderMenuPopupWindow = new EleEtcHeaderMenuPopupWindow(this);
            }
            mHeaderMenuPopupWindow.setOnDismissListener(mPopupMenuDismissListener);
            mHeaderMenuPopupWindow.initPop(items, this, 0);
            mShHeader
                    .bindRightView(R.drawable.ele_etc_ic_more_selector,
                            null, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (mHeaderMenuPopupWindow
                                            .getDataList() != null
                                            && mHeaderMenuPopupWindow
                                            .getDataList().size() > 0) {
                                        mPopupMenuMaskView
                                                .setVisibility(View.VISIBLE);
                                        mHeaderMenuPopupWindow
                                                .showPopupWindow(mShHeader);
                                        TrainAnalysisUtil.ele2TrainMore(EleTrainCertificationTrainIntroActivity.this);
                                    }
                                }
                            });
        } else {
            mShHeader.bindRightView(0, null, null);
        }
    }

    /**
     * 查看凭证
     */
    private void viewVoucher() {
        if (UcManagerUtil.isUserLogin()) {
            Map<String, String> pathParam = new HashMap<>();
            pathParam.put("unit_id", mTrainId);
            pathParam.put("user_id", UcManagerUtil.getUserId());
            String cmp = CmpUtils.montageCmpParam(
                    "cmp://com.nd.sdp.component.elearn-enroll/voucher",
                    pathParam);
            TrainGoPageUtil.goPage(EleTrainCertificationTrainIntroActivity.this, cmp);
        }
    }

    /**
     * 扫描二维码
     */
    private void scanningQr() {
        if (UcManagerUtil.isUserLogin()) {
            Map<String, String> pathParam = new HashMap<>();
            pathParam.put("unit_id", mTrainId);
            String cmp = CmpUtils.montageCmpParam(
                    "cmp://com.nd.sdp.component.elearn-enroll/scanning",
                    pathParam);
            TrainGoPageUtil.goPage(EleTrainCertificationTrainIntroActivity.this, cmp);
        }
    }

    /**
     * 退出学习 退出报名
     */
    private void quitLearning() {
        if (UcManagerUtil.isUserLogin()) {
            TrainCertificationConfirmDialog confirmDialog = TrainCertificationConfirmDialog
                    .newInstance(true, true, true);
            confirmDialog.setTitle(getString(R.string.ele_etc_notice));
            confirmDialog.setContent(getString(R.string.ele_etc_quit_study_tip));
            confirmDialog.setSureStr(getString(R.string.ele_etc_train_confirm));
            confirmDialog.setCancelStr(getString(R.string.ele_etc_train_cancle));
            confirmDialog
                    .setOnConfirmClickListener(new TrainCertificationConfirmDialog
                            .OnConfirmListener() {

                        @Override
                        public void onConfirm() {
                            TrainQuitStore.get(mTrainId, Long.valueOf(UcManagerUtil.getUserId())).network().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        showMessage(R.string.ele_etc_quit_success);
                                        requestActionRule();

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        if(throwable instanceof InternalServerException) {
                                            String code = ((InternalServerException) throwable).getCode();
                                            if(!TextUtils.isEmpty(code) && code.contains("QUIT_LEARNING")) {
                                                showMessage(R.string.ele_etc_quit_train_failure);
                                                return;
                                            }
                                        }
                                        showMessage(throwable.getMessage());
                                    }
                                }
                            );

                        }

                        @Override
                        public void onCancle() {

                        }
                    });
            confirmDialog.show(getSupportFragmentManager(),
                    "TipDialog");
        }
    }

    /**
     * The first call asks the server for the access rule; every later call goes through the local
     * path that reports success.
     */
    private void requestActionRule() {
        if(isFirst) {
            isFirst = false;
            requestActionRule(true);
        }else {
            requestActionRule(false);
        }
    }

    /**
     * With false, a TrainActionRule with result true is made locally, so resolvePlatformActionRule
     * goes straight to reloading data; a null rule or an error shows the load-fail page.
     */
    private void requestActionRule(boolean isFirst) {
        Observable.just(isFirst).flatMap(new Func1<Boolean, Observable<TrainActionRule>>() {
            @Override
            public Observable<TrainActionRule> call(Boolean aBoolean) {
                if(aBoolean) {
                    return TrainActionRuleStore.get(mTrainId).network();
                }
                TrainActionRule trainActionRule = new TrainActionRule();
                trainActionRule.setResult(true);
                return Observable.just(trainActionRule);
            }
        }).compose(this.<TrainActionRule>applyIoSchedulers()).subscribe(new Action1<TrainActionRule>() {
            @Override
            public void call(TrainActionRule trainActionRule) {
                if(trainActionRule != null) {
                    resolvePlatformActionRule(trainActionRule);
                } else {
                    mViewManager.showLoadFail();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mViewManager.showLoadFail();
            }
        });
    }

    /**
     * A true result shows the main layout and starts the intro load and the user course load side
     * by side. Otherwise the action code decides: "redirect" with a non-empty cmp link opens it
     * and closes this screen, "prompt" shows the message and closes it, and any other code leaves
     * the screen unchanged.
     */
    private void resolvePlatformActionRule(TrainActionRule trainActionRule) {
        if(trainActionRule.getResult()) {
            mainLayout.setVisibility(View.VISIBLE);
            requestData();
            loadCourses();
        } else {
            TrainActionRule.TrainAction trainAction = trainActionRule.getAction();
            if(trainAction!= null) {
                String actionType = trainAction.getCode();//redirect or prompt
                switch (actionType) {
                    case "redirect":
                        TrainActionRule.TrainAction.Params params = trainAction.getParams();
                        if(params != null) {
                            String cmpLink = params.getCmpLink();
                            if(cmpLink != null && cmpLink.length() > 0) {
                                TrainGoPageUtil.goPage(this, cmpLink);
                                finish();
                            } else {
                                mViewManager.showLoadFail();
                            }
                        } else {
                            mViewManager.showLoadFail();
                        }
                        break;
                    case "prompt": //directly tips
                        showMessage(trainAction.getMessage());//message
                        finish();
                        break;
                    default:
                        break;
                }
            } else {
                mViewManager.showLoadFail();
            }
        }
    }

    /**
     * Opens course selection with the whole intro object passed as the TRAIN_INFO extra.
     */
    private void goChooseCoursePage() {
        Intent intent = new Intent(EleTrainCertificationTrainIntroActivity.this,
                EleTrainChooseCourseActivity.class);
        intent.putExtra("TRAIN_INFO", mTrainInfoIntro);
        startActivity(intent);
    }

    /**
     * 收藏/取消收藏
     */
    private void changeCollectMenuState(boolean isFav) {
        if (mBottomBarMenuItems != null) {
            for (BottomBarMenuItem itemView : mBottomBarMenuItems) {
                if (itemView.getId() == R.id.ele_etc_item_menu_collect) {
                    if (isFav) {
                        itemView.setDrawableId(R.drawable.ele_etc_ic_collection_collected);
                        itemView.setTextId(R.string.ele_etc_uncollect);
                    } else {
                        itemView.setDrawableId(R.drawable.ele_etc_ic_collection_uncollected);
                        itemView.setTextId(R.string.ele_etc_collect);
                    }
                    mBottomBar.setMenuData(mBottomBarMenuItems);
                    return;
                }
            }
        }
    }

    /**
     * 分享
     */
    private void shareTraining() {
        MapScriptable ms = new MapScriptable();
        ms.put("shareTitle",
                getString(R.string.ele_etc_share_course_content,
                        mTrainInfoIntro.getTitle()));
        ms.put("shareImgURL", mTrainInfoIntro.getCoverUrl());
        if(mTrainInfoIntro.getTrainShareInfo() != null) {
            ms.put("shareJumpWebURL", mTrainInfoIntro.getTrainShareInfo().getWebUrl());
        }
        ms.put("shareJumpCmpURL", TrainLaunchUtil.getTrainComponentUrl(mTrainId));
        String customItems = getCustomItems();
        if (!TextUtils.isEmpty(customItems)) {
            ms.put("customIcon", customItems);
            Map<String, Object> map = getShareAdditionMap();
            ms.put("shareAddition", map);
        }
        AppFactory.instance().triggerEvent(this, "event_ele_social_share_on_menu", ms);
        TrainAnalysisUtil.ele2TrainShare(this,getString(R.string.ele_etc_share));
    }

    /**
     * Lets other components switch tabs by title through the EVENT_TRAIN_SWITCH_TAB event.
     */
    @ReceiveEvents(name = "EVENT_TRAIN_SWITCH_TAB")
    private void switchTabTo(MapScriptable params) {
        if (params != null && params.get("tabTitle") != null) {
            setCurrentTabItemByTitle((String) params.get("tabTitle"));
        }
    }

    /**
     * Asks synchronously for a QR code share item and wraps it as the only app share entry,
     * serialized to JSON with Jackson. No answer returns an empty string; a serialization failure
     * returns null; shareTraining treats both as no custom items.
     */
    private String getCustomItems() {
        CustomShareItem item = new CustomShareItem();
        List<ShareItem> list = new ArrayList<>();
        IApfEvent iApfEvent = AppFactory.instance().getIApfEvent();
        MapScriptable[] qrcodeShareItemResult = iApfEvent.triggerEventSync(this,SMARTLINK_QRCODE_SHARE_ITEM, null);
        if(qrcodeShareItemResult == null || qrcodeShareItemResult.length == 0)
            return "";
        String qrcodeShareItemStr = (String) qrcodeShareItemResult[0].get(QRCODE_ITEM);
        ShareItem qrcode = JSONUtil.parseObject(qrcodeShareItemStr, ShareItem.class);
        list.add(qrcode);
        item.setAppShare(list);
        ObjectMapper objectMapper = new ObjectMapper();
        String itemStr = null;
        try {
            itemStr = objectMapper.writeValueAsString(item);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return itemStr;
    }

    /**
     * Link parameters carried with a share: the training id under trainId and the sharing user's
     * id under shareUserId, with the product code "train".
     */
    private Map<String, Object> getShareAdditionMap() {
        Map<String, Object> map = new HashMap<>();
        // 加入分享追加
        LinkParamBody body = new LinkParamBody();
        List<LinkParam> linkParams = new ArrayList<>();
        LinkParam linkParam = new LinkParam();
        linkParam.setKey(TRAIN_ID);
        linkParam.setValue(mTrainId);
        linkParams.add(linkParam);
        LinkParam linkParam2 = new LinkParam();
        linkParam2.setKey(SHARE_USER_ID);
        linkParam2.setValue(UcManagerUtil.getUserId());
        linkParams.add(linkParam2);
        body.setLink_params(linkParams);
        map.put(PRODUCTOR_CODE, TRAIN);
        map.put("link_param", body);
        return map;
    }

    /**
     * Selects the first tab whose localized title equals the given text; a title that matches
     * nothing leaves the pager unchanged.
     */
    private void setCurrentTabItemByTitle(String tabTitle) {
        if (!mViewPagerAdapter.getTabItems().isEmpty()) {
            for (int i = 0; i < mViewPagerAdapter.getTabItems().size(); i++) {
                TrainTabItem item = mViewPagerAdapter.getTabItems().get(i);
                if (getString(item.getTitleResId()).equals(tabTitle)) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * A cmp url given by the course wins; otherwise source 1 opens the business course page with
     * course_id and any other source the course page with courseId, both with auto_play=true.
     */
    private void goToCourseStudyActivity(String courseId, int source, String cmpUrl) {
        StringBuilder cmp = new StringBuilder();
        if(TextUtils.isEmpty(cmpUrl)) {
            //强制跳转播放页
            if(source == 1) {
                cmp.append("cmp://com.nd.sdp.component.elearning-businesscourse/")
                        .append("course")
                        .append("?course_id=").append(courseId)
                        .append("&auto_play=true");
            } else {
                cmp.append("cmp://com.nd.sdp.component.elearning-course/")
                        .append("ecourse")
                        .append("?courseId=").append(courseId)
                        .append("&auto_play=true");
            }
        } else {
            cmp.append(cmpUrl);
        }

        TrainGoPageUtil.goPage(this, cmp.toString());
    }

    /**
     * Only shows a message; the page itself is reloaded by the next resume.
     */
    @ReceiveEvents(name = "COIN_UNLOCK_SECCESS")
    private void unlockSucess() {
        showMessage(getString(R.string.ele_etc_train_unlock_success));
    }


    /**
     * One-button dialog naming the first pre-training whose user status is 0; with no pre-training
     * list the generic text is used, and when the list has no such entry no content is set.
     */
    private void showPreTrainUnDoneTip() {
        final TrainCertificationConfirmDialog confirmDialog = TrainCertificationConfirmDialog
                .newInstance(false, true, false);
        if(mPreTrainInfos !=null) {
            for(UserPreTrainInfo info : mPreTrainInfos) {
                if(info.getUserTrainStatus() == 0) {
                    confirmDialog.setContent(getString(R.string.ele_etc_train_unlock_coin_and_pretrain_tip, info.getPreTainDetail().getTitle()));
                    break;
                }
            }
        } else {
            confirmDialog.setContent(getString(R.string.ele_etc_train_unlock_coin_and_pretrain_tip));
        }
        confirmDialog.setSureStr(getString(R.string.ele_etc_got_it));
        confirmDialog.show(getSupportFragmentManager(), "TipDialog");
    }

    /**
     * Two-button dialog whose cancel button is labelled as using a coupon and opens the coupon
     * page; the confirm button only closes the dialog.
     */
    private void showUseCouponTip() {
        final TrainCertificationConfirmDialog confirmDialog = TrainCertificationConfirmDialog
                .newInstance(false, true, true);
        if(mPreTrainInfos !=null) {
            for(UserPreTrainInfo info : mPreTrainInfos) {
                if(info.getUserTrainStatus() == 0) {
                    confirmDialog.setContent(getString(R.string.ele_etc_train_unlock_coin_or_pretrain_tip, info.getPreTainDetail().getTitle()));
                    break;
                }
            }
        } else {
            confirmDialog.setContent(getString(R.string.ele_etc_train_unlock_coin_or_pretrain_tip));
        }
        confirmDialog.setSureStr(getString(R.string.ele_etc_got_it));
        confirmDialog.setCancelStr(getString(R.string.ele_etc_use_coupon));
        confirmDialog
                .setOnConfirmClickListener(new TrainCertificationConfirmDialog
                        .OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancle() {
                        useCouponToUnlock();
                    }
                });
        confirmDialog.show(getSupportFragmentManager(),
                "TipDialog");
    }

    /**
     * Builds the coupon list link for this training, using the mutual framework's path when that
     * framework is initialized and the coin certificate component's path otherwise.
     */
    private void useCouponToUnlock() {
        StringBuilder cmp = new StringBuilder();
        if(TrainLaunchUtil.isMutualFrameInit()) { //如果互促框架存在，加载互促框架电子券生命周期
            cmp.append("cmp://com.nd.hy.elearning/ecoupon/")
                    .append("available")
                    .append("?object_id=")
                    .append(mTrainId)
                    .append("&object_type=")
                    .append("train")
                    .append("&object_name=")
                    .append(mTrainInfoIntro.getTitle());
        } else { //转到等同电子券生命周期
            cmp.append("cmp://com.nd.sdp.component.elearning-coin-certificate/")
                    .append("available")
                    .append("?object_id=")
                    .append(mTrainId)
                    .append("&object_type=")
                    .append("train")
                    .append("&object_name=")
                    .append(mTrainInfoIntro.getTitle());
        }
        TrainGoPageUtil.goPage(this, cmp.toString());
    }

    /**
     * Handles bottom menu taps by entry id; rank opens only when its link has been resolved.
     */
    @Override
    public void onItemClick(int id) {
        if(id == R.id.ele_etc_item_menu_collect) {
            collectTrain();
        } else if(id == R.id.ele_etc_item_menu_evaluation) {
            goAppraiseListPage();
        } else if(id == R.id.ele_etc_item_menu_rank) {
            if(!StringUtils.isEmpty(mRankCmp)) {
                TrainGoPageUtil.goPageWithContext(this, mRankCmp);
                BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_list_click",null,null,null,null);
                TrainAnalysisUtil.ele2TrainTop(this);
            }
        }
    }

    /**
     * Opens the appraisal list for this training with the title URI-encoded into object_name.
     */
    private void goAppraiseListPage() {
        String objectName = ProtocolUtils.UriEncode(mTrainInfoIntro.getTitle());
        String appraiseCmp = String.format("cmp://com.nd.sdp.component.elearning-appraise-pro/others?biz_code=train&object_id=%s&object_name=%s&show_appraise_entrance=true", mTrainId, objectName);
        AppFactory.instance().getIApfPage().goPage(this, appraiseCmp);
    }

    /**
     * Logged-out users get the login prompt. Status 1800 opens course selection. Statuses other
     * than 1001 to 1003 either unlock (1700) or enroll. 1001 to 1003 start or continue study.
     */
    @Override
    public void onBtnClick() {
        if(!UcManagerUtil.isUserLogin()) {
            TrainLoginUtil.showLoginWarnDialog(this,
                    getSupportFragmentManager());
            return;
        }
        int trainStatus = mTrainInfoIntro.getTrainStatus();
        if(trainStatus == 1800) {
            BuriedPointUtils.buryPoint(this,"edu_apptra_couhomepage_entering_load",null,null,null,null);
            goChooseCoursePage();
        } else if (trainStatus != 1001
                && trainStatus != 1002
                && trainStatus != 1003) { //报名或者解锁培训
            // Unlock criteria 1 goes straight to coupons, 3 first checks for unfinished
            // pre-trainings, 2 shows the coupon-or-pretrain tip.
            if(mTrainInfoIntro.getTrainStatus() == 1700) {
                if(mTrainInfoIntro.getUnlockCriteria() == 1) {
                    useCouponToUnlock();
                } else if(mTrainInfoIntro.getUnlockCriteria() == 3) {
                    if(mUnlockInfo.getPreTrainStatus() == 0) { //存在未完成前置培训，提示
                        showPreTrainUnDoneTip();
                    } else {
                        useCouponToUnlock();
                    }
                } else if(mTrainInfoIntro.getUnlockCriteria() == 2) {
                    showUseCouponTip();
                }
                TrainAnalysisUtil.ele2TrainUnlock(this);
            } else {
                onClickEnroll();
            }
        } else { // 继续学习
            if(mTrainProgress != null) {
                // Auto-enrolment (regist type 0) with regist status -1 triggers autoEnroll in the
                // background while study opens below.
                if (mTrainInfoIntro.getRegistType() == 0
                        && mTrainProgress.getRegistStatus() == -1) { //自动报名，开始学习，进行报名操作
                    autoEnroll();
                }
                TrainCourse nextCourse = null;
                // Status 1001 always starts from the first course; other statuses resume the last
                // studied course when there is one. For example status 1002 with last course id
                // "c9" resumes "c9".
                if((trainStatus != 1001) && !TextUtils.isEmpty(mTrainProgress.getLastStudyCourseId())) {
                    TrainAnalyticsUtil.studyContinue(mTrainId);
                    BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_continuelearning_click",null,null,null,null);
                    goToCourseStudyActivity(mTrainProgress.getLastStudyCourseId(),mTrainProgress.getLastStudyCourseIdSource(),mTrainProgress.getLastStudyCourseCmpUrl());
                } else if(mTrainCourseList != null && mTrainCourseList.size() != 0) {
                    TrainAnalyticsUtil.studyStart(mTrainId);
                    BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_learning_click",null,null,null,null);
                    nextCourse = mTrainCourseList.get(0);
                    if (nextCourse != null) {
                        goToCourseStudyActivity(nextCourse.getCourseId(),nextCourse.getSource(), nextCourse.getCmpUrl());
                    }
                } else {
                    showMessage(getString(R.string.ele_etc_train_no_course));
                }

                TrainAnalysisUtil.ele2TrainRecord(this,mTvGoCoursePick.getText().toString());
            }
        }
    }

    /**
     * Logs the apply analytics points, then opens the enroll page for this training.
     */
    private void onClickEnroll() {
        TrainAnalysisUtil.ele2TrainApply(this);
        BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_apply_click",null,null,null,null);
        starEnrollActivity(mTrainId);
    }

    /**
     * Builds the enroll link with unit_id from the mutual framework's base url when it is
     * initialized, otherwise from the enroll component's cmp scheme.
     */
    private void starEnrollActivity(String mTrainId) {
        StringBuilder cmp = new StringBuilder();
        if(TrainLaunchUtil.isMutualFrameInit()) {
            cmp.append(TrainLaunchUtil.getComponentUrlBase());
            cmp.append("enroll").append("?");
            cmp.append("unit_id").append("=").append(mTrainId);
        } else {
            cmp.append("cmp://" + COM_ND_SDP_COMPONENT_ELEARN_ENROLL + "/");
            cmp.append("enroll").append("?");
            cmp.append("unit_id").append("=").append(mTrainId);
        }
        TrainGoPageUtil.goPage(this, cmp.toString());
    }

    /**
     * On success marks progress as approved, saves is_train_enroll, sets status 1800 when
     * selection config is 1 or 1001 otherwise, and redraws the button and menus; a failure is
     * silent.
     */
    public void autoEnroll(){
        getDataLayer().getmTrainCertificationService()
            .trainInfoEnroll(mTrainId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    mTrainProgress.setRegistStatus(2);
                    checkSpEditor();
                    editor.putBoolean("is_train_enroll", true);
                    editor.commit();
                    if(mTrainInfoIntro.getSelectCourseConfig() == 1) {
                        mTrainInfoIntro.setTrainStatus(1800);
                    } else {
                        mTrainInfoIntro.setTrainStatus(1001);
                    }
                    showButtonState();
                    initHeaderMenuPopWindow(mModuleSettings);
                    if (mModuleSettings != null) {
                        populateOtherMenuView(mModuleSettings);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
    }

    /**
     * One preferences file per user and training; it is opened once, so the user id and training
     * id at the first call fix which file is used for the life of this activity.
     */
    private void checkSp() {
        if (sp == null) {
            sp = getSharedPreferences("SP_CACHE_FINISH_HOUR"
                    + UcManagerUtil.getUserId() + mTrainId, Context.MODE_PRIVATE);
        }
    }

    private void checkSpEditor() {
        checkSp();
        if (editor == null) {
            editor = sp.edit();
        }
    }

    /**
     * Replaces the cached user course list and pushes it to the catalog fragment; onBtnClick uses
     * its first entry when there is no last studied course.
     */
    private void loadCourses() {
        getDataLayer().getmTrainCertificationService()
            .getTrainUserCourses(mTrainId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<TrainCourse>>() {
                @Override
                public void call(List<TrainCourse> courses) {
                    mTrainCourseList = courses;
                    notifyCourseList();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getUserCourses fail " + throwable.getMessage());
                }
            });
    }

    private void notifyCourseList() {
        if (mCourseCatalogFragment != null) {
            mCourseCatalogFragment
                    .setTrainCourseList(mTrainCourseList);
        }
    }

    /**
     * Asks the enroll component to refresh its button for this training, tagging the request with
     * this activity's hashCode so replies can be matched.
     */
    private void refreshEnrollBtn(){
        MapScriptable params = new MapScriptable();
        params.put(KEY_ELENROLL_UNIT_ID,mTrainId);
        params.put(KEY_ELENROLL_TARGET_HASHCODE,hashCode());
        AppFactory.instance().triggerEvent(this, ELENROLL_ENROLL_REFRESH, params);
    }

    /**
     * Header popup ids are those given in initHeaderMenuPopWindow; the popup is dismissed after
     * every choice.
     */
    @Override
    public void onClick(int menuId) {
        switch (menuId) {
            case 5: // 凭证
                viewVoucher();
                break;
            case 2: // 收藏
                collectTrain();
                break;
            case 1: // 分享
                if(UcManagerUtil.isUserLogin()) {
                    BuriedPointUtils.buryPoint(this,"edu_apptra_trahomepage_share_click",null,null,null,null);
                    shareTraining();
                } else {
                    TrainLoginUtil.showLoginWarnDialog(this, getSupportFragmentManager());
                }
                break;
            case 0: // 选课管理
                if (UcManagerUtil.isUserLogin()) {
                    goChooseCoursePage();
                    BuriedPointUtils.buryPoint(this,"edu_apptra_couhomepage_entering_click",null,null,null,null);
                    TrainAnalysisUtil.ele2TrainCoursemgr(this,getString(R.string.ele_etc_choose_course_manage));
                } else {
                    TrainLoginUtil.showLoginWarnDialog(this, getSupportFragmentManager());
                }
                break;
            case 6: // 扫描二维码
                scanningQr();
                break;
            case 4: // 退出
                quitLearning();
                break;
            case 7: // 意见反馈
                CmpHelper.toFeedback(this, mTrainId, mTrainTitle);
                break;
            case 8: // 跳转购物车
                PayUtil.gotoCartActivity(this);
                break;
            default:
                break;
        }
        mHeaderMenuPopupWindow.dismiss();

    }

    /**
     * 收藏课程
     */
    private void collectTrain() {
        if (!UcManagerUtil.isUserLogin()) {
            TrainLoginUtil.showLoginWarnDialog(this, getSupportFragmentManager());
            return;
        }
        boolean isFav;

        if(mTrainInfoIntro != null && mTrainInfoIntro.getSourceInfo() != null ){
            SourceInfo sourceInfo = mTrainInfoIntro.getSourceInfo();
            isFav = sourceInfo.isfav();

            if (isFav) {
                try {
                    if (shouldPutCollectionQueue()) {
                        // 清空
                        mCollectionQueue.clear();
                        // 添加
                        mCollectionQueue.put(isFav);
                        changeCollectMenuState(false);
                        sourceInfo.setIsfav(false);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    if (shouldPutCollectionQueue()) {
                        // 清空
                        mCollectionQueue.clear();
                        // 添加
                        mCollectionQueue.put(isFav);
                        changeCollectMenuState(true);
                        sourceInfo.setIsfav(true);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            startCollectionConsumer();

        }
    }

    /**
     * 控制立即收藏操作的频率
     */
    private boolean shouldPutCollectionQueue() {
        if (mCollectionQueue.size() < CAPACITY) {
            return true;
        }
        showMessage(getResources().getString(
                R.string.ele_etc_operate_too_frequent));
        return false;
    }

    /**
     * Starts a single loop on a new thread that blocks on the queue. A taken state that differs
     * from mLastIsFav is stale and dropped. For example, from not-favourite a tap queues false and
     * a quick second tap replaces it with true; true differs from mLastIsFav false, so no request
     * is sent and the UI is back to not-favourite. Otherwise true means delete and false means
     * save, sent as synchronous collection events; offline or on any exception a failed result is
     * emitted. Interruption ends the loop.
     */
    private void startCollectionConsumer() {

        if (mIsStart) {
            return;
        }

        mIsStart = true;
        Subscription subscribe = Observable.create(new Observable.OnSubscribe<CollectionResult>() {
            @Override
            public void call(Subscriber<? super CollectionResult> subscriber) {
                while (true) {
                    Boolean isFav = null;
                    try {
                        isFav = mCollectionQueue.take();
                    } catch (InterruptedException e) {
                        Log.d(TAG, e.toString());
                        return;
                    }

                    if (isFav != null) {
                        if (mLastIsFav != isFav) {
                            // 如果收藏状态有变化，本次请求无效
                            continue;
                        }
                        if (NetUtil.isNetworkAvailable(AppContextUtil.getContext())) {
                            try {
                                ResultEntry resultEntry = null;
                                if (isFav) {
                                    resultEntry = new ResultEntry();
                                    SourceInfo sourceInfo = mTrainInfoIntro.getSourceInfo();
                                    MapScriptable ms = new MapScriptable();
                                    // Deletion uses the fav id stored from the intro or from the
                                    // last successful save.
                                    ms.put("fav_id", sourceInfo.getFavId());
                                    MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(EleTrainCertificationTrainIntroActivity.this, "ele_collection_delete_event_sync", ms);
                                    if (results != null && results.length != 0) {
                                        MapScriptable mapScriptable = results[0];
                                        resultEntry.setCollectionId((Long) mapScriptable.get("fav_id"));
                                        resultEntry.setMessage((String) mapScriptable.get("error"));
                                        resultEntry.setSuccess((Boolean) mapScriptable.get("result"));
                                    }
                                    if (resultEntry.isSuccess()) {
                                        mLastIsFav = false;
                                    }
                                    subscriber.onNext(new CollectionResult(resultEntry,isFav));
                                } else {
                                    TrainAnalysisUtil.ele2TrainCollect(AppContextUtil.getContext(),getString(R.string.ele_etc_collect));
                                    // Falls back to a fixed default cover image when the training
                                    // has no cover url.
                                    String coverUrl = "http://images.example/s/p/1/default_cover.png";
                                    if (!TextUtils.isEmpty(mTrainInfoIntro.getCoverUrl())) {
                                        coverUrl = mTrainInfoIntro.getCoverUrl();
                                    }
                                    MapScriptable ms = new MapScriptable();
                                    ms.put("title", mTrainInfoIntro.getTitle());
                                    ms.put("icon", UcManagerUtil.getUserAvatar());
                                    ms.put("image_url", coverUrl);
                                    ms.put("source", "");
                                    // The source id combines a fixed prefix with the training id
                                    // to identify this training in the collection component.
                                    ms.put("source_id", "eLearning-e-train-" + mTrainId);
                                    ms.put("text", mTrainInfoIntro.getDescription());
                                    ms.put("content_type", "LINK");
                                    ms.put("link", TrainLaunchUtil.getTrainComponentUrl(mTrainId));

                                    TrainShareInfo shareInfo = mTrainInfoIntro.getTrainShareInfo();
                                    if(shareInfo != null) {
                                        ms.put("link_web", shareInfo.getWebUrl());
                                    }

                                    MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(EleTrainCertificationTrainIntroActivity.this, "ele_collection_save_event_sync", ms);
                                    // When no component answers, a failed resultEntry is used, and
                                    // mLastIsFav and the fav id are left unchanged.
                                    if (results != null && results.length != 0) {
                                        MapScriptable mapScriptable = results[0];
                                        resultEntry = new ResultEntry();
                                        resultEntry.setCollectionId((Long) mapScriptable.get("fav_id"));
                                        resultEntry.setMessage((String) mapScriptable.get("error"));
                                        resultEntry.setSuccess((Boolean) mapScriptable.get("result"));
                                    }
                                    if (resultEntry == null) {
                                        resultEntry = new ResultEntry();
                                        resultEntry.setSuccess(false);
                                    }
                                    if(resultEntry != null && resultEntry.isSuccess()) {
                                        mLastIsFav = true;
                                        mTrainInfoIntro.getSourceInfo().setFavId(resultEntry.getCollectionId());
                                    }
                                    subscriber.onNext(new CollectionResult(resultEntry,isFav));
                                }
                            } catch (Exception e) {
                                ResultEntry resultEntry = new ResultEntry();
                                resultEntry.setSuccess(false);
                                subscriber.onNext(new CollectionResult(resultEntry,isFav));
                            }
                        } else {
                            ResultEntry resultEntry = new ResultEntry();
                            resultEntry.setSuccess(false);
                            subscriber.onNext(new CollectionResult(resultEntry,isFav));
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CollectionResult>() {
            @Override
            public void call(CollectionResult collectionResult) {
                // On the main thread a success shows its message; a failure shows the component's
                // error text and restores the flag and menu to the state before the tap.
                if(collectionResult != null){
                    if (collectionResult.isFav) {
                        if (collectionResult.resultEntry.isSuccess()) {
                            showMessage(getString(R.string.ele_etc_train_uncollecte_success));
                        } else {
                            showMessage(collectionResult.resultEntry.getMessage());
                            mTrainInfoIntro.getSourceInfo().setIsfav(true);
                            changeCollectMenuState(true);
                        }
                    } else {
                        if (collectionResult.resultEntry.isSuccess()) {
                            showMessage(getString(R.string.ele_etc_train_collecte_success));
                        } else {
                            showMessage(collectionResult.resultEntry.getMessage());
                            mTrainInfoIntro.getSourceInfo().setIsfav(false);
                            changeCollectMenuState(false);
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            // Clearing mIsStart after an error lets the next favourite tap start a new consumer.
            @Override
            public void call(Throwable throwable) {
                mIsStart = false;
            }
        });

        mSubscriptions.add(subscribe);
    }

    /**
     * Pairs the collection component's answer with the state before the tap, where true means a
     * delete was attempted.
     */
    private class CollectionResult{
        private ResultEntry resultEntry;
        private boolean isFav;

        public CollectionResult(ResultEntry resultEntry, boolean isFav) {
            this.resultEntry = resultEntry;
            this.isFav = isFav;
        }
    }
}
