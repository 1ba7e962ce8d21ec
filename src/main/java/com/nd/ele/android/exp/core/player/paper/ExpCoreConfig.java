/*
 * Holds the settings for one paper-player session. A Builder collects values, with its own
 * defaults, and build() copies each of them field by field into a new ExpCoreConfig. After that
 * the instance is read through getters. Only the location question id, the answer id and the
 * mark-can-do flag can be changed through setters, and the float button config is filled in lazily
 * on first read. Both the config and its Builder keep references rather than copies, so a Paper or
 * SubmitConfig passed in is shared with the caller. Being Serializable, the config can be
 * serialized whole only if every object it references is serializable too.
 */
package com.nd.ele.android.exp.core.player.paper;

import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.data.model.Paper;

import java.io.Serializable;

/**
 * 考试核心配置信息
 */
public final class ExpCoreConfig implements Serializable {

    /** 答案控件显示种类 */
    public class SubmitAnswerBtnType {
        /** 都存在 */
        public static final int ALL = 1;
        /** 除单选外都存在 */
        public static final int EXCEPT_SINGLE_CHOICE = 2;
        /** 都不存在，无按钮 */
        public static final int NONE = 0;
    }

    /** 会话标识 */
    private String mSessionId;
    /** 试卷 */
    private Paper mPaper;
    /** 是否能翻页 */
    private boolean mPagingEnable;
    /** 考试类型 */
    private int mProblemType;
    /** 题目结果页到下一题的延迟时间 */
    private long mNextQuizDelayMs;
    /** 是否启动远程计时器(若有) */
    private boolean mIsStartRemoteTimer;
    /** 全做完直接提交 */
    private boolean mIsAllDoneSubmitNoConfirm;
    /** 导演 */
    private Class<? extends BaseDramaDirector> mDramaDirectorClass;
    /** 是否显示进度指示 */
    private boolean mShowPositionIndicator;
    /** 是否显示空白正确答案并自动下一题 */
    private boolean mBlankRightResultAndAutoNext;
    /** 禁止提交未做试题 */
    private boolean mNotAllowSubmitUndoQuiz;
    /** 提交问答之后的延迟时间，如果存在的话 */
    private long mSubmitSuccessDelayMs;
    /** 是否显示加入错题集按钮 */
    private boolean mIsShowAddWrongSetBtn;
    /** 是否启用新答案流程 */
    private boolean mOpenAnswerDispatcher;
    /** 是否显示悬浮按钮 */
    private boolean mIsShowFloatingBtn;
    /** 问答提示描述 */
    private String mResponseDescribe;
    /** 悬浮按钮配置 */
    private ExpFloatBtnConfig mFloatBtnConfig;
    /** 定位试题ID */
    private String mLocationQuestionId;
    /** 考试名称 */
    private String mExamName;

    /** 能否自动翻页，默认为true */
    private boolean mCanAutoChangePage = true;
    /** 是否显示下一题按钮，默认为false */
    private boolean mIsShowNextBtn = false;
    /** 是否隐藏滚动到底部引导，默认为false */
    private boolean mIsDismissBottomScrollArrowhead;
    /** 是否隐藏复合试题分离线 */
    private boolean mIsDismissCompositeSeparate;
    /** 是否标记会与不会 */
    private boolean mIsMarkCando = true;
    /** 是否显示试题分值，默认为空，使用系统的服务支撑，false：不显示，true：显示 */
    private Boolean mIsShowQuestionScore;
    /** 是否隐藏答题卡 */
    private boolean mDismissAnswerCard;

