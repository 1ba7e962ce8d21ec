package com.nd.module_im.viewInterface.chat.topMenu;

/**
 * 聊天顶部菜单类型，只供Module_IM内使用
 */
public enum ChatTopMenuType {
	/** 个人聊天 */
	Person,
	/** 群聊 */
	Group,
    /** 阅后即焚群 */
    BurnMsgGroup,
	/** 聊天室 */
	ChatRoom,
	/** 荐群 */
	RecommendGroup,
	/** 课程群 */
	CourseGroup
}
