/*
 * Builds the course page's top "more" menu and carries out its actions: share, download, favourite
 * toggle, quit learning, enrollment voucher, scan-to-enroll and feedback. After the view is
 * created, initHeaderMenuPopWindow builds the item list off the main thread from the course's
 * ExtendData flags and then wires the popup on the main thread. So setPlatformCourseInfo must be
 * called before the fragment's view is created, or no menu appears. Favourite clicks update the
 * menu at once and put the request on a queue. A single background consumer reads that queue and
 * calls the collection component, and failed calls put the menu back.
 */
package com.nd.hy.android.course.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.util.net.NetUtil;
import com.nd.hy.android.configs.data.base.UcManager;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.view.catalog.DownloadCatalogActivity;
import com.nd.hy.android.course.model.HeaderMenuItem;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CmpUtils;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseImgUtil;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.course.utils.CourseShareUtil;
import com.nd.hy.android.course.utils.CourseViewUtil;
import com.nd.hy.android.course.widget.EleCourseHeaderMenuPopupWindow;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.elearning.course.data.model.ResultEntry;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.download.base.CourseCatalogDownloadPolicy;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.service.store.CourseQuitLearningStore;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.ComponentUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.android.platform.course.core.utils.CourseMobileLearningPlatformAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A fragment fed by setter calls from its host, not by arguments, so its state lives only in these
 * fields.
 */
public class CourseTopMenuFragment extends BaseCourseFragment {

    /**
     * Limit for the favourite request queue; shouldPutQueue refuses new clicks once this many are
     * waiting.
     */
    private static final int CAPACITY = 20;
    /**
     * Favourite requests waiting for the consumer. Each entry is the favourite state shown before
     * the click: true asks to remove the favourite, false asks to add it.
     */
    private ArrayBlockingQueue<Boolean> mCollectionQueue = new ArrayBlockingQueue<>(CAPACITY);
    /**
     * True while the consumer loop is subscribed. It stops startCollectionConsumer from starting a
     * second loop, and is reset when the loop completes or errors.
     */
    private boolean mIsStart = false;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();// 用于取消订阅
    private ImageView mTvMenu;
    private LinearLayout mLlHeader;
    private EleCourseHeaderMenuPopupWindow mHeaderMenuPopupWindow;
    private PlatformCourseInfo platformCourseInfo;
    private boolean isFromVideo;
    private List<HeaderMenuItem> items;
    private long mFavId;
    /**
     * Current catalog entry, used for analytics labels and needed before the download screen can
     * open.
     */
    private PlatformCatalog platformCatalog;
    private ExtendData mCourseInfoExtend;
    /**
     * Favourite state last confirmed by the collection component. The consumer only sends a
     * request whose queued state matches this value.
     */
    private boolean mLastIsFav = false;
    /**
     * Favourite state shown in the menu right now. It flips on each click, before the server
     * answers.
     */
    private boolean mShowIsFav = false;
    /**
     * Extra bundle from the host that may hold the current PlatformResource and VideoResource,
     * keyed by their simple class names, for sharing.
     */
    private Bundle resArguments;

    @Override
    protected int getLayoutId() {
        // The XStudy device mode uses its own layout, but both layouts must provide course_tv_menu
        // and ll_course_header, which findView looks up.
        return CourseDeviceModeUtil.isXStudy() ? R.layout.course_fragment_menu_top_x : R.layout.course_fragment_menu_top;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views must be found first, because the async menu setup writes to mTvMenu and mLlHeader
        // when it finishes.
        findView();
        initHeaderMenuPopWindow();
    }

    private void findView() {
        mTvMenu = (ImageView) findViewCall(R.id.course_tv_menu);
        mLlHeader = (LinearLayout) findViewCall(R.id.ll_course_header);
    }

