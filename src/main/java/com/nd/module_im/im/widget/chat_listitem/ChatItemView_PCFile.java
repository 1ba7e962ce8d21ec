/*
 * Shows one PC-file stream message in the chat list, as either the sent or the received layout.
 * The constructor builds a helper for the chosen layout, then finds the child views. setData
 * accepts only StreamMessageImpl messages and fills in the file name, a fixed state label and the
 * icon. Tapping the item, or the helper's failed icon, sends an UPLOAD_TO_SERVER control message
 * for the message's session. A sender-name lookup runs in the background to set accessibility
 * descriptions; it is cancelled on each rebind and in destroy.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.StreamMessageImpl;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IStreamMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 发送和接收 【PC文件】 消息组件
 * (Model为StreamMessageImpl)
 */
public class ChatItemView_PCFile extends LinearLayout implements IExtChatListItem, IChatListItemSwitch, IChatListItemRead
        , IDelayTextDisplay {


    /** 文件ICON */
    private ImageView ivFileIcon;
    /** 文件名 */
    private TextView tvFileName;
    /** 文件状态 */
    private TextView tvFileState;
    /** 父容器 */
    private RelativeLayout llParent;

    /**
     * Set once in the constructor; it picks the send or receive layout and is passed to the read
     * presenter in setConversationId.
     */
    private boolean mIsSelf;

    /**
     * Holds the bound message, so getData reads from here rather than from a field in this view.
     */
    private BaseChatItemViewHelper mHelper;
    /**
     * The pending sender-name lookup. It is replaced on each setSender call and cancelled in
     * destroy.
     */
    private Subscription mSenderSubscription;

    /**
     * @param isSelf 是否为自己发的消息
     */
    public ChatItemView_PCFile(Context context, boolean isSelf) {
        super(context);
        mIsSelf = isSelf;
        // The helper is built before initView because initView's lookups expect the layout passed
        // to the helper to be in place.
        mHelper = new BaseChatItemViewHelper(context,
                isSelf ? R.layout.im_chat_list_item_pcfile_send : R.layout.im_chat_list_item_pcfile_receive, this);

        initView();
    }

    private void initView() {

        ivFileIcon = (ImageView)findViewById(R.id.iv_file_icon);
        tvFileName = (TextView) findViewById(R.id.tv_file_name);
        tvFileState = (TextView) findViewById(R.id.tv_file_state);
        llParent = (RelativeLayout) findViewById(R.id.contact_ln);

        // The two largest font styles limit the file name to one line; every other style allows
        // two.
        if (FontPref.getFontStyle() == R.style.FontStyle_XLarge
                || FontPref.getFontStyle() == R.style.FontStyle_XXLarge) {
            tvFileName.setMaxLines(1);
        } else {
            tvFileName.setMaxLines(2);
        }
        // The retry casts the currently bound message to StreamMessageImpl and resends the control
        // message. Unlike the parent click, it does no network check.
        mHelper.setFailedIconClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StreamMessageImpl streamMessageImpl = (StreamMessageImpl) getData();
                sendControlMessage(streamMessageImpl);
            }
        });
        mHelper.setMultiCheckVisibility(View.VISIBLE);
    }

    @Override
    public void setData(ISDPMessage isdpMessage) {
        // Other message types are ignored, and the view keeps whatever it showed before.
        if (!(isdpMessage instanceof StreamMessageImpl)) {
            return;
        }
        mHelper.setData(isdpMessage);

        final StreamMessageImpl streamMessageImpl = (StreamMessageImpl) isdpMessage;

        String fileName = streamMessageImpl.getFileName();
        // A null file name becomes "" so that setText, the icon lookup and the description strings
        // all receive a string.
        if (TextUtils.isEmpty(fileName)){
            fileName = "";
        }
        tvFileName.setText(fileName);
        tvFileState.setVisibility(View.VISIBLE);
        // The state label is the same fixed text for every message; it does not follow any
        // transfer progress.
        tvFileState.setText(R.string.im_chat_file_forward_to_assistant);
        FileIconManager.INSTANCE.setFileIcon(getContext(), true, fileName, null, ivFileIcon, null, null);

        // A new listener is made on each bind and captures this message. With no network, it shows
        // a toast and sends nothing.
        llParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWorkUtils.isNetworkAvaiable(getContext())) {
                    ToastUtils.display(getContext(), R.string.im_chat_net_not_work);
                    return;
                }
                sendControlMessage(streamMessageImpl);
            }
        });

        setSender(isdpMessage.getSender(), fileName);

    }

    private void setSender(String senderUri, final String fileName) {

        // Cancelling first stops a late result for the previously bound message from overwriting
        // this message's descriptions.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);

        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(senderUri);
        Observable<? extends CharSequence> getNameObservable;
        // User URIs are resolved through the friend-name helper; every other contact type goes
        // through the contact cache for that type.
        if (type == ContactCacheType.USER) {
            getNameObservable = FriendNameUtils.getName(true, senderUri);
        } else {
            getNameObservable = ContactCacheManagerProxy.getInstance().getDisplayName(type, senderUri);
        }
        // Results are moved to the main thread because onNext writes to views.
        mSenderSubscription =
                getNameObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Lookup errors are ignored, so the descriptions keep their earlier values.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence name) {
                        // The item and the helper get text with the sender name and the file name,
                        // while the parent gets only the file name. Each onNext overwrites the
                        // previous text.
                        String desc = getContext().getString(R.string.im_chat_item_view_content_description_pc_file, name, fileName);
                        setContentDescription(desc);
                        llParent.setContentDescription(getContext().getString(R.string.im_chat_item_view_content_file, fileName));
                        mHelper.setContentDescription(desc);
                    }
                });


    }

    /**
     * Builds a control message with one parameter, "session", taken from the stream message. It is
     * sent through the cached conversation for the message's conversation id.
     */
    private void sendControlMessage(IStreamMessage streamMessageImpl) {
        Map<String, String> params = new HashMap<>();
        params.put("session", streamMessageImpl.getSession());
        IMessageCreator messageCreator = MessageFactory.createControlMessageWitherParams(
                ControlType.UPLOAD_TO_SERVER,
                params);
        ConversationUtils.getConversationFromCache(streamMessageImpl.getConversationId()).sendMessage(
                messageCreator.create()
        );
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public void setLongClickListener(OnLongClickListener listener) {
        // The parent is tagged with this view, so a listener that receives the parent can reach
        // the item. The same listener is also set on the item itself.
        llParent.setOnLongClickListener(listener);
        llParent.setTag(this);
        setOnLongClickListener(listener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick listener) {
        mHelper.setChatItemHeadLongClick(listener);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener clickListener) {
        mHelper.setHeadClickListener(clickListener);
    }

    /**
     * Intentionally empty: the item's own click handling is set up in setData.
     */
    @Override
    public void setCustomClickListener(OnClickListener l) {
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        // Long-press menus come from the template's PC-file set for the current message.
        return template.createPCFileMenus(getData());
    }

    @Override
    public void destroy() {
        // Releases the helper's view and cancels any sender lookup still running.
        mHelper.quitView();
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setConversationId(String cid) {
        // The read presenter gets the conversation id together with the sent/received flag from
        // the constructor.
        mHelper.setMessageReadPresenter(cid, mIsSelf);
    }

    @Override
    public void setMultiCheck(boolean isMultiChecked, ChatMultiCheckCallback callback) {
        mHelper.setMultiCheck(isMultiChecked, callback);
    }

    @Override
    public void setChecked(boolean mIsChecked) {
        mHelper.setChecked(mIsChecked);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

}
