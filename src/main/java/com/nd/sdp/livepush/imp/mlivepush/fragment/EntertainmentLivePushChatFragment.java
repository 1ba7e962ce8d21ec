/*
 * Configures the chat panel shown during an entertainment live push. It uses the base chat
 * fragment's read mode, colours names, message text and server status with one color resource, and
 * reports the current account's user id as the anchor.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.impl.im.fragment.YLSmartLiveChatFragment;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.smartcan.accountclient.UCManager;

public class EntertainmentLivePushChatFragment extends YLSmartLiveChatFragment{
    @Override
    public MODE getLayoutMode() {
        return MODE.READ_MODE;
    }

    /**
     * 获取页面上的一些展示信息
     */
    @Override
    public ChatFragmentAttr getChatFragmentAttr() {
        // Zero is passed for the background and empty-state resources. Visitor nicknames take the
        // configured prefix.
        return new ChatFragmentAttr.Builder()
                .serverStatusBgColorRes(0)
                .serverStatusTextColorRes(R.color.color7)//服务器状态布局文字颜色
                .emptyLayoutBgRes(0)
                .emptyLayoutIconRes(0)
                .emptyLayoutTipColorRes(0)
                .listNameTextColorRes(R.color.color7)//昵称颜色
                .listMsgTextColorRes(R.color.color7)//文字颜色
                .nickNamePrefix(SmartLivePushComConfig.getsSmartLiveVisitorNicknamePrefix())
                .build();
    }

    @Override
    public String IGetAnchorId() {
        return  UCManager.getInstance().getCurrentUserId() + "";
    }
}
