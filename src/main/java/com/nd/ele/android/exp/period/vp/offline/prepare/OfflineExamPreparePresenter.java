/*
 * Drives the offline exam preparation screen. On start it loads the access rule, the exam detail
 * and the plugin config in parallel. If an action rule takes over, it stops there; otherwise it
 * sets up the AI helper and passes the detail to the view. It also enrols the current user, opens
 * QR scanning and voucher screens, records a shown passed tip, and toggles the favourite state. A
 * favourite tap flips the view at once and queues the prior state; one background consumer takes
 * each queued state and calls the collection service only when it equals the last confirmed state,
 * mLeastIsFav, then reports on the UI thread. All subscriptions it keeps share one
 * CompositeSubscription, which unSubscribe clears.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.content.Context;
import android.util.Log;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.utils.ActionRuleUtil;
import com.nd.ele.android.exp.core.utils.CmpLaunchUtil;
import com.nd.ele.android.exp.core.utils.CollectionUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.PluginConfig;
import com.nd.ele.android.exp.data.model.ResultEntry;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamUser;
import com.nd.ele.android.exp.data.model.zip.Zip3Container;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.ServiceManager;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.net.NetUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.subscriptions.CompositeSubscription;

public class OfflineExamPreparePresenter implements OfflineExamPrepareContract.Presenter {
    public static final String TAG = OfflineExamPreparePresenter.class.getSimpleName();
    /**
     * Size bound of the toggle queue; once 20 states wait, shouldPutQueue refuses the tap and
     * shows a "too frequent" toast.
     */
    private final static int CAPACITY = 20;
    private final DataLayer.OfflineExamService mOfflineExamService;
    private final Context mContext;
    private final OfflineExamPrepareContract.View mView;
    private final DataLayer.OfflineExamGatewayService mOfflineExamGatewayService;
    private final DataLayer.AiDbService mAiDbService;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final String mOfflineExamId;
    /**
     * Latest detail, set by refreshOfflineExamDetail; it stays null until the first load succeeds,
     * and collectExam ignores taps while it is null.
     */
    private OfflineExamDetail mOfflineExamDetail;
    private CompositeSubscription mSubscriptions;
    /**
     * Holds the favourite state each tap saw before flipping it. collectExam fills it on the UI
     * thread and the consumer loop drains it on an io thread. Each put follows a clear, so at most
     * the latest tap's state waits.
     */
    private ArrayBlockingQueue<Boolean> mCollectionQueue;
    /**
     * True while the consumer loop is subscribed, so a second loop is not started. The loop's
     * error and completion callbacks and unSubscribe reset it.
     */
    private boolean mIsStart = false;
    /**
     * Last favourite state confirmed by a loaded detail or a successful server call. Example: it
     * is false and a tap queues false, so a collect runs. If a second tap first replaces that with
     * true, true no longer matches and nothing is sent.
     */
    private boolean mLeastIsFav = false;

    public OfflineExamPreparePresenter(Context context,
                                       DataLayer.OfflineExamGatewayService offlineExamGatewayService,
                                       DataLayer.OfflineExamService offlineExamService, DataLayer.AiDbService aiDbService,
                                       OfflineExamPrepareContract.View view,
                                       BaseSchedulerProvider schedulerProvider,
                                       String offlineExamId) {
        mContext = context;
        mOfflineExamGatewayService = offlineExamGatewayService;
        mOfflineExamService = offlineExamService;
        mAiDbService = aiDbService;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mOfflineExamId = offlineExamId;
        mSubscriptions = new CompositeSubscription();
        mCollectionQueue = new ArrayBlockingQueue<Boolean>(CAPACITY);
    }

    @Override
    public void start() {
        // Both getData callbacks hide this indicator again.
        mView.setLoadingIndicator(true);
        getData();
    }

    private void getData() {
        // The zip emits one container only after all three requests deliver; if any of them fails,
        // the error callback shows the error and no detail reaches the view. The plugin config
        // comes from the online exam API with 0 as its second argument.
        Observable<Zip3Container<ActionRules, OfflineExamDetail, PluginConfig>> zip2 = Observable.zip(
                mOfflineExamGatewayService.getActionRule(mOfflineExamId, "offline_exam_access")
                , mOfflineExamGatewayService.getOfflineExamDetail(mOfflineExamId)
                , ServiceManager.getOnlineExamApi().getPluginConfig(mOfflineExamId, 0)
                , new Func3<ActionRules, OfflineExamDetail, PluginConfig, Zip3Container<ActionRules, OfflineExamDetail, PluginConfig>>() {
                    @Override
                    public Zip3Container<ActionRules, OfflineExamDetail, PluginConfig> call(ActionRules actionRules
                            , OfflineExamDetail offlineExamDetail, PluginConfig pluginConfig) {
                        return new Zip3Container<ActionRules, OfflineExamDetail, PluginConfig>(actionRules, offlineExamDetail, pluginConfig);
                    }
                });
        // Requests run on the io scheduler and the callbacks run on the ui scheduler, so view
        // calls below are on the main thread.
        Subscription subscription = zip2.subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Zip3Container<ActionRules, OfflineExamDetail, PluginConfig>>() {
                    @Override
                    public void call(Zip3Container<ActionRules, OfflineExamDetail, PluginConfig> container) {
                        mView.setLoadingIndicator(false);
                        if (container == null) {
                            mView.showErrorIndicator(new ExpBizException());
                            return;
                        }

                        // getF, getS and getT hold the action rules, detail and plugin config in
                        // the order they were zipped.
                        ActionRules actionRules = container.getF();
                        OfflineExamDetail offlineExamDetail = container.getS();
                        // When handleAction returns true, the AI setup and detail refresh below
                        // are skipped, so mOfflineExamDetail stays as it was.
                        final boolean isHandled = ActionRuleUtil.handleAction(mView.getActivity(),
                                actionRules);
                        if (!isHandled) {
                            // The AI manager is initialised with the plugin config before the
                            // character is shown.
                            AIManager.getInstance().init(container.getT());
                            AIManager.getInstance().setBizNeed(true);
                            AIManager.getInstance().show3dCharacter();

                            refreshOfflineExamDetail(offlineExamDetail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoadingIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void joinExam() {
        // Disabled so the user cannot enrol twice; only the error path re-enables it, and on
        // success the refresh event is posted instead.
        mView.setStatusBtnEnabled(false);
        List<Long> userIds = new ArrayList<>();
        // The current user's uid is the only id sent; getCurrentUser is used without a null check,
        // so a logged-in user is assumed.
        userIds.add(UCManager.getInstance().getCurrentUser().getUser().getUid());
        Subscription subscription = mOfflineExamService.addExamUser(mOfflineExamId, userIds)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        EventBus.postEventSticky("ele_exp_ped_refresh_offline_exam_detail");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setStatusBtnEnabled(true);
                        ErrorHandlerUtil.showErrorToast(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void collectExam() {
        // Taps made before the detail loads, without the collection component, or failing login
        // validation change nothing and start no consumer.
        if (mOfflineExamDetail == null) {
            return;
        }
        if (!ComponentHelper.isCollectionComponentExist()) {
            return;
        } else {
            if (!mView.loginValidate()) {
                return;
            }
            // Example: isFav is true, so true is queued and the detail and button both become
            // false before the server answers; the consumer then issues a delete.
            boolean isFav = mOfflineExamDetail.getIsFav();
            if (isFav) {
                try {
                    // Clearing first drops any state the consumer has not yet taken, so only this
                    // tap's prior state waits.
                    if (shouldPutQueue()) {
                        mCollectionQueue.clear();
                        // If put is interrupted, the local state and button are left unflipped.
                        mCollectionQueue.put(isFav);
                        mOfflineExamDetail.setFav(false);

                        mView.changeCollectionStatus(false);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (shouldPutQueue()) {
                        mCollectionQueue.clear();
                        mCollectionQueue.put(isFav);
                        mOfflineExamDetail.setFav(true);

                        mView.changeCollectionStatus(true);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Runs on every accepted tap; it starts the consumer only when none is active.
            startCollectionConsumer();
        }
    }

    /**
     * Starts one long-running loop on the io scheduler that blocks on the queue. Title, cover,
     * summary and links are read once when the loop starts, so later detail refreshes do not
     * change them; favId is read at each delete. Each processed state emits a CollectionResult
     * whose flag is the opposite of that state: true for a collect, false for a delete.
     */
    private void startCollectionConsumer() {
        if (!mIsStart) {
            mIsStart = true;

            // The loop holds an io thread until the subscriber is unsubscribed or the take is
            // interrupted.
            Subscription subscription = Observable.create(new Observable.OnSubscribe<CollectionResult>() {
                @Override
                public void call(Subscriber<? super CollectionResult> subscriber) {
                    final String offlineExamId = mOfflineExamId;
                    final String title = mOfflineExamDetail.getName();
                    final String imgUrl = mOfflineExamDetail.getCoverUrl();
                    final String coureName = null;
                    final String summary = mOfflineExamDetail.getDescription();
                    final String webLink;
                    final String cmpLink;
                    ShareLink shareLink = mOfflineExamDetail.getShareLink();
                    // Without a share link, both links are sent as empty strings.
                    if (shareLink != null) {
                        webLink = shareLink.getWebLink();
                        cmpLink = shareLink.getCmpLink();
                    } else {
                        webLink = "";
                        cmpLink = "";
                    }

                    // Consumes queued toggle requests until unsubscribed
                    while (!subscriber.isUnsubscribed()) {
                        // An interrupted take ends the consumer.
                        Boolean isFav = null;
                        try {
                            // Blocks until a tap queues a state; isUnsubscribed is checked only
                            // between items.
                            isFav = mCollectionQueue.take();
                        } catch (InterruptedException e) {
                            Log.d(TAG, e.toString());
                            return;
                        }
                        // States that no longer match the confirmed state are dropped, so no
                        // request is made and no result is emitted.
                        if (isFav != null && mLeastIsFav == isFav) {
                            // With no network, no call is made and a failed result is emitted, so
                            // handleCollectionResult reverts the optimistic flip.
                            if (NetUtil.isNetworkAvailable(mView.getActivity())) {
                                try {
                                    // A queued true means the exam was favourited before the tap,
                                    // so the favourite is removed by favId. Otherwise it is
                                    // collected under a key built from the fixed prefix and the
                                    // exam id, with type "LINK".
                                    if (isFav) {
                                        ResultEntry resultEntry = CollectionUtil.deleteCollection(mOfflineExamDetail.getFavId());
                                        subscriber.onNext(new CollectionResult(resultEntry, !isFav));
                                    } else {
                                        //调用全局收藏服务开始收藏 ，此方法为全局收藏服务接口封装方法
                                        ResultEntry entry = CollectionUtil.collect(title, UCManagerUtil.getUserAvatar(), imgUrl, coureName,
                                                "eLearning-e-exam-" + offlineExamId, summary, "LINK", cmpLink, webLink);
                                        subscriber.onNext(new CollectionResult(entry, !isFav));
                                    }
                                } catch (Exception e) {
                                    // Any exception from the collection calls becomes a failed
                                    // result, so the loop keeps running and the UI is reverted.
                                    ResultEntry resultEntry = new ResultEntry();
                                    resultEntry.setSuccess(false);
                                    subscriber.onNext(new CollectionResult(resultEntry, !isFav));
                                }
                            } else {
                                ResultEntry resultEntry = new ResultEntry();
                                resultEntry.setSuccess(false);
                                subscriber.onNext(new CollectionResult(resultEntry, !isFav));
                            }
                        }
                    }
                }
            }).subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<CollectionResult>() {
                        @Override
                        public void call(CollectionResult collectionResult) {
                            handleCollectionResult(collectionResult);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // Resetting the flag on error or completion lets the next tap start a
                            // new consumer.
                            mIsStart = false;
                            Log.w(TAG, "collect error", e);
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            mIsStart = false;
                        }
                    });
            // Kept in the composite so unSubscribe stops the loop.
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Allows the tap while fewer than CAPACITY states wait; otherwise it shows a toast, and the
     * caller neither queues nor flips anything.
     */
    private boolean shouldPutQueue() {
        if (mCollectionQueue.size() < CAPACITY) {
            return true;
        }
        mView.showToast(R.string.ele_exp_ped_operate_too_frequent);
        return false;
    }

    /**
     * A true isCollectionOperation means a collect was tried. On success, mLeastIsFav moves to the
     * new state so the next queued tap matches. On failure, the detail and button return to the
     * prior state and mLeastIsFav is unchanged. Example: a collect fails, so the detail and button
     * go back to false and mLeastIsFav stays false.
     */
    private void handleCollectionResult(CollectionResult collectionResult) {
        if (collectionResult != null) {
            if (!collectionResult.isCollectionOperation) {
                if (collectionResult.resultEntry != null && collectionResult.resultEntry.isSuccess()) {
                    mLeastIsFav = false;
                    mOfflineExamDetail.setFav(false);
                    mView.showToast(R.string.ele_exp_ped_deletec_ollection_success);
                } else {
                    mView.showToast(R.string.ele_exp_ped_deletec_ollection_fail);
                    mOfflineExamDetail.setFav(true);
                    mView.changeCollectionStatus(true);
                    if (collectionResult.resultEntry != null) {
                        Log.w(TAG, collectionResult.resultEntry.getMessage());
                    }
                }
            } else {
                if (collectionResult.resultEntry != null && collectionResult.resultEntry.isSuccess()) {
                    mLeastIsFav = true;
                    mOfflineExamDetail.setFav(true);
                    // The server's collection id is narrowed to int and kept for a later delete.
                    mOfflineExamDetail.setFavId((int) collectionResult.resultEntry.getCollectionId());
                    mView.showToast(R.string.ele_exp_ped_collect_success);
                } else {
                    mView.showToast(R.string.ele_exp_ped_collect_fail);
                    mOfflineExamDetail.setFav(false);
                    mView.changeCollectionStatus(false);
                    if (collectionResult.resultEntry != null) {
                        Log.w(TAG, collectionResult.resultEntry.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void scan() {
        CmpLaunchUtil.scanningQr(mContext, mOfflineExamId);
    }

    @Override
    public void voucher() {
        CmpLaunchUtil.viewVoucher(mContext, mOfflineExamId);
    }

    /**
     * Also reached from getData. It re-syncs mLeastIsFav with the new detail's flag, so the
     * consumer compares later taps against it. passedTip and refreshView both accept a null
     * detail.
     */
    @Override
    public void refreshOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        mOfflineExamDetail = offlineExamDetail;
        passedTip(offlineExamDetail);
        if (mOfflineExamDetail != null) {
            mLeastIsFav = mOfflineExamDetail.getIsFav();
        }
        mView.refreshView(mOfflineExamDetail);
    }

    @Override
    public void saveExamPassedInfo(ExamPassedTipInfo passedTipInfo) {
        if (passedTipInfo == null) {
            return;
        }
        // Dereferences mOfflineExamDetail, so a detail must already be loaded. Only a tip for the
        // loaded exam is marked shown and saved, so passedTip skips it next time.
        if (mOfflineExamDetail.getId().equals(passedTipInfo.getId())) {
            passedTipInfo.setShowed(true);
            mAiDbService.savePassedTipInfo(passedTipInfo)
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ExpLog.e(TAG, "save passed tip : " + throwable);
                        }
                    });
        }
    }

    /**
     * Posts the passed event to the AI manager only when scores are shown, the user passed and no
     * stored tip for this exam and user is marked shown. A null passed flag counts as not passed.
     */
    private void passedTip(OfflineExamDetail examDetail) {
        if (examDetail == null) {
            return;
        }
        OfflineExamUser offlineExamUser = examDetail.getExamUser();
        if (offlineExamUser == null) {
            return;
        }
        if (!examDetail.isShowScore() || offlineExamUser.getPassed() == null || !offlineExamUser.getPassed()) {
            return;
        }

        Subscription subscribe = mAiDbService.getPassedTipInfo(examDetail.getId(), UcManagerUtil
                .getUserId())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ExamPassedTipInfo>() {
                    @Override
                    public void call(ExamPassedTipInfo passedTipInfo) {
                        if (passedTipInfo != null && passedTipInfo.isShowed()) {
                            return;
                        }
                        ExamPassedTipInfo info = new ExamPassedTipInfo();
                        info.setId(examDetail.getId());
                        info.setUserId(UcManagerUtil.getUserId());
                        AIManager.getInstance().postEvent(AIConfig.EVENT_PASSED, info);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpLog.e(TAG, "show passed tip : " + throwable);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * Clearing the composite stops the load, enrol, passed-tip and consumer subscriptions while
     * allowing later ones. Pending toggles are dropped, and mIsStart is reset so a later tap
     * starts a new consumer.
     */
    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        if (mCollectionQueue != null) {
            mCollectionQueue.clear();
        }
        mIsStart = false;
    }

    /**
     * Pairs the service result with whether a collect (true) or a delete (false) was tried.
     */
    private class CollectionResult {
        private ResultEntry resultEntry;
        private boolean isCollectionOperation;

        public CollectionResult(ResultEntry resultEntry, boolean isCollectionOperation) {
            this.resultEntry = resultEntry;
            this.isCollectionOperation = isCollectionOperation;
        }
    }
}
