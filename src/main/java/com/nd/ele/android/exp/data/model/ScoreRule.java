/*
 * Holds one scoring rule read from JSON. Jackson fills the private fields through their
 * @JsonProperty names, and ignoreUnknown lets extra properties pass without failing. The class
 * exposes the values only through getters and does no scoring itself.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 计分规则
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreRule implements Serializable{
    /**
     * These three strings name rule types, but nothing in this class compares ruleType against
     * them.
     */
    public static final String RULE_TYPE_OMIT = "omit";
    public static final String RULE_TYPE_PLUS_MINUS = "plus-minus";
    public static final String RULE_TYPE_OMIT_NUM = "omit-num";

    /**
     * If rule_type is absent, this stays null. The numeric fields below then keep their defaults
     * of 0 or 0.0.
     */
    @JsonProperty("rule_type")
    private String ruleType;

    /**
     * 漏选得分
     */
    @JsonProperty("omit_score")
    private double omitScore;

    /**
     * 漏选几个选项的漏选得分
     */
    @JsonProperty("omit_num_scores")
    private double[] omitNumScores;


    /**
     * 漏选几个选项
     */
    @JsonProperty("omit_num")
    private int omitNum;

    /**
     * 选项每对一个的得分
     */
    @JsonProperty("option_correct_score")
    private double optionCorrectScore;

    /**
     * 选项每错一个的扣分
     */
    @JsonProperty("option_wrong_score")
    private double optionWrongScore;

    public String getRuleType() {
        return ruleType;
    }

    public double getOmitScore() {
        return omitScore;
    }

    public int getOmitNum() {
        return omitNum;
    }

    /**
     * Returns the deserialized array itself, so a caller that changes its elements changes this
     * rule. It is null when omit_num_scores is absent.
     */
    public double[] getOmitNumScores() {
        return omitNumScores;
    }

    public double getOptionCorrectScore() {
        return optionCorrectScore;
    }

    public double getOptionWrongScore() {
        return optionWrongScore;
    }
}
