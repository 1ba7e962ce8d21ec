/*
 * Shows a sticker or animated-sticker chat row and plays its interaction when the image is tapped.
 * The constructor picks a send or receive layout, builds the shared row helper from it, then wires
 * views and creates the presenter. setData hands the message to the helper, resets the image size
 * and mask, and asks the presenter to show the sticker. The presenter answers through
 * setImageParam, displayImage and getImageViewLayoutParams. destroy must be called to drop the tap
 * subscription and release the helper.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.im.util.ChatViewUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.SmileyItemPresenter;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItem;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISmileyMessage;

import rx.Subscription;
import rx.functions.Action1;

/**
 * ChatListItem表情/动态表情消息和自定义表情/动态表情消息
 */
public class ChatItemView_Smiley extends LinearLayout implements IChatListItem, SmileyItemPresenter.View,
		IChatListItemSwitch, IChatListItemRead,IDelayTextDisplay {
	protected MaskShapImageView mImageView;
	protected ImageView mPlayIcon;
	private BaseChatItemViewHelper mHelper;

	private boolean mIsSelf;
	private SmileyItemPresenter mPresenter;
	private Subscription mSubscription;

	/**
	 * isSelf chooses both the layout (sent or received bubble) and, later, how the read-state
	 * presenter is set up in setConversationId.
	 */
	public ChatItemView_Smiley(Context context, boolean isSelf) {
		super(context);

		mIsSelf = isSelf;
		int rid = (isSelf ? R.layout.im_chat_list_item_smiley_send : R.layout.im_chat_list_item_smiley_receive);
		// The helper is built before findView because the views looked up there come from the
		// layout id given to it.
		mHelper = new BaseChatItemViewHelper(context, rid, this);
		findView();
		mPresenter = new SmileyItemPresenter(context, this);
	}

	private void findView() {
		mImageView = (MaskShapImageView) findViewById(R.id.im_chat_item_picture_imageview);
		mPlayIcon = (ImageView) findViewById(R.id.im_chat_item_smiley_play);
		// The click handler reads mPresenter only when tapped, by which time the constructor has
		// assigned it, so creating the presenter after findView is fine.
		mHelper.setFailedIconClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ISDPMessage msg = getData();
				mPresenter.doResend(msg);
			}
		});
		mHelper.setMultiCheckVisibility(View.VISIBLE);
		setPhotoViewExtraDownloader();
	}

	@Override
	public void setData(ISDPMessage msg) {
		// The helper gets the message first so that getData, used by the tap and resend handlers,
		// returns this message.
		mHelper.setData(msg);

		// 显示原图
		setImageParam(mPresenter.getInitLayoutParam());
		mImageView.setShowMask(true);
		mImageView.setShowShap(true);
		mPresenter.showSmiley(msg);
	}

	@Override
	public void setMultiCheck(boolean checkable, ChatMultiCheckCallback callback) {
		mHelper.setMultiCheck(checkable, callback);
	}

	@Override
	public void setChecked(boolean isChecked) {
		mHelper.setChecked(isChecked);
	}

	@Override
	public ISDPMessage getData() {
		return mHelper.getMessage();
	}

	protected void setPhotoViewExtraDownloader() {
		// The subscription is kept in a field so destroy can end it; errors on the click stream
		// are only printed.
		mSubscription = ChatViewUtils.getClickObservable(mImageView).subscribe(new Action1<View>() {
			@Override
			public void call(View view) {
				ISDPMessage msg = getData();
				// The stored message is treated as a sticker message so its original source can be
				// handed to EmotionManager for playback.
				ISmileyMessage smiley = (ISmileyMessage) msg;
				EmotionManager.getInstance().startPlayingInteraction(getContext(), smiley.getOriginalSrc());
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				throwable.printStackTrace();
			}
		});
	}

	@Override
	public void setLongClickListener(OnLongClickListener listener) {
		mImageView.setOnLongClickListener(listener);
		// The image is tagged with this row so a listener that receives the image view can still
		// reach the row item.
		mImageView.setTag(this);

		this.setOnLongClickListener(listener);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setChatItemHeadLongClick(IChatItemHeadLongClick click) {
		mHelper.setChatItemHeadLongClick(click);
	}

	@Override
	public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
		mHelper.setHeadClickListener(listener);
	}

	@Override
	public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
		return template.createSmileyMenus(this.getData());
	}

	@Override
	public void destroy() {
		// Null-checked because the subscription is only set once setPhotoViewExtraDownloader has
		// run.
		if (mSubscription != null) {
			mSubscription.unsubscribe();
		}
		mHelper.quitView();
	}

	@Override
	public void setImageParam(ViewGroup.LayoutParams params) {
		mImageView.setLayoutParams(params);
	}

	@Override
	public void displayImage(String imagePath) {
		ChatImageLoader.displayImage(mImageView, imagePath, IMGlobalVariable.chatDisplayOptions);
	}

	@Override
	public ViewGroup.LayoutParams getImageViewLayoutParams() {
		return mImageView.getLayoutParams();
	}

	@Override
	public void setConversationId(String conversationId) {
		// The conversation id plus mIsSelf let the helper choose how read state is tracked for
		// sent versus received messages.
		mHelper.setMessageReadPresenter(conversationId, mIsSelf);
	}

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }
}
