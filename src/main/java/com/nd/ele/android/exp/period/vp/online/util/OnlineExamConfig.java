/*
 * Assembles the settings builder for the answering container of an online exam, starting from
 * either an exam detail or a result-and-mark object. Both public entry points derive the same
 * values: the save interval with a fallback, whether scores show, whether the answer sheet shows
 * sub-questions, and whether questions can be collected. They pass these by position to one
 * private build method, which adds the fixed container settings. When an online exam is present,
 * each entry point also records the user's exam session id in the attachment-upload store
 * asynchronously.
 */
package com.nd.ele.android.exp.period.vp.online.util;

import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.data.manager.ExpAttachmentUploadSessionInfoDbManager;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：业务层传递的参数类
 */
public class OnlineExamConfig {

    /**
     * Fallback for the answer auto-save interval, used whenever the session reports an interval of
     * zero or less.
     */
    private static final int DEFAULT_SAVE_ANSWER_INTERVAL = 60;

    /**
     * Same as the three-argument version with the AI tip off, which also puts
     * is_skip_prepare_page=false in the result link.
     */
    public static StandardResponseContainerConfig.Builder getStandardResponseBuilder(UserExamSession session, OnlineExamDetail detail) {
        return getStandardResponseBuilder(session, detail, false);
    }

    /**
     * The session and detail are used without null checks, and so are the detail's periodic exam
     * session, that session's exam and the periodic exam, so all of them must be present.
     */
    public static StandardResponseContainerConfig.Builder getStandardResponseBuilder(UserExamSession session, OnlineExamDetail detail, boolean isOpenAiTip) {

        int saveAnswerIntervalTime = session.getControlledReportInterval();
        // For example, an interval of 0 or -5 becomes 60, while 30 stays 30.
        if (saveAnswerIntervalTime <= 0) {
            saveAnswerIntervalTime = DEFAULT_SAVE_ANSWER_INTERVAL;
        }
        boolean isSingle = detail.isSingleResponse();
        PeriodicExamSession sessionEntity = detail.getPeriodicExamSession();
        //在线测试不显示成绩页是否发现题解
        boolean isFindAnswer =
                AIManager.getInstance().isAiTipEnabled() && isOpenAiTip;
        // Scores show only if the detail allows them and either the result page isn't static or
        // the AI tip is both enabled globally and requested; a static page with isOpenAiTip false
        // hides scores even when the detail allows them.
        boolean showScore = detail.showScore() && (!session.isStaticResultPage() || isFindAnswer);
        OnlineExam onlineExam = detail.getOnlineExam();
        boolean isCollectQuestion = false;
        // Without an online exam, question collection stays off, no attachment session is
        // recorded, and a null online exam id is passed on.
        if (onlineExam != null) {
            AnswerConfig answerConfig = onlineExam.getAnswerConfig();
            if (answerConfig != null) {
                isCollectQuestion = answerConfig.isCollectQuestion();
            }
            //保存用户Session下的附件信息
            saveAttachmentSessionInfo(onlineExam.getId(), sessionEntity, session.getUserExamSessionId());
        }
        // Sub-question display turns on only when the answer sheet mode equals SHOW_SUB_QUESTION
        // exactly; a missing strategy leaves it off.
        ExamPaperStrategy strategy = sessionEntity.getExam().getExamPaperStrategy();
        boolean showSubQuestion = false;
        if (strategy != null) {
            showSubQuestion = "SHOW_SUB_QUESTION".equals(strategy.getAnswerSheetMode());
        }

        // The AI tip flag is also passed as the skip-prepare-page argument, and local marking is
        // the inverse of the detail's online-exam-type flag.
        return build(isSingle,
                sessionEntity,
                session.getUserExamSessionId(),
                session.getUserPaperAnswerId(),
                session.getUserPaperMarkId(), showScore, detail.getPeriodicExam().getDescription()
                , detail.getExamName(), detail.getBusinessType(),
                ResultShowModeUtil.get(detail),
                isOpenAiTip,
                saveAnswerIntervalTime,
                showSubQuestion,
                isCollectQuestion,
                onlineExam != null ? onlineExam.getId() : null,
                !detail.isOnlineExamType());
    }

