package com.nd.android.im.remind.sdk.domainModel;

/**
 * 提醒界面的可选设置
 */
public interface IViewOptionalProvider {

    /**
     * 对话框显示的时长（秒），0 表示一直显示直到用户关闭
     */
    int getDialogDisplayTime();
}
