/*
 * Paged member list for a RecyclerView. While more pages may exist, the members are followed by a
 * single loading row at the index equal to the member count. refresh replaces all members, and
 * append adds a page with a range-insert notification. setHasMore adds or removes the footer with
 * an item-level notification. Recycled holders are detached so that pending name lookups stop.
 */
package com.nd.android.im.chatroom_ui.view.adapter.setting;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.R;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberViewHolder> {

    public final static int VIEW_TYPE_MEMBER = 0;
    public final static int VIEW_TYPE_LOADING_MORE = -1;

    private List<IChatRoomMember> mChatRoomMembers = new ArrayList<>();
    private boolean mHasMore = false;

    public void setHasMore(boolean hasMore) {
        // Returning early when nothing changes keeps notifications in step with getItemCount. A
        // repeated insert would announce a footer row that is not there.
        if (mHasMore == hasMore) {
            return;
        }

        mHasMore = hasMore;
        if (mHasMore) {
            // The footer always sits at the member count. With 20 members, for example, it is
            // inserted or removed at index 20.
            notifyItemInserted(mChatRoomMembers.size());
        } else {
            notifyItemRemoved(mChatRoomMembers.size());
        }
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void refresh(List<IChatRoomMember> members) {
        mChatRoomMembers.clear();
        if (members != null) {
            mChatRoomMembers.addAll(members);
        }
        notifyDataSetChanged();
    }

    public void append(List<IChatRoomMember> members) {
        if (members == null || members.isEmpty()) {
            return;
        }

        mChatRoomMembers.addAll(members);
        // Example: 20 members plus a 10-item page gives size 30, so the inserted range starts at
        // 20 with a count of 10. An existing footer moves from index 20 to 30 as a result.
        notifyItemRangeInserted(mChatRoomMembers.size() - members.size(), members.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index just past the last member is the footer. That index exists only while
        // mHasMore makes getItemCount add one row.
        if (mChatRoomMembers.size() == position) {
            return VIEW_TYPE_LOADING_MORE;
        }
        return VIEW_TYPE_MEMBER;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING_MORE) {
            MemberViewHolder_LoadingMore holder = new MemberViewHolder_LoadingMore(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.chatroom_member_item_view_loading_more, parent, false)
            );
            return holder;
        }

        return new MemberViewHolder_Member(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.chatroom_member_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        // The loading row needs no data, so only member rows are bound.
        if (holder instanceof MemberViewHolder_Member) {
            ((MemberViewHolder_Member) holder).setData(mChatRoomMembers.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (mHasMore) {
            return mChatRoomMembers.size() + 1;
        }
        return mChatRoomMembers.size();
    }

    /**
     * This returns the live list. Callers that change it must notify the adapter themselves.
     */
    public List<IChatRoomMember> getMembers() {
        return mChatRoomMembers;
    }

    @Override
    public void onViewRecycled(MemberViewHolder holder) {
        super.onViewRecycled(holder);
        // Detaching lets the member row cancel its name lookup, so a late result cannot write into
        // a row reused for someone else.
        holder.detach();
    }

}