    /**
     * Variant built from a result-and-mark object. Unlike the detail variant, it checks only the
     * global AI tip switch for score visibility, always passes true for skipping the prepare page,
     * and reads the description from the session's exam.
     */
    public static StandardResponseContainerConfig.Builder getStandardResponseBuilder(UserExamSession session, PeriodicResultAndQuestionMark mark) {
        int saveAnswerIntervalTime = session.getControlledReportInterval();
        if (saveAnswerIntervalTime <= 0) {
            saveAnswerIntervalTime = DEFAULT_SAVE_ANSWER_INTERVAL;
        }
        boolean isFindAnswer = AIManager.getInstance().isAiTipEnabled();
        // A static result page still shows scores here whenever the global AI tip is enabled,
        // since there is no per-call opt-in.
        boolean showScore = mark.showScore() && (!session.isStaticResultPage() || isFindAnswer);
        boolean isSingle = mark.isSingleResponse();
        PeriodicExamSession sessionEntity = mark.getPeriodicExamSession();
        OnlineExam onlineExam = mark.getOnlineExam();
        boolean isCollectQuestion = false;
        if (onlineExam != null) {
            AnswerConfig answerConfig = onlineExam.getAnswerConfig();
            if (answerConfig != null) {
                isCollectQuestion = answerConfig.isCollectQuestion();
            }
            //保存用户Session下的附件信息
            saveAttachmentSessionInfo(onlineExam.getId(), sessionEntity, session.getUserExamSessionId());
        }
        ExamPaperStrategy strategy = sessionEntity.getExam().getExamPaperStrategy();
        boolean showSubQuestion = false;
        if (strategy != null) {
            showSubQuestion = "SHOW_SUB_QUESTION".equals(strategy.getAnswerSheetMode());
        }
        return build(
                isSingle,
                sessionEntity,
                session.getUserExamSessionId(),
                session.getUserPaperAnswerId(),
                session.getUserPaperMarkId(),
                showScore,
                mark.getPeriodicExamSession().getExam().getDescription(),
                mark.getExamName(), mark.getBusinessType(),
                ResultShowModeUtil.get(mark),
                true,
                saveAnswerIntervalTime,
                showSubQuestion,
                isCollectQuestion,
                onlineExam != null ? onlineExam.getId() : null,
                !mark.isOnlineExamType());
    }

    /**
     * Turns the derived values into a builder with fixed settings: online-exam mode, title timer,
     * answer dispatcher, marking allowed, delayed upload and a feedback float button. A
     * single-response paper gets problem type 3, a first SubmitConfig argument of 1 and paging
     * off; otherwise it gets 1, 0 and paging on.
     */
    private static StandardResponseContainerConfig.Builder build(boolean isSingle
            , PeriodicExamSession session
            , String userSessionId, String paperAnswerId, String paperMarkId, boolean isShowScore, String responseDesc
            , String examName, String businessType, int resultShowMode, boolean isSkipPreparePage, int saveAnswerIntervalTime,
                                                                 boolean showSubQuestion,
                                                                 boolean isCollectQuestion,
                                                                 String onlineExamId,
                                                                 boolean isLocalMark) {
        // The mark strategy comes from the session's exam and is handed to SubmitConfig along with
        // the single-response flag.
        MarkStrategy markStrategy = session != null ? session.getExam().getMarkStrategy() : null;
        int problemType;
        if (isSingle) {
            problemType = 3;
        } else {
            problemType = 1;
        }
        SubmitConfig submitConfig = new SubmitConfig(isSingle ? 1 : 0, markStrategy);

        // The values are added as query parameters exactly as they are; for example, shown scores
        // on a locally marked paper give show_score=true and is_local_mark=true.
        String resultUrl = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam_score_result?"
                + "show_score=" + isShowScore
                + "&is_skip_prepare_page=" + isSkipPreparePage
                + "&exam_name=" + examName
                + "&business_type=" + businessType
                + "&is_local_mark=" + isLocalMark
                ;
        // The answer-card dismissal value is read back from this button config so that the
        // container setting matches it.
        ExpFloatBtnConfig floatBtnConfig = new ExpFloatBtnConfig.Builder()
                .setShowFeedback(true)
                .build();

        // Returns the builder rather than a built config, so a caller can still set more fields
        // before calling build.
        StandardResponseContainerConfig.Builder builder = new StandardResponseContainerConfig
                .Builder()
                .setProblemType(problemType)
                .setIsOnlineExam(true)
                .setIsLocalMark(isLocalMark)
                .setUserPaperMarkId(paperMarkId)
                .setShowSubQuestion(showSubQuestion)
                .setSubmitConfig(submitConfig)
                .setSessionId(userSessionId)
                .setUserPaperAnswerId(paperAnswerId)
                .setPeriodicExamId(session.getId())
                .setTitleShowTimer(true)
                .setOpenAnswerDispatcher(true)
                .setResultCmp(resultUrl)
                .setResponseDescribe(responseDesc)
                .setExamName(examName)
                .setIsMarkCando(true)
                .setFloatBtnConfig(floatBtnConfig)
                .setDismissAnswerCard(floatBtnConfig.isDismissAnswerCard())
                .setPagingEnable(!isSingle)
                .setResultShowMode(resultShowMode)
                .setIsDelayUpload(true)
                .setCollectQuestion(isCollectQuestion)
                .setOnlineExamId(onlineExamId)
                .setSaveAnswerIntervalTime(saveAnswerIntervalTime);
        return builder;
    }

