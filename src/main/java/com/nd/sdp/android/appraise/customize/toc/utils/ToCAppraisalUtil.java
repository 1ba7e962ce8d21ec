/*
 * Empty holder class; its private constructor blocks instantiation.
 */
package com.nd.sdp.android.appraise.customize.toc.utils;

/**
 * Toc公共Util类
 */
public class ToCAppraisalUtil {

    private ToCAppraisalUtil() {
    }

}