    @Override
    public void onDestroy() {
        // Clearing the subscriptions unsubscribes the menu loader and the favourite consumer,
        // which ends the consumer's blocking loop.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        // Drops requests that were still waiting, so nothing is sent after the page is gone.
        if (mCollectionQueue != null) {
            mCollectionQueue.clear();
        }
        // A popup still showing when the fragment is destroyed is dismissed here, so it does not
        // outlive the page.
        if (null != mHeaderMenuPopupWindow && mHeaderMenuPopupWindow.isShowing()) {
            mHeaderMenuPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    public void initHeaderMenuPopWindow() {

        // initHeaderItems may block on a synchronous collection event, so it runs inside defer on
        // a new thread, and the result is handled on the main thread.
        Subscription subscription = Observable.defer(new Func0<Observable<ArrayList<HeaderMenuItem>>>() {

            @Override
            public Observable<ArrayList<HeaderMenuItem>> call() {
                return Observable.just(initHeaderItems());
            }

        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<HeaderMenuItem>>() {
                    @Override
                    public void call(ArrayList<HeaderMenuItem> headerMenuItems) {
                        // A null list means no course info was set, and the menu button is left as
                        // it is. An empty list hides the button.
                        if (headerMenuItems != null) {
                            items = headerMenuItems;
                            if (items.size() > 0) {
                                mTvMenu.setVisibility(View.VISIBLE);
                                if (mHeaderMenuPopupWindow == null) {
                                    if (getContext() != null) {
                                        mHeaderMenuPopupWindow = new EleCourseHeaderMenuPopupWindow(getContext());
                                    }
                                }
                                // The dismiss listener restores full window opacity after the menu
                                // click handler below dimmed it to half.
                                mHeaderMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        Context context = getContext();
                                        if (context instanceof Activity) {
                                            Activity activity = (Activity) context;
                                            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes(); // 0.0-1.0
                                            attributes.alpha = 1f;
                                            activity.getWindow().setAttributes(attributes);
                                        }
                                    }
                                });
                                // The item type chooses the action: 0 share, 1 download, 2
                                // favourite toggle, 3 quit learning, 4 voucher, 5 scan-to-enroll,
                                // 6 feedback. Every click closes the popup afterwards.
                                mHeaderMenuPopupWindow.initPop(items, true, new EleCourseHeaderMenuPopupWindow.PopMenuListener() {
                                    @Override
                                    public void onClick(HeaderMenuItem item) {
                                        int type = item.getType();
                                        // Analytics needs both the course and the catalog title,
                                        // so it is skipped while either is missing.
                                        if (platformCourseInfo != null && platformCatalog != null) {
                                            CourseMobileLearningPlatformAnalyticsUtil.menuItemClick(platformCourseInfo.getCourseId(), platformCatalog.getTitle(), item.getItemName());
                                        }
                                        switch (type) {
                                            case 0:
                                                PlatformResource platformResource=null;
                                                VideoResource videoResource=null;
                                                // The share call receives a null resource and an
                                                // empty cover URL when no resource bundle was
                                                // provided.
                                                if (resArguments!=null){
                                                    platformResource = (PlatformResource) resArguments.get(PlatformResource.class.getSimpleName());
                                                    videoResource = (VideoResource) resArguments.get(VideoResource.class.getSimpleName());
                                                }
                                                CourseShareUtil.shareCourse(getActivity(), platformCourseInfo,platformResource,videoResource!=null?videoResource.getCoverUrl():"");
                                                break;
                                            case 1:
                                                checkDownloadActivity();
                                                break;
                                            case 2:
                                                collectionCourse();
                                                break;
                                            case 3://退出学习

                                                quitLearning();

                                                break;
                                            case 4:// 我的凭证

                                                viewVoucher();

                                                break;
                                            case 5:// 扫码报名

                                                scanningQr();
                                                break;
                                            case 6:
                                                // Feedback passes the course id and title twice:
                                                // once as the target and once as the reference
                                                // fields.
                                                CmpLaunchUtil.toFeedback(getContext(), "business_course2", "courseOld", platformCourseInfo.getCourseId(), platformCourseInfo.getTitle(),
                                                        platformCourseInfo.getCourseId(), platformCourseInfo.getTitle());
                                                break;
                                        }

                                        mHeaderMenuPopupWindow.dismiss();
                                    }

                                });


                                // Showing the menu dims the host window to alpha 0.5 and anchors
                                // the popup to the header layout. The popup opens only when the
                                // context is an Activity, but the analytics event fires either
                                // way.
                                mTvMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Context context = getContext();
                                        if (context instanceof Activity) {
                                            Activity activity = (Activity) context;
                                            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes(); // 0.0-1.0
                                            attributes.alpha = .5f;
                                            activity.getWindow().setAttributes(attributes);
                                            mHeaderMenuPopupWindow.showPopupWindow(mLlHeader);

                                        }
                                        CourseMobileLearningPlatformAnalyticsUtil.moreClick(platformCourseInfo.getCourseId(), platformCourseInfo.getTitle());

                                    }
                                });
                            } else {
                                mTvMenu.setVisibility(View.GONE);
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // Tracked here so onDestroy can cancel the load if it is still running.
        mCompositeSubscription.add(subscription);

    }

    /**
     * Runs on a worker thread. It reads ExtendData flags and adds items in a fixed order: voucher,
     * quit, scan, share, favourite, download. That order sets the popup's display order. It also
     * seeds the favourite fields from the collection component.
     */
    private ArrayList<HeaderMenuItem> initHeaderItems() {
        ArrayList<HeaderMenuItem> items = new ArrayList<>();
        // Returns null rather than an empty list, so the caller can tell "no course info yet"
        // apart from "nothing to show".
        if (platformCourseInfo == null) return null;
        ExtendData exData = platformCourseInfo.getExData();
        boolean isShowShare = CourseShareUtil.isShowShare(platformCourseInfo);
        boolean isShowCollection = isShowCollection();
        // These three flags are cast to primitive boolean, so the ExtendData must hold them
        // whenever course info is set.
        boolean isDownload = (boolean) exData.get("courseInfo_resource_downloadable");
        boolean hasEnrollVoucher = (boolean) exData.get("has_enroll_voucher");
        boolean canScanQr = (boolean) exData.get("can_scan_user_enroll_voucher");
        Boolean isAccessed = (Boolean) exData.get("is_accessed");
        boolean isLogin = UCManagerUtil.isUserLogin();
        boolean showQuit = false;

        // Opening from video suppresses the quit item entirely. Otherwise the biz view config
        // decides, together with login and access state.
        if (!isFromVideo) {//利用isFromVideo来隐藏退出学习
            Map<String, Map> bizViewConfig = (Map<String, Map>) exData.get("biz_view_config");
            if (BizViewUtil.quitEnabled(bizViewConfig, isLogin, isAccessed))
                showQuit = true;
        }


        if (hasEnrollVoucher) {//我的凭证

            HeaderMenuItem voucherItem = new HeaderMenuItem(R.drawable.ele_course_header_menu_voucher,
                    AppContextUtil.getString(R.string.ele_course_view_voucher),
                    4);
            items.add(voucherItem);
        }
        // The quit item needs the course to be accessed as well as allowed by config. A null
        // is_accessed counts as not accessed.
        if (isAccessed != null && isAccessed && showQuit) {
            HeaderMenuItem quitItem = new HeaderMenuItem(R.drawable.ele_course_header_menu_quit,
                    AppContextUtil.getString(R.string.ele_course_quit_learning),
                    3);
            items.add(quitItem);
        }
        if (canScanQr) {//扫码报名
            HeaderMenuItem scanningItem = new HeaderMenuItem(R.drawable.ele_course_header_menu_scanning,
                    AppContextUtil.getString(R.string.ele_course_scanning_qr),
                    5);
            items.add(scanningItem);
        }
        // Share is shown when the course allows it and the user is logged in, or, when logged out,
        // only outside XStudy mode.
        if (isShowShare && (UCManagerUtil.isUserLogin() || !CourseDeviceModeUtil.isXStudy())) { //魔方课程不需要显示分享
            HeaderMenuItem shareItem = new HeaderMenuItem(R.drawable.ele_course_header_menu_share,
                    AppContextUtil.getString(R.string.ele_course_share),
                    0);
            items.add(shareItem);
        }

        if (isShowCollection && ComponentUtil.isCollectionComponentExist()) {


            List<String> sourceIds = new ArrayList<String>();
            // The collection key is the course id with a fixed prefix, for example course 123
            // gives "eLearning-e-course-123". The save request later uses the same key as
            // source_id, so lookups match saves.
            String sourceId = "eLearning-e-course-" + platformCourseInfo.getCourseId();
            sourceIds.add(sourceId);

            MapScriptable mapScriptableTemp = new MapScriptable();
            mapScriptableTemp.put("source_ids", sourceIds);


            try {
                // A synchronous event asks the collection component which of the given source ids
                // are already favourited.
                MapScriptable[] mapScriptableArr = AppFactory.instance().getIApfEvent().triggerEventSync(getContext(), "ele_collection_has_collected_by_source_ids_sync", mapScriptableTemp);
                if (mapScriptableArr != null) {
                    MapScriptable mapScriptable = mapScriptableArr[0];
                    Map resultMap = (Map) mapScriptable.get("result");
                    if (resultMap != null) {
                        // The result map links each source id to a favourite id. An id above 0
                        // means favourited, and it is kept because removing the favourite later
                        // needs it.
                        mFavId = (long) resultMap.get(sourceId);
                        boolean isFav = mFavId > 0;
                        // Both the confirmed and the shown state start out equal. This lets the
                        // consumer's match check accept the first click.
                        mLastIsFav = isFav;
                        mShowIsFav = isFav;
                        // When the course is already favourited, the item offers to remove it.
                        // Otherwise it offers to add it. Both use type 2, so
                        // changeCollectMenuState can find the item.
                        if (isFav) {//取消收藏
                            HeaderMenuItem collectItem = new HeaderMenuItem(R.drawable.ele_course_header_menu_uncollect,
                                    AppContextUtil.getString(R.string.ele_course_uncollect),
                                    2);
                            items.add(collectItem);
                        } else {//收藏
                            HeaderMenuItem collectItem = new HeaderMenuItem(R.drawable.ele_course_header_menu_collect,
                                    AppContextUtil.getString(R.string.ele_course_collect),
                                    2);
                            items.add(collectItem);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in the lookup only drops the favourite item; the rest of the menu is
                // still returned.
                Log.d("CourseTopPlugin", "collection:" + e.getMessage());
            }

        }




        // Download follows the same login and XStudy rule as share.
        if (isDownload && (UCManagerUtil.isUserLogin() || !CourseDeviceModeUtil.isXStudy())){ //魔方课程不需要下载
            HeaderMenuItem downloadItem = new HeaderMenuItem(R.drawable.ele_course_header_menu_download,
                    AppContextUtil.getString(R.string.ele_course_download),
                    1);
            items.add(downloadItem);
        }

        return items;

    }

    /**
     * Opens the enroll component's voucher page for this course and user. Nothing happens when the
     * user is not logged in.
     */
    private void viewVoucher() {
        if (CourseUCManager.isUserLogin()) {
            String url = "cmp://com.nd.sdp.component.elearn-enroll/voucher";
            Map<String, String> params = new HashMap<>();
            params.put("unit_id", platformCourseInfo.getCourseId());
            params.put("user_id", CourseUCManager.getUserId());
            url = CmpUtils.montageCmpParam(url, params);

            CourseGoPageUtil.goPage(getContext(), url);
        }

    }


    /**
     * Opens the enroll component's scanning page for this course. Nothing happens when the user is
     * not logged in.
     */
    private void scanningQr() {
        if (CourseUCManager.isUserLogin()) {

            String url = "cmp://com.nd.sdp.component.elearn-enroll/scanning";
            Map<String, String> params = new HashMap<>();
            params.put("unit_id", platformCourseInfo.getCourseId());
            url = CmpUtils.montageCmpParam(url, params);

            CourseGoPageUtil.goPage(getContext(), url);
        }
    }

    /**
     * Asks for confirmation, then calls the quit-learning service. The call happens only on the
     * dialog's right button, and only for a logged-in user.
     */
    private void quitLearning() {
        if (CourseUCManager.isUserLogin()) {
            final CommonConfirmDlg confirmDlg = new CommonConfirmDlg();
            confirmDlg.setTitle(R.string.ele_cs_alert);
            confirmDlg.setContent(R.string.ele_course_quit_study_tip);
            confirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
                @Override
                public void OnLeftClickListener() {
                    confirmDlg.dismiss();
                }

                @Override
                public void OnRightClickListener() {
                    confirmDlg.dismiss();
                    // The user id string is parsed to a Long for the store. The request runs on
                    // the IO scheduler and its result is delivered on the main thread.
                    CourseQuitLearningStore.get(platformCourseInfo.getCourseId(), Long.valueOf(CourseUCManager.getUserId()))
                            .network()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    if (platformCourseInfo != null) {
                                        CourseCoreAnalyticsUtil.ele2CourseGiveupeleClick(platformCourseInfo.getCourseId());
                                    }

                                    showMessage(R.string.ele_course_quit_success);
                                    // On success, an Activity host navigates back. Any other host
                                    // instead asks for the enroll state to be refreshed.
                                    if (getContext() instanceof Activity) {
                                        ((Activity) getContext()).onBackPressed();
                                    } else {
                                        MethodBridgeUtil.refreshEnroll();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Business errors whose code contains "QUIT_LEARNING" get a
                                    // fixed failure message. All other errors show the throwable's
                                    // own message.
                                    if (throwable instanceof CommonBizException) {
                                        String code = ((CommonBizException) (throwable)).getCode();
                                        if (!TextUtils.isEmpty(code) && code.contains("QUIT_LEARNING")) {
                                            showMessage(R.string.ele_course_quit_train_failure);
                                            return;
                                        }

                                    }
                                    showMessage(throwable.getMessage());
                                }
                            });
                }

                @Override
                public void OnSingleClickListener() {

                }
            });


            // The dialog is shown only when a fragment manager is available. The builder returns
            // the dialog created above, so the listener set on it stays in effect.
            final FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null)
                CourseViewUtil.safeShowDialogFragment(fragmentManager, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {

                    @Override
                    public CommonConfirmDlg build() {
                        return confirmDlg;
                    }
                }, CommonConfirmDlg.TAG);
        }
    }

