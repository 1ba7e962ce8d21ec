package com.nd.sdp.im.bigconv.common;

/**
 * 大会话SDK
 */

public class Const {
    /**
     * BIG_CONVERSATION
     */
    public static final String BUSINESS = "BIG_CONVERSATION";
    /**
     * 群组成员
     */
    public static final String PARAM_BIG_CONV_GROUP_MEMBER = "\u5927\u4f1a\u8bdd\u7fa4\u6210\u5458";
    /**
     * 转让群
     */
    public static final String PARAM_TRANSFER_GROUP = "\u8f6c\u8ba9\u7fa4";
    /**
     * 保存标识
     */
    public static final String EXT_NEED_SAVE = "EXT_NEED_SAVE";
}
