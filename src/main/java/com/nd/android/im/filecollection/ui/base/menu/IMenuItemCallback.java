package com.nd.android.im.filecollection.ui.base.menu;

/**
 * 菜单操作结果回调
 */
public interface IMenuItemCallback {

    /**
     * 操作成功（含部分成功）
     */
    void success();

    /**
     * 操作失败
     */
    void failed();
}
