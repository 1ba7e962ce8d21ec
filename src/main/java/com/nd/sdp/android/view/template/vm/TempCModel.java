/*
 * Carries the display values for one list item: title, cover, status, score, user count and end
 * time with their icon ints, three command strings, a project-switch flag and a project id. Values
 * are collected on the nested Builder through chained setters, and create() hands them to the
 * all-arguments constructor in one step. After construction only the project-switch flag and
 * project id have public setters, while every other value has just a getter. The fields are
 * package-private, so same-package code can still read or assign them directly.
 */
package com.nd.sdp.android.view.template.vm;

public class TempCModel implements TempViewModel {

    CharSequence mTitle;
    String mCover;
    CharSequence mStatus;
    CharSequence mScore;
    CharSequence mUserCount;
    int mUserCountIcon;
    CharSequence mEndTime;
    int mEndTimeIcon;
    String mItemClickCmd;
    String mContinueClickCmd;
    String mItemLongClickCmd;
    boolean isShouldSwitchProject;
    String mProjectId;

    /**
     * Stores each argument as given with no checks, so null CharSequence or String values pass
     * straight through to the getters. Several neighbouring parameters share the CharSequence
     * type, so a swapped argument compiles silently; Builder.create() in this class relies on
     * exactly this order.
     */
    public TempCModel(CharSequence mTitle, String mCover, CharSequence mStatus, CharSequence mScore, CharSequence mUserCount, int mUserCountIcon, CharSequence mEndTime, int mEndTimeIcon, String mItemClickCmd, String mContinueClickCmd, String mItemLongClickCmd, boolean isShouldSwitchProject, String mProjectId) {
        this.mTitle = mTitle;
        this.mCover = mCover;
        this.mStatus = mStatus;
        this.mScore = mScore;
        this.mUserCount = mUserCount;
        this.mUserCountIcon = mUserCountIcon;
        this.mEndTime = mEndTime;
        this.mEndTimeIcon = mEndTimeIcon;
        this.mItemClickCmd = mItemClickCmd;
        this.mContinueClickCmd = mContinueClickCmd;
        this.mItemLongClickCmd = mItemLongClickCmd;
        this.isShouldSwitchProject = isShouldSwitchProject;
        this.mProjectId = mProjectId;
    }

    public boolean isShouldSwitchProject() {
        return isShouldSwitchProject;
    }

    /**
     * Together with setmProjectId, this is one of the only two public ways to change a TempCModel
     * after construction.
     */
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

    public String getContinueClickCmd() {
        return mContinueClickCmd;
    }

    public String getItemLongClickCmd() {
        return mItemLongClickCmd;
    }

    /**
     * Each setter stores one value and returns this builder, so calls chain; any value never set
     * reaches the model as null, 0 or false. The builder keeps its values after create(), so
     * calling create() again yields a further model with the same contents.
     */
    public static class Builder {
        private CharSequence mTitle;
        private String mCover;
        private CharSequence mStatus;
        private CharSequence mScore;
        private CharSequence mUserCount;
        private int mUserCountIcon;
        private CharSequence mEndTime;
        private int mEndTimeIcon;
        private String mItemClickCmd;
        private String mContinueClickCmd;
        private String mItemLongClickCmd;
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

        public Builder setContinueClickCmd(String continueClickCmd) {
            mContinueClickCmd = continueClickCmd;
            return this;
        }

        public Builder setItemLongClickCmd(String itemLongClickCmd) {
            mItemLongClickCmd = itemLongClickCmd;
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
         * Passes the thirteen collected values positionally. For example, a builder given only
         * setTitle("A") and setUserCountIcon(3) produces a model whose title is "A", user count
         * icon is 3, end time icon is 0, switch flag is false and every other value is null.
         */
        public TempCModel create() {
            return new TempCModel(mTitle, mCover, mStatus, mScore, mUserCount, mUserCountIcon, mEndTime, mEndTimeIcon, mItemClickCmd, mContinueClickCmd, mItemLongClickCmd, isShouldSwitchProject, mProjectId);
        }

    }
}
