/*
 * Holds the configuration key strings that FriendConfigHelper looks up. The same key can be set on
 * a page config or on the component config, and it is resolved in that order.
 */
package com.nd.im.friend.ui.util;

/**
 * Friend Configration Constan
 */
public final class FriendImConfigConst {

    /**
     * Read by isCloseFriend on both the friend component's and the IM component's friend list
     * pages.
     */
    public static final String PROPERTY_IM_CLOSE_FRIEND = "im_close_friend";

    @Deprecated
    public static final String PROPERTY_IM_CONTACT_NAV_SORT = "im_contact_nav_sort";

    //IM聊天界面显示加为好友的按钮
    public static final String PROPERTY_IM_CHAT_VISIBLE_ADD_FRIEND = "im_visible_add_or_remove_friend_btn";

    //IM组织架构组织机模式
    public static final String PROPERTY_IM_ORG_TREE_MERGE = "im_orgtree_vorg_merge";

    //IM组织架构是否显示组织code
    public static final String PROPERTY_IM_ORG_CODE_VISABLE = "im_org_code_visable";

    //DESKTOP是否显示文件传输助手
    public static final String PROPERTY_IM_FILE_AIDE_VISIBLE = "im_aide_visable";


    //联系人点添加好友时，配置添加好友的页面的uri
    public static final String PROPERTY_IM_ADD_FRIEND_PAGE = "im_add_friend_page";

}
