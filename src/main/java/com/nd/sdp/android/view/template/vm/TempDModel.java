/*
 * Carries the display values for one list item in the same way as TempCModel, but adds a duration
 * value and a periodic-exam flag and has no continue command. The nested Builder gathers values
 * through chained setters, and create() passes all fourteen to the constructor in one call. After
 * construction the periodic-exam flag, the project-switch flag and the project id each have a
 * public setter, while the remaining values have only getters. All fields are package-private, so
 * same-package code can also assign them directly.
 */
package com.nd.sdp.android.view.template.vm;

public class TempDModel implements TempViewModel {

    CharSequence mTitle;
    String mCover;
    CharSequence mStatus;
    CharSequence mDuration;
    CharSequence mScore;
    CharSequence mUserCount;
    int mUserCountIcon;
    CharSequence mEndTime;
    int mEndTimeIcon;
    String mItemClickCmd;
    String mItemLongClickCmd;
    /**
     * Set at construction and changeable later through setPeriodicExam, unlike the text and icon
     * values, which have no setters on the model.
     */
    boolean isPeriodicExam;
    boolean isShouldSwitchProject;
    String mProjectId;

    /**
     * Copies each argument into its field with no checks, so null text values reach the getters
     * unchanged. The parameter list places CharSequence arguments next to each other and the
     * periodic-exam and project-switch booleans next to each other, so a swap compiles silently;
     * Builder.create() must keep this order.
     */
    public TempDModel(CharSequence mTitle, String mCover, CharSequence mStatus, CharSequence mDuration, CharSequence mScore, CharSequence mUserCount, int mUserCountIcon, CharSequence mEndTime, int mEndTimeIcon, String mItemClickCmd, String mItemLongClickCmd, boolean isPeriodicExam, boolean isShouldSwitchProject, String mProjectId) {
        this.mTitle = mTitle;
        this.mCover = mCover;
        this.mStatus = mStatus;
        this.mDuration = mDuration;
        this.mScore = mScore;
        this.mUserCount = mUserCount;
        this.mUserCountIcon = mUserCountIcon;
        this.mEndTime = mEndTime;
        this.mEndTimeIcon = mEndTimeIcon;
        this.mItemClickCmd = mItemClickCmd;
        this.mItemLongClickCmd = mItemLongClickCmd;
        this.isPeriodicExam = isPeriodicExam;
        this.isShouldSwitchProject = isShouldSwitchProject;
        this.mProjectId = mProjectId;
    }

    public boolean isShouldSwitchProject() {
        return isShouldSwitchProject;
    }

    public void setShouldSwitchProject(boolean shouldSwitchProject) {
        isShouldSwitchProject = shouldSwitchProject;
    }

    public String getmProjectId() {
        return mProjectId;
    }

    public void setmProjectId(String mProjectId) {
        this.mProjectId = mProjectId;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public String getCover() {
        return mCover;
    }

    public CharSequence getStatus() {
        return mStatus;
    }

    public CharSequence getDuration() {
        return mDuration;
    }

    public CharSequence getScore() {
        return mScore;
    }

    public CharSequence getUserCount() {
        return mUserCount;
    }

    public int getUserCountIcon() {
        return mUserCountIcon;
    }

    public CharSequence getEndTime() {
        return mEndTime;
    }

    public int getEndTimeIcon() {
        return mEndTimeIcon;
    }

    public String getItemClickCmd() {
        return mItemClickCmd;
    }

    public String getItemLongClickCmd() {
        return mItemLongClickCmd;
    }

    public boolean isPeriodicExam() {
        return isPeriodicExam;
    }

    public void setPeriodicExam(boolean periodicExam) {
        isPeriodicExam = periodicExam;
    }

    /**
     * Collects values for one model; each setter overwrites a single field and returns this
     * builder for chaining. Values never set stay null, 0 or false in the built model. The builder
     * keeps its state after create(), so it can build repeated models with the same contents.
     */
    public static class Builder {
        private CharSequence mTitle;
        private String mCover;
        private CharSequence mStatus;
        private CharSequence mDuration;
        private CharSequence mScore;
        private CharSequence mUserCount;
        private int mUserCountIcon;
        private CharSequence mEndTime;
        private int mEndTimeIcon;
        private String mItemClickCmd;
        String mItemLongClickCmd;
        private boolean isPeriodicExam;
        boolean isShouldSwitchProject;
        String mProjectId;

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setCover(String cover) {
            mCover = cover;
            return this;
        }

        public Builder setStatus(CharSequence status) {
            mStatus = status;
            return this;
        }

        public Builder setDuration(CharSequence duration) {
            mDuration = duration;
            return this;
        }

        public Builder setScore(CharSequence score) {
            mScore = score;
            return this;
        }

        public Builder setUserCount(CharSequence userCount) {
            mUserCount = userCount;
            return this;
        }

        public Builder setUserCountIcon(int userCountIcon) {
            mUserCountIcon = userCountIcon;
            return this;
        }

        public Builder setEndTime(CharSequence endTime) {
            mEndTime = endTime;
            return this;
        }

        public Builder setEndTimeIcon(int endTimeIcon) {
            mEndTimeIcon = endTimeIcon;
            return this;
        }

        public Builder setItemClickCmd(String itemClickCmd) {
            mItemClickCmd = itemClickCmd;
            return this;
        }

        public Builder setItemLongClickCmd(String itemLongClickCmd) {
            mItemLongClickCmd = itemLongClickCmd;
            return this;
        }

        /**
         * Sets the periodic-exam flag passed to the model; without this call the built model's
         * isPeriodicExam() returns false.
         */
        public Builder setisPeriodicExam(boolean isPeriodicExam) {
            this.isPeriodicExam = isPeriodicExam;
            return this;
        }

        public Builder setShouldSwitchProject(boolean shouldSwitchProject) {
            isShouldSwitchProject = shouldSwitchProject;
            return this;
        }

        public Builder setmProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        /**
         * Passes the fourteen collected values in constructor order. For instance, a builder given
         * setDuration("30") and setisPeriodicExam(true) yields a model with that duration,
         * isPeriodicExam() true, isShouldSwitchProject() false and the other text values null.
         */
        public TempDModel create() {
            return new TempDModel(mTitle, mCover, mStatus, mDuration, mScore, mUserCount, mUserCountIcon, mEndTime, mEndTimeIcon, mItemClickCmd, mItemLongClickCmd, isPeriodicExam, isShouldSwitchProject, mProjectId);
        }

    }
}
