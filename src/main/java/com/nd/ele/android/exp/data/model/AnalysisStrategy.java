package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 答案解析策略：strategy 为 0 时不显示解析；showQuestionScore 为是否显示每题得分
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnalysisStrategy implements Serializable {

    @JsonProperty("strategy")
    private int strategy;

    @JsonProperty("show_question_score")
    private boolean showQuestionScore;

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public boolean isShowQuestionScore() {
        return showQuestionScore;
    }

    public void setShowQuestionScore(boolean showQuestionScore) {
        this.showQuestionScore = showQuestionScore;
    }
}
