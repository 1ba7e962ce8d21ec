/*
 * Drives the screen shown before a questionnaire is answered. On start it fetches the
 * questionnaire's access rules, and unless ActionRuleUtil acts on them, it loads the questionnaire
 * detail and hands it to the view. The detail is cached in mQuestionnaireDetail, which the
 * response flow, the result link, the button label and getExamId all read, so a successful
 * getQuestionnaireDetail must come before handleResponseClick. A response either creates a new
 * exam session or reuses the stored session id, then launches the standard response container and
 * relabels the button from the cached status. Every request subscribes on the io scheduler,
 * delivers on the ui scheduler and is tracked in one CompositeSubscription that unSubscribe
 * clears.
 */
package com.nd.ele.android.exp.questionnaire.vp.prepare;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.core.utils.ActionRuleUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireDetailVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.questionnaire.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class QuestionnairePreparePresenter implements QuestionnairePrepareContract.Presenter {
    public static final String TAG = QuestionnairePreparePresenter.class.getName();

    /**
     * Collects every request made by this presenter. unSubscribe uses clear, which cancels pending
     * requests but leaves the container usable, so a later start or refresh can still add to it.
     */
    private CompositeSubscription mSubscriptions;
    private final DataLayer mDataLayer;
    private final QuestionnairePrepareContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    /**
     * 问卷ID
     */
    private final String mQuestionnaireId;
    /**
     * 当前设置的问卷详情
     */
    private QuestionnaireDetailVo mQuestionnaireDetail;

    public QuestionnairePreparePresenter(final DataLayer dataLayer,
                                         QuestionnairePrepareContract.View view,
                                         final String questionnaireId,
                                         BaseSchedulerProvider schedulerProvider) {
        mDataLayer = dataLayer;
        mView = view;
        mQuestionnaireId = questionnaireId;
        mSchedulerProvider = schedulerProvider;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Only the detail callback turns this indicator off. If ActionRuleUtil handles the rules,
        // no detail is requested and the indicator stays on.
        mView.setLoadingIndicator(true);
        getActionRules();
    }

    private void getActionRules() {
        Subscription subscription = mDataLayer.getQuestionnaireGatewayService()
                .getActionRules(mQuestionnaireId, "questionnaire_access")
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ActionRules>() {
                    @Override
                    public void call(ActionRules actionRules) {
                        // A false result from handleAction is the only case in which the flow goes
                        // on to load the detail.
                        if (!ActionRuleUtil.handleAction(mView.getActivity(), actionRules)){
                            getQuestionnaireDetail();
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

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    public void getQuestionnaireDetail() {
        // The button is disabled for the length of the request, and neither callback below enables
        // it again.
        mView.setResponseBtnEnable(false);
        Subscription subscription = mDataLayer.getQuestionnaireGatewayService()
                .getQuestionnaireDetail(mQuestionnaireId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<QuestionnaireDetailVo>() {
                    @Override
                    public void call(QuestionnaireDetailVo questionnaireDetail) {
                        // A null detail is handled as a data error. The loading indicator stays up
                        // and the previously cached detail is kept.
                        if (questionnaireDetail == null) {
                            ExpLog.e(TAG, "questionnaireDetail is null!");
                            showGetDataErrorView();
                            return;
                        }
                        mView.setLoadingIndicator(false);
                        // This replaces the cached detail read by handleResponseClick, getExamId,
                        // the result link and setResponseStatue.
                        mQuestionnaireDetail = questionnaireDetail;
                        mView.refreshView(questionnaireDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorIndicator(throwable);
                    }
                });

        mSubscriptions.add(subscription);
    }

    private void showGetDataErrorView() {
        // The localized message is wrapped in ExpBizException so that it goes through the same
        // error indicator as network failures.
        mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_get_data_error)));
    }

    @Override
    public void clickResponseBtn() {
        // No detail state is checked here. The choice between a new and a continued response is
        // made in handleResponseClick.
        mView.startResponse(mQuestionnaireId);
    }

    @Override
    public void handleResponseClick() {
        // mQuestionnaireDetail must already be loaded. If the detail is neither normal nor
        // continue, the click does nothing.
        if (mQuestionnaireDetail.isNormal()) {
            normalResponse();
        } else if (mQuestionnaireDetail.isContinue()) {
            continueResponse();
        }
    }

    /**
     * 点击开始问卷
     */
    private void normalResponse() {
        // The response loading is switched off on every path of createSession: a null session, an
        // error, or after the launch in goStandardResponse.
        mView.showResponseLoading(true);
        createSession();
    }

    /**
     * 生成session
     */
    private void createSession() {
        // The session is created against the exam id from the cached detail. getExamId returns
        // null when the detail or its questionnaire is missing.
        Subscription subscription =
                mDataLayer.getExamService().createUserExamSession(getExamId())
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe(new Action1<UserExamSession>() {
                            @Override
                            public void call(UserExamSession item) {
                                // A null session is handled like a status error. The user gets a
                                // toast and the detail is reloaded so the button matches the
                                // current server state.
                                if (item == null) {
                                    mView.showResponseLoading(false);
                                    mView.showToast(AppContextUtil.getString(R.string.ele_exp_questionnaire_statue_error));
                                    refreshQuestionnaireDetail();
                                    return;
                                }
                                goStandardResponse(item.getUserExamSessionId());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable item) {
                                mView.showResponseLoading(false);
                                mView.showToast(item.getMessage());
                                // After a failed creation the detail is reloaded, because the
                                // questionnaire's status may have changed on the server.
                                refreshQuestionnaireDetail();
                            }
                        });
        mSubscriptions.add(subscription);
    }

    /**
     * 继续答题
     */
    private void continueResponse() {
        // A continued response needs the session id the server already holds. If it is missing or
        // empty, a toast is shown and nothing is launched.
        if (mQuestionnaireDetail == null ||
                mQuestionnaireDetail.getUserQuestionnaire() == null ||
                TextUtils.isEmpty(mQuestionnaireDetail.getUserQuestionnaire().getSessionId())) {
            mView.showToast(AppContextUtil.getString(R.string.ele_exp_questionnaire_statue_error));
            return;
        }
        goStandardResponse(mQuestionnaireDetail.getUserQuestionnaire().getSessionId());
    }

    private void refreshQuestionnaireDetail() {
        // setRefreshing is used here instead of the full loading indicator, which the detail
        // callback turns off again on success.
        mView.setRefreshing(true);
        getQuestionnaireDetail();
    }

    /**
     * 跳转到 standardPlayer 答题
     *
     * @param sessionId 当前考试session
     */
    private void goStandardResponse(String sessionId) {
        StandardResponseContainerConfig.Builder builder = getStandardResponseBuilder(sessionId);
        StandardResponseContainerConfig config = builder.build();
        // The launch comes before the button update, and setResponseStatue reads the cached detail
        // that was loaded before this response began. The new label therefore reflects the old
        // status until the next refresh.
        StandardResponseContainerActivity.launch(mView.getActivity(), config);
        mView.showResponseLoading(false);
        setResponseStatue(mQuestionnaireDetail);
    }

    /**
     * 获取 standardPlayer 对应的二次构造器
     *
     * @param sessionId 当前考试session
     * @return 二次构造器
     */
    private StandardResponseContainerConfig.Builder getStandardResponseBuilder(String sessionId) {
        // In the result link, only the questionnaire name is URI-encoded; the session and
        // questionnaire ids are inserted as they are. For example, the name "A & B" becomes
        // "A%20%26%20B", so its "&" cannot split the query.
        return new StandardResponseContainerConfig.Builder()
                .setSessionId(sessionId)
                .setTitleShowTimer(true)
                .setOpenAnswerDispatcher(true)
                .setResultCmp("cmp://com.nd.sdp.component.elearning-exam-player/questionnaire_result?" +
                        "session_id=" + sessionId + "&" +
                        "questionnaire_id=" + mQuestionnaireId + "&" +
                        "questionnaire_name=" + Uri.encode(mQuestionnaireDetail.getQuestionnaire().getName())
                )
                .setResponseDescribe(mQuestionnaireDetail.getQuestionnaire().getDescription())
                .setFloatBtnConfig(new ExpFloatBtnConfig.Builder().setDismissAnswerCard(true).build())
                .setDismissAnswerCard(false)
                .setProblemType(5)
                ;
    }

    /**
     * 设置问卷状态
     *
     * @param data 问卷数据
     */
    @Override
    public void setResponseStatue(QuestionnaireDetailVo data) {
        final Context activity = mView.getActivity();
        QuestionnaireVo questionnaire = data.getQuestionnaire();
        // A closed questionnaire overrides the user's own status and disables the button.
        if (questionnaire != null && questionnaire.isClose()) {
            // 不管个人状态，先判断是否已结束
            mView.setResponseBtnContent(activity.getString(R.string.ele_exp_questionnaire_finished), false);
        } else {
            // Only statuses 0 to 3 are handled. Any other value leaves the button content
            // unchanged.
            switch (data.getStatus()) {
                case 1:
                    // 未提交，继续答题
                    mView.setResponseBtnContent(activity.getString(R.string.ele_exp_questionnaire_continue), true);
                    break;
                case 0:
                    // 未开始
                    String contentTips = null;
                    String content = activity.getString(R.string.ele_exp_questionnaire_start_immediately);
                    if (!isUnlimitedChance(data)) {
                        // If the questionnaire is null, isUnlimitedChance returns false, so this
                        // branch runs and the tip shows a chance of 0.
                        int chance = questionnaire != null ? questionnaire.getChance() : 0;
                        contentTips = activity.getString(R.string.ele_exp_questionnaire_chance_total, chance);
                    }
                    mView.setResponseBtnContent(content, contentTips, true);
                    break;
                case 2:
                    // 已完成（可能存在剩余次数而导致的再次答题）
                    if (isUnlimitedChance(data)) {
                        mView.setResponseBtnContent(activity.getString(R.string.ele_exp_questionnaire_answer_again), true);
                    } else if (data.getRestTimes() > 0) {
                        contentTips = mView.getActivity().getString(R.string.ele_exp_questionnaire_chance_remain, data.getRestTimes());
                        mView.setResponseBtnContent(activity.getString(R.string.ele_exp_questionnaire_answer_again), contentTips, true);
                    } else {
                        mView.setResponseBtnContent(activity.getString(R.string.ele_exp_questionnaire_no_chance), false);
                    }
                    break;
                case 3:
                    // 已失效
                    mView.setResponseBtnContent(activity.getString(R.string.ele_exp_questionnaire_finished), false);
                    break;
            }
        }
    }

    /**
     * A chance of -1, or restTimes of at least 1000, counts as unlimited. For example, chance 3
     * with restTimes 1000 is unlimited, but chance 3 with restTimes 2 is not. A null detail or
     * questionnaire counts as limited.
     */
    private boolean isUnlimitedChance(QuestionnaireDetailVo data) {
        if (data == null) {
            return false;
        }
        QuestionnaireVo vo = data.getQuestionnaire();
        if (vo == null) {
            return false;
        }
        if (vo.getChance() == -1) {
            return true;
        }
        if (data.getRestTimes() >= 1000) {
            return true;
        }
        return false;
    }

    /**
     * Returns null whenever the detail has not been loaded or has no questionnaire.
     */
    public String getExamId() {
        if (mQuestionnaireDetail == null) {
            return null;
        }
        QuestionnaireVo vo = mQuestionnaireDetail.getQuestionnaire();
        if (vo == null) {
            return null;
        }
        return vo.getExamId();
    }
}
