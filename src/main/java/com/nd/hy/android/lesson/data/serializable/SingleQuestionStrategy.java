package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 出题策略: how many questions of one type/knowledge an exam draws and their score.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SingleQuestionStrategy implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private int type;
    @JsonProperty("count")
    private int count;
    @JsonProperty("score")
    private float score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public static class SingleQuestionStrategyListConverter extends TypeConverter<String, List<SingleQuestionStrategy>> {

        @Override
        public String getDBValue(List<SingleQuestionStrategy> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<SingleQuestionStrategy> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, SingleQuestionStrategy.class);
        }
    }
}
