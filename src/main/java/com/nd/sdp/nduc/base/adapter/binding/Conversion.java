/*
 * Turns a long into its decimal text through String.valueOf, for use in binding expressions.
 */
package com.nd.sdp.nduc.base.adapter.binding;

/**
 * 数据转换类, ListView中的Conversion放在各个具体的ViewBindingAdapter中，
 * 该类用作一些通用的转换方法
 */
public class Conversion {

    public static String convertString(long msg) {
        return String.valueOf(msg);
    }

}
