/*
 * Keeps the data for one answering session in a single shared instance: paper questions, user
 * questions, wrong-question info, answer-card entries, start and paper-answer info, and drag
 * rules. Each map or list is created only on its first put, so every getter of a collection
 * returns null until something has been added. The package-level init and destroy both drop the
 * instance, and the next getInstance then builds an empty one. Many getters read through
 * mUserPaperAnswer and return null, false or -1 while it is unset.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.model.QuizDragRule;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.card.AnswerCardInfo;
import com.nd.ele.android.exp.core.extra.card.AnswerCardItem;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.ScoreRule;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.wq.UserQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 作业.考试缓存管理类
 *
 */
public class ExpCacheManager implements Serializable {
    public static final String TAG = "ExpCacheManager";


    /**
     * The shared instance; it is null after init or destroy until getInstance is next called.
     */
    private static ExpCacheManager mInstance;

    /**
     * The outer null check skips the lock once an instance exists; the inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static ExpCacheManager getInstance() {
        if (mInstance == null) {
            synchronized (ExpCacheManager.class) {
                if (mInstance == null) {
                    mInstance = new ExpCacheManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Replaces the shared instance without any check; passing null makes the next getInstance
     * create a fresh, empty cache.
     */
    public static void setInstance(ExpCacheManager instance) {
        mInstance = instance;
    }

    /**
     * Only clears the reference, so any caller still holding the old instance keeps using its
     * data; destroy below does the same.
     */
    static void init() {
        ExpLog.d(TAG, "init");
        mInstance = null;
    }

    static void destroy() {
        ExpLog.d(TAG, "destroy");
        mInstance = null;
    }

    /**
     * Keyed by the quiz id given to putQuizId; getQuizIdMapSize reports 0 while this is still
     * null.
     */
    private HashMap<Integer, PaperQuestion> mPaperQuestionMap;

    private HashMap<Integer, UserQuestion> mUserQuestionMap;

    private ProblemContext mProblemContext;
    private HashMap<Integer, WrongQuestionInfo> mWrongQuestionInfoMap;

    /**
     * Answer-card items keyed by their uuId string.
     */
    private Map<String,AnswerCardItem> mAnswerCardItemMap;
    private ArrayList<AnswerCardInfo> mAnswerCardInfoList;
    //错题位置
    private ArrayList<AnswerCardInfo> mErrorAnswerCardInfoList;
    //做过的题目位置
    private ArrayList<AnswerCardInfo> mDoneAnswerCardInfoList;
    //开始答题信息
    private StartAnswerInfo mStartAnswerInfo;
    //用户试卷答案
    private UserPaperAnswer mUserPaperAnswer;
    private String mProjectCode;
    private String mRefPath;

    //试题是否包含评分规则
    private boolean mShowScoreRule;

    //拖拽相关
    private SerialSparseArray<QuizDragRule> mQuizDragRule;

    public ProblemContext getProblemContext() {
        return mProblemContext;
    }

    public void setProblemContext(ProblemContext problemContext) {
        this.mProblemContext = problemContext;
    }

    public HashMap<Integer, PaperQuestion> getPaperQuestionMap() {
        return mPaperQuestionMap;
    }


    /**
     * Besides storing, this sets mShowScoreRule as soon as any question has a score rule with a
     * non-empty rule type, and nothing here sets it back to false. A null question is still
     * stored, and a repeated quizId overwrites the earlier question.
     */
    public void putQuizId(Integer quizId, PaperQuestion question) {
        if (mPaperQuestionMap == null) {
            mPaperQuestionMap = new HashMap<>();
        }
        if (question != null) {
            ScoreRule scoreRule = question.getScoreRule();
            if (scoreRule != null) {
                if (!TextUtils.isEmpty(scoreRule.getRuleType())) {
                    mShowScoreRule = true;
                }
            }
        }
        this.mPaperQuestionMap.put(quizId, question);
    }

    public void putAnswerCardItem(String uuId,AnswerCardItem answerCardItem){
        if (mAnswerCardItemMap == null) {
            mAnswerCardItemMap = new HashMap<>();
        }
        this.mAnswerCardItemMap.put(uuId,answerCardItem);
    }

    public Map<String,AnswerCardItem> getAnswerCardItemMap(){
        return mAnswerCardItemMap;
    }

    /**
     * Returns null both when no item was ever put and when uuId has no entry.
     */
    public AnswerCardItem getAnswerCardItem(String uuId){
        if(mAnswerCardItemMap!=null){
            return mAnswerCardItemMap.get(uuId);
        }
        return null;
    }


    public HashMap<Integer, WrongQuestionInfo> getWrongQuestionInfo() {
        return mWrongQuestionInfoMap;
    }

    /**
     * A repeated itemId replaces the earlier info.
     */
    public void putWrongQuestionInfo(Integer itemId, WrongQuestionInfo question) {
        if (mWrongQuestionInfoMap == null) {
            mWrongQuestionInfoMap = new HashMap<>();
        }
        this.mWrongQuestionInfoMap.put(itemId, question);
    }

    public HashMap<Integer, UserQuestion> getUserQuestionMap() {
        return mUserQuestionMap;
    }

    public void putUserQuestion(Integer index, UserQuestion question) {
        if (mUserQuestionMap == null) {
            mUserQuestionMap = new HashMap<>();
        }
        this.mUserQuestionMap.put(index, question);
    }

    public int getQuizIdMapSize() {
        return mPaperQuestionMap == null ? 0 : mPaperQuestionMap.size();
    }

