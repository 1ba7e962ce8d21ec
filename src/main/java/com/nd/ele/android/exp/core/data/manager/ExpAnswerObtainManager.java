/*
 * Loads a user's paper answer and their saved per-question answers from the answer service, and
 * stores them in the ExpCacheManager singleton and in the ProblemContext passed in.
 * getUserPaperAnswer and startPaper fill the cached start info: end time, answer time in
 * milliseconds and first quiz position. getUserAnswerInfoList pages through answer records 100 at
 * a time and sends each one to IC or QTI handling, chosen by the quiz player type at that
 * question's index. QTI records have their JSON content parsed to grade each sub-answer from its
 * state, its values and an optional cando mark, while IC records take their result from the cando
 * mark. Results are integer codes; the code's own comments call 1 correct, 2 wrong and 16 done,
 * and 0 means nothing answered.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.utils.AttachmentUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.UnknownQuizType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Holds only static members, so all shared state lives in ExpCacheManager and in the caller's
 * ProblemContext.
 */
public class ExpAnswerObtainManager {

    /**
     * Tag passed to ExpLog for both the local log lines and the debug lines below.
     */
    public static final String TAG = "ExpObtainAnswerManager";

    /***********************************************
     *
     * 1-Function 获取答卷(获取初始模板为了缓存开始时间/倒计时时间)
     *
     **********************************************/

    /**
     * 出卷并(获取答卷模板)
     */
    public static Observable<Boolean> getUserPaperAnswer(final ExpCoreConfig expCoreConfig) {
        // Emits a single true once the response is cached; the session id from the config selects
        // the paper answer.
        return ExpDataLayerHelper.INSTANCE.getAnswerService()
                                          .getUserPaperAnswer(expCoreConfig.getSessionId())
                                          .map(new Func1<UserPaperAnswer, Boolean>() {
                          @Override
                          public Boolean call(UserPaperAnswer userPaperAnswer) {
                              // Position 0 is cached here; startPaper later replaces it with the
                              // real first unanswered position.
                              updateUserPaperAnswer(userPaperAnswer, 0);
                              //本地日志
                              int problemType = expCoreConfig.getProblemType();
                              // Local logging of the full paper answer is done only for problem
                              // types 1, 3, 4 and 5.
                              if (problemType == 1 ||
                                  problemType == 3 ||
                                  problemType == 4 ||
                                  problemType == 5) {
                                  ExpLog.iLocal(TAG, ExpLocalLogManager.formatUserPaperAnswer("getUserPaperAnswer", userPaperAnswer));
                              }
                              // The analytics event depends on the cache's continue flag as it
                              // stands when the response arrives.
                              if (ExpCacheManager.getInstance().isContinue()) {
                                  //继续做题标记
                                  ExamPlayerAnalyticsUtil.continueAssessment(expCoreConfig.getSessionId());
                              } else {
                                  //开始做题标记
                                  ExamPlayerAnalyticsUtil.startAssessment(expCoreConfig.getSessionId());
                              }
                              return true;
                          }
                      });
    }

    /**
     * 开始答卷
     * 未开始且需要远程计时时,调接口获取开始时间,成功后更新缓存
     * 否则只更新缓存中的作答位置
     * @param firstResponsePosition 第一个未作答的位置
     */
    public static Observable<Boolean> startPaper(final ExpCoreConfig expCoreConfig,
                                                 final int firstResponsePosition) {
        //首次开始
        if (ExpCacheManager.getInstance()
                           .isUnStart() && expCoreConfig.isStartRemoteTimer()) {
            // The service is called only on a first start with a remote timer, and the answer id
            // comes from the cache rather than from the config.
            return ExpDataLayerHelper.INSTANCE.getAnswerService()
                                              .startPaper(ExpCacheManager.getInstance()
                                                                         .getUserPaperAnswerId())
                                              .map(new Func1<UserPaperAnswer, Boolean>() {
                                                  @Override
                                                  public Boolean call(UserPaperAnswer userPaperAnswer) {
                                                      ExpLog.iLocal(TAG, ExpLocalLogManager.formatUserPaperAnswer("startPaper", userPaperAnswer));
                                                      // Overwrites the cached paper answer and start info
                                                      // with the server's values and the real first
                                                      // response position.
                                                      updateUserPaperAnswer(userPaperAnswer, firstResponsePosition);
                                                      return true;
                                                  }
                                              });

        } else {
            // No network call here; only the quiz position inside the existing cached start info
            // changes.
            ExpCacheManager.getInstance()
                           .setStartAnswerInfoQuizPosition(firstResponsePosition);
            return Observable.just(true);
        }
    }


