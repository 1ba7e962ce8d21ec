/*
 * Shows the contents of a merged forward. Each ForwardMessage holds either a real message, drawn
 * by a MessageViewFactory view, or a customType string of the form "KIND|param" that stands for a
 * placeholder row. getItemViewType maps each entry to a view type, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it. The adapter also handles clicks from its audio
 * views, playing through a lazily created MultiAudioPlayerHelper that redraws all rows on every
 * play event. When needMenu is set, text and rich messages get a copy/translate menu whose
 * translation results come back by request id through onItemUpdate. The owner calls onDestroy to
 * stop playback.
 */
package com.nd.module_im.im.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.android.skin.log.Logger;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.AudioPlayInfo;
import com.nd.module_im.common.helper.MultiAudioPlayerHelper;
import com.nd.module_im.im.util.ChatAdapterUtil;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;
import com.nd.module_im.im.widget.chat_listitem.ITranslationNotifier;
import com.nd.module_im.im.widget.chat_listitem.MessageViewFactory;
import com.nd.module_im.im.widget.chat_listitem.burn_item.ChatItemViewBurn_Audio;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.translation.Translation;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItem;
import com.nd.sdp.translation.ITranslationCallback;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.RichMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.TextMessageImpl;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MultiForwardMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChatItemView_Audio.OnAudioClick{

    // 默认列表项
    public static final int UNKNOW_VIEW_TYPE = 0;
    // 不能转发的类型
    public static final int CUSTOM_TYPE_VIEW_TYPE_UN_FORWARD = Integer.MAX_VALUE - 1;
    // 未选中的类型
    public static final int CUSTOM_TYPE_VIEW_TYPE_UNCHOOSE_FORWARD = Integer.MAX_VALUE - 2;
    // 合并转发中，项的数据的丢失
    public static final int CUSTOM_TYPE_VIEW_TYPE_LOST_FORWARD = Integer.MAX_VALUE - 3;

    /**
     * Held by reference rather than copied, so changes the caller makes to this list change
     * getItemCount directly.
     */
    private List<ForwardMessage> sdpMessages;

    /**
     * Request ids of translations started from the long-click menu, kept so onViewRecycled can
     * cancel them.
     */
    private List<Long> mTranslationIds;

    private Context mContext;

    /**
     * When false, no long-click menu is attached to any row.
     */
    private boolean mNeedMenu;

    private BaseChatItemViewHelper.HeadClickListener mHeadClickListener;

    //音频播放相关
    private MultiAudioPlayerHelper mMultiAudioPlayerHelper = null;



    public MultiForwardMsgAdapter(Context context, List<ForwardMessage> messages, boolean needMenu) {
        sdpMessages = messages;
        mTranslationIds = new ArrayList<>();
        mContext = context;
        mNeedMenu = needMenu;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // An unknown entry gets an empty View. onBindViewHolder then does nothing with it, because
        // a plain View is not an IChatListItemView.
        if (viewType == UNKNOW_VIEW_TYPE) {
            // un know
            View view = new View(mContext);
            return new MessageHolder(view);
        } else if (viewType == CUSTOM_TYPE_VIEW_TYPE_UN_FORWARD) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.im_chat_multi_forward_list_item_un_forward, viewGroup, false);
            return new UnForwardsHolder(itemView);
        } else if (viewType == CUSTOM_TYPE_VIEW_TYPE_UNCHOOSE_FORWARD) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.im_chat_multi_forward_list_item_unchoose, viewGroup, false);
            return new UnChooseForwardHolder(itemView);
        } else if (viewType == CUSTOM_TYPE_VIEW_TYPE_LOST_FORWARD) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.im_chat_multi_forward_list_item_lost, viewGroup, false);
            return new LostMessageHolder(itemView);
        } else {
            // Every other value is an encoded message type. The placeholder codes sit just below
            // Integer.MAX_VALUE and are checked first, so an encoded message type equal to one of
            // them would be treated as a placeholder.
            int type = ChatAdapterUtil.decodeType(viewType);
            View itemView = MessageViewFactory.instance.getView(mContext, type);

            // Audio rows send their clicks to this adapter's onAudioClick, and setUnableUnRead is
            // called on each one.
            if (itemView instanceof ChatItemView_Audio) {
                ((ChatItemView_Audio) itemView).setOnAudioClick(this);
                ((ChatItemView_Audio) itemView).setUnableUnRead();
            }

            // Burn-after-reading audio rows are wired the same way as ordinary audio rows.
            if (itemView instanceof ChatItemViewBurn_Audio) {
                ((ChatItemViewBurn_Audio) itemView).setOnAudioClick(this);
                ((ChatItemViewBurn_Audio) itemView).setUnableUnRead();
            }
            return new MessageHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ForwardMessage forwardMessage = sdpMessages.get(position);
        if (viewHolder instanceof MessageHolder && viewHolder.itemView instanceof IChatListItemView) {
            View view = viewHolder.itemView;
            IChatListItemView itemView = (IChatListItemView)view;

            ISDPMessage msg = forwardMessage.getMessage();
            if (msg != null) {
                itemView.setData(msg);

                if (itemView instanceof IChatListItem) {
                    ((IChatListItem) itemView).setHeadClickListener(mHeadClickListener);
                }
            }
            // Stores the ForwardMessage wrapper on the view under chat_msg_tag, so code that holds
            // only the view can reach it.
            view.setTag(R.id.chat_msg_tag, forwardMessage);

            // Only text and rich messages get this menu, and a new listener capturing this row's
            // message is attached on every bind.
            if (mNeedMenu && (msg instanceof TextMessageImpl || msg instanceof RichMessageImpl) && itemView instanceof IChatListItem) {
                ((IChatListItem) itemView).setLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        final Context context = view.getContext();
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                                .negativeText(R.string.im_chat_cancel);
                        // Copy is always offered. The second item depends on state: Translate when
                        // the message is translatable but not yet translated, Show original once
                        // it has been.
                        if (Translation.transaltable(msg)) {
                            if (!Translation.translated(msg)) {
                                builder.items(new String[]{context.getString(R.string.im_chat_copy), context.getString(R.string.im_chat_menu_item_translation)});
                            } else {
                                builder.items(new String[]{context.getString(R.string.im_chat_copy), context.getString(R.string.im_chat_menu_item_origin)});
                            }
                        } else {
                            builder.items(new String[]{context.getString(R.string.im_chat_copy)});

                        }
                        builder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                                // The chosen item is matched by comparing its displayed text with
                                // the same string resources, not by its index.
                                if (charSequence.equals(context.getString(R.string.im_chat_copy))) {
                                    try {
                                        // 获取剪贴板管理服务
                                        ClipboardManager cmb = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cmb.setPrimaryClip(ClipData.newPlainText("chat", MessageUtils.rich2Text(msg)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // If the clipboard write throws, the error is logged and
                                        // the selection ends without copying.
                                        Logger.w(MultiForwardMsgAdapter.class.getSimpleName(), "onSelection fail error=" + e.getMessage());
                                        return;
                                    }
                                } else if (charSequence.equals(context.getString(R.string.im_chat_menu_item_translation))) {
                                    // The returned request id is recorded for cancellation. On
                                    // success, the rows whose translation_id extra equals the
                                    // request id are refreshed; failures are ignored.
                                    long id = Translation.translate(msg, new ITranslationCallback() {
                                        @Override
                                        public void onTranslateSuccess(long requestId, String text) {
                                            onItemUpdate(requestId);
                                        }

                                        @Override
                                        public void onTranslateFailed(long requestId, int code, String message) {
                                        }
                                    });
                                    mTranslationIds.add(id);
                                } else if (charSequence.equals(context.getString(R.string.im_chat_menu_item_origin))) {
                                    // Restoring the original text reports the affected translation
                                    // id, and the matching rows are refreshed the same way as
                                    // after a translation.
                                    Translation.origin(msg, new ITranslationNotifier() {
                                        @Override
                                        public void onItemUpdate(long translationId) {
                                            MultiForwardMsgAdapter.this.onItemUpdate(translationId);
                                        }
                                    });
                                }
                            }
                        });
                        builder.show();
                        // Returning false reports the long click as not consumed.
                        return false;
                    }
                });
            }
        } else if (viewHolder instanceof UnChooseForwardHolder) {
            // customType must hold a '|' followed by text, because params[1] is put into the tip;
            // for example "UN_CHOSE_FORWARD|x" shows x.
            String[] params = forwardMessage.getCustomType().split("\\|");
            String s = mContext.getString(R.string.im_chat_message_unchose_forward_tip, params[1]);
            ((UnChooseForwardHolder)viewHolder).mTvUnForward.setText(s);

        } else if (viewHolder instanceof UnForwardsHolder) {
            String[] params = forwardMessage.getCustomType().split("\\|");
            String s = mContext.getString(R.string.im_chat_message_cannot_forward_tip, params[1]);
            ((UnForwardsHolder)viewHolder).mTvUnChose.setText(s);

        } else if (viewHolder instanceof LostMessageHolder) {
            ((LostMessageHolder)viewHolder).mTvLost.setText(R.string.im_chat_message_lost_forward_tip);

        }
    }

    // 获取列表中指定位置的项的Item类型，对应不同的创建 View 方法
    @Override
    public int getItemViewType(int position) {
        // A real message is encoded with ChatAdapterUtil. Otherwise the part of customType before
        // the first '|' picks the placeholder, so "LOST_FORWARD" maps to Integer.MAX_VALUE - 3,
        // and an unrecognised kind falls through to UNKNOW_VIEW_TYPE.
        ForwardMessage forwardMessage = sdpMessages.get(position);
        ISDPMessage message = forwardMessage.getMessage();
        if (message != null) {
            return ChatAdapterUtil.encodeType(message);
        } else {
            String[] params = forwardMessage.getCustomType().split("\\|");
            if ("UN_FORWARD".equals(params[0])) {
                return CUSTOM_TYPE_VIEW_TYPE_UN_FORWARD;
            } else if ("UN_CHOSE_FORWARD".equals(params[0])) {
                return CUSTOM_TYPE_VIEW_TYPE_UNCHOOSE_FORWARD;
            } else if ("LOST_FORWARD".equals(params[0])) {
                return CUSTOM_TYPE_VIEW_TYPE_LOST_FORWARD;
            }
        }
        return UNKNOW_VIEW_TYPE;

    }



    @Override
    public int getItemCount() {
        return sdpMessages.size();
    }

    @Override
    public void onAudioClick(AudioPlayInfo playInfo) {
        // The helper is built on the first audio click. Its playlist is a snapshot of the messages
        // at that moment, including nulls from placeholder rows, and entries added later are not
        // in it.
        if (mMultiAudioPlayerHelper == null) {
            List<ISDPMessage> sdpMessageList = new ArrayList<>();
            for (ForwardMessage forwardMessage: sdpMessages) {
                sdpMessageList.add(forwardMessage.getMessage());
            }
            mMultiAudioPlayerHelper = new MultiAudioPlayerHelper(mContext, new MultiAudioPlayerHelper.IMsgContainer() {
                @Override
                public List<ISDPMessage> getMsgs() {

                    return sdpMessageList;
                }
            }, true);
            // Each play state change rebinds every row so audio views redraw their playing state.
            mMultiAudioPlayerHelper.setPlayListener(new MultiAudioPlayerHelper.PlayListener() {
                @Override
                public void onStartPlay() {
                    notifyDataSetChanged();
                }

                @Override
                public void onStopPlay() {
                    notifyDataSetChanged();
                }

                @Override
                public void onCompletePlay() {
                    notifyDataSetChanged();
                }
            });
        }

        // Clicking the item that is already playing only stops it. Clicking a different item stops
        // the current one, then plays the new one.
        boolean isDifferent = !playInfo.equals(mMultiAudioPlayerHelper.getPlayingInfo());
        MultiAudioPlayerHelper.stopPlay();

        if (isDifferent) {
            mMultiAudioPlayerHelper.play(mContext, playInfo);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Each recycled item view is destroyed before reuse.
        if (holder.itemView instanceof IChatListItemView) {
            ((IChatListItemView) holder.itemView).destroy();
        }

        // Every recorded translation request is cancelled whichever row is recycled, and the id
        // list is kept as it is.
        for (int i=0, size = mTranslationIds.size(); i< size; ++i) {
            // 取消翻译
            Translation.cancel(mTranslationIds.get(i));
        }
    }

    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
        mHeadClickListener = listener;
    }

    /**
     * Used for message rows and for the empty unknown-type view.
     */
    private class MessageHolder extends RecyclerView.ViewHolder {

        public MessageHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for the "cannot forward" tip row; its text view is filled from customType's
     * parameter.
     */
    private class UnForwardsHolder extends RecyclerView.ViewHolder {

        private final TextView mTvUnChose;

        public UnForwardsHolder(View itemView) {
            super(itemView);

            mTvUnChose = (TextView) itemView.findViewById(R.id.tvUnChoseInfo);
        }
    }

    /**
     * Holder for the "not chosen for forward" tip row.
     */
    private class UnChooseForwardHolder extends RecyclerView.ViewHolder {

        private final TextView mTvUnForward;

        public UnChooseForwardHolder(View itemView) {
            super(itemView);

            mTvUnForward = (TextView) itemView.findViewById(R.id.tvUnForwardInfo);
        }
    }

    /**
     * Holder for the "lost in forward" tip row, which shows a fixed string.
     */
    private class LostMessageHolder extends RecyclerView.ViewHolder {

        private final TextView mTvLost;

        public LostMessageHolder(View itemView) {
            super(itemView);

            mTvLost = (TextView) itemView.findViewById(R.id.tvLostInfo);
        }
    }

    /**
     * Detaches the play listener so later playback events no longer trigger notifyDataSetChanged,
     * and stops playback.
     */
    public void onDestroy() {
        // The helper exists only after an audio row has been clicked, so an adapter with no audio
        // clicks has nothing to stop.
        if (mMultiAudioPlayerHelper != null) {
            mMultiAudioPlayerHelper.setPlayListener(null);
            MultiAudioPlayerHelper.stopPlayAndRelease();
       }
    }

    /**
     * Same matching as in the history adapter, except that placeholder rows with no message are
     * skipped.
     */
    public void onItemUpdate(long translationId) {
        int size = sdpMessages.size();
        for (int i = 0; i < size; ++i) {
            ForwardMessage forwardMessage = sdpMessages.get(i);
            ISDPMessage msg = forwardMessage.getMessage();
            if (msg != null) {
                String id = msg.getExtraValue("translation_id");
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
    }
}
