/*
 * Sets the look of the inherited replay chat history: a transparent server status background with
 * themed text colors, the empty-state background, icon and tip color, and the list's name and
 * message colors. It also supplies the visitor nickname prefix from SmartLiveComConfig.
 */
package com.nd.sdp.live.impl.play.fragment;

import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.impl.im.fragment.SmartReplayChatHistroyFragment;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;

public class LiveRePlayChatHistroyFragment extends SmartReplayChatHistroyFragment {

    @Override
    public ChatFragmentAttr getChatFragmentAttr() {

        // A new attribute set is built on each call, so the nickname prefix is read from
        // SmartLiveComConfig every time.
        return new ChatFragmentAttr.Builder()
                .serverStatusBgColorRes(android.R.color.transparent)
                .serverStatusTextColorRes(R.color.color4)
                .emptyLayoutBgRes(R.drawable.ndl_live_play_background)
                .emptyLayoutIconRes(R.drawable.ndl_details_icon_welcome)
                .emptyLayoutTipColorRes(R.color.hawking_live_chat_empty_tip_text)
                .listNameTextColorRes(R.color.color3)
                .listMsgTextColorRes(android.R.color.black)
                .listMsgSecondTextColorRes(R.color.color13)
                .nickNamePrefix(SmartLiveComConfig.getsSmartLiveVisitorNicknamePrefix())
                .build();
    }
}
