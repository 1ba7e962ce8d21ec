/*
 * Carries the settings of one practice session from the launching code into the container activity
 * as a Serializable intent extra. Callers fill a Builder, and its build() copies every value into
 * a new config. The activity reads the session id, result page, SDP event names and exit text
 * directly, while the presenter maps the rest onto the player config. Auto page change, paging and
 * the floating button default to true both here and in the Builder, and the Builder's values are
 * the ones that reach a built config.
 */
package com.nd.ele.android.exp.core.container.brush;

import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;

import java.io.Serializable;

/**
 * <strong>Description :</strong> 刷题容器配置<br>
 */
public class StandardBrushContainerConfig implements Serializable {

    /**
     * 会话 id
     */
    private String mSessionId;
    /**
     * 提交后进入的结果页
     */
    private String mResultCmp;

    /**
     * 提交试卷成功后发送的SDP事件
     */
    private String mSubmitPaperSuccessSdpEvent;
    /**
     * 退出刷题页面发送的SDP事件
     */
    private String mExitSdpEvent;
    /**
     * 是否需要隐藏底部答题卡
     */
    private boolean mIsDismissAnswerCard;
    /**
     * 能否自动翻页
     */
    private boolean mIsCanAutoChangePage = true;
    /**
     * 是否一直展示下一题按钮
     * */
    private boolean mIsShowNextBtn = false;
    /**
     * 是否支持分页显示，一屏是否只显示一道题
     */
    private boolean mPagingEnable = true;
    /**
     * 所有题目都做完后，是否不提示，直接提交
     */
    private boolean mIsAllDoneSubmitNoConfirm;
    /**
     * 是否显示悬浮按钮
     */
    private boolean mIsShowFloatingBtn = true;
    /**
     * 退出弹框时显示的内容
     */
    private String mExitDialogContent;

    /**
     * 是否能作答
     */
    private boolean mIsMarkCando;

    /**
     * 悬浮按钮相关配置信息
     */
    private ExpFloatBtnConfig mFloatBtnConfig;

    /**
     * 提交事件
     */
    private String mSubmitEvent;

    /**
     * 倒计时到达提醒时间后的事件
     */
    private String mEndTimeWarnEvent;

    /**
     * 所需的时间相关参数，可不传。内容参照{@link PluginConfigExerciseTime}
     */
    private PluginConfigExerciseTime mTime;

    /**
     * Passed to the title bar, to the player config and to both SDP reports.
     */
    public String getSessionId() {
        return mSessionId;
    }

    /**
     * When null or empty, the activity finishes after submit without opening a result page.
     */
    public String getResultCmp() {
        return mResultCmp;
    }

    /**
     * When null or empty, no SDP event is sent after a successful submit.
     */
    public String getSubmitPaperSuccessSdpEvent() {
        return mSubmitPaperSuccessSdpEvent;
    }

    /**
     * When null or empty, leaving through the ON_EXIT event sends no SDP event.
     */
    public String getExitSdpEvent() {
        return mExitSdpEvent;
    }

    public boolean getDismissAnswerCard() {
        return mIsDismissAnswerCard;
    }

    public boolean getIsCanAutoChangePage() {
        return mIsCanAutoChangePage;
    }

    public boolean isShowNextBtn() {
        return mIsShowNextBtn;
    }

    /**
     * Copied into the player config. The title bar takes its paging flag from that player config,
     * not from here.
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

    /**
     * Shown in the exit dialog, which only appears after the player has loaded.
     */
    public String getExitDialogContent() {
        return mExitDialogContent;
    }

    public boolean isMarkCando() {
        return mIsMarkCando;
    }

    /**
     * May be null. The presenter then treats the answer card as not dismissed.
     */
    public ExpFloatBtnConfig getFloatBtnConfig() {
        return mFloatBtnConfig;
    }

    public String getSubmitEvent() {
        return mSubmitEvent;
    }

    /**
     * Passed both to the title bar and to the player config.
     */
    public String getEndTimeWarnEvent() {
        return mEndTimeWarnEvent;
    }

    public PluginConfigExerciseTime getExerciseTime() {
        return mTime;
    }

    /**
     * Only the session id and the three string fields for result page and SDP events appear; the
     * flags and nested configs are left out of the text.
     */
    @Override
    public String toString() {
        return "StandardBrushContainerConfig{" +
                "mSessionId='" + mSessionId + '\'' +
                ", mResultCmp='" + mResultCmp + '\'' +
                ", mSubmitPaperSuccessSdpEvent='" + mSubmitPaperSuccessSdpEvent + '\'' +
                ", mExitSdpEvent='" + mExitSdpEvent + '\'' +
                '}';
    }

