package com.nd.hy.android.e.train.certification.library.utils;

/**
 * 分数格式化 (the exam player's NumberUtil)
 */
public class NumberUtil {

    /**
     * Whole scores print without a decimal point; others keep at most f decimals.
     */
    public static String decimalFormatScore(float score, int f) {
        return com.nd.ele.android.exp.core.common.utils.NumberUtil.decimalFormatScore(score, f);
    }
}
