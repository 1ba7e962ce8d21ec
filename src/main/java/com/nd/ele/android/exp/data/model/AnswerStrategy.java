/*
 * Holds the answering strategy read from JSON. It has an integer model, whose two named values are
 * SINGLE_MODEL (0) and PAPER_MODEL (1), and a list of interactive-mode strings.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class AnswerStrategy implements Serializable{

    public static final int SINGLE_MODEL = 0;
    public static final int PAPER_MODEL = 1;

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public List<String> getAnswerInteractiveModes() {
        return answerInteractiveModes;
    }

    public void setAnswerInteractiveModes(List<String> answerInteractiveModes) {
        this.answerInteractiveModes = answerInteractiveModes;
    }

    /**
     * Jackson binds these private fields by the JSON keys named here.
     */
    @JsonProperty("model")
    private int model;

    @JsonProperty("answer_interactive_modes")
    private List<String> answerInteractiveModes;
}
