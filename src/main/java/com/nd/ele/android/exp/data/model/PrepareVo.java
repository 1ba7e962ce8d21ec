/*
 * Jackson-mapped container pairing one paper with its list of questions. Both fields can be set
 * and read, the class is Serializable, and JSON keys not listed here are skipped on read.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrepareVo implements Serializable {
    @JsonProperty("paper_vo")
    private Paper paper;
    /**
     * The name is singular but the field holds the whole list, and it is null when question_vos is
     * absent.
     */
    @JsonProperty("question_vos")
    private List<Question> question;

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public void setQuestion(List<Question> question) {
        this.question = question;
    }

    public Paper getPaper() {
        return paper;
    }

    public List<Question> getQuestion() {
        return question;
    }
}
