/*
 * Shows the live room's chat as a read-only panel on the push screen, with its own colours and the
 * visitor nickname prefix applied through ChatFragmentAttr. The red-packet, extra and
 * connect-apply clicks do nothing. Member-change notifications go to the host activity when it
 * implements LiveChatForMainCallback.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.imp.mlivepush.contract.LiveChatForMainCallback;

public class LivePushChatFragment extends SmartLiveChatFragment {
    @Override
    public MODE getLayoutMode() {
        return MODE.READ_MODE;
    }

    @Override
    public ChatFragmentAttr getChatFragmentAttr() {

        ChatFragmentAttr attr = new ChatFragmentAttr.Builder()
                .serverStatusBgColorRes(0)
                .serverStatusTextColorRes(R.color.color5)
                .emptyLayoutBgRes(0)
                .emptyLayoutIconRes(0)
                .emptyLayoutTipColorRes(0)
                .listNameTextColorRes(R.color.color3)
                .listMsgTextColorRes(R.color.color7)
                .nickNamePrefix(SmartLivePushComConfig.getsSmartLiveVisitorNicknamePrefix())
                .build();
        return attr;
    }

    @Override
    public void setChatTopNewsVisibility(int visibility) {
        super.setChatTopNewsVisibility(visibility);
        // After super changes the visibility, the top-news background is set to 0 on every call.
        setTvChatTopNewsBG(0);
    }

    /**
     * Shows or hides the content frame that getmFl_contentView returns, which must be non-null.
     */
    public void setChatFl_contentVisiable(int visible) {
        getmFl_contentView().setVisibility(visible);
    }

    @Override
    public void onRedpacketClick(View v) {
    }

    @Override
    public void onExtraClick(View v) {

    }

    @Override
    public void onApplayConnectClick(boolean is) {
    }

    @Override
    public void showChatServerTip(int titleRes) {
        super.showChatServerTip(titleRes);
    }

    @Override
    protected void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify iMemberNotify) {
        FragmentActivity activity = getActivity();
        // When the host does not implement the callback, the notification is dropped.
        if(activity instanceof LiveChatForMainCallback){
            ((LiveChatForMainCallback)activity).chatMemberChange(iMemberNotify);
        }
    }
}
