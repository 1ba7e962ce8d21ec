package com.nd.sdp.userinfoview.single;

/**
 * 展示类型
 */
public final class ViewType {
    /**
     * 无
     */
    public static final int NONE = 0b1;
    /**
     * 只显示头像
     */
    public static final int AVATAR = 0b10;
    /**
     * 只显示昵称
     */
    public static final int NAME = 0b100;
    /**
     * 头像和昵称
     */
    public static final int ALL = AVATAR | NAME;
}
