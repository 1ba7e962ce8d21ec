package com.nd.hy.android.problem.core.model.quiz;

/**
 * Every QuizType implementation reports exactly one of these keys from getTypeKey.
 */
public enum QuizTypeKey {

    SINGLE,         // 单选
    MULTI,          // 多选
    INDETERMINATE,  // 不定项选择
    JUDGE,          // 判断题
    BLANK,          // 填空
    BRIEF,          // 简答
    GROUP,          // 题组
    OPTIONAL,       // 选做
    MATRIXSCALE,    //矩阵量表题
    SURVEY,         //问卷题
    UNKNOWN         // 未知题目类型
}
