/*
 * Renders one picture message as a chat list row, in either a sent or a received layout. The
 * constructor creates a helper from the layout resource and this view, then a file manager for
 * upload state and failed-icon clicks, then a presenter that picks sizes and display URIs.
 * findView runs after the helper because the child views it looks up come from that layout.
 * setData passes a message to the helper, the presenter and the file manager in that order, and
 * the presenter calls back into the layout and display methods, which act only when the thumbnail
 * may be shown. The tap subscription, the sender-name lookup and the animation lifecycle are all
 * released by destroy.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationLifecycle;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationView;
import com.nd.module_im.im.util.ChatViewUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatOriginalImage;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.PictureItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.showImg.IShowImgCallback;
import com.nd.module_im.im.widget.chat_listitem.showImg.ShowImgManager;
import com.nd.module_im.plugin.context.IPictureItemContext;
import com.nd.module_im.replaceLayoutSupport.ReplaceLayoutSupporter;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IDownloadDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.chatListItem.IUploadDisplay;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.List;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 聊天--图片消息control
 */
public class ChatItemView_Picture extends LinearLayout implements IExtChatListItem, IUploadDisplay,
        IDownloadDisplay, IShowImgCallback, PictureItemPresenter.View, IChatListItemSwitch,
        IChatListItemRead, IDelayTextDisplay, IMsgAnimationView, IPictureItemContext {
    private BaseChatItemViewHelper mHelper; // 负责管理ListItem的基础信息(头像,时间,昵称,多选等)
    private PictureItemPresenter mPresenter; // 图片Item的预处理逻辑类
    private IBaseItemFileManager mFileManager; // 文件管理逻辑类
    private boolean mIsSelf; // 是否来自自己
    protected MaskShapImageView mImageView; // 图片
    protected ImageView mGifIcon; // Gif图标
    /**
     * mContentLn is returned both as the message view and as the content parent for animations,
     * and mContentView is returned as both the burn content view and the picture content view.
     */
    private RelativeLayout mContentLn, mContentView;
    private ImageView mIvAvatar;

    /**
     * Tap subscription created once in findView and released in destroy.
     */
    private Subscription mSubscription;
    /**
     * Pending sender-name lookup; it is replaced on every setData so that a late name for an
     * earlier message is dropped.
     */
    private Subscription mSenderSubscription;
    /**
     * Set from outside and possibly null, so onDraw and destroy both check it first.
     */
    private IMsgAnimationLifecycle mMsgAnimationLifecycle;

    public ChatItemView_Picture(Context context, boolean isSelf) {
        super(context);
        this.mIsSelf = isSelf;
        // The helper must exist before findView runs, because findView registers the failed-icon
        // listener on it. The layout is picked by isSelf, and ReplaceLayoutSupporter may return
        // another resource in place of the default one.
        mHelper = new BaseChatItemViewHelper(context, mIsSelf ?
                ReplaceLayoutSupporter.Instance.getChatItemPicSendRes(R.layout.im_chat_list_item_picture_send) :
                ReplaceLayoutSupporter.Instance.getChatItemPicReceiveRes(R.layout.im_chat_list_item_picture_receive),this);
        mFileManager = new BaseItemFileManager(context,this,this , isSelf);
        findView();
        mPresenter = new PictureItemPresenter(context, this);
        // LinearLayout skips onDraw by default; enabling drawing lets onDraw forward the canvas to
        // the animation lifecycle.
        setWillNotDraw(false);
    }

    /**
     * Casts assume the inflated layout holds these ids with these view types; a different layout
     * would fail here with a ClassCastException or leave null fields.
     */
    private void findView() {
        mImageView = (MaskShapImageView) findViewById(R.id.im_chat_item_picture_imageview);
        mImageView.setContentDescription(getContext().getString(R.string.im_chat_list_item_picture_send_desc_2));
        mGifIcon = (ImageView) findViewById(R.id.im_chat_item_picture_gificon);
        mContentLn = (RelativeLayout)findViewById(R.id.contact_ln);
        mContentView = (RelativeLayout) findViewById(R.id.burn_content_view);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);

        // Clicks on the failed icon go to the file manager, which owns the upload state for this
        // row.
        mHelper.setFailedIconClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mFileManager.doOnFailedIconClicked();
            }
        });

        setMultiForwardInvisible(View.VISIBLE);
        // Registered once per view rather than per message; the handler reads the current message
        // through getData when the tap happens.
        setPhotoViewExtraDownloader();
    }

    public void setMultiForwardInvisible(int visibility) {
        mHelper.setMultiCheckVisibility(visibility);
    }

    /**
     * Throws ClassCastException if the current message is not an IPictureMessage.
     */
    public IPictureFile getOriPicture() {
        return ((IPictureMessage)mHelper.getMessage()).getOriPicture();
    }

    @Override
    public void setData(ISDPMessage message) {
        // The helper must take the message first, because setImageParam below calls isShowThumb,
        // which reads the message back through getData.
        mHelper.setData(message);
        setSender(message.getSender());

        // Rows are reused for other messages, so the GIF badge is hidden and mask and shape are
        // turned back on (goneShap may have cleared them); the presenter can show the badge again
        // through setGifIconVisibility.
        mGifIcon.setVisibility(View.GONE);
        setImageParam(mPresenter.getInitLayoutParam());
        mImageView.setShowMask(true);
        mImageView.setShowShap(true);
        mPresenter.setData(message);

        IPictureFile file = mPresenter.getPictureFile();
        // The file manager gets the file chosen by the presenter, so presenter.setData must run
        // first.
        mFileManager.setData(message ,file);
        mFileManager.showLayout();

        // A message with no picture file is only logged; the row is still bound and shown.
        if (file == null) {
            Logger.e("chatLog", "invalid picture message:" + mHelper.getMessage().toString() + ",conversationId"
                    + mHelper.getMessage().getConversationId() + ",currentUri:" + IMGlobalVariable.getCurrentUri());
        }
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public RelativeLayout.LayoutParams getImageViewLayoutParams() {
        return (RelativeLayout.LayoutParams) (mImageView.getLayoutParams());
    }

    protected void setPhotoViewExtraDownloader() {
        mSubscription = ChatViewUtils.getClickObservable(mImageView)
                .subscribe(new Action1<View>() {
                    @Override
                    public void call(View view) {
                        if (MessageUtils.isSmileyMessage(getData()) && IMComConfig.hasSmileyMall()) {
                            String emotionId = getOriPicture().getUrl().replace("smiley://", "");
                            if (EmotionManager.getInstance().isEmotionFromMall(emotionId)) {
                                CommonUtils.gotoViewSmileyDetail(getContext(), emotionId);
                            } else {
                                ShowImgManager.onClick(ChatItemView_Picture.this);
                            }
                        } else {
                            ShowImgManager.onClick(ChatItemView_Picture.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener onLongClick) {
        // The image is tagged with this row so the shared long-click listener can get from the
        // pressed view to the item; the whole row gets the same listener.
        this.mImageView.setOnLongClickListener(onLongClick);
        this.mImageView.setTag(this);
        setOnLongClickListener(onLongClick);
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

        // Burn messages always use the burn template and ignore the one passed in.
        if (getData().isBurn()) {
            template = new BurnP2PMessageLongClickMenuTemplate();
        }
        return template.createPictureMenus(getData());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The animation draws after the normal content, so it is painted on top.
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
    }

    /**
     * Releases animation, file manager, tap and sender subscriptions, helper and presenter; the
     * row must not be bound to a message again afterwards.
     */
    @Override
    public void destroy() {
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDestroy();
        }
        mFileManager.destroy();
        if(mSubscription!=null){
            mSubscription.unsubscribe();
        }
        mHelper.quitView();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    @Override
    public void showUploadingLayout(long uploadSize, long totalSize) {
        mHelper.setProgressBarVisibility(true);
        mHelper.setFailedSendVisibility(false);
        mHelper.setProgressTvVisibility(true);
        // Shows a percentage built from IMStringUtils.getProgress with "%" appended, and hides the
        // failed icon while the upload runs.
        mHelper.setProgressText(IMStringUtils.getProgress(uploadSize, totalSize) + "%");
    }

    @Override
    public void showUploadFailLayout() {
        mHelper.setProgressBarVisibility(false);
        mHelper.setFailedSendVisibility(true);
        mHelper.setProgressTvVisibility(false);
    }

    @Override
    public void showUploadSuccessLayout(String id) {
        mHelper.setProgressBarVisibility(false);
        mHelper.setFailedSendVisibility(false);
        mHelper.setProgressTvVisibility(false);
    }

    @Override
    public void showDownloadingLayout(long downloadSize, long totalSize,float speed) {

    }

    @Override
    public void showDownloadPauseLayout(IDownloadInfo downloadInfo) {

    }

    @Override
    public void showDownloadPrepareLayout() {

    }

    @Override
    public void showDownloadFailLayout() {

    }

    @Override
    public void showDownloadSuccessLayout(File file) {

    }

    @Override
    public String getLocalMsgId() {
        return mHelper.getMessage().getLocalMsgID();
    }

    @Override
    public String getConversationId() {
        return mHelper.getMessage().getConversationId();
    }

    @Override
    public View getImageView() {
        return mImageView;
    }

    @Override
    public GalleryData getThumbAndFullData() {
        IPictureFile oriPicture = getOriPicture();
        // A GIF is detected by a mime type containing "gif", such as "image/gif"; a null mime type
        // counts as not a GIF.
        boolean isGif = oriPicture.getMimeType() != null &&oriPicture.getMimeType().contains("gif");
        String thumbUrl = getDisplayUri(oriPicture, isGif, IMConst.DEFAULT_THUMB_SIZE);
        String fullUrl = null;
        String gifUrl = null;
        // For a full image, the full URL keeps the GIF flag at the big size and a third URL is
        // built without the flag and with size 0. Otherwise the full URL is built without the GIF
        // flag and no GIF URI is passed.
        if (oriPicture.isFullImage()) {
            fullUrl = getDisplayUri(oriPicture, isGif, IMConst.DEFAULT_BIG_SIZE);
            if (oriPicture.isFullImage()) {
                gifUrl = getDisplayUri(oriPicture, false, 0);
            }
        } else {
            fullUrl = getDisplayUri(oriPicture, false, IMConst.DEFAULT_BIG_SIZE);
        }

        // The gallery entry carries thumbnail, full and optional GIF URIs along with the local
        // message id.
        GalleryData chatOriginalImage =
                ChatOriginalImage.newChatOriginal(Uri.parse(thumbUrl), Uri.parse(fullUrl), gifUrl != null ? Uri.parse(
                        gifUrl)
                        : null, getData().getLocalMsgID());

        return chatOriginalImage;
    }

    public String getDisplayUri(IPictureFile orPicture, boolean isGif, int size) {
        return mPresenter.getDisplayUri(orPicture, isGif, size);
    }

    @Override
    public void setTagUri(String url) {
        // The URL is stored as the tag of the row itself, not of the image view, which holds the
        // row as its tag.
        setTag(url);
    }

    @Override
    public void setGifIconVisibility(boolean show) {
        mGifIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setImageParam(RelativeLayout.LayoutParams initLayoutParam) {
        // Layout changes apply only to rows whose thumbnail may be shown; postInvalidate lets this
        // be called off the main thread.
        if (isShowThumb()) {
            mImageView.setLayoutParams(initLayoutParam);
            postInvalidate();
        }
    }

    @Override
    public void displayImage(String uri, ImageLoadingListener imageLoadingListener) {
        // Each of the three display variants does nothing for a burn message received from someone
        // else, so no picture is loaded for it.
        if (isShowThumb()) {
            ChatImageLoader.getImageLoader().displayImage(uri, uri, mImageView, IMGlobalVariable.chatDisplayOptions
                    , imageLoadingListener);
        }
    }

    @Override
    public void displayImage(String uri) {
        if (isShowThumb()) {
            ChatImageLoader.displayImage(mImageView, uri, IMGlobalVariable.chatDisplayOptions);
        }
    }

    @Override
    public void displayImageWithUtil(String uri, com.nostra13.universalimageloader.core.assist.ImageLoadingListener
            imageLoadingListener) {
        if (isShowThumb()) {
            ChatImageLoader.displayImage(mImageView,uri,IMGlobalVariable.chatDisplayOptions,imageLoadingListener,null);
        }
    }

    /**
     * True for any non-burn message and for burn messages sent by this user; a burn message
     * received from another user gives false.
     */
    public boolean isShowThumb() {
        return !getData().isBurn() || getData().isFromSelf();
    }

    @Override
    public void goneShap() {
        // Cleared for this message only; setData turns both back on for the next one.
        mImageView.setShowShap(false);
        mImageView.setShowMask(false);
    }

    private void setSender(String senderUri) {
        // The previous lookup is cancelled first. User URIs are resolved through FriendNameUtils
        // and other kinds through the contact cache by type.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(senderUri);
        Observable<CharSequence> sender = (type == ContactCacheType.USER)
                ? FriendNameUtils.getName(true, senderUri) :
                ContactCacheManagerProxy.getInstance().getDisplayName(type, senderUri);

        mSenderSubscription = sender.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // Each name emitted sets the description on both the row and the helper; on
                    // error the previous description stays.
                    @Override
                    public void onNext(CharSequence senderName) {
                        String des = getContext().getString(R
                                .string.im_chat_item_view_content_description_picture, senderName);
                        setContentDescription(des);
                        mHelper.setContentDescription(des);
                    }
                });
    }

    @Override
    public View getView() {
        return this;
    }

    public RelativeLayout getContentView() {
        return mContentView;
    }

    public RelativeLayout getContentLn() {
        return mContentLn;
    }

    @Override
    public void setMultiCheck(boolean showMultiCheckBox, ChatMultiCheckCallback chatMultiCheckCallback) {
        mHelper.setMultiCheck(showMultiCheckBox,chatMultiCheckCallback);
    }

    @Override
    public void setChecked(boolean checked) {
        mHelper.setChecked(checked);
    }

    @Override
    public void setConversationId(String conId) {
        // The conversation id and isSelf are used to set up the helper's read-state presenter.
        mHelper.setMessageReadPresenter(conId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    @Override
    public boolean msgAnimationEnabled() {
        // Smiley messages never play the message animation.
        return !MessageUtils.isSmileyMessage(getData());
    }

    @Override
    public void setMsgAnimationLifecycle(IMsgAnimationLifecycle lifecycle) {
        this.mMsgAnimationLifecycle = lifecycle;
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
    public TextView getReadTipView() {
        return mHelper.getUnreadTipView();
    }

    @Override
    public ISDPMessage getMessage() {
        return getData();
    }

    @Override
    public RelativeLayout getPictureContentView() {
        return mContentView;
    }

    @Override
    public MaskShapImageView getPictureImageView() {
        return mImageView;
    }

    @Override
    public void setCustomClickListener(OnClickListener onClickListener) {
        mImageView.setOnClickListener(onClickListener);
        mGifIcon.setOnClickListener(onClickListener);
    }

    @Override
    public View getItemView() {
        return this;
    }
}
