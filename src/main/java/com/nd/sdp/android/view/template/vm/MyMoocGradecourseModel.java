/*
 * Holds display values for one graded course entry: a cover string, nine CharSequence texts, a
 * click command string, a switch flag and a project id. Values enter once through the
 * thirteen-argument constructor, usually via the nested Builder, whose
 * createMyMoocGradecourseModel() forwards every builder field in constructor order. Fields not set
 * on the builder reach the model as null, and the flag as false. Apart from direct writes to the
 * package-private fields by code in the same package, only the switch flag and project id can be
 * changed after construction, through their setters.
 */
package com.nd.sdp.android.view.template.vm;

public class MyMoocGradecourseModel implements TempViewModel {
    /**
     * The cover is the only String among the display values, while the other display values are
     * CharSequence, so styled text cannot be passed for it.
     */
    String mCover;
    CharSequence mTitle;
    CharSequence mDescription;
    CharSequence mStartTime;
    CharSequence mEndTime;
    CharSequence mTotalCourseScore;
    CharSequence mOptional;
    CharSequence mSpecName;
    CharSequence mGrade;
    CharSequence mStudyTimeLength;
    String mItemClickCmd;
    boolean isShouldSwitchProject;
    String mProjectId;


    /**
     * Each argument is stored by reference without checks. Because nine CharSequence parameters
     * run in a row, swapping a pair such as grade and specName still compiles and only shows as
     * text in the wrong place.
     */
    public MyMoocGradecourseModel(String cover,
                                  CharSequence title,
                                  CharSequence description,
                                  CharSequence startTime,
                                  CharSequence endTime,
                                  CharSequence totalCourseScore,
                                  CharSequence optional,
                                  CharSequence specName,
                                  CharSequence grade,
                                  CharSequence studyTimeLength,
                                  String itemClickCmd,
                                  boolean isShouldSwitchProject, String mProjectId) {
        this.mCover = cover;
        this.mTitle = title;
        this.mDescription = description;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mTotalCourseScore = totalCourseScore;
        this.mOptional = optional;
        this.mSpecName = specName;
        this.mGrade = grade;
        this.mStudyTimeLength = studyTimeLength;
        this.mItemClickCmd = itemClickCmd;
        this.isShouldSwitchProject = isShouldSwitchProject;
        // The parameter has the same name as the field, so the this. prefix is what makes this
        // assignment reach the field; without it the parameter would be assigned to itself and the
        // field would stay null.
        this.mProjectId = mProjectId;
    }

    public String getCover() {
        return mCover;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public CharSequence getDescription() {
        return mDescription;
    }

    public CharSequence getStartTime() {
        return mStartTime;
    }

    public CharSequence getEndTime() {
        return mEndTime;
    }

    public CharSequence getTotalCourseScore() {
        return mTotalCourseScore;
    }

    public CharSequence getOptional() {
        return mOptional;
    }

    public CharSequence getSpecName() {
        return mSpecName;
    }

    public CharSequence getGrade() {
        return mGrade;
    }

    public CharSequence getStudyTimeLength() {
        return mStudyTimeLength;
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
     * Chained setters return this builder, and no field is required. The builder can be reused,
     * since each create call reads the current values into a new model.
     */
    public static class Builder {
        String mCover;
        CharSequence mTitle;
        CharSequence mDescription;
        CharSequence mStartTime;
        CharSequence mEndTime;
        CharSequence mTotalCourseScore;
        CharSequence mOptional;
        CharSequence mSpecName;
        CharSequence mGrade;
        CharSequence mStudyTimeLength;
        String mItemClickCmd;
        boolean isShouldSwitchProject;
        String mProjectId;

        public Builder setCover(String cover) {
            this.mCover = cover;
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

        public Builder setStartTime(CharSequence startTime) {
            this.mStartTime = startTime;
            return this;
        }

        public Builder setEndTime(CharSequence endTime) {
            this.mEndTime = endTime;
            return this;
        }

        public Builder setTotalCourseScore(CharSequence totalCourseScore) {
            this.mTotalCourseScore = totalCourseScore;
            return this;
        }

        public Builder setOptional(CharSequence optional) {
            this.mOptional = optional;
            return this;
        }

        public Builder setSpecName(CharSequence specName) {
            this.mSpecName = specName;
            return this;
        }

        public Builder setGrade(CharSequence grade) {
            this.mGrade = grade;
            return this;
        }

        public Builder setStudyTimeLength(CharSequence studyTimeLength) {
            this.mStudyTimeLength = studyTimeLength;
            return this;
        }

        public Builder setItemClickCmd(String itemClickCmd) {
            this.mItemClickCmd = itemClickCmd;
            return this;
        }

        public Builder setShouldSwitchProject(boolean shouldSwitchProject) {
            this.isShouldSwitchProject = shouldSwitchProject;
            return this;
        }

        public Builder setmProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        /**
         * Passes the thirteen builder fields in the constructor's order. A field added to the
         * model must be added to the builder, to this call and to the constructor together, or it
         * stays at its default.
         */
        public MyMoocGradecourseModel createMyMoocGradecourseModel() {
            return new MyMoocGradecourseModel(mCover, mTitle, mDescription, mStartTime, mEndTime, mTotalCourseScore, mOptional, mSpecName, mGrade, mStudyTimeLength, mItemClickCmd, isShouldSwitchProject, mProjectId);
        }
    }
}
