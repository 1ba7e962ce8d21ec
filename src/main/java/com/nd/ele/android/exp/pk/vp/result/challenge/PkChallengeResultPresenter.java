/*
 * Loads one PK match record and shows it on the result screen, then lets the user share, leave,
 * challenge again or change opponent. start() asks the gateway for the record, either at once or
 * after a fixed delay, on the io scheduler, and handles the reply on the ui scheduler. The loaded
 * record is kept in a field that the share, return and challenge handlers later read, so those
 * handlers expect start() to have finished first. Every request goes into one
 * CompositeSubscription, which unSubscribe() clears when the view goes away. Each user action also
 * sends an analytics event seen from the current user's side of the match.
 */
package com.nd.ele.android.exp.pk.vp.result.challenge;

import android.content.Context;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkShareLink;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchConfig;
import com.nd.ele.android.exp.pk.vp.result.base.PkBaseResultPresenter;
import com.nd.hy.android.commons.bus.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * @Description PkResult Presenter
 */
class PkChallengeResultPresenter extends PkBaseResultPresenter implements PkChallengeResultContract.Presenter {

    public static final String TAG = "PkResultPresenter";
    /**
     * Delay in milliseconds before the record is fetched, used only when start() parses a positive
     * latest-answer time.
     */
    public static final int DELAY_TIME = 2000;

    private final PkChallengeResultContract.View mView;
    private final String mRecordId;
    private final String mUserLatestAnswerTime;
    /**
     * Holds every request made by this presenter, so that a single clear() in unSubscribe()
     * cancels both the delayed fetch and the record request.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Null until the first record arrives with a non-null value; set before the view is refreshed,
     * and read by every click handler below.
     */
    private PkRecord mPkRecords;
    private PkShareLink mPkShareLink;

    /**
     * Only stores its arguments and creates the subscription holder; no request starts until
     * start() is called.
     */
    PkChallengeResultPresenter(DataLayer mDataLayer,
                               PkChallengeResultContract.View view,
                               BaseSchedulerProvider schedulerProvider,
                               String recordId, String userLatestAnswerTime) {
        super(mDataLayer, schedulerProvider);
        this.mView = view;
        this.mRecordId = recordId;
        this.mUserLatestAnswerTime = userLatestAnswerTime;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        // The raw string is turned into a Long by the base class, and the result may be null.
        Long userLatestAnswerTime = formatUserLatestAnswerTimeStr(this.mUserLatestAnswerTime);
        // A parsed value such as 1500000000000 is positive, so the fetch waits DELAY_TIME (2000
        // ms). A null, zero or negative value is fetched at once and is still passed through to
        // the request unchanged.
        if (null != userLatestAnswerTime && userLatestAnswerTime > 0l) {
            getPkRecordsDelay(userLatestAnswerTime, DELAY_TIME);
        } else {
            getPkRecords(userLatestAnswerTime);
        }
    }

