package com.nd.hy.android.e.train.certification.library.utils;

/**
 * The train library's name for the evaluation SDK's LayoutDirectionUtil, which it repeated line for line.
 */
public class LayoutDirectionUtil extends com.nd.hy.android.ele.evaluation.utils.LayoutDirectionUtil {
}
