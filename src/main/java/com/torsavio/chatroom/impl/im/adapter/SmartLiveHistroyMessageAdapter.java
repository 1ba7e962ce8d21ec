/*
 * Drives the history message list on a PullRefreshAdapter base and reads its items from the
 * inherited data field. Like the live adapter, it maps each message to a type with
 * CustomMessageFactory, builds a holder around the matching item view, binds by holder class and
 * destroys views when they are recycled. It handles only five view classes, and the red-packet
 * view takes the snatchRedEnvelope flag given to the constructor.
 */
package com.torsavio.chatroom.impl.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.base.PullRefreshAdapter;
import com.torsavio.chatroom.impl.im.holder.SmartLiveBoxItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveNotifyItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveRedPacketItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveRewardItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveTextItemHolder;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveBoxItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveNotifyItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveRedPacketItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveRewardItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveTextItemView;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class SmartLiveHistroyMessageAdapter extends PullRefreshAdapter<ISDPMessage> {

    private Context mContext;
    private CustomMessageFactory customMessageFactory;
    private ChatFragmentAttr chatFragmentAttr;
    private boolean snatchRedEnvelope;

    /**
     * The list goes to the base class; whatever that class keeps in data is what every lookup
     * below indexes.
     */
    public SmartLiveHistroyMessageAdapter(Activity mContext, List<ISDPMessage> list, ChatFragmentAttr chatFragmentAttr, boolean snatchRedEnvelope) {
        super(mContext, list);
        this.mContext = mContext;
        this.snatchRedEnvelope = snatchRedEnvelope;
        this.chatFragmentAttr = chatFragmentAttr;
        this.customMessageFactory = new CustomMessageFactory(mContext.getApplicationContext());

    }

    @Override
    public int getItemViewType(int position) {
        // Indexes the inherited data, so position must be below data.size() when layout asks.
        ISDPMessage message = data.get(position);
        return customMessageFactory.getCustomType(message);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Types 3 and 4 have no branch here, so a new-reward or VIP barrage message in history
        // falls to the final else and appears as a notify view. onBindViewHolder leaves that view
        // unbound, as it does for type 2 and for unknown values like 9.
        if (viewType == 0) {
            // 普通
            return new SmartLiveTextItemHolder(new SmartLiveTextItemView(mContext));
        } else if (viewType == 1) {
            // 礼物
            return new SmartLiveRewardItemHolder(new SmartLiveRewardItemView(mContext));
        }else if (viewType == 5) {
            // 红包
            return new SmartLiveRedPacketItemHolder(new SmartLiveRedPacketItemView(mContext, snatchRedEnvelope));
        } else if (viewType == 6) {
            // 宝箱
            return new SmartLiveBoxItemHolder(new SmartLiveBoxItemView(mContext));
        } else if (viewType == 2) {
            // 通知
            return new SmartLiveNotifyItemHolder(new SmartLiveNotifyItemView(mContext));
        } else {
            // 通知
            return new SmartLiveNotifyItemHolder(new SmartLiveNotifyItemView(mContext));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ISDPMessage message = data.get(position);
        // Dispatches on the holder class and casts itemView to the view class created for it;
        // notify holders are matched but given no data.
        if (holder instanceof SmartLiveTextItemHolder) {
            ((SmartLiveTextItemView) holder.itemView).setData(message, chatFragmentAttr, customMessageFactory);
        } else if (holder instanceof SmartLiveRewardItemHolder) {
            ((SmartLiveRewardItemView) holder.itemView).setData(message, chatFragmentAttr, customMessageFactory);
        } else if (holder instanceof SmartLiveRedPacketItemHolder) {
            ((SmartLiveRedPacketItemView) holder.itemView).setData(message, chatFragmentAttr);
        } else if (holder instanceof SmartLiveBoxItemHolder) {
            ((SmartLiveBoxItemView) holder.itemView).setData(message, chatFragmentAttr,customMessageFactory);
        } else if (holder instanceof SmartLiveNotifyItemHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Counts the inherited data as it is now, so any change to that list must be followed by a
        // notify call such as refresh.
        return data.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder == null || holder.itemView == null) {
            return;
        }
        // Only these five view classes exist in this adapter, so these five checks cover every
        // view it creates.
        if (holder.itemView instanceof SmartLiveTextItemView) {
            ((SmartLiveTextItemView) holder.itemView).destroy();

        } else if (holder.itemView instanceof SmartLiveRewardItemView) {
            ((SmartLiveRewardItemView) holder.itemView).destroy();

        } else if (holder.itemView instanceof SmartLiveNotifyItemView) {
            ((SmartLiveNotifyItemView) holder.itemView).destroy();

        } else if (holder.itemView instanceof SmartLiveRedPacketItemView) {
            ((SmartLiveRedPacketItemView) holder.itemView).destroy();
        } else if (holder.itemView instanceof SmartLiveBoxItemView) {
            ((SmartLiveBoxItemView) holder.itemView).destroy();
        }
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // A second registration of the same observer throws IllegalStateException in
        // RecyclerView.Adapter; here it is printed and ignored.
        try {
            super.registerAdapterDataObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Removing an observer that is not registered throws IllegalStateException; catching it
        // lets unregistering run more than once.
        try {
            super.unregisterAdapterDataObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        // Rebinds all visible rows, for example after older history is loaded into data.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after older messages are inserted at the front every existing
        // row's id changes.
        return position;
    }
}
