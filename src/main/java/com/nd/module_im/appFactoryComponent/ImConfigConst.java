/*
 * Defines the string keys the IM module looks up in component, page and config-central settings,
 * plus the friend component's id. They are passed as keys to lookups such as
 * IMComConfig.getBoolProperty, getPageProperty and getGroupProperty. Several match literals that
 * IMComConfig reads directly, so renaming one of those here does not change what those getters
 * read. Keys ending in _item pair with a group key of the same stem, which is the two-key form
 * getGroupProperty takes.
 */
package com.nd.module_im.appFactoryComponent;

public final class ImConfigConst {
    /**
     * A component id rather than a property key, usable as the compId argument of the IMComConfig
     * lookups.
     */
    public static final String FRIEND_COMP_ID = "com.nd.sdp.friend";
    /**
     * 添加好友页面
     */
    public static final String PROPERTY_IM_ADD_FRIEND_PAGE = "im_add_friend_page";

    public static final String PROPERTY_IM_KEEP_ALIVE_URL = "IM_KEEP_ALIVE_URL";


    /**
     * android应用角标配置
     */
    public static final String PROPERTY_IM_SHORTCUT_BADGER = "im_shortcut_badger";

    /**
     * 是否显示组织根节点用户
     */
    public static final String PROPERTY_IM_ROOT_USR_VISIBLE = "im_show_org_root_users";

    /**
     * 是否使用高级群验证
     */
    public static final String PROPERTY_IM_USE_ADVANCED_GROUP_VERIFICATION = "use_advanced_group_verification";

    /**
     * 聊天链接格式设置分页标志
     */
    public static final String PROPERTY_IM_CHAT_LINK_STYLE = "im_chat_link_style";

    /**
     * 聊天链接格式设置标记
     */
    public static final String PROPERTY_IM_CHAT_LINK_STYLE_ITEM = "im_chat_link_style_item";

    /**
     * 消息免打扰
     */
    public static final String PROPERTY_IM_CHAT_DISTURB = "im_no_disturb_property";

    /**
     * 消息免打扰属性
     */
    public static final String PROPERTY_IM_CHAT_DISTURB_UNABLE_ITEM = "im_no_disturb_property_unable_item";

    /**
     * 消息置顶
     */
    public static final String PROPERTY_IM_CHAT_TOP = "im_top_property";

    /**
     * 消息置顶属性
     */
    public static final String PROPERTY_IM_CHAT_TOP_UNABLE_ITEM = "im_top_property_unable_item";

    /**
     * 打赏
     */
    public static final String PROPERTY_IM_CHAT_REWARD = "im_reward_property";

    /**
     * Item key for the reward group key above.
     */
    public static final String PROPERTY_IM_CHAT_REWARD_ITEM = "im_reward_property_item";

    /**
     * 接收新消息时是否震动
     */
    public static final String PROPERTY_IM_MESSAGE_VIBRATE_REMIND = "im_message_vibrate_remind";

    /**
     * 接收新消息时是否有声音
     */
    public static final String PROPERTY_IM_MESSAGE_VOICE_REMIND = "im_message_voice_remind";

    /**
     * 消息已读未读属性页面配置
     */
    public static final String PROPERTY_IM_CHAT_RECEIPT_ENABLED = "im_receipt_chat_enable";

    /**
     * 消息Chat未读消息显示在角标
     */
    public static final String PROPERTY_IM_CHAT_UNREAD_IN_POINT = "im_unread_count_in_point_property";

    /**
     * Item key for the unread-count group key above.
     */
    public static final String PROPERTY_IM_CHAT_UNREAD_IN_POINT_ITEM = "im_unread_count_in_point_property_item";

    /**
     * 组织机构通讯录是否启用聚合功能
     */
    public static final String PROPERTY_IM_ORG_TREE_MERGE = "im_orgtree_vorg_merge";

    /**
     * 组织机构通讯录是否可见
     */
    public static final String PROPERTY_IM_ORGTREE_VISABLE = "im_orgtree_visable";

    /**
     * 组织机构通讯录是否显示组织代码
     */
    public static final String PROPERTY_IM_ORG_CODE_VISABLE = "im_org_code_visable";