    /**
     * Opening the download list needs three things: a passing login check, both course and catalog
     * set, and no "cannot learn" tip from isOpenDownload.
     */
    private void checkDownloadActivity() {
        if (loginValidate() && platformCourseInfo != null && platformCatalog != null) {
            if (isOpenDownload(platformCourseInfo)) {//满足下载条件
                startDownloadActivity(platformCourseInfo, platformCatalog);
            }

        }
    }

    /**
     * Passes the enrollment, status and prior-course fields from ExtendData to CourseEnrollUtil. A
     * non-null tip means the course cannot be learned yet: the tip is shown and false is returned.
     * The int casts need all three numeric fields to be present.
     */
    private boolean isOpenDownload(PlatformCourseInfo courseInfo) {
        ExtendData exData = courseInfo.getExData();
        int courseStatusCode = (int) exData.get("course_status_code");
        int courseRegistType = (int) exData.get("course_regist_type");
        Boolean isAccessed = (Boolean) exData.get("is_accessed");

        int courseinfo_unlocktype = (int) exData.get("courseinfo_unlocktype");
        Object courseinfo_pass_all_prior_course = exData.get("courseinfo_pass_all_prior_course");
        String courseinfo_perior_course_title = (String) exData.get("courseinfo_perior_course_title");


        String unLearnTip = CourseEnrollUtil.getUnLearnTip(courseInfo.getCourseId(),
                isAccessed,
                courseRegistType,
                courseStatusCode,
                courseinfo_perior_course_title,
                courseinfo_unlocktype,
                courseinfo_pass_all_prior_course,
                false
        );
        if (unLearnTip != null) {
            showMessage(unLearnTip);
            return false;
        }

        return true;

    }