    /** 结果显示模式 */
    private int mResultMode;
    /** 交卷配置 */
    private SubmitConfig mSubmitConfig;
    /** 交卷成功后的通知事件 */
    private String mSubmitEvent;
    /** 考试即将结束时的通知事件 */
    private String mEndTimeWarnEvent;
    /** 计时器的配置信息 */
    private PluginConfigExerciseTime mTime;
    /** 保存答案的间隔时间 */
    private int mSaveAnswerIntervalTime;
    /** 用户答卷Id */
    private String mUserPaperAnswerId;
    /** 周期考试Id */
    private String mPeriodicExamId;
    /** 是否做延迟提交处理 */
    private boolean mIsDelayUpload;
    /** 是否展开子试题 */
    private boolean mShowSubQuestion;
    /** 是否可收藏试题 */
    private boolean mCollectQuestion;
    /** 考试Id */
    private String mOnlineExamId;
    /** 是否本地标记 */
    private boolean mIsLocalMark;
    /** 标记Id */
    private String mUserPaperMarkId;

    /**
     * Read-only after build: unlike the answer id, there is no setter on the config, so a mark id
     * can only come from Builder.setUserPaperMarkId.
     */
    public String getUserPaperMarkId() {
        return mUserPaperMarkId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Returns the same Paper reference that was handed to the Builder, so changes made to it by
     * any holder are seen by every reader of this config.
     */
    public Paper getPaper() {
        return mPaper;
    }

    /**
     * True unless the Builder turned paging off, because the Builder starts this flag at true.
     */
    public boolean isPagingEnable() {
        return mPagingEnable;
    }

    public int getProblemType() {
        return mProblemType;
    }

    /**
     * In milliseconds, and 500 when the Builder never set it. No range check is made, so zero or a
     * negative value passes straight through.
     */
    public long getNextQuizDelayMs() {
        return mNextQuizDelayMs;
    }

    /**
     * The Builder starts this at true, so a caller must turn the remote timer off explicitly.
     */
    public boolean isStartRemoteTimer() {
        return mIsStartRemoteTimer;
    }

    public boolean isAllDoneSubmitNoConfirm() {
        return mIsAllDoneSubmitNoConfirm;
    }

    /**
     * Returns a class, not an instance. It is null when the Builder never set one, so whoever
     * instantiates it must handle that case.
     */
    public Class<? extends BaseDramaDirector> getDramaDirectorClass() {
        return mDramaDirectorClass;
    }

    public boolean isShowPositionIndicator() {
        return mShowPositionIndicator;
    }

    public boolean isBlankRightResultAndAutoNext() {
        return mBlankRightResultAndAutoNext;
    }

    public boolean isNotAllowSubmitUndoQuiz() {
        return mNotAllowSubmitUndoQuiz;
    }

    /**
     * Zero unless a positive delay was given. The Builder ignores zero and negative values, so
     * this never goes below zero.
     */
    public long getSubmitSuccessDelayMs() {
        return mSubmitSuccessDelayMs;
    }

    public boolean isShowAddWrongSetBtn() {
        return mIsShowAddWrongSetBtn;
    }

    public boolean isOpenAnswerDispatcher() {
        return mOpenAnswerDispatcher;
    }

    public boolean isShowFloatingBtn() {
        return mIsShowFloatingBtn;
    }

    public String getResponseDescribe() {
        return mResponseDescribe;
    }

    /**
     * Never returns null. When no config was supplied, a default is built on the first call and
     * stored, so later calls return that same object. The default has show-mark on and every other
     * flag off. Because the first call writes a field, this getter is not a pure read.
     */
    public ExpFloatBtnConfig getFloatBtnConfig() {
        if (mFloatBtnConfig == null) {
            mFloatBtnConfig = new ExpFloatBtnConfig.Builder().build();
        }
        return mFloatBtnConfig;
    }

    /**
     * One of three fields that can change after build; the new id replaces any value the Builder
     * set.
     */
    public void setLocationQuestionId(String locationQuestionId) {
        mLocationQuestionId = locationQuestionId;
    }

    public String getLocationQuestionId() {
        return mLocationQuestionId;
    }

    public String getExamName() {
        return mExamName;
    }

    /**
     * When built through the Builder, the field's own initializer is always replaced by the
     * Builder value, whose default is also true.
     */
    public boolean isCanAutoChangePage() {
        return mCanAutoChangePage;
    }

    public boolean isShowNextBtn() {
        return mIsShowNextBtn;
    }

    public boolean isDismissBottomScrollArrowhead() {
        return mIsDismissBottomScrollArrowhead;
    }

    public boolean isDismissCompositeSeparate() {
        return mIsDismissCompositeSeparate;
    }

    /**
     * True by default in both the Builder and the field itself.
     */
    public boolean isMarkCando() {
        return mIsMarkCando;
    }

    /**
     * Returns a boxed Boolean that may be null. Auto-unboxing null into a boolean throws
     * NullPointerException, so check for null or compare with Boolean.TRUE first.
     */
    public Boolean isShowQuestionScore() {
        return mIsShowQuestionScore;
    }

    /**
     * Unlike the other two post-build setters, this one returns the config itself so that calls
     * can be chained.
     */
    public ExpCoreConfig setIsMarkCando(boolean isMarkCando) {
        this.mIsMarkCando = isMarkCando;
        return this;
    }

    public SubmitConfig getSubmitConfig() {
        return mSubmitConfig;
    }

    /**
     * Stored separately from ExpFloatBtnConfig's own dismiss-answer-card flag; neither value sets
     * the other.
     */
    public boolean isDismissAnswerCard() {
        return mDismissAnswerCard;
    }

    public int getResultMode() {
        return mResultMode;
    }

    public String getSubmitEvent() {
        return mSubmitEvent;
    }

    public String getEndTimeWarnEvent() {
        return mEndTimeWarnEvent;
    }

    /**
     * The getter name differs from the field mTime. It returns the timer settings given to
     * Builder.setExerciseTime, or null if none were given.
     */
    public PluginConfigExerciseTime getExerciseTime() {
        return mTime;
    }

    /**
     * Zero when never set, since the Builder does not initialize it.
     */
    public int getSaveAnswerIntervalTime() {
        return mSaveAnswerIntervalTime;
    }

    public String getUserPaperAnswerId() {
        return mUserPaperAnswerId;
    }

    /**
     * Lets the answer id be filled in after the config exists, replacing whatever the Builder
     * supplied.
     */
    public void setUserPaperAnswerId(String userPaperAnswerId) {
        mUserPaperAnswerId = userPaperAnswerId;
    }

    public String getPeriodicExamId() {
        return mPeriodicExamId;
    }

    public boolean isDelayUpload() {
        return mIsDelayUpload;
    }

    public boolean isShowSubQuestion() {
        return mShowSubQuestion;
    }

    public boolean isCollectQuestion() {
        return mCollectQuestion;
    }

    public String getOnlineExamId() {
        return mOnlineExamId;
    }

    public boolean isLocalMark() {
        return mIsLocalMark;
    }

    /**
     * Collects settings through chained setters, each of which returns this same Builder. Neither
     * the setters nor build check anything, so an unset Paper or session id comes through as null.
     * Defaults differ from plain Java zeros in five places: paging enabled, a 500 ms next-quiz
     * delay, remote timer on, auto page change on and mark-can-do on.
     */
    public static class Builder {
        private String mSessionId;
        private Paper mPaper;
        private boolean mPagingEnable = true;
        private int mProblemType;
        /**
         * Fallback delay of 500 milliseconds, used when setNextQuizDelayMs is never called.
         */
        private long mNextQuizDelayMs = 500L;
        private boolean mIsStartRemoteTimer = true;
        private boolean mIsAllDoneSubmitNoConfirm;
        private Class<? extends BaseDramaDirector> mDramaDirectorClass;
        private boolean mShowPositionIndicator;
        private boolean mBlankRightResultAndAutoNext;
        private boolean mNotAllowSubmitUndoQuiz;
        private long mSubmitSuccessDelayMs;
        private boolean mIsShowAddWrongSetBtn;
        private boolean mOpenAnswerDispatcher;
        private boolean mIsShowFloatingBtn;
        private String mResponseDescribe;
        private ExpFloatBtnConfig mFloatBtnConfig;
        private String mLocationQuestionId;
        private String mExamName;

        private boolean mCanAutoChangePage = true;
        private boolean mIsShowNextBtn = false;
        private boolean mIsDismissBottomScrollArrowhead;
        private boolean mIsDismissCompositeSeparate;
        private boolean mIsMarkCando = true;
        /**
         * Boxed so that null, the default, stays distinct from an explicit false.
         */
        private Boolean mIsShowQuestionScore;
        private boolean mDismissAnswerCard;
        private int mResultMode;
        private SubmitConfig mSubmitConfig;
        private String mSubmitEvent;
        private String mEndTimeWarnEvent;
        private PluginConfigExerciseTime mTime;
        private int mSaveAnswerIntervalTime;
        private String mUserPaperAnswerId;
        private String mPeriodicExamId;
        private boolean mIsDelayUpload;
        private boolean mShowSubQuestion;
        private boolean mCollectQuestion;
        private String mOnlineExamId;
        private boolean mIsLocalMark;
        private String mUserPaperMarkId;

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setPaper(Paper paper) {
            mPaper = paper;
            return this;
        }

        public Builder setPagingEnable(boolean pagingEnable) {
            mPagingEnable = pagingEnable;
            return this;
        }

        public Builder setProblemType(int problemType) {
            mProblemType = problemType;
            return this;
        }

        public Builder setNextQuizDelayMs(long nextQuizDelayMs) {
            mNextQuizDelayMs = nextQuizDelayMs;
            return this;
        }

        public Builder setStartRemoteTimer(boolean startRemoteTimer) {
            mIsStartRemoteTimer = startRemoteTimer;
            return this;
        }

        public Builder setAllDoneSubmitNoConfirm(boolean allDoneSubmitNoConfirm) {
            mIsAllDoneSubmitNoConfirm = allDoneSubmitNoConfirm;
            return this;
        }

        public Builder setDramaDirectorClass(Class<? extends BaseDramaDirector> dramaDirectorClass) {
            mDramaDirectorClass = dramaDirectorClass;
            return this;
        }

        public Builder setShowPositionIndicator(boolean showPositionIndicator) {
            mShowPositionIndicator = showPositionIndicator;
            return this;
        }

        public Builder setBlankRightResultAndAutoNext(boolean blankRightResultAndAutoNext) {
            mBlankRightResultAndAutoNext = blankRightResultAndAutoNext;
            return this;
        }

        public Builder setNotAllowSubmitUndoQuiz(boolean notAllowSubmitUndoQuiz) {
            mNotAllowSubmitUndoQuiz = notAllowSubmitUndoQuiz;
            return this;
        }

        /**
         * Only positive values are stored. A call with 0 or -100 leaves the previous value in
         * place, so once 800 is set it cannot be reset to 0 through this method.
         */
        public Builder setSubmitSuccessDelayMs(long submitSuccessDelayMs) {
            if (submitSuccessDelayMs > 0) {
                mSubmitSuccessDelayMs = submitSuccessDelayMs;
            }
            return this;
        }

        public Builder setShowAddWrongSetBtn(boolean showAddWrongSetBtn) {
            mIsShowAddWrongSetBtn = showAddWrongSetBtn;
            return this;
        }

        public Builder setOpenAnswerDispatcher(boolean openAnswerDispatcher) {
            mOpenAnswerDispatcher = openAnswerDispatcher;
            return this;
        }

        public Builder setShowFloatingBtn(boolean showFloatingBtn) {
            mIsShowFloatingBtn = showFloatingBtn;
            return this;
        }

        public Builder setResponseDescribe(String responseDescribe) {
            mResponseDescribe = responseDescribe;
            return this;
        }

        /**
         * Null is accepted; the built config then creates a default float button config when it is
         * first asked for one.
         */
        public Builder setFloatBtnConfig(ExpFloatBtnConfig floatBtnConfig) {
            mFloatBtnConfig = floatBtnConfig;
            return this;
        }

        public Builder setLocationQuestionId(String locationQuestionId) {
            mLocationQuestionId = locationQuestionId;
            return this;
        }

        public Builder setExamName(String examName) {
            mExamName = examName;
            return this;
        }

        public Builder setCanAutoChangePage(boolean canAutoChangePage) {
            mCanAutoChangePage = canAutoChangePage;
            return this;
        }

        public Builder setIsShowNextBtn(boolean isShowNextBtn) {
            mIsShowNextBtn = isShowNextBtn;
            return this;
        }

        public Builder setDismissBottomScrollArrowhead(boolean dismissBottomScrollArrowhead) {
            mIsDismissBottomScrollArrowhead = dismissBottomScrollArrowhead;
            return this;
        }

        public Builder setDismissCompositeSeparate(boolean dismissCompositeSeparate) {
            mIsDismissCompositeSeparate = dismissCompositeSeparate;
            return this;
        }

        public Builder setIsMarkCando(boolean isMarkCando) {
            mIsMarkCando = isMarkCando;
            return this;
        }

        /**
         * Accepts null, which puts the flag back into its unset state.
         */
        public Builder setIsShowQuestionScore(Boolean isShowQuestionScore) {
            mIsShowQuestionScore = isShowQuestionScore;
            return this;
        }

        public Builder setDismissAnswerCard(boolean dismissAnswerCard) {
            this.mDismissAnswerCard = dismissAnswerCard;
            return this;
        }

        public Builder setResultMode(int resultMode) {
            mResultMode = resultMode;
            return this;
        }

        public Builder setSubmitConfig(SubmitConfig submitConfig) {
            mSubmitConfig = submitConfig;
            return this;
        }

        public Builder setSubmitEvent(String submitEvent) {
            this.mSubmitEvent = submitEvent;
            return this;
        }

        public Builder setEndTimeWarnEvent(String endTimeWarnEvent) {
            this.mEndTimeWarnEvent = endTimeWarnEvent;
            return this;
        }

        public Builder setExerciseTime(PluginConfigExerciseTime time) {
            this.mTime = time;
            return this;
        }

        /**
         * Stored as given, with no lower bound.
         */
        public Builder setSaveAnswerIntervalTime(int time) {
            mSaveAnswerIntervalTime = time;
            return this;
        }

        public Builder setUserPaperAnswerId(String userPaperAnswerId) {
            this.mUserPaperAnswerId = userPaperAnswerId;
            return this;
        }

        public Builder setPeriodicExamId(String periodicExamId) {
            mPeriodicExamId = periodicExamId;
            return this;
        }

        public Builder setIsDelayUpload(boolean isDelayUpload) {
            mIsDelayUpload = isDelayUpload;
            return this;
        }

        public Builder setShowSubQuestion(boolean showExpandSubQuestion) {
            mShowSubQuestion = showExpandSubQuestion;
            return this;
        }

        public Builder setCollectQuestion(boolean collectQuestion) {
            mCollectQuestion = collectQuestion;
            return this;
        }

        public Builder setIsLocalMark(boolean isLocalMark) {
            mIsLocalMark = isLocalMark;
            return this;
        }

        public Builder setOnlineExamId(String onlineExamId) {
            mOnlineExamId = onlineExamId;
            return this;
        }


        public Builder setUserPaperMarkId(String userPaperMarkId) {
            mUserPaperMarkId = userPaperMarkId;
            return this;
        }

        /**
         * Creates a new config and copies every Builder field into it one by one. A field added to
         * both classes must also be copied here, or it silently keeps its Java default. References
         * are copied, not the objects, so two build calls give two configs that share the same
         * Paper, SubmitConfig, float button config and timer settings. The Builder stays usable
         * afterwards.
         */
        public ExpCoreConfig build() {
            ExpCoreConfig expCoreConfig = new ExpCoreConfig();
            expCoreConfig.mSessionId = this.mSessionId;
            expCoreConfig.mPaper = this.mPaper;
            expCoreConfig.mPagingEnable = this.mPagingEnable;
            expCoreConfig.mProblemType = this.mProblemType;
            expCoreConfig.mNextQuizDelayMs = this.mNextQuizDelayMs;
            expCoreConfig.mIsStartRemoteTimer = this.mIsStartRemoteTimer;
            expCoreConfig.mIsAllDoneSubmitNoConfirm = this.mIsAllDoneSubmitNoConfirm;
            expCoreConfig.mDramaDirectorClass = this.mDramaDirectorClass;
            expCoreConfig.mShowPositionIndicator = this.mShowPositionIndicator;
            expCoreConfig.mBlankRightResultAndAutoNext = this.mBlankRightResultAndAutoNext;
            expCoreConfig.mNotAllowSubmitUndoQuiz = this.mNotAllowSubmitUndoQuiz;
            expCoreConfig.mSubmitSuccessDelayMs = this.mSubmitSuccessDelayMs;
            expCoreConfig.mIsShowAddWrongSetBtn = this.mIsShowAddWrongSetBtn;
            expCoreConfig.mOpenAnswerDispatcher = this.mOpenAnswerDispatcher;
            expCoreConfig.mIsShowFloatingBtn = this.mIsShowFloatingBtn;
            expCoreConfig.mResponseDescribe = this.mResponseDescribe;
            // May copy null here; getFloatBtnConfig then fills it lazily.
            expCoreConfig.mFloatBtnConfig = this.mFloatBtnConfig;
            expCoreConfig.mLocationQuestionId = this.mLocationQuestionId;
            expCoreConfig.mExamName = this.mExamName;

            expCoreConfig.mCanAutoChangePage = this.mCanAutoChangePage;
            expCoreConfig.mIsShowNextBtn = this.mIsShowNextBtn;
            expCoreConfig.mIsDismissBottomScrollArrowhead = this.mIsDismissBottomScrollArrowhead;
            expCoreConfig.mIsDismissCompositeSeparate = this.mIsDismissCompositeSeparate;
            expCoreConfig.mIsMarkCando = this.mIsMarkCando;
            expCoreConfig.mIsShowQuestionScore = this.mIsShowQuestionScore;
            expCoreConfig.mDismissAnswerCard = this.mDismissAnswerCard;

            expCoreConfig.mResultMode = this.mResultMode;
            expCoreConfig.mSubmitConfig = this.mSubmitConfig;
            expCoreConfig.mSubmitEvent = this.mSubmitEvent;
            expCoreConfig.mEndTimeWarnEvent = this.mEndTimeWarnEvent;
            expCoreConfig.mTime = this.mTime;
            expCoreConfig.mSaveAnswerIntervalTime = this.mSaveAnswerIntervalTime;
            expCoreConfig.mUserPaperAnswerId = this.mUserPaperAnswerId;
            expCoreConfig.mPeriodicExamId = this.mPeriodicExamId;
            expCoreConfig.mIsDelayUpload = this.mIsDelayUpload;
            expCoreConfig.mShowSubQuestion = this.mShowSubQuestion;
            expCoreConfig.mCollectQuestion = this.mCollectQuestion;
            expCoreConfig.mOnlineExamId = this.mOnlineExamId;
            expCoreConfig.mIsLocalMark = this.mIsLocalMark;
            expCoreConfig.mUserPaperMarkId = this.mUserPaperMarkId;
            return expCoreConfig;
        }
    }
}