    public ArrayList<AnswerCardInfo> getAnswerCardInfoList() {
        return mAnswerCardInfoList;
    }

    /**
     * Lists only append, so the same info may appear more than once and order follows the call
     * order; the error and done lists below behave the same way.
     */
    public void addAnswerCardInfo(AnswerCardInfo info) {
        if (this.mAnswerCardInfoList == null) {
            this.mAnswerCardInfoList = new ArrayList<AnswerCardInfo>();
        }
        this.mAnswerCardInfoList.add(info);
    }

    public void addErrorAnswerCardInfo(AnswerCardInfo info) {
        if (this.mErrorAnswerCardInfoList == null) {
            this.mErrorAnswerCardInfoList = new ArrayList<AnswerCardInfo>();
        }
        this.mErrorAnswerCardInfoList.add(info);
    }

    public ArrayList<AnswerCardInfo> getErrorAnswerCardInfoList() {
        return mErrorAnswerCardInfoList;
    }

    public ArrayList<AnswerCardInfo> getDoneAnswerCardInfoList() {
        return mDoneAnswerCardInfoList;
    }

    public void addDoneAnswerCardInfoList(AnswerCardInfo info) {
        if (this.mDoneAnswerCardInfoList == null) {
            mDoneAnswerCardInfoList = new ArrayList<AnswerCardInfo>();
        }
        this.mDoneAnswerCardInfoList.add(info);
    }

    public StartAnswerInfo getStartAnswerInfo() {
        return mStartAnswerInfo;
    }

    public void setStartAnswerInfo(StartAnswerInfo startAnswerInfo) {
        this.mStartAnswerInfo = startAnswerInfo;
    }

    /**
     * If no start info has been set yet, the position is dropped without notice.
     */
    public void setStartAnswerInfoQuizPosition(int position) {
        if (this.mStartAnswerInfo != null) {
            this.mStartAnswerInfo.setFirstResponsePosition(position);
        }
    }

    /**
     * 是否是未作答
     *
     * @return true 未答题，false 其他状态
     */
    public boolean isUnStart() {
        return mUserPaperAnswer != null && mUserPaperAnswer.getStatus() == 0;
    }

    /**
     * 是否是继续作答
     *
     * @return true 继续作答，false 其他状态
     */
    public boolean isContinue() {
        return mUserPaperAnswer != null && mUserPaperAnswer.getStatus() == 1;
    }

    /**
     * 获取用户试卷答案id
     *
     * @return UserPaperAnswer id
     */
    public String getUserPaperAnswerId() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getId() : null;
    }

    /**
     * 获取试卷id
     *
     * @return Paper id
     */
    public String getPaperId() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getPaperId() : null;
    }

    /**
     * 获取试卷容器ID
     *
     * @return PaperContainer id
     */
    public String getPaperContainerId() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getPaperContainerId() : null;
    }

    public UserPaperAnswer getUserPaperAnswer() {
        return mUserPaperAnswer;
    }

    public void setUserPaperAnswer(UserPaperAnswer userPaperAnswer) {
        this.mUserPaperAnswer = userPaperAnswer;
    }

    /**
     * Falls back to -1 when no user paper answer is set.
     */
    public int getAttachmentUploadProgressReportInterval() {
        if (mUserPaperAnswer != null) {
            return mUserPaperAnswer.getAttachmentUploadProgressReportInterval();
        }
        return -1;
    }

    public AnswerConfig.QuestionTypeConfig.EnOralConfig getEnOralConfig() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getEnOralConfig() : null;
    }

    public AnswerConfig.QuestionTypeConfig.PrConfig getPrConfig() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getPrConfig() : null;
    }

    public CsUploadParam getCsUploadParam() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getCsUploadParam() : null;
    }

    /**
     * Null when either the user paper answer or its upload parameters are missing.
     */
    public String getUploadSession() {
        CsUploadParam csUploadParam = getCsUploadParam();
        return csUploadParam != null ? csUploadParam.getSession() : null;
    }

    /**
     * False while no user paper answer is set.
     */
    public boolean isAttachmentsAllowed() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.isAttachmentsAllowed() : false;
    }

    public String getProjectCode() {
        return mProjectCode;
    }

    public void setProjectCode(String mProjectCode) {
        this.mProjectCode = mProjectCode;
    }

    public String getRefPath() {
        return mRefPath;
    }

    public void setRefPath(String mRefPath) {
        this.mRefPath = mRefPath;
    }

    public boolean isShowScoreRule() {
        return mShowScoreRule;
    }

    /**
     * Drag rules are keyed by quiz index in a sparse array; a second put for the same index
     * replaces the rule.
     */
    public void putQuizDragRule(int quizIndex, QuizDragRule quizDragRule) {
        if (mQuizDragRule == null) {
            mQuizDragRule = new SerialSparseArray<>();
        }
        mQuizDragRule.put(quizIndex, quizDragRule);
    }

    public QuizDragRule getQuizDragRule(int quizIndex) {
        // Null when no rule was ever put or none exists for this index.
        return mQuizDragRule == null ? null : mQuizDragRule.get(quizIndex);
    }


    /**
     * True only when both the user paper answer and its answer config exist and the config says
     * so.
     */
    public boolean isMarkCando() {
        if (mUserPaperAnswer != null) {
            AnswerConfig answerConfig = mUserPaperAnswer.getAnswerConfig();
            if (answerConfig != null) {
                return answerConfig.isMarkCando();
            }
        }
        return false;
    }
}
