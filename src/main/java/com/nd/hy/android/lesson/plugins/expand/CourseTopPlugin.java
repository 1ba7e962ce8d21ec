/*
 * Drives the overflow menu in a course page header and the actions behind its entries. Each course
 * update reads flags from the course's extension data, rebuilds the list of menu entries, and
 * wires the menu icon to a popup whose clicks are routed by each entry's numeric type code to
 * share, download, favourite, quit, voucher, scan, feedback, reward, sign-in or cart handling.
 * Favourite taps update the UI at once and put a request into a queue; one background consumer
 * takes requests, calls the collection component synchronously, updates the locally stored course
 * and posts results to the main thread, which reverts the UI on failure. onLoad must run before
 * any favourite tap, since it creates the queue and subscription container that onUnLoad clears.
 */
package com.nd.hy.android.lesson.plugins.expand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.util.net.NetUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.activity.ChoiceSignPointActiviy;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.ResultEntry;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.utils.BizViewUtil;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.utils.PayUtil;
import com.nd.hy.android.lesson.core.views.download.CourseDownloadActivity;
import com.nd.hy.android.lesson.core.views.widget.CommonConfirmDlg;
import com.nd.hy.android.lesson.data.config.CourseNewSdpConfig;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.android.lesson.data.serializable.ProjectSetting;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.lesson.data.store.CourseQuitLearningStore;
import com.nd.hy.android.lesson.model.EleCourseHeaderMenuItem;
import com.nd.hy.android.lesson.plugins.ECourseDownloadPolicy;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.lesson.utils.MapPlatformUtil;
import com.nd.hy.android.lesson.utils.StringUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.lesson.widget.EleCourseHeaderMenuPopupWindow;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Plugin hosted by the course page; lifecycle callbacks come from AbsCsPlugin, and the cart flag
 * arrives through the EventBus receiver registered in onLoad.
 */
public class CourseTopPlugin extends AbsCsPlugin {
    /**
     * True while a favourite consumer subscription is running; startCollectionConsumer does not
     * start another one while this is set.
     */
    private boolean mIsStart = false;
    /**
     * Favourite state last confirmed by the server, or read from course data on update; the
     * consumer only sends a request whose pre-tap state equals this value, and moves it after each
     * successful save or delete.
     */
    private boolean mLastIsFav = false;
    private static final int CAPACITY = 20;
    /**
     * Holds the favourite state as it was before each tap, not the target state; collectionCourse
     * clears it before every put, so only the newest request waits to be taken.
     */
    private ArrayBlockingQueue<Boolean> mCollectionQueue; // 收藏延时队列

    /**
     * Menu entries for the popup, rebuilt in place by initHeaderMenuPopWindow and searched by
     * changeCollectMenuState.
     */
    private List<EleCourseHeaderMenuItem> items;
    private PlatformCourseInfo platformCourseInfo;
    private ImageView mTvMenu;
    private LinearLayout mLlHeader;
    /**
     * Extension data of the current course; it also serves as the live store for the favourite
     * flag and id, which collectionCourse and the consumer write back into.
     */
    private ExtendData mCourseInfoExtend;
    /**
     * Set by onCatalogUpdate; the download action does nothing until it arrives.
     */
    private PlatformChapterTree platformCatalog;
    private CompositeSubscription mCompositeSubscription;
    private EleCourseHeaderMenuPopupWindow mHeaderMenuPopupWindow;
    /**
     * Sign-in entry flag, recomputed from the course's biz view config on every course update.
     */
    private boolean isShowSignPoint;
    private EleCourseHeaderMenuPopupWindow.PopMenuListener mOnItemClickListener;
    /**
     * Web link for sharing, assigned only inside isShowShare when the share entry is shown; it is
     * also sent as link_web when saving a favourite.
     */
    private String shareWeblink;

    public CourseTopPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration lets showCart receive the cart visibility event.
        EventBus.registerAnnotatedReceiver(this);

