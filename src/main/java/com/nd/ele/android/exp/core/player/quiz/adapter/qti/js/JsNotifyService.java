/*
 * Handles callbacks from the JavaScript of a quiz page shown in a WebView and turns them into quiz
 * settings, stored answers, bus events, comment-audio playback and AI hints. Answer changes go
 * from onUserAnswerChange to updateUserAnswer, which uses canSubmit, saves the answer to the
 * database and the problem context, and may start updateLocalMark on an IO thread. After that an
 * answer-change event is posted, followed by an auto-submit or next-quiz event when the problem
 * type and config allow it. The problem context and config given to the constructor are shared by
 * every callback. Android calls these interface methods on a bridge thread, not the UI thread.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.nd.android.social.audiorecorder.util.RecordPlayerManager;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.LoadQuizFinishedInfo;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.ICommentAudioCallback;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.UserQuestionMark_Table;
import com.nd.ele.android.exp.data.util.SqlUtil;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * js回调java接口实现 与{@link JsNotifyApi}配套
 */
public class JsNotifyService implements JsNotifyApi {

    /**
     * Prefix for every log line written here; methods add "#name()" to it.
     */
    public static final String TAG = "JsNotifyService";

    /**
     * Source of quizzes, answers, counts and problem type, all looked up by position; every answer
     * callback reads it or writes to it.
     */
    private ProblemContext mProblemContext;

    /**
     * Supplies the submit config, the auto page-change flag, the local-mark flag, the session id
     * and the user paper mark id.
     */
    private ExpCoreConfig mExpCoreConfig;

    /**
     * May be null; each use checks it before calling.
     */
    private ICommentAudioCallback mCommentAudioCallback;

    /**
     * The context and config are stored without checks, and later methods dereference them
     * directly, so both must be non-null.
     */
    public JsNotifyService(ProblemContext problemContext, ExpCoreConfig expCoreConfig, ICommentAudioCallback commentAudioCallback) {
        ExpLog.d(TAG, "JsNotifyService create");
        mProblemContext = problemContext;
        mExpCoreConfig = expCoreConfig;
        mCommentAudioCallback = commentAudioCallback;
    }

    /**
     * Quiz positions with no quiz are ignored. The four flags reported by the page are stored on
     * the quiz before the event is posted, so subscribers that receive the event can already read
     * them.
     */
    @JavascriptInterface
    @Override
    public void onLoadQuizFinish(int position, boolean isSupportQuizType, boolean autoChangePage, String extraSettings, boolean expandUploadFileAllowable) {
        ExpLog.d(TAG + "#onLoadQuizFinish()", "position=" + position + "; isSupportQuizType=" + isSupportQuizType);
        Quiz quiz = mProblemContext.getQuiz(position);
        if (quiz == null) {
            return;
        }
        quiz.putSerialExpand("IS_SUPPORT_QUIZ_TYPE", isSupportQuizType);
        quiz.putSerialExpand("AUTO_CHANGE_PAGE", autoChangePage);
        quiz.putSerialExpand("EXTRA_SETTINGS", extraSettings);
        quiz.putSerialExpand("EXPAND_UPLOAD_FILE_ALLOWABLE", expandUploadFileAllowable);
        EventBus.postEvent("ele.exp.core.ON_QUIZ_LOAD_FINISHED", new LoadQuizFinishedInfo(position, quiz.getId()));
    }

