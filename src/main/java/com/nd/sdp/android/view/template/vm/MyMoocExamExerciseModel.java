/*
 * Holds the text values, a click command string, a switch flag and a project id for one exam or
 * exercise entry, all filled once through the constructor. The nested Builder collects the same
 * nine values through chained setters and passes them to that constructor in create(). Values left
 * unset on the builder arrive as null, or as false for the flag. After creation, only the switch
 * flag and project id can be changed through public methods.
 */
package com.nd.sdp.android.view.template.vm;

public class MyMoocExamExerciseModel implements TempViewModel{
    CharSequence mTitle;
    CharSequence mType;
    CharSequence mRoom;
    CharSequence mStartTime;
    CharSequence mEndTime;
    CharSequence mScore;
    String mItemClickCmd;
    boolean isShouldSwitchProject;
    String mProjectId;

    /**
     * Each argument is stored as given, with no null or format checks. The six CharSequence
     * parameters sit side by side, so swapping two of them still compiles and only shows up as
     * text in the wrong place.
     */
    public MyMoocExamExerciseModel(CharSequence title,
                                   CharSequence type,
                                   CharSequence room,
                                   CharSequence startTime,
                                   CharSequence endTime,
                                   CharSequence score,
                                   String itemClickCmd,
                                   boolean isShouldSwitchProject,
                                   String projectId) {
        this.mTitle = title;
        this.mType = type;
        this.mRoom = room;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mScore = score;
        this.mItemClickCmd = itemClickCmd;
        this.isShouldSwitchProject = isShouldSwitchProject;
        this.mProjectId = projectId;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public CharSequence getType() {
        return mType;
    }

    public CharSequence getRoom() {
        return mRoom;
    }

    public CharSequence getStartTime() {
        return mStartTime;
    }

    public CharSequence getEndTime() {
        return mEndTime;
    }

    public CharSequence getScore() {
        return mScore;
    }

    public String getItemClickCmd() {
        return mItemClickCmd;
    }

    public boolean isShouldSwitchProject() {
        return isShouldSwitchProject;
    }

    /**
     * This flag is one of only two values with a public setter after construction; the project id
     * below is the other.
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

    /**
     * Every setter returns this same builder so calls can chain. Nothing has to be set before
     * create(), and the builder can be reused, since each create() makes a new model from the
     * current values.
     */
    public static class Builder {
        CharSequence mTitle;
        CharSequence mType;
        CharSequence mRoom;
        CharSequence mStartTime;
        CharSequence mEndTime;
        CharSequence mScore;
        String mItemClickCmd;
        boolean isShouldSwitchProject;
        String mProjectId;

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setType(CharSequence type) {
            this.mType = type;
            return this;
        }

        public Builder setRoom(CharSequence room) {
            this.mRoom = room;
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

        public Builder setScore(CharSequence score) {
            this.mScore = score;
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
         * The argument order must match the constructor's parameter list exactly, because most
         * values share the CharSequence type and a mismatch would not be caught by the compiler.
         */
        public MyMoocExamExerciseModel create() {
            return new MyMoocExamExerciseModel(mTitle, mType, mRoom, mStartTime, mEndTime, mScore, mItemClickCmd, isShouldSwitchProject, mProjectId);
        }
    }
}