    /**
     * 保存用户Session下的附件信息
     */
    private static void saveAttachmentSessionInfo(final String onlineExamId,
                                                  final PeriodicExamSession periodicExamSession,
                                                  final String sessionId) {
        // Looks up the stored record for the current user, online exam and periodic exam, and
        // updates it inside doOnNext. The save there is awaited synchronously with
        // toBlocking().first() before the item moves on to the subscriber.
        ExpAttachmentUploadSessionInfoDbManager.getAttachmentUploadSessionInfo(UcManagerUtil.getUserId(), onlineExamId, periodicExamSession.getId())
                .doOnNext(new Action1<AttachmentUploadSessionInfo>() {
                    @Override
                    public void call(AttachmentUploadSessionInfo attachmentUploadSessionInfo) {
                        // A null emission means nothing is stored yet, so a new record is created
                        // with the ids and the periodic session's start and end times.
                        if (attachmentUploadSessionInfo == null) {
                            attachmentUploadSessionInfo = new AttachmentUploadSessionInfo();
                            attachmentUploadSessionInfo.setUserId(UcManagerUtil.getUserId());
                            attachmentUploadSessionInfo.setOnlineExamId(onlineExamId);
                            attachmentUploadSessionInfo.setPeriodicExamId(periodicExamSession.getId());
                            attachmentUploadSessionInfo.setStartTime(periodicExamSession.getStartTime());
                            attachmentUploadSessionInfo.setEndTime(periodicExamSession.getEndTime());
                        }
                        List<String> sessionIds = attachmentUploadSessionInfo.getSessionIds();
                        if (sessionIds == null) sessionIds = new ArrayList<>();
                        // Duplicate ids are skipped but the record is saved either way; for
                        // example, [a] plus a stays [a], and [a] plus b becomes [a, b].
                        if (!sessionIds.contains(sessionId)) {
                            sessionIds.add(sessionId);
                            attachmentUploadSessionInfo.setSessionIds(sessionIds);
                        }
                        //保存到数据库
                        ExpAttachmentUploadSessionInfoDbManager
                                .saveAttachmentUploadSessionInfo(attachmentUploadSessionInfo)
                                .toBlocking()
                                .first();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AttachmentUploadSessionInfo>() {
                    // Nothing happens on success, because the record has already been saved in
                    // doOnNext.
                    @Override
                    public void call(AttachmentUploadSessionInfo attachmentUploadSessionInfo) {
                        //存储成功
                    }
                }, new Action1<Throwable>() {
                    // Read or save failures are ignored here, and the builder is returned without
                    // waiting for this chain.
                    @Override
                    public void call(Throwable throwable) {
                        //存储失败
                    }
                });
    }
}
