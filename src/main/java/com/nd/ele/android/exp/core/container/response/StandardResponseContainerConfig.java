/*
 * Carries the settings for one paper-answering container: identifiers, the paper data to answer
 * (fresh via Prepare or resumed via ContinuePrepare), countdown, paging, button and submit
 * options, and event names. Values reach an instance in two ways. The nested Builder collects them
 * with chained setters and copies every one into a new object in build(). Jackson can also bind
 * the snake_case keys named in the @JsonProperty annotations. The config has getters only, and the
 * presenter in this package reads them to decide on server-time sync and to assemble the player's
 * ExpCoreConfig.
 */
package com.nd.ele.android.exp.core.container.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.Prepare;

import java.io.Serializable;

/**
 * The class is final and has only the implicit public no-arg constructor, which build() calls.
 * Field initializers below are the defaults for any instance not filled by the Builder, and the
 * Builder's own defaults differ in one place (problem type).
 */
public final class StandardResponseContainerConfig implements Serializable {

    /**
     * 答卷ID
     */
    @JsonProperty("session_id")
    private String mSessionId;

    /**
     * 标记表ID
     */
    private String mUserPaperMarkId;

    /**
     * 导演
     */
    @JsonProperty("drama_director_class")
    private Class<? extends BaseDramaDirector> mDramaDirectorClass;

    /**
     * 标题显示倒计时
     */
    @JsonProperty("is_title_show_timer")
    private boolean mIsTitleShowTimer;

    /**
     * 答题返回键，是否提交
     */
    @JsonProperty("press_back_is_submit")
    private boolean mPressBackIsSubmit;

    /**
     * 是否开启答案分发
     */
    @JsonProperty("open_answer_dispatcher")
    private boolean mOpenAnswerDispatcher;

    /**
     * 试卷说明
     */
    @JsonProperty("response_describe")
    private String mResponseDescribe;

    /**
     * 独立判定
     */
    @JsonProperty("result_cmp")
    private String mResultCmp;

    /**
     * 试卷数据
     */
    @JsonProperty("prepare")
    private Prepare mPrepare;

    /**
     * 续答
     */
    @JsonProperty("continue_prepare")
    private ContinuePrepare mContinuePrepare;

    /**
     * 悬浮按钮配置
     */
    @JsonProperty("float_btn_config")
    private ExpFloatBtnConfig mFloatBtnConfig;

    /**
     * 考试名称
     */
    @JsonProperty("exam_name")
    private String mExamName;

    /**
     * 类型
     */
    @JsonProperty("problem_type")
    private int mProblemType;

    /**
     * Stored as given and printed by toString; null when never set.
     */
    @JsonProperty("submit_paper_success_sdp_event")
    private String mSubmitPaperSuccessSdpEvent;

    /**
     * Like the field above, this is stored unchanged and included in toString; it is null unless a
     * value is supplied.
     */
    @JsonProperty("exit_sdp_event")
    private String mExitSdpEvent;

    /**
     * Starts true here and in the Builder, so automatic page changes stay on unless a caller
     * passes false or the bound key is false.
     */
    @JsonProperty("is_can_auto_change_page")
    private boolean mIsCanAutoChangePage = true;

    /**
     * False both here and in the Builder; the presenter forwards it unchanged to the player
     * configuration.
     */
    @JsonProperty("is_show_next_btn")
    private boolean mIsShowNextBtn = false;//是否显示下一题按钮

    /**
     * 是否翻页, 默认翻页
     */
    @JsonProperty("paging_enable")
    private boolean mPagingEnable = true;

    /**
     * Has no initializer, so it is false unless set; the presenter forwards it as
     * setAllDoneSubmitNoConfirm on the player config.
     */
    @JsonProperty("is_all_done_submit_no_confirm")
    private boolean mIsAllDoneSubmitNoConfirm;//全答后的二次确认提示

    /**
     * 是否显示悬浮按钮
     */
    @JsonProperty("is_show_floating_btn")
    private boolean mIsShowFloatingBtn = true;

    /**
     * 退出时, 提示内容
     */
    @JsonProperty("exit_dialog_content")
    private String mExitDialogContent;

    /**
     * False unless set; passed on unchanged to the player config.
     */
    @JsonProperty("is_mark_cando")
    private boolean mIsMarkCando;

    /**
     * 是否隐藏答题卡
     */
    @JsonProperty("dismiss_answer_card")
    private boolean mDismissAnswerCard;

    private boolean mIsOnlineExam;

    private boolean mIsLocalMark;

    /**
     * Plain int with no range check; 0 unless set, and forwarded to the player as its result mode.
     */
    private int mResultShowMode;

