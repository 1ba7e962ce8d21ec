/*
 * Pairs a user id with the list of study-statistics configuration entries that Jackson fills from
 * study_statistics_config_vos. Extending DBFlow's BaseModel gives it DBFlow's model save and load
 * calls. The list type matches the converter defined in StudyStatisticsConfigVos.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

public class StudyStatisticsVo extends BaseModel implements Serializable {

    @JsonProperty("study_statistics_config_vos")
    private List<StudyStatisticsConfigVos> studyStatisticsConfigVosList;

    /**
     * This field has no JsonProperty annotation, so Jackson uses its default name, userId, for it.
     */
    private String userId;

    public List<StudyStatisticsConfigVos> getStudyStatisticsConfigVosList() {
        return studyStatisticsConfigVosList;
    }

    public void setStudyStatisticsConfigVosList(List<StudyStatisticsConfigVos> studyStatisticConfigVosList) {
        this.studyStatisticsConfigVosList = studyStatisticConfigVosList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
