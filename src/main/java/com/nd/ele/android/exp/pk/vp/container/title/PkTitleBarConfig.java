/*
 * Holds everything a PK title bar needs for one session: the defender's profile and per-question
 * marks, the question count, the start info, the progress type and the PK id. Instances come only
 * from the nested Builder, whose chained setters collect values and whose build copies them into a
 * fresh config. The class is Serializable, so a config can travel in fragment arguments. The
 * fragment and the presenter read it through the getters, since there are no setters on the config
 * itself.
 */
package com.nd.ele.android.exp.pk.vp.container.title;

import com.nd.ele.android.exp.core.data.model.PkProgressType;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.data.model.UserInfo;
import com.nd.hy.android.commons.util.language.SerialSparseArray;

import java.io.Serializable;

/**
 * 答题的titlebar配置
 */
public class PkTitleBarConfig implements Serializable{
    /**
     * 防守方用户信息
     */
    private UserInfo mDefenderUserInfo;
    /**
     * 防守方答题情况
     */
    private SerialSparseArray<QuestionMarkInfo> mDefenderQuestionMarkInfos;
    /**
     * 题目的总数
     */
    private int mQuestionTotalCount;

    /**
     * Handed to the title bar base class through PkTitleBarFragment.getStartAnswerInfo.
     */
    private StartAnswerInfo mStartAnswerInfo;

    /**
     * Picks the fragment's layout. ANSWER hides the defender, WAIT shows the defender without
     * progress bars, and any other value shows both bars. Only CHALLENGE feeds the defender's
     * scores on each mark event.
     */
    private PkProgressType mPkProgressType;

    /**
     * Sent to analytics along with the player's score on every question-mark event.
     */
    private String mPkId;

    public UserInfo getDefenderUserInfo() {
        return mDefenderUserInfo;
    }

    public SerialSparseArray<QuestionMarkInfo> getDefenderQuestionMarkInfos() {
        return mDefenderQuestionMarkInfos;
    }

    public int getQuestionTotalCount() {
        return mQuestionTotalCount;
    }

    public StartAnswerInfo getStartAnswerInfo() {
        return mStartAnswerInfo;
    }

    public PkProgressType getPkProgressType() {
        return mPkProgressType;
    }

    public String getPkId() {
        return mPkId;
    }

    /**
     * Mirrors the config's fields so they can be filled in any order before build.
     */
    public static class Builder {
        /**
         * 防守方用户信息
         */
        private UserInfo mDefenderUserInfo;
        /**
         * 防守方答题情况
         */
        private SerialSparseArray<QuestionMarkInfo> mDefenderQuestionMarkInfos;
        /**
         * 题目的总数
         */
        private int mQuestionTotalCount;

        private StartAnswerInfo mStartAnswerInfo;

        private PkProgressType mPkProgressType;

        private String mPkId;

        public Builder() {
        }

        /**
         * Assigns every field by reference, so the user info and the mark array are shared with
         * the builder rather than copied.
         */
        private void applyConfig(PkTitleBarConfig titleBarConfig) {
            titleBarConfig.mDefenderUserInfo = this.mDefenderUserInfo;
            titleBarConfig.mDefenderQuestionMarkInfos = this.mDefenderQuestionMarkInfos;
            titleBarConfig.mQuestionTotalCount = this.mQuestionTotalCount;
            titleBarConfig.mStartAnswerInfo = this.mStartAnswerInfo;
            titleBarConfig.mPkProgressType = this.mPkProgressType;
            titleBarConfig.mPkId = this.mPkId;
        }

        public Builder setDefenderUserInfo(UserInfo defenderUserInfo) {
            this.mDefenderUserInfo = defenderUserInfo;
            return this;
        }

        public Builder setDefenderQuestionMarkInfos(SerialSparseArray<QuestionMarkInfo> defenderQuestionMarkInfos) {
            this.mDefenderQuestionMarkInfos = defenderQuestionMarkInfos;
            return this;
        }

        public Builder setQuestionTotalCount(int questionTotalCount) {
            this.mQuestionTotalCount = questionTotalCount;
            return this;
        }

        public Builder setStartAnswerInfo(StartAnswerInfo mStartAnswerInfo) {
            this.mStartAnswerInfo = mStartAnswerInfo;
            return this;
        }

        public Builder setPkProgressType(PkProgressType mPkProgressType) {
            this.mPkProgressType = mPkProgressType;
            return this;
        }

        public Builder setPkId(String mPkId) {
            this.mPkId = mPkId;
            return this;
        }
        
        /**
         * Each call returns a new config, so one builder can produce several. Fields never set
         * stay null, and the question total stays 0.
         */
        public PkTitleBarConfig build(){
            PkTitleBarConfig titleBarConfig = new PkTitleBarConfig();
            applyConfig(titleBarConfig);
            return titleBarConfig;
        }
    }

}
