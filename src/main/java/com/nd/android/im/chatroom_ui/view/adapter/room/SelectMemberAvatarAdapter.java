/*
 * Shows a strip of avatars for a list of chat users, one image per user, loaded by user id through
 * the shared avatar manager. It keeps the caller's list, so changes to that list appear only after
 * the caller notifies the adapter. onDestroy empties that same list and releases the context.
 */
package com.nd.android.im.chatroom_ui.view.adapter.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.module_im.common.singleton.AvatarManger;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class SelectMemberAvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<IChatUser> mMemberBeanList;

    public SelectMemberAvatarAdapter(Context context, List<IChatUser> beanList) {
        mContext = context;
        mMemberBeanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.im_chat_item_selected_members, parent, false);
        return new AvatarHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates AvatarHolder, so this guard passes for every holder this
        // adapter makes.
        if (!(holder instanceof AvatarHolder)) {
            return;
        }
        // There is no check against the last loaded id, so the avatar is requested again on every
        // bind.
        IChatUser item = mMemberBeanList.get(position);
        AvatarManger.instance.displayAvatar(
                MessageEntity.getType(item.getId()), item.getId(),
                ((AvatarHolder)holder).avatar, true);
    }

    @Override
    public int getItemCount() {
        return mMemberBeanList == null ? 0 : mMemberBeanList.size();
    }

    public void onDestroy() {
        if(mMemberBeanList !=null){
            mMemberBeanList.clear();
        }
        // Once the context is null, onCreateViewHolder can no longer inflate rows.
        mContext = null;
    }

    private class AvatarHolder extends RecyclerView.ViewHolder {

        ImageView avatar;

        public AvatarHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img);
        }
    }
}
