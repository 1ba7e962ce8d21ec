/*
 * Sorts display mode codes into response modes and analyse modes. Codes 1, 2, 4 and 5 always count
 * as response, and 16 to 20 always count as analyse. Code 3 switches between the two depending on
 * whether the quiz shows its result.
 */
package com.nd.hy.android.problem.core.model;

import com.nd.hy.android.problem.core.model.quiz.Quiz;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 问题类型
 */
public class ProblemType {

    public static final int NORMAL_RESPONSE = 1;
    public static final int REVIEW_RESPONSE = 2;
    public static final int SINGLE_RESPONSE_ANALYSE = 3;
    public static final int BARRIER = 4;
    public static final int DRAG_RULE_RESPONSE = 5;
    public static final int ERROR_ANALYSE = 16;
    public static final int ALL_ANALYSE = 17;
    public static final int REFER_ANALYSE = 18;
    public static final int REVIEW_ANALYSE = 19;
    public static final int REVIEW_ANSWER_ANALYSE = 20;

    /**
     * Kept only in source, this marks int parameters that are meant to hold one of these codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
    }

    /**
     * For SINGLE_RESPONSE_ANALYSE a null quiz counts as response; any code not listed here returns
     * false.
     */
    public static boolean isResponseType(Quiz quiz, @ShowType int type) {
        boolean isResponse = false;
        switch (type) {
            case NORMAL_RESPONSE:
            case REVIEW_RESPONSE:
            case BARRIER:
            case DRAG_RULE_RESPONSE:
                isResponse = true;
                break;
            case SINGLE_RESPONSE_ANALYSE:
                isResponse = quiz == null || !quiz.isShowResult();
                break;
            default:
                break;
        }
        return isResponse;
    }

    /**
     * Mirrors isResponseType, so for code 3 exactly one of the two methods returns true; for a
     * code outside both lists, for example 0, both return false.
     */
    public static boolean isAnalyseType(Quiz quiz, @ShowType int type) {
        boolean isAnalyse = false;
        switch (type) {
            case ERROR_ANALYSE:
            case ALL_ANALYSE:
            case REFER_ANALYSE:
            case REVIEW_ANALYSE:
            case REVIEW_ANSWER_ANALYSE:
                isAnalyse = true;
                break;
            case SINGLE_RESPONSE_ANALYSE:
                isAnalyse = quiz != null && quiz.isShowResult();
                break;
            default:
                break;
        }
        return isAnalyse;
    }
}