    /**
     * Flips the shown favourite state at once and queues the state from before the click for the
     * consumer. The menu item changes immediately, and the consumer reverts it if the request
     * fails.
     */
    private void collectionCourse() {
        if (null != platformCourseInfo && ComponentUtil.isCollectionComponentExist() && loginValidate()) {
            CourseAnalyticsUtil.ele2CourseCollect();

            CourseCoreAnalyticsUtil.ele2CourseFavouritechangeClick(platformCourseInfo.getCourseId(), !mShowIsFav);//用户点击收藏

            // Example: shown true (favourited). The queue is cleared, true is queued, and the menu
            // switches to "collect" with the shown state false. The consumer will then try to
            // delete the favourite.
            if (mShowIsFav) {
                try {
                    if (shouldPutQueue()) {
                        // Clearing before putting leaves only the latest click waiting. For
                        // example, two quick clicks from false queue false and then true, and only
                        // true remains. Because true does not match mLastIsFav false, the consumer
                        // skips it and the net result is no change.
                        mCollectionQueue.clear();
                        mCollectionQueue.put(mShowIsFav);
                        changeCollectMenuState(false);
                        mShowIsFav = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (shouldPutQueue()) {
                        mCollectionQueue.clear();
                        mCollectionQueue.put(mShowIsFav);
                        changeCollectMenuState(true);
                        mShowIsFav = true;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Called on every click. It only starts the loop when no consumer is running.
            startCollectionConsumer();
        }
    }

    /**
     * Rejects the click with a "too frequent" message once the queue holds CAPACITY items. The
     * caller then changes neither the menu nor the shown state.
     */
    private boolean shouldPutQueue() {
        if (mCollectionQueue.size() < CAPACITY) {
            return true;
        } else {
            showMessage(R.string.ele_course_operate_too_frequent);
        }
        return false;
    }

    /**
     * 开始收藏服务
     */
    private void startCollectionConsumer() {
        // Course id, title, image and summary are read once, when the loop starts, and reused for
        // every later request.
        if (!mIsStart) {
            mIsStart = true;
            Subscription subscription = Observable.create(new Observable.OnSubscribe<CollectionResult>() {
                @Override
                public void call(Subscriber<? super CollectionResult> subscriber) {
                    String courseId = platformCourseInfo.getCourseId();
                    String courseTitle = platformCourseInfo.getTitle();
                    String imgUrl = CourseImgUtil.getDefaultCourseUrl(platformCourseInfo);
                    String reason = getCourseSummary();
                    // The loop blocks on the queue, so it must run on its own thread. It ends only
                    // by an interrupt or by an empty reply from the collection component.
                    while (true) {
                        Boolean isFav = null;
                        try {
                            // An interrupt, as when the subscription is cleared, ends the loop.
                            isFav = mCollectionQueue.take();
                        } catch (InterruptedException e) {
                            Log.d("CourseTopPlugin", e.toString());
                            return;
                        }
                        Log.d("CourseTopPlugin", "isFav: " + isFav);

                        // Only requests matching the confirmed state are sent. A request queued
                        // after an opposite click that the server has not yet confirmed is dropped
                        // without any result.
                        if (isFav != null && mLastIsFav == isFav) {
                            // With no context or network, a failed result is emitted without
                            // calling the component, so the main thread puts the menu back.
                            if (getContext() == null || !NetUtil.isNetworkAvailable(getContext())) {
                                ResultEntry resultEntry = new ResultEntry();
                                resultEntry.setSuccess(false);
                                subscriber.onNext(new CollectionResult(resultEntry, isFav));
                                continue;
                            }

                            try {
                                // A queued true means the course is favourited, so the favourite
                                // is deleted using the stored mFavId.
                                if (isFav) {
                                    MapScriptable mapScriptable = new MapScriptable();
                                    mapScriptable.put("fav_id", mFavId);
                                    MapScriptable[] mapScriptableArr = AppFactory.instance().triggerEventSync(getContext(), "ele_collection_delete_event_sync", mapScriptable);
                                    // An empty reply completes the stream. The completion handler
                                    // resets mIsStart, so the next click starts a new consumer.
                                    if (mapScriptableArr == null || mapScriptableArr.length == 0) {
                                        subscriber.onCompleted();
                                        return;
                                    }
                                    MapScriptable mapScriptableResult = mapScriptableArr[0];
                                    ResultEntry resultEntry = new ResultEntry();
                                    resultEntry.setCollectionId(((Long) mapScriptableResult.get("fav_id")).longValue());
                                    resultEntry.setMessage((String) mapScriptableResult.get("error"));
                                    resultEntry.setSuccess(((Boolean) mapScriptableResult.get("result")).booleanValue());

                                    // The confirmed state changes only on success. After a failure
                                    // it stays the same, so a retry click still matches.
                                    if (resultEntry.isSuccess()) {
                                        mLastIsFav = false;
                                    }
                                    subscriber.onNext(new CollectionResult(resultEntry, isFav));
                                } else {

                                    // A queued false means the course is not favourited yet, so a
                                    // link favourite is saved. It uses the same source id as the
                                    // lookup in initHeaderItems, the course's component URL and
                                    // the web share link.
                                    MapScriptable mapScriptable = new MapScriptable();
                                    mapScriptable.put("title", courseTitle);
                                    mapScriptable.put("link_title", courseTitle);
                                    mapScriptable.put("icon", CourseUCManager.getUserAvatar());
                                    mapScriptable.put("image_url", imgUrl);
                                    mapScriptable.put("source", "");
                                    mapScriptable.put("source_id", "eLearning-e-course-" + courseId);
                                    mapScriptable.put("text", reason);
                                    mapScriptable.put("content_type", "LINK");
                                    mapScriptable.put("link", CourseLaunchUtil.getCourseComponentUrl(courseId, ""));
                                    mapScriptable.put("link_web", getWebLink());

                                    MapScriptable[] mapScriptableArr = AppFactory.instance().triggerEventSync(getContext(), "ele_collection_save_event_sync", mapScriptable);
                                    if (mapScriptableArr == null || mapScriptableArr.length == 0) {
                                        subscriber.onCompleted();
                                        return;
                                    }
                                    MapScriptable mapScriptableResult = mapScriptableArr[0];
                                    ResultEntry resultEntry = new ResultEntry();
                                    resultEntry.setCollectionId(((Long) mapScriptableResult.get("fav_id")).longValue());
                                    resultEntry.setMessage((String) mapScriptableResult.get("error"));
                                    resultEntry.setSuccess(((Boolean) mapScriptableResult.get("result")).booleanValue());
                                    // After a successful save, the new favourite id is kept so
                                    // that a later delete can refer to it.
                                    if (resultEntry.isSuccess()) {
                                        mLastIsFav = true;
                                        mFavId = resultEntry.getCollectionId();
                                    }
                                    subscriber.onNext(new CollectionResult(resultEntry, isFav));
                                }
                            } catch (Exception e) {
                                ResultEntry resultEntry = new ResultEntry();
                                resultEntry.setSuccess(false);
                                subscriber.onNext(new CollectionResult(resultEntry, isFav));
                            }
                        }
                    }
                }
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CollectionResult>() {
                        @Override
                        public void call(CollectionResult collectionResult) {
                            // Runs on the main thread. isFav is the state before the click: true
                            // was a removal, false was an addition. On failure the shown state and
                            // the menu item go back to that earlier state.
                            if (null != collectionResult) {
                                if (collectionResult.isFav) {
                                    if (collectionResult.resultEntry.isSuccess()) {
                                        showMessage(R.string.ele_course_collect_cancel_success);
                                    } else {
                                        showMessage(R.string.ele_course_collect_cancel_fail);
                                        mShowIsFav = true;
                                        changeCollectMenuState(true);
                                    }
                                } else {
                                    if (collectionResult.resultEntry.isSuccess()) {
                                        showMessage(R.string.ele_course_collect_success);
                                    } else {
                                        showMessage(R.string.ele_course_collect_fail);
                                        mShowIsFav = false;
                                        changeCollectMenuState(false);
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error ends the subscription, so the flag is cleared to let the
                            // next click start a new consumer.
                            mIsStart = false;
                        }

                    }, new Action0() {
                        @Override
                        public void call() {
                            mIsStart = false;

                        }
                    });
            // Added so that onDestroy unsubscribes the consumer, which interrupts its blocking
            // take.
            mCompositeSubscription.add(subscription);

        }
    }


    /**
     * Pairs a component reply with the state the request was made from, so the main thread can
     * choose the right message and the state to roll back to.
     */
    private class CollectionResult {

        private ResultEntry resultEntry;
        private boolean isFav;

        public CollectionResult(ResultEntry resultEntry, boolean isFav) {
            this.resultEntry = resultEntry;
            this.isFav = isFav;
        }

    }

    /**
     * Serializes the course info as JSON into the download set's extra data, together with the
     * default video quality. It then opens the download catalog screen with download-all turned on
     * and the course download policy.
     */
    private void startDownloadActivity(PlatformCourseInfo info, PlatformCatalog catalog) {
        CourseAnalyticsUtil.ele2CourseLdlist();
        CourseCoreAnalyticsUtil.ele2CourseTryloadClick(info.getCourseId());//点击试听下载
        // Analytics fire first, but without a context the screen cannot open, so the method stops
        // here.
        if (getContext() == null) return;

        JSONObject json = new JSONObject();
        // If serialization fails, the error is only printed, and the extra data carries whatever
        // keys were put before the failure.
        try {
            json.put(PlatformCourseInfo.class.getSimpleName(), DownloadManagerHelper.getMapperInstance().writeValueAsString(info));
            json.put("videoDefaultQuality", info.getExData().get("videoDefaultQuality"));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        DownloadSetInfo downloadSetInfo = new DownloadSetInfo();
        downloadSetInfo.setTitle(info.getTitle());
        downloadSetInfo.setCover(info.getImageUrl());
        downloadSetInfo.setType(LazyLoad.DEFAULT_DOWNLOAD_COMPONENT_ID);
        downloadSetInfo.setComponentId(LazyLoad.DEFAULT_COMPONENT_ID);
        downloadSetInfo.setTypeName("\u516c\u5f00\u8bfe");
        downloadSetInfo.setUserId(UcManager.getUserId());
        downloadSetInfo.setUuid(info.getCourseId());
        downloadSetInfo.setExtraData(json.toString());

        String title = info.getTitle();
        try {
            // The title is URL-encoded for the cmp query; for example "Java Basics" becomes
            // "Java+Basics". If encoding fails, the raw title is used.
            title = URLEncoder.encode(title, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        downloadSetInfo.setDownloadListCmp("cmp://com.nd.sdp.component.elearning-course/downloadResourceList?setId=" + info.getCourseId() + "&setType=" + LazyLoad.DEFAULT_DOWNLOAD_COMPONENT_ID + "&title=" + title);


        DownloadCatalogActivity.Config config = new DownloadCatalogActivity.Config.Builder()
                .setDownloadSetInfo(downloadSetInfo)
                .setShowDownloadAll(true)
                .setDownloadPolicy(new CourseCatalogDownloadPolicy())
                .build();
        DownloadCatalogActivity.start(getContext(), config);

    }

    /**
     * 判断收藏是否显示
     */
    private boolean isShowCollection() {
        // Defaults to hidden when course info or ExtendData is missing. Otherwise the biz view
        // config decides, using login and access state.
        boolean isShowCollection = false;
        if (platformCourseInfo != null) {
            ExtendData exData = platformCourseInfo.getExData();
            if ((exData != null)) {
                Map<String, Map> bizViewConfig = (Map<String, Map>) exData.get("biz_view_config");
                Boolean isAccessed = (Boolean) exData.get("is_accessed");
                boolean isLogin = UCManagerUtil.isUserLogin();
                isShowCollection = BizViewUtil.collectionEnabled(bizViewConfig, isLogin, isAccessed);
            }
        }

        return isShowCollection;


    }


    /**
     * Only a FragmentActivity host can show the login check, so any other host passes without
     * checking.
     */
    private boolean loginValidate() {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            return CourseLoginValidateUtil.loginValidate(((FragmentActivity) context).getSupportFragmentManager());
        }

        return true;
    }


    /**
     * Returns the course summary for the favourite's text, or an empty string when it is absent or
     * not a string.
     */
    private String getCourseSummary() {
        if (mCourseInfoExtend == null) {
            return "";
        }

        Object courseinfo_summary = mCourseInfoExtend.get("courseinfo_summary");
        if (courseinfo_summary instanceof String) {
            return (String) courseinfo_summary;
        }
        return "";
    }


    /**
     * Updates the icon and label of the first type-2 item and refreshes the popup. The list has
     * only one such item, because initHeaderItems adds one at most.
     */
    private void changeCollectMenuState(boolean isFav) {
        for (HeaderMenuItem item : items) {
            int type = item.getType();
            if (type == 2) {//收藏
                if (isFav) {//取消收藏
                    item.setImgResId(R.drawable.ele_course_header_menu_uncollect);
                    item.setItemName(AppContextUtil.getString(R.string.ele_course_uncollect));
                    mHeaderMenuPopupWindow.notifyDataSetChanged();
                } else {//收藏
                    item.setImgResId(R.drawable.ele_course_header_menu_collect);
                    item.setItemName(AppContextUtil.getString(R.string.ele_course_collect));
                    mHeaderMenuPopupWindow.notifyDataSetChanged();
                }
                break;
            }
        }
    }


    /**
     * Also caches the ExtendData that getCourseSummary and getWebLink read later. This must be
     * called before the view is created, because the menu is built from it then.
     */
    public void setPlatformCourseInfo(PlatformCourseInfo platformCourseInfo) {
        this.platformCourseInfo = platformCourseInfo;
        this.mCourseInfoExtend=platformCourseInfo.getExData();
    }

    public void setPlatformCatalog(PlatformCatalog platformCatalog) {
        this.platformCatalog = platformCatalog;
    }


    /**
     * When true, the quit-learning item is never added.
     */
    public void setFromVideo(boolean fromVideo) {
        isFromVideo = fromVideo;
    }

    /**
     * 从course详情获取
     */
    public String getWebLink() {
        if (mCourseInfoExtend == null) {
            return "";
        }
        Object webLink = mCourseInfoExtend.get("courseinfo_share_weblink");
        if (webLink instanceof String) {
            return (String) webLink;
        }
        return "";
    }

    /**
     * Read only when a share item is clicked, so it can be set at any time before then.
     */
    public void setResArguments(Bundle bundle){
        resArguments=bundle;
    }
}