    /**
     * Collects values before a config exists. Each setter returns the builder for chaining, and
     * setters can be called in any order or not at all.
     */
    public static class Builder {
        private String mSessionId;
        private String mResultCmp;
        private String mSubmitPaperSuccessSdpEvent;
        private String mExitSdpEvent;
        private boolean mIsDismissAnswerCard;
        /**
         * These defaults must match the config's own. build() overwrites every config field with
         * the builder's value, so a default changed only in the config has no effect on built
         * instances.
         */
        private boolean mIsCanAutoChangePage = true;
        private boolean mIsShowNextBtn = false;
        private boolean mPagingEnable = true;
        private boolean mIsAllDoneSubmitNoConfirm;
        private boolean mIsMarkCando;
        private boolean mIsShowFloatingBtn = true;
        private String  mExitDialogContent;
        private ExpFloatBtnConfig mFloatBtnConfig;
        private String mSubmitEvent;
        private String mEndTimeWarnEvent;
        private PluginConfigExerciseTime mTime;

        public Builder setSessionId(String sessionId) {
            this.mSessionId = sessionId;
            return this;
        }

        public Builder setResultCmp(String resultCmp) {
            this.mResultCmp = resultCmp;
            return this;
        }

        public Builder setSubmitPaperSuccessSdpEvent(String submitPaperSuccessSdpEvent) {
            this.mSubmitPaperSuccessSdpEvent = submitPaperSuccessSdpEvent;
            return this;
        }

        public Builder setExitSdpEvent(String exitSdpEvent) {
            this.mExitSdpEvent = exitSdpEvent;
            return this;
        }

        public Builder setDismissAnswerCard(boolean dismissAnswerCard) {
            this.mIsDismissAnswerCard = dismissAnswerCard;
            return this;
        }

        public Builder setIsCanAutoChangePage(boolean isCanAutoChangePage) {
            this.mIsCanAutoChangePage = isCanAutoChangePage;
            return this;
        }

        public Builder setIsShowNextBtn(boolean isShowNextBtn) {
            this.mIsShowNextBtn = isShowNextBtn;
            return this;
        }

        public Builder setPagingEnable(boolean pagingEnable) {
            this.mPagingEnable = pagingEnable;
            return this;
        }

        public Builder setIsAllDoneSubmitNoConfirm(boolean isAllDoneSubmitNoConfirm) {
            this.mIsAllDoneSubmitNoConfirm = isAllDoneSubmitNoConfirm;
            return this;
        }

        public Builder setShowFloatingBtn(boolean showFloatingBtn) {
            mIsShowFloatingBtn = showFloatingBtn;
            return this;
        }

        public Builder setExitDialogContent(String exitDialogContent) {
            this.mExitDialogContent = exitDialogContent;
            return this;
        }

        public Builder setIsMarkCando(boolean isMarkCando) {
            this.mIsMarkCando = isMarkCando;
            return this;
        }

        public Builder setFloatBtnConfig(ExpFloatBtnConfig floatBtnConfig) {
            this.mFloatBtnConfig = floatBtnConfig;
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

        public Builder setExerciseTime(PluginConfigExerciseTime exerciseTime) {
            this.mTime = exerciseTime;
            return this;
        }

        public StandardBrushContainerConfig build() {
            // Each call yields a new instance, so one builder can produce several configs. Object
            // fields such as the float-button and time configs are shared by reference, not
            // copied.
            StandardBrushContainerConfig config = new StandardBrushContainerConfig();
            applyConfig(config);
            return config;
        }
        /**
         * Copies every field. A new setting needs a builder field, a setter and a line here, or
         * built configs silently keep the config's default.
         */
        private void applyConfig(StandardBrushContainerConfig config) {
            config.mSessionId = this.mSessionId;
            config.mResultCmp = this.mResultCmp;
            config.mSubmitPaperSuccessSdpEvent = this.mSubmitPaperSuccessSdpEvent;
            config.mExitSdpEvent = this.mExitSdpEvent;
            config.mIsDismissAnswerCard = this.mIsDismissAnswerCard;
            config.mIsCanAutoChangePage = this.mIsCanAutoChangePage;
            config.mIsShowNextBtn = this.mIsShowNextBtn;
            config.mPagingEnable = this.mPagingEnable;
            config.mIsAllDoneSubmitNoConfirm = this.mIsAllDoneSubmitNoConfirm;
            config.mIsShowFloatingBtn = this.mIsShowFloatingBtn;
            config.mExitDialogContent = this.mExitDialogContent;
            config.mIsMarkCando = this.mIsMarkCando;
            config.mFloatBtnConfig = this.mFloatBtnConfig;
            config.mSubmitEvent = this.mSubmitEvent;
            config.mEndTimeWarnEvent = this.mEndTimeWarnEvent;
            config.mTime = this.mTime;
        }
    }
}