    /***********************************************
     *
     * 2-Function 获取用户作答信息
     *
     **********************************************/

    /**
     * 1.获取用户作答信息并保存
     */
    public static Observable<Boolean> getUserAnswerInfoList(final ProblemContext problemContext, final ExpCoreConfig expCoreConfig) {
        // Starts paging at offset 0, page 0; the observable emits true after the last page has
        // been applied.
        return getPageUserAnswerInfoList(problemContext, expCoreConfig, 0, 0);
    }

    /**
     * Page size sent to the service; also used to compute the next page's offset.
     */
    private static final int PAGE_SIZE = 100;

    /**
     * Recursive pager: each call fetches one page, applies it, then chains the next page through
     * flatMap.
     */
    private static Observable<Boolean> getPageUserAnswerInfoList(final ProblemContext problemContext,
                                                                 final ExpCoreConfig expCoreConfig,
                                                                 final int offset,
                                                                 final int currentPageNo) {
        String filterAnd;
        // Filter limited to this session and the current user; it is percent-encoded because it
        // contains spaces.
        String filter = "session_id eq "
                + expCoreConfig.getSessionId()
                + " and user_id eq "
                + UcManagerUtil.getUserId();
        filterAnd = Uri.encode(filter);

        // doOnNext applies a page's records before flatMap asks for the next page, so a failure on
        // a later page leaves earlier pages already written to the ProblemContext.
        return ExpDataLayerHelper.INSTANCE.getAnswerService()
                                          .getUserAnswerInfoList(filterAnd, offset, PAGE_SIZE)
                                          .doOnNext(new Action1<PagerContainer<UserAnswerInfo>>() {
                          @Override
                          public void call(PagerContainer<UserAnswerInfo> userAnswerInfoPagerContainer) {
                              //获取作答信息异常
                              if (userAnswerInfoPagerContainer == null) {
                                  // A null page applies nothing, and the flatMap below then ends
                                  // the paging.
                                  return;
                              }
                              //获取作答信息为空
                              List<UserAnswerInfo> userAnswerInfos = userAnswerInfoPagerContainer.getItems();
                              if (userAnswerInfos == null || userAnswerInfos.isEmpty()) {
                                  return;
                              }
                              for (UserAnswerInfo item : userAnswerInfos) {
                                  updateUserAnswer(problemContext, item);
                              }
                          }

            }).flatMap(new Func1<PagerContainer<UserAnswerInfo>, Observable<Boolean>>() {
                          @Override
                          public Observable<Boolean> call(PagerContainer<UserAnswerInfo> userAnswerInfoPagerContainer) {
                              // Example with total 250: page 0 gives nextOffset 100, and 250 > 100
                              // so offset 100 is fetched; page 1 gives 200, so offset 200 is
                              // fetched; page 2 gives 300 and paging stops.
                              int nextOffset = (currentPageNo + 1) * PAGE_SIZE;
                              if (userAnswerInfoPagerContainer != null
                                  && userAnswerInfoPagerContainer.getTotal() > nextOffset) {
                                  return getPageUserAnswerInfoList(problemContext, expCoreConfig, nextOffset, currentPageNo + 1);
                              } else {
                                  return Observable.just(true);
                              }
                          }
                      });

    }

    /***********************************************
     *
     * 3-Function 信息保存到内存缓存或本地
     *
     **********************************************/