        // Created here rather than at construction, so collectionCourse and the consumer depend on
        // onLoad having run.
        mCollectionQueue = new ArrayBlockingQueue<>(CAPACITY);

        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);

        if (mCompositeSubscription != null) {
            // Clearing unsubscribes the favourite consumer; resetting mIsStart lets a later tap
            // start a fresh one.
            mCompositeSubscription.clear();
            mIsStart = false;
        }

        if (mCollectionQueue != null) {
            // Drops any favourite request not yet taken, so it is not sent.
            mCollectionQueue.clear();
        }
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo courseInfo) {
        super.onCourseUpdate(courseInfo);
        this.platformCourseInfo = courseInfo;
        // Computed before the menu rebuild because initHeaderMenuPopWindow reads it to add the
        // sign-in entry; getBizViewConfig reads platformCourseInfo, hence the assignment just
        // above.
        this.isShowSignPoint = BizViewUtil.signEnabled(getBizViewConfig());
        // Rebuilds the entries and touches mTvMenu, so it relies on onCreated having found the
        // views.
        initHeaderMenuPopWindow();
        ExtendData extendData = courseInfo.getExData();
        mCourseInfoExtend = extendData;
        courseInfo.getStatusCode();
        // Seeds the last confirmed favourite state from fresh course data; the extension data must
        // hold a Boolean under this key, because the cast result is unboxed into a primitive.
        mLastIsFav = (Boolean)mCourseInfoExtend.get("courseInfo_is_fav");
    }

    /**
     * Returns the biz view config map from the course extension data, or null before any course
     * has arrived.
     */
    private Map<String, Map> getBizViewConfig() {
        if (platformCourseInfo != null) {
            ExtendData extendData = platformCourseInfo.getExData();
            return (Map<String, Map>) extendData.get("courseinfo_biz_view");
        }
        return null;
    }

    @Override
    public void onCatalogUpdate(PlatformChapterTree catalogInfo) {
        super.onCatalogUpdate(catalogInfo);
        this.platformCatalog = catalogInfo;
    }

    @Override
    public void onCreated() {
        // 查找View
        findView();


        // The switch cases use the same codes passed as the third argument of each
        // EleCourseHeaderMenuItem in initHeaderMenuPopWindow, for example 8 is the sign-in entry
        // and 9 the cart.
        mOnItemClickListener = new EleCourseHeaderMenuPopupWindow.PopMenuListener() {
            @Override
            public void onClick(int pos) {
                switch (pos) {
                    // 分享
                    case 0:
                        shareCourse();
                        break;
                    // 下载
                    case 1:
                        checkDownloadActivity();
                        break;
                    // 收藏
                    case 2:
                        collectionCourse();
                        break;
                    //退出学习
                    case 3:
                        quitLearning();
                        break;
                    //查看入学凭证
                    case 4:
                        CmpLaunchUtil.viewVoucher(getContext(), platformCourseInfo.getCourseId());
                        break;
                    //扫码
                    case 5:
                        CmpLaunchUtil.scanningQr(getContext(), platformCourseInfo.getCourseId());
                        break;
                    //反馈
                    case 6:
                        feedbackCourse();
                        break;
                    case 7:     // 打赏
                        // Login is checked before the creator id lookup; the id must be stored as
                        // a Long or the cast throws.
                        if (loginValidate() && mCourseInfoExtend != null
                                && mCourseInfoExtend.containsKey("courseInfo_create_user_id")) {
                                Long createUserId = (Long) mCourseInfoExtend.get("courseInfo_create_user_id");
                                reward(createUserId);
                            }
                            break;
                    //签到
                    case 8:
                        signPoint();
                        break;
                    case 9:
                        PayUtil.gotoCartActivity(getContext());
                        break;
                    default:
                        break;
                }

                // Runs after every branch that returns normally, including unknown codes, so a
                // click closes the popup.
                mHeaderMenuPopupWindow.dismiss();
            }
        };
    }

    /**
     * Opens the reward panel through an app-wide event; nothing happens without a context or
     * course info.
     */
    private void reward(Long courseCreateUserId) {
        final Context context = getContext();
        if (context != null && platformCourseInfo != null) {
            String courseId = platformCourseInfo.getCourseId();
            String title = platformCourseInfo.getTitle();
            // URLEncoder.encode rejects null, so a missing title is sent as an empty summary.
            if (title == null) {
                title = "";
            }
            MapScriptable<String, Serializable> data = new MapScriptable<>();
            // Each value is URL-encoded with the platform default charset; for example 1,2,3
            // becomes 1%2C2%2C3.
            data.put("reward_biz_type", URLEncoder.encode("ecourse"));
            // A null creator id becomes the text null through String.valueOf.
            data.put("reward_recv_user_id", URLEncoder.encode(String.valueOf(courseCreateUserId)));
            data.put("reward_type", URLEncoder.encode("1,2,3"));
            data.put("reward_id", URLEncoder.encode(courseId));
            data.put("reward_summary", URLEncoder.encode(title));
            AppFactory.instance().triggerEvent(context, "ele_initiate_reward_panel", data);
        }
    }

    private void quitLearning() {
        // Does nothing for guests; otherwise asks for confirmation before the quit request is
        // sent.
        if (UCManagerUtil.isUserLogin()) {
            final CommonConfirmDlg confirmDlg = new CommonConfirmDlg();
            confirmDlg.setTitle(R.string.ele_lesson_alert);
            confirmDlg.setContent(R.string.e_lesson_core_quit_study_tip);
            confirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
                @Override
                public void OnLeftClickListener() {
                    confirmDlg.dismiss();
                }

                @Override
                public void OnRightClickListener() {
                    // Dismissed first so the dialog closes before the network call, whatever its
                    // outcome.
                    confirmDlg.dismiss();
                    // The request runs on the IO scheduler and its callbacks on the main thread,
                    // where the messages and the refresh are made.
                    CourseQuitLearningStore.get(platformCourseInfo.getCourseId(), Long.valueOf(UCManagerUtil.getUserId()))
                            .network()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    if (platformCourseInfo != null) {
                                        CourseAnalyticsUtil.ele2CourseGiveupeleClick(platformCourseInfo.getCourseId());
                                    }
                                    // Asks for fresh course information after a successful quit.
                                    MethodBridgeUtil.refreshCourseInfo();
                                    showMessage(R.string.e_lesson_core_quit_success);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Business errors whose code contains QUIT_LEARNING get a
                                    // fixed message; any other error shows its own message text.
                                    if (throwable instanceof CommonBizException) {
                                        CommonBizException exception = (CommonBizException) throwable;
                                        String code = exception.getCode();
                                        if (!TextUtils.isEmpty(code) && code.contains("QUIT_LEARNING")) {
                                            showMessage(R.string.ele_lesson_quit_train_failure);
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
            // When the context is not a FragmentActivity there is no manager and the dialog is not
            // shown.
            FragmentManager supportFragmentManager = getFragmentManager();
            if (supportFragmentManager != null) {
                CourseViewUtil.safeShowDialogFragment(supportFragmentManager,
                        new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                            @Override
                            public CommonConfirmDlg build() {
                                return confirmDlg;
                            }
                        }, CommonConfirmDlg.TAG);
            }
        }
    }

    /**
     * Support fragment manager of the hosting activity, or null when the context is missing or not
     * a FragmentActivity.
     */
    private FragmentManager getFragmentManager() {
        Context context = getContext();
        if (context != null && context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getSupportFragmentManager();
        }
        return null;
    }

    private void findView() {
        // Both views are needed by initHeaderMenuPopWindow: the icon is shown or hidden and opens
        // the popup, which is anchored to the header.
        mTvMenu = (ImageView) findViewById(R.id.course_tv_menu);
        mLlHeader = (LinearLayout) findViewById(R.id.ll_course_header);
    }

    /**
     * 检查下载界面
     */
    private void checkDownloadActivity() {
        // Analytics is recorded before the login check, so every tap counts even if the user is
        // then asked to log in.
        if (platformCourseInfo != null) {
            CourseAnalyticsUtil.ele2CourseTryloadClick(platformCourseInfo.getCourseId());
        }
        if (loginValidate()) {
            // Download needs both course info and the catalog from onCatalogUpdate; before either
            // arrives the tap is ignored.
            if (platformCourseInfo == null || platformCatalog == null) {
                return;
            }

            // 检测是否开放下载
            if (isOpenDownload(platformCourseInfo)) {
                // 启动下载Activity
                startDownloadActivity(platformCourseInfo, platformCatalog);
            }
        }
    }

    /**
     * 判断课程能否下载
     *
     * @param courseInfo
     * @return
     */
    private boolean isOpenDownload(PlatformCourseInfo courseInfo) {
        Boolean isAccessed;
        int status = courseInfo.getStatusCode();
        isAccessed = courseInfo.getIsAccessed();
        // A non-null tip means the user may not learn this course yet; the tip is shown and
        // download is refused. Null means allowed.
        String hint = CourseEnrollUtil.getUnLearnTip(courseInfo.getCourseId(), isAccessed, status, false);
        if (hint != null) {
            showMessage(hint);
            return false;
        }
        return true;
    }

    /**
     * 课程收藏
     */
    private void collectionCourse() {
        // Requires course info, the collection component and a passing login check; otherwise the
        // tap does nothing.
        if (platformCourseInfo != null &&
                AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.e101-collection") &&
                loginValidate()) {

            CourseAnalyticsUtil.ele2CourseCollect();
            // Current flag before the tap; this is the value queued, while the UI and extension
            // data flip to the opposite at once.
            boolean isFav = (Boolean) mCourseInfoExtend.get("courseInfo_is_fav");

            // Records the target state, the opposite of the current one.
            CourseAnalyticsUtil.ele2CourseFavouritechangeClick(platformCourseInfo.getCourseId(), !isFav);

            if (isFav) {
                try {
                    if (shouldPutQueue()) {
                        // Clearing first keeps only the latest tap pending. Example: not
                        // favourite, a tap queues false and shows collected; a quick second tap
                        // reads true, replaces false with true and shows not collected. The
                        // consumer then takes true, sees mLastIsFav false and skips it, so no
                        // request is sent and the UI matches the server.
                        mCollectionQueue.clear();

                        mCollectionQueue.put(isFav);
                        changeCollectMenuState(false);
                        mCourseInfoExtend.put("courseInfo_is_fav", false);
                    }
                } catch (InterruptedException e) {
                    // The UI flip follows the put, so an interrupted put leaves the UI unchanged.
                    e.printStackTrace();
                }
            } else {
                try {
                    if (shouldPutQueue()) {
                        mCollectionQueue.clear();
                        mCollectionQueue.put(isFav);
                        mCourseInfoExtend.put("courseInfo_is_fav", true);
                        changeCollectMenuState(true);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Called on every valid tap; it only subscribes when no consumer is marked running.
            startCollectionConsumer();
        }
    }

    /**
     * 是否可以放入收藏队列中
     */
    private boolean shouldPutQueue() {
        // Full at CAPACITY entries; then the tap is refused with a too-frequent message and
        // neither the UI nor the queue changes.
        if (mCollectionQueue.size() < CAPACITY) {
            return true;
        } else {
            showMessage(R.string.ele_lesson_operate_too_frequent);
            return false;
        }
    }

    /**
     * 开启收藏结果队列
     */
    private void startCollectionConsumer() {

        // The consumer is started at most once, on the first favourite tap; mIsStart is reset by
        // the error callback and on unload, after which the next tap starts a new consumer.
        if (!mIsStart) {
            mIsStart = true;
            Subscription subscribe = Observable.create(new Observable.OnSubscribe<CollectionResult>() {
                @Override
                public void call(Subscriber<? super CollectionResult> subscriber) {
                    // These four values are read once when the consumer starts, so saves made by
                    // this consumer keep the id, title, image and summary of the course it started
                    // with, even after later course updates.
                    String courseId = platformCourseInfo.getCourseId();
                    String title = platformCourseInfo.getTitle();
                    String bigIcon = platformCourseInfo.getImageUrl();
                    String summary = getCourseSummary(mCourseInfoExtend);
                    // Each pass blocks in take until a tap queues a request; an interrupt ends the
                    // loop.
                    while (true) {
                        Boolean isFav = null;
                        try {
                            // take returns the state before the tap: true asks to remove the
                            // favourite, false to add it. A value not equal to mLastIsFav is
                            // dropped with no result posted, leaving the UI as the tap set it.
                            isFav = mCollectionQueue.take();
                        } catch (InterruptedException e) {
                            Log.d("CourseTopPlugin", e.toString());
                            return;
                        }
                        // 只处理与上次确认的收藏状态一致的请求
                        if (isFav != null && mLastIsFav == isFav.booleanValue()) {
                            // Offline requests are not retried; a failure result is posted so the
                            // main thread reverts the UI.
                            if (NetUtil.isNetworkAvailable(getContext())) {
                                try {
                                    if (isFav) {
                                        // The stored id is a decimal string, as written after a
                                        // successful save; a missing or non-numeric id makes
                                        // Long.valueOf throw, which the catch below turns into a
                                        // failure result.
                                        String favid = (String) mCourseInfoExtend.
                                                get("courseInfo_fav_id");

                                        MapScriptable<String, Serializable> data = new MapScriptable();
                                        data.put("fav_id", Long.valueOf(favid));

                                        // Blocking call into the collection component; it runs on
                                        // the consumer's own thread, not the main thread.
                                        MapScriptable[] mapScriptable = AppFactory.instance()
                                                .triggerEventSync(getContext(),
                                                        "ele_collection_delete_event_sync", data);
                                        // A null or empty reply posts nothing and moves on, so the
                                        // UI keeps the state set by the tap.
                                        if (mapScriptable == null || mapScriptable.length == 0) {
                                            continue;
                                        }
                                        MapScriptable resultData = mapScriptable[0];
                                        ResultEntry result = new ResultEntry();
                                        // Reply fields are cast directly: fav_id must be a Long,
                                        // error a String and result a Boolean.
                                        result.setCollectionId((Long)resultData.get("fav_id"));
                                        result.setMessage((String)resultData.get("error"));
                                        result.setSuccess((Boolean)resultData.get("result"));

                                        if (result.isSuccess()) {
                                            // Only success moves the confirmed state, which lets
                                            // the next queued request of the opposite kind pass
                                            // the check above.
                                            mLastIsFav = false;
                                            //更新本地课程相关表
                                            CourseVo courseVo = BusinessCourseStore.get(
                                                    platformCourseInfo.getCourseId(),
                                                    UCManagerUtil.getUserId())
                                                    .query()
                                                    .toBlocking()
                                                    .first();
                                            if (courseVo != null) {
                                                courseVo.setIsFav(false);
                                                courseVo.setFavId(0);
                                                BusinessCourseStore.get(platformCourseInfo.getCourseId(),
                                                        UCManagerUtil.getUserId())
                                                        .saveToDisk(courseVo);
                                            }
                                        }

                                        // isFav here is the pre-tap state, which the result
                                        // handler uses to pick the cancel or save message.
                                        subscriber.onNext(new CollectionResult(result, isFav));
                                    } else {
                                        MapScriptable<String, Serializable> data = new MapScriptable();

                                        data.put("title", title);
                                        data.put("icon", UCManagerUtil.getUserAvatar());
                                        data.put("image_url", bigIcon);
                                        data.put("source", null);
                                        StringBuilder sb = new StringBuilder();
                                        // source_id joins fixed parts and the course id, for
                                        // example eLearning-businesscourse_2-123 for course 123.
                                        sb.append("eLearning")
                                                .append("-")
                                                .append("businesscourse_2")
                                                .append("-")
                                                .append(courseId);
                                        data.put("source_id", sb.toString());
                                        data.put("text", summary);
                                        data.put("content_type", "LINK");
                                        // link opens the course component; link_web carries
                                        // shareWeblink, which is only set when the share entry was
                                        // shown.
                                        data.put("link", CourseLaunchUtil.getCourseComponentUrl(courseId));
                                        data.put("link_web", shareWeblink);

                                        MapScriptable[] mapScriptable = AppFactory.instance()
                                                .triggerEventSync(getContext(),
                                                        "ele_collection_save_event_sync", data);
                                        if (mapScriptable == null || mapScriptable.length == 0) {
                                            continue;
                                        }
                                        MapScriptable resultData = mapScriptable[0];
                                        ResultEntry result = new ResultEntry();
                                        result.setCollectionId((Long)resultData.get("fav_id"));
                                        result.setMessage((String)resultData.get("error"));
                                        result.setSuccess((Boolean)resultData.get("result"));

                                        if (result.isSuccess()) {
                                            mLastIsFav = true;

                                            // The new id is stored as a string so a later remove
                                            // can parse it back with Long.valueOf.
                                            mCourseInfoExtend.put("courseInfo_fav_id",
                                                    String.valueOf(result.getCollectionId()));
                                            //更新本地课程相关表
                                            CourseVo courseVo = BusinessCourseStore.get(
                                                    platformCourseInfo.getCourseId(),
                                                    UCManagerUtil.getUserId())
                                                    .query()
                                                    .toBlocking()
                                                    .first();
                                            if (courseVo != null) {
                                                courseVo.setIsFav(true);
                                                courseVo.setFavId((int) result.getCollectionId());
                                                BusinessCourseStore.get(platformCourseInfo.getCourseId(),
                                                        UCManagerUtil.getUserId())
                                                        .saveToDisk(courseVo);
                                            }
                                        }

                                        subscriber.onNext(new CollectionResult(result, isFav));
                                    }
                                } catch (Exception e) {
                                    // Any exception during a request, including bad casts in the
                                    // reply, becomes a plain failure result instead of ending the
                                    // loop.
                                    ResultEntry result = new ResultEntry();
                                    result.setSuccess(false);
                                    subscriber.onNext(new CollectionResult(result, isFav));
                                }
                            } else {
                                ResultEntry result = new ResultEntry();
                                result.setSuccess(false);
                                subscriber.onNext(new CollectionResult(result, isFav));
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
                            // Runs on the main thread. On failure the extension flag and menu
                            // return to the pre-tap state given by isFav; success needs no change
                            // because the tap already updated both.
                            if (collectionResult != null) {
                                if (collectionResult.isFav) {
                                    if (collectionResult.resultEntry.isSuccess()) {
                                        showMessage(R.string.ele_lesson_collect_cancel_success);
                                        /**
                                         * 取消收藏成功后不再做任何处理，收藏字段已经在前面处理了
                                         */
                                    } else { // 取消收藏失败
                                        showMessage(R.string.ele_lesson_collect_cancel_fail);
                                        mCourseInfoExtend.put("courseInfo_is_fav", true);
                                        changeCollectMenuState(true);
                                    }
                                } else { // 收藏
                                    if (collectionResult.resultEntry.isSuccess()) {
                                        showMessage(R.string.ele_lesson_collect_success);
                                        /**
                                         * 收藏成功后不再做任何处理，收藏字段已经在前面处理了
                                         */
                                    } else { // 收藏失败
                                        showMessage(R.string.ele_lesson_collect_fail);
                                        mCourseInfoExtend.put("courseInfo_is_fav", false);
                                        changeCollectMenuState(false);
                                    }
                                }

                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mIsStart = false;
                            Log.w("CourseTopPlugin", "collect error", throwable);
                        }
                    });

            // Added so onUnLoad can unsubscribe it.
            mCompositeSubscription.add(subscribe);
        }
    }

    /**
     * Pairs a request's reply with the favourite state before the tap, so the main-thread handler
     * knows which way the request went.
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
     * 跳转到下载界面(下载Activity)
     * @param platformCourseInfo
     * @param platformChapterTree
     */
    private void startDownloadActivity(PlatformCourseInfo platformCourseInfo, PlatformChapterTree platformChapterTree) {
        // Analytics is logged even when there is no context and nothing opens.
        CourseAnalyticsUtil.ele2CourseLdlist();
        if (getContext() != null) {
            // Opens the download screen with this course, its catalog, the e-course download
            // policy and the catalog visibility flag from MethodBridgeUtil.
            new CourseDownloadActivity.Builder(getContext(),
                    platformCourseInfo,
                    platformChapterTree)
                    .setClazz(CourseDownloadActivity.class)
                    .setCourseDownloadPolicy(new ECourseDownloadPolicy())
                    .setCatalogVisibleFlag(MethodBridgeUtil.getCatalogVisibleFlag())
                    .start();
        }
    }

    /**
     * 签到
     */
    private void signPoint() {
        // The sign-in screen opens only after login passes and with a context, receiving the
        // course id as the course_id extra.
        if (loginValidate()) {
            final Context context = getContext();
            if (null != context) {
                String courseId = platformCourseInfo.getCourseId();
                Intent intent = new Intent(context, ChoiceSignPointActiviy.class);
                intent.putExtra("course_id", courseId);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 将课程信息封装, 使用分享组件分享课程
     */
    private void shareCourse() {
        if (platformCourseInfo != null) {
            // As with download, the click is logged before login is checked.
            CourseAnalyticsUtil.ele2CourseShareClick(platformCourseInfo.getCourseId());
        }

        if (loginValidate()) {
            // 分享组件分享逻辑
            final Context context = getContext();
            if (null != context) {
                String courseId = platformCourseInfo.getCourseId();
                MapScriptable<String, Serializable> data = new MapScriptable<>();
                // The title wraps the course title in a formatted string resource; the web URL is
                // the link kept by isShowShare and the component URL opens the course directly.
                data.put("shareTitle", StringUtil.getAppContextString(R.string.e_lesson_share_course_content, platformCourseInfo.getTitle()));
                data.put("shareImgURL", platformCourseInfo.getImageUrl());
                data.put("shareJumpWebURL", shareWeblink);
                data.put("shareJumpCmpURL", CourseLaunchUtil.getCourseComponentUrl(courseId));
                AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", data);
            }
        }
    }

    /**
     * 是否显示课程下载
     * @param extendData
     * @return
     */
    private boolean isShowDownload(ExtendData extendData) {
        // Shown only for teaching_course or live_course with the downloadable flag set; any other
        // business type, or none, hides it. The flag is unboxed, so it must be present as a
        // Boolean.
        String businessType = null;
        if (extendData != null && extendData.containsKey("courseinfo_business_type")) {
            businessType = (String) extendData.get("courseinfo_business_type");
        }
        return  (Boolean) extendData.get("courseInfo_resource_downloadable") &&
                ("teaching_course".equals(businessType)
                        || "live_course".equals(businessType));

    }

    /**
     * 是否显示分享
     * @param modulSettingVoList
     * @param extendData
     * @return
     */
    private boolean isShowShare(List<ModulSettingVo> modulSettingVoList, ExtendData extendData) {
        boolean ret = false;
        // Needs the share module enabled, a share weblink in the course data and the share
        // component installed; a non-String weblink fails the cast.
        if (isShowModule(modulSettingVoList, "share")) {
            // 分享数据准备
            Object weblink = extendData.get("courseinfo_share_weblink");
            // 分享组件存在并且分享数据不为空时显示
            if (weblink != null && ComponentHelper.isEleShareComponentExist()) {
                ret = true;
                // Keeps the link for shareCourse and for the favourite save payload.
                shareWeblink = (String) weblink;
            }
        }
        return ret;
    }

    /**
     * 是否显示模块
     * @param modulSettingVoList
     * @param moduleCode
     * @return
     */
    private boolean isShowModule(List<ModulSettingVo> modulSettingVoList, String moduleCode) {
        // A course without module settings shows no module.
        if (modulSettingVoList != null) {
            return MapPlatformUtil.isEnabled(modulSettingVoList, moduleCode);
        } else {
            return false;
        }
    }

    /**
     * 取得 modulSettings
     * @param courseInfo
     * @return
     */
    private List<ModulSettingVo> getModulSettings(PlatformCourseInfo courseInfo) {
        ExtendData extendData = courseInfo.getExData();
        return getModulSettings(extendData);
    }

    /**
     * 取得 modulSettings
     * @param extendData
     * @return
     */
    private List<ModulSettingVo> getModulSettings(ExtendData extendData) {
        // Returns the module settings list stored in extension data, or null when absent; the
        // elements are cast to ModulSettingVo on use.
        Object modulSettingVoList = extendData.get("courseinfo_module_settings");
        if (modulSettingVoList != null) {
            return (List<ModulSettingVo>) modulSettingVoList;
        } else {
            return null;
        }
    }

    /**
     * Shown only when the reward component exists and the first project setting of type
     * reward_config has status 1.
     */
    private boolean isShowReward(PlatformCourseInfo courseInfo) {
        boolean show = false;
        boolean rewardExist = ComponentHelper.isEleRewardComponentExist();
        if (rewardExist) {
            ExtendData extendData = courseInfo.getExData();
            if (extendData.containsKey("courseinfo_project_settings")) {
                Object projectSettingsObject = extendData.get("courseinfo_project_settings");
                if (projectSettingsObject != null) {
                    List<ProjectSetting> projectSettings =
                            (List<ProjectSetting>) projectSettingsObject;
                    for (Iterator<ProjectSetting> dataIterator = projectSettings.iterator(); dataIterator
                            .hasNext(); ) {
                        ProjectSetting projectSetting = dataIterator
                                .next();
                        // The loop stops at the first reward_config entry; for example settings
                        // [reward_config status 0, reward_config status 1] give false.
                        if ("reward_config".equals(projectSetting.getType())) {
                            if (projectSetting.getStatus() == 1) {
                                show = true;
                            }
                            break;
                        }
                    }
                }
            }
        }
        return show;
    }

    private boolean loginValidate() {
        Context context = getContext();
        // Only a FragmentActivity context is checked through CourseLoginValidateUtil; with no
        // context or another context type the check passes and the action goes ahead.
        return context == null
                || !(context instanceof FragmentActivity)
                || CourseLoginValidateUtil.loginValidate(((FragmentActivity)context).getSupportFragmentManager());
    }

    /**
     * 取得课程简介
     * @param extendData 课程数据扩展字段
     * @return 课程简介
     */
    private String getCourseSummary(ExtendData extendData) {
        // Non-string or missing summaries become an empty string, so the save payload carries a
        // text value.
        Object summaryObject = extendData.get("courseinfo_summary");
        String summary;
        if (summaryObject != null && summaryObject instanceof String) {
            summary = (String) summaryObject;
        } else {
            summary = "";
        }
        return summary;
    }

    /**
     * 跳转到反馈界面
     */
    private void feedbackCourse() {
        // Opens feedback with a fixed business code and target type plus this course's id and
        // title.
        CmpLaunchUtil.toFeedback(getContext(),
                "business_course2",
                "course",
                platformCourseInfo.getCourseId(),
                platformCourseInfo.getTitle());
    }

    /**
     * Cart entry switch, changed only by showCart.
     */
    private boolean mIsShowCart;

    private void initHeaderMenuPopWindow() {
        // Reused and cleared rather than replaced, so entries do not accumulate across updates.
        if (items == null) {
            items = new ArrayList<EleCourseHeaderMenuItem>();
        } else {
            items.clear();
        }
        // Without course info the list stays empty and the icon keeps its previous visibility.
        if (platformCourseInfo == null) {
            return;
        }
        // 取得modulSettings
        List<ModulSettingVo> modulSettingVoList = getModulSettings(platformCourseInfo);
        // 获取扩展信息
        ExtendData extendData = platformCourseInfo.getExData();
        // 课程分享:分享组件
        boolean showShare = isShowShare(modulSettingVoList, extendData);
        isShowModule(modulSettingVoList, "collection");
        // 教材下载业务类型为 TEACHING_COURSE LIVE_COURSE且资源可下载 时显示下载
        boolean showDownload = isShowDownload(extendData);
        // 是否有入学凭证
        boolean hasSignResource = (Boolean)extendData.get("has_enroll_voucher");
        //是否是允许扫码
        boolean scanning = (Boolean)extendData.get("can_scan_user_enroll_voucher");
        //是否学习过
        boolean isAccessed = platformCourseInfo.getIsAccessed();
        //是否打赏
        boolean showReward = isShowReward(platformCourseInfo);
        //反馈
        boolean showFeedback = ComponentHelper.isFeedbackComponentExist();

        // Entries are added in this order, which is the list order handed to the popup: sign-in,
        // voucher, quit, scan, share, download, feedback, reward, cart.
        if(isShowSignPoint){
            items.add(new EleCourseHeaderMenuItem(R.drawable.e_lesson_header_menu_signpoint,
                                                  AppContextUtil.getString(R.string.e_lesson_sign_point),
                                                  8));
        }

        if(hasSignResource){
            items.add(new EleCourseHeaderMenuItem(R.drawable.e_lesson_header_menu_voucher,
                                                  AppContextUtil.getString(R.string.e_lesson_view_voucher),
                                                  4));
        }
        // Quit learning is offered only after the user has accessed the course.
        if(isAccessed){
            items.add(new EleCourseHeaderMenuItem(R.drawable.e_lesson_header_menu_quit,
                                                  AppContextUtil.getString(R.string.e_lesson_quit_learning),
                                                  3));
        }
        if(scanning){
            items.add(new EleCourseHeaderMenuItem(R.drawable.e_lesson_header_menu_scanning,
                                                  AppContextUtil.getString(R.string.e_lesson_scanning_qr),
                                                  5));
        }

        if(showShare){
            items.add(new EleCourseHeaderMenuItem(R.drawable.e_lesson_header_menu_share,
                                                  AppContextUtil.getString(R.string.e_lesson_share),
                                                  0));
        }

        if(showDownload){
            items.add(new EleCourseHeaderMenuItem(R.drawable.e_lesson_header_menu_download,
                                                  AppContextUtil.getString(R.string.e_lesson_download),
                                                  1));
        }

        if(showFeedback){
            items.add(new EleCourseHeaderMenuItem(R.drawable.e_lesson_header_menu_feedback,
                                                  AppContextUtil.getString(R.string.e_lesson_feedback),
                                                  6));
        }
        if (showReward) {
            items.add(new EleCourseHeaderMenuItem(R.drawable.e_lesson_header_menu_reward,
                    AppContextUtil.getString(R.string.e_lesson_reward),
                    7));
        }

        // The cart needs both the event-driven flag and the pay component.
        if (mIsShowCart && ComponentHelper.isPayComponentExist()) {
            items.add(new EleCourseHeaderMenuItem(R.drawable.e_lesson_ic_cart,
                    AppContextUtil.getString(R.string.e_lesson_main_cart),
                    9));
        }

        if (items.size() > 0) {
            mTvMenu.setVisibility(View.VISIBLE);

            // The popup is created once and reused; its dismiss listener, entries and click
            // listener are set again on every rebuild.
            if (mHeaderMenuPopupWindow == null) {
                if (getContext() != null) {
                    mHeaderMenuPopupWindow = new EleCourseHeaderMenuPopupWindow(getContext());
                }
            }
            mHeaderMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity after the click handler below dimmed it, when
                    // the top-menu mark option is on.
                    if (CourseNewSdpConfig.INSTANCE.isShowTopMenuMark()) {
                        Context context = getContext();
                        if (context != null && context instanceof Activity) {
                            Activity activity = (Activity) context;
                            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                            lp.alpha = 1.0f;
                            activity.getWindow().setAttributes(lp);
                        }
                    }
                }
            });
            mHeaderMenuPopupWindow.initPop(items, mOnItemClickListener, 0);

            mTvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getContext();
                    if (context != null && context instanceof Activity) {
                        if (CourseNewSdpConfig.INSTANCE.isShowTopMenuMark()) {
                            Activity activity = (Activity) context;
                            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                            // Dims the activity window to half opacity while the popup is open;
                            // the dismiss listener sets it back to 1.0.
                            lp.alpha = 0.5f;
                            activity.getWindow().setAttributes(lp);
                        }
                        // The popup is shown anchored to the header layout, and only when the
                        // context is an Activity.
                        mHeaderMenuPopupWindow.showPopupWindow(mLlHeader);
                    }
                }
            });
        } else {
            // With no entries the menu icon is hidden entirely.
            mTvMenu.setVisibility(View.GONE);
        }
    }

    /**
     * 改变收藏菜单的状态
     *
     * @param isCollect 是否收藏
     */
    private void changeCollectMenuState(boolean isCollect) {
        // Updates only the first entry of type 2; with no such entry nothing changes. A collected
        // state shows the uncollect label and icon, offering removal.
        for (EleCourseHeaderMenuItem item : items) {
            if (item.getType() == 2) {
                if (isCollect) {
                    item.setImgResId(R.drawable.e_lesson_header_menu_uncollect);
                    item.setItemName(AppContextUtil.getString(R.string.e_lesson_uncollect));
                    mHeaderMenuPopupWindow.notifyDataSetChanged();
                } else {
                    item.setImgResId(R.drawable.e_lesson_header_menu_collect);
                    item.setItemName(AppContextUtil.getString(R.string.e_lesson_collect));
                    mHeaderMenuPopupWindow.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * 是否显示购物车
     **/
    @ReceiveEvents(name = "e_lesson_is_show_cart")
    private void showCart(boolean isShow) {
        // Sticky copies of this event are cleared on receipt, so the value is handled once.
        EventBus.clearStickyEvents("e_lesson_is_show_cart");
        // Skips the rebuild when the value is unchanged; a change rebuilds the whole menu with or
        // without the cart entry.
        if (mIsShowCart == isShow) {
            return;
        }
        mIsShowCart = isShow;
        initHeaderMenuPopWindow();
    }

}
