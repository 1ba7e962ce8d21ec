/*
 * Loads question data for a paper from remote services and turns it into Quiz objects held by a
 * ProblemContext, plus per-index wrong-question and user-question records kept in shared caches.
 * Quiz ids and positions come from ExpPaperManager, so its paper must be set up before any load is
 * called. getResponseAllQuizzes and getResponseUnreadyQuizzes fetch questions, and each returned
 * Question goes through updateQuestion, which converts it with transformQuestionToQuiz and writes
 * it at its paper index. The title and player-type helpers read back the extras that
 * transformQuestionToQuiz attaches to each Quiz under string keys.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.CourseWareObject;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.ResourceParam;
import com.nd.ele.android.exp.data.model.SubQuestionType;
import com.nd.ele.android.exp.data.model.wq.PagerResultUserQuestion;
import com.nd.ele.android.exp.data.model.wq.UserQuestion;
import com.nd.ele.android.exp.data.model.wq.UserQuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.UnknownQuizType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ExpResourceManager {

    public static final String TAG = "ExpResourceManager";

    /**
     * Page size for question requests, used both by the full paged load and by the load around a
     * given index.
     */
    public static final int QUIZ_PAGE_SIZE = 20;

    /**
     * Starts the paged load at offset 0, page 0 with paging on, so the returned Observable emits a
     * single true only after every page has been fetched and written into the context; a failed
     * page ends it with an error instead.
     */
    public static Observable<Boolean> getResponseAllQuizzes(final ProblemContext problemContext,
                                                            final boolean getQuestionWithAnswer) {
        return getResponseQuizzes(problemContext, 0, 0, QUIZ_PAGE_SIZE, true, getQuestionWithAnswer);
    }

    /**
     * Fetches wrong-question records for the paper's quiz ids and stores, for each quiz index, the
     * matching record or null in ExpCacheManager, then emits true.
     */
    public static Observable<Boolean> getWrongQuestions(final ProblemContext problemContext) {
        // Ids requested from ExpPaperManager starting at 0 with the context's total quiz count,
        // the same count the loop below walks.
        List<String> quizIds = ExpPaperManager.getQuizIds(0, problemContext.getQuizTotalCount());
        return ExpDataLayerHelper.INSTANCE
                .getWqGatewayService()
                .getWrongQuestionInfo(UcManagerUtil.getUserIdLong(), quizIds)
                .doOnNext(new Action1<List<WrongQuestionInfo>>() {
                    @Override
                    public void call(List<WrongQuestionInfo> wrongQuestionInfos) {
                        for (int i = 0; i < problemContext.getQuizTotalCount(); i++) {
                            String questionId = ExpPaperManager.findQuizIdByIndex(i);
                            // Clears the slot first so an index with no match in this response
                            // holds null instead of a record from an earlier call.
                            ExpCacheManager.getInstance().putWrongQuestionInfo(i, null);
                            if (wrongQuestionInfos == null || wrongQuestionInfos.isEmpty()) {
                                continue;
                            }
                            for (WrongQuestionInfo wrongQuestionInfo : wrongQuestionInfos) {
                                WrongQuestion wrongQuestion = wrongQuestionInfo.getWrongQuestion();
                                // Matching is by question id; the first record found wins, so any
                                // later record for the same question is ignored.
                                if (wrongQuestion != null && questionId.equals(wrongQuestion.getQuestionId())) {
                                    ExpCacheManager.getInstance().putWrongQuestionInfo(i, wrongQuestionInfo);
                                    break;
                                }
                            }
                        }
                    }
                })
                .flatMap(new Func1<List<WrongQuestionInfo>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<WrongQuestionInfo> wrongQuestionInfos) {
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Queries user questions with the given parameters and, as a side effect, assigns each quiz
     * index the first item whose question id matches; the page itself is passed on to the
     * subscriber unchanged.
     */
    public static Observable<PagerResultUserQuestion> getUserQuestions(final ProblemContext problemContext,
                                                                       UserQuestionQueryParam queryParam) {
        return ExpDataLayerHelper.INSTANCE.getWqService().getUserQuestions(queryParam)
                .doOnNext(new Action1<PagerResultUserQuestion>() {
                    @Override
                    public void call(PagerResultUserQuestion pagerResultUserQuestion) {
                        for (int i = 0; i < problemContext.getQuizTotalCount(); i++) {
                            String questionId = ExpPaperManager.findQuizIdByIndex(i);
                            // Each index is reset through ExpPaperManager before matching, so a
                            // null page or empty item list leaves every index reset.
                            ExpPaperManager.putUserQuestionByIndex(i, null);
                            if (pagerResultUserQuestion == null) {
                                continue;
                            }
                            List<UserQuestion> userQuestions = pagerResultUserQuestion.getItems();
                            if (userQuestions == null || userQuestions.isEmpty()) {
                                continue;
                            }
                            for (UserQuestion userQuestion : userQuestions) {
                                if (questionId.equals(userQuestion.getQuestionId())) {
                                    ExpCacheManager.getInstance().putUserQuestion(i, userQuestion);
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Loads one page of paper questions and writes them into the context. With getAllQuiz set it
     * recurses to the next page and finishes with true once ExpPaperManager returns no questions;
     * without it, it emits whether this page returned any questions. Trace for size 20: start 0,
     * page 0, then start 20, page 1, then start 40, page 2, and so on.
     */
    private static Observable<Boolean> getResponseQuizzes(final ProblemContext problemContext, final int start,
                                                          final int pageNo, final int pageSize,
                                                          final boolean getAllQuiz,
                                                          final boolean getQuestionWithAnswer) {
        List<PaperQuestion> questions = ExpPaperManager.getQuizs(start, pageSize);
        // An empty page is the end condition of the recursion, so an offset past the last question
        // completes at once with true.
        if (questions == null || questions.isEmpty()) {
            return Observable.just(true);
        }
        return getQuestionList(problemContext, questions, getQuestionWithAnswer)
                .doOnNext(new Action1<List<Question>>() {
                    @Override
                    public void call(List<Question> questions) {
                        if (questions == null) {
                            return;
                        }
                        for (Question question : questions) {
                            updateQuestion(problemContext, question);
                        }
                    }
                })
                .flatMap(new Func1<List<Question>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<Question> questions) {
                        if (getAllQuiz) {
                            // The next offset is derived from the page number rather than from
                            // start, so a caller must keep start equal to pageNo * pageSize.
                            return getResponseQuizzes(problemContext, (pageNo + 1) * pageSize, pageNo + 1, pageSize,
                                    true, getQuestionWithAnswer);
                        } else {
                            return Observable.just(questions != null && !questions.isEmpty());
                        }
                    }
                });
    }

    /**
     * Builds one request parameter per paper question, carrying its id and container id, and
     * chooses between the service call that returns full question actions and the one that returns
     * stems only. A null or empty input yields an Observable emitting null, which the callers
     * skip.
     */
    private static Observable<List<Question>> getQuestionList(final ProblemContext problemContext,
                                                              final List<PaperQuestion> questions,
                                                              final boolean getQuestionWithAnswer) {
        if (questions == null || questions.isEmpty()) {
            return Observable.just(null);
        }
        List<ResourceParam> params = new ArrayList<>(questions.size());
        for (PaperQuestion question : questions) {
            ResourceParam param = new ResourceParam(question.getId());
            param.setContainerId(question.getContainerId());
            params.add(param);
        }
        // these problem types always load the questions with their answers
        if (getQuestionWithAnswer ||
                problemContext.getProblemType() == 3 ||
                problemContext.getProblemType() == 17 ||
                problemContext.getProblemType() == 16 ||
                problemContext.getProblemType() == 18) {
            return ExpDataLayerHelper.INSTANCE.getResourceService().getQuestionActionList(params);
        } else {
            return ExpDataLayerHelper.INSTANCE.getResourceService().getQuestionStemList(params);
        }
    }

    /**
     * Loads a batch of paper questions from ExpPaperManager.getQuizsByUnreadyQuiz, sized by
     * QUIZ_PAGE_SIZE and beginning two positions before startQuizIndex, and writes them into the
     * context. getStemOnly picks the stem service call, otherwise the call with answers; the
     * problem type is not consulted here, unlike in getQuestionList.
     */
    public static Observable<Boolean> getResponseUnreadyQuizzes(final ProblemContext problemContext,
                                                                int startQuizIndex,
                                                                boolean getStemOnly) {
        List<PaperQuestion> questions = ExpPaperManager.getQuizsByUnreadyQuiz(
                problemContext, startQuizIndex - 2, QUIZ_PAGE_SIZE);
        if (questions == null || questions.isEmpty()) {
            return Observable.just(true);
        }
        List<ResourceParam> params = new ArrayList<>(questions.size());
        for (PaperQuestion question : questions) {
            ResourceParam param = new ResourceParam(question.getId());
            param.setContainerId(question.getContainerId());
            params.add(param);
        }
        Observable<List<Question>> observable;
        if (getStemOnly) {
            observable = ExpDataLayerHelper.INSTANCE.getResourceService().getQuestionStemList(params);
        } else {
            observable = ExpDataLayerHelper.INSTANCE.getResourceService().getQuestionActionList(params);
        }

        return observable.doOnNext(new Action1<List<Question>>() {
            @Override
            public void call(List<Question> questions) {
                if (questions == null) {
                    return;
                }
                for (Question question : questions) {
                    updateQuestion(problemContext, question);
                }
            }
        }).map(new Func1<List<Question>, Boolean>() {
            @Override
            public Boolean call(List<Question> questions) {
                return true;
            }
        });
    }

    /**
     * Places a converted question in the context at the index ExpPaperManager holds for its id; a
     * null question or a null conversion result changes nothing.
     */
    public static void updateQuestion(ProblemContext problemContext,
                                       Question question) {
        if (question == null) {
            return;
        }
        Quiz quiz = transformQuestionToQuiz(question);
        if (quiz == null) {
            return;
        }
        int quizIndex = ExpPaperManager.findQuizIndexById(question.getId());

        // For problem type 3 the quiz shows its result only when the cached user answer at that
        // index exists and is done; other types leave the flag at the Quiz default.
        if (problemContext.getProblemType() == 3) {
            Answer answerCache = problemContext.getUserAnswer(quizIndex);
            quiz.setShowResult(answerCache != null && answerCache.isDone());
        }
        problemContext.updateQuizByIndex(quizIndex, quiz);
    }

    /**
     * Builds a Quiz of unknown type whose content is the question content serialized to JSON, and
     * stores the type info, paper question type and source as extras. Each sub-type becomes a
     * child quiz, added in the order ExpCoreUtil.sortSubTypes leaves the list in.
     */
    public static Quiz transformQuestionToQuiz(Question question) {
        if (question == null) {
            return null;
        }

        String questionStr = null;
        // If serialization fails the error is only printed and the quiz is still built with null
        // content.
        try {
            questionStr = ObjectMapperUtils.getMapperInstance().writeValueAsString(question.getContent());
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        Quiz quiz = new Quiz(question.getId(), new UnknownQuizType());
        quiz.setContent(questionStr);
        quiz.putSerialExpand("EXPAND_QT_INFO", question.getQtInfo());
        quiz.putSerialExpand("EXPAND_PAPER_QUESTION_TYPE", question.getPaperQuestionType());
        quiz.putSerialExpand("EXPAND_SOURCE", question.getSource());
        List<SubQuestionType> subTypes = question.getSubTypes();
        if (subTypes == null || subTypes.isEmpty()) {
            return quiz;
        }
        ExpCoreUtil.sortSubTypes(subTypes);
        for (SubQuestionType subType : subTypes) {
            Quiz subQuiz = new Quiz(new UnknownQuizType());
            subQuiz.putSerialExpand("EXPAND_QT_INFO", subType.getQtInfo());
            subQuiz.putSerialExpand("EXPAND_SUB_TYPE", subType);
            quiz.addSubQuiz(subQuiz);
        }
        return quiz;
    }

    /**
     * Maps the player mode in the quiz's type-info extra to a player type: qti gives QTI, ic gives
     * IC, and a missing quiz, a missing extra or any other mode gives UNKNOWN.
     */
    public static QuizPlayerType getQuizPlayerType(ProblemContext problemContext, int quizIndex) {
        Quiz quiz = problemContext.getQuiz(quizIndex);
        if (quiz == null) {
            return QuizPlayerType.UNKNOWN;
        }
        QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo)quiz.getSerialExpand("EXPAND_QT_INFO");
        if (questionTypeInfo != null) {
            switch (questionTypeInfo.getPlayerMode()) {
            case "qti":
                return QuizPlayerType.QTI;

            case "ic":
                return QuizPlayerType.IC;
            }
        }
        return QuizPlayerType.UNKNOWN;
    }

    /**
     * Builds a display title from three optional parts: the type name in parentheses, the title
     * parsed from the quiz content, and the first score in parentheses. For a type named Choice
     * and a content title Intro, the result reads (Choice) Intro followed by the formatted score
     * in parentheses; each part is left out when its source is missing.
     */
    public static String getInteractionQuizTitle(ProblemContext problemContext, int quizIndex) {
        Quiz quiz = problemContext.getQuiz(quizIndex);
        StringBuilder textBuilder = new StringBuilder();
        if (quiz != null) {
            QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo)quiz.getSerialExpand("EXPAND_QT_INFO");
            if (questionTypeInfo != null) {
                textBuilder.append("(" + questionTypeInfo.getName() + ") ");
            }
            // Content that cannot be parsed as CourseWareObject only drops the title part; the
            // other parts are still added.
            try {
                CourseWareObject object = ObjectMapperUtils.getMapperInstance()
                        .readValue(quiz.getContent(), CourseWareObject.class);
                if (object != null && object.getTitle() != null) {
                    textBuilder.append(object.getTitle());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Scores are looked up even when the quiz is missing, so a title may consist of the score
        // part alone.
        List<Float> scores = ExpPaperManager.findScoresByIndex(quizIndex);
        if (scores != null && !scores.isEmpty()) {
            String scoreValue = AppContextUtil.getString(
                            com.nd.ele.android.exp.core.R.string.ele_exp_core_score_unit,
                            NumberUtil.decimalFormatScore(scores.get(0), 1));
            if (scoreValue != null) {
                textBuilder.append(" (" + scoreValue + ")");
            }
        }
        return textBuilder.toString();
    }

}