    /**
     * 聊天搜索，同时搜索通讯录
     */
    public static final String PROPERTY_IM_SEARCH_ORGTREE = "im_search_orgtree";

    /**
     * 通讯录导航排序
     */
    public static final String PROPERTY_IM_ADDRESS_NAV_SORT = "im_address_nav_sort";

    /**
     * Item key used with the address navigation sort key above.
     */
    public static final String PROPERTY_IM_ADDRESS_NAV_ITEM = "im_address_nav_item";

    /**
     * 联系人导航排序
     */
    @Deprecated
    public static final String PROPERTY_IM_CONTACT_NAV_SORT = "im_contact_nav_sort";

    /**
     * 组织机构通讯录是否开启增量
     */
    public static final String PROPERTY_IM_ORG_INCREMENT_ENABLE = "im_org_increment_enable";

    /**
     * 组织机构通讯录是否显示文件助手
     */
    public static final String PROPERTY_IM_FILE_AIDE_VISIBLE = "im_aide_visable";

    /**
     * 组织用户名称是否需要显示实名
     */
    public static final String PROPERTY_IM_ORG_USER_NAME_NEED_REAL_NAME = "im_org_user_name_need_real_name";

    public static final String PROPERTY_IM_JOIN_GROUP_STRATEGY = "im_group_join_type";

    /**
     * Same text that IMComConfig.getImCreateMettingPage passes as a literal, so the two must
     * change together.
     */
    public static final String PROPERTY_IM_CREATE_MEETING_PAGE = "im_create_meetting_page";

    /**
     * Same text that IMComConfig.getImJoinMettingPage passes as a literal, so the two must change
     * together.
     */
    public static final String PROPERTY_IM_JOIN_MEETING_PAGE = "im_join_meetting_page";

    public static final String PROPERTY_IM_SHOW_CONTACT_TAB_IN_RECENT = "im_show_contact_tab";

    /**
     * 建群的权限
     */
    public static final String PROPERTY_IM_SUPPORT_CREATE_GROUP = "im_support_create_group";

    public static final String PROPERTY_IM_SUPPORT_INTEREST_GROUP = "im_support_recommended_interest_group";

    public static final String PROPERTY_IM_SUPPORT_JOIN_GROUP = "im_support_search_group";

    /**
     * Same text that IMComConfig.isSupportShareToGroup reads directly.
     */
    public static final String PROPERTY_SUPPORT_SHARE_TO_GROUP = "im_share_to_group";

    //最近会话更多菜单是否显示
    public static final String PROPERTY_IM_RECENT_MORE_MENU_VISIBLE = "im_recent_more_menu_visible";

    public static final String PROPERTY_IM_RECENT_CONTACT_RIGHT_BTN_VISIBLE = "im_chatlist_top_btn_visible";

    /**
     * Also the suffix of the Remember key under which IMConfigCentralManager caches the feedback
     * name, and the text that IMComConfig.getBugFeedBackName reads.
     */
    public static final String PROPERTY_IM_BUG_FEEDBACK_NAME = "im_bug_feedback_name";

    /**
     * Also the suffix of the uid cache key in IMConfigCentralManager, and the text that
     * IMComConfig.getBugFeedBackUid reads.
     */
    public static final String PROPERTY_IM_BUG_FEEDBACK_UID = "im_bug_feedback_uid";

    public static final String PROPERTY_IM_CHAT_BOX_LINK_PATTERN_SUPPORT = "im_box_text_link_pattern_support";

    /**
     * Item key for the link pattern group key above.
     */
    public static final String PROPERTY_IM_CHAT_BOX_LINK_PATTERN_SUPPORT_ITEM = "im_box_text_link_pattern_support_item";

    public static final String PROPERTY_IM_ORG_USER_CELL_CLICK_SUPPORT_CFG = "im_org_user_cell_click_support_config";

    public static final String PROPERTY_IM_RECENT_ALL_READED_VISIBLE = "im_recent_all_readed_visible";

    public static final String PROPERTY_IM_RECT_TITLE_ITEM = "im_nav_menu_item";

    /**
     * Pairs with the nav menu item key above.
     */
    public static final String PROPERTY_IM_RECT_TITLE_SORT = "im_nav_menu_sort";

