package com.nd.module_im.viewInterface.chat.chatListItem;

/**
 * Row that can enter multi-select mode and report its checked state through the callback.
 */
public interface IChatListItemSwitch {
    /**
     * 开启，关闭多选框多选模式。
     * @param isMultiCheck 是否开启多选
     * @param callback 选状态回调。
     */
    void setMultiCheck(boolean isMultiCheck, ChatMultiCheckCallback callback);

    /**
     *设置消息的选中状态
     * @param isChecked 是否选中
     */
    void setChecked(boolean isChecked);
}
