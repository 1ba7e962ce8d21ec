/*
 * Builds request bodies from the locally held answers of a paper, sends them to the answer service
 * and marks the returned questions as submitted. submitAnswerInPosition and submitAnswerInAll
 * gather bodies for one position or for every stored answer, choosing a QTI-shaped or interactive
 * body from each question's player type, and both pass them to submitAnswer. Building a body calls
 * syncGetContentAndSetSubmittingState on the Answer, so answers enter the submitting state before
 * any network call. submitAnswer's callbacks set submit success on each returned question and call
 * finishSubmit on the answer controller. restoreUserAnswerJson merges per-sub answer JSON back
 * into one object.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.utils.MacUtils;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.ele.android.exp.core.data.state.ExpStateController;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.utils.AttachmentUtil;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ExpAnswerSubmitManager {
    /**
     * Log tag for the local submit-success trace written in submitAnswer; its text differs from
     * the class name.
     */
    public static final String TAG = "ExpSubmitAnswerManager";

    /**
     * Submits one question's answer. It emits null when nothing needs submitting, when no paper
     * answer id is cached, or when the server list is empty; otherwise it emits the first returned
     * info.
     */
    public static Observable<UserAnswerInfo> submitAnswerInPosition(final ProblemContext problemContext, final ExpCoreConfig coreConfig, final int position) {

        List<UserAnswerBody> submitAnswerBodyInPosition = getSubmitAnswerBodyInPositionIfNullCreate(problemContext, position);
        if (submitAnswerBodyInPosition == null || submitAnswerBodyInPosition.isEmpty()) {
            // Observable.just(null) emits a single null item rather than completing empty, so
            // subscribers must accept a null value.
            return Observable.just(null);
        }

        return submitAnswer(problemContext, coreConfig, submitAnswerBodyInPosition)
                .map(new Func1<List<UserAnswerInfo>, UserAnswerInfo>() {
                    @Override
                    public UserAnswerInfo call(List<UserAnswerInfo> userAnswerInfoList) {
                        if (userAnswerInfoList != null && !userAnswerInfoList.isEmpty()) {
                            // Only one body was sent, so the first returned info is taken as this
                            // question's result.
                            return userAnswerInfoList.get(0);
                        }

                        return null;
                    }
                });
    }

    /**
     * Never returns null: an empty list means nothing to send, otherwise the list holds one body.
     * getUserAnswerIfNullCreate guarantees an Answer object exists for the position.
     */
    private static List<UserAnswerBody> getSubmitAnswerBodyInPositionIfNullCreate(ProblemContext problemContext, int position) {
        List<UserAnswerBody> submitAnswerBodyList = new ArrayList<>();
        Answer answer = problemContext.getUserAnswerIfNullCreate(position);
        // 同步更新一次答案内容
        answer.syncUpdateDataChange();
        // The submit-state check comes after the sync call, so it sees whatever state that call
        // leaves.
        if (!isUserAnswerNeedSubmit(answer)) {
            return submitAnswerBodyList;
        }
        QuizPlayerType quizPlayerType = ExpResourceManager.getQuizPlayerType(problemContext, position);
        UserAnswerBody userAnswerBody = null;
        // QTI and UNKNOWN share the QTI body shape and IC uses the interactive shape; any other
        // type returns the empty list, which makes the caller emit null.
        switch (quizPlayerType) {
            case QTI:
            case UNKNOWN:
                userAnswerBody = restoreQtiAnswerBody(answer, position);
                break;
            case IC:
                userAnswerBody = restoreInteractAnswerBody(answer, position);
                break;
            default:
                return submitAnswerBodyList;
        }

        if (userAnswerBody != null) {
            submitAnswerBodyList.add(userAnswerBody);
        }

        return submitAnswerBodyList;
    }

    public static Observable<List<UserAnswerInfo>> submitAnswerInAll(final ProblemContext problemContext, final ExpCoreConfig coreConfig) {
        List<UserAnswerBody> submitAnswerBodyList = getNeedSubmittedAnswerInfoList(problemContext);
        if (submitAnswerBodyList == null || submitAnswerBodyList.isEmpty()) {
            return Observable.just(null);
        }

        return submitAnswer(problemContext, coreConfig, submitAnswerBodyList);
    }

    /**
     * Returns null only when the context holds no answer array; otherwise the list may be empty.
     * Each entry comes from one stored answer that is waiting to submit or already submitting.
     */
    public static List<UserAnswerBody> getNeedSubmittedAnswerInfoList(ProblemContext problemContext) {
        List<UserAnswerBody> result = new ArrayList<>();

        SerialSparseArray<Answer> userAnswerSparseArray = problemContext.getUserAnswers();
        if (userAnswerSparseArray == null) {
            return null;
        }

        int size = userAnswerSparseArray.size();
        for (int i = 0; i < size; i++) {
            // Keys are question positions, so keyAt(i) is used instead of i: answers stored at
            // positions 0, 3 and 7 give size 3 and the loop reads positions 0, 3 and 7.
            int position = userAnswerSparseArray.keyAt(i);
            Answer answer = problemContext.getUserAnswerByIndex(position);
            if (answer == null) {
                continue;
            }
            if (!isUserAnswerNeedSubmit(answer)) {
                continue;
            }

            UserAnswerBody userAnswerBody = null;
            QuizPlayerType quizPlayerType = ExpResourceManager.getQuizPlayerType(problemContext, position);
            switch (quizPlayerType) {
                case QTI:
                case UNKNOWN:
                    userAnswerBody = restoreQtiAnswerBody(answer, position);
                    break;
                case IC:
                    userAnswerBody = restoreInteractAnswerBody(answer, position);
                    break;
                default:
                    // Inside the switch, continue skips to the next stored answer, so other player
                    // types are left out of the result.
                    continue;
            }

            if (userAnswerBody != null) {
                result.add(userAnswerBody);
            }
        }

        return result;
    }

    /**
     * Fills question id from the position, cost seconds, attachments, subs parsed from the content
     * JSON, and the isCando mark. Reading the content also puts the answer into the submitting
     * state.
     */
    public static UserAnswerBody restoreQtiAnswerBody(Answer answer, int position) {
        UserAnswerBody userAnswerBody = new UserAnswerBody();
        userAnswerBody.setQuestionId(ExpPaperManager.findQuizIdByIndex(position));
        userAnswerBody.setCostSeconds((int) answer.getCostSecond());

        // attachments
        List<UserAnswerBody.Attachment> attachmentBodyList = null;
        // The "attachments" expand slot is read as a list of UserAnswerAttachment; a null or empty
        // slot leaves attachments unset.
        List<UserAnswerAttachment> userAnswerAttachmentList = (List<UserAnswerAttachment>) answer.getSerialExpand("attachments");
        if (userAnswerAttachmentList != null && !userAnswerAttachmentList.isEmpty()) {
            attachmentBodyList = new ArrayList<>();
            for (UserAnswerAttachment userAnswerAttachment : userAnswerAttachmentList) {
                String id = userAnswerAttachment.getAttachmentId();
                String type = userAnswerAttachment.getAttachmentType();
                // 只提交同时带有 id 和 type 的附件
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
                    continue;
                }

                UserAnswerBody.Attachment attachment = new UserAnswerBody.Attachment();
                attachment.setId(id);
                attachment.setType(type);
                attachment.setName(userAnswerAttachment.getAttachmentName());
                attachment.setUrl(userAnswerAttachment.getAttachmentUrl());
                attachment.setStatus(AttachmentUtil.taskInfoStatus2AttachmentStatus(userAnswerAttachment.getStatus()));
                attachment.setPercent(userAnswerAttachment.getPercent());
                attachment.setVerifyCode(userAnswerAttachment.getVerifyCode());

                attachmentBodyList.add(attachment);
            }
        }
        // Attachments are set only if at least one survived the id/type filter, so a list where
        // every entry lacks id or type leaves the field unset.
        if (attachmentBodyList != null && !attachmentBodyList.isEmpty()) {
            userAnswerBody.setAttachments(attachmentBodyList);
        }

        // subs
        List<UserAnswerBody.Sub> subs = restoreUserAnswerBodySubs(answer.syncGetContentAndSetSubmittingState());
        // subs is null when the content is not parseable JSON; restoreAnswerIsCando may then still
        // add a single sub carrying only the mark.
        userAnswerBody.setSubs(subs);

        // Must run after setSubs, because it marks the subs already present or creates one when
        // there are none.
        restoreAnswerIsCando(userAnswerBody, answer);

        return userAnswerBody;
    }

    /**
     * Interactive answers go as one sub holding the whole content string, without the per-key
     * split used for QTI bodies; no cost seconds or attachments are set.
     */
    public static UserAnswerBody restoreInteractAnswerBody(Answer answer, int position) {
        UserAnswerBody userAnswerBody = new UserAnswerBody();
        userAnswerBody.setQuestionId(ExpPaperManager.findQuizIdByIndex(position));

        List<UserAnswerBody.Sub> subList = new ArrayList<>();
        UserAnswerBody.Sub sub = new UserAnswerBody.Sub(answer.syncGetContentAndSetSubmittingState());
        subList.add(sub);

        userAnswerBody.setSubs(subList);

        restoreAnswerIsCando(userAnswerBody, answer);

        return userAnswerBody;
    }

    /**
     * Copies the Boolean in the "isCando" expand slot onto every sub; a missing or non-Boolean
     * value leaves the body unchanged. With no subs, it adds one sub carrying only the mark so the
     * flag is still sent.
     */
    private static void restoreAnswerIsCando(UserAnswerBody userAnswerBody, Answer answer) {
        List<UserAnswerBody.Sub> subList = userAnswerBody.getSubs();
        Boolean isCando = null;
        Object isCandoObj = answer.getSerialExpand("isCando");
        if (isCandoObj instanceof Boolean) {
            isCando = (Boolean) isCandoObj;
        }
        if (isCando == null) {
            return;
        }

        if (subList == null || subList.isEmpty()) {
            subList = new ArrayList<>();
            UserAnswerBody.Sub sub = new UserAnswerBody.Sub();
            sub.setIsMarkCando(isCando);
            subList.add(sub);
            userAnswerBody.setSubs(subList);
        } else {
            for (UserAnswerBody.Sub sub : subList) {
                sub.setIsMarkCando(isCando);
            }
        }
    }

    private static boolean isUserAnswerNeedSubmit(Answer answer) {
        // Answers already in the submitting state are included again along with those waiting to
        // submit.
        return answer != null && (answer.isWaitSubmit() || answer.isSubmitting());
    }

    /**
     * Splits a JSON object into one sub per top-level key: {"a":1,"b":[2]} gives subs {"a":1} and
     * {"b":[2]}, while {"a":1} or {} give one sub holding the original string. A parse failure is
     * printed and yields null.
     */
    private static List<UserAnswerBody.Sub> restoreUserAnswerBodySubs(String contentStr) {
        Map<Object, Object> map = null;
        try {
            map = ObjectMapperUtils.getMapperInstance().readValue(contentStr, Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (map == null) {
            return null;
        }

        List<UserAnswerBody.Sub> subs = new ArrayList<>();
        // Zero or one key sends the content unchanged as a single sub.
        if (map.size() <= 1) {
            UserAnswerBody.Sub sub = new UserAnswerBody.Sub(contentStr);
            subs.add(sub);
        } else {
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                String subJson = null;
                try {
                    subJson = ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A value that fails to serialize is dropped, so that key's part of the answer is
                // not sent.
                if (subJson == null) {
                    continue;
                }

                // Wraps the re-serialized value back into a one-key object so each sub is itself a
                // JSON object.
                String temp = "{\"" + key + "\":" + subJson + "}";
                subs.add(new UserAnswerBody.Sub(temp));
            }
        }

        return subs;
    }

    /**
     * The MAC body is derived from the cached paper answer id; local-mark configs import answers,
     * others put them. An empty list or missing id emits null without a request, and then
     * finishSubmit is not called and no answer state changes.
     */
    public static Observable<List<UserAnswerInfo>> submitAnswer(final ProblemContext problemContext, final ExpCoreConfig coreConfig, List<UserAnswerBody> userAnswerInfos) {
        if (userAnswerInfos == null || userAnswerInfos.isEmpty()) {
            return Observable.just(null);
        }

        String userPaperAnswerId = ExpCacheManager.getInstance().getUserPaperAnswerId();
        if (TextUtils.isEmpty(userPaperAnswerId)) {
            return Observable.just(null);
        }

        String macBodyStr = MacUtils.getUserAnswerMacBody(userPaperAnswerId);
        Observable<List<UserAnswerInfo>> listObservable;
        if (coreConfig.isLocalMark()) {
            listObservable = ExpDataLayerHelper.INSTANCE.getAnswerService().importUserAnswers(userPaperAnswerId, macBodyStr, userAnswerInfos);
        } else {
            listObservable = ExpDataLayerHelper.INSTANCE.getAnswerService().putUserAnswers(userPaperAnswerId, macBodyStr, userAnswerInfos);
        }

        // doOnNext and doOnError only add side effects; the server list and any error still reach
        // the subscriber.
        return listObservable
                .doOnNext(new Action1<List<UserAnswerInfo>>() {
                    @Override
                    public void call(List<UserAnswerInfo> userAnswerInfoList) {
                        if (userAnswerInfoList == null) {
                            ExpStateController.getInstance().getAnswerController().finishSubmit();
                            ExpLog.e("ExpSubmitAnswerManager#submitAnswer()", "userAnswerInfos is null.");
                            return;
                        }

                        for (UserAnswerInfo userAnswerInfo : userAnswerInfoList) {
                            String questionId = userAnswerInfo.getQuestionId();
                            // Each returned info is mapped back to a position by its question id;
                            // infos whose position has no local answer are skipped.
                            int position = ExpPaperManager.findQuizIndexById(questionId);
                            Answer qtiAnswer = problemContext.getUserAnswerByIndex(position);
                            if (qtiAnswer == null) {
                                continue;
                            }

                            qtiAnswer.syncSetSubmitSuccess();

                            ExpLog.iLocal(TAG, "action=submitSuccess; userPaperAnswerId=" + ExpCacheManager.getInstance().getUserPaperAnswerId()
                                    + "; position=" + position + "; questionId=" + questionId
                                    + "; current qtiAnswer=" + qtiAnswer.getContentStr() + "; submitState=" + qtiAnswer.getSubmitState());
                        }

                        // finishSubmit is reached on a null list, after marking, and in doOnError,
                        // so every outcome that reaches these callbacks ends the submit.
                        ExpStateController.getInstance().getAnswerController().finishSubmit();

                        ExpLog.d("ExpSubmitAnswerManager#submitAnswer()", "success");
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpStateController.getInstance().getAnswerController().finishSubmit();
                    }
                });
    }

    /**
     * Reverses the per-key split: "{\"a\":1}" and "{\"b\":2}" become {"a":1,"b":2}. A null or
     * empty list returns null; if every sub is null or blank, the result is "{}".
     */
    public static String restoreUserAnswerJson(List<UserAnswerInfo.Sub> answerSubList) {
        if (answerSubList == null || answerSubList.isEmpty()) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        result.append("{");
        for (int i = 0; i < answerSubList.size(); i++) {
            UserAnswerInfo.Sub answerSub = answerSubList.get(i);
            if (answerSub == null) {
                continue;
            }
            String answerJson = answerSub.getAnswer();
            if (TextUtils.isEmpty(answerJson)) {
                continue;
            }
            // Length above one means a part already follows the opening brace, so commas go only
            // between parts.
            if (result.length() > 1) {
                result.append(",");
            }
            // Drops the first and last characters, expecting each answer string to be wrapped in
            // braces.
            result.append(answerJson.substring(1, answerJson.length() - 1));
        }
        result.append("}");

        return result.toString();
    }
}
