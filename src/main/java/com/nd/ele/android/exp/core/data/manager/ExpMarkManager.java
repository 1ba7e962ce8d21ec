/*
 * Keeps the mark results for a paper's questions in step with the in-memory answers and a local
 * table. getUserQuestionMarkList pages through the remote mark service for the config's session
 * and the current user. It applies every returned mark to the ProblemContext through
 * updateUserQuestionMark, which sets result, score, comments and sub results.
 * getLocalUserQuestionMark builds marks locally from the user's answer JSON and saves them. The
 * remaining methods query or delete saved marks for the current user and a paper mark id. Every
 * method is static; the shared state lives in the given ProblemContext and in the database.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.net.Uri;

import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.SubQuestionType;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.UserQuestionMark_Table;
import com.nd.ele.android.exp.data.util.SqlUtil;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.UnknownQuizType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ExpMarkManager {

    /**
     * Page size for remote mark requests, and also the step by which each next offset grows.
     */
    private static final int PAGE_SIZE = 100;

    /**
     * Starts paging at offset 0 and emits true once every page has been applied to the context.
     * cfg is dereferenced for its session id, so it must not be null.
     */
    public static Observable<Boolean> getUserQuestionMarkList(final ProblemContext context, final ExpCoreConfig cfg) {
        return getPageUserQuestionMarkList(context, cfg, 0, 0);
    }

    private static Observable<Boolean> getPageUserQuestionMarkList(final ProblemContext context, final ExpCoreConfig cfg, final int offset, final int pageNo) {
        // The filter limits results to the config's session and the current user. It is
        // URI-encoded because it is sent as a query value.
        String filter = "session_id eq " + cfg.getSessionId() + " and user_id eq " + UcManagerUtil.getUserId();
        filter = Uri.encode(filter);
        return ExpDataLayerHelper.INSTANCE.getMarkService()
                .getUserQuestionMarkSearch(filter, offset, PAGE_SIZE)
                .doOnNext(new Action1<PagerContainer<UserQuestionMark>>() {
                    @Override
                    public void call(PagerContainer<UserQuestionMark> markContainer) {
                        if (markContainer == null) {
                            return;
                        }
                        List<UserQuestionMark> userQuestionMarks = markContainer.getItems();
                        if (userQuestionMarks == null || userQuestionMarks.isEmpty()) {
                            return;
                        }
                        for (UserQuestionMark userQuestionMark : userQuestionMarks) {
                            updateUserQuestionMark(context, userQuestionMark);
                        }
                    }
                })
                .flatMap(new Func1<PagerContainer<UserQuestionMark>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(PagerContainer<UserQuestionMark> markContainer) {
                        // 取下一页
                        int newOffset = (pageNo + 1) * PAGE_SIZE;
                        if (markContainer != null && markContainer.getTotal() > newOffset) {
                            return getPageUserQuestionMarkList(context, cfg, newOffset, pageNo + 1);
                        }
                        // A null container also ends paging with true.
                        return Observable.just(true);
                    }
                });
    }

    /**
     * 更新PaperQuestions的批阅结果
     *
     * @param userQuestionMark 批阅结果
     */
    public static void updateUserQuestionMark(ProblemContext context, UserQuestionMark userQuestionMark) {
        if (userQuestionMark == null) {
            return;
        }
        String questionId = userQuestionMark.getQuestionId();
        // The quiz index is found through ExpPaperManager by question id, and that same index is
        // used for both the answer and the quiz lookups below. A mark whose question has no user
        // answer is ignored.
        int index = ExpPaperManager.findQuizIndexById(questionId);

        Answer userAnswer = context.getUserAnswer(index);
        if (userAnswer == null) {
            return;
        }
        // ExpCodeTableManager converts the remote status into an answer result code before it is
        // stored.
        userAnswer.setResult(ExpCodeTableManager.transformAnswerResult(userQuestionMark.getStatus()));
        userAnswer.setScore(userQuestionMark.getScore());
        // 写入批阅标注
        userAnswer.putSerialExpand("comments", userQuestionMark.getComments());

        // 子题批阅结果
        List<UserQuestionMark.Sub> subs = userQuestionMark.getSubs();
        // A mark without subs returns here, so the problem-type step at the end is not reached for
        // it.
        if (subs == null) {
            return;
        }
        // 假设sub的顺序与题目的子题的顺序是一致的
        ExpCoreUtil.sortMarks(subs);
        // After sorting, sub mark i is written to sub answer i.
        for (int i = 0; i < subs.size(); i++) {
            UserQuestionMark.Sub sub = subs.get(i);
            if (sub == null) {
                continue;
            }
            // A missing sub answer is created with an UnknownQuizType and inserted at position i,
            // so the sub result and score have a place to be stored.
            Answer subAnswer = userAnswer.getSubAnswer(i);
            if (subAnswer == null) {
                Quiz quiz = context.getQuiz(index);
                if (quiz != null && quiz.getSubQuestion(i) != null) {
                    subAnswer = new Answer(new UnknownQuizType());
                }
                if (subAnswer == null) {
                    subAnswer = new Answer(new UnknownQuizType());
                }
                userAnswer.addSubAnswer(i, subAnswer);
            }

            subAnswer.setResult(ExpCodeTableManager.transformAnswerResult(sub.getStatus()));
            subAnswer.setScore(sub.getScore());
        }

        Quiz quiz = context.getQuiz(index);
        // Only for problem type 3 is the quiz's show-result flag set from whether the answer is
        // done.
        if (context.getProblemType() == 3) {
            boolean showResult = userAnswer != null && userAnswer.isDone();
            if (quiz != null) {
                quiz.setShowResult(showResult);
            }
        }
    }

    /**
     * Builds one local mark per answer info, in list order, through the single-item overload.
     * Entries for which that overload returns null are still added, so the list can contain nulls.
     */
    public static ArrayList<UserQuestionMark> getLocalUserQuestionMark(List<UserAnswerInfo> userPaodAddAnswerInfoList,
                                                                       String userPaperMarkId, ProblemContext context,
                                                                       int quizIndex) {
        ArrayList<UserQuestionMark> list = new ArrayList<>();
        if (userPaodAddAnswerInfoList != null) {
            for (UserAnswerInfo userAnswerInfo : userPaodAddAnswerInfoList) {
                UserQuestionMark userQuestionMark = getLocalUserQuestionMark(userAnswerInfo, userPaperMarkId, context, quizIndex);
                list.add(userQuestionMark);
            }
        }
        return list;
    }

    /**
     * Builds and saves a local mark from the user's own answers. Each sub answer's JSON yields sub
     * marks with status 2 when passed and 3 otherwise. The whole mark gets 2 when every sub answer
     * yields sub marks that all passed, otherwise 1. Returns null without saving if any sub
     * answer's JSON does not parse. With no subs, the mark is saved with neither status nor subs.
     */
    public static UserQuestionMark getLocalUserQuestionMark(UserAnswerInfo userPaodAddAnswerInfo, String userPaperMarkId,
                                                            ProblemContext context, int quizIndex) {

        // The mark is filled with the answer's question, paper and session ids and the current
        // user before any sub answer is examined.
        UserQuestionMark userQuestionMark = new UserQuestionMark();
        userQuestionMark.setQuestionId(userPaodAddAnswerInfo.getQuestionId());
        userQuestionMark.setUserPaperMarkId(userPaperMarkId);
        userQuestionMark.setPaperId(userPaodAddAnswerInfo.getPaperId());
        userQuestionMark.setSessionId(userPaodAddAnswerInfo.getSessionId());
        userQuestionMark.setUserId(UcManagerUtil.getUserIdLong());

        if (userPaodAddAnswerInfo.getSubs() != null) {
            int subIndex = 0;
            List<UserQuestionMark.Sub> userQuestionMarkSubs = new ArrayList<>();
            int subAnswerPassCount = 0;
            int passedSubCount = 0;
            for (UserAnswerInfo.Sub userPaodAddAnswerSub : userPaodAddAnswerInfo.getSubs()) {
                String answerStr = userPaodAddAnswerSub.getAnswer();
                // Snapshots of the pass count and the mark list size let the pass check below
                // consider only the sub marks produced by this sub answer.
                int subPassStart = subAnswerPassCount;
                int subMarkStart = userQuestionMarkSubs.size();

                Map map = null;
                try {
                    map = ObjectMapperUtils.getMapperInstance().readValue(answerStr, Map.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (map == null) {
                    return null;
                }

                QuestionTypeInfo questionTypeInfo = null;
                SubQuestionType subQuestionType = null;
                // Sub answers are matched to the quiz's sub questions by position through
                // subIndex. The sub question's type info decides how the answer JSON is read.
                Quiz quiz = context.getQuiz(quizIndex);
                if (quiz != null) {
                    Quiz subQuiz = quiz.getSubQuestion(subIndex);
                    questionTypeInfo = (QuestionTypeInfo) subQuiz.getSerialExpand("EXPAND_QT_INFO");
                    subQuestionType = (SubQuestionType) subQuiz.getSerialExpand("EXPAND_SUB_TYPE");
                }

                // In qti mode, each top-level entry whose value is an object becomes one sub mark
                // keyed by its response id. The mark passes only when its "state" is the string
                // PASSED.
                if (questionTypeInfo != null && "qti".equals(questionTypeInfo.getPlayerMode())) {
                    Set keyset = map.keySet();
                    if (map != null && !map.isEmpty()) {
                        for (Object key : keyset) {
                            Object value = map.get(key);
                            if (value != null && value instanceof Map) {
                                UserQuestionMark.Sub userQuestionMarkSub = new UserQuestionMark.Sub();
                                userQuestionMarkSub.setResponseId(key.toString());
                                Object value1 = ((Map) value).get("state");
                                int subStatus;
                                if (value1 != null && value1 instanceof String && "PASSED"
                                        .equals(value1)) {
                                    subStatus = 2;
                                    subAnswerPassCount++;
                                } else {
                                    subStatus = 3;
                                }

                                // 支持can do标记, 按can do标记结果写入
                                if (ExpBizUtil.supportCandoMark(quiz)) {
                                    // When the quiz supports can-do marking and the sub answer
                                    // carries a flag, the flag overrides the state: true forces
                                    // status 2 and false forces status 3. The pass count is
                                    // adjusted so that it still equals the number of status-2
                                    // marks.
                                    Boolean candoResult = userPaodAddAnswerSub.isMarkCando();
                                    if (candoResult != null) {
                                        if (candoResult) {
                                            if (subStatus != 2) {
                                                subAnswerPassCount ++;
                                                subStatus = 2;
                                            }
                                        } else {
                                            if (subStatus == 2) {
                                                subAnswerPassCount --;
                                            }
                                            subStatus = 3;
                                        }
                                    }

                                }

                                userQuestionMarkSub.setStatus(subStatus);
                                userQuestionMarkSubs.add(userQuestionMarkSub);
                            }
                        }
                    }
                } else if (questionTypeInfo != null && "ic".equals(questionTypeInfo.getPlayerMode())) {
                    // In ic mode, a sub answer yields at most one sub mark, taken from the
                    // "answer" object. It passes only when "answer_result" is Boolean true, and
                    // its response id comes from the sub type when one is present.
                    if (map != null && !map.isEmpty()) {
                        Object value = map.get("answer");
                        if (value instanceof Map) {
                            UserQuestionMark.Sub userQuestionMarkSub = new UserQuestionMark.Sub();

                            if (subQuestionType != null) {
                                userQuestionMarkSub.setResponseId(subQuestionType.getResponseId());
                            }

                            int subStatus = 3;
                            Object result = ((Map) value).get("answer_result");
                            if (result instanceof Boolean && (Boolean) result) {
                                subStatus = 2;
                                subAnswerPassCount++;
                            }
                            userQuestionMarkSub.setStatus(subStatus);

                            userQuestionMarkSubs.add(userQuestionMarkSub);
                        }
                    }
                }
                // A sub answer counts as passed only if it produced at least one sub mark and all
                // of them passed. For example, a qti answer with two responses, one of them
                // PASSED, adds 2 marks but only 1 pass, so it does not count. An answer in any
                // other player mode adds no marks and never counts.
                if (userQuestionMarkSubs.size() > subMarkStart
                        && subAnswerPassCount - subPassStart == userQuestionMarkSubs.size() - subMarkStart) {
                    passedSubCount++;
                }
                subIndex++;
            }
            // With 3 sub answers that all count as passed, the status is 2; if only 2 of them
            // count, it is 1. A non-null but empty sub list gives 0 equal to 0, and so status 2
            // with no sub marks.
            int status = passedSubCount == userPaodAddAnswerInfo.getSubs().size() ? 2 : 1;
            userQuestionMark.setStatus(status);
            userQuestionMark.setSubs(userQuestionMarkSubs);
        }
        // The mark is saved to the local table before it is returned, including when there were no
        // subs.
        userQuestionMark.save();
        return userQuestionMark;
    }

    /**
     * Lists the current user's saved marks for one paper mark id.
     */
    public static List<UserQuestionMark> getLocalUserQuestionMarks(String userPaperMarkId) {
        return SqlUtil.select(UserQuestionMark.class)
                .where(UserQuestionMark_Table.user_id.is(UcManagerUtil.getUserIdLong()))
                .and(UserQuestionMark_Table.user_paper_mark_id.is(userPaperMarkId))
                .queryList();
    }

    /**
     * 获取记录，理论上是唯一的
     *
     * @param userPaperMarkId 答卷标记id
     * @param questionId      题目id
     * @return 记录
     */
    public static UserQuestionMark getLocalUserQuestionMark(String userPaperMarkId, String questionId) {
        // Returns a single saved mark matched on the current user, the question id and the paper
        // mark id.
        return SqlUtil.select(UserQuestionMark.class)
                .where(UserQuestionMark_Table.user_id.is(UcManagerUtil.getUserIdLong()))
                .and(UserQuestionMark_Table.question_id.is(questionId))
                .and(UserQuestionMark_Table.user_paper_mark_id.is(userPaperMarkId))
                .querySingle();
    }

    /**
     * Removes every saved mark of the current user for the given paper mark id.
     */
    public static void deleteLocalUserQuestionMarks(String userPaperMarkId) {
        SqlUtil.delete(UserQuestionMark.class)
                .where(UserQuestionMark_Table.user_id.is(UcManagerUtil.getUserIdLong()))
                .and(UserQuestionMark_Table.user_paper_mark_id.is(userPaperMarkId))
                .query();
    }
}
