/*
 * Drives the result screen of a periodic exam. start loads the session result, the paper and the
 * first page of question marks, then fills the view with the exam details, a paged answer card, an
 * optional share button and an optional retake button. Later answer-card pages are fetched on
 * demand by onLoadingMore, each through a filtered mark search limited to one page of question
 * ids. Retaking creates a new exam session, opens the standard response screen and closes this
 * one, or reloads the result on failure. All requests run on the io scheduler, deliver on the ui
 * scheduler and are collected so unSubscribe can cancel them.
 */
package com.nd.ele.android.exp.period.vp.period.result;

import android.content.Context;
import android.net.Uri;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.ExamPlayerDependencyUtil;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class PeriodResultPresenter implements PeriodResultContract.Presenter {
    public static final String TAG = "PeriodResultPresenter";
    /**
     * Number of answer-card entries per page; it sizes the initial request, each mark search and
     * the index window in generalAnswerCardInfos.
     */
    public static final int PAGE_SIZE = 30;

    private final DataLayer mDataLayer;
    private final PeriodResultContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    /**
     * Holds every running request so unSubscribe can cancel them together.
     */
    private CompositeSubscription mSubscriptions;
    private final PeriodResultConfig mResultConfig;

    /**
     * Index of the next page to load. It is set to 1 after the first load and raised only when a
     * page arrives with items, so a failed page is requested again on the next onLoadingMore.
     */
    private int mPageNo;
    /**
     * Count of non-null question ids across all parts, set by initPaperPartsQuestionIds; it bounds
     * paging.
     */
    private int mTotalCount;
    private List<Paper.Part> mPaperParts;
    /**
     * Latest loaded result, null until the first successful load; the exam name, id, pass model
     * and retake rules are all read from it.
     */
    private PeriodicResultAndQuestionMark mResultAndQuestionMark;
    /**
     * Question ids in paper order, skipping parts without questions and null ids exactly as
     * generalAnswerCardInfos does, so position i here matches answer-card index i.
     */
    private List<String> mPaperQuestionIds;

    PeriodResultPresenter(DataLayer dataLayer, PeriodResultContract.View view,
                          BaseSchedulerProvider schedulerProvider, PeriodResultConfig resultConfig) {
        mDataLayer = dataLayer;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mResultConfig = resultConfig;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        ExpLog.iLocal(TAG, "action=start");
        // Shows the full loading indicator. getResultAndQuestionMark hides it only on success,
        // while its error paths hand over to showErrorIndicator.
        mView.setLoadingIndicator(true);
        getResultAndQuestionMark();
    }

    @Override
    public void unSubscribe() {
        // clear cancels pending requests but leaves the composite usable, so later requests can
        // still be added to it.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    public int getPassModel() {
        // Falls back to 0 while no result is loaded or when the session or exam is missing.
        if (mResultAndQuestionMark == null) {
            return 0;
        }

        PeriodicExamSession session = mResultAndQuestionMark.getPeriodicExamSession();
        if (session == null) {
            return 0;
        }

        PeriodicExamSession.Exam exam = session.getExam();
        if (exam == null) {
            return 0;
        }

        return exam.getPassModel();
    }

    @Override
    public void onLoadingMore(int pageNo) {
        // Example: 45 questions and mPageNo 1 gives 30 < 45, so page 1 is fetched; once mPageNo is
        // 2, 60 >= 45 and only the indicator is hidden.
        if (mPageNo * PAGE_SIZE < mTotalCount) {
            getUserQuestionMarks(mPageNo);
        } else {
            mView.setLoadingMoreIndicator(false);
        }
    }

    @Override
    public void clickResponse() {
        // createSession either opens the response screen or shows a toast and reloads the result.
        mView.showResponseLoading(true);
        createSession();
    }

    /**
     * Shows the bottom bar with a retake button when isShowResponseBtn allows it, otherwise hides
     * the bar.
     */
    public void setResponseBtn(PeriodicResultAndQuestionMark resultAndQuestionMark) {

        if (isShowResponseBtn(resultAndQuestionMark)) {
            mView.setBottomBarVisibility(true);

            PeriodicExamSession.Exam exam = resultAndQuestionMark.getPeriodicExamSession().getExam();
            int totalSessionNumber = resultAndQuestionMark.getTotalSessionNumber();
            int chance = exam.getChance();

            // The label is always the test-again text; only the chance line varies.
            String buttonName = mView.getActivity().getString(R.string.ele_exp_ped_test_again);
            String chanceText = null;
            // A chance of -1 shows no remaining count; otherwise the remainder is chance minus
            // sessions used, e.g. chance 3 with 1 session shows 2.
            if (chance != -1) {
                chanceText = mView.getActivity().getString(R.string.ele_exp_ped_chance_remain,
                        chance - totalSessionNumber);
            }
            mView.setResponseBtnContent(buttonName, chanceText, true);
        } else {
            mView.setBottomBarVisibility(false);
        }
    }

    @Override
    public void clickShareBtn(Context context) {
        // Needs a loaded result: the share button is only made visible by handleShareSetting,
        // which runs after mResultAndQuestionMark is set.
        MapScriptable data = new MapScriptable();
        data.put("shareTitle", context.getString(R.string.ele_exp_ped_exam_share_info, getExamName()));
        data.put("shareImgURL", "");
        ShareLink shareLink = mResultAndQuestionMark.getShareLink();
        // Jump links are added only when the result carries a share link.
        if (shareLink != null) {
            data.put("shareJumpWebURL", shareLink.getWebLink());
            data.put("shareJumpCmpURL", shareLink.getCmpLink());
        }
        //需要传入Activity或Context
        AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", data);
    }

    @Override
    public String getExamName() {
        // Returns null while nothing is loaded or when the session or exam is missing; the share
        // title is formatted with this value.
        if (mResultAndQuestionMark == null) {
            return null;
        }
        PeriodicExamSession session = mResultAndQuestionMark.getPeriodicExamSession();
        if (session == null) {
            return null;
        }
        PeriodicExamSession.Exam exam = session.getExam();
        String examName = null;
        if (exam != null) {
            examName = exam.getName();
        }
        return examName;
    }

    private void getResultAndQuestionMark() {
        // Requests the result together with the first PAGE_SIZE question marks for the configured
        // session and answer time.
        Subscription subscription = mDataLayer.getPeriodGatewayService()
                .getResultAndQuestionMark(mResultConfig.getSessionId(), mResultConfig.getUserLatestAnswerTime(),
                        PAGE_SIZE)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PeriodicResultAndQuestionMark>() {
                    @Override
                    public void call(PeriodicResultAndQuestionMark result) {

                        if (result == null) {
                            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string
                                    .ele_exp_data_get_data_error)));
                            return;
                        }

                        UserExamSession userExamSession = result.getUserExamSession();

                        //status=0 时没有结果显示
                        if (userExamSession == null || userExamSession.getStatus() == 0) {
                            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string
                                    .ele_exp_ped_answering_no_result)));
                            return;
                        }

                        // Only a usable result clears the loading indicator; the error cases above
                        // leave the view to showErrorIndicator.
                        mView.setLoadingIndicator(false);

                        // Stored before handleShareSetting and setResponseBtn run, since both read
                        // from it, as do clickShareBtn and the retake flow later.
                        mResultAndQuestionMark = result;
                        handleShareSetting(result.getModuleSettings());
                        mView.refreshView(result);

                        // Without a paper, mPaperParts keeps its previous value (null on first
                        // load) and the answer card list comes back null.
                        if (result.getPaper() != null) {
                            mPaperParts = result.getPaper().getParts();
                        }
                        //paperQuestionIds用于匹配分页结果
                        initPaperPartsQuestionIds(mPaperParts);
                        // A reload starts paging over: page 0 is built from the marks in this
                        // response and the counter then moves on to 1.
                        mPageNo = 0;
                        List<ResultAnswerCardInfo> answerCardInfoList = generalAnswerCardInfos(mPageNo, mPaperParts,
                                result.getUserQuestionMarks());
                        mView.addResultAnswerCardInfos(answerCardInfoList);
                        mPageNo++;
                        setResponseBtn(mResultAndQuestionMark);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void createSession() {
        // Creates a fresh session for the same exam. A null session or an error shows a toast and
        // reloads the result.
        Subscription subscription = mDataLayer.getExamService().createUserExamSession(getExamId())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        if (userExamSession == null) {
                            mView.showToast(AppContextUtil.getString(R.string.ele_exp_ped_statue_error));
                            refreshResultAndQuestionMark();
                        } else {
                            goStandardResponse(userExamSession);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mView.showToast(e.getMessage());
                        refreshResultAndQuestionMark();
                    }
                });
        mSubscriptions.add(subscription);
    }

    private String getExamId() {
        if (mResultAndQuestionMark == null) {
            return null;
        }
        PeriodicExamSession session = mResultAndQuestionMark.getPeriodicExamSession();
        if (session == null) {
            return null;
        }
        PeriodicExamSession.Exam exam = session.getExam();
        if (exam == null) {
            return null;
        }
        return exam.getId();
    }

    private void refreshResultAndQuestionMark() {
        // Uses the refreshing indicator instead of the full loading one, then repeats the initial
        // load.
        mView.setRefreshing(true);
        getResultAndQuestionMark();
    }

    private void goStandardResponse(UserExamSession userExamSession) {
        // Needs a loaded result with a session and exam, which isShowResponseBtn requires before
        // the retake button is shown.
        StandardResponseContainerConfig containerConfig = new StandardResponseContainerConfig
                .Builder()
                .setSessionId(userExamSession.getUserExamSessionId())
                .setTitleShowTimer(true)
                .setOpenAnswerDispatcher(true)
                .setResultCmp("cmp://com.nd.sdp.component.elearning-exam-player/exam_score_result")
                .setResponseDescribe(mResultAndQuestionMark.getPeriodicExamSession().getExam().getDescription())
                .build();
        StandardResponseContainerActivity.launch(mView.getActivity(), containerConfig);
        mView.showResponseLoading(false);
        setResponseBtn(mResultAndQuestionMark);

        // Posts a refresh event for the prepare fragment, then closes this result screen.
        EventBus.postEventSticky("ele.exp.ped.refresh_prepare_fragment");
        mView.finishActivity();
    }

    /**
     * True only when the config allows restarting, the exam exists and either the chance is -1
     * or fewer sessions were used than the chance allows. For example, chance 2 with 2 sessions
     * hides the button.
     * resultAndQuestionMark must not be null.
     */
    private boolean isShowResponseBtn(PeriodicResultAndQuestionMark resultAndQuestionMark) {
        PeriodicExamSession session = resultAndQuestionMark.getPeriodicExamSession();
        if (session == null) {
            return false;
        }
        PeriodicExamSession.Exam exam = session.getExam();
        return mResultConfig.isShowRestartBtn() &&
                exam != null &&
                (exam.getChance() == -1 ||
                        exam.getChance() - resultAndQuestionMark.getTotalSessionNumber() > 0);
    }

    private void handleShareSetting(List<NewModuleSetting> moduleSettings) {
        // 64: share module setting type
        if (isTypeStatusOpen(moduleSettings, 64) && ExamPlayerDependencyUtil
                .hasEleShareDependency()) {
            mView.showShareBtn();
        }
    }

    /**
     * The first setting whose type matches decides; a null list or no match counts as closed.
     */
    private boolean isTypeStatusOpen(List<NewModuleSetting> moduleSettings, int setting) {
        if (moduleSettings != null) {
            for (NewModuleSetting moduleSetting : moduleSettings) {
                if (moduleSetting.getType() == setting) {
                    return moduleSetting.isStatusOpen();
                }
            }
        }
        return false;
    }

    /**
     * Builds the answer card for one page. It walks all parts in order with a running index over
     * non-null question ids and keeps only indexes in [pageNo*30, (pageNo+1)*30). Parts with no
     * question in that window are left out. Example: with parts of 20 and 25 questions, page 1
     * gives only the second part, with its questions 10 to 24 as 15 entries. Returns null when
     * there is no paper.
     */
    private List<ResultAnswerCardInfo> generalAnswerCardInfos(int pageNo, List<Paper.Part> papers,
                                                              List<UserQuestionMark> userQuestionMarks) {
        if (papers == null) {
            return null;
        }
        int pageIndex = 0;
        List<ResultAnswerCardInfo> answerCardInfoList = new ArrayList<>();
        for (Paper.Part part : papers) {
            //获取每一部分中的题目，用于生成结果答题卡
            List<PaperQuestion> paperQuestions = part.getPaperQuestions();
            if (paperQuestions == null) {
                continue;
            }
            List<ResultAnswerCardInfo.Sub> subs = new ArrayList<>();
            for (PaperQuestion paperQuestion : paperQuestions) {
                if (paperQuestion.getId() == null) {
                    continue;
                }

                if (pageIndex >= pageNo * PAGE_SIZE && pageIndex < (pageNo + 1) * PAGE_SIZE) {

                    int status = findStatus(userQuestionMarks, paperQuestion.getId());
                    subs.add(new ResultAnswerCardInfo.Sub(status));
                }
                // Counts every question with an id, inside the window or not, so indexes stay
                // aligned with mPaperQuestionIds.
                pageIndex++;
            }

            if (!subs.isEmpty()) {
                ResultAnswerCardInfo answerCardInfo = new ResultAnswerCardInfo(part.getTitle(), subs);
                answerCardInfoList.add(answerCardInfo);
            }
        }
        return answerCardInfoList;
    }

    /**
     * Builds the parenthesised, comma-separated id list for one page. For example, 45 ids and page
     * 1 give ids 30 to 44 inside one pair of brackets. Returns null when the page starts past the
     * last id or no ids are known.
     */
    private String getPageQuestionId(int pageNo) {
        int startIndex = pageNo * PAGE_SIZE;
        if (mPaperQuestionIds != null && mPaperQuestionIds.size() > startIndex) {
            int endIndex;
            if (mPaperQuestionIds.size() < startIndex + PAGE_SIZE) {
                endIndex = mPaperQuestionIds.size();
            } else {
                endIndex = (pageNo + 1) * PAGE_SIZE;
            }
            StringBuilder questionId = new StringBuilder();
            questionId.append("(");
            for (int i = startIndex; i < endIndex; i++) {
                if (i > startIndex && i < endIndex) {
                    questionId.append(",");
                }
                questionId.append(mPaperQuestionIds.get(i));
            }
            questionId.append(")");

            return questionId.toString();
        }

        return null;
    }

    private void initPaperPartsQuestionIds(List<Paper.Part> papers) {
        if (papers == null) {
            return;
        }
        //初始化question_id in
        mPaperQuestionIds = new ArrayList<>();
        for (Paper.Part part : papers) {
            List<PaperQuestion> paperQuestions = part.getPaperQuestions();
            if (paperQuestions == null) {
                continue;
            }

            for (PaperQuestion paperQuestion : paperQuestions) {
                if (paperQuestion.getId() == null) {
                    continue;
                }
                mPaperQuestionIds.add(paperQuestion.getId());
            }
        }
        // mTotalCount is only updated when a paper exists; a null papers argument keeps the
        // earlier ids and count.
        mTotalCount = mPaperQuestionIds.size();
    }

    private int findStatus(List<UserQuestionMark> userQuestionMarks, String questionId) {
        // The status is 0 when no mark matches or no marks were returned; if several marks share
        // the id, the last one wins.
        int result = 0;
        if (userQuestionMarks == null) {
            return result;
        }

        for (UserQuestionMark userQuestionMark : userQuestionMarks) {
            if (questionId.equals(userQuestionMark.getQuestionId())) {
                result = userQuestionMark.getStatus();
            }
        }
        return result;
    }

    private void getUserQuestionMarks(final int pageNo) {
        mView.setLoadingMoreIndicator(true);
        // Filters marks to this session, this page's question ids and the current user, then
        // URI-encodes the whole expression. The id list already limits the result to one page, so
        // the search always starts at offset 0.
        String filter = "session_id eq " + mResultConfig.getSessionId();
        filter += " and question_id in " + getPageQuestionId(pageNo);
        String userId = UcManagerUtil.getUserId();
        filter += " and user_id eq " + userId;
        filter = Uri.encode(filter);

        Subscription subscription = mDataLayer.getMarkService().getUserQuestionMarkSearch(filter, 0, PAGE_SIZE)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PagerContainer<UserQuestionMark>>() {
                    @Override
                    public void call(PagerContainer<UserQuestionMark> pagerContainer) {
                        // Hidden before the null checks so an empty response still ends the
                        // loading-more state; in that case mPageNo is not advanced.
                        mView.setLoadingMoreIndicator(false);
                        if (pagerContainer == null) {
                            return;
                        }

                        List<UserQuestionMark> userQuestionMarks = pagerContainer.getItems();
                        if (userQuestionMarks == null) {
                            return;
                        }
                        List<ResultAnswerCardInfo> answerCardInfoList = generalAnswerCardInfos(pageNo, mPaperParts,
                                userQuestionMarks);
                        mView.addResultAnswerCardInfos(answerCardInfoList);
                        mPageNo++;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure mPageNo is unchanged, so the same page is tried again on the
                        // next load-more.
                        mView.setLoadingMoreIndicator(false);
                        mView.showToast(throwable.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }
}
