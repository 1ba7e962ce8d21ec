/*
 * String keys naming each kind of group setting row; every value equals its field's name, and the
 * class holds no logic. Some keys are close in meaning, such as AVATAR for setting the group
 * avatar and IMAGE for showing it, or CHAT beside HISTORY and CLEAR_MSG, so read each description
 * before choosing one.
 */
package com.nd.module_im.group.setting.item;

/**
 * 群设置项常量
 */

public class GroupSettingItemConst {

    /***
     * 设置群头像
     */
    public static final String AVATAR = "AVATAR";

    /***
     * 设置群名称
     */
    public static final String NAME = "NAME";

    /***
     * 查看群人员
     */
    public static final String GO_MEMBERS = "GO_MEMBERS";

    /***
     * 显示群聊天记录
     */
    public static final String CHAT = "CHAT";

    /***
     * 分享群快捷方式
     */
    public static final String SHORT_CUT = "SHORT_CUT";

    /***
     * 群头像
     */
    public static final String IMAGE = "IMAGE";

    /***
     * 群简介
     */
    public static final String INTRO = "INTRO";

    /***
     * 群公告
     */
    public static final String NOTICE = "NOTICE";

    /***
     * 群二维码
     */
    public static final String QRCODE = "QRCODE";

    /***
     * 加人策略
     */
    public static final String INVITE_POLICY = "INVITE_POLICY";

    /***
     * 活动通知
     */
    public static final String AD = "AD";

    /***
     * 转让群主
     */
    public static final String TRANSFER = "TRANSFER";

    /***
     * 群管理员
     */
    public static final String ROLE = "ROLE";

    /**
     * Keys are compared as plain text, so every value must stay unique or two rows would share a
     * key.
     */
    public static final String DISMISS = "DISMISS";

    public static final String QUIT = "QUIT";

    /**
     * 添加群成员
     */
    public static final String ADD_MEMBERS = "ADD_MEMBERS";

    /**
     * 举报
     */
    public static final String REPORT = "REPORT";

    /**
     * 清空聊天记录
     */
    public static final String CLEAR_MSG = "CLEAR_MSG";

    /**
     * 群号
     */
    public static final String NUMBER = "NUMBER";

    /**
     * 群主
     */
    public static final String OWNER = "OWNER";

    /**
     * 历史
     */
    public static final String HISTORY = "HISTORY";

}
