/*
 * Configures a full-mode live chat panel with a fixed set of colours, drawables and a visitor
 * nickname prefix, and reports the anchor id stored by setAnthorId through IGetAnchorId.
 */
package com.nd.sdp.live.impl.play.fragment;

import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.impl.im.fragment.YLSmartLiveChatFragment;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;

public class EntertainmentLiveChatFragment extends YLSmartLiveChatFragment {
    /**
     * Null until setAnthorId is called; IGetAnchorId returns it as it is.
     */
    String anthorId;

    public String getAnthorId() {
        return anthorId;
    }

    public void setAnthorId(String anthorId) {
        this.anthorId = anthorId;
    }

    @Override
    public MODE getLayoutMode() {
        return MODE.FULL_MODE;//全功能模式
    }

    /**
     * Builds a new attribute set on every call, reading the nickname prefix from
     * SmartLiveComConfig at that moment.
     */
    @Override
    public ChatFragmentAttr getChatFragmentAttr() {
        return new ChatFragmentAttr.Builder()
                .serverStatusBgColorRes(android.R.color.transparent)
                .serverStatusTextColorRes(R.color.color4)
                .emptyLayoutBgRes(R.drawable.ndl_live_play_background)
                .emptyLayoutIconRes(R.drawable.ndl_details_icon_welcome)
                .emptyLayoutTipColorRes(R.color.hawking_live_chat_empty_tip_text)
                .listNameTextColorRes(R.color.color7)
                .listMsgTextColorRes(R.color.color7)
                .listMsgSecondTextColorRes(R.color.color13)
                .nickNamePrefix(SmartLiveComConfig.getsSmartLiveVisitorNicknamePrefix())
                .build();
    }

    @Override
    public String IGetAnchorId() {
        return getAnthorId();
    }
}
