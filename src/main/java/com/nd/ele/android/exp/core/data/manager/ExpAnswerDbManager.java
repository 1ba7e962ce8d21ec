/*
 * Moves per-session user answers between the local answer database and the in-memory
 * ProblemContext. saveAnswerToDb builds a UserAnswerBody from the answer at an index, raises its
 * version and writes it on the io scheduler. updateAnswerFromDb and updateAnswerMarkInfo read the
 * session's stored rows and write them back into the context as each list is emitted, then emit
 * true. Restoring branches on the quiz player type: QTI and UNKNOWN answers are rebuilt from
 * merged sub-answer JSON and attachments, IC answers from the first sub only. Results are
 * recomputed from the parsed answer map and the "isCando" flag stored on each Answer.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.utils.AttachmentUtil;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.UnknownQuizType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 简要描述：答案恢复相关Db管理类
 */
public class ExpAnswerDbManager {

    /**
     * Only rows whose isMark() is true are applied, so an unmarked row leaves the context's mark
     * as it was. The writes run in doOnNext, so nothing changes until the caller subscribes, and
     * each emitted list, even a null or empty one, maps to true.
     */
    public static Observable<Boolean> updateAnswerMarkInfo(final ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        return ExpDataLayerHelper.INSTANCE.getAnswerDbService().getUserMarkList(expCoreConfig.getSessionId())
                .doOnNext(new Action1<List<AnswerMarkInfo>>() {
                    @Override
                    public void call(List<AnswerMarkInfo> answerMarkInfos) {
                        if (answerMarkInfos == null || answerMarkInfos.isEmpty()) {
                            return;
                        }
                        for (AnswerMarkInfo answerMarkInfo : answerMarkInfos) {
                            if (answerMarkInfo.isMark()) {
                                int index = ExpPaperManager.findQuizIndexById(answerMarkInfo.getQuestionId());
                                Answer answer = problemContext.getUserAnswerIfNullCreate(index);
                                answer.setSaveLocal(false);
                                answer.setMark(answerMarkInfo.isMark());
                                problemContext.updateAnswerByIndex(index, answer);
                            }
                        }

                    }
                })
                .map(new Func1<List<AnswerMarkInfo>, Boolean>() {
                    @Override
                    public Boolean call(List<AnswerMarkInfo> answerMarkInfos) {
                        return true;
                    }
                });
    }

