/*
 * Shows one floating button over activities, chosen from a remote list of candidate buttons. A
 * lifecycle observer registered by addFloatView refreshes on each resume and hides the view on
 * pause. refreshAllItems fetches the list, and checkAllTaskState sends one finish-state query per
 * item whose icon or animation is inside its time window. checkToShowButton then waits for answers
 * in index order and shows the first item whose state is 0. mbIsRefreshing keeps refreshes from
 * overlapping, mQueryRound discards answers from older rounds, and doRecycleCall reschedules
 * refreshes on a main-looper handler.
 */
package com.nd.sdp.android.floatingbtn;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.android.floatingbtn.command.FloatingBtnCmd;
import com.nd.sdp.android.floatingbtn.entity.FloatingBtnFinishState;
import com.nd.sdp.android.floatingbtn.entity.FloatingBtnSequences;
import com.nd.sdp.android.floatingbtn.util.DataAnalytics;
import com.nd.sdp.android.floatingbtn.util.FloatingBtnUtils;
import com.nd.sdp.android.floatingbtn.util.TimeUtil;
import com.nd.sdp.android.floatingbtn.widget.FloatingView;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.sdp.star.starmodule.util.ImageLoaderUtils;
import com.nd.sdp.star.starmodule.util.ImagePreProcessUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FloatingBtnDisplayer {
    private static final String TAG = "FloatingBtnDisplayer";

    private String mstrCmpId;
    /**
     * Activity of the latest resume; it is compared by identity in showBtnsWhenResume and cleared
     * in onDestroyed when that activity is destroyed.
     */
    private WeakReference<Activity> mWeakActivity;
    /**
     * Item currently chosen for display; it is reset to null on pause, so clicks and content
     * descriptions skip it afterwards.
     */
    private FloatingBtnSequences.FloatingBtnParam mCurrentItem;
    private List<FloatingBtnSequences.FloatingBtnParam> mListBtns;
    /**
     * Per-index finish state for the current list: 0 means show, -1 means skipped or failed, and a
     * missing key means that query has not answered yet.
     */
    private Map<Integer, Integer> mMapState = new HashMap<>();
    /**
     * Debounce flag: it is set on click and cleared by clickRunnable 777 ms later, so repeated
     * taps in that window open the page only once.
     */
    private boolean mbDealingClick = false;
    /**
     * True between resume and pause; refreshAllItems and image-load completion both check it.
     */
    private boolean mbIsActivityShow = false;

    private IActivityLifeCycle mFloatViewListener;
    /**
     * Weak keys let a destroyed activity's view be dropped with its activity; onDestroyed also
     * removes the entry.
     */
    private Map<Activity, FloatingView> mFloatViewMap = new WeakHashMap<>();

    /**
     * 图片下载监听
     */
    private ImageLoadingListener imageLoaderListner = new ImageLoadingListener() {
        /**
         * 图片加载失败
         * @param imageUri 图片地址
         * @param view 背景视图
         * @param failReason 失败原因
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            Logger.e(TAG, "load url:" + imageUri + "failed");
        }

        /**
         * 图片加载完毕
         * @param imageUri 图片地址
         * @param view 背景视图
         * @param bitmap 图片数据
         */
        @Override
        public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
            if (mbIsActivityShow) {
                // The loaded view's parent is the FloatingView that setFloatViewStatus hid, so the
                // button becomes visible only once the image is ready.
                FloatingBtnUtils.setVisibility((FloatingView) view.getParent(), View.VISIBLE, null);

                if (mCurrentItem != null)
                    view.setContentDescription(mCurrentItem.getButtonName());
            } else {
                Logger.i(TAG, "load url:" + imageUri + "complete, but activity is not show");
            }

        }

        @Override
        public void onLoadingCancelled(String s, View view) {

        }

        @Override
        public void onLoadingStarted(String s, View view) {

        }

        @Override
        public void onLoadingProgress(long current, long total) {

        }
    };

    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mbDealingClick) {
                return;
            }

            mbDealingClick = true;
            handler.postDelayed(clickRunnable, 777);

            if (mCurrentItem != null) {
                // Opens the page configured for the shown item with the application context, then
                // records an analytics event carrying the item's id.
                AppFactory.instance().goPage(AppContextUtils.getContext(), mCurrentItem.getCmpPage());
                // 埋点：悬浮按钮点击事件
                DataAnalytics dataAnalytics = new DataAnalytics();
                dataAnalytics.sendEventWithParam(DataAnalytics.DATA_ANALYTICS_EVENT_ON_FLOATING_BTN_CLICK,DataAnalytics.DATA_ANALYTICS_EVENT_TASK_ID_PARAM,mCurrentItem.getId());
            }
        }
    };

    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable clickRunnable = new Runnable() {
        @Override
        public void run() {
            mbDealingClick = false;
            handler.removeCallbacks(clickRunnable);
        }
    };

    private Runnable cycleRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.i(TAG, "cycleRefreshRunnable");
            refreshAllItems();
        }
    };

    /**
     * Set by doRecycleCall; when true, a refresh that ends without showing a button schedules
     * another refresh 30 seconds later.
     */
    private boolean isRecycleCall;

    /**
     * Guards refreshAllItems against overlap; it is cleared when the list request fails or yields
     * nothing, and when a finish query answers.
     */
    private boolean mbIsRefreshing = false;

    public FloatingBtnDisplayer(String strCmpId) {
        mstrCmpId = strCmpId;
    }

    public void destroyComponent() {
        AppFactory.instance().getIApfSysNativeComponent().unRegisterLifeCycleObserver(mFloatViewListener);
    }

    public void addFloatView(Context context) {
        // The observer is created once and reused, so repeated calls register the same instance.
        if (mFloatViewListener == null) {
            mFloatViewListener = new IActivityLifeCycle() {
                @Override
                public String getName() {
                    return mstrCmpId;
                }

                @Override
                public void onStarted(Context context) {

                }

                @Override
                public void onStopped(Context context) {

                }

                @Override
                public void onCreated(Context context) {
                    Logger.i(TAG, "onCreated triggered");
                }

                @Override
                public void onResumed(Context context) {
                    Logger.i(TAG, "onResumed triggered");
                    showBtnsWhenResume(context);
                }

                @Override
                public void onPaused(Context context) {
                    Logger.i(TAG, "onPaused triggered");
                    // Clearing these before hiding the view makes late image loads and clicks
                    // ignore the paused screen.
                    mbIsActivityShow = false;
                    mCurrentItem = null;

                    Activity activity = DisplayUtil.getActivity(context);
                    if (activity != null && !activity.isFinishing()) {
                        FloatingBtnUtils.setVisibility(getFloatView(activity), View.INVISIBLE, null);
                    }
                }

                @Override
                public void onDestroyed(Context context) {
                    // Drops the weak reference only when the destroyed activity is the one last
                    // resumed.
                    if (mWeakActivity != null && mWeakActivity.get() == DisplayUtil.getActivity(context)) {
                        mWeakActivity.clear();
                    }
                    mFloatViewMap.remove(context);
                }
            };
        }

        AppFactory.instance().getIApfSysNativeComponent().registerLifeCycleObserver(mFloatViewListener, true);
        // The activity already on top when the view is added has already resumed, so it is checked
        // directly instead of waiting for onResumed.
        judgeTopActivityAndThenShow(context);
    }

    /**
     * 判断顶部activity,若是业务直接显示
     * @param context Context
     */
    private void judgeTopActivityAndThenShow(Context context) {

        String strActivityName =  getTopActivity(AppFactory.instance().getIApfApplication().getApplicationContext());
        if (TextUtils.isEmpty(strActivityName))
            return;

        try {
            // Only a top activity whose class implements IContainInterface gets the buttons at
            // once; a class name that cannot be loaded is logged and ignored.
            Class<?> baseClass = Class.forName(strActivityName);
            if (IContainInterface.class.isAssignableFrom(baseClass)) {
                Logger.i(TAG, "strActivityName implements IContainInterface, begin to refresh");
                showBtnsWhenResume(context);
            }
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "strActivityName doesn't implements IContainInterface, do nothing");
        }
    }

    private String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for the single top task only; its top activity's class name is returned, or null
        // when the list is empty.
        @SuppressWarnings("deprecation") List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty())
            return runningTaskInfos.get(0).topActivity.getClassName();
        else
            return null;
    }

    /**
     * 界面显示后，加载悬浮按钮
     */
    private void showBtnsWhenResume(Context context) {
        mbIsActivityShow = true;

        // 判断有效的配置项，发出请求
        Activity activity = DisplayUtil.getActivity(context);
        if (activity == null) {
            return;
        }

        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(activity);
        }

        // Replacing the reference whenever the resumed activity differs keeps it pointing at the
        // latest resume.
        if (mWeakActivity.get() != activity) {
            Logger.w(TAG, "activity not the same");
            mWeakActivity = new WeakReference<>(activity);
        }

        refreshAllItems();
    }

    private FloatingView getFloatView(Activity activity) {
        FloatingView floatingView = mFloatViewMap.get(activity);
        if (floatingView != null)
            return floatingView;

        // Built by FloatingBtnUtils the first time an activity is seen, then cached in the weak
        // map.
        floatingView = FloatingBtnUtils.getFlowView(activity);
        mFloatViewMap.put(activity, floatingView);

        return floatingView;
    }

    /**
     * 获取配置
     */
    private void refreshAllItems() {
        Logger.i(TAG, "call refreshAllItems");
        // While a refresh is in flight, later calls return without a request, including those from
        // cycleRefreshRunnable.
        if (mbIsRefreshing) {
            Logger.i(TAG, "mbIsRefreshing, return");
            return;
        }

        // Refreshes while no activity is shown are dropped; mbIsRefreshing stays false, so the
        // next resume can refresh.
        if (!mbIsActivityShow)
            return;


        Logger.i(TAG, "begin to refresh");

        mbIsRefreshing = true;
        // The response arrives in mGetFloatingBtnListCallBack, which starts the per-item queries.
        FloatingBtnCmd.getFloatingBtnParams(mGetFloatingBtnListCallBack);
    }

    /**
     * 智能休眠，下次触发请求
     */
    public void doRecycleCall(long actionTime, boolean bImmediatelly) {
        Logger.i(TAG, "doRecycleCall");

        // bImmediatelly only sets the recycle flag and the delay is always actionTime; removing
        // the pending runnable first leaves one scheduled refresh from this call.
        isRecycleCall = bImmediatelly;
        handler.removeCallbacks(cycleRefreshRunnable);
        handler.postDelayed(cycleRefreshRunnable, actionTime);
    }

    /**
     * 对所有项目进行突破判定
     */
    private void checkAllTaskState() {
        Logger.i(TAG, "begin to query all item states, of total:" + mListBtns.size());

        // Each call starts a new round: bumping mQueryRound makes answers from earlier rounds
        // ignored, and the found flag is reset for the new list.
        mbFoundToShowIndex = false;
        final int round = ++mQueryRound;
        for (int index = 0; index < mListBtns.size(); ++index) {
            FloatingBtnSequences.FloatingBtnParam item = mListBtns.get(index);
            if (checkEffectiveTime(item)) {
                Logger.i(TAG, "begin to query item:" + index + ", url:" + item.getFinishQueryUrl());

                // The index travels with the request, so the answer can be stored under its list
                // position in mMapState.
                FloatingBtnCmd.queryTaskFinish(item.getFinishQueryUrl(), index, queryCallBack(round, index));
            }
            else {
                mbIsRefreshing = false;
                // Items with nothing to show in the current window are marked -1 at once, so
                // checkToShowButton can pass them without waiting.
                mMapState.put(index, -1);
                Logger.i(TAG, "no need to query item, icon/anim url is empty or checkEffectiveTime=false");
            }
        }
    }

    /**
     * 判断当前时间是否有效
     */
    private boolean checkEffectiveTime(FloatingBtnSequences.FloatingBtnParam item) {
        // 先检查icon项的时间配置
        for (FloatingBtnSequences.Config config : item.getIconItems()) {
            // An item is effective if any icon entry with a non-empty URL covers its server time,
            // or else any animation entry with a non-empty URL does; an item with no icon hit but
            // one matching animation returns true from the second loop.
            if (!TextUtils.isEmpty(config.getIcon()) &&
                    TimeUtil.isEffectiveTime(item.getServerTime(), config.getStartTime(), config.getEndTime())) {
                Logger.i(TAG, "server time:"
                        + item.getServerTime() + " is within " + config.getStartTime() + " - " + config.getEndTime());
                return true;
            }
        }

        // 再检查anim的时间配置
        for (FloatingBtnSequences.Config config : item.getAnimationItems()) {
            if (!TextUtils.isEmpty(config.getAnimation()) &&
                    TimeUtil.isEffectiveTime(item.getServerTime(), config.getStartTime(), config.getEndTime())) {
                Logger.i(TAG, "server time:"
                        + item.getServerTime() + " is within " + config.getStartTime() + " - " + config.getEndTime());
                return true;
            }
        }

        // icon与anim都没有命中
        Logger.i(TAG, "server time:" + item.getServerTime() + " is not within item times");
        return false;
    }

    private boolean mbFoundToShowIndex = false;

    private int mQueryRound = 0;

    private StarCallBack<FloatingBtnFinishState> queryCallBack(final int round, final int index) {
        return new StarCallBack<FloatingBtnFinishState>() {
            @Override
            public void onSuccess(FloatingBtnFinishState stateResObj) {
                // Answers from a superseded round are dropped, so a stale list cannot change
                // mMapState.
                if (round == mQueryRound)
                    queryFinishStateCallBack.onSuccess(stateResObj);
            }

            @Override
            public void onFail(Exception ex) {
                if (round != mQueryRound)
                    return;
                queryFinishStateCallBack.onFail(ex);
                // A failed query counts as -1 so the scan can move past it, unless a button was
                // already chosen this round.
                if (!mbFoundToShowIndex) {
                    mMapState.put(index, -1);
                    checkToShowButton();
                }
            }
        };
    }

    /**
     * 核查是否有记录需要显示
     */
    private void checkToShowButton() {
        // Scans indexes in order and stops at the first one without an answer, so a later 0 waits
        // for every earlier item; states {0:-1, 1:missing, 2:0} wait, while {0:-1, 1:1, 2:0} show
        // index 2.
        for (int index = 0; index < mListBtns.size(); ) {
            // 还有没回来的请求
            if (!mMapState.containsKey(index)) {
                Logger.i(TAG, "no index of " + index);
                return;
            }

            // 有命中的记录
            if (mMapState.get(index) == 0) {
                // Once this is set, answers that arrive later in the same round are ignored.
                mbFoundToShowIndex = true;
                Logger.i(TAG, "to show " + index);

                mCurrentItem = mListBtns.get(index);
                Activity activity = mWeakActivity.get();
                if (activity != null && !activity.isFinishing()) {
                    setFloatViewStatus(getFloatView(activity));
                }

                // 还原智能休眠标记，下次智能休眠时间可自定  
                isRecycleCall = false;
                return;
            }
            else {
                // The index is incremented inside this log expression, because the loop header has
                // no step.
                Logger.i(TAG, index++ + "ok, continue to check " + index);
            }
        }

        // 没有命中与需要继续休眠的记录
        if (mListBtns.size() > 0 && mListBtns.size() == mMapState.size() && isRecycleCall) {
            doRecycleCall(30 * 1000, false);
        }
    }

    // 显示悬浮按钮
    private void setFloatViewStatus(final FloatingView floatView) {
        if (mCurrentItem != null) {

            // The view is hidden first and the callback then picks content for the current item;
            // the image listener makes it visible again once loading completes.
            FloatingBtnUtils.setVisibility(floatView, View.INVISIBLE, new FloatingBtnUtils.IAddViewCallBack() {
                @Override
                public void onAddView(boolean bNeedRemoveOld) {
                    Logger.i(TAG, "onAddView");

                    if (mCurrentItem == null || floatView == null)
                        return;

                    // step1: 动画资源优先设置
                    String strAnimUrl = null;
                    FloatingBtnSequences.Config[] animItems = mCurrentItem.getAnimationItems();
                    // Later matching entries overwrite earlier ones, so the last animation entry
                    // and the last icon entry that cover the server time win.
                    for (FloatingBtnSequences.Config config : animItems) {
                        if (TimeUtil.isEffectiveTime(mCurrentItem.getServerTime()
                                , config.getStartTime(), config.getEndTime())) {
                            strAnimUrl = config.getAnimation();
                        }
                    }

                    // step2: 常规图片资源
                    String strIconUrl = null;
                    for (FloatingBtnSequences.Config config : mCurrentItem.getIconItems()) {
                        if (TimeUtil.isEffectiveTime(mCurrentItem.getServerTime()
                                , config.getStartTime(), config.getEndTime())) {
                            strIconUrl = config.getIcon();
                        }
                    }

                    // An animation takes precedence over an icon, and the icon view is hidden
                    // while the animation is shown.
                    if (!TextUtils.isEmpty(strAnimUrl)) {
                        Logger.i(TAG, "display anim url:" + strAnimUrl);

                        floatView.setIconVisibility(View.GONE);

                        floatView.addLottieView(strAnimUrl, imageLoaderListner);
                        floatView.setOnClickListener(mBtnClickListener);
                    }
                    else if (!TextUtils.isEmpty(strIconUrl)) {
                        Logger.i(TAG, "display icon url:" + strIconUrl);

                        floatView.setIconVisibility(View.VISIBLE);
                        // The icon URL is preprocessed with size 240 before it is loaded into the
                        // icon view.
                        ImageLoader.getInstance().displayImage(
                                ImagePreProcessUtils.preProcessingImageUrl(
                                        strIconUrl, 240),
                                floatView.getIconView(), ImageLoaderUtils.getCommonImageOption(), imageLoaderListner);

                        floatView.setOnClickListener(mBtnClickListener);
                    }
                    else {
                        Logger.i(TAG, "display anim or icon failed, current time is not within the time period");
                    }
                }
            });

        }
    }

    public void clearCache() {

    }



    /**
     * 远程返回的悬浮按钮数据
     */
    private StarCallBack<FloatingBtnSequences> mGetFloatingBtnListCallBack = new StarCallBack<FloatingBtnSequences>() {
        @Override
        public void onSuccess(FloatingBtnSequences floatingBtnSequencesResObj) {
            // bChecked records whether the per-item checks started; if not, even for an empty
            // response, the finally block releases the refresh guard and may schedule a retry.
            boolean bChecked = false;
            try {
                if (floatingBtnSequencesResObj == null
                        || floatingBtnSequencesResObj.getFloatingBtnParams() == null
                        || floatingBtnSequencesResObj.getFloatingBtnParams().length == 0) {
                    Logger.w(TAG, "no sequences");
                    return;
                }

                // Old states are cleared before the new list replaces the old one, since keys are
                // positions in the list.
                mMapState.clear();
                mListBtns = Arrays.asList(floatingBtnSequencesResObj.getFloatingBtnParams());

                // 检测所有状态
                checkAllTaskState();
                bChecked = true;
            } finally {
                // 没有数据或出错时，重置标记位
                if (!bChecked) {
                    mbIsRefreshing = false;
                    // 继续请求
                    if (isRecycleCall)
                        doRecycleCall(30 * 1000L, false);
                }
            }
        }

        @Override
        public void onFail(Exception ex) {
            mbIsRefreshing = false;

            // 继续请求
            if (isRecycleCall)
                doRecycleCall(30 * 1000L, false);

            Logger.e(TAG, "get floatingBtnList err:" + ex);
        }
    };

    /**
     * 查询任务回来之后
     */
    private StarCallBack<FloatingBtnFinishState> queryFinishStateCallBack = new StarCallBack<FloatingBtnFinishState>() {
        @Override
        public void onSuccess(FloatingBtnFinishState stateResObj) {
            try {
                // 已经显示了,则不处理
                if (!mbFoundToShowIndex) {
                    // The reported index and state feed checkToShowButton, which decides whether
                    // this answer completes the scan.
                    mMapState.put(stateResObj.getIndex(), stateResObj.getCheckState());
                    checkToShowButton();
                }
                else {
                    Logger.i(TAG, "showing,index " + stateResObj.getIndex() + "ignore");
                }
            } finally {
                // The guard is released after any answer, so a new refresh can start while other
                // queries are pending; once its list arrives, the bumped mQueryRound makes the
                // remaining old answers ignored.
                mbIsRefreshing = false;
            }
        }

        @Override
        public void onFail(Exception ex) {
            // Only resets the guard and logs; marking the index -1 and rescanning are done by the
            // wrapper in queryCallBack.
            mbIsRefreshing = false;
            Logger.e(TAG, "query finish state error:" + ex);
        }
    };
}
