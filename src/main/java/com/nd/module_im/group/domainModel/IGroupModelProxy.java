/*
 * Hooks that may take over group screens. Each boolean method returns true only when it handled
 * the request, which lets GroupModelProxy stop and the caller skip its default.
 */
package com.nd.module_im.group.domainModel;

import android.app.Activity;
import android.content.Context;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IGroupModelProxy {

    /**
     * 进入聊天窗体
     */
    boolean enterChatUI(Context ctx, Group group);

    /**
     * 进入设置窗体
     */
    boolean enterSettingUI(Context ctx, Group group);

    /**
     * 进入设置窗体
     */
    boolean enterSettingUIForResult(Activity ctx, Group group);

    /**
     * Return null to leave the caller's default fragment in place.
     */
    Class<?> getChatFragmentClass(Group group);
    /**
     * 群@
     */
    boolean enterAtActivity(Activity ctx, long gid, int requestCode);

    /**
     * 进入聊天记录选择页
     */
    boolean enterHistoryActivity(Activity ctx, String convid, String displayConv, ISDPMessage msg);
}
