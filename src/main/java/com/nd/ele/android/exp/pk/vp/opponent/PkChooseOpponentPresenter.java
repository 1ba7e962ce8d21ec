/*
 * Loads what the choose-opponent screen needs and carries out the user's choice. getUsers chains
 * four requests: the PK details, the user's own PK record, the opponent (a given rival or a random
 * match), and the point prediction for that pairing. It then pushes the rule and both players to
 * the view. randomMatch repeats only the last two steps. The details, own user, rival id and
 * prediction are kept in fields that goChallenge and randomMatch later read, and every
 * subscription goes into one composite that unSubscribe clears.
 */
package com.nd.ele.android.exp.pk.vp.opponent;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkPrediction;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.model.pk.PkVo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter(选择对手)
 */
class PkChooseOpponentPresenter implements PkChooseOpponentContract.Presenter {

    public static final String TAG = PkChooseOpponentPresenter.class.getSimpleName();
    private final DataLayer.PkGatewayService mPkGatewayService;
    private final DataLayer.PkService mPkService;
    private final String mPkId;
    private final PkChooseOpponentContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    /**
     * Set by the first step of getUsers. goChallenge reads its PK info and user exam session.
     */
    private PkDetailV2 mPkDetailV2;
    private CompositeSubscription mSubscriptions;
    private PkUser mMyUser;
    private PkUser mOpponentUser;
    /**
     * Starts as the launch value and is overwritten with the shown opponent's user id after each
     * successful load, so goChallenge challenges whoever is on screen.
     */
    private String mRivalId;
    private PkPrediction mPkPrediction;

