/*
 * Lists chat room members in a fixed order: the owner first when present, then admins, then
 * ordinary members. These three sources are presented as one flat index. Admin changes move a
 * member between the adapter's own admin list and the base class's data list, then refresh the
 * view. getItem and getCount both derive their sizes from the same three counts, so they stay
 * consistent.
 */
package com.nd.android.im.chatroom_ui.view.adapter.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.view.adapter.ChatroomBaseAdapter;
import com.nd.android.im.chatroom_ui.view.widget.setting.ChatroomMemberListItemView;

import java.util.ArrayList;
import java.util.List;

public class ChatroomMemberListAdapter extends ChatroomBaseAdapter<IChatRoomMember> {

    private IChatRoomMember mOwner;
    private List<IChatRoomMember> mAdminList = new ArrayList<>();

    public ChatroomMemberListAdapter(Context context){
        super(context);
    }

    /**
     * @param owner 群主
     * @param adminList 管理员列表
     * @param memberList 普通成员列表
     */
    public void setDataList(IChatRoomMember owner, List<IChatRoomMember> adminList, List<IChatRoomMember> memberList){
        mOwner = owner;
        // The admins are copied into the adapter's own list, so the caller's later changes to
        // adminList do not affect what is shown.
        mAdminList.clear();
        if(adminList != null){
            mAdminList.addAll(adminList);
        }
        super.setDataList(memberList);
    }

    /**
     * The member is appended to the end of the admin section. remove matches by equals, so it only
     * takes effect if an equal object is in the member list.
     */
    public void grantAdmin(IChatRoomMember chatRoomMember){
        mDataList.remove(chatRoomMember);
        mAdminList.add(chatRoomMember);
        notifyDataSetChanged();
    }

    /**
     * A revoked admin is appended to the end of the ordinary members, not returned to a former
     * position.
     */
    public void revokeAdmin(IChatRoomMember chatRoomMember){
        mDataList.add(chatRoomMember);
        mAdminList.remove(chatRoomMember);
        notifyDataSetChanged();
    }

    /**
     * The member is removed from both sections, so the caller does not need to know which section
     * holds them.
     */
    public void kickoutMember(IChatRoomMember chatRoomMember){
        mAdminList.remove(chatRoomMember);
        mDataList.remove(chatRoomMember);
        notifyDataSetChanged();
    }

    public IChatRoomMember getOwner(){
        return mOwner;
    }

    public List<IChatRoomMember> getAdminList(){
        return mAdminList;
    }

    public int getMemberCount(){
        return super.getCount();
    }

    private int getOwnerCount(){
        return mOwner == null ? 0 : 1;
    }

    private int getAdminCount(){
        return mAdminList.size();
    }

    @Override
    public int getCount() {
        return getOwnerCount() + getAdminCount() + getMemberCount();
    }

    @Override
    public IChatRoomMember getItem(int position) {
        // Example: an owner, 2 admins and 5 members. Position 0 is the owner, positions 1 to 2 are
        // admins at index position - 1, and positions 3 to 7 are members at index position - 3.
        if(position < getOwnerCount()){
            return mOwner;
        }
        if(getAdminCount() > 0 && (position >= getOwnerCount() && position < getOwnerCount() + getAdminCount())){
            return mAdminList.get(position - getOwnerCount());
        }
        // Any position past the owner and admin sections indexes into the ordinary member list.
        return mDataList.get(position - getOwnerCount() - getAdminCount());
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift whenever the sections above a row change size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatroomMemberListItemView resultView = (ChatroomMemberListItemView) convertView;
        if (resultView == null) {
            resultView = new ChatroomMemberListItemView(mContext);
        }
        resultView.setData(getItem(position));

        return resultView;
    }
}