    public static final String PROPERTY_IM_SUPPORT_GROUP_INVITE = "im_support_group_invitation_letter";

    public static final String PROPERTY_IM_SUPPORT_GROUP_ROLE_SETTING = "im_support_group_look_and_modifies_role_permissions";

    /**
     * 是否允许添加到桌面
     */
    public static final String PROPERTY_IM_CHAT_ADD_TO_DESKTOP = "im_chat_add_to_desktop";

    public static final String PROPERTY_IM_SUPPORT_STUDY_ASSISTANT_CMP = "im_support_study_assistant_cmp";

    public static final String PROPERTY_IM_SUPPORT_MSG_BURN_GROUP = "im_support_burn_message_group";

    public static final String PROPERTY_IM_SUPPORT_MSG_BURN = "im_support_burn_message";

    /**
     * Same text that IMComConfig.isSupportSplit reads directly.
     */
    public static final String PROPERTY_IM_SUPPORT_SPLIT_SCREEN = "im_support_split_screen";

    /**
     * Same text that IMComConfig.getImBaseFilePath reads, with "99U" as its default.
     */
    public static final String PROPERTY_IM_FILE_BASE_PATH = "im_file_base_path";

    /**
     * Same text that IMComConfig.getForceLogoutPageUri reads; an empty URL there falls back to the
     * UC logout page.
     */
    public static final String PROPERTY_IM_CLICK_LOGOUT = "im_click_logout";

    public static final String PROPERTY_IM_SUPPORT_QUICK_REPLY = "im_support_quick_reply";

    public static final String PROPERTY_IM_SUPPORT_CLOUD_MSG_SEARCH = "im_chat_history_search_enable";

    /**
     * Same text that IMComConfig.isSupportAgentGrouping reads directly.
     */
    public static final String PROPERTY_IM_SUPPORT_AGENT_GROUPING = "im_support_agent_grouping";

    public static final String PROPERTY_IM_SUPPORT_GROUP_RECOMMEND = "im_support_group_recommend";

    public static final String PROPERTY_IM_GROUP_MEMBER_CLICKABLE = "im_group_member_list_cell_click_enable";

    public static final String PROPERTY_IM_CHAT_VISIBLE_ADD_FRIEND = "im_visible_add_or_remove_friend_btn";

    public static final String PROPERTY_IM_SUPPORT_FLASH_CHAT = "im_flash_chat_enable";

    /**
     * 群消息助手
     */
    public static final String PROPERTY_IM_GROUP_MESSAGE_ASSISTANT = "im_group_message_assistant";


    public static final String PROPERTY_IM_SPELL_CHECK_DEFAULT = "im_chat_input_spell_check_default";

    /**
     * 关闭好友功能
     */
    public static final String PROPERTY_IM_CLOSE_FRIEND = "im_close_friend";

    /**
     * 历史消息上多选转发
     */
    public static final String PROPERTY_IM_SUPPORT_MULTIPLE_MESSAGE_FORWARDING = "im_support_multiple_message_forwarding";

    /**
     * 管理员踢人发消息
     */
    public static final String PROPERTY_IM_SUPPORT_MEMDEL_ALL_NOTIFY = "im_support_memdel_all_notify";

    /**
     * 群成员退出群聊，群里全员发通知
     */
    public static final String PROPERTY_IM_SUPPORT_MEMEXIT_ALL_NOTIFY = "im_support_memexit_all_notify";

    /**
     * 群类型菜单
     */
    public static final String PROPERTY_IM_GROUP_TYPE_MENU = "im_group_type_menu";

    /**
     * Item key for the group type menu key above.
     */
    public static final String PROPERTY_IM_GROUP_TYPE_MENU_ITEM = "im_group_type_menu_item";

    public static final String PROPERTY_IM_SUPPORT_GROUP_AVATAR_JUMP = "im_support_group_avatar_jump";

    public static final String PROPERTY_IM_SUPPORT_CHAT_WRITING = "im_chat_bottom_function_writing";

    public static final String PROPERTY_IM_SUPPORT_CHAT_SCRAWL = "im_chat_bottom_function_scrawl";

    public static final String PROPERTY_IM_GROUP_PAY_JOIN_ENABLE = "im_entry_group_pay_enable";
}