    PkChooseOpponentPresenter(DataLayer appRepository,
                              PkChooseOpponentContract.View view,
                              SchedulerProvider schedulerProvider,
                              String pkId,
                              String rivalId) {

        // Both services come from the data layer. The gateway service serves details, users and
        // matching, and the other serves the point prediction.
        mPkGatewayService = appRepository.getPkGatewayService();
        mPkService = appRepository.getPkService();
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mPkId = pkId;
        mRivalId = rivalId;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {

        // Loading is shown before the chain starts and is hidden only in the success callback.
        mView.setLoadingIndicator(true);
        getUsers();
    }

    @Override
    public void getUsers() {

        // A one-element array lets the inner anonymous class, which can only capture final locals,
        // store the prediction for the success callback. Each call gets its own holder.
        final PkPrediction[] predictionHolder = new PkPrediction[1];
        Subscription subscription = mPkGatewayService.getPkDetailsV2(mPkId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<PkDetailV2, Observable<PkUser>>() {
                    @Override
                    public Observable<PkUser> call(PkDetailV2 pkDetail) {
                        // A null detail becomes a null user that travels down the chain instead of
                        // raising an error.
                        if (pkDetail == null) {
                            ExpLog.e(TAG, "pkDetail is null!");
                            return Observable.just(null);
                        }

                        mPkDetailV2 = pkDetail;
                        return mPkGatewayService.getPkUser(mPkId, UcManagerUtil.getUserIdLong());
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<PkUser, Observable<PkUser>>() {
                    @Override
                    public Observable<PkUser> call(PkUser user) {
                        if (user == null) {
                            return Observable.just(null);
                        }

                        mMyUser = user;

                        // With no rival id the user gets a random match; otherwise the rival is
                        // loaded by id. A non-numeric id makes Long.valueOf throw inside flatMap,
                        // and RxJava routes that to the error callback.
                        if (TextUtils.isEmpty(mRivalId)) {
                            return mPkGatewayService.pkRandomMatch(mPkId);
                        } else {
                            return mPkGatewayService.getPkUser(mPkId, Long.valueOf(mRivalId));

                        }
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<PkUser, Observable<PkUser>>() {
                    @Override
                    public Observable<PkUser> call(final PkUser pkUser) {
                        // Requests the win, draw and lose points for the user against this
                        // opponent, then re-emits the opponent so the stream stays a PkUser
                        // stream.
                        return mPkService.getPkPrediction(mPkId, UcManagerUtil.getUserIdLong(), PkUserUtils
                                .getUserId(pkUser))
                                .map(new Func1<PkPrediction, PkUser>() {
                                    @Override
                                    public PkUser call(PkPrediction pkPrediction) {

                                        predictionHolder[0] = pkPrediction;

                                        return pkUser;
                                    }
                                });
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PkUser>() {
                    @Override
                    public void call(PkUser user) {

                        // When the fragment is no longer added, the result is dropped before any
                        // view call.
                        if (!mView.isAddedFragment()) {
                            ExpLog.e(TAG, "fragment isn't add!");
                            return;
                        }

                        // Both players must be present. If either is missing, the method returns
                        // before the loading indicator is hidden.
                        if (user == null || mMyUser == null) {
                            ExpLog.e(TAG, "pkRecord is null!");
                            return;
                        }

                        mOpponentUser = user;
                        // Refreshes the rival id from the loaded opponent. After a random match it
                        // holds the matched user's id, which goChallenge then uses.
                        mRivalId = String.valueOf(mOpponentUser.getUcUserDisplay().getUserId());

                        mPkPrediction = predictionHolder[0];
                        // The prediction has to be stored before setPkPrediction reads it.
                        setPkPrediction();

                        mView.setLoadingIndicator(false);
                        mView.refreshView(mMyUser, mOpponentUser);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        if (!mView.isAddedFragment()) {
                            ExpLog.e(TAG, "fragment isn't add!");
                            return;
                        }
                        // Load errors show the cancelable failure view, whose retry reruns start.
                        mView.showErrorIndicator(throwable, true);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void goChallenge() {

        // When a status check fails, its toast is shown and nothing else happens.
        if (isPkStatusError()) {
            return;
        }

        //第一次答题
        if (isFirstResponse()) {
            // Loaded details with no user exam session count as a first answer. The forbid dialog
            // then gets the PK name, or null when there is no PK info, and the challenge does not
            // start.
            String pkVoName = null;
            PkVo pkVo = mPkDetailV2.getPkVo();
            if (pkVo != null) {
                pkVoName = pkVo.getName();
            }
            mView.showPkForbidDialog(mPkId, pkVoName);
            return;
        }

        // Sticky events stay posted, so subscribers that register later still receive them. finish
        // only schedules teardown, so the activity can still launch the challenge page with the
        // current rival id.
        EventBus.postEventSticky("REFRESH_PREPARE_FRAGMENT");
        EventBus.postEventSticky("CLOSE_RECORD_EVENT");
        //关闭选择应战者页面
        mView.getActivity().finish();

        // mRivalId here is the id stored by the latest successful load, not necessarily the one
        // the screen was launched with.
        PkGoPageHelper.goPagePkChallenge(mView.getActivity(), mPkId, mRivalId);
    }

    private boolean isFirstResponse() {
        // Returns false when the details never loaded, so missing details do not count as a first
        // answer.
        return (mPkDetailV2 != null && mPkDetailV2.getUserExamSession() == null);
    }

    private boolean isPkStatusError() {//判断PK状态是否异常

        //异常：exam信息为空
        if (mPkDetailV2.getPkVo() == null) {
            // The checks run in order: missing PK info is reported with the data-error toast
            // before the remaining count is looked at.
            ExpLog.e("PkChooseOpponentPresenter#isPkStatusError()", "exam is null.");
            mView.showToast(AppContextUtil.getString(R.string.ele_exp_data_get_data_error));
            return true;
        }

        //异常：剩余次数为0（这里判断的是我的剩余次数）
        if (getRemainAnswerTimes() == 0) {
            // getRemainAnswerTimes also returns 0 when the user's own record never loaded, so that
            // case gets the same out-of-chances toast. Only an exact 0 blocks; negative counts
            // pass.
            mView.showToast(AppContextUtil.getString(R.string.ele_exp_pk_chance_ran_out));
            return true;
        }

        return false;
    }


    @Override
    public void randomMatch() {

        final PkPrediction[] predictionHolder = new PkPrediction[1];
        // Repeats only the opponent and prediction steps of getUsers and keeps the stored own
        // user. Unlike getUsers, errors here appear as a toast of the exception message rather
        // than the retry view.
        Subscription subscription = mPkGatewayService.pkRandomMatch(mPkId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<PkUser, Observable<PkUser>>() {
                    @Override
                    public Observable<PkUser> call(final PkUser pkUser) {
                        return mPkService.getPkPrediction(mPkId, UcManagerUtil.getUserIdLong(), PkUserUtils
                                .getUserId(pkUser))
                                .map(new Func1<PkPrediction, PkUser>() {
                                    @Override
                                    public PkUser call(PkPrediction pkPrediction) {
                                        predictionHolder[0] = pkPrediction;

                                        return pkUser;
                                    }
                                });
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PkUser>() {
                    @Override
                    public void call(PkUser user) {

                        if (!mView.isAddedFragment()) {
                            ExpLog.e(TAG, "fragment isn't add!");
                            return;
                        }

                        // mMyUser comes from an earlier getUsers. If it never loaded, the new
                        // opponent is discarded.
                        if (user == null || mMyUser == null) {
                            ExpLog.e(TAG, "pkRecord is null!");
                            return;
                        }

                        mOpponentUser = user;
                        mRivalId = String.valueOf(mOpponentUser.getUcUserDisplay().getUserId());
                        mPkPrediction = predictionHolder[0];
                        setPkPrediction();

                        mView.setLoadingIndicator(false);
                        mView.refreshView(mMyUser, mOpponentUser);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        if (!mView.isAddedFragment()) {
                            ExpLog.e(TAG, "fragment isn't add!");
                            return;
                        }

                        mView.showToast(throwable.getMessage());
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * A missing prediction shows all three outcomes as 0 before formatting. The remaining count
     * comes from the user's own record, so it is 0 when that record is not loaded.
     */
    private void setPkPrediction() {
        int winPoint = 0;
        int drawnPoint = 0;
        int losePoint = 0;
        if (mPkPrediction != null) {
            winPoint = mPkPrediction.getWinPkPoint();
            drawnPoint = mPkPrediction.getDrawnPkPoint();
            losePoint = mPkPrediction.getLosePkPoint();
        }

        mView.setPkRule(getRemainAnswerTimes(), NumberUtil.formatPoint(winPoint), NumberUtil.formatPoint(drawnPoint),
                NumberUtil.formatPoint(losePoint));
    }

    private int getRemainAnswerTimes() {
        if(mMyUser == null){
            return 0;
        }
        return mMyUser.getRemainingAnswerTimes();
    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes every held subscription but keeps the composite usable, so a later
        // start or randomMatch can add new ones.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
