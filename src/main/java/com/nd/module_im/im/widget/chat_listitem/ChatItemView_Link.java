/*
 * Shows one link-share chat message as a list item. The constructor picks a send or receive layout
 * and lets BaseChatItemViewHelper build the common row around it. It also creates a
 * LinkItemPresenter, which pushes the title, source, text and thumbnail back through the View
 * callbacks below. setData gives the message to both the helper and the presenter, installs the
 * tap handler that opens web links, starts an asynchronous sender-name lookup for the
 * accessibility description, and stores the message as a view tag for the failed-icon resend.
 * destroy ends the animation, helper, presenter and name subscription.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.utils.WebViewManager;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationLifecycle;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationView;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.LinkItemPresenter;
import com.nd.module_im.plugin.context.ILinkItemContext;
import com.nd.module_im.replaceLayoutSupport.ReplaceLayoutSupporter;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.LinkMessageImpl;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChatItemView_Link extends LinearLayout implements IExtChatListItem
        , LinkItemPresenter.View, IChatListItemSwitch, IChatListItemRead, IDelayTextDisplay, IMsgAnimationView, ILinkItemContext{
    private TextView mLinkTitle;
    private TextView mLinkContent;
    private TextView mLinkFrom;
    private ImageView mShareIcon;
    private RelativeLayout mContentLn;
    private ImageView mIvAvatar;
    private BaseChatItemViewHelper mHelper;
    private LinkItemPresenter mPresenter;
    private MaskShapImageView mLinkBgView;
    /**
     * Whether this item shows the current user's own message; it picks the layout and is passed on
     * when read-state tracking is set up.
     */
    private boolean mIsSelf;
    private ImageView ivIsVideoLink;

    /**
     * Pending sender-name lookup; it is cancelled before each new lookup and in destroy, so a
     * recycled item never gets a description for an earlier message.
     */
    private Subscription mSenderSubscription;

    /**
     * Optional animation hook set from outside; each use checks it for null.
     */
    private IMsgAnimationLifecycle mMsgAnimationLifecycle;

    public ChatItemView_Link(Context context, boolean isSelf) {
        super(context);
        mIsSelf = isSelf;
        // The layout must be resolved before the helper is built, because the helper receives it;
        // findView then runs after the helper so the lookups below can find the layout's children.
        int res = getLayoutRes(isSelf);
        mHelper = new BaseChatItemViewHelper(context, res, this);
        mPresenter = new LinkItemPresenter(this);
        findView();
        // ViewGroups skip onDraw by default, so without this the animation hook in onDraw would
        // never be called.
        setWillNotDraw(false);
    }

    /**
     * 获取设置的布局文件
     */
    private int getLayoutRes(boolean isSendMsg) {
        // The alternate style is used only when the configured value is exactly "1". For example,
        // with "1" and a sent message, the style1 send layout is passed to ReplaceLayoutSupporter,
        // which returns the resource to inflate; any other value, or an empty one, falls through
        // to the standard pair.
        String linkStyle = CompPage_Chat.getChatLinkStyle();
        if (!TextUtils.isEmpty(linkStyle) && "1".equals(linkStyle)) {
            return isSendMsg ? ReplaceLayoutSupporter.Instance.getChatItemLinkSendRes(R.layout.im_chat_list_item_link_send_style1)
                    : ReplaceLayoutSupporter.Instance.getChatItemLinkReceiveRes(R.layout.im_chat_list_item_link_receive_sytle1);
        }
        return isSendMsg ? ReplaceLayoutSupporter.Instance.getChatItemLinkSendRes(R.layout.im_chat_list_item_link_send)
                : ReplaceLayoutSupporter.Instance.getChatItemLinkReceiveRes(R.layout.im_chat_list_item_link_receive);
    }

    private void findView() {
        mLinkBgView = (MaskShapImageView) findViewById(R.id.msiv_link_bg);
        mShareIcon = (ImageView) findViewById(R.id.iv_link_icon);
        mLinkTitle = (TextView) findViewById(R.id.tv_link_title);
        mLinkContent = (TextView) findViewById(R.id.tv_link_content);
        mLinkFrom = (TextView) findViewById(R.id.tv_link_from);
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);
        ivIsVideoLink = (ImageView) findViewById(R.id.iv_is_video_link);
        mHelper.setFailedIconClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no network, the resend is skipped and a toast is shown instead.
                if (!NetWorkUtils.isNetworkAvaiable(v.getContext())) {
                    ToastUtils.display(getContext(), R.string.im_chat_connect_failuer_toast);
                    return;
                }
                // Reads the message that setData stored under this same tag key; before any link
                // message is bound, this is null.
                ILinkMessage msg = (ILinkMessage) getTag(R.id.iv_link_icon);
                mPresenter.doResend(getContext(), msg);
            }
        });
        // Link items always take part in multi-select, so the check box area is made visible once
        // here.
        mHelper.setMultiCheckVisibility(VISIBLE);
    }

    @Override
    public void setData(ISDPMessage msg) {
        mHelper.setData(msg);
        // Only LinkMessageImpl instances get the link-specific binding; any other message type
        // only reaches the helper, and the previous content and tag stay as they were.
        if (msg instanceof LinkMessageImpl) {
            // The video badge appears only when getVideo returns exactly the lowercase string
            // "true".
            if (Boolean.TRUE.toString().equals(((LinkMessageImpl) msg).getVideo())) {
                ivIsVideoLink.setVisibility(VISIBLE);
            } else {
                ivIsVideoLink.setVisibility(GONE);
            }
            final ILinkMessage linkMsg = (ILinkMessage) msg;
            // The content text size in pixels is passed so the presenter can size what it renders
            // into the content text.
            mPresenter.setData(linkMsg, (int) mLinkContent.getTextSize());
            mContentLn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = linkMsg.getUrl();
                    // Links that are neither http nor https, such as app-specific schemes, go to
                    // the shared URL handler instead of the web view.
                    if (!URLUtil.isHttpUrl(url)
                            && !URLUtil.isHttpsUrl(url)) {
                        CommonUtils.handleUrlEventAndCMP(v.getContext(), url);
                        return;
                    }

                    Map<String, String> header = new HashMap<String, String>();
                    if (linkMsg.getPictureFile() != null) {
                        String imgUrl = linkMsg.getPictureFile().getUrl();
                        // The thumbnail is sent to the web view as a header only when there is an
                        // image URL and the link itself does not already carry a key_image_url
                        // parameter.
                        if (!TextUtils.isEmpty(imgUrl)
                                && !url.contains("key_image_url")) {
                            byte[] urlBytes;
                            // Full http(s) image URLs are sent as they are; anything else is
                            // treated as a dentry id and turned into a 120-size download URL
                            // through ClientImageUrl.
                            if (URLUtil.isHttpUrl(imgUrl)
                                    || URLUtil.isHttpsUrl(imgUrl)) {
                                urlBytes = imgUrl.getBytes();
                            } else {// 通过cs转换
                                imgUrl = ClientImageUrl.downUrl("fake_share").dentryId(imgUrl).size(CsManager.CS_FILE_SIZE.SIZE_120.getSize()).url();
                                urlBytes = imgUrl.getBytes();
                            }

                            // The URL bytes are Base64-encoded with the DEFAULT flags, which wrap
                            // lines and end the output with a newline, and stored under
                            // key_image_url.
                            String base64 = Base64.encodeToString(urlBytes,Base64.DEFAULT);
                            header.put("key_image_url", base64);
                        }
                    }

                    WebViewManager.openUrl(v.getContext(), url, header);
                }
            });
            // Called on every bind so the accessibility text always matches the link currently
            // shown.
            setSender(msg.getSender(), linkMsg.getUrl());
            setTag(R.id.iv_link_icon, linkMsg);
        }
    }

    private void setSender(final String sender, final String url) {
        // Cancels any lookup still running for a previous message before starting a new one.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);

        ContactCacheType cacheType = CommonUtils.getContactCacheTypeFromUri(sender);
        Observable<CharSequence> senderObservable;
        // User senders are resolved through the friend-name utility, which can return a remark
        // name; any other contact type goes to the contact cache.
        if (cacheType == ContactCacheType.USER) {
            senderObservable = FriendNameUtils.getName(true, sender);
        } else {
            senderObservable = ContactCacheManagerProxy.getInstance().getDisplayName(cacheType, sender);
        }

        mSenderSubscription = senderObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence name) {
                        // Each name that arrives, on the main thread, rebuilds the description
                        // from that name and the link URL, and sets it on both this view and the
                        // helper's views.
                        String description = getContext().getString(R.string.im_chat_item_view_content_description_link, name, url);
                        setContentDescription(description);
                        mHelper.setContentDescription(description);
                    }
                });
    }


    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public void setLongClickListener(OnLongClickListener listener) {
        mContentLn.setOnLongClickListener(listener);
        // The bubble's tag points back to this item, so a shared long-click listener can reach the
        // item from the clicked view.
        mContentLn.setTag(this);
        setOnLongClickListener(listener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick listener) {
        mHelper.setChatItemHeadLongClick(listener);

    }

    @Override
	public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
    	mHelper.setHeadClickListener(headClickListener);
	}

	@Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        return template.createLinkMenus(getData());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The animation draws after the normal content, so it appears on top of it.
        if(mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
    }

    @Override
    public void destroy() {
        if(mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDestroy();
        }

        mHelper.quitView();
        if (null != mPresenter) {
            mPresenter.destroy();
        }

        // Cancelling last stops a late name result from updating a destroyed item.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    @Override
    public void displayLinkImage(String uri) {
        // Called by the presenter with the thumbnail URI to show in the share icon.
        ChatImageLoader.getImageLoader().displayImage(uri, mShareIcon, IMGlobalVariable.chatDisplayOptions);
    }

    @Override
    public void setTitleVisibility(boolean visibility) {
        mLinkTitle.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFromVisibility(boolean visibility) {
        mLinkFrom.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLinkTitle(String title) {
        mLinkTitle.setText(title);
    }

    @Override
    public void setLinkFrom(String from) {
        mLinkFrom.setText(from);
    }

    @Override
    public void setTextSpan(CharSequence span) {
        mLinkContent.setText(span);
    }

    @Override
    public void setMultiCheck(boolean check, ChatMultiCheckCallback callback) {
        mHelper.setMultiCheck(check, callback);
    }

    @Override
    public void setChecked(boolean checked) {
        mHelper.setChecked(checked);
    }

    @Override
    public void setConversationId(String conversationId) {
        // Read-receipt tracking needs both the conversation and whether the message is this user's
        // own.
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    @Override
    public void setMsgAnimationLifecycle(IMsgAnimationLifecycle msgAnimationLifecycle) {
        mMsgAnimationLifecycle = msgAnimationLifecycle;
    }

    @Override
    public boolean msgAnimationEnabled() {
        // Link items always opt in to message animations.
        return true;
    }

    @Override
    public View getMsgView() {
        return mContentLn;
    }

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

    @Override
    public ViewGroup getContentParentView() {
        return mContentLn;
    }

    @Override
    public ProgressBar getProgressBarView() {
        return mHelper.getProgressBarView();
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public TextView getReadTipView() {
        return mHelper.getUnreadTipView();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public ISDPMessage getMessage() {
        return getData();
    }

    @Override
    public MaskShapImageView getLinkImageView() {
        return mLinkBgView;
    }

    @Override
    public TextView getLinkTitleView() {
        return mLinkTitle;
    }

    @Override
    public TextView getLinkContentView() {
        return mLinkContent;
    }

    @Override
    public TextView getLinkFromView() {
        return mLinkFrom;
    }

    @Override
    public void setCustomClickListener(OnClickListener listener) {
        // Every part of the link card gets the same listener; the bubble's listener is replaced
        // again the next time setData runs with a link message.
        mLinkBgView.setOnClickListener(listener);
        mShareIcon.setOnClickListener(listener);
        mLinkTitle.setOnClickListener(listener);
        mLinkContent.setOnClickListener(listener);
        mLinkFrom.setOnClickListener(listener);
        mContentLn.setOnClickListener(listener);
    }
}
