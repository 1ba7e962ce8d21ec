package com.nd.module_im.im.viewmodel;

/**
 * 显示合并转发消息的界面
 */
public interface IMultiMsgActivitySupportMenu {
    /**
     * 合并转发消息项是否显示长按菜单
     */
    boolean enableMultMsgActivityMenu();
}
