/*
 * Shows at most eight member avatars. When there are more than eight members, the eighth cell
 * shows a "more" image instead of an avatar. Each cell caches its ImageView as the view tag, and
 * avatars are loaded by the shared avatar manager.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class GroupMemberAvatarAdapter extends BaseAdapter {
    private Context mContext;
    private List<GroupMember> mGroupMembers;

    public GroupMemberAvatarAdapter(Context context, List<GroupMember> members) {
        mContext = context;
        mGroupMembers = members;
    }

    @Override
    public int getCount() {
        // Caps the count at eight: 3 members give 3 cells, 12 members give 8.
        return mGroupMembers.size() <= 8 ? mGroupMembers.size() : 8;
    }

    @Override
    public Object getItem(int position) {
        return mGroupMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageAvatar;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_chat_item_memberavatar, null);
            imageAvatar = (ImageView) convertView.findViewById(R.id.memberavataritem_avatar);
            convertView.setTag(imageAvatar);
        } else {
            imageAvatar = (ImageView) convertView.getTag();
        }
        GroupMember member = mGroupMembers.get(position);
        // Only the last visible cell changes. With 12 members, positions 0 to 6 show avatars and
        // position 7 shows the more icon; with exactly 8 members, all eight cells show avatars.
        if (position >= 7 && mGroupMembers.size() > 8) {
            imageAvatar.setImageResource(R.drawable.chat_members_more);

        } else {
            AvatarManger.instance.displayAvatar(MessageEntity.PERSON, member.getUri(), imageAvatar, true);
        }
        return convertView;
    }
}
