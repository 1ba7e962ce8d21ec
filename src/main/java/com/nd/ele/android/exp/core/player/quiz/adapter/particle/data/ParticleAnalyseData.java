/*
 * Serializable holder, mapped to JSON by Jackson through its field annotations, that carries a
 * question id, the user's answer as an untyped object and a list of partial names. The usual path
 * is the two-argument constructor followed by setPartials, since that setter is the only mutator.
 * The string constants sit alongside and are not used by the shown code.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ParticleAnalyseData implements Serializable {
    @JsonProperty("questionId")
    private String questionId;

    @JsonProperty("userAnswer")
    private Object userAnswer;

    /**
     * Stays null until setPartials is called; neither constructor sets it.
     */
    @JsonProperty("partials")
    private List<String> partials;

    public static final String HINT = "HINT";
    public static final String CHECK_ANSWER = "CHECK_ANSWER";
    public static final String ANALYSIS = "ANALYSIS";

    public static final String STEM ="STEM";
    public static final String CONTENT ="CONTENT";
    public static final String OPTIONS ="OPTIONS";

    public static final String CORRECT_ANSWER ="CORRECT_ANSWER";
    public static final String USER_ANSWER ="USER_ANSWER";
    public static final String ANSWER_CONTRAST ="ANSWER_CONTRAST";

    /**
     * The no-argument constructor lets Jackson create an instance before filling the annotated
     * fields.
     */
    public ParticleAnalyseData() {
    }

    public ParticleAnalyseData(String questionId, Object userAnswer) {
        this.questionId = questionId;
        this.userAnswer = userAnswer;
    }

    public void setPartials(List<String> partials) {
        this.partials = partials;
    }
}
