/*
 * Holds the data for one templated list item: cover and title, a tag list, a progress number,
 * several text lines, an action title, text and icon number, three click command strings, task
 * counts, a top-right label and several flags, plus a project id. The nested Builder gathers these
 * through chained setters, with addTag building the tag list one entry at a time.
 * createTempAModel() then passes all twenty-two values positionally to the constructor. Most
 * values are fixed after construction; the top-right text and visibility, the tag background flag,
 * the switch flag and the project id keep public setters.
 */
package com.nd.sdp.android.view.template.vm;

import java.util.ArrayList;
import java.util.List;

public class TempAModel implements TempViewModel {
    String mCover;
    boolean mExperience;
    CharSequence mTitle;
    /**
     * This is the instance handed in by the caller or the builder, not a copy. It is null when no
     * tag was ever added or set, so readers of getTags must handle null as well as an empty list.
     */
    List<String> mTags;
    /**
     * Stored as given with no range check, so negative values pass through unchanged.
     */
    int mProgress;
    CharSequence mDescription;
    CharSequence mDescBottom;
    CharSequence mStatus;

    CharSequence mActionTitle;
    CharSequence mAction;
    int mActionIcon;

    String mItemClickCmd;
    String mContinueClickCmd;
    String mItemLongClickCmd;

    boolean mTaskMode;
    /**
     * The completed and total counts are independent ints. Nothing here keeps completed at or
     * below total, and total defaults to 0 when setTotalTask is never called, so any ratio built
     * from them must guard against dividing by zero.
     */
    int mCompletedTask;
    int mTotalTask;
    boolean mTopRightVisible;
    CharSequence mTopRightText;
    boolean isTagBgInvisible;
    boolean isShouldSwitchProject;
    String mProjectId;

    public boolean isTagBgInvisible() {
        return isTagBgInvisible;
    }

    public void setTagBgInvisible(boolean tagBgInvisible) {
        isTagBgInvisible = tagBgInvisible;
    }

    public CharSequence getTopRightText() {
        return mTopRightText;
    }

    public void setTopRightText(CharSequence topRightText) {
        this.mTopRightText = topRightText;
    }

    public boolean isTopRightVisible() {
        return mTopRightVisible;
    }

    public void setTopRightVisible(boolean topRightVisible) {
        this.mTopRightVisible = topRightVisible;
    }

    /**
     * All twenty-two arguments are stored without checks. Runs of same-typed parameters (five
     * CharSequence values from description to action, three Strings for the click commands, two
     * ints for the task counts) mean a swap compiles silently.
     */
    public TempAModel(String cover,
                      boolean experience,
                      CharSequence title,
                      List<String> tags,
                      int progress,
                      CharSequence description,
                      CharSequence descBottom,
                      CharSequence status,
                      CharSequence actionTitle,
                      CharSequence action,
                      int actionIcon,
                      String itemClickCmd,
                      String continueClickCmd,
                      String itemLongClickCmd,
                      boolean taskMode,
                      int completedTask,
                      int totalTask,
                      boolean topRightVisible,
                      CharSequence topRightText,
                      boolean tagBgInvisible,
                      boolean shouldSwitchProject, String projectId) {
        this.mCover = cover;
        this.mExperience = experience;
        this.mTitle = title;
        // Only the list reference is kept, so later changes to that list, through the builder or
        // by the caller, show up in this model.
        this.mTags = tags;
        this.mProgress = progress;
        this.mDescription = description;
        this.mDescBottom = descBottom;
        this.mStatus = status;
        this.mActionTitle = actionTitle;
        this.mAction = action;
        this.mActionIcon = actionIcon;
        this.mItemClickCmd = itemClickCmd;
        this.mContinueClickCmd = continueClickCmd;
        this.mItemLongClickCmd = itemLongClickCmd;
        this.mTaskMode = taskMode;
        this.mCompletedTask = completedTask;
        this.mTotalTask = totalTask;
        this.mTopRightVisible = topRightVisible;
        this.mTopRightText = topRightText;
        this.isTagBgInvisible = tagBgInvisible;
        this.isShouldSwitchProject = shouldSwitchProject;
        this.mProjectId = projectId;
    }

    public String getCover() {
        return mCover;
    }

