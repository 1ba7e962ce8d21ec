package com.nd.ele.android.exp.data.model.questionnaire;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 问卷关闭规则：到 closeTime（ISO 8601）关闭，或回收份数达到 closePaperNumber 时关闭
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CloseRule implements Serializable {

    @JsonProperty("close_time")
    private String closeTime;

    @JsonProperty("close_paper_number")
    private int closePaperNumber;

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public int getClosePaperNumber() {
        return closePaperNumber;
    }

    public void setClosePaperNumber(int closePaperNumber) {
        this.closePaperNumber = closePaperNumber;
    }
}
