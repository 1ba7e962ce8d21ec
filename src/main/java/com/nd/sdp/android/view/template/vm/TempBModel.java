/*
 * Holds one list item's data: a cover string, a title and description, a user count and an hour
 * text each paired with an int icon value, an experience flag, a click command string, a switch
 * flag and a project id. Values arrive once through the eleven-argument constructor, normally from
 * the nested Builder's create(), which forwards its private fields in constructor order. Unset
 * builder fields reach the model as null, false or 0. After creation, only the switch flag and
 * project id can be changed through setters.
 */
package com.nd.sdp.android.view.template.vm;

public class TempBModel implements TempViewModel {
    String mCover;
    boolean mExperience;
    CharSequence mTitle;
    CharSequence mDescription;
    /**
     * The count is held as text rather than as a number, so any formatting is done by whoever
     * builds the model. Its icon is a separate int that is set independently.
     */
    CharSequence mUserCount;
    int mUserCountIcon;
    CharSequence mHour;
    int mHourIcon;
    String mItemClickCmd;
    boolean isShouldSwitchProject;
    String mProjectId;

    /**
     * Arguments are stored without checks. The count and hour texts alternate with their int
     * icons, so swapping a text with its icon fails to compile, but title and description are both
     * CharSequence and can be swapped silently.
     */
    public TempBModel(String cover,
                      boolean experience,
                      CharSequence title,
                      CharSequence description,
                      CharSequence userCount,
                      int userCountIcon,
                      CharSequence hour,
                      int hourIcon,
                      String itemClickCmd,
                      boolean shouldSwitchProject, String projectId) {
        this.mCover = cover;
        this.mExperience = experience;
        this.mTitle = title;
        this.mDescription = description;
        this.mUserCount = userCount;
        this.mUserCountIcon = userCountIcon;
        this.mHour = hour;
        this.mHourIcon = hourIcon;
        this.mItemClickCmd = itemClickCmd;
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

    public CharSequence getDescription() {
        return mDescription;
    }

    public CharSequence getUserCount() {
        return mUserCount;
    }

    public int getUserCountIcon() {
        return mUserCountIcon;
    }

    public CharSequence getHour() {
        return mHour;
    }

    public int getHourIcon() {
        return mHourIcon;
    }

    public String getItemClickCmd() {
        return mItemClickCmd;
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
     * All fields are private, so create() is the only way to turn them into a model. Setters
     * return this builder for chaining, and the builder may be reused to make further models.
     */
    public static class Builder {
        private String mCover;
        private boolean mExperience;
        private CharSequence mTitle;
        private CharSequence mDescription;
        private CharSequence mUserCount;
        private int mUserCountIcon;
        private CharSequence mHour;
        private int mHourIcon;
        private String mItemClickCmd;
        /**
         * The builder names this field mShouldSwitchProject, while the model uses
         * isShouldSwitchProject; create() maps one to the other only by argument position.
         */
        private boolean mShouldSwitchProject;
        private String mProjectId;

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

        public Builder setDescription(CharSequence description) {
            this.mDescription = description;
            return this;
        }

        public Builder setUserCount(CharSequence userCount) {
            this.mUserCount = userCount;
            return this;
        }

        public Builder setUserCountIcon(int userCountIcon) {
            this.mUserCountIcon = userCountIcon;
            return this;
        }

        public Builder setHour(CharSequence hour) {
            this.mHour = hour;
            return this;
        }

        public Builder setHourIcon(int hourIcon) {
            this.mHourIcon = hourIcon;
            return this;
        }

        public Builder setItemClickCmd(String itemClickCmd) {
            this.mItemClickCmd = itemClickCmd;
            return this;
        }

        public Builder setShouldSwitchProject(boolean shouldSwitchProject) {
            this.mShouldSwitchProject = shouldSwitchProject;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.mProjectId = projectId;
            return this;
        }

        /**
         * Builds a new model from the current values on each call; an icon that was never set
         * arrives as 0.
         */
        public TempBModel create() {
            return new TempBModel(mCover, mExperience, mTitle, mDescription, mUserCount, mUserCountIcon, mHour, mHourIcon, mItemClickCmd, mShouldSwitchProject, mProjectId);
        }
    }
}