    public boolean isExperience() {
        return mExperience;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this model's tags. It
     * returns null when no tags were given.
     */
    public List<String> getTags() {
        return mTags;
    }

    public int getProgress() {
        return mProgress;
    }

    public CharSequence getDescription() {
        return mDescription;
    }

    public CharSequence getDescBottom() {
        return mDescBottom;
    }

    public CharSequence getStatus() {
        return mStatus;
    }

    public CharSequence getActionTitle() {
        return mActionTitle;
    }

    public CharSequence getAction() {
        return mAction;
    }

    public int getActionIcon() {
        return mActionIcon;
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

    public boolean isTaskMode() {
        return mTaskMode;
    }

    public int getCompletedTask() {
        return mCompletedTask;
    }

    public int getTotalTask() {
        return mTotalTask;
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

    /**
     * Fields start at Java defaults: null for texts and the list, false for flags, and 0 for
     * progress, icon and task counts. Every setter returns this builder for chaining, and nothing
     * has to be set before createTempAModel.
     */
    public static class Builder {
        private String mCover;
        private boolean mExperience;
        private CharSequence mTitle;
        private List<String> mTags;
        private int mProgress;
        private CharSequence mDescription;
        private CharSequence mDescBottom;
        private CharSequence mStatus;

        private CharSequence mActionTitle;
        private CharSequence mAction;
        private int mActionIcon;

        private String mItemClickCmd;
        private String mContinueClickCmd;
        private String mItemLongClickCmd;

        private boolean mTaskMode;
        private int mCompletedTask;
        private int mTotalTask;
        /**
         * The fields from here down are package-private, unlike the private ones above, so
         * same-package code can set them on the builder without using the setters.
         */
        boolean mTopRightVisible;
        CharSequence mTopRightText;
        boolean isTagBgInvisible;
        boolean isShouldSwitchProject;
        String mProjectId;

        public Builder setTagBgInvisible(boolean tagBgInvisible) {
            isTagBgInvisible = tagBgInvisible;
            return this;
        }

        public Builder setTopRightVisible(boolean topRightVisible) {
            this.mTopRightVisible = topRightVisible;
            return this;
        }

        public Builder setTopRightText(CharSequence topRightText) {
            this.mTopRightText = topRightText;
            return this;
        }

        public Builder setCover(String cover) {
            this.mCover = cover;
            return this;
        }

        public Builder setExperience(boolean experience) {
            this.mExperience = experience;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        /**
         * Creates an ArrayList on first use, then appends, keeping duplicates and null entries in
         * order; for example, addTag("a") then addTag("a") yields ["a", "a"]. If setTags ran
         * earlier, the tag goes into that caller's list, and an unmodifiable list there throws
         * UnsupportedOperationException.
         */
        public Builder addTag(String s) {
            if (mTags == null) {
                mTags = new ArrayList<>();
            }
            mTags.add(s);
            return this;
        }

        /**
         * Replaces the whole list, dropping tags gathered by earlier addTag calls. Passing null
         * resets the list, so the next addTag starts a fresh one.
         */
        public Builder setTags(List<String> tags) {
            this.mTags = tags;
            return this;
        }

        public Builder setProgress(int progress) {
            this.mProgress = progress;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.mDescription = description;
            return this;
        }

        public Builder setDescBottom(CharSequence descBottom) {
            this.mDescBottom = descBottom;
            return this;
        }

        public Builder setStatus(CharSequence status) {
            this.mStatus = status;
            return this;
        }

        public Builder setActionTitle(CharSequence actionTitle) {
            this.mActionTitle = actionTitle;
            return this;
        }

        public Builder setAction(CharSequence action) {
            this.mAction = action;
            return this;
        }

        public Builder setActionIcon(int actionIcon) {
            this.mActionIcon = actionIcon;
            return this;
        }

        public Builder setItemClickCmd(String itemClickCmd) {
            this.mItemClickCmd = itemClickCmd;
            return this;
        }

        public Builder setContinueClickCmd(String continueClickCmd) {
            this.mContinueClickCmd = continueClickCmd;
            return this;
        }

        public Builder setItemLongClickCmd(String itemLongClickCmd) {
            this.mItemLongClickCmd = itemLongClickCmd;
            return this;
        }

        public Builder setTaskMode(boolean taskMode) {
            this.mTaskMode = taskMode;
            return this;
        }

        public Builder setCompletedTask(int completedTask) {
            this.mCompletedTask = completedTask;
            return this;
        }

        public Builder setTotalTask(int totalTask) {
            this.mTotalTask = totalTask;
            return this;
        }

        public Builder setShouldSwitchProject(boolean shouldSwitchProject) {
            this.isShouldSwitchProject = shouldSwitchProject;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.mProjectId = projectId;
            return this;
        }

        /**
         * Hands the builder's current tag list to the model without copying, so addTag calls on
         * this builder after creation also change the tags of models already created. The argument
         * order must follow the constructor exactly.
         */
        public TempAModel createTempAModel() {
            return new TempAModel(mCover, mExperience, mTitle, mTags, mProgress, mDescription, mDescBottom, mStatus, mActionTitle, mAction, mActionIcon,
                    mItemClickCmd, mContinueClickCmd, mItemLongClickCmd, mTaskMode,
                    mCompletedTask, mTotalTask, mTopRightVisible, mTopRightText, isTagBgInvisible, isShouldSwitchProject, mProjectId);
        }
    }
}
