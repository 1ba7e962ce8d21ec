/*
 * Lets hall content views tell the host activity when a refresh starts and ends.
 */
package com.nd.android.im.chatroom_ui.view.activity.hall.interfaces;

import java.io.Serializable;

/**
 * 房间大厅中，依赖的页面需要实现的方法的回调
 */

public interface IChatroomHallActivityCallback extends Serializable {

    void doRefreshFinish();

    void startRefresh();
}
