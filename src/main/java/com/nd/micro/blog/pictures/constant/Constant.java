/*
 * Caps picture counts used when looking up a layout template.
 */
package com.nd.micro.blog.pictures.constant;

public class Constant {
    /**
     * 布局模板最大值
     */
    public static final int MAX_PICTURE_NUM = 16;
}
