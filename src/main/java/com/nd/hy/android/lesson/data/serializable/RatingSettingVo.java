package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 考试评级设置: a rating's name and its score range.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RatingSettingVo implements Serializable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("min_score")
    private float minScore;
    @JsonProperty("max_score")
    private float maxScore;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getMinScore() {
        return minScore;
    }

    public void setMinScore(float minScore) {
        this.minScore = minScore;
    }

    public float getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(float maxScore) {
        this.maxScore = maxScore;
    }

    public static class RatingSettingVoListConverter extends TypeConverter<String, List<RatingSettingVo>> {

        @Override
        public String getDBValue(List<RatingSettingVo> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<RatingSettingVo> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, RatingSettingVo.class);
        }
    }
}
