/*
 * Shows a chat-history list of messages in a RecyclerView. getItemViewType encodes each message
 * into a view type, and onCreateViewHolder decodes it to ask MessageViewFactory for a matching
 * item view. Binding gives each view its message, a long-click menu, a head-click listener and an
 * optional custom click listener. When the adapter is built with a selection list, it also
 * switches views into multi-check mode and restores their checked state. Every multi-check view
 * shares one callback that edits mSelectedMsgs. The add, remove and clear methods only change the
 * list, so callers must call refresh or a notify method afterwards.
 */
package com.nd.module_im.im.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.module_im.im.util.ChatAdapterUtil;
import com.nd.module_im.im.widget.ChatHeadClickListener;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;
import com.nd.module_im.im.widget.chat_listitem.MessageView;
import com.nd.module_im.im.widget.chat_listitem.MessageViewFactory;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItem;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.PopMenuMsgLongClickAdapter;
import com.nd.module_im.viewInterface.chat.longClick.template.DefaultMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MessageHistoryAdapter extends RecyclerView.Adapter<MessageView> {

    /**
     * Owned by the adapter: the constructor copies the caller's messages in, so later changes to
     * the caller's list do not show here.
     */
    protected List<ISDPMessage> sdpMessages = new ArrayList<>();
    /**
     * getSelectedMsgs hands out this same instance, and setSelectedMsgs refills it in place, so a
     * reference a caller already holds stays live.
     */
    protected List<ISDPMessage> mSelectedMsgs = new ArrayList<>();  // 选中的消息列表

    @Override
    public int getItemCount() {
        return sdpMessages.size();
    }

    private Activity mContext;
    private BaseChatItemViewHelper.HeadClickListener mHeadClickListener;
    private ChatItemView_Audio.OnAudioClick mOnAudioClick;
    /**
     * While true, long clicks are swallowed before any menu is built.
     */
    private boolean mIsOnZoom = false;
    /**
     * Set only by the three-argument constructor; it controls both multi-check setup at view
     * creation and checked-state restore at bind.
     */
    private boolean mUseSelector = false;
    //创建长按菜单列表的模板
    private IMessageLongClickMenuTemplate.Factory mLongClickMenuTemplateFactory = new IMessageLongClickMenuTemplate.Factory() {
        @Override
        public IMessageLongClickMenuTemplate newTemplate() {
            // Called on every long click, so each menu gets a fresh template.
            return new DefaultMessageLongClickMenuTemplate();
        }
    };

    // 多选模式下，项目被点击后的回调
    private ChatMultiCheckCallback mSelectCallback = new ChatMultiCheckCallback() {
        @Override
        public void check(ISDPMessage msg) {
            // The contains check keeps the selection free of duplicates when the same message is
            // checked twice.
            if(!mSelectedMsgs.contains(msg)) {
                mSelectedMsgs.add(msg);
            }
        }

        @Override
        public void unCheck(ISDPMessage msg) {
            if(mSelectedMsgs.contains(msg)) {
                mSelectedMsgs.remove(msg);
            }
        }

        @Override
        public void openMultiCheck() {

        }
    };

    private boolean isLongClickEnable = true;
    //项目点击回调接口
    public interface OnItemClickListener {
        void onClick(ISDPMessage msg, View view);
    }
    //项目点击回调接口对象
    private OnItemClickListener mOnItemClickListener = null;
    //项目长按弹出菜单回调接口
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Returning true marks the long click as consumed, so no menu appears while zoomed.
            if (isOnZoom()) {
                return true;
            }

            // Finds the item view by trying three places in order: the clicked view itself, then
            // its tag, then its nearest ancestor that implements IChatListItemView.
            IChatListItemView longCliableView = null;

            if (view instanceof IChatListItemView) {
                longCliableView = (IChatListItemView) view;
            } else {
                Object o = view.getTag();
                if (o != null && o instanceof IChatListItemView) {
                    longCliableView = (IChatListItemView) o;
                }
            }

            if (longCliableView == null) {
                View temp = view;
                while (!(temp instanceof IChatListItemView) && temp != null) {
                    temp = (View) temp.getParent();
                }

                if (temp != null) {
                    longCliableView = (IChatListItemView) temp;
                }
            }

            if (longCliableView != null && longCliableView instanceof IChatListItem) {
                ISDPMessage msg = longCliableView.getData();
                // The menu is anchored at screen centre by default, for example (540, 960) on a
                // 1080x1920 screen. When the host is ChatHistoryMsgActivity, the last touch-down
                // point replaces it.
                int x = DisplayUtil.getScreenWidth(mContext) / 2;
                int y = DisplayUtil.getScreenHeight(mContext) / 2;
                // The host is unwrapped to an Activity so the instanceof check below can see the
                // real screen class.
                Activity activity = StyleUtils.contextThemeWrapperToActivity(mContext);
                if (activity instanceof ChatHistoryMsgActivity) {
                    ChatHistoryMsgActivity chatActivity = (ChatHistoryMsgActivity) activity;
                    x = chatActivity.getLastDownMotionX();
                    y = chatActivity.getLastDownMotionY();
                }
                PopMenuMsgLongClickAdapter pop = new PopMenuMsgLongClickAdapter();
                pop.showLongClickMenus(mContext, msg, (((IChatListItem) longCliableView).getLongClickMenus(mLongClickMenuTemplateFactory.newTemplate())),
                        null, x, y);
            }
            // Returning false reports the long click as not consumed, even after the menu has been
            // shown.
            return false;
        }
    };

    public MessageHistoryAdapter(Activity context, List<ISDPMessage> messages) {
        mContext = context;
        sdpMessages.addAll(messages);
    }

    public MessageHistoryAdapter(Activity context, List<ISDPMessage> messages, List<ISDPMessage> selectMessages) {
        this(context, messages);
        //将支持多选和多选恢复做成同样的接口
        if (selectMessages != null) {
            mSelectedMsgs.addAll(selectMessages);
        }
        // Any non-null list turns selector mode on, even an empty one; null leaves it off.
        mUseSelector = selectMessages != null ? true : false;
    }

    public List<ISDPMessage> getSelectedMsgs() {
        return mSelectedMsgs;
    }

    /**
     * A null argument just clears the selection. The full rebind then re-applies each visible
     * checkbox from the new list.
     */
    public void setSelectedMsgs(List<ISDPMessage> selectedMsgs) {
        mSelectedMsgs.clear();
        if (selectedMsgs != null) {
            mSelectedMsgs.addAll(selectedMsgs);
        }
        notifyDataSetChanged();
    }

    public void refresh(){
        notifyDataSetChanged();
    }

    @Override
    public MessageView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is the value that getItemViewType built with encodeType; decoding it gives the
        // factory's view type.
        int type = ChatAdapterUtil.decodeType(viewType);

        View itemView = MessageViewFactory.instance.getView(viewGroup.getContext(), type);

        // The audio click handler is fixed when the view is created, so setOnAudioClick must be
        // called before rows are first laid out to reach every audio view.
        if (itemView instanceof ChatItemView_Audio) {
            ((ChatItemView_Audio) itemView).setOnAudioClick(mOnAudioClick);
        }

        // Multi-check mode is switched on once per created view, and every such view is wired to
        // the shared mSelectedMsgs callback.
        if (mUseSelector && itemView instanceof IChatListItemSwitch) {
            ((IChatListItemSwitch) itemView).setMultiCheck(true, mSelectCallback);
        }

        return new MessageView(itemView);
    }

    @Override
    public void onBindViewHolder(MessageView viewHolder, int listPosition) {
        // Binds the row: message data first, then listeners, then checked state.
        final ISDPMessage sdpMessage = sdpMessages.get(listPosition);
        final IChatListItemView view = (IChatListItemView) viewHolder.itemView;
        view.setData(sdpMessage);
        if (view instanceof IChatListItem) {
            // setLongClickEnable takes effect only for rows bound after it is called.
            if (isLongClickEnable) {
                ((IChatListItem) view).setLongClickListener(longClickListener);
            }
            ((IChatListItem) view).setHeadClickListener(mHeadClickListener == null ? new ChatHeadClickListener() : mHeadClickListener);
        }

        // 如果设置了Item的单击事件，则设置监听器
        if (mOnItemClickListener != null && view instanceof IExtChatListItem) {
            // The listener captures this row's message, so the callback receives the message that
            // was bound, not one looked up again by position.
            View.OnClickListener customListener = new View.OnClickListener() {
                // 只有自定义项才需要调用此回调，系统提供的图片、音频播放是不需要的重写的
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(sdpMessage, v);
                }
            };

            // The same listener is set both on the root view and as the item's custom click
            // target.
            view.getView().setOnClickListener(customListener);
            ((IExtChatListItem) view).setCustomClickListener(customListener);
        }

        if (mUseSelector && view instanceof IChatListItemSwitch) {
            // Checked state is re-applied on every bind because recycled views keep whatever state
            // they last showed.
            if (mSelectedMsgs.contains(sdpMessage)) {
                ((IChatListItemSwitch) view).setChecked(true);
            } else {
                ((IChatListItemSwitch) view).setChecked(false);
            }
        }
    }

    public void setLongClickEnable(boolean isEnable) {
        isLongClickEnable = isEnable;
    }

    public void setItemOnClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    // 获取列表的项的唯一标识，即他在列表中的位置
    @Override
    public long getItemId(int listPosition) {
        // Ids are just positions, so inserting at the front shifts the id of every later item.
        return listPosition;
    }

    // 获取列表中指定位置的项的Item类型，对应不同的创建 View 方法
    @Override
    public int getItemViewType(int listPosition) {
        // The encoded value comes back into onCreateViewHolder as viewType.
        return ChatAdapterUtil.encodeType(sdpMessages.get(listPosition));
    }

    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
        mHeadClickListener = headClickListener;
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

        // Every recycled item view is told to destroy before it is reused.
        if (holder.itemView instanceof IChatListItemView) {
            ((IChatListItemView) holder.itemView).destroy();
        }
    }

    public void onItemUpdate(long translationId) {
        int size = sdpMessages.size();
        for (int i = 0; i < size; ++i) {
            // Reads the translation_id extra as a string. Every row whose value parses to
            // translationId is refreshed; missing or non-numeric values are skipped.
            String id = sdpMessages.get(i).getExtraValue("translation_id");
            if (id != null) {
                try {
                    if (Long.parseLong(id) == translationId){
                        notifyItemChanged(i);
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
    }
    public List<ISDPMessage> getMsgs() {
        // Returns a copy, so callers cannot change the adapter's list through it.
        return new ArrayList<>(sdpMessages);
    }

    public void addMsgs(List<ISDPMessage> msgs) {
        // Does not notify the RecyclerView; call refresh afterwards.
        sdpMessages.addAll(msgs);
    }

    public void addMsgs(int index, List<ISDPMessage> msgs) {
        sdpMessages.addAll(index, msgs);
    }

    public void removeMsg(ISDPMessage msg) {
        sdpMessages.remove(msg);
    }

    public void clearMsgs() {
        sdpMessages.clear();
    }
}