    /**
     * Writes the answer at index as an unsubmitted row for sessionId and the current user, with a
     * version one above the answer's own. updateAnswerFromDb only applies rows with a higher
     * version, so a row saved from version 3 carries 4 and wins over an in-memory answer still at
     * 3. The write runs on the io scheduler, and the empty subscriber callbacks drop both the
     * result and any error.
     */
    public static void saveAnswerToDb(ProblemContext problemContext, int index, String sessionId) {
        Answer answer = problemContext.getUserAnswerByIndex(index);
        QuizPlayerType quizPlayerType = ExpResourceManager.getQuizPlayerType(problemContext, index);
        //恢复答案实体
        UserAnswerBody answerBody = null;
        // QTI and UNKNOWN share the QTI restore path, matching the routing in updateUserAnswer.
        switch (quizPlayerType) {
            case QTI:
            case UNKNOWN:
                answerBody = ExpAnswerSubmitManager.restoreQtiAnswerBody(answer, index);
                break;
            case IC:
                answerBody = ExpAnswerSubmitManager.restoreInteractAnswerBody(answer, index);
                break;
        }

        answerBody.setSessionId(sessionId);
        answerBody.setUserId(UcManagerUtil.getUserId());
        answerBody.setVersion(answer.getVersion() + 1);
        answerBody.setSubmitted(false);

        ExpDataLayerHelper.INSTANCE.getAnswerDbService().saveUserAnswerBody(answerBody)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * rxjava 查询答案
     */
    public static Observable<Boolean> updateAnswerFromDb(final ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        // Reads every stored row for the session and applies each one whose version is greater
        // than that of the in-memory answer at the same question index. Rows with an equal or
        // lower version are skipped. getUserAnswerIfNullCreate ensures there is always an answer
        // to compare against.
        return ExpDataLayerHelper.INSTANCE.getAnswerDbService().getUserAnswerBodyList(expCoreConfig.getSessionId())
                .doOnNext(new Action1<List<UserAnswerBody>>() {
                    @Override
                    public void call(List<UserAnswerBody> userAnswerBodies) {
                        if (userAnswerBodies == null || userAnswerBodies.isEmpty()) {
                            return;
                        }
                        for (UserAnswerBody userAnswerBody : userAnswerBodies) {

                            int index = ExpPaperManager.findQuizIndexById(userAnswerBody.getQuestionId());
                            Answer da = problemContext.getUserAnswerIfNullCreate(index);
                            if (userAnswerBody.getVersion() > da.getVersion()) {
                                updateUserAnswer(problemContext, userAnswerBody);
                            }
                        }
                    }
                })
                .map(new Func1<List<UserAnswerBody>, Boolean>() {
                    @Override
                    public Boolean call(List<UserAnswerBody> userAnswerBodies) {
                        return true;
                    }
                });
    }

    /**
     * Resolves the row's question id to a quiz index and routes by player type: QTI and UNKNOWN go
     * to updateQtiUserAnswer and IC goes to updateParticleUserAnswer. Any other type, and a null
     * body, leave the context unchanged.
     */
    public static void updateUserAnswer(ProblemContext problemContext, UserAnswerBody answerBody) {
        if (answerBody == null) {
            return;
        }
        int index = ExpPaperManager.findQuizIndexById(answerBody.getQuestionId());
        QuizPlayerType playerType = ExpResourceManager.getQuizPlayerType(problemContext, index);
        switch (playerType) {
            case QTI:
            case UNKNOWN:
                updateQtiUserAnswer(problemContext, index, answerBody);
                break;
            case IC:
                updateParticleUserAnswer(problemContext, index, answerBody);
                break;
            default:
        }
    }

    /**
     * 更新粒子答案
     */
    private static void updateParticleUserAnswer(ProblemContext problemContext, int index, UserAnswerBody answerBody) {
        if (answerBody == null) {
            return;
        }

        // Only the first sub is read, because an IC answer is held as a single JSON object. A null
        // or empty sub list, or a null first sub, leaves the answer untouched.
        List<UserAnswerBody.Sub> subs = answerBody.getSubs();
        if(subs != null && !subs.isEmpty()){
            UserAnswerBody.Sub firstSub = subs.get(0);

            if (firstSub == null){
                return;
            }

            //保证粒子只有一个粒子!!
            String answerContent = firstSub.getAnswer();

            Map answerMap = null;
            try {
                // If parsing fails, the stack trace is printed and answerMap stays null, which is
                // then passed to formatParticleUserAnswerResult as is.
                answerMap = ObjectMapperUtils.getMapperInstance().readValue(answerContent, Map.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Quiz quiz = problemContext.getQuiz(index);
            Answer answer = problemContext.getUserAnswerIfNullCreate(index);

            // The flag must be stored before updateUserAnswerResult reads it back. That call then
            // sets the final result from the flag alone, after the parsed-map result set just
            // before it.
            updateUserAnswerIsCando(answer, answerBody);

            answer.setContent(answerContent);
            int result = ExpAnswerObtainManager.formatParticleUserAnswerResult(answerMap);
            answer.setResult(result);

            updateUserAnswerResult(answer);


            answer.syncUpdateDataChange();

            // For problem type 3, the quiz shows its result only when the restored answer reports
            // isDone(). For other types, showResult is left as it was.
            if (problemContext.getProblemType() == 3) {
                boolean isShowResult = false;
                if (answer != null && answer.isDone()) {
                    isShowResult = true;
                }
                if (quiz != null) {
                    quiz.setShowResult(isShowResult);
                }
            }

            problemContext.updateAnswerByIndex(index, answer);
        }

    }

    /**
     * 更新QTI用户答案
     */
    private static void updateQtiUserAnswer(ProblemContext problemContext, int index, UserAnswerBody answerBody) {
        if (answerBody == null) {
            return;
        }
        // The content becomes the sub-answers merged into one JSON object. It is null when the
        // body has no subs.
        Answer answer = problemContext.getUserAnswerIfNullCreate(index);
        String answerDesJson = restoreUserAnswerJson(answerBody.getSubs());
        answer.setContent(answerDesJson);

        List<UserAnswerBody.Attachment> attachments = answerBody.getAttachments();
        // When isAnalyseType holds for this index, attachments from each sub are appended to the
        // body-level list so the answer carries all of them together. Otherwise only body-level
        // attachments are kept.
        if (problemContext.isAnalyseType(index)) {
            if (attachments == null) {
                attachments = new ArrayList<>();
            }
            List<UserAnswerBody.Sub> subs = answerBody.getSubs();
            if(subs != null && !subs.isEmpty()){
                for(UserAnswerBody.Sub sub : subs){
                    if(sub.getAttachments() != null){
                        attachments.addAll(sub.getAttachments());
                    }
                }
            }
        }
        // coverAttachments returns null for a null or empty list, so "attachments" is then stored
        // as null.
        ArrayList<UserAnswerAttachment> userAnswerAttachments = coverAttachments(attachments);
        answer.putSerialExpand("attachments", userAnswerAttachments);

        Map answerMap = null;
        // An empty or null merged JSON skips parsing and leaves answerMap null.
        // updateQtiUserAnswerResult then gives result 0 unless attachments exist.
        if (!TextUtils.isEmpty(answerDesJson)) {
            try {
                answerMap = ObjectMapperUtils.getMapperInstance().readValue(answerDesJson, Map.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The flag is stored before scoring because updateQtiUserAnswerResult reads it through
        // isCando().
        updateUserAnswerIsCando(answer, answerBody);

        updateQtiUserAnswerResult(problemContext, answer, answerMap, index);

        answer.setCostSecond(answerBody.getCostSeconds());

        answer.syncUpdateDataChange();

        Quiz quiz = problemContext.getQuiz(index);
        if (problemContext.getProblemType() == 3) {
            boolean isShowResult = false;
            if (answer != null && answer.isDone()) {
                isShowResult = true;
            }
            if (quiz != null) {
                quiz.setShowResult(isShowResult);
            }
        }

        problemContext.updateAnswerByIndex(index, answer);
    }

    /**
     * 将各小题答案合并为一个json对象
     */
    public static String restoreUserAnswerJson(List<UserAnswerBody.Sub> subs) {
        // Each sub answer is taken to be a JSON object. Its outer braces are cut off and the inner
        // members are joined with commas inside one new pair. For example, {"a":1} and {"b":2}
        // give {"a":1,"b":2}. Null subs and null answers are skipped, a comma is added only once
        // something follows the opening brace, and a null or empty list gives null.
        if (subs != null && !subs.isEmpty()) {
            StringBuilder sbAnswer = new StringBuilder();
            sbAnswer.append("{");
            UserAnswerBody.Sub sub;
            for (int i = 0; i < subs.size(); i++) {
                sub = subs.get(i);
                if (sub == null) {
                    continue;
                }
                String subAnswer = sub.getAnswer();

                if (subAnswer == null) {
                    continue;
                }
                if (sbAnswer.length() > 1) {
                    sbAnswer.append(",");
                }
                //第一个字符和最后一个字符是{}
                sbAnswer.append(subAnswer.substring(1, subAnswer.length() - 1));
            }
            sbAnswer.append("}");
            return sbAnswer.toString();
        }
        return null;
    }

    /**
     * 更新QTI用户答案结果
     */
    public static void updateQtiUserAnswerResult(ProblemContext problemContext, Answer answer, Map answerMap, int quizIndex) {
        if (answer == null) {
            return;
        }
        // correct and submit count sub-answers across the parsed map's entries. oldResult stays 0
        // when the map is null or empty.
        int correct = 0;
        int submit = 0;
        int oldResult = 0;

        if (answerMap != null && !answerMap.isEmpty()) {
            Object childAnswerMapObj;
            Map childAnswerMap;
            // index advances only for entries whose value is a Map. It follows the map's iteration
            // order and selects the matching sub-answer and sub-question.
            int index = 0;
            for (Object key : answerMap.keySet()) {
                childAnswerMapObj = answerMap.get(key);
                if (childAnswerMapObj == null || !(childAnswerMapObj instanceof Map)) {
                    continue;
                }


                Answer subAnswer = answer.getSubAnswer(index);

                // A missing sub-answer is filled with a new UnknownQuizType answer and added at
                // index, so setResult below always has a target.
                if (subAnswer == null) {
                    Quiz quiz = problemContext.getQuiz(quizIndex);
                    if (quiz != null && quiz.getSubQuestion(index) != null){
                        subAnswer = new Answer(new UnknownQuizType());
                    }
                    if (subAnswer == null) {
                        subAnswer = new Answer(new UnknownQuizType());
                    }
                    answer.addSubAnswer(index, subAnswer);
                }

                childAnswerMap = (Map) childAnswerMapObj;
                Object obj = childAnswerMap.get("state");
                int subAnswerState = 0;

                // A state of "PASSED" counts as both submitted and correct, giving sub state 1.
                if (obj != null && obj instanceof String && "PASSED".equals(obj)) {
                    submit++;
                    correct++;
                    subAnswerState = 1;
                } else {//错误情况
                    // Otherwise, the first value entry that is neither null nor blank text counts
                    // as submitted with state 16, and the scan stops there. A missing or all-blank
                    // value list leaves state 0.
                    obj = childAnswerMap.get("value");
                    if (obj != null && obj instanceof ArrayList) {
                        ArrayList valueArrayList = (ArrayList) obj;
                        for (Object icValue : valueArrayList) {
                            if (icValue == null) {
                                continue;
                            }

                            if (icValue instanceof String && TextUtils.isEmpty(((String) icValue).trim())) {
                                continue;
                            } else {
                                //首次提交
                                submit++;
                                subAnswerState = 16;
                                //如果是分析模式、是否是主观题
                                if (problemContext.getProblemType() == 3) {
                                    Quiz quiz = problemContext.getQuiz(quizIndex);
                                    QuestionTypeInfo questionTypeInfo = quiz == null ? null : (QuestionTypeInfo) quiz.getSubQuestion(index).getSerialExpand("EXPAND_QT_INFO");
                                    subAnswerState = formatQtiAnalyseAnswerResult(questionTypeInfo, subAnswerState);
                                    if (subAnswerState == 1) {
                                        correct++;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }//后是否可做

                Quiz quiz = problemContext.getQuiz(quizIndex);
                if (quiz != null) {
                    quiz.getSubQuestion(index);
                }

                // When the quiz supports can-do marking and the flag is set, the flag overrides
                // the sub state. An unsubmitted sub is counted as submitted. true forces 1, adding
                // to correct if it was not already 1. false forces 2, taking back a correct count
                // if it was 1. The flag comes from the parent answer, so it applies the same way
                // to every sub.
                if(ExpBizUtil.supportCandoMark(quiz)){
                    Boolean isCando = isCando(answer);
                    if(isCando != null){
                        if(subAnswerState == 0){
                            submit++;//提交++
                        }

                        if(isCando){
                            if(subAnswerState != 1){
                                subAnswerState = 1;//正确++
                                correct++;
                            }
                        }else{
                            if(subAnswerState == 1){
                                correct--;
                            }
                            subAnswerState = 2;
                        }
                    }
                }

                subAnswer.setResult(subAnswerState);
                index++;
            }

            // The overall result compares the counts with the number of map entries, including
            // non-Map entries skipped above. All correct gives 1, none submitted gives 0, all
            // submitted gives 16, and otherwise 17. For example, with 3 entries, 1 correct and 2
            // submitted gives 17, while 3 submitted with 1 correct gives 16.
            if (correct == answerMap.size()) {
                oldResult = 1;
            } else if (submit <= 0) {
                oldResult = 0;
            } else if (submit == answerMap.size()) {
                oldResult = 16;
            } else {
                oldResult = 17;
            }

            //如果是分析模式、是否是主观题
            if (problemContext.getProblemType() == 3) {
                int newResult = oldResult;
                Quiz quiz = problemContext.getQuiz(quizIndex);
                QuestionTypeInfo questionTypeInfo = quiz == null ? null : (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
                oldResult = formatQtiAnalyseAnswerResult(questionTypeInfo, newResult);
            }

        }

        List<UserAnswerAttachment> userAnswerAttachments = ExpAnswerObtainManager.getUserAnswerAttachmentList(answer);
        //是否提供附件
        if (userAnswerAttachments != null && !userAnswerAttachments.isEmpty()) {
            answer.setResult(16);
        } else {
            answer.setResult(oldResult);
        }
    }

    /**
     * 分析模式下按题型转换已提交的结果：主观题为正确，客观题为错误
     */
    private static int formatQtiAnalyseAnswerResult(QuestionTypeInfo questionTypeInfo, int oldResult) {

        // Only the value 16 is changed, and a null type info returns the input as is. For example,
        // 16 with isObjective() false gives 1, and with true gives 2.
        if (questionTypeInfo == null) {
            return oldResult;
        }
        if (oldResult == 16) {
            if (!questionTypeInfo.isObjective()) {
                oldResult = 1;
            } else {
                oldResult = 2;
            }
        }
        return oldResult;
    }

    /**
     * Sets the result from the stored flag alone: true gives 1, false gives 2, and an absent flag
     * gives 16. The initial 1 is always replaced.
     */
    public static void updateUserAnswerResult(Answer answer) {
        Boolean isCando = isCando(answer);
        int newResult = 1;
        if (isCando != null) {
            newResult = isCando ? 1 : 2;
        } else {
            newResult = 16;
        }
        answer.setResult(newResult);
    }

    /**
     * Reads the "isCando" expand value. A null answer, a missing value or any non-Boolean yields
     * null, so callers can tell "unset" apart from false.
     */
    public static Boolean isCando(Answer answer) {
        if (answer == null) {
            return null;
        }
        Serializable isCando = answer.getSerialExpand("isCando");
        if (isCando instanceof Boolean) {
            return (Boolean) isCando;
        }
        return null;
    }

    /**
     * Copies the first sub's isMarkCando() onto the answer as "isCando". It stores null when there
     * are no subs, which also clears a flag left from earlier state.
     */
    private static void updateUserAnswerIsCando(Answer answer, UserAnswerBody answerBody) {
        Boolean isCando = null;
        List<UserAnswerBody.Sub> subs = answerBody.getSubs();
        if(subs != null && !subs.isEmpty()){
            UserAnswerBody.Sub firstSub = subs.get(0);
            isCando = firstSub.isMarkCando();
        }
        answer.putSerialExpand("isCando", isCando);
    }

    /**
     * Converts each body attachment to a UserAnswerAttachment, mapping its status through
     * AttachmentUtil together with the attachment id. A null or empty list gives null rather than
     * an empty list.
     */
    private static ArrayList<UserAnswerAttachment> coverAttachments(final List<UserAnswerBody.Attachment> attachments) {
        if (attachments == null || attachments.isEmpty()) {
            return null;
        }

        ArrayList<UserAnswerAttachment> userAnswerAttachments = new ArrayList<>(attachments.size());
        for (UserAnswerBody.Attachment attachment : attachments) {
            userAnswerAttachments.add(new UserAnswerAttachment(
                    attachment.getId(),
                    attachment.getUrl(),
                    attachment.getType(),
                    attachment.getName(),
                    AttachmentUtil.attachmentStatus2TaskInfoStatus(attachment.getStatus(), attachment.getId()),
                    attachment.getPercent(),
                    attachment.getVerifyCode()
            ));
        }
        return userAnswerAttachments;
    }


}
