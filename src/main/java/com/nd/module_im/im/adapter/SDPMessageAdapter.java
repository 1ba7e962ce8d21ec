/*
 * Shows one chat conversation's messages in a RecyclerView, with one fixed header row at position
 * 0 that holds the "load more" progress bar and the "view more messages" entry. Hooks registered
 * through ISDPAdapterInterface get the first chance at view type, holder creation and binding.
 * Otherwise ChatAdapterUtil encodes and decodes the types and MessageViewFactory builds the views.
 * A long press climbs to the owning item view, collects menus from a template factory,
 * service-loaded creators and a provider, then shows a popup at the last touch point. Item
 * lifecycle plugins loaded in the constructor are told about each bind and recycle.
 */
package com.nd.module_im.im.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenusCreator;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.module_im.im.selectmsg.IMsgSelector;
import com.nd.module_im.im.util.ChatAdapterUtil;
import com.nd.module_im.im.util.ChatItemLifeCycleUtils;
import com.nd.module_im.im.widget.ChatHeadClickListener;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;
import com.nd.module_im.im.widget.chat_listitem.ChatListItemView_System_P2P;
import com.nd.module_im.im.widget.chat_listitem.ExtendChatItemView;
import com.nd.module_im.im.widget.chat_listitem.IChatListItemRead;
import com.nd.module_im.im.widget.chat_listitem.MessageView;
import com.nd.module_im.im.widget.chat_listitem.MessageViewFactory;
import com.nd.module_im.im.widget.chat_listitem.burn_item.ChatItemViewBurn_Audio;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.plugin.context.IChatItemContext;
import com.nd.module_im.plugin.lifecycle.IChatItemLifeCycle;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItem;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.LongClickFromProviderUtils;
import com.nd.module_im.viewInterface.chat.longClick.PopMenuMsgLongClickAdapter;
import com.nd.module_im.viewInterface.chat.longClick.template.DefaultMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.lazyloader.manifest.ManifestSetLoader;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SDPMessageAdapter extends RecyclerView.Adapter<MessageView> {
    /**
     * Adapter positions are message indices shifted by this header offset: with 5 messages the
     * count is 6, and position 3 shows message index 2.
     */
    public static final int HEADER_COUNT = 1;
    /**
     * View type for position 0; onCreateViewHolder matches it to return the single pre-inflated
     * header view.
     */
    public static final int HEADER_TYPE_PROGRESS = -1;

    /**
     * Hooks are asked in the order they were added, and the first one that handles a call wins.
     */
    private final List<ISDPAdapterInterface> mSDPAdapterInterfaces = new ArrayList<>();

    /**
     * The caller's list is kept by reference, not copied, so a caller that changes it must notify
     * or call refresh.
     */
    protected List<ISDPMessage> mSdpMessages;
    /**
     * Asked for a fresh template on every long press, so a replacement factory applies from the
     * next menu.
     */
    protected IMessageLongClickMenuTemplate.Factory mLongClickMenuTemplateFactory
            = new IMessageLongClickMenuTemplate.Factory() {
        @Override
        public IMessageLongClickMenuTemplate newTemplate() {
            return new DefaultMessageLongClickMenuTemplate();
        }
    };

    protected Activity mContext;
    protected final IConversation mConversation;

    private BaseChatItemViewHelper.HeadClickListener mHeadClickListener;

    private TextView mLookUpMore;
    /**
     * Inflated once in the constructor and reused as the only header row; removeMoreProgressBar
     * changes its children directly.
     */
    private View mMoreView;
    private View mMoreProgressBar;
    private View.OnClickListener mLookUpMoreClickListener;
    private ChatMultiCheckCallback mMultiCheckCallback;
    private IChatItemHeadLongClick mChatItemHeadLongClick;
    private ChatItemView_Audio.OnAudioClick mOnAudioClick;
    protected PopMenuMsgLongClickAdapter mPopmenuMsgLongClickHelper;
    /**
     * Read at bind time only; setMultiCheck does not rebind, so rows change only after a refresh.
     */
    private boolean isMultiCheck;
    /**
     * A set, so a lifecycle object returned by both the manifest loader and the service loader is
     * stored once if the two are equal.
     */
    private Set<IChatItemLifeCycle> mLifeCycles = new HashSet<>();

    /**
     * 长按事件
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            // While zoom is active, a long press is swallowed and no menu is shown.
            if (isOnZoom()) {
                return true;
            }

            // The item is resolved from the view itself, then from its tag, and then by walking up
            // the parents.
            IChatListItemView pItem = null;
            if (view instanceof IChatListItemView) {
                pItem = (IChatListItemView) view;
            } else {
                Object tag = view.getTag();
                if ((tag != null) && (tag instanceof IChatListItemView)) {
                    pItem = (IChatListItemView) tag;
                }

            }

            if (pItem == null) {
                // 向上查找所属的聊天条目视图
                while (!(view instanceof IChatListItemView) && view != null) {
                    view = (View) view.getParent();
                }
                pItem = view != null ? (IChatListItemView) view : null;
            }

            // Only full IChatListItem rows can supply menus; other item views end here with no
            // popup.
            if (pItem != null && pItem instanceof IChatListItem) {
                showPopUpMenuDialog((IChatListItem) pItem);
            }
            return true;
        }
    };
    private boolean isOnZoom = false;

    public SDPMessageAdapter(Activity context, RecyclerView parent, List<ISDPMessage> datas, IConversation conversation) {
        this.mContext = context;
        this.mSdpMessages = datas;
        this.mConversation = conversation;
        // attachToRoot is false, so the view gets layout params from the RecyclerView but is
        // attached later as the header holder.
        mMoreView = LayoutInflater.from(context).inflate(R.layout.im_chat_more_message_progressbar, parent, false);
        mMoreProgressBar = mMoreView.findViewById(R.id.pb_more_progress);
        mLookUpMore = (TextView) mMoreView.findViewById(R.id.tv_lookup_moremessage);

        loadLifeCycles();
    }

    /**
     * Merges plugins declared under the "im_lifecycle_chat_item" manifest key with those found by
     * annotation service loading.
     */
    private void loadLifeCycles() {
        //noinspection unchecked
        Set<IChatItemLifeCycle> lifeCycles = ManifestSetLoader.create(mContext, "im_lifecycle_chat_item",
                IChatItemLifeCycle.class).load();
        mLifeCycles.addAll(lifeCycles);

        for (Iterator iterator = AnnotationServiceLoader.load(IChatItemLifeCycle.class).iterator(); iterator.hasNext(); ) {
            IChatItemLifeCycle serviceLif = (IChatItemLifeCycle) iterator.next();
            mLifeCycles.add(serviceLif);
        }
    }

    /**
     * 设置消息聊天中是否为多选模式
     *
     * @param isMultiCheck
     */
    public void setMultiCheck(boolean isMultiCheck) {
        this.isMultiCheck = isMultiCheck;
    }

    public boolean getMultiCheck() {
        return isMultiCheck;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a null list there are no rows at all, not even the header; otherwise the count is
        // message count plus one.
        return mSdpMessages != null ? mSdpMessages.size() + HEADER_COUNT : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE_PROGRESS;
        }
        ISDPMessage msg = mSdpMessages.get(position - HEADER_COUNT);
        int type = 0;
        // A hook returning 0 means "not mine"; the first non-zero type is used as is and never
        // decoded.
        for (ISDPAdapterInterface isdpAdapterInterface : mSDPAdapterInterfaces) {
            if ((type = isdpAdapterInterface.getItemViewType(msg)) != 0) {
                return type;
            }
        }
        // Fallback type built from the message; onCreateViewHolder reverses it with decodeType.
        return ChatAdapterUtil.encodeType(msg);
    }

    @Override
    public void onBindViewHolder(MessageView holder, int position, List<Object> payloads) {
        // A partial update carrying exactly the single payload "refreshOnlyLastViewBottomPadding"
        // skips only the last row (position 5 when the count is 6); every other case does a full
        // bind.
        if (payloads != null && payloads.size() == 1 && "refreshOnlyLastViewBottomPadding".equals(payloads.get(0))) {
            if (position == getItemCount() - 1) return;
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(MessageView holder, int position) {
        // The header has no message; its state is driven by removeMoreProgressBar.
        if (position == 0) return;

        int index = position - HEADER_COUNT;

        View cView = holder.itemView;

        // This check runs before the hooks, so hooks are asked to bind only rows whose view is an
        // IChatListItemView.
        if (!(cView instanceof IChatListItemView)) {
            return;
        }
        ISDPMessage msg = mSdpMessages.get(index);
        // A hook returning true takes over binding completely: data, listeners, tags, ext values
        // and lifecycle callbacks below are all skipped.
        for (ISDPAdapterInterface isdpAdapterInterface : mSDPAdapterInterfaces) {
            if (isdpAdapterInterface.onBindViewHolder(holder, msg)) {
                return;
            }
        }
        ((IChatListItemView) cView).setData(msg);

        // "ntf/json" rows get no multi-check setup; other switchable rows receive the current flag
        // and callback.
        if (cView instanceof IChatListItemSwitch && msg.getContentType().equals("ntf/json")) {
        } else if (cView instanceof IChatListItemSwitch) {
            ((IChatListItemSwitch) cView).setMultiCheck(isMultiCheck, mMultiCheckCallback);
        }

        if (cView instanceof IChatListItem) {
            IChatListItem pItem = (IChatListItem) cView;
            // When no head listener was set, a new ChatHeadClickListener is created on every bind.
            pItem.setHeadClickListener(mHeadClickListener == null ? new ChatHeadClickListener() : mHeadClickListener);
            pItem.setLongClickListener(longClickListener);
            pItem.setChatItemHeadLongClick(mChatItemHeadLongClick);
        }

        // Stores the message on the view under chat_msg_tag so it can be read back from the view.
        cView.setTag(R.id.chat_msg_tag, msg);

        // The recorded index is the message index, not the adapter position; with 5 messages,
        // position 3 stores "2" and size "5".
        msg.addExtValue("chatItemPosition", String.valueOf(index), false);
        msg.addExtValue("chatItemSize", String.valueOf(mSdpMessages.size()), false);

        // Lifecycle plugins are notified only for views that implement IChatItemContext.
        if (cView instanceof IChatItemContext) {
            IChatItemContext chatItemContext = (IChatItemContext) cView;
            ChatItemLifeCycleUtils.onBindViewHolder(mLifeCycles, chatItemContext);
        }
    }

    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
        this.mHeadClickListener = headClickListener;
    }

    /**
     * Header text is set in pixels from the xsmall size of the current font style, then every row
     * is rebound.
     */
    public void onFontSizeChange() {
        int fontStyle = FontPref.getFontStyle();
        int textSize = FontPref.getSizeByLevel(mContext, fontStyle, R.styleable.FontSize_font_xsmall);
        mLookUpMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        notifyDataSetChanged();
    }

    @Override
    public MessageView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns a new holder around the same mMoreView instance each time this type is created.
        if (viewType == HEADER_TYPE_PROGRESS) {
            return new MessageView(mMoreView);
        }
        MessageView messageView = null;
        // The raw, undecoded viewType is passed to hooks; the first non-null holder wins.
        for (ISDPAdapterInterface isdpAdapterInterface : mSDPAdapterInterfaces) {
            if ( (messageView = isdpAdapterInterface.onCreateViewHolder(parent, viewType)) != null) {
                return messageView;
            }
        }
        viewType = ChatAdapterUtil.decodeType(viewType);
        View chatView = MessageViewFactory.instance.getView(mContext, viewType);
        // Audio rows, normal and burn variants, share one click callback; it must be set before
        // rows are created to reach them.
        if (chatView instanceof ChatItemView_Audio) {
            ((ChatItemView_Audio) chatView).setOnAudioClick(mOnAudioClick);
        }

        if(chatView instanceof ChatItemViewBurn_Audio) {
            ((ChatItemViewBurn_Audio)chatView).setOnAudioClick(mOnAudioClick);
        }

        // System P2P rows receive a reference back to this adapter.
        if (chatView instanceof ChatListItemView_System_P2P) {
            ((ChatListItemView_System_P2P) chatView).setListAndAdapter(this);
        }

        // Read-status rows receive the conversation id at creation, not per bind.
        if (chatView instanceof IChatListItemRead) {
            ((IChatListItemRead) chatView).setConversationId(mConversation.getConversationId());
        }

        if (chatView instanceof IDelayTextDisplay) {
            ((IDelayTextDisplay) chatView).enableDelayText();
        }
        View rootView = chatView;

        // Views that are only IChatListItemView are wrapped in an ExtendChatItemView with a time
        // divider appended; IChatListItem views are used directly.
        if ((chatView instanceof IChatListItemView) && !(chatView instanceof IChatListItem)) {
            ExtendChatItemView extendChatItemView = new ExtendChatItemView(mContext);
            extendChatItemView.appendChatItemView(chatView);
            extendChatItemView.appendTimeDivider();
            rootView = extendChatItemView;
        }
        return new MessageView(rootView);
    }

    /**
     * Menus are built inside an Observable run through the default RxJava schedulers, and the
     * popup is shown from onNext; on error the stack trace is printed and no popup appears.
     */
    private void showPopUpMenuDialog(final IChatListItem pItem) {

        Observable.create(new Observable.OnSubscribe<List<IChatListLongClickMenu>>() {
            @Override
            public void call(Subscriber<? super List<IChatListLongClickMenu>> subscriber) {
                List<IChatListLongClickMenu> longClickMenus = getChatItemMenus(pItem);
                subscriber.onNext(longClickMenus);
                subscriber.onCompleted();
            }
        })
                .compose(RxJavaUtils.<List<IChatListLongClickMenu>>applyDefaultSchedulers())
                .subscribe(new Action1<List<IChatListLongClickMenu>>() {
                    @Override
                    public void call(List<IChatListLongClickMenu> longClickMenus) {
                        showPopUpMenuDialogWithMenus(pItem, longClickMenus);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });



    }

    /**
     * Order is template menus, then service-created menus, then provider menus; the list from
     * getLongClickMenus is appended to, so it must be mutable.
     */
    protected List<IChatListLongClickMenu> getChatItemMenus(IChatListItem pItem) {
        List<IChatListLongClickMenu> longClickMenus = pItem.getLongClickMenus(mLongClickMenuTemplateFactory.newTemplate());
        loadExtraMenus(pItem, longClickMenus);
        appendMenuFromProvider(pItem, longClickMenus);
        return longClickMenus;
    }

    /**
     * A null or empty provider result adds nothing.
     */
    private void appendMenuFromProvider(IChatListItem chatListItem, List<IChatListLongClickMenu> longClickMenus) {
        List<IChatListLongClickMenu> menuFromProvider = LongClickFromProviderUtils.getLongMenuFromProvider(chatListItem
                .getData());
        if (menuFromProvider != null && !menuFromProvider.isEmpty()) {
            longClickMenus.addAll(menuFromProvider);
        }
    }

    /**
     * Each IChatListLongClickMenusCreator found by the service loader is called with the item
     * view's context and message, and its menus are appended.
     */
    private void loadExtraMenus(IChatListItem pItem, List<IChatListLongClickMenu> menus) {
        for (Iterator iterator = AnnotationServiceLoader.load(IChatListLongClickMenusCreator.class).iterator();
             iterator.hasNext(); ) {
            IChatListLongClickMenusCreator serviceLoad = (IChatListLongClickMenusCreator) iterator.next();
            menus.addAll(serviceLoad.createMenus(pItem.getView().getContext(), pItem.getData()));
        }
    }

    /**
     * The popup defaults to the screen centre (540, 960 on a 1080x1920 screen); when the unwrapped
     * activity is a ChatActivity, its last touch-down point is used instead.
     */
    protected void showPopUpMenuDialogWithMenus(IChatListItemView view, List<IChatListLongClickMenu> menus) {
        ISDPMessage msg = view.getData();

        int x = DisplayUtil.getScreenWidth(mContext) / 2;
        int y = DisplayUtil.getScreenHeight(mContext) / 2;

        Activity context = StyleUtils.contextThemeWrapperToActivity(mContext);
        if (context instanceof ChatActivity) {
            x = ((ChatActivity) context).getLastDownMotionX();
            y = ((ChatActivity) context).getLastDownMotionY();
        }

        // A new helper for each popup; the field keeps only the latest so clearLongClickDialog can
        // dismiss it.
        mPopmenuMsgLongClickHelper = new PopMenuMsgLongClickAdapter();
        mPopmenuMsgLongClickHelper.showLongClickMenus(mContext, msg, menus, mMultiCheckCallback, x, y);
    }

    /**
     * Dismisses the popup only while it is showing and only if it belongs to an equal message;
     * equals is called on the argument, so it must not be null.
     */
    public void clearLongClickDialog(ISDPMessage message) {
        if (mPopmenuMsgLongClickHelper != null && mPopmenuMsgLongClickHelper.isDialogShowing()) {
            ISDPMessage sdpMsg = mPopmenuMsgLongClickHelper.getCurrRelationMsg();

            if (message.equals(sdpMsg)) {
                mPopmenuMsgLongClickHelper.dismissDialog();
            }
        }
    }

    public void setOnAudioClick(ChatItemView_Audio.OnAudioClick onAudioClick) {
        mOnAudioClick = onAudioClick;
    }

    public void setChatItemHeadLongClick(IChatItemHeadLongClick cHeadLongClick) {
        mChatItemHeadLongClick = cHeadLongClick;
    }

    /**
     * 设置长按对话框菜单的默认样式及list数据生产工厂
     *
     * @param factory 长按菜单生产工厂
     */
    public void setMessageLongClickMenuFactory(IMessageLongClickMenuTemplate.Factory factory) {
        mLongClickMenuTemplateFactory = factory;
    }

    public boolean isOnZoom() {
        return isOnZoom;

    }

    public void setIsOnZoom(boolean isOnZoom) {
        this.isOnZoom = isOnZoom;
    }

    /**
     * 隐藏加载更多的进度条
     * true: 显示"查看更多消息"入口
     * false: 同时隐藏该入口
     *
     * @param statusCode
     */
    public void removeMoreProgressBar(boolean statusCode) {
        // true hides the spinner and shows the header and entry with a click listener; false hides
        // the spinner and entry but leaves mMoreView's own visibility unchanged.
        if (statusCode) {
            mMoreProgressBar.setVisibility(View.GONE);
            mMoreView.setVisibility(View.VISIBLE);
            mLookUpMore.setVisibility(View.VISIBLE);

            // A listener set through setLookUpMoreClickListener replaces the default history
            // navigation.
            if (mLookUpMoreClickListener != null) {
                mLookUpMore.setOnClickListener(mLookUpMoreClickListener);
            } else {
                mLookUpMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs an event, then opens history from the first local message; P2P
                        // chats pass the server conversation id, and an IMsgSelector host starts
                        // the screen for a result with its selected messages.
                        EventAspect.triggerEvent("IM_talk_set_home", "聊天记录");
                        // May be null when no message is received or sent successfully.
                        ISDPMessage msg = getLocalFirstMsg();
                        String conversationId;
                        if (mConversation instanceof IConversation_P2P) {
                            conversationId = ((IConversation_P2P) mConversation).getServerConversationId();
                        } else {
                            conversationId = mConversation.getConversationId();
                        }
                        String chatterURI = mConversation.getChatterURI();

                        if (mContext instanceof IMsgSelector) {
                            ChatHistoryMsgActivity.startForResult(mContext, chatterURI, conversationId, msg, null,
                                    ((IMsgSelector) mContext).getSelectMsgs());
                        } else {
                            ChatHistoryMsgActivity.start(mContext, chatterURI, conversationId, msg);
                        }
                    }
                });
            }
            return;
        }

        mMoreProgressBar.setVisibility(View.GONE);
        mLookUpMore.setVisibility(View.GONE);
    }

    /**
     * Returns the first message in list order whose status is RECEIVED or SEND_SUCCESS, e.g. the
     * second of [SENDING, RECEIVED, …]; returns null for an empty list or when none match.
     */
    private ISDPMessage getLocalFirstMsg() {
        ISDPMessage msg = null;

        if (mSdpMessages.isEmpty()) {
            return msg;
        }

        for (ISDPMessage tempMsg : mSdpMessages) {
            if (tempMsg.getStatus() == MessageStatus.RECEIVED || tempMsg.getStatus() == MessageStatus.SEND_SUCCESS) {
                msg = tempMsg;
                break;
            }
        }

        return msg;
    }

    @Override
    public void onViewRecycled(MessageView holder) {
        super.onViewRecycled(holder);
        if (holder.itemView instanceof IChatListItemView) {
            IChatListItemView itemView = (IChatListItemView) holder.itemView;
            itemView.destroy();
        }

        if (holder.itemView instanceof IChatItemContext) {
            IChatItemContext chatItemContext = (IChatItemContext) holder.itemView;
            ChatItemLifeCycleUtils.onViewRecycled(mLifeCycles, chatItemContext);
        }
    }

    /**
     * Hooks are only appended, and their order sets their priority; there is no removal.
     */
    public void addISDPAdapterInterface(ISDPAdapterInterface iSDPAdapterInterface) {
        mSDPAdapterInterfaces.add(iSDPAdapterInterface);
    }

    public void setMultiCheckCallback(ChatMultiCheckCallback multiCheckCallback) {
        this.mMultiCheckCallback = multiCheckCallback;
    }

    public void setLookUpMoreClickListener(View.OnClickListener lookUpMoreClickListener) {
        this.mLookUpMoreClickListener = lookUpMoreClickListener;
    }

    /**
     * Scans every message, parses its "translation_id" extra as a long and refreshes each match at
     * i + 1 to skip the header; missing or non-numeric ids are ignored.
     */
    public void onItemUpdate(long translationId) {
        int size;
        int i;
        for (i = 0, size = mSdpMessages.size(); i < size; i++) {
            ISDPMessage msg = mSdpMessages.get(i);
            String tmpId = msg.getExtraValue("translation_id");
            if (tmpId != null) {
                try {
                    if (Long.parseLong(tmpId) == translationId) {
                        notifyItemChanged(i + 1);
                    }
                } catch (NumberFormatException ignore) {}
            }
        }
    }

    /**
     * 翻译失败回调，不做处理
     * @param translationId
     */
    public void onTranslationFailed(long translationId) {

    }

    /**
     * Returns the same list instance the adapter displays, not a copy.
     */
    public List<ISDPMessage> getData() {
        return mSdpMessages;
    }

    /**
     * Each method returns 0, false or null to mean "not handled", which lets the adapter's default
     * path run.
     */
    public interface ISDPAdapterInterface {
        int getItemViewType(ISDPMessage msg);

        boolean onBindViewHolder(MessageView holder, ISDPMessage msg);

        MessageView onCreateViewHolder(ViewGroup parent, int viewType);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the adapter position, so the header is always 0 and a message's id changes
        // when rows are inserted before it.
        return position;
    }
}