    /**
     * 更新用户答案信息
     * 1.获取到UserPaperAnswer,保存StartAnswerInfo
     *
     * @param fistQuizPosition 第一个未作答的位置
     */
    private static void updateUserPaperAnswer(UserPaperAnswer userPaperAnswer, int fistQuizPosition) {
        // A null response leaves the cache as it was.
        if (userPaperAnswer == null) {
            return;
        }
        //BEGIN:数据更新缓存
        long endTime = TimeUtils.formatLong(userPaperAnswer.getEndTime());
        long answerTime = userPaperAnswer.getAnswerTime();
        //远程接口返回秒,但是缓存里用的是毫秒
        if (answerTime > 0) {
            // Seconds to milliseconds, e.g. 90 becomes 90000; zero or negative values are kept
            // unscaled.
            answerTime = answerTime * 1000;
        }

        StartAnswerInfo startAnswerInfo = new StartAnswerInfo(endTime,
                                                              answerTime,
                                                              fistQuizPosition);
        // The raw paper answer and the derived start info both replace what the cache held.
        ExpCacheManager.getInstance()
                       .setUserPaperAnswer(userPaperAnswer);
        ExpCacheManager.getInstance()
                       .setStartAnswerInfo(startAnswerInfo);
        //END:数据更新缓存
    }

    /**
     * 寻找第一个作答位置
     */
    public static int getFirstResponsePosition(ProblemContext problemContext) {
        // The drag-rule response type always starts at the first quiz.
        if (problemContext.isDragRuleResponseType()) {
            return 0;
        }
        else {
            int index = 0;
            // Stops at the first index whose answer is missing or not done.
            for (; index < problemContext.getQuizTotalCount(); index++) {
                Answer answer = problemContext.getUserAnswer(index);
                if (answer == null || !answer.isDone()) {
                    break;
                }
            }

            // If every quiz is done, clamps to the last one, e.g. 5 done quizzes give 4; with zero
            // quizzes this yields -1.
            if (index >= problemContext.getQuizTotalCount()) {
                index = problemContext.getQuizTotalCount() - 1;
            }

            return index;
        }
    }

    /**
     * 更新用户作答信息
     */
    public static void updateUserAnswer(ProblemContext problemContext, UserAnswerInfo userAnswerInfo) {
        if (userAnswerInfo == null) {
            return;
        }
        // The record's question id is turned into a quiz index by ExpPaperManager before
        // dispatching.
        int position = ExpPaperManager.findQuizIndexById(userAnswerInfo.getQuestionId());

        updateUserAnswer(problemContext, userAnswerInfo, position);
    }

    /**
     * 更新用户作答信息
     *
     * 1.更新统一为 UserAnswerInfo 获取 subs 字段,如果是单道题,下标默认从0开始
     * 2.专业实训和QTI不一样的地方
     * 专业实训:Sub 中的 answer 为 answerstate , UserAnswer 中的 answer 为空
     * QTI: Sub 中的 answer 为 answer 解析从 UserAnswer 的 answer
     */
    public static void updateUserAnswer(ProblemContext problemContext, UserAnswerInfo userAnswerInfo, int index) {
        if (userAnswerInfo == null) {
            return;
        }
        //判断类型
        QuizPlayerType quizPlayerType = ExpResourceManager.getQuizPlayerType(problemContext, index);
        // IC goes to the IC handler; QTI and UNKNOWN share the QTI path; any other player type is
        // ignored.
        switch (quizPlayerType) {
            case IC:
                updateParticleUserAnswer(problemContext, index, userAnswerInfo);
                break;
            case QTI:
            case UNKNOWN:
                //其它类型都按QTI处理
                updateQtiUserAnswer(problemContext, index, userAnswerInfo);
                break;
            default:
                break;
        }
    }

