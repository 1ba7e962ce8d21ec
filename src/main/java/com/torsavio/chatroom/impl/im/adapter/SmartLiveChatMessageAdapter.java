/*
 * Feeds the live chat-room RecyclerView from a message list that the caller supplies.
 * CustomMessageFactory maps each position's message to an integer type, and onCreateViewHolder
 * turns that type into a holder wrapping one item view. onBindViewHolder then casts the holder's
 * view back and passes it the message, the fragment attributes and the factory. The
 * isEntertainment flag is fixed at construction and picks the YL text view over the plain one for
 * type 0; creation and binding both read it, so they agree. Recycled views get destroy called, and
 * observer registration errors are caught and printed.
 */
package com.torsavio.chatroom.impl.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.bean.LimitList;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.im.holder.SmartLiveBoxItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveNewRewardItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveNotifyItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveRedPacketItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveRewardItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveTextItemHolder;
import com.torsavio.chatroom.impl.im.holder.SmartLiveVipBarrageItemHolder;
import com.torsavio.chatroom.impl.im.interfac.IGetAnchorId;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveBoxItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveNewRewardItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveNotifyItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveRedPacketItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveRewardItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveTextItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.SmartLiveVipBarrageItemView;
import com.torsavio.chatroom.impl.im.widget.adapterView.YLSmartLiveTextItemView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class SmartLiveChatMessageAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Both constructors overwrite this with the list they are given, so the adapter reads the
     * caller's list directly; after changing it the caller has to notify, for example through
     * refresh.
     */
    private LimitList<ISDPMessage> mSdpMessages = new LimitList<>(SmartLiveChatRoomEngine.getChatRoomMessageLimit());
    private CustomMessageFactory customMessageFactory;
    private ChatFragmentAttr chatFragmentAttr;
    /**
     * Only the five-argument constructor sets this, so with the three-argument one the VIP barrage
     * view for type 4 is built with null here.
     */
    private IGetAnchorId iGetAnchorId;
    private boolean isEntertainment = false;

    public SmartLiveChatMessageAdapter(Activity mContext, LimitList<ISDPMessage> mSdpMessages, ChatFragmentAttr chatFragmentAttr) {
        this.mContext = mContext;
        this.mSdpMessages = mSdpMessages;
        this.chatFragmentAttr = chatFragmentAttr;
        // The factory is built on the application context, while the item views receive the
        // Activity itself.
        this.customMessageFactory = new CustomMessageFactory(mContext.getApplicationContext());

    }

    public SmartLiveChatMessageAdapter(Activity mContext, LimitList<ISDPMessage> mSdpMessages, ChatFragmentAttr chatFragmentAttr,boolean isEntertainment, IGetAnchorId iGetAnchorId) {
        this.mContext = mContext;
        this.mSdpMessages = mSdpMessages;
        this.chatFragmentAttr = chatFragmentAttr;
        this.customMessageFactory = new CustomMessageFactory(mContext.getApplicationContext());
        this.isEntertainment = isEntertainment;
        this.iGetAnchorId = iGetAnchorId;
    }

    @Override
    public int getItemViewType(int position) {
        // The position must lie within the shared list at layout time; the type returned here is
        // the value onCreateViewHolder branches on.
        ISDPMessage message = mSdpMessages.get(position);
        return customMessageFactory.getCustomType(message);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // A value with no branch of its own, such as 7 or -1, reaches the final else and gets the
        // same notify view as type 2. The red-packet view (type 5) is always created with true in
        // this adapter.
        if (viewType == 0) {
            // 普通
            if (isEntertainment) {
                // Only reached when isEntertainment is true; onBindViewHolder reads the same flag
                // to cast itemView to YLSmartLiveTextItemView, which matches the view built here.
                return new SmartLiveTextItemHolder(new YLSmartLiveTextItemView(mContext,iGetAnchorId));
            } else {
                return new SmartLiveTextItemHolder(new SmartLiveTextItemView(mContext));
            }

        } else if (viewType == 1) {
            // 礼物
            return new SmartLiveRewardItemHolder(new SmartLiveRewardItemView(mContext));
        } else if (viewType == 5) {
            // 红包
            return new SmartLiveRedPacketItemHolder(new SmartLiveRedPacketItemView(mContext, true));
        } else if (viewType == 6) {
            // 宝箱
            return new SmartLiveBoxItemHolder(new SmartLiveBoxItemView(mContext));
        }else if (viewType == 3) {
            // 新版礼物
            return new SmartLiveNewRewardItemHolder(new SmartLiveNewRewardItemView(mContext));
        }else if (viewType == 4) {
            // vip礼物弹幕
            return new SmartLiveVipBarrageItemHolder(new SmartLiveVipBarrageItemView(mContext,iGetAnchorId));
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
        // Binding dispatches on the holder class, not on the view type, and casts itemView to the
        // class that onCreateViewHolder paired with that holder; notify holders fall through with
        // nothing set.
        ISDPMessage message = mSdpMessages.get(position);
        if (holder instanceof SmartLiveTextItemHolder) {
            // The flag is private and only written in a constructor, so it has the same value here
            // as when the holder was created.
            if (isEntertainment) {
                ((YLSmartLiveTextItemView) holder.itemView).setData(message, chatFragmentAttr, customMessageFactory);
            } else {
                ((SmartLiveTextItemView) holder.itemView).setData(message, chatFragmentAttr, customMessageFactory);
            }
        } else if (holder instanceof SmartLiveRewardItemHolder) {
            ((SmartLiveRewardItemView) holder.itemView).setData(message, chatFragmentAttr, customMessageFactory);
        } else if (holder instanceof SmartLiveRedPacketItemHolder) {
            ((SmartLiveRedPacketItemView) holder.itemView).setData(message, chatFragmentAttr);
        } else if (holder instanceof SmartLiveBoxItemHolder) {
            ((SmartLiveBoxItemView) holder.itemView).setData(message, chatFragmentAttr,customMessageFactory);
        } else if (holder instanceof SmartLiveNewRewardItemHolder) {
            ((SmartLiveNewRewardItemView) holder.itemView).setData(message, chatFragmentAttr,customMessageFactory);
        } else if (holder instanceof SmartLiveVipBarrageItemHolder) {
            ((SmartLiveVipBarrageItemView) holder.itemView).setData(message, chatFragmentAttr,customMessageFactory);
        } else if (holder instanceof SmartLiveNotifyItemHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so it must match what the RecyclerView was last
        // told through a notify call.
        return mSdpMessages.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder == null || holder.itemView == null) {
            return;
        }
        // Only the first matching branch runs, so the order of these checks decides which destroy
        // a view matching more than one class would receive.
        if (holder.itemView instanceof YLSmartLiveTextItemView) {
            ((YLSmartLiveTextItemView) holder.itemView).destroy();

        }else if (holder.itemView instanceof SmartLiveTextItemView) {
            ((SmartLiveTextItemView) holder.itemView).destroy();

        } else if (holder.itemView instanceof SmartLiveRewardItemView) {
            ((SmartLiveRewardItemView) holder.itemView).destroy();

        } else if (holder.itemView instanceof SmartLiveNewRewardItemView) {
            ((SmartLiveNewRewardItemView) holder.itemView).destroy();

        } else if (holder.itemView instanceof SmartLiveVipBarrageItemView) {
            ((SmartLiveVipBarrageItemView) holder.itemView).destroy();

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
        // RecyclerView.Adapter throws IllegalStateException when the same observer is registered
        // twice; catching it turns a duplicate registration into a printed stack trace instead of
        // a crash.
        try {
            super.registerAdapterDataObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Unregistering an observer that was never registered throws IllegalStateException in
        // RecyclerView.Adapter; catching it makes a repeated unregister harmless.
        try {
            super.unregisterAdapterDataObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        // Rebinds every visible row and recomputes view types, because no individual change is
        // reported.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, so it names a slot rather than a message: a message that moves from
        // index 3 to 4 is reported with id 4.
        return position;
    }
}
