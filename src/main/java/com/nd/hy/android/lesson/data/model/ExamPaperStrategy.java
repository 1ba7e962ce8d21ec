/*
 * Describes how an exam paper is chosen: a strategy type plus a list of paper ids, mapped to
 * snake_case JSON keys through Jackson and Java-serializable.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//CHECKSTYLE:OFF
public class ExamPaperStrategy implements Serializable {

    public static final int FIX_PAPER       = 0;
    public static final int STRATEGY_PAPER  = 1;

    @JsonProperty("exam_paper_strategy_type")
    private int examPaperStrategyType;
    @JsonProperty("paper_ids")
    private List<String> paperIds;

    public ExamPaperStrategy() {

    }

    public ExamPaperStrategy(int examPaperStrategyType, String paperId){
        this.examPaperStrategyType = examPaperStrategyType;

        // A fresh list is built here, so an object made this way always holds exactly one id, even
        // if paperId is null.
        paperIds = new ArrayList<>();
        paperIds.add(paperId);
    }

}
//CHECKSTYLE:ON
