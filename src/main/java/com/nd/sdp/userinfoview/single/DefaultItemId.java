package com.nd.sdp.userinfoview.single;

/**
 * 默认组件的itemId
 */
public final class DefaultItemId {
    /**
     * 头像的itemId
     */
    public final static String AVATAR_ITEM_ID = "1";
    /**
     * 昵称的itemId
     */
    public final static String NICKNAME_ITEM_ID = "2";
}
