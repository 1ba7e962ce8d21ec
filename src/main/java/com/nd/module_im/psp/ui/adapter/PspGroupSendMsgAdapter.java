/*
 * RecyclerView adapter for group-sent public-account messages. It puts one load-more progress row
 * at position 0 ahead of the messages, so each message sits at its position minus HEADER_COUNT. A
 * single view-type int encodes the font style level and the message direction, and
 * onCreateViewHolder decodes it back to a MessageViewFactory type. Callers swap the list with
 * updateData and hide the header with removeMoreProgressBar, and recycled message views are
 * destroyed.
 */
package com.nd.module_im.psp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;
import com.nd.module_im.im.widget.chat_listitem.MessageView;
import com.nd.module_im.im.widget.chat_listitem.MessageViewFactory;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItem;
import com.nd.sdp.android.common.res.FontPref;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class PspGroupSendMsgAdapter extends RecyclerView.Adapter<MessageView> {
    public static final int HEADER_COUNT = 1;
    private List<ISDPMessage> sdpMessages;
    /**
     * Inflated once in the constructor with the RecyclerView as layout parent but not attached,
     * and reused as the header row's view.
     */
    private View mMoreView;
    private ChatItemView_Audio.OnAudioClick mOnAudioClick;
    public static final int HEADER_TYPE_PROGRESS = -1;
    private boolean mIsOnZoom = false;

    public PspGroupSendMsgAdapter(
            Activity activity,
            RecyclerView recyclerView, List<ISDPMessage> sdpMessages) {
        this.sdpMessages = sdpMessages;
        mMoreView = LayoutInflater.from(activity).inflate(R.layout.im_chat_more_message_progressbar, recyclerView, false);
    }

    public void updateData(List<ISDPMessage> sdpMessages) {
        this.sdpMessages = sdpMessages;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty message list still gives one row, the header.
        return sdpMessages.size() + HEADER_COUNT;
    }

    @Override
    public MessageView onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_TYPE_PROGRESS) {
            return new MessageView(mMoreView);
        }
        // Undoes the offset added in getItemViewType, leaving the factory type signed by
        // direction: with level 0, a type 5 message from someone else came in as 9995, and 9995 -
        // 10000 = -5.
        int trueViewType = viewType - ((FontPref.getFontStyleLevel() + 1) * 10000);
        View view = MessageViewFactory.instance.getView(parent.getContext(), trueViewType);
        if (view instanceof ChatItemView_Audio) {
            ((ChatItemView_Audio) view).setOnAudioClick(mOnAudioClick);
        }
        return new MessageView(view);
    }

    @Override
    public void onBindViewHolder(MessageView holder, int position) {
        // The header row has no data to bind.
        if (position == 0) {
            return;
        }
        ISDPMessage message = sdpMessages.get(position - HEADER_COUNT);
        ((IChatListItem) holder.itemView).setData(message);
    }

    public void removeMoreProgressBar() {
        mMoreView.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE_PROGRESS;
        }
        ISDPMessage message = sdpMessages.get(position - HEADER_COUNT);
        int viewType = MessageViewFactory.instance.getViewType(message);
        // The (level + 1) * 10000 offset keeps each font level in its own range, so views built
        // for one font size are not reused at another, and the sign separates the user's own
        // messages from others. With level 1 and type 3, an own message gives 20003 and another
        // person's gives 19997.
        return (FontPref.getFontStyleLevel() + 1) * 10000 + viewType * (message.isFromSelf() ? 1 : -1);
    }

    public void setOnAudioClick(ChatItemView_Audio.OnAudioClick onAudioClick) {
        mOnAudioClick = onAudioClick;
    }

    public boolean isOnZoom() {
        return mIsOnZoom;
    }

    public void setIsOnZoom(boolean mIsOnZoom) {
        this.mIsOnZoom = mIsOnZoom;
    }

    @Override
    public void onViewRecycled(MessageView holder) {
        super.onViewRecycled(holder);
        // Message views are destroyed when recycled; any other view is skipped.
        if (holder.itemView instanceof IChatListItem) {
            ((IChatListItem) holder.itemView).destroy();
        }
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }
}
