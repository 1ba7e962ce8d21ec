/*
 * Binds one chat room member row: the avatar by id, the name, a role badge, and a checkbox whose
 * state comes from the hosting activity when it implements IMemberCheckOp. When the member has no
 * name, the display name is fetched asynchronously from the contact cache. That subscription is
 * kept so a rebind or detach can cancel it, which stops a late result from labelling the wrong
 * member in a recycled row. If the activity does not implement IMemberCheckOp, the checkbox and
 * click listener are left as they were.
 */
package com.nd.android.im.chatroom_ui.view.adapter.setting;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.view.activity.setting.member.IMemberCheckOp;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;
import rx.Subscription;

public class MemberViewHolder_Member extends MemberViewHolder {

    private CheckBox mCbCheck;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvRole; // 角色

    /**
     * Each holder has at most one pending name lookup, and it is replaced on every setName.
     */
    private Subscription mNameSub;

    public MemberViewHolder_Member(View itemView) {
        super(itemView);
        mCbCheck = itemView.findViewById(R.id.checkbox);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvRole = itemView.findViewById(R.id.tv_role);
    }

    private void setAvatar(String uid) {
        AvatarManger.instance.displayAvatar(MessageEntity.getType(uid), uid, mIvAvatar, true);
    }

    private void setName(IChatUser iChatUser) {
        // The previous lookup is cancelled first, so even a member with a known name stops an
        // earlier row's lookup from overwriting the text.
        if (mNameSub != null) {
            mNameSub.unsubscribe();
        }

        // A null user counts as an empty name, and the method returns below without changing the
        // text.
        String name = iChatUser == null ? "" : iChatUser.getName();
        if (!TextUtils.isEmpty(name)) {
            mTvName.setText(name);
            return;
        }

        if (iChatUser == null) {
            return;
        }

        // The lookup uses the user id. Each emitted value replaces the text, and an error clears
        // it.
        mNameSub = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, iChatUser.getId()).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mTvName.setText("");
            }

            @Override
            public void onNext(CharSequence charSequence) {
                mTvName.setText(charSequence);
            }
        });
    }

    private void setRole(ChatRoomMemberRole role) {
        // A missing role is treated as an ordinary member, which hides the badge.
        if (role == null) {
            role = ChatRoomMemberRole.MEMBER;
        }
        switch (role) {
            case OWNER:
                mTvRole.setBackgroundResource(R.drawable.chatroom_member_list_owner_bg);
                mTvRole.setText(R.string.chatroom_creator);
                mTvRole.setVisibility(View.VISIBLE);
                break;
            case ADMIN:
                mTvRole.setBackgroundResource(R.drawable.chatroom_member_list_admin_bg);
                mTvRole.setText(R.string.chatroom_administrator);
                mTvRole.setVisibility(View.VISIBLE);
                break;
            // Any role other than owner or admin hides the badge.
            default:
                mTvRole.setVisibility(View.GONE);
                break;
        }
    }

    public void setData(final IChatRoomMember config) {
        setAvatar(config.getId());
        setName(config);
        setRole(config.getRole());

        // The view's context may be a wrapper, so it is unwrapped to reach the activity that
        // supplies the check state.
        Activity activity = StyleUtils.contextWrapperToActivity(itemView.getContext());
        final IMemberCheckOp op = activity instanceof IMemberCheckOp ? (IMemberCheckOp) activity : null;
        if (op == null) {
            return;
        }

        // The checkbox is re-enabled first because a recycled holder may have been disabled by a
        // forced check for an earlier member.
        mCbCheck.setEnabled(true);
        // A forced check wins: the box is shown checked and disabled so it cannot be unchecked.
        // Otherwise isMemberCheck decides the state.
        if (op.isMemberForceCheck(config)) {
            mCbCheck.setChecked(true);
            mCbCheck.setEnabled(false);
        } else if (op.isMemberCheck(config)) {
            mCbCheck.setChecked(true);
        } else {
            mCbCheck.setChecked(false);
        }

        // The click goes only to the activity. The checkbox changes only when the row is bound
        // again.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                op.onMemberClick(config);
            }
        });
    }

    @Override
    public void detach() {
        super.detach();
        // Recycling cancels any pending name lookup for this row.
        if (mNameSub != null) {
            mNameSub.unsubscribe();
        }
    }
}
