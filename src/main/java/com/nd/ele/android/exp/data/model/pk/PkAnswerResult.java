/*
 * Result of a pk answer: the answer just made, the user's best earlier answer, the pk points and a
 * status code, all filled by Jackson through the annotated fields and read back through getters
 * only.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PkAnswerResult {
    @JsonProperty(value = "best_history_pk_answer")
    private PkAnswer bestHistoryPkAnswer;
    @JsonProperty(value = "pk_point")
    private int pkPoint;
    @JsonProperty(value = "pk_answer")
    private PkAnswer pkAnswer;
    @JsonProperty(value = "status")
    private int status;

    public PkAnswer getBestHistoryPkAnswer() {
        return bestHistoryPkAnswer;
    }

    public int getPkPoint() {
        return pkPoint;
    }

    public PkAnswer getPkAnswer() {
        return pkAnswer;
    }

    public int getStatus() {
        return status;
    }
}
