package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 课程同学: a user enrolled in the course.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUserVo implements Serializable {

    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("user_info")
    private UserInfoVo userInfoVo;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public UserInfoVo getUserInfoVo() {
        return userInfoVo;
    }

    public void setUserInfoVo(UserInfoVo userInfoVo) {
        this.userInfoVo = userInfoVo;
    }

    public static class CourseUserVoListConverter extends TypeConverter<String, List<CourseUserVo>> {

        @Override
        public String getDBValue(List<CourseUserVo> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<CourseUserVo> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, CourseUserVo.class);
        }
    }
}