    private SubmitConfig mSubmitConfig;

    private String mSubmitEvent;

    private String mEndTimeWarnEvent;

    /**
     * Exposed as getExerciseTime and set through Builder.setExerciseTime rather than under its own
     * field name.
     */
    private PluginConfigExerciseTime mTime;

    /**
     * No unit or bounds are enforced here; 0 when the Builder was never given a value, and any int
     * is forwarded unchanged.
     */
    private int mSaveAnswerIntervalTime;

    private String mUserPaperAnswerId;

    private String mPeriodicExamId;

    private boolean mIsDelayUpload;

    /**
     * Holds a reference only; no copy is made when building or reading it.
     */
    private BusinessFragmentConfig mBusinessFragmentConfig;

    private boolean mShowSubQuestion;

    private boolean mCollectQuestion;

    /**
     * Null unless set; forwarded to the player config alongside mPeriodicExamId and
     * mUserPaperAnswerId.
     */
    private String mOnlineExamId;

    public String getUserPaperMarkId() {
        return mUserPaperMarkId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Returns the class object, not an instance; null when no director class was supplied.
     */
    public Class<? extends BaseDramaDirector> getDramaDirectorClass() {
        return mDramaDirectorClass;
    }

    public boolean isTitleShowTimer() {
        return mIsTitleShowTimer;
    }

    /**
     * Follows the "is" prefix even though the field name already contains "Is", so the getter
     * reads isPressBackIsSubmit.
     */
    public boolean isPressBackIsSubmit() {
        return mPressBackIsSubmit;
    }

    public boolean isOpenAnswerDispatcher() {
        return mOpenAnswerDispatcher;
    }

    public String getResponseDescribe() {
        return mResponseDescribe;
    }

    public String getResultCmp() {
        return mResultCmp;
    }

    public Prepare getPrepare() {
        return mPrepare;
    }

    public ContinuePrepare getContinuePrepare() {
        return mContinuePrepare;
    }

    public ExpFloatBtnConfig getFloatBtnConfig() {
        return mFloatBtnConfig;
    }

    public String getExamName() {
        return mExamName;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public String getSubmitPaperSuccessSdpEvent() {
        return mSubmitPaperSuccessSdpEvent;
    }

    public String getExitSdpEvent() {
        return mExitSdpEvent;
    }

    /**
     * Uses a get prefix for a boolean; true by default, so a config built without
     * setIsCanAutoChangePage reports true.
     */
    public boolean getIsCanAutoChangePage() {
        return mIsCanAutoChangePage;
    }

    public boolean isShowNextBtn() {
        return mIsShowNextBtn;
    }

    /**
     * Returns the stored flag only; the presenter may still pass false to the player under RTL for
     * online exams of problem type 1.
     */
    public boolean getPagingEnable() {
        return mPagingEnable;
    }

    public boolean isAllDoneSubmitNoConfirm() {
        return mIsAllDoneSubmitNoConfirm;
    }

    public boolean isShowFloatingBtn() {
        return mIsShowFloatingBtn;
    }

    public String getExitDialogContent() {
        return mExitDialogContent;
    }

    public boolean isMarkCando() {
        return mIsMarkCando;
    }

    public boolean isDismissAnswerCard() {
        return mDismissAnswerCard;
    }

    public boolean isOnlineExam() {
        return mIsOnlineExam;
    }

    public boolean isLocalMark() {
        return mIsLocalMark;
    }

    /**
     * Returns 0 when never set, since the Builder leaves this int at its default.
     */
    public int getResultShowMode() {
        return mResultShowMode;
    }

    public SubmitConfig getSubmitConfig() {
        return mSubmitConfig;
    }

    public String getSubmitEvent() {
        return mSubmitEvent;
    }

    public String getEndTimeWarnEvent() {
        return mEndTimeWarnEvent;
    }

    /**
     * Reads mTime; the getter name differs from the field name.
     */
    public PluginConfigExerciseTime getExerciseTime() {
        return mTime;
    }

    /**
     * Returns the raw int; 0 means the Builder was never given an interval.
     */
    public int getSaveAnswerIntervalTime() {
        return mSaveAnswerIntervalTime;
    }

    public String getUserPaperAnswerId() {
        return mUserPaperAnswerId;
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

    public BusinessFragmentConfig getBusinessFragmentConfig() {
        return mBusinessFragmentConfig;
    }

    public boolean isCollectQuestion() {
        return mCollectQuestion;
    }

    public String getOnlineExamId() {
        return mOnlineExamId;
    }

    /**
     * Prints the session id, timer flag, director class and the fields through mExitSdpEvent.
     * String values are wrapped in single quotes, so an unset exam name appears as
     * mExamName='null'.
     */
    @Override
    public String toString() {
        return "StandardResponseContainerConfig{" +
                "mSessionId='" + mSessionId + '\'' +
                ", mIsTitleShowTimer=" + mIsTitleShowTimer +
                ", mDramaDirectorClass=" + mDramaDirectorClass +
                ", mPressBackIsSubmit=" + mPressBackIsSubmit +
                ", mOpenAnswerDispatcher=" + mOpenAnswerDispatcher +
                ", mResponseDescribe='" + mResponseDescribe + '\'' +
                ", mResultCmp='" + mResultCmp + '\'' +
                ", mPrepare=" + mPrepare +
                ", mContinuePrepare=" + mContinuePrepare +
                ", mFloatBtnConfig=" + mFloatBtnConfig +
                ", mExamName='" + mExamName + '\'' +
                ", mProblemType=" + mProblemType +
                ", mSubmitPaperSuccessSdpEvent='" + mSubmitPaperSuccessSdpEvent + '\'' +
                ", mExitSdpEvent='" + mExitSdpEvent + '\'' +
                '}';
    }

    /**
     * Every setter stores its argument and returns this, so calls chain. A Builder can be kept and
     * reused, because each build() makes a new config from the Builder's current values.
     */
    public static class Builder {
        private String mSessionId;
        private Class<? extends BaseDramaDirector> mDramaDirectorClass;
        private boolean mIsTitleShowTimer;
        private boolean mPressBackIsSubmit;
        private boolean mOpenAnswerDispatcher;
        private String mResponseDescribe;
        private String mResultCmp;
        private Prepare mPrepare;
        private ContinuePrepare mContinuePrepare;
        private ExpFloatBtnConfig mFloatBtnConfig;
        private String mExamName;
        /**
         * Defaults to 1, unlike the config field's implicit 0. A config from build() therefore
         * reports problem type 1 unless setProblemType is called, and under RTL an online exam of
         * type 1 has paging turned off by the presenter.
         */
        private int mProblemType = 1;
        private String mSubmitPaperSuccessSdpEvent;
        private String mExitSdpEvent;
        private boolean mIsCanAutoChangePage = true;//是否可以自动翻页
        private boolean mIsShowNextBtn = false;//是否显示下一题按钮
        private boolean mPagingEnable = true;//是否可以翻页
        private boolean mIsAllDoneSubmitNoConfirm;//全答后的二次确认提示
        /**
         * True, matching the class default, so the floating button is shown unless
         * setShowFloatingBtn(false) is called.
         */
        private boolean mIsShowFloatingBtn = true;
        private String mExitDialogContent;
        private boolean mIsMarkCando;
        private boolean mDismissAnswerCard;

        /**
         * The fields from here on mirror the config fields that have no JSON key; apart from
         * mProblemType above, the Builder keeps the same defaults as the config.
         */
        private boolean mIsOnlineExam;
        private String mUserPaperMarkId;
        private boolean mIsLocalMark;

        private int mResultShowMode;
        private SubmitConfig mSubmitConfig;
        private String mSubmitEvent;
        private String mEndTimeWarnEvent;
        private PluginConfigExerciseTime mTime;
        private int mSaveAnswerIntervalTime;
        private String mUserPaperAnswerId;
        private String mPeriodicExamId;
        private boolean mIsDelayUpload;
        private BusinessFragmentConfig mBusinessFragmentConfig;

        private boolean mShowSubQuestion;
        private boolean mCollectQuestion;
        private String mOnlineExamId;

        /**
         * Empty; all starting values come from the field initializers above.
         */
        public Builder() {
        }

        /**
         * Accepts any int without validation and forwards it unchanged to the config.
         */
        public Builder setResultShowMode(int pResultShowMode) {
            mResultShowMode = pResultShowMode;
            return this;
        }

        /**
         * Combined with RTL layout and problem type 1, setting true here leads the presenter to
         * disable paging.
         */
        public Builder setIsOnlineExam(boolean pOnlineExam) {
            mIsOnlineExam = pOnlineExam;
            return this;
        }

        public Builder setSessionId(String pSessionId) {
            mSessionId = pSessionId;
            return this;
        }

        public Builder setUserPaperMarkId(String pUserPaperMarkId) {
            mUserPaperMarkId = pUserPaperMarkId;
            return this;
        }

        /**
         * Only the class reference is kept; no director instance is created here.
         */
        public Builder setDramaDirectorClass(Class<? extends BaseDramaDirector> pDramaDirectorClass) {
            mDramaDirectorClass = pDramaDirectorClass;
            return this;
        }

        public Builder setTitleShowTimer(boolean pTitleShowTimer) {
            mIsTitleShowTimer = pTitleShowTimer;
            return this;
        }

        public Builder setPressBackIsSubmit(boolean pPressBackIsSubmit) {
            mPressBackIsSubmit = pPressBackIsSubmit;
            return this;
        }

        public Builder setOpenAnswerDispatcher(boolean pOpenAnswerDispatcher) {
            mOpenAnswerDispatcher = pOpenAnswerDispatcher;
            return this;
        }

        public Builder setResponseDescribe(String pResponseDescribe) {
            mResponseDescribe = pResponseDescribe;
            return this;
        }

        public Builder setResultCmp(String pResultCmp) {
            mResultCmp = pResultCmp;
            return this;
        }

        public Builder setPrepare(Prepare pPrepare) {
            mPrepare = pPrepare;
            return this;
        }

        public Builder setContinuePrepare(ContinuePrepare pContinuePrepare) {
            mContinuePrepare = pContinuePrepare;
            return this;
        }

        public Builder setFloatBtnConfig(ExpFloatBtnConfig pFloatBtnConfig) {
            mFloatBtnConfig = pFloatBtnConfig;
            return this;
        }

        public Builder setExamName(String pExamName) {
            mExamName = pExamName;
            return this;
        }

        /**
         * Replaces the Builder's default of 1; for example, passing 2 keeps paging enabled under
         * RTL for online exams.
         */
        public Builder setProblemType(int pProblemType) {
            mProblemType = pProblemType;
            return this;
        }

        public Builder setSubmitPaperSuccessSdpEvent(String pSubmitPaperSuccessSdpEvent) {
            mSubmitPaperSuccessSdpEvent = pSubmitPaperSuccessSdpEvent;
            return this;
        }

        public Builder setExitSdpEvent(String pExitSdpEvent) {
            mExitSdpEvent = pExitSdpEvent;
            return this;
        }

        /**
         * Passing false here is the only way to turn off automatic page changes for a built
         * config, since the default is true.
         */
        public Builder setIsCanAutoChangePage(boolean pCanAutoChangePage) {
            mIsCanAutoChangePage = pCanAutoChangePage;
            return this;
        }

        public Builder setIsShowNextBtn(boolean pShowNextBtn) {
            mIsShowNextBtn = pShowNextBtn;
            return this;
        }

        /**
         * Even if true here, the presenter sends false to the player when layout is RTL, the exam
         * is online and problem type is 1.
         */
        public Builder setPagingEnable(boolean pPagingEnable) {
            mPagingEnable = pPagingEnable;
            return this;
        }

        public Builder setIsAllDoneSubmitNoConfirm(boolean pAllDoneSubmitNoConfirm) {
            mIsAllDoneSubmitNoConfirm = pAllDoneSubmitNoConfirm;
            return this;
        }

        public Builder setShowFloatingBtn(boolean pShowFloatingBtn) {
            mIsShowFloatingBtn = pShowFloatingBtn;
            return this;
        }

        public Builder setExitDialogContent(String pExitDialogContent) {
            mExitDialogContent = pExitDialogContent;
            return this;
        }

        /**
         * Stores the flag as given; the parameter name differs from the field name but the value
         * is not transformed.
         */
        public Builder setIsMarkCando(boolean pReviewTheExam) {
            mIsMarkCando = pReviewTheExam;
            return this;
        }

        public Builder setDismissAnswerCard(boolean pDismissAnswerCard) {
            mDismissAnswerCard = pDismissAnswerCard;
            return this;
        }

        public Builder setSubmitConfig(SubmitConfig pSubmitConfig) {
            mSubmitConfig = pSubmitConfig;
            return this;
        }

        public Builder setSubmitEvent(String pSubmitEvent) {
            mSubmitEvent = pSubmitEvent;
            return this;
        }

        public Builder setEndTimeWarnEvent(String pEndTimeWarnEvent) {
            mEndTimeWarnEvent = pEndTimeWarnEvent;
            return this;
        }

        /**
         * Writes mTime, which the config exposes as getExerciseTime.
         */
        public Builder setExerciseTime(PluginConfigExerciseTime pTime) {
            mTime = pTime;
            return this;
        }

        /**
         * No range check: 0 or negative values are stored and forwarded as they are.
         */
        public Builder setSaveAnswerIntervalTime(int pSaveAnswerIntervalTime) {
            mSaveAnswerIntervalTime = pSaveAnswerIntervalTime;
            return this;
        }

        public Builder setUserPaperAnswerId(String pUserPaperAnswerId) {
            mUserPaperAnswerId = pUserPaperAnswerId;
            return this;
        }

        public Builder setPeriodicExamId(String pPeriodicExamId) {
            mPeriodicExamId = pPeriodicExamId;
            return this;
        }

        /**
         * Stored as given; applyConfig copies it into the config's mIsDelayUpload.
         */
        public Builder setIsDelayUpload(boolean pDelayUpload) {
            mIsDelayUpload = pDelayUpload;
            return this;
        }

        public Builder setBusinessFragmentConfig(BusinessFragmentConfig
                                                         pBusinessFragmentConfig) {
            mBusinessFragmentConfig = pBusinessFragmentConfig;
            return this;
        }

        public Builder setShowSubQuestion(boolean pShowSubQuestion) {
            mShowSubQuestion = pShowSubQuestion;
            return this;
        }

        public Builder setCollectQuestion(boolean pCollectQuestion) {
            mCollectQuestion = pCollectQuestion;
            return this;
        }

        public Builder setIsLocalMark(boolean pLocalMark) {
            mIsLocalMark = pLocalMark;
            return this;
        }

        public Builder setOnlineExamId(String pOnlineExamId) {
            mOnlineExamId = pOnlineExamId;
            return this;
        }

        /**
         * Creates a fresh config and overwrites every field from this Builder. Later setter calls
         * do not change configs already built, though referenced objects such as Prepare or
         * SubmitConfig are shared by reference.
         */
        public StandardResponseContainerConfig build() {
            StandardResponseContainerConfig vConfig = new StandardResponseContainerConfig();
            applyConfig(vConfig);
            return vConfig;
        }

        /**
         * Assigns the config's private fields directly, which a nested class may do. The Builder's
         * values, including the default problem type 1, therefore replace the config's own
         * initializers.
         */
        private void applyConfig(StandardResponseContainerConfig pConfig) {
            pConfig.mSessionId = mSessionId;
            pConfig.mDramaDirectorClass = mDramaDirectorClass;
            pConfig.mIsTitleShowTimer = mIsTitleShowTimer;
            pConfig.mOpenAnswerDispatcher = mOpenAnswerDispatcher;
            pConfig.mResponseDescribe = mResponseDescribe;
            pConfig.mPressBackIsSubmit = mPressBackIsSubmit;
            pConfig.mResultCmp = mResultCmp;
            pConfig.mPrepare = mPrepare;
            pConfig.mContinuePrepare = mContinuePrepare;
            pConfig.mFloatBtnConfig = mFloatBtnConfig;
            pConfig.mExamName = mExamName;
            pConfig.mProblemType = mProblemType;
            pConfig.mSubmitPaperSuccessSdpEvent = mSubmitPaperSuccessSdpEvent;
            pConfig.mExitSdpEvent = mExitSdpEvent;
            pConfig.mIsCanAutoChangePage = mIsCanAutoChangePage;
            pConfig.mIsShowNextBtn = mIsShowNextBtn;
            pConfig.mPagingEnable = mPagingEnable;
            pConfig.mIsAllDoneSubmitNoConfirm = mIsAllDoneSubmitNoConfirm;
            pConfig.mIsShowFloatingBtn = mIsShowFloatingBtn;
            pConfig.mExitDialogContent = mExitDialogContent;
            pConfig.mIsMarkCando = mIsMarkCando;
            pConfig.mDismissAnswerCard = mDismissAnswerCard;
            pConfig.mIsOnlineExam = mIsOnlineExam;
            pConfig.mIsLocalMark = mIsLocalMark;
            pConfig.mResultShowMode = mResultShowMode;
            pConfig.mSubmitConfig = mSubmitConfig;
            pConfig.mSubmitEvent = mSubmitEvent;
            pConfig.mEndTimeWarnEvent = mEndTimeWarnEvent;
            pConfig.mTime = mTime;
            pConfig.mSaveAnswerIntervalTime = mSaveAnswerIntervalTime;
            pConfig.mUserPaperAnswerId = mUserPaperAnswerId;
            pConfig.mPeriodicExamId = mPeriodicExamId;
            pConfig.mIsDelayUpload = mIsDelayUpload;
            pConfig.mBusinessFragmentConfig = mBusinessFragmentConfig;
            pConfig.mIsDelayUpload = mIsDelayUpload;
            pConfig.mShowSubQuestion = mShowSubQuestion;
            pConfig.mCollectQuestion = mCollectQuestion;
            pConfig.mOnlineExamId = mOnlineExamId;
            pConfig.mUserPaperMarkId = mUserPaperMarkId;

        }
    }

}