    private static void updateQtiUserAnswer(ProblemContext problemContext, int quizIndex, UserAnswerInfo userAnswerInfo) {
        if (userAnswerInfo == null) {
            return;
        }

        // Gets the answer at this index, creating one if none exists, so the fields below always
        // have a target.
        Answer userAnswer = problemContext.getUserAnswerIfNullCreate(quizIndex);

        //1.保存作答内容
        String userAnswerContent = ExpAnswerSubmitManager.restoreUserAnswerJson(userAnswerInfo.getSubs());
        // Content is rebuilt from the subs by ExpAnswerSubmitManager and is also what gets parsed
        // for grading below.
        userAnswer.setContent(userAnswerContent);
        //2.保存用户作答附件
        List<UserAnswerInfo.Attachment> attachments = userAnswerInfo.getAttachments();
        //分析题把 sub 的 attachments 合到主附件中
        if (problemContext.isAnalyseType(quizIndex)) {
            // For analyse questions, sub attachments are appended to the top-level list, which is
            // the record's own list when it has one.
            attachments = attachments != null ? attachments : new ArrayList<UserAnswerInfo.Attachment>();
            List<UserAnswerInfo.Sub> subs = userAnswerInfo.getSubs();
            if (subs != null && !subs.isEmpty()) {
                for (UserAnswerInfo.Sub sub : subs) {
                    if (sub.getAttachments() != null) {
                        attachments.addAll(sub.getAttachments());
                    }
                }
            }
        }
        // Attachments are stored (null when there are none), and so is the cando mark just below,
        // before updateQtiUserAnswerResult reads both of them to grade.
        userAnswer.putSerialExpand("attachments", coverAttachments(attachments));

        //3.解析作答内容,用于判断作答结果
        Map<String, Object> userAnswString = null;
        // Blank content or a parse failure leaves the map null, which grades as 0 unless
        // attachments exist.
        if (!TextUtils.isEmpty(userAnswerContent)) {
            try {
                userAnswString = ObjectMapperUtils.getMapperInstance()
                                                  .readValue(userAnswerContent, Map.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //4.保存是否candoValue
        updateUserAnswerIsCando(userAnswer, userAnswerInfo);
        //5.保存答题结果
        updateQtiUserAnswerResult(problemContext, userAnswer, userAnswString, quizIndex);
        //6.其它字段
        userAnswer.setCostSecond(userAnswerInfo.getCostSeconds());
        // Cost seconds and version are copied from the server record without change.
        userAnswer.setVersion(userAnswerInfo.getVersion());
        //7.标识提交成功
        userAnswer.syncSetSubmitSuccess();

        //8.problemType 为3时,更新当前作答解析状态
        Quiz quiz = problemContext.getQuiz(quizIndex);
        // For problem type 3, the quiz shows its result once the answer counts as done.
        if (problemContext.getProblemType() == 3) {
            boolean showResult = (userAnswer != null && userAnswer.isDone());
            if (quiz != null) {
                quiz.setShowResult(showResult);
            }
        }

        // Writes the updated answer back into the ProblemContext at the same index.
        problemContext.updateAnswerByIndex(quizIndex, userAnswer);
    }

    /**
     * 根据用户答案json计算各子题及整题的作答结果
     */
    @SuppressWarnings({
            "rawtypes", "unchecked"
    })
    public static void updateQtiUserAnswerResult(ProblemContext problemContext,
                                                 Answer userAnswer,
                                                 Map userAnswString,
                                                 int quizIndex) {
        // Without an answer object there is nothing to grade or store.
        if (userAnswer == null) {
            return;
        }
        //Answer result的结果
        int correctResultSubCount = 0;
        // subIndex counts only the Map entries processed, so it maps the n-th Map value to the
        // n-th sub-answer.
        int subTotalCount = 0;
        int subIndex = 0;
        int result;

        // No parsed content gives 0 here; the attachment check further down can still raise it to
        // 16.
        if (userAnswString == null || userAnswString.isEmpty()) {
            result = 0;
        } else {
            //1.迭代 userAnswString 统计 正确的题数与已作答的题数
            for (Object o : userAnswString.keySet()) {
                // Entries whose value is not a Map are skipped without advancing subIndex, yet
                // they still count in the map size used by the summary.
                Object subUerAnswerContent = userAnswString.get(o);
                if (subUerAnswerContent == null || !(subUerAnswerContent instanceof Map)) {
                    continue;
                }
                //1.获取子题用户作答情况
                Answer subAnswer = userAnswer.getSubAnswer(subIndex);
                // A missing sub-answer is filled with an UnknownQuizType answer; both branches
                // create the same type, so one is always added.
                if (subAnswer == null) {
                    //子题如果不存在,作为1道子题 对应容错
                    ExpLog.d(TAG, "subUserAnswer is null.");
                    Quiz quizData = problemContext.getQuiz(quizIndex);
                    if (quizData != null && quizData.getSubQuestion(subIndex) != null) {
                        subAnswer = new Answer(new UnknownQuizType());
                    }
                    if (subAnswer == null) {
                        subAnswer = new Answer(new UnknownQuizType());
                    }
                    userAnswer.addSubAnswer(subIndex, subAnswer);
                }

                //2.结果状态
                Map<String, Object> subUerAnswerContentMap = (Map<String, Object>) subUerAnswerContent;

                Object subAnswerState = subUerAnswerContentMap.get("state");
                int ticAnswerResult = 0;
                // A PASSED state counts the sub as both answered and correct, with sub result 1.
                if (subAnswerState != null && (subAnswerState instanceof String) && "PASSED"
                    .equals(subAnswerState)) {
                    //PASSED
                    correctResultSubCount++;
                    subTotalCount++;
                    ticAnswerResult = 1;
                } else {
                    //2.未通过,根据 value 判断是否已作答
                    Object subAnswerStateValue = subUerAnswerContentMap.get("value");
                    // A value list counts as answered if it has any non-blank string or any
                    // non-null non-string, e.g. ["", " "] is not answered but ["", 3] is.
                    if (subAnswerStateValue != null && subAnswerStateValue instanceof ArrayList) {
                        //2.2 多个值中有任意非空值,算已作答
                        boolean answered = false;
                        for (Object answerChild : ((ArrayList) subAnswerStateValue)) {
                            if (answerChild != null && (answerChild instanceof String)) {
                                if (!TextUtils.isEmpty(((String) answerChild).trim())) {
                                    answered = true;
                                    break;
                                }
                            } else if (answerChild != null) {
                                //如果是数值型或其它,也算完成
                                answered = true;
                                break;
                            }
                        }

                        // An answered sub that did not pass gets 16, or under type 3 gets 2 if its
                        // question type info says objective and 1 otherwise, with 1 counted as
                        // correct.
                        if (answered) {
                            subTotalCount++;
                            //problemType 为3时,根据子题类型转换结果
                            if (problemContext.getProblemType() == 3) {
                                Quiz quizData = problemContext.getQuiz(quizIndex);
                                QuestionTypeInfo attachExtraInfo = quizData != null && quizData.getSubQuestion(subIndex) != null
                                        ? (QuestionTypeInfo) quizData.getSubQuestion(subIndex).getSerialExpand("EXPAND_QT_INFO") : null;
                                ticAnswerResult = formatQtiAnalyseAnswerResult(attachExtraInfo, 16);
                                if (ticAnswerResult == 1) {
                                    correctResultSubCount++;
                                }
                            } else {
                                ticAnswerResult = 16;
                            }
                        }
                    }
                }
                //#1-START 是否能Do对标识
                Quiz quizData = problemContext.getQuiz(quizIndex);
                int questionResult;
                // When the quiz supports the cando mark, a present mark overrides the sub result;
                // the mark is read from the whole answer, so it applies to every sub alike.
                if (!ExpBizUtil.supportCandoMark(quizData)) {
                    questionResult = ticAnswerResult;
                } else {
                    Boolean isCando = isCando(userAnswer);
                    if (isCando != null) {
                        //未作答的,有标识时算已作答
                        if (ticAnswerResult == 0) {
                            // An unanswered sub with a mark now counts as answered.
                            subTotalCount++;
                        }

                        if (!isCando) {
                            //wrong
                            if (ticAnswerResult == 1) {
                                // A false mark removes a correct count this sub had added, keeping
                                // the correct count no higher than the answered count.
                                correctResultSubCount--;
                            }
                            questionResult = 2;
                        } else {
                            //correct
                            if (ticAnswerResult != 1) {
                                // A true mark adds a correct count only if this sub was not
                                // already counted correct.
                                correctResultSubCount++;
                            }
                            questionResult = 1;
                        }
                    } else {
                        //没标识,取子题作答结果
                        questionResult = ticAnswerResult;
                    }
                }

                //problemType 为3时,只保留 0/17/4,其余结果算完成
                if (problemContext.getProblemType() == 3
                    && questionResult != 0
                    && questionResult != 17
                    && questionResult != 4) {
                    // Type 3 keeps only 0, 17 and 4; any other value, such as 1 or 2, becomes 16.
                    questionResult = 16;
                }

                // The sub result is set before the index moves on to the next Map entry.
                subAnswer.setResult(questionResult);
                subIndex++;
            }

            //2.汇总结果
            if (correctResultSubCount == userAnswString.size()) {
                // With 3 entries: 3 correct gives 1, none answered gives 0, 3 answered with fewer
                // correct gives 16, and 2 answered gives 17.
                result = 1;
            } else if (subTotalCount <= 0) {
                result = 0;
            } else if (subTotalCount == userAnswString.size()) {
                result = 16;
            } else {
                result = 17;
            }

            //1.problemType 为3时,根据题目类型转换结果
            if (problemContext.getProblemType() == 3) {
                // Under type 3 the whole-question result is passed through the question's own type
                // info, turning 16 into 2 or 1.
                Quiz quizData = problemContext.getQuiz(quizIndex);
                QuestionTypeInfo attachExtraInfo = quizData != null ? (QuestionTypeInfo) quizData.getSerialExpand("EXPAND_QT_INFO") : null;
                result = formatQtiAnalyseAnswerResult(attachExtraInfo, result);
            }
        }

        //QTI 含有资源默认已完成
        List<UserAnswerAttachment> attachments = getUserAnswerAttachmentList(userAnswer);
        // Any stored attachment makes the result 16, whatever the parsed content said.
        if (attachments != null && !attachments.isEmpty()) {
            result = 16;
        }

        //2.problemType 为3时,只保留 0/17/4,其余结果算完成
        if (problemContext.getProblemType() == 3
            && result != 0
            && result != 17
            && result != 4) {
            // Same type 3 reduction as for subs, applied after the attachment override.
            result = 16;
        }

        userAnswer.setResult(result);
    }

    /**
     * QTI上下文区分是否需要返回结果
     */
    private static int formatQtiAnalyseAnswerResult(QuestionTypeInfo attachExtraInfo, int result) {
        // Without type info the result is returned unchanged; only 16 is ever converted.
        if (attachExtraInfo == null) {
            return result;
        }

        // 16 becomes 2 for objective types and 1 otherwise; every other value passes through.
        if (result == 16) {
            //1.分析
            result = attachExtraInfo.isObjective() ? 2 : 1;
        }

        return result;
    }

    /**
     * 更新专业实训的用户作答结果
     */
    private static void updateParticleUserAnswer(ProblemContext problemContext,
                                                 int quizIndex,
                                                 UserAnswerInfo userAnswerInfo) {
        if (userAnswerInfo == null) {
            return;
        }
        // IC records carry their data in the first sub only; a missing or empty sub list leaves
        // the answer untouched.
        List<UserAnswerInfo.Sub> subs = userAnswerInfo.getSubs();
        if (subs == null || subs.isEmpty()) {
            return;
        }
        //专业实训和QTI不一样的地方,Sub 中的 answer 为 answerstate,UserAnswer 中的 answer 为空
        UserAnswerInfo.Sub subAnswerInfo = subs.get(0);
        if (subAnswerInfo == null) {
            return;
        }

        Map<String, Object> userAnswerString = null;
        try {
            // The sub's answer holds an answer-state JSON; a parse failure logs and leaves the map
            // null, so the formatted result is 0.
            userAnswerString = ObjectMapperUtils.getMapperInstance()
                                                .readValue(subAnswerInfo.getAnswer(), Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The cando mark is stored right after this so that updateUserAnswerResult can read it.
        Answer userAnswer = problemContext.getUserAnswerIfNullCreate(quizIndex);
        //0.是否candoValue
        updateUserAnswerIsCando(userAnswer, userAnswerInfo);
        //1.保存作答内容
        userAnswer.setContent(subAnswerInfo.getAnswer());
        //2.保存答题结果
        int result = formatParticleUserAnswerResult(userAnswerString);
        userAnswer.setResult(result);
        updateUserAnswerResult(userAnswer);
        //3.其它字段
        userAnswer.setVersion(userAnswerInfo.getVersion());
        userAnswer.syncSetSubmitSuccess();

        //4.problemType 为3时,更新当前作答解析状态
        Quiz quiz = problemContext.getQuiz(quizIndex);
        // Same type 3 show-result rule as on the QTI path.
        if (problemContext.getProblemType() == 3) {
            boolean showResult = (userAnswer != null && userAnswer.isDone());
            if (quiz != null) {
                quiz.setShowResult(showResult);
            }
        }

        // Writes the updated IC answer back into the ProblemContext.
        problemContext.updateAnswerByIndex(quizIndex, userAnswer);
    }

    /**
     * 更新用户作答是否DoValue的标识
     *
     * @param userAnswer 作答结果
     * @param top 用户返回信息
     */
    private static void updateUserAnswerIsCando(Answer userAnswer, UserAnswerInfo top) {
        // The mark comes from the first sub only and is stored even when null, which clears any
        // earlier mark.
        List<UserAnswerInfo.Sub> subs = top.getSubs();
        //标识取自 subs 字段的第一项
        Boolean isCando = (subs == null || subs.isEmpty()) ? null : subs.get(0)
                                                                        .isMarkCando();
        userAnswer.putSerialExpand("isCando", isCando);
    }


    /**
     * Gives 0 for null, for a non-Map value, or for answerState NO_ANSWER, e.g.
     * {"answerState":"NO_ANSWER"}; any other Map gives 16.
     */
    public static int formatParticleUserAnswerResult(Object top) {
        int result = 0;
        if (top == null
            || !(top instanceof Map)
            || "NO_ANSWER".equals(((Map) top).get("answerState"))) {
            result = 0;
        } else {
            result = 16;
        }
        return result;
    }


    /**
     * 更新专业实训Answer的结果
     *
     * 1.没有candoValue,则为Done,其它的是Correct,Wrong
     */
    public static void updateUserAnswerResult(Answer userAnswer) {

        // A true mark gives 1, false gives 2, and no mark gives 16.
        Boolean isCandoValue = isCando(userAnswer);
        userAnswer.setResult(isCandoValue != null ? isCandoValue ? 1 : 2
                                                  : 16);
    }

    /**
     * 字段转换为本地表
     */
    private static ArrayList<UserAnswerAttachment> coverAttachments(List<UserAnswerInfo.Attachment> attachments) {
        // Empty input maps to null, so an answer with no attachments stores null rather than an
        // empty list.
        if (attachments == null || attachments.isEmpty()) {
            return null;
        }
        // The list is sized to the input because there is exactly one converted entry per
        // attachment.
        ArrayList<UserAnswerAttachment> result = new ArrayList<>(attachments.size());
        for (UserAnswerInfo.Attachment item : attachments) {
            // The status is converted by AttachmentUtil from the attachment's status and id; the
            // other fields are copied as they are.
            result.add(new UserAnswerAttachment(item.getId(),
                                                item.getUrl(),
                                                item.getType(),
                                                item.getName(),
                                                AttachmentUtil.attachmentStatus2TaskInfoStatus(item.getStatus(), item
                                                    .getId()),
                                                item.getPercent(),
                                                item.getVerifyCode()));
        }
        return result;
    }

    /**
     * 获取用户作答的附件
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<UserAnswerAttachment> getUserAnswerAttachmentList(Answer userAnswer) {
        if (userAnswer == null) {
            return null;
        }
        // Any stored value that is not an ArrayList is treated as having no attachments.
        Serializable attachmentsSerializable = userAnswer.getSerialExpand("attachments");
        if (attachmentsSerializable instanceof ArrayList) {
            return (ArrayList<UserAnswerAttachment>) attachmentsSerializable;
        }
        return null;
    }

    /**
     * @return null non-value
     */
    public static Boolean isCando(Answer answer) {
        if (answer == null) {
            return null;
        }
        // Three-state result: true, false, or null when the mark is missing or not a Boolean.
        Serializable serialExpand = answer.getSerialExpand("isCando");
        if (serialExpand instanceof Boolean) {
            return (Boolean) serialExpand;
        }
        return null;
    }

    /**
     * Stores the mark on the answer at this index, creating the answer if needed.
     */
    public static void updateUserAnswerCando(ProblemContext problemContext, int quizIndex, Boolean cando) {
        Answer userAnswer = problemContext.getUserAnswerIfNullCreate(quizIndex);
        userAnswer.putSerialExpand("isCando", cando);
        // A null mark clears the stored flag but keeps the answer's existing result.
        if (cando != null) {
            if (cando) {
                //correct
                userAnswer.setResult(1);
            } else {
                //wrong
                userAnswer.setResult(2);
            }
        }

        // Writes the answer back so the ProblemContext sees the new mark and result.
        problemContext.updateAnswerByIndex(quizIndex, userAnswer);
    }


}
