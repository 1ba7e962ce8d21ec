/*
 * Holds a user's study settings read from JSON, with every switch and status kept as a String.
 * This class does no parsing into booleans or numbers, so callers compare text. It extends
 * DBFlow's BaseModel, so instances carry DBFlow's model save and load calls, and it is
 * Serializable.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class MyStudySettingConfig extends BaseModel implements Serializable {
    /**
     * Fixed text equal to the class's simple name; it will not follow a rename of the class.
     */
    public static final String NAME = "MyStudySettingConfig";

    @JsonProperty("my_study_live_course_switch")
    private String myStudyLiveCourseSwitch;
    @JsonProperty("mobile_person_rank")
    private String mobilePersonRank;
    @JsonProperty("faq_module_status")
    private String faqModuleStatus;
    @JsonProperty("rank_module_status")
    private String rankModuleStatus;
    @JsonProperty("note_module_status")
    private String noteModuleStatus;
    @JsonProperty("mobile_measurement_module_status")
    private String mobileMeasurementModuleStatus;
    /**
     * The Java name follows the JSON key without a word break, so the accessors are
     * getWrongquestionModuleStatus and setWrongquestionModuleStatus.
     */
    @JsonProperty("wrongquestion_module_status")
    private String wrongquestionModuleStatus;

    private String userId;

    public String getMyStudyLiveCourseSwitch() {
        return myStudyLiveCourseSwitch;
    }

    public void setMyStudyLiveCourseSwitch(String myStudyLiveCourseSwitch) {
        this.myStudyLiveCourseSwitch = myStudyLiveCourseSwitch;
    }

    public String getMobilePersonRank() {
        return mobilePersonRank;
    }

    public void setMobilePersonRank(String mobilePersonRank) {
        this.mobilePersonRank = mobilePersonRank;
    }

    public String getWrongquestionModuleStatus() {
        return wrongquestionModuleStatus;
    }

    public void setWrongquestionModuleStatus(String wrongquestionModuleStatus) {
        this.wrongquestionModuleStatus = wrongquestionModuleStatus;
    }

    public String getRankModuleStatus() {
        return rankModuleStatus;
    }

    public void setRankModuleStatus(String rankModuleStatus) {
        this.rankModuleStatus = rankModuleStatus;
    }

    public String getFaqModuleStatus() {
        return faqModuleStatus;
    }

    public void setFaqModuleStatus(String faqModuleStatus) {
        this.faqModuleStatus = faqModuleStatus;
    }

    public String getNoteModuleStatus() {
        return noteModuleStatus;
    }

    public void setNoteModuleStatus(String noteModuleStatus) {
        this.noteModuleStatus = noteModuleStatus;
    }

    public String getMobileMeasurementModuleStatus() {
        return mobileMeasurementModuleStatus;
    }

    public void setMobileMeasurementModuleStatus(String mobileMeasurementModuleStatus) {
        this.mobileMeasurementModuleStatus = mobileMeasurementModuleStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
