package com.nd.android.im.chatroom_ui.view.callback;

/**
 * 删除用户回调接口
 */
public interface IDeleteUserCallback<T> {
    /**
     * 删除成员
     * @param member
     */
    void onDeleteMember(T member);
}
