/*
 * List row for a chat room member, showing avatar, name and role badge. setData drives the three
 * private setters. The avatar reloads only when a different member object arrives, while name and
 * role are reapplied on every call, so a reused row shows the current values.
 */
package com.nd.android.im.chatroom_ui.view.widget.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.module_im.common.singleton.AvatarManger;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class ChatroomMemberListItemView extends RelativeLayout {
    private IChatRoomMember mChatRoomMember;
    private ImageView mIv_avatar;
    private TextView tv_name;
    private TextView tv_role;

    public ChatroomMemberListItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.chatroom_select_admin_item_view, this, true);
        // Full-size AbsListView params are set unconditionally, so the row fills its list slot.
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setBackgroundResource(R.drawable.bg_white_ripple);
        mIv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_role = (TextView) findViewById(R.id.tv_role);
    }

    public void setData(IChatRoomMember chatRoomMember) {
        // Null input leaves the row showing whatever was bound before.
        if (chatRoomMember == null) {
            return;
        }
        if (mChatRoomMember != chatRoomMember) {
            setAvatar(chatRoomMember.getId());
        }
        mChatRoomMember = chatRoomMember;
        setName(mChatRoomMember);
        setRole(mChatRoomMember.getRole());
    }

    private void setAvatar(String userId) {
        // The avatar source type is derived from the id itself through MessageEntity.getType.
        AvatarManger.instance.displayAvatar(MessageEntity.getType(userId), userId, mIv_avatar, true);
    }

    private void setName(IChatUser chatUser) {
        final String name = chatUser == null ? "" : chatUser.getName();
        tv_name.setText(name);
    }

    private void setRole(ChatRoomMemberRole role) {
        // A missing role is treated as MEMBER, which hides the badge; switching on a null enum
        // would throw.
        if (role == null) {
            role = ChatRoomMemberRole.MEMBER;
        }
        // Each branch sets visibility explicitly, so a reused row never keeps a stale badge. For
        // example, a row bound first to an ADMIN and then to a MEMBER ends with the badge GONE.
        switch (role) {
            case OWNER:
                tv_role.setBackgroundResource(R.drawable.chatroom_member_list_owner_bg);
                tv_role.setText(R.string.chatroom_creator);
                tv_role.setVisibility(VISIBLE);
                break;
            case ADMIN:
                tv_role.setBackgroundResource(R.drawable.chatroom_member_list_admin_bg);
                tv_role.setText(R.string.chatroom_administrator);
                tv_role.setVisibility(VISIBLE);
                break;
            default:
                tv_role.setVisibility(GONE);
                break;
        }
    }
}
