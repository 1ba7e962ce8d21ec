/*
 * Shows a chat-list row for a shared-directory message. setData records the sender and passes the
 * message to both a BaseChatItemViewHelper and a DirectoryPresenter. setDirectoryName shows the
 * folder title and starts an asynchronous lookup of the sender's display name; when the name
 * arrives, the lookup writes an accessibility description that combines the name with the folder
 * title. By default a tap on the content area goes to the presenter; setCustomClickListener
 * replaces that. An optional animation lifecycle draws over the row. destroy ends the animation,
 * releases the helper and cancels any pending name lookup.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationLifecycle;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationView;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.DirectoryPresenter;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The row acts both as the list item used by the chat list and as the view side of
 * DirectoryPresenter.
 */
public class ChatItemView_Directory extends LinearLayout implements IExtChatListItem, DirectoryPresenter.IView, IChatListItemSwitch, IChatListItemRead, IDelayTextDisplay,IMsgAnimationView {

    private RelativeLayout mContentLn;

    private BaseChatItemViewHelper mHelper;
    private TextView mDirectoryName;
    private DirectoryPresenter mPresenter;
    private boolean mIsSelf;

    private IMsgAnimationLifecycle mMsgAnimationLifecycle;

    private ImageView mIvAvatar;
    /**
     * Set in setData and read by setDescription, so a description built before any setData call
     * looks up a null sender.
     */
    private String mSender;

    /**
     * The one pending name lookup; each new description request, and destroy, cancels it.
     */
    private Subscription mSenderSubscription;

    public ChatItemView_Directory(Context context, boolean isSelf) {
        super(context);
        this.mIsSelf = isSelf;
        initView(context, isSelf);
        initPresenter();
        setWillNotDraw(false);
    }

    /**
     * Cancels the previous lookup first, so a recycled row cannot receive a late name meant for
     * its old message. User URIs resolve through FriendNameUtils, and every other contact type
     * resolves through the contact cache's display-name lookup.
     */
    private void setDescription(final String fileName) {
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(mSender);
        Observable<CharSequence> observable;
        if (type == ContactCacheType.USER) {
            observable = FriendNameUtils.getName(true, mSender);
        } else {
            observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, mSender);
        }
        // Results are moved to the main thread because setContentDescription changes the view. An
        // error emits nothing, so the previous description stays.
        mSenderSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence s) {
                        String des = getContext().
                                getString(R.string.im_chat_item_view_content_description_folder, s, fileName);
                        setContentDescription(des);
                    }
                });

    }

    private void initPresenter() {
        mPresenter = new DirectoryPresenter(this);
    }

    private void initView(final Context context, final boolean isSelf) {
        // The helper is created before the lookups below, because those ids come from the layout
        // chosen here: the send or the receive variant.
        mHelper = new BaseChatItemViewHelper(context, isSelf ? R.layout.im_chat_list_item_directory_send : R.layout.im_chat_list_item_directory_receive, this);
        mDirectoryName = (TextView) findViewById(R.id.tv_directory_name);
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);
        // This default listener hands the tap to the presenter with the clicked view's context;
        // setCustomClickListener overwrites it.
        mContentLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.doOnItemClick(v.getContext());
            }
        });
    }

    @Override
    public void setConversationId(String cid) {
        mHelper.setMessageReadPresenter(cid, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    @Override
    public void setMultiCheck(boolean isMulti, ChatMultiCheckCallback callback) {
        mHelper.setMultiCheck(isMulti, callback);
    }

    @Override
    public void setChecked(boolean checked) {
        mHelper.setChecked(checked);
    }

    @Override
    public void setData(ISDPMessage message) {
        // Recorded before the helper and presenter receive the message, so a later
        // setDirectoryName builds its description for this message's sender.
        mSender = message.getSender();
        mHelper.setData(message);
        mPresenter.setData(message);
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public void setLongClickListener(OnLongClickListener listener) {
        // The long-click listener goes on both the content area and the whole row. The tag lets a
        // listener that receives mContentLn get back to this item through getTag().
        mContentLn.setOnLongClickListener(listener);
        mContentLn.setTag(this);
        setOnLongClickListener(listener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick chatItemHeadLongClick) {
        mHelper.setChatItemHeadLongClick(chatItemHeadLongClick);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
        mHelper.setHeadClickListener(listener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {

        // A burn-after-reading message always uses the burn P2P template, whatever template the
        // caller passes. Any other message uses the caller's template.
        IMessageLongClickMenuTemplate temp = getData().isBurn() ? new BurnP2PMessageLongClickMenuTemplate() : template;

        return temp.createDirectoryMenus(getData());

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
    }

    @Override
    public void destroy() {
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDestroy();
        }
        mHelper.quitView();
        // Cancels a name lookup still in flight, so onNext cannot set a description on a destroyed
        // row.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    @Override
    public void setMsgAnimationLifecycle(IMsgAnimationLifecycle msgAnimationLifecycle) {
        mMsgAnimationLifecycle = msgAnimationLifecycle;
    }

    @Override
    public View getMsgView() {
        return this.mContentLn;
    }

    @Override
    public View getAvatarView() {
        return this.mIvAvatar;
    }

    @Override
    public void setDirectoryName(String title) {
        mDirectoryName.setText(title);
        // Every title change also refreshes the accessibility description for the same title.
        setDescription(title);
    }

    @Override
    public void setCustomClickListener(View.OnClickListener listener) {
        // Replaces the presenter click on the content area and also makes the name text clickable
        // with the same listener.
        mContentLn.setOnClickListener(listener);
        mDirectoryName.setOnClickListener(listener);
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean msgAnimationEnabled() {
        // Always opts this row in to message animations.
        return true;
    }
}
