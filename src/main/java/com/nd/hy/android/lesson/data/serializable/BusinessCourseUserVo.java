package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;

/**
 * 加入课程结果: the course user created for the one who joined.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessCourseUserVo implements Serializable {

    @JsonProperty("business_course_id")
    private String businessCourseId;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("status")
    private int status;

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class BusinessCourseUserVoConverter extends TypeConverter<String, BusinessCourseUserVo> {

        @Override
        public String getDBValue(BusinessCourseUserVo model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public BusinessCourseUserVo getModelValue(String data) {
            return ConvertUtils.getModelValue(data, BusinessCourseUserVo.class);
        }
    }
}
