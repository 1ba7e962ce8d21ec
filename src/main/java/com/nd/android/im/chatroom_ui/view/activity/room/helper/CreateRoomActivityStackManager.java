/*
 * Process-wide singleton stack holding the activities of the create-room flow. Callers push and
 * remove screens. finishAll pops and finishes every remaining one, skipping those already
 * finishing, so the whole flow closes at once.
 */
package com.nd.android.im.chatroom_ui.view.activity.room.helper;

import android.app.Activity;

import com.nd.android.im.chatroom_ui.view.activity.room.CreateRoomBaseActivity;

import java.util.Stack;

/**
 * 创建聊天室Activity 管理器
 */

public enum CreateRoomActivityStackManager {
    INSTANCE;

    private final Stack<Activity> mActivityStack = new Stack<>();

    /**
     * 入栈
     */
    public <T extends CreateRoomBaseActivity> void pushActivity(T activity) {
        mActivityStack.push(activity);
    }

    /**
     * 移除
     */
    public <T extends CreateRoomBaseActivity> void removeActivity(T activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 清空
     */
    public void clear() {
        mActivityStack.clear();
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // Popping empties the stack as it goes, so afterwards no activity stays referenced here.
        while (!mActivityStack.isEmpty()) {
            final Activity activity = mActivityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
