/*
 * Holds an exam's paper setup as Jackson reads it from snake_case JSON: a strategy type int, lists
 * of paper ids and paper unique ids, a nested PaperStrategy and an answer sheet mode string. Code
 * can also build one locally with the single-id constructor. setAnswerSheetMode returns the
 * object, so it can be chained straight after that constructor.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamPaperStrategy implements Serializable {

    /**
     * Values for examPaperStrategyType; the no-arg constructor leaves the type at 0, which equals
     * FIX_PAPER.
     */
    public static final int FIX_PAPER = 0;
    public static final int STRATEGY_PAPER = 1;

    @JsonProperty("exam_paper_strategy_type")
    private int examPaperStrategyType;

    @JsonProperty("paper_ids")
    private List<String> paperIds;

    @JsonProperty("paper_unique_ids")
    private List<String> paperUniqueIds;

    @JsonProperty("paper_strategy")
    private PaperStrategy paperStrategy;
    @JsonProperty("answer_sheet_mode")
    private String answerSheetMode;


    public ExamPaperStrategy() {
    }

    /**
     * Wraps the one id in a new ArrayList, so paperIds is mutable and has size 1 even when paperId
     * is null; paperUniqueIds and paperStrategy stay null.
     */
    public ExamPaperStrategy(int examPaperStrategyType, String paperId) {
        this.examPaperStrategyType = examPaperStrategyType;
        List<String> paperIds = new ArrayList<>();
        paperIds.add(paperId);
        this.paperIds = paperIds;
    }

    public int getExamPaperStrategyType() {
        return examPaperStrategyType;
    }

    public void setExamPaperStrategyType(int examPaperStrategyType) {
        this.examPaperStrategyType = examPaperStrategyType;
    }

    public PaperStrategy getPaperStrategy() {
        return paperStrategy;
    }

    public void setPaperStrategy(PaperStrategy paperStrategy) {
        this.paperStrategy = paperStrategy;
    }

    public void setPaperUniqueIds(List<String> mPaperUniqueId) {
        this.paperUniqueIds = mPaperUniqueId;
    }

    public List<String> getPaperUniqueIds() {
        return paperUniqueIds;
    }

    public List<String> getPaperIds() {
        return paperIds;
    }

    public void setPaperIds(List<String> paperIds) {
        this.paperIds = paperIds;
    }

    /**
     * 答题卡模式
     */
    public String getAnswerSheetMode() {
        return answerSheetMode;
    }

    /**
     * Returns this so a call can chain off the constructor, e.g. new ExamPaperStrategy(FIX_PAPER,
     * id).setAnswerSheetMode(mode).
     */
    public ExamPaperStrategy setAnswerSheetMode(String mode) {
        this.answerSheetMode = mode;
        return this;
    }

    /**
     * Prints only the type and paperIds; unique ids, strategy and answer sheet mode are left out.
     */
    @Override
    public String toString() {
        return "ExamPaperStrategy{" +
                "examPaperStrategyType=" + examPaperStrategyType +
                ", paperIds=" + paperIds +
                '}';
    }
}
