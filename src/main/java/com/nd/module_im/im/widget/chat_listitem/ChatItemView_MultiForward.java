/*
 * Shows a merged multi-message forward as one chat item, with a title, an emoji-decoded summary
 * and an optional thumbnail. BaseChatItemViewHelper builds the common row and holds the bound
 * message. Tapping the bubble opens MultiForwardMsgActivity, and the failed icon resends the same
 * message through its conversation. Each setData also starts a sender-name lookup that builds the
 * accessibility description from the title and summary text. destroy ends the animation hook, the
 * lookup and the helper.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.activity.MultiForwardMsgActivity;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationLifecycle;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationView;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.viewmodel.IMultiMsgActivitySupportMenu;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.plugin.context.IMultiForwardItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 多消息转发类型聊天项
 */
public class ChatItemView_MultiForward extends LinearLayout implements
		IExtChatListItem, IChatListItemSwitch, IChatListItemRead,
        View.OnClickListener, IDelayTextDisplay, IMsgAnimationView, IMultiForwardItemContext {
	
	private TextView mTvTitle;
	private TextView mTvContent;
    private ImageView mIvImage;
    private RelativeLayout mContentLn;
    private ImageView mIvAvatar;
	private final BaseChatItemViewHelper mHelper;
    /**
     * Whether the message was sent by the current user; it picks the layout and is passed on for
     * read-state tracking.
     */
    private boolean mIsSelf;

    /**
     * Sender-name lookup in flight; it is cancelled before each new lookup and in destroy.
     */
    private Subscription mSenderSubscription;

    private IMsgAnimationLifecycle mMsgAnimationLifecycle;
    
	public ChatItemView_MultiForward(Context context, boolean isSelf) {
		super(context);
		this.mIsSelf = isSelf;
		// Unlike link items, no configurable style or layout replacement is used; only the send or
		// receive layout is chosen.
		int resId = isSelf ? R.layout.im_chat_list_item_multi_forward_send : R.layout.im_chat_list_item_multi_forward_receive;
		mHelper = new BaseChatItemViewHelper(context, resId, this);
        // Multi-select is always enabled for this item type.
        mHelper.setMultiCheckVisibility(VISIBLE);
        findView();
        // Turns on onDraw for this ViewGroup so the animation hook gets the canvas.
        setWillNotDraw(false);
	}
	
	private void findView() {
		mTvTitle = (TextView) findViewById(R.id.tv_multi_forward_title);
		mTvContent = (TextView) findViewById(R.id.tv_multi_forward_content);
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);
        mIvImage = (ImageView) findViewById(R.id.ivImage);
		
		mHelper.setFailedIconClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	ISDPMessage msg = mHelper.getMessage();
            	IAssociateMessage originMsg = (IAssociateMessage) msg;
            	// A forward whose contents are no longer valid is not resent; a toast tells the
            	// user instead.
            	boolean validMsg = originMsg.isValid();
            	if(!validMsg) {
            		ToastUtils.display(getContext(), R.string.im_chat_multi_forward_not_found_tip);
            		return;
            	}
                IConversation conversation = _IMManager.instance.getConversation(msg.getConversationId());
                // If the conversation cannot be found, the tap does nothing.
                if (conversation != null) {
                    conversation.sendMessage(msg);
                }

            }
        });
        // The item itself handles bubble taps; see onClick.
        mContentLn.setOnClickListener(this);

	}
	
	@Override
	public void setData(ISDPMessage origin) {
		mHelper.setData(origin);
		// The cast assumes every message bound here is an IAssociateMessage.
		IAssociateMessage msg = (IAssociateMessage) origin;
		String title = msg.getTitle();
		mTvTitle.setText(title);
		int size = (int) mTvContent.getTextSize();
		String content = msg.getSummary();
        // The lookup result arrives on the main thread and reads the title and content views at
        // that point, so it uses the text set in this method.
        setSender(origin.getSender());
		// An empty summary clears the text, so a recycled item does not keep the previous
		// message's summary.
		if(!TextUtils.isEmpty(content)){
            // Emoji codes in the summary are decoded into images sized to the text height in
            // pixels.
            mTvContent.setText(EmotionManager.getInstance().decode(content, size, size));
		}else{
            mTvContent.setText(null);
		}

        
        final IPictureFile pictureFile = msg.getImg();
        if(pictureFile == null){
        	mIvImage.setVisibility(GONE);
        }else{
        	// When there is no remote URL, the local path is shown as a file URI; otherwise a
        	// thumbnail URL of the default thumb size is built. An empty result hides the image.
        	String imgUrl = TextUtils.isEmpty(pictureFile.getUrl())?("file://"+pictureFile.getPath()):MessageUtils.getImageUrlFromPic(pictureFile, IMConst.DEFAULT_THUMB_SIZE);
            if(!TextUtils.isEmpty(imgUrl)){
                ChatImageLoader.displayImage(mIvImage,imgUrl, IMGlobalVariable.chatDisplayOptions);
                mIvImage.setVisibility(View.VISIBLE);
            }else{
                mIvImage.setVisibility(GONE);
            }
        }
    }

    private void setSender(final String sender) {
        RxJavaUtils.doUnsubscribe(mSenderSubscription);

        ContactCacheType cacheType = CommonUtils.getContactCacheTypeFromUri(sender);
        Observable<CharSequence> senderObservable;
        // User senders go through the friend-name utility; other contact types are resolved
        // through the contact cache.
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
                        // Title and summary are joined with no separator; for example, title
                        // "Notes" and summary "Hi" give "NotesHi" in the description.
                        String content = mTvTitle.getText().toString() + mTvContent.getText().toString();
                        String description = getContext().getString(R.string.im_chat_item_view_content_description_normal, name, content);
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
		// Only the bubble gets the long-click listener; unlike the link item, no tag is set and
		// the whole item does not get it.
		mContentLn.setOnLongClickListener(listener);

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
		return template.createMultiForwardMenus(getData());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        if(mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
	}

	@Override
	public void destroy() {
        if(mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDestroy();
        }

        // The name lookup is cancelled before the helper quits, so no callback touches its views
        // afterwards.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
		mHelper.quitView();
	}

	@Override
	public void setConversationId(String cvsId) {
        // Read-state tracking needs the conversation id plus whether this user sent the message.
        mHelper.setMessageReadPresenter(cvsId, mIsSelf);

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
	public void onClick(View v) {
		IAssociateMessage multiForwardMsg = (IAssociateMessage) mHelper.getMessage();
		// The context is unwrapped to its Activity; the detail screen shows its menu only when
		// that activity implements IMultiMsgActivitySupportMenu and allows it.
		Activity activity = StyleUtils.contextThemeWrapperToActivity(v.getContext());
		boolean supportMenu = false;
		if(activity instanceof IMultiMsgActivitySupportMenu){
			supportMenu = ((IMultiMsgActivitySupportMenu)activity).enableMultMsgActivityMenu(); 
		}
		// The forward's own title is used as the detail screen title.
		MultiForwardMsgActivity.start(v.getContext(), multiForwardMsg.getTitle(), multiForwardMsg, supportMenu);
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
        // Multi-forward items always allow message animations.
        return true;
    }

    @Override
    public View getMsgView() {
        // The bubble is both the animated view and the container for the content.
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
    public TextView getTitleView() {
        return mTvTitle;
    }

    @Override
    public TextView getContentView() {
        return mTvContent;
    }

    @Override
    public void setCustomClickListener(OnClickListener listener) {

    }
}
