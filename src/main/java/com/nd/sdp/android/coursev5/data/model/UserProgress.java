/*
 * Course progress for one user: percent, status and periods bound by @JsonProperty, with a nested
 * converter storing the whole object in one DBFlow string column through ConvertUtils.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;

public class UserProgress implements Serializable {
    /**
     * progress_percent : 0
     * course_id : b2ebf721-2553-4c48-85f4-194d94fd710a
     * status : 1
     */
    @JsonProperty("progress_percent")
    public int percent;
    @JsonProperty("course_id")
    public String courseId;
    @JsonProperty("status")
    public int status;
    @JsonProperty("effective_period")
    public double effectivePeriod;
    @JsonProperty("total_period")
    public double totalPeriod;

    /**
     * Status 0 alone means not started; 1, as in the sample above, or any other value returns
     * false.
     */
    public boolean isNotStart() {
        return status == 0;
    }

    /**
     * Mirrors the other converters here: getDBValue serializes through ConvertUtils and
     * getModelValue parses back into a UserProgress.
     */
    public static class UserProgressConverter extends TypeConverter<String, UserProgress> {

        @Override
        public String getDBValue(UserProgress model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public UserProgress getModelValue(String data) {
            return ConvertUtils.getModelValue(data, UserProgress.class);
        }
    }


}