    @JavascriptInterface
    @Override
    public void onUserAnswerChange(int position, String qtiAnswer, boolean autoAdvance, boolean submitAllowed) {

        // Logging runs before any check, so changes that are later ignored are still recorded.
        printAnswerChangeLocalLog(position, qtiAnswer);

        if (!mProblemContext.isResponseType(position)) {

            //如果不是可作答的题目，跳过
            return;
        }

        //需要更新用户答案
        ExpLog.d(TAG + "#onUserAnswerChange()", "need update user answer position=" + position);

        // Valid positions run from 0 to count-1; with 5 quizzes, position 5 is rejected.
        if (position < 0 || position >= mProblemContext.getCurrentQuizCount()) {
            return;
        }

        // An empty answer is dropped, so it never overwrites the stored answer.
        if (TextUtils.isEmpty(qtiAnswer)) {
            return;
        }

        //更新用户答案
        updateUserAnswer(qtiAnswer, position, submitAllowed);

        //通知答案更新
        EventBus.postEventSticky("ele.exp.core.ON_ANSWER_CHANGE", position);

        // The sticky answer-change event above is posted whether or not auto-advance is set; only
        // the follow-up action depends on this flag.
        if (!autoAdvance) {
            return;
        }

        //按题型决定自动提交或自动跳转下一题
        int problemType = mProblemContext.getProblemType();
        // Problem types 3 and 4 may auto-submit, and types 1 and 5 may move to the next quiz; any
        // other type stops here. For example, type 5 with auto page-change turned off posts
        // nothing more.
        switch (problemType) {
            case 3:
            case 4:
                SubmitConfig submitConfig = mExpCoreConfig.getSubmitConfig();
                // With no submit config, or a button type other than 2, no auto-submit event is
                // posted.
                if (submitConfig != null && submitConfig.getSubmitAnswerBtnType() == 2) {
                    //自动提交
                    EventBus.postEvent("ele.exp.core.AUTO_SUBMIT_ANSWER", position);
                }
                break;

            case 1:
            case 5:
                if (mExpCoreConfig.isCanAutoChangePage()) {
                    EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", position);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 更新用户的已做标记
     *
     * @param userAnswerJson json格式的用户答案
     * @param userAnswer     UserAnswer对象
     * @param position       题目index
     */
    private void updateLocalMark(final String userAnswerJson, final Answer userAnswer, final int position) {
        // Deferring the work makes it run when subscribed, which is on the IO scheduler, so the
        // database delete and save stay off the calling thread. Both the result and any error are
        // ignored by the empty actions below.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                UserQuestionMark userQuestionMark = new UserQuestionMark();
                userQuestionMark.setUserPaperMarkId(mExpCoreConfig.getUserPaperMarkId());
                userQuestionMark.setUserId(UcManagerUtil.getUserIdLong());

                List<UserQuestionMark.Sub> userQuestionMarkSubs = new ArrayList<>();
                Map userAnswerMap;
                Map map = null;
                try {
                    // If the answer cannot be parsed, the map stays null, no subs are built, and
                    // the mark is saved with status 3.
                    userAnswerMap = ObjectMapperUtils.getMapperInstance().readValue(userAnswerJson, Map.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    userAnswerMap = map;
                }

                int responseCount = 0;
                int subIndex = 0;
                Quiz quiz = mProblemContext.getQuiz(position);
                userQuestionMark.setQuestionId(quiz.getId());
                if (userAnswerMap != null && userAnswerMap != null && !userAnswerMap.isEmpty()) {
                    // Each entry whose value is a Map becomes one sub keyed by its response id.
                    // subIndex pairs the n-th such entry with the n-th sub-question, so this
                    // relies on the map's iteration order matching the order of the sub-questions.
                    for (Object o : userAnswerMap.keySet()) {
                        Object innerResponseObject = userAnswerMap.get(o);
                        if (innerResponseObject != null && innerResponseObject instanceof Map) {
                            Map innerResponse = (Map) innerResponseObject;
                            UserQuestionMark.Sub userQuestionMarkSub = new UserQuestionMark.Sub();
                            userQuestionMarkSub.setResponseId(o.toString());

                            Object state = innerResponse.get("state");
                            Object responseValue = innerResponse.get("value");

                            QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo) quiz.getSubQuestion(subIndex).getSerialExpand("EXPAND_QT_INFO");
                            boolean isObjective = questionTypeInfo.isObjective();
                            // Status 3 marks a sub as unanswered and 2 as answered. responseCount
                            // is raised and lowered together with each change, so it always equals
                            // the number of subs with status 2.
                            int status = 3;
                            // A subjective sub with a list value counts as answered if any element
                            // is a non-blank string; for example, ["", " abc"] gives 2. Every
                            // other sub counts as answered only when its state is "PASSED".
                            if (!isObjective && responseValue instanceof ArrayList) {
                                //非客观题（即主观题）有作答和没有答案的情况
                                for (Object o1 : (ArrayList<Object>) responseValue) {
                                    if (o1 != null && o1 instanceof String && !TextUtils.isEmpty(((String) o1).trim())) {
                                        status = 2;
                                        responseCount++;
                                        break;
                                    }
                                }
                                // Attachments are read from the whole answer. When they are
                                // present, a subjective sub with no text still counts as answered.
                                List userAnswerAttachmentList = ExpAnswerObtainManager.getUserAnswerAttachmentList(userAnswer);
                                if (status == 3 && userAnswerAttachmentList!=null && !userAnswerAttachmentList.isEmpty()) {
                                    //存在附件
                                    status = 2;
                                    responseCount++;
                                }

                                // A cando flag overrides the earlier result: true forces answered,
                                // false forces unanswered, and null leaves the status as it is.
                                if (ExpBizUtil.supportCandoMark(quiz)) {
                                    //支持 cando 标记
                                    Boolean isCando = ExpAnswerObtainManager.isCando(userAnswer);
                                    if (isCando != null) {
                                        if (isCando) {
                                            if (status == 3) {
                                                status = 2;
                                                responseCount++;
                                            }
                                        } else {
                                            if (status == 2) {
                                                status = 3;
                                                responseCount--;
                                            }
                                        }
                                    }
                                }

                            } else if (state instanceof String && "PASSED".equals(state)) {
                                //客观题判题结果
                                status = 2;
                                responseCount++;
                            }
                            // subIndex only advances for entries with Map values, which keeps it
                            // in step with the subs that are built.
                            subIndex++;
                            userQuestionMarkSub.setStatus(status);
                            userQuestionMarkSubs.add(userQuestionMarkSub);
                        }
                    }
                }
                // Overall status: 2 when every sub counts as answered, 5 when only some do, 3 when
                // none do. With 3 subs and 2 answered, responseCount is 2, so status is 5. An
                // empty subs list (an unparsable or empty answer) gives status 3.
                int status = 3;
                if (!userQuestionMarkSubs.isEmpty() && responseCount == userQuestionMarkSubs.size()) {
                    status = 2;
                } else if (responseCount > 0) {
                    status = 5;
                }
                userQuestionMark.setStatus(status);

                userQuestionMark.setSubs(userQuestionMarkSubs);
                // Deleting any mark for the same user, question and paper mark before saving makes
                // the new mark replace the old one for that combination.
                SqlUtil.delete(UserQuestionMark.class)
                        .where(UserQuestionMark_Table.user_id.is(UcManagerUtil.getUserIdLong()))
                        .and(UserQuestionMark_Table.question_id.is(quiz.getId()))
                        .and(UserQuestionMark_Table.user_paper_mark_id.is(mExpCoreConfig.getUserPaperMarkId()))
                        .query();
                userQuestionMark.save();
                return Observable.just(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aceOK) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @JavascriptInterface
    @Override
    public void printLocalLog(String log) {
        // Writes log text sent by the page to the QTI local log.
        ExpLog.iQtiLocal(TAG, log);
    }

    private void printAnswerChangeLocalLog(int position, String qtiAnswer) {
        // Resolves the paper answer id and the question id, the latter by position, so the log
        // line can be matched to a question.
        ExpLog.iLocal(TAG, "action=onUserAnswerChange; userPaperAnswerId=" + ExpCacheManager.getInstance().getUserPaperAnswerId() + "; position=" + position + "; questionId=" + ExpPaperManager.findQuizIdByIndex(position) + "; qtiAnswer=" + qtiAnswer);
    }

    /**
     * 更新用户答案
     *
     * @param qtiAnswer        qtiSDK 回调的用户答案
     * @param position         题目index
     * @param shouldReleaseAll 是否需要解析所有小题作答，true: 解析所有小题作答。 注：满意度题，只有作答完整才能释放
     */
    private void updateUserAnswer(String qtiAnswer, int position, boolean shouldReleaseAll) {
        // Kept as a guard for direct calls, since onUserAnswerChange already filters out empty
        // answers.
        if (qtiAnswer == null) {
            return;
        }

        Map userAnswerMap;
        Map map = null;
        try {
            // A parse failure leaves the map null, so the result update receives null.
            userAnswerMap = ObjectMapperUtils.getMapperInstance().readValue(qtiAnswer, Map.class);
        } catch (IOException e) {
            e.printStackTrace();
            userAnswerMap = map;
        }

        Answer userAnswer = mProblemContext.getUserAnswerIfNullCreate(position);
        // When canSubmit is false, null is passed in place of the parsed map, and the content is
        // stored without the wait-submit state. Partly answered survey quizzes are therefore saved
        // but not released for submission. canSubmit is called twice with the same inputs and
        // gives the same result both times.
        ExpAnswerObtainManager.updateQtiUserAnswerResult(mProblemContext, userAnswer,
                canSubmit(position, shouldReleaseAll) ? userAnswerMap : null, position);

        if (canSubmit(position, shouldReleaseAll)) {
            userAnswer.syncSetContentAndSetWaitSubmitState(qtiAnswer);
        } else {
            userAnswer.setContent(qtiAnswer);
        }


        //保存答案到Db中
        ExpAnswerDbManager.saveAnswerToDb(mProblemContext, mProblemContext.getQuizIndexByPosition(position), mExpCoreConfig.getSessionId());
        // The database save uses the quiz index mapped from the position, while the context update
        // uses the position itself. The local mark is built last and runs asynchronously with the
        // updated answer object.
        mProblemContext.updateAnswerByIndex(position, userAnswer);

        // Local marks are kept only when the config enables them.
        if (mExpCoreConfig.isLocalMark()) {
            updateLocalMark(qtiAnswer, userAnswer, position);
        }
    }

    /**
     * A missing quiz returns true. Survey and matrix-scale quizzes return the page's submitAllowed
     * flag, so a half-filled survey gives false. Every other quiz returns true.
     */
    private boolean canSubmit(int position, boolean shouldReleaseAll) {

        Quiz quiz = mProblemContext.getQuiz(position);
        if (quiz == null) {
            return true;
        }

        boolean canSubmit = true;
        if (ExpBizUtil.isSurveyOrMatrixscale(quiz)) {
            //满意度题，需完整作答才能提交
            canSubmit = shouldReleaseAll;
        }

        return canSubmit;
    }

    @JavascriptInterface
    @Override
    public void startCommentAudio(String audioUrl) {
        ExpLog.d(TAG + "#startCommentAudio()", "audioUrl=" + audioUrl);
        // The listener on the shared player is replaced on each call, so only the most recent
        // call's callback receives start and stop. Progress updates are ignored.
        RecordPlayerManager.getInstance().setPlayerListener(new RecordPlayerManager.IPlayerListener() {
            @Override
            public void onStartPlay() {
                if (mCommentAudioCallback != null) {
                    mCommentAudioCallback.startCommentAudioAnim();
                }
            }

            @Override
            public void onPlayTimeChange(int i, int i1) {

            }

            @Override
            public void onStopPlay(boolean b) {
                if (mCommentAudioCallback != null) {
                    mCommentAudioCallback.stopCommentAudioAnim();
                }
            }
        });
        // The listener is set before playback starts so that onStartPlay reaches the current
        // callback.
        RecordPlayerManager.getInstance().playMusic(audioUrl);
    }

    @JavascriptInterface
    @Override
    public void stopCommentAudio(String audioUrl) {
        ExpLog.d(TAG + "#stopCommentAudio()", "audioUrl=" + audioUrl);
        // The animation is stopped right away rather than left to onStopPlay. audioUrl is only
        // logged, and whatever is playing gets stopped.
        if (mCommentAudioCallback != null) {
            mCommentAudioCallback.stopCommentAudioAnim();
        }
        RecordPlayerManager.getInstance().stopMusic();
    }

    @Override
    @JavascriptInterface
    public void getHint(String feedbackJson, String nextPage) {
        // Expects {"hintFeedback":{key:{"content":text}}} and joins the non-empty contents in key
        // order with no separator; for example, contents "A" and "B" give "AB". A parse error ends
        // the loop but keeps the text collected so far. The AI is shown even when the text is
        // empty.
        StringBuilder builder = new StringBuilder();
        try {
            JSONObject feedback = new JSONObject(feedbackJson)
                    .getJSONObject("hintFeedback");
            Iterator<String> fbKeys = feedback.keys();
            while (fbKeys.hasNext()) {
                String fb = fbKeys.next();
                String msg = feedback.getJSONObject(fb).getString("content");
                if (!TextUtils.isEmpty(msg)) {
                    builder.append(msg);
                }
            }
        } catch (Exception e) {
        }
        AIManager.getInstance().showSilenceAI(builder.toString(), nextPage);
    }
}
