package com.nd.module_im.im.widget.chat_bottom.editStyle;

/**
 * 根据会话状态选择输入框样式
 */
public interface IEditTextStyleFilter {
    IEditTextStyle getStyle();
}
