/*
 * Enumerates the kinds of chat screen that a bottom function creator can report. Each constant
 * stores a string equal to its own name, which getValue returns and which adjuster lookup writes
 * to the log.
 */
package com.nd.module_im.im.presenter.bottomFunction;

/**
 *  聊天界面类型
 */

public enum ChatType {
    P2P("P2P"),     // 单聊
    GroupNormal("GroupNormal"), // 普通群
    GroupDepartment("GroupDepartment"), // 组织群
    GroupRecommend("GroupRecommend"), // 推荐群
    GroupCourse("GroupCourse"), // 课程群
    GroupBurn("GroupBurn"), // 密聊群
    PSP("PSP"), // 公共号
    Agent("Agent"), // 智能体
    Anonymous("Anonymous"), // 匿名
    FileAssistant("FileAssistant");// 文件助手

    ChatType(String value) {
        mValue = value;
    }

    private String mValue = "";

    public String getValue() {
        return mValue;
    }
}
