/*
 * RecyclerView adapter for the chat room hall list. Row 0 is drawn with the single-room view, the
 * remaining rooms with the double view, and a footer row showing the load-more state is appended
 * once the list holds 20 or more rooms. View types are chosen by position; onBindViewHolder then
 * tells room holders from footer holders by class and passes them the room or the footer state.
 * Item views are built with the category currently stored in the base class and are told when they
 * are recycled.
 */
package com.nd.android.im.chatroom_ui.view.adapter.hall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.common.constant.ChatroomUiConstant;
import com.nd.android.im.chatroom_ui.view.adapter.ChatroomBaseRecycleAdapter;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomListItemBaseView;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomListItemDoubleView;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomListItemFooterView;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomListItemSingleView;

public class ChatroomListAdapter extends ChatroomBaseRecycleAdapter<IChatRoom> {

    /**
     * Load-more state pushed into the footer view on each bind; starts as NORMAL.
     */
    private ChatroomUiConstant.ChatroomListGetMoreState mGetMoreState = ChatroomUiConstant.ChatroomListGetMoreState.NORMAL;

    private static final int VIEWTYPE_SINGLE_ITEM = 0;
    private static final int VIEWTYPE_DOUBLE_ITEM = 1;
    private static final int VIEWTYPE_FOOTER = 2;


    public ChatroomListAdapter(Context context) {
        super(context);
    }

    public void setState(ChatroomUiConstant.ChatroomListGetMoreState state) {
        this.mGetMoreState = state;
        // A full rebind makes the footer pick up the new state; with fewer than 20 rooms there is
        // no footer, so the state is only kept.
        notifyDataSetChanged();
    }

    public ChatroomUiConstant.ChatroomListGetMoreState getState() {
        return mGetMoreState;
    }

    public boolean isFooterView(int position) {
        //没有Footer
        if (getFooterCount() == 0) {
            return false;
        }
        // Example: with 25 rooms the count is 26, so only position 25 is the footer. With 10 rooms
        // the check above returns false for every position.
        return position >= getItemCount() - getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 25 rooms: position 0 is single, positions 1 to 24 are double, and position
        // 25 is the footer. Position 0 is only asked for when there is at least one row, and the
        // footer needs 20 rooms, so row 0 is always a room.
        if (position == 0) {
            return VIEWTYPE_SINGLE_ITEM;
        } else if (position < getItemCount() - getFooterCount()) {
            return VIEWTYPE_DOUBLE_ITEM;
        }
        return VIEWTYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEWTYPE_FOOTER:
                return new ChatroomListFooterHolder(new ChatroomListItemFooterView(mContext));
            case VIEWTYPE_SINGLE_ITEM:
                return new ChatroomListItemHolder(new ChatroomListItemSingleView(mContext, category));
            case VIEWTYPE_DOUBLE_ITEM:
            default:
                return new ChatroomListItemHolder(new ChatroomListItemDoubleView(mContext, category));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ChatroomListItemHolder) {
            // Indexing mDataList by position is valid because item holders sit only at positions
            // below the data size, and the footer is always last.
            final IChatRoom itemBean = mDataList.get(position);
            ((ChatroomListItemBaseView) viewHolder.itemView).setData(category, itemBean);
        } else if (viewHolder instanceof ChatroomListFooterHolder) {
            ((ChatroomListItemFooterView) viewHolder.itemView).setState(mGetMoreState);
        }
    }

    @Override
    public int getItemCount() {
        // Room rows plus at most one footer row.
        return getRealDataSize() + getFooterCount();
    }

    // a footer is shown once a full page of rooms has been loaded
    private int getFooterCount() {
        // Example: 19 rooms give 0 footers and 20 rooms give 1; a null list counts as 0 rooms.
        return (mDataList == null ? 0 : mDataList.size()) < 20 ? 0 : 1;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only item views that extend ChatroomListItemBaseView get the _onViewRecycled hook.
        if (holder != null && holder.itemView instanceof ChatroomListItemBaseView) {
            ((ChatroomListItemBaseView) holder.itemView)._onViewRecycled();
        }
    }

    /**
     * Two distinct holder classes let onBindViewHolder tell room rows from the footer with
     * instanceof rather than by re-checking the view type.
     */
    private static class ChatroomListItemHolder extends RecyclerView.ViewHolder {

        ChatroomListItemHolder(View itemView) {
            super(itemView);
        }
    }


    private static class ChatroomListFooterHolder extends RecyclerView.ViewHolder {

        ChatroomListFooterHolder(View itemView) {
            super(itemView);
        }
    }

}