    /**
     * 延时获取pk结果.
     */
    private void getPkRecordsDelay(final Long userLatestAnswerTime, final int delay) {
        ExpLog.d("PkResultPresenter#getPkRecords()", "currentTime=" + System.currentTimeMillis() + "; delay=" + delay);
        // Emits a single value after the delay on the io scheduler, then calls getPkRecords on the
        // ui scheduler. The error branch only logs, so a failed delay never shows the error view.
        Subscription subscription = Observable.just(true)
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean flag) {
                        ExpLog.d("PkResultPresenter#getPkRecords()", "startTime=" + System.currentTimeMillis());
                        getPkRecords(userLatestAnswerTime);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpLog.w("PkResultPresenter#getPkRecords()", throwable.getMessage());
                    }
                });
        // Keeping this subscription lets unSubscribe() cancel a pending delay, so the record
        // request never starts after the view is gone.
        mSubscriptions.add(subscription);
    }

    /**
     * 获取对战结果
     */
    private void getPkRecords(Long userLatestAnswerTime) {
        // Results are delivered on the ui scheduler, so every view call in both callbacks runs on
        // the UI thread.
        Subscription subscription = mPkGatewayService.getPkRecords(mRecordId, userLatestAnswerTime)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PkRecord>() {
                               @Override
                               public void call(PkRecord pkRecord) {
                                   // A reply that arrives after the fragment has been detached is
                                   // dropped, so the view is never touched when it is not
                                   // attached.
                                   if (!mView.isAddedFragment()) {
                                       ExpLog.e("PkResultPresenter#getPkRecords()", "fragment isn't add!");
                                       return;
                                   }
                                   // A null record is shown as an error, like a failed request.
                                   if (null == pkRecord) {
                                       ExpLog.e("PkResultPresenter#getPkRecords()", "pkRecord is null!");
                                       mView.showErrorIndicator(new IllegalStateException("pkRecord is null!"));
                                       return;
                                   }
                                   // Decides which side is the current user by comparing the
                                   // challenger's user id with the logged-in id. A missing
                                   // challenger counts as the defender, the same rule
                                   // isMeChallenger uses.
                                   UcUserDisplay challenger = pkRecord.getChallenger();
                                   boolean isMeChallenge = false;
                                   if (null != challenger) {
                                       isMeChallenge = String.valueOf(challenger.getUserId()).equals(UcManagerUtil.getUserId());
                                   }
                                   // Only the current user's own answer is reported to analytics,
                                   // never the opponent's.
                                   PkAnswer pkAnswer = isMeChallenge ? pkRecord.getChallengerPkAnswer()
                                           : pkRecord.getDefenderPkAnswer();
                                   collectResultData(pkAnswer);
                                   mView.setLoadingIndicator(false);
                                   // The record must be stored before the share setting is
                                   // requested and the view is refreshed, because later clicks
                                   // read the stored record rather than this local one.
                                   mPkRecords = pkRecord;
                                   getShareSetting(mPkRecords.getPkId()); // 获取是否可分享
                                   mView.refreshView(pkRecord);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors follow the same rule as results: when the fragment is
                                // detached, the error is only logged and not shown.
                                if (!mView.isAddedFragment()) {
                                    ExpLog.e("PkResultPresenter#getPkRecords()", "fragment isn't add!");
                                    return;
                                }
                                mView.showErrorIndicator(throwable);
                            }
                        });
        mSubscriptions.add(subscription);
    }

    /**
     * 数据采集代码
     */
    private void collectResultData(PkAnswer answer) {
        // Sends the hand-in event only when both the answer and its exam session exist; in any
        // other case it does nothing.
        if (answer == null) {
            return;
        }

        UserExamSession userExamSession = answer.getUserExamSession();
        if (userExamSession == null) {
            return;
        }

        // 交卷
        ExamPlayerAnalyticsUtil.pkHandinpaperClick(answer.getPkId()
                , userExamSession.getScore()
                , userExamSession.getAnswerQuestionNumber());
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every held request but leaves the holder usable, so a later start()
        // can add new ones.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    public void clickShareBtn(Context context) {
        // 数据收集
        collectDataShare(mPkRecords);

        // Requires a record to be loaded already, since mPkRecords is dereferenced here without a
        // check.
        handleClickShareBtn(context, mPkRecords.getPkId(), mPkRecords.getName());
    }

    @Override
    public void onPkReturn() {
        // 数据收集
        collectDataReturn(mPkRecords);
    }

    @Override
    protected void showShareBtn() {
        // Base-class hook; showing the button is simply passed on to the view.
        mView.showShareBtn();
    }

    @Override
    public void goChallenge(boolean isChangeOpponent) {
        // The screen is closed and the sticky close event is posted before the null check, so both
        // happen even when no record has loaded.
        mView.getActivity().onBackPressed();
        EventBus.postEventSticky("CLOSE_RECORD_EVENT");
        if (null == mPkRecords) {
            return;
        }

        // Changing opponent starts a random match for the same PK id, and the re-challenge path
        // below is skipped.
        if (isChangeOpponent) { // 换个对手
            // 数据收集
            collectDataChangeOpponent(mPkRecords);

            PkRandomMatchActivity.launch(mView.getContext(), new PkRandomMatchConfig.Builder()
                    .setPkId(mPkRecords.getPkId()).build());
            return;
        }

        // 数据收集
        collectDataRetraining(mPkRecords);

        // 重新发起挑战
        UcUserDisplay ucUserDisplay;
        // A rematch targets whichever side is not the current user. If that side is missing, the
        // error is logged and no page opens.
        if (PkUserUtils.isCurrentUserChallenger(mPkRecords.getChallenger())) {
            ucUserDisplay = mPkRecords.getDefender();
        } else {
            ucUserDisplay = mPkRecords.getChallenger();
        }
        if (null == ucUserDisplay) {
            ExpLog.e("PkResultPresenter", "ucUserDisplay is null.");
            return;
        }
        PkGoPageHelper.goPagePkMatch(mView.getContext(), mPkRecords.getPkId()
                , String.valueOf(ucUserDisplay.getUserId()));
    }

    /**
     * 换个对手
     */
    private void collectDataChangeOpponent(PkRecord pkRecord) {
        // Builds the change-opponent event from the current user's side. It returns without
        // sending anything when the record, either answer, or either exam session is null.
        if (pkRecord == null) {
            return;
        }

        PkAnswer mineAnswer;
        PkAnswer heAnswer;
        int mineGameSuccess;
        int mineGameScore;
        // The status code is stored from the challenger's side and is reused as it is when the
        // current user is the challenger.
        int pkSuccess = pkRecord.getStatus();

        if (isMeChallenger(pkRecord)) {

            mineAnswer = pkRecord.getChallengerPkAnswer();
            heAnswer = pkRecord.getDefenderPkAnswer();
            mineGameSuccess = pkRecord.getStatus();
            mineGameScore = pkRecord.getChallengerPkPoint();

        } else {
            mineAnswer = pkRecord.getDefenderPkAnswer();
            heAnswer = pkRecord.getChallengerPkAnswer();

            // For a defender, codes 2 and 3 are swapped and all other codes pass through: status 2
            // is reported as 3, status 3 as 2, and status 1 stays 1.
            if (pkSuccess == 2) {
                mineGameSuccess = 3;
            } else if (pkSuccess == 3) {
                mineGameSuccess = 2;
            } else {
                mineGameSuccess = pkSuccess;
            }

            mineGameScore = pkRecord.getDefenderPkPoint();
        }

        UserExamSession mineUserExamSession = null;
        UserExamSession heUserExamSession = null;
        if (mineAnswer != null) {
            mineUserExamSession = mineAnswer.getUserExamSession();
        }
        if (heAnswer != null) {
            heUserExamSession = heAnswer.getUserExamSession();
        }

        // The event needs score, cost time and accuracy for both players, so it is sent only when
        // both sessions are present.
        if (mineUserExamSession == null || heUserExamSession == null) {
            return;
        }

        // 换个对手
        ExamPlayerAnalyticsUtil.pkChangeOpponentClick(pkRecord.getPkId()
                , mineGameSuccess
                , mineGameScore
                , mineUserExamSession.getScore()
                , mineUserExamSession.getCostTime()
                , mineUserExamSession.getAccuracy()
                , heUserExamSession.getScore()
                , heUserExamSession.getCostTime()
                , heUserExamSession.getAccuracy());
    }

    /**
     * 再来一场
     */
    private void collectDataRetraining(PkRecord pkRecord) {
        // Same perspective and status-swap rules as collectDataChangeOpponent; only the analytics
        // call at the end differs.
        if (pkRecord == null) {
            return;
        }

        PkAnswer mineAnswer;
        PkAnswer heAnswer;
        int mineGameSuccess;
        int mineGameScore;
        int pkSuccess = pkRecord.getStatus();

        if (isMeChallenger(pkRecord)) {

            mineAnswer = pkRecord.getChallengerPkAnswer();
            heAnswer = pkRecord.getDefenderPkAnswer();
            mineGameSuccess = pkRecord.getStatus();
            mineGameScore = pkRecord.getChallengerPkPoint();

        } else {
            mineAnswer = pkRecord.getDefenderPkAnswer();
            heAnswer = pkRecord.getChallengerPkAnswer();

            if (pkSuccess == 2) {
                mineGameSuccess = 3;
            } else if (pkSuccess == 3) {
                mineGameSuccess = 2;
            } else {
                mineGameSuccess = pkSuccess;
            }

            mineGameScore = pkRecord.getDefenderPkPoint();
        }

        UserExamSession mineUserExamSession = null;
        UserExamSession heUserExamSession = null;
        if (mineAnswer != null) {
            mineUserExamSession = mineAnswer.getUserExamSession();
        }
        if (heAnswer != null) {
            heUserExamSession = heAnswer.getUserExamSession();
        }

        // Skips the rematch event unless both players' sessions are present.
        if (mineUserExamSession == null || heUserExamSession == null) {
            return;
        }

        // 再来一场
        ExamPlayerAnalyticsUtil.pkRetrainingClick(pkRecord.getPkId()
                , mineGameSuccess
                , mineGameScore
                , mineUserExamSession.getScore()
                , mineUserExamSession.getCostTime()
                , mineUserExamSession.getAccuracy()
                , heUserExamSession.getScore()
                , heUserExamSession.getCostTime()
                , heUserExamSession.getAccuracy());
    }

    /**
     * 分享
     */
    private void collectDataShare(PkRecord pkRecord) {
        // Same perspective and status-swap rules as the other collectors, ending in the share
        // analytics call.
        if (pkRecord == null) {
            return;
        }

        PkAnswer mineAnswer;
        PkAnswer heAnswer;
        int mineGameSuccess;
        int mineGameScore;
        int pkSuccess = pkRecord.getStatus();

        if (isMeChallenger(pkRecord)) {

            mineAnswer = pkRecord.getChallengerPkAnswer();
            heAnswer = pkRecord.getDefenderPkAnswer();
            mineGameSuccess = pkRecord.getStatus();
            mineGameScore = pkRecord.getChallengerPkPoint();

        } else {
            mineAnswer = pkRecord.getDefenderPkAnswer();
            heAnswer = pkRecord.getChallengerPkAnswer();

            if (pkSuccess == 2) {
                mineGameSuccess = 3;
            } else if (pkSuccess == 3) {
                mineGameSuccess = 2;
            } else {
                mineGameSuccess = pkSuccess;
            }

            mineGameScore = pkRecord.getDefenderPkPoint();
        }

        UserExamSession mineUserExamSession = null;
        UserExamSession heUserExamSession = null;
        if (mineAnswer != null) {
            mineUserExamSession = mineAnswer.getUserExamSession();
        }
        if (heAnswer != null) {
            heUserExamSession = heAnswer.getUserExamSession();
        }

        // Skips the share event unless both players' sessions are present.
        if (mineUserExamSession == null || heUserExamSession == null) {
            return;
        }

        // 分享
        ExamPlayerAnalyticsUtil.pkShareClick(pkRecord.getPkId()
                , mineGameSuccess
                , mineGameScore
                , mineUserExamSession.getScore()
                , mineUserExamSession.getCostTime()
                , mineUserExamSession.getAccuracy()
                , heUserExamSession.getScore()
                , heUserExamSession.getCostTime()
                , heUserExamSession.getAccuracy());
    }

    /**
     * 返回
     */
    private void collectDataReturn(PkRecord pkRecord) {
        // Same perspective and status-swap rules as the other collectors, ending in the return
        // analytics call.
        if (pkRecord == null) {
            return;
        }

        PkAnswer mineAnswer;
        PkAnswer heAnswer;
        int mineGameSuccess;
        int mineGameScore;
        int pkSuccess = pkRecord.getStatus();

        if (isMeChallenger(pkRecord)) {

            mineAnswer = pkRecord.getChallengerPkAnswer();
            heAnswer = pkRecord.getDefenderPkAnswer();
            mineGameSuccess = pkRecord.getStatus();
            mineGameScore = pkRecord.getChallengerPkPoint();

        } else {
            mineAnswer = pkRecord.getDefenderPkAnswer();
            heAnswer = pkRecord.getChallengerPkAnswer();

            if (pkSuccess == 2) {
                mineGameSuccess = 3;
            } else if (pkSuccess == 3) {
                mineGameSuccess = 2;
            } else {
                mineGameSuccess = pkSuccess;
            }

            mineGameScore = pkRecord.getDefenderPkPoint();
        }

        UserExamSession mineUserExamSession = null;
        UserExamSession heUserExamSession = null;
        if (mineAnswer != null) {
            mineUserExamSession = mineAnswer.getUserExamSession();
        }
        if (heAnswer != null) {
            heUserExamSession = heAnswer.getUserExamSession();
        }

        // Skips the return event unless both players' sessions are present.
        if (mineUserExamSession == null || heUserExamSession == null) {
            return;
        }

        // 返回
        ExamPlayerAnalyticsUtil.pkReturnClick(pkRecord.getPkId()
                , mineGameSuccess
                , mineGameScore
                , mineUserExamSession.getScore()
                , mineUserExamSession.getCostTime()
                , mineUserExamSession.getAccuracy()
                , heUserExamSession.getScore()
                , heUserExamSession.getCostTime()
                , heUserExamSession.getAccuracy());
    }

    /**
     * Compares the string form of the challenger's user id with the logged-in user id. A null
     * challenger gives false, so the caller then treats the current user as the defender. The
     * caller must pass a non-null record.
     */
    private boolean isMeChallenger(PkRecord pkRecord) {
        UcUserDisplay challenger = pkRecord.getChallenger();
        boolean isMeChallenge = false;
        if (null != challenger) {
            isMeChallenge = String.valueOf(challenger.getUserId()).equals(UcManagerUtil.getUserId());
        }

        return isMeChallenge;
    }
}
