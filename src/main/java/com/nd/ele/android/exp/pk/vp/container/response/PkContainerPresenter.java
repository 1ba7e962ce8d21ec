/*
 * Drives a PK answering screen. It makes sure the server clock is synced, then either opens a new
 * answer session or accepts a challenge against a rival. In the challenge case it pages through
 * the rival's per-question marks, then hands a paper player config to the view. The flow is start,
 * then syncTimerAndStartPk, then startPk, then postPkAnswer or postPkChallenge, then
 * showPaperPlayer. Later the view calls showTitleBarAndReadyGo, which reads the progress type,
 * question total, rival display, marks and answer id stored by those earlier steps. Every request
 * goes into one CompositeSubscription that unSubscribe clears.
 */
package com.nd.ele.android.exp.pk.vp.container.response;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.model.PkProgressType;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.data.model.UserInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.ele.android.exp.pk.vp.container.title.PkTitleBarConfig;
import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.ele.timer.core.GetTimeable;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

class PkContainerPresenter implements PkContainerContract.Presenter {

    public static final String TAG = "PkContainerPresenter";
    private final PkContainerContract.View mView;

    private final DataLayer mDataLayer;

    private final BaseSchedulerProvider mSchedulerProvider;

    /**
     * Holds every request started here so that unSubscribe can cancel them together; clear()
     * leaves it reusable for later requests.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Page size for the mark search; offsets step by this amount: 0, 20, 40 and so on.
     */
    public static final int LIMIT = 20;

    private final PkContainerConfig mPkContainerConfig;

    /**
     * Set in the challenge path from the record's challenger; the subscriber later reads it to
     * choose which side's PkAnswer to show.
     */
    private boolean mIsCurrentUserChallenge;
    /**
     * ANSWER in the plain answer path; WAIT when the current user challenges and the defender has
     * no answer yet; CHALLENGE otherwise. It stays null until a request succeeds.
     */
    private PkProgressType mPkProgressType;

    /**
     * Keyed by the flat question position across all parts (see findQuizIndexById), not by
     * question id; filled by getUserQuestionMarks and handed to the title bar.
     */
    private SerialSparseArray<QuestionMarkInfo> mDefenderQuestionMarkInfos;
    /**
     * The other side of the PK: the defender when the current user is the challenger, otherwise
     * the challenger.
     */
    private UcUserDisplay mRightUcUserDisplay;

    /**
     * Set by showPaperPlayer and passed to the ready-go dialog in the challenge path.
     */
    private String mUserPaperAnswerId;

    /**
     * Only assigned in the challenge path; stays 0 after a plain answer start.
     */
    private long mPkRecordId;

    /**
     * Only assigned in the plain answer path, and only when the answer is non-null.
     */
    private String mPkAnswerId;

    /**
     * Stays 0 until showPaperPlayer gets past its session null check.
     */
    private int mTotalQuestionNumber;

    public PkContainerPresenter(PkContainerContract.View view,
                                DataLayer dataLayer,
                                PkContainerConfig pkContainerConfig,
                                BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mDataLayer = dataLayer;
        mPkContainerConfig = pkContainerConfig;
        mSchedulerProvider = schedulerProvider;

        mSubscriptions = new CompositeSubscription();
        // Created up front so the title bar always gets a non-null array, even when no marks were
        // loaded.
        mDefenderQuestionMarkInfos = new SerialSparseArray<>();
    }

    @Override
    public void start() {
        // The indicator stays on until the player shows or one of the error paths calls
        // showErrorIndicator.
        mView.setLoadingIndicator(true);
        syncTimerAndStartPk();
    }

