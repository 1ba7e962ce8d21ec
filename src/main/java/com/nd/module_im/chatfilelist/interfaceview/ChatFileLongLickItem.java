package com.nd.module_im.chatfilelist.interfaceview;

/**
 * 文件列表长按菜单项
 */
public interface ChatFileLongLickItem {
    /**
     * 菜单显示的文字
     */
    String getText();

    void onClick();
}
