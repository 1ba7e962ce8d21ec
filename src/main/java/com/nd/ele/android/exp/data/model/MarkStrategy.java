/*
 * Pairs the marking modes for subjective and objective questions, each an int meant to hold
 * MANUAL_MARK, AUTO_MARK or AUTONOMOUS_MARK. Values are fixed after construction and come either
 * from Jackson or from the two-argument constructor, since there are no setters.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MarkStrategy implements Serializable {

    /**
     * Values for both strategy fields; the no-arg constructor leaves each at 0, which is
     * MANUAL_MARK.
     */
    public static final int MANUAL_MARK = 0;
    public static final int AUTO_MARK = 1;
    public static final int AUTONOMOUS_MARK = 2;

    @JsonProperty("subjective_mark_strategy")
    private int subjectiveMarkStrategy;
    @JsonProperty("objective_mark_strategy")
    private int objectiveMarkStrategy;

    public MarkStrategy() {

    }

    public MarkStrategy(int subjectiveMarkStrategy, int objectiveMarkStrategy) {
        this.subjectiveMarkStrategy = subjectiveMarkStrategy;
        this.objectiveMarkStrategy = objectiveMarkStrategy;
    }

    public int getSubjectiveMarkStrategy() {
        return subjectiveMarkStrategy;
    }

    public int getObjectiveMarkStrategy() {
        return objectiveMarkStrategy;
    }
}