    /**
     * 同步服务器时间
     */
    private void syncTimerAndStartPk() {
        // Registers, once per process, a time source that asks the answer service for the server
        // time.
        if (!ServerTimeUtils.isHasInit()) {
            ServerTimeUtils.init(AppContextUtil.getContext(), new GetTimeable() {
                @Override
                public long queryTime() {
                    return mDataLayer.getAnswerService().getServerTime();
                }
            });
        }

        // When the timer is not ready, startPk runs only from the async callback; otherwise it
        // runs at once.
        if (!ServerTimeUtils.isTimerReady()) {
            ServerTimeUtils.QueryTimeTask task = new ServerTimeUtils.QueryTimeTask(new ServerTimeUtils.QueryTimeTask.QueryTimeCallback() {
                @Override
                public void onDoSuccess(Long result) {
                    // The callback can arrive after the fragment is detached, so it returns early
                    // rather than touch the view.
                    if (!mView.isAddedFragment()) {
                        ExpLog.e(TAG + "#syncTimerAndStartPk()", "fragment isn't add!");
                        return;
                    }
                    // A result of zero or less is treated as a failed sync and shown as a server
                    // time error.
                    if (result > 0) {
                        startPk();
                    } else {
                        mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_server_time_error)));
                    }
                }

                @Override
                public void onDoFail(Throwable e) {
                    if (!mView.isAddedFragment()) {
                        ExpLog.e(TAG + "#syncTimerAndStartPk()", "fragment isn't add!");
                        return;
                    }
                    mView.showErrorIndicator(e);
                    e.printStackTrace();
                }
            });

            task.execute();
        } else {
            startPk();
        }
    }

    private void startPk() {
        // The config alone chooses between accepting a challenge and answering on one's own.
        if (mPkContainerConfig.isPkChallenge()) {
            postPkChallenge(mPkContainerConfig.getPkId(), mPkContainerConfig.getRivalId());
        } else {
            postPkAnswer(mPkContainerConfig.getPkId());
        }
    }

    /**
     * 开始 Pk 答题
     *
     * @param pkId pk 模型 id
     */
    private void postPkAnswer(String pkId) {

        // The request runs on the io scheduler and its callbacks on the ui scheduler, so the view
        // may be called directly inside them.
        Subscription subscription = mDataLayer.getPkGatewayService().postPkAnswer(pkId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PkAnswer>() {
                    @Override
                    public void call(PkAnswer pkAnswer) {
                        // The type is set before showPaperPlayer; a null answer then takes
                        // showPaperPlayer's error path.
                        mPkProgressType = PkProgressType.ANSWER;

                        // Only this path asks the player to start the remote timer.
                        showPaperPlayer(pkAnswer, true);

                        if (pkAnswer != null) {
                            mPkAnswerId = pkAnswer.getPkAnswerId();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorIndicator(throwable);
                    }
                });

        mSubscriptions.add(subscription);

    }

    /**
     * 接受 Pk 挑战
     *
     * @param pkId    pk 模型 id
     * @param rivalId 对手 id
     */
    private void postPkChallenge(String pkId, long rivalId) {
        Subscription subscription = mDataLayer.getPkGatewayService().postPkChallenge(pkId, rivalId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<PkRecord, Observable<PkRecord>>() { //获取对手的试卷
                    @Override
                    public Observable<PkRecord> call(final PkRecord pkRecord) {
                        // Emits null, which the subscriber below also treats as an error.
                        if (pkRecord == null) {
                            ExpLog.e(TAG + "#postPkChallenge()", "pkRecord is null.");
                            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_get_data_error)));
                            return Observable.just(null);
                        }

                        mPkRecordId = pkRecord.getPkRecordId();

                        UserExamSession defenderUserExamSession;
                        mIsCurrentUserChallenge = PkUserUtils.isCurrentUserChallenger(pkRecord
                                .getChallenger());
                        if (mIsCurrentUserChallenge) {
                            mRightUcUserDisplay = pkRecord.getDefender();
                            PkAnswer defenderPkAnswer = pkRecord.getDefenderPkAnswer();
                            // The defender has not answered yet, so there are no marks to fetch.
                            // The record goes on with progress WAIT.
                            if (defenderPkAnswer == null) {
                                ExpLog.d(TAG + "#postPkChallenge()", "defenderPkAnswer is null.");
                                mPkProgressType = PkProgressType.WAIT;
                                return Observable.just(pkRecord);
                            }

                            mPkProgressType = PkProgressType.CHALLENGE;

                            defenderUserExamSession = defenderPkAnswer.getUserExamSession();
                        } else {
                            // The current user is the defender here, so defenderUserExamSession
                            // holds the challenger's session; the variable always means the
                            // rival's side.
                            mRightUcUserDisplay = pkRecord.getChallenger();
                            PkAnswer challengerPkAnswer = pkRecord.getChallengerPkAnswer();
                            mPkProgressType = PkProgressType.CHALLENGE;

                            defenderUserExamSession = challengerPkAnswer.getUserExamSession();
                        }

                        // A missing rival session or paper still lets the player open; the rival
                        // marks just stay empty.
                        if (defenderUserExamSession == null) {
                            ExpLog.e(TAG + "#postPkChallenge()", "defenderUserExamSession is null.");
                            return Observable.just(pkRecord);
                        }

                        Paper defenderPaper = defenderUserExamSession.getPaper();
                        if (defenderPaper == null) {
                            ExpLog.e(TAG + "#postPkChallenge()", "defenderPaper is null.");
                            return Observable.just(pkRecord);
                        }

                        List<Paper.Part> defenderPaperParts = defenderPaper.getParts();
                        if (defenderPaperParts != null && !defenderPaperParts.isEmpty()) {
                            String userPaperMarkId = defenderUserExamSession.getUserPaperMarkId();

                            // Loads every mark page from offset 0, then maps the final true back
                            // to the record. The subscriber therefore sees the record only after
                            // all marks are stored.
                            return getUserQuestionMarks(defenderPaperParts, userPaperMarkId, 0)
                                    .map(new Func1<Boolean, PkRecord>() {
                                        @Override
                                        public PkRecord call(Boolean aBoolean) {
                                            return pkRecord;
                                        }
                                    });
                        } else {
                            ExpLog.e(TAG + "#postPkChallenge()", "defenderPaperParts is null.");
                        }

                        return Observable.just(pkRecord);
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PkRecord>() {

                    @Override
                    public void call(PkRecord pkRecord) {
                        if (pkRecord == null) {
                            ExpLog.e(TAG + "#postPkChallenge()", "pkRecord is null.");
                            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_get_data_error)));
                            return;
                        }

                        // Picks the current user's own answer: the challenger's when challenging,
                        // the defender's otherwise.
                        PkAnswer pkAnswer = mIsCurrentUserChallenge ? pkRecord.getChallengerPkAnswer() : pkRecord
                                .getDefenderPkAnswer();

                        // No remote timer in the challenge path.
                        showPaperPlayer(pkAnswer, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorIndicator(throwable);
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Fetches one page of the rival's marks and recurses until the total is covered. With a total
     * of 45 it runs offset 0 (next 20 < 45), offset 20 (next 40 < 45), then offset 40 (next 60 >=
     * 45), and emits true. An empty mark id emits true at once without any request.
     */
    private Observable<Boolean> getUserQuestionMarks(final List<Paper.Part> defenderPaperParts,
                                                     final String userPaperMarkId,
                                                     final int offset) {

        if (TextUtils.isEmpty(userPaperMarkId)) {
            ExpLog.e(TAG + "#getUserQuestionMarks()", "userPaperMarkId is null.");
            return Observable.just(true);
        }

        // The filter expression is URL-encoded with Uri.encode before it goes into the search
        // call.
        String query = "user_paper_mark_id eq " + userPaperMarkId;
        String encodeCondition = Uri.encode(query);

        return mDataLayer.getMarkService()
                .getUserQuestionMarkSearch(encodeCondition, offset, LIMIT)
                .doOnNext(new Action1<PagerContainer<UserQuestionMark>>() {
                    @Override
                    public void call(PagerContainer<UserQuestionMark> userQuestionMarkPager) {
                        if (userQuestionMarkPager == null) {
                            ExpLog.e(TAG + "#getUserQuestionMarks()", "userQuestionMarkPager is null");
                            return;
                        }

                        List<UserQuestionMark> userQuestionMarks = userQuestionMarkPager.getItems();
                        if (userQuestionMarks == null) {
                            ExpLog.e(TAG + "#getUserQuestionMarks()", "userQuestionMarks is null");
                            return;
                        }

                        for (UserQuestionMark userQuestionMark : userQuestionMarks) {
                            // Marks whose question is not found in the rival's paper are logged
                            // and skipped.
                            int questionIndex = findQuizIndexById(defenderPaperParts, userQuestionMark.getQuestionId());
                            if (questionIndex < 0) {
                                ExpLog.e(TAG + "#getUserQuestionMarks()", "questionId is invalid");
                                continue;
                            }

                            QuestionMarkInfo markInfo = new QuestionMarkInfo(userQuestionMark.getScore(),
                                    userQuestionMark.getStatus());

                            // A later mark for the same position replaces the earlier one.
                            mDefenderQuestionMarkInfos.put(questionIndex, markInfo);
                        }
                    }
                })
                .flatMap(new Func1<PagerContainer<UserQuestionMark>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(PagerContainer<UserQuestionMark> userQuestionMarkPager) {
                        int nextOffset = offset + LIMIT;
                        // A null page also stops paging and counts as done.
                        if (userQuestionMarkPager == null || userQuestionMarkPager.getTotal() <= nextOffset) {
                            return Observable.just(true);
                        }

                        return getUserQuestionMarks(defenderPaperParts, userPaperMarkId, nextOffset);
                    }
                });
    }

    /**
     * 查找 PaperQuestion 的位置 Index
     *
     * @param defenderPaperParts 试卷大题
     * @param questionId         题目 id
     * @return 题目位置
     */
    private int findQuizIndexById(List<Paper.Part> defenderPaperParts, String questionId) {
        if (defenderPaperParts == null || questionId == null) {
            return -1;
        }

        int index = 0;
        for (Paper.Part part : defenderPaperParts) {
            List<PaperQuestion> paperQuestions = part.getPaperQuestions();
            if (paperQuestions == null) {
                continue;
            }

            for (PaperQuestion paperQuestion : paperQuestions) {
                if (paperQuestion == null) {
                    continue;
                }

                if (questionId.equals(paperQuestion.getId())) {
                    return index;
                }

                index++;
            }
        }

        return -1;
    }

    /**
     * 展示答题组件
     *
     * @param pkAnswer         PkAnswer 对象
     * @param startRemoteTimer 是否启动远程定时器
     */
    private void showPaperPlayer(PkAnswer pkAnswer, boolean startRemoteTimer) {
        // Each missing piece (answer, session, paper, parts) shows the same generic data error and
        // stops before the view gets a player.
        if (pkAnswer == null) {
            ExpLog.e(TAG + "#showPaperPlayer()", "pkAnswer is null.");
            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_get_data_error)));
            return;
        }

        UserExamSession userExamSession = pkAnswer.getUserExamSession();
        if (userExamSession == null) {
            ExpLog.e(TAG + "#showPaperPlayer()", "userExamSession is null.");
            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_get_data_error)));
            return;
        }

        // Stored before the paper checks, so the total is kept even when a later check fails.
        mTotalQuestionNumber = userExamSession.getTotalQuestionNumber();

        Paper paper = userExamSession.getPaper();
        if (paper == null) {
            ExpLog.e(TAG + "#showPaperPlayer()", "paper is null.");
            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_get_data_error)));
            return;
        }

        List<Paper.Part> paperParts = paper.getParts();
        if (paperParts == null || paperParts.isEmpty()) {
            ExpLog.e(TAG + "#showPaperPlayer()", "Paper.Part is null or empty.");
            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_get_data_error)));
            return;
        }

        // Saved for the ready-go dialog shown later in the challenge path.
        mUserPaperAnswerId = userExamSession.getUserPaperAnswerId();

        // The player opens with paging disabled, the position indicator shown and the floating
        // button hidden. The remote timer flag is passed through from the caller.
        SubmitConfig submitConfig = new SubmitConfig(1, new MarkStrategy(1, 1));
        ExpCoreConfig expCoreConfig = new ExpCoreConfig.Builder()
                .setSessionId(userExamSession.getUserExamSessionId())
                .setPaper(paper)
                .setProblemType(4)
                .setStartRemoteTimer(startRemoteTimer)
                .setSubmitConfig(submitConfig)
                .setPagingEnable(false)
                .setShowPositionIndicator(true)
                .setShowFloatingBtn(false)
                .build();

        // The view shows the player; the title bar comes later through showTitleBarAndReadyGo.
        mView.showPaperPlayerFragment(expCoreConfig);
    }

    @Override
    public long getPkRecordId() {
        return mPkRecordId;
    }

    @Override
    public String getPkAnswerId() {
        return mPkAnswerId;
    }

    @Override
    public void showTitleBarAndReadyGo(StartAnswerInfo startAnswerInfo) {
        PkTitleBarConfig config;
        if (mPkContainerConfig.isPkChallenge()) {
            config = new PkTitleBarConfig.Builder()
                    .setQuestionTotalCount(mTotalQuestionNumber)
                    .setPkProgressType(mPkProgressType)
                    .setDefenderUserInfo(getChallengeUserInfo(mRightUcUserDisplay))
                    .setDefenderQuestionMarkInfos(mDefenderQuestionMarkInfos)
                    .setPkId(mPkContainerConfig.getPkId())
                    .build();

            mView.showReadyGoDialog(mUserPaperAnswerId);
        } else {
            config = new PkTitleBarConfig.Builder()
                    .setStartAnswerInfo(startAnswerInfo)
                    .setPkProgressType(mPkProgressType)
                    .setQuestionTotalCount(mTotalQuestionNumber)
                    .setPkId(mPkContainerConfig.getPkId())
                    .build();
        }

        mView.showPkTitleBarFragment(config);
    }

    /**
     * Turns the rival display into a name and icon for the title bar; a null display gives null.
     */
    private UserInfo getChallengeUserInfo(UcUserDisplay ucUserDisplay) {
        if (ucUserDisplay == null) {
            ExpLog.e(TAG + "#getChallengeUserInfo()", "ucUserDisplay is null.");
            return null;
        }

        String userName = PkUserUtils.getUserName(ucUserDisplay);
        String userIcon = ucUserDisplay.getIcon();

        return new UserInfo(userName, userIcon);
    }

    @Override
    public void unSubscribe() {
        // The null check guards the call; clear() cancels all pending requests and their
        // callbacks.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
