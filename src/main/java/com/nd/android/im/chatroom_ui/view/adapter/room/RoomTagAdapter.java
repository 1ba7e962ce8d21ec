/*
 * Binds a list of ChatRoomSubjectWrapper entries to a RecyclerView, with the factory choosing a
 * view type per entry and a creator that builds the view for that type. The item views do the
 * binding themselves. Each bound view that implements IRecyclerViewItem receives the whole list,
 * its own entry and a callback that redraws every row. The adapter keeps the caller's list
 * reference as given.
 */
package com.nd.android.im.chatroom_ui.view.adapter.room;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomSubjectWrapper;
import com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell.DefaultTagViewFactory;
import com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell.IRecyclerViewItem;
import com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell.ITagViewFactory;

import java.util.List;

import rx.functions.Action0;

public class RoomTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ITagViewFactory mFactory;

    private List<ChatRoomSubjectWrapper> mList;

    private Context mContext;

    public RoomTagAdapter(Context context, List<ChatRoomSubjectWrapper> list) {
        mContext = context;
        mList = list;
        mFactory = new DefaultTagViewFactory();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the same factory that later builds the view, so onCreateViewHolder
        // always gets a type that factory understands.
        return mFactory.getTagViewType(mList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mFactory.getViewCreator(parent, viewType).createView(mContext);
        return new DefaultHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views that do not implement IRecyclerViewItem are shown as created and are never bound
        // to data.
        if (holder.itemView instanceof IRecyclerViewItem) {
            IRecyclerViewItem item = (IRecyclerViewItem) holder.itemView;
            // The item gets the whole list as well as its own entry. The callback calls
            // notifyDataSetChanged, so a change made from one item redraws every row, not just its
            // own.
            item.bind(mList, mList.get(position), new Action0() {
                @Override
                public void call() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks for a type or a binding at any
        // position.
        return mList == null ? 0 : mList.size();
    }

    /**
     * This holder carries no fields, because all per-row state lives in the item view.
     */
    private static final class DefaultHolder extends RecyclerView.ViewHolder {

        DefaultHolder(View itemView) {
            super(itemView);
        }
    }
}
