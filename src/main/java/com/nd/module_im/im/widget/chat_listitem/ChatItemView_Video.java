/*
 * Renders one video message as a chat list row. It chooses a send or receive layout, sizes the
 * video area from the video's dimensions, and switches the overlay icons, loading ring and
 * progress tip as upload and download callbacks arrive. setData is the entry point for each bound
 * message: it hands the message to the helper, the presenter and the downloader, then asks the
 * presenter whether a muted, looping inline preview may play through an ExoPlayer view. The view
 * is also the player's event listener, so playback states toggle the thumbnail and loading ring.
 * Rx subscriptions are kept in fields, cancelled before replacement, and released by destroy along
 * with the player and downloader.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torsavio.smartbaseutils.utils.DeviceDensity;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.ExStoreHelper;
import com.nd.android.file.IMFileUtils;
import com.nd.android.file.MediaItem;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.common.utils.Util;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationLifecycle;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationView;
import com.nd.module_im.im.util.ChatViewUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.exvideo.AutoNdLoading;
import com.nd.module_im.im.widget.chat_listitem.exvideo.ExVideoDownloader;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.ConversationServiceNameManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.VideoItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.showImg.IShowImgCallback;
import com.nd.module_im.im.widget.chat_listitem.showImg.ShowImgManager;
import com.nd.module_im.plugin.context.IVideoItemContext;
import com.nd.module_im.replaceLayoutSupport.ReplaceLayoutSupporter;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IDownloadDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.chatListItem.IUploadDisplay;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.MenuItemSave;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.ExoPlayerViewHolder;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.bean.ExoGalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.CSClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.List;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import org.apache.commons.io.FileExistsException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 消息列表中对应视频项显示
 *
 */
@SuppressWarnings("deprecation")
public class ChatItemView_Video extends LinearLayout implements IExtChatListItem, IUploadDisplay,
        IDownloadDisplay, IShowImgCallback, VideoItemPresenter.View, IChatListItemSwitch, IChatListItemRead,
        IDelayTextDisplay, IMsgAnimationView, IVideoItemContext, Player.EventListener {
    private static final String TAG = "ChatItemView_Video";

    /**
     * Key of a message extra that holds the last remaining-time text from showRemainTime.
     * showDownloadPauseLayout reads it back to show the last estimate once progress updates stop.
     */
    public static final String MESSAGE_EXT_KEY_VIDEO_DOWNLOAD_TIME = "message_ext_key_video_download_time";

    /**
     * Built lazily by the first auto-play on this view and reused by later binds, which only swap
     * its play data. While it is null, destroy skips the player release and setData skips
     * lifecycle registration.
     */
    private ExoPlayerViewHolder exoPlayerViewHolder = null;

    private ImageView mCurrentFailedView;
    private ImageView mCurrentPlayView;
    private ImageView mCurrentPauseView;
    protected MaskShapImageView mCurrentThumbView;
    private TextView mCurrentSizeView;
    private TextView mCurrentDurationView;
    private RelativeLayout mContentView;
    private AutoNdLoading mNdLoadingView;
    private ImageView mCurrentCancelView;
    private RelativeLayout mContentLn;
    private TextView mTvBurnText;
    private DownloadProgressView mDownloadProgressView;
    private TextView mTvSpeed;
    private ImageView mIvAvatar;

    /**
     * Chooses the send or receive layout, and is passed to the downloader and to the read-state
     * presenter set up in setConversationId.
     */
    protected boolean mIsSelf;

    /**
     * Built in the constructor with this view passed in twice. setData, the cancel and pause
     * listeners, the failed icon and the Save menu all drive it.
     */
    private ExVideoDownloader videoItemDownloader; // 下载处理器
    private VideoItemPresenter mPresenter;

    /**
     * Subscription to content-layout clicks. It is created once in findView, so a later setData
     * does not recreate it after destroy has cancelled it.
     */
    private Subscription mSubscription;
    /**
     * Still subscribed while a Save is running. saveOnClickListener checks this to reject a second
     * Save until the first finishes or fails.
     */
    private Subscription mSaveFileSub;
    /**
     * Pending display-name lookup for the accessibility text. It is cancelled before each new
     * lookup so that a slow result for an earlier message cannot overwrite the current one.
     */
    private Subscription mSenderSubscription;
    /**
     * Pending auto-play decision. It is replaced on every autoPlay call, including the one from
     * showDownloadSuccessLayout.
     */
    private Subscription mPlaySub;

    private IMsgAnimationLifecycle mMsgAnimationLifecycle;
    private BaseChatItemViewHelper mHelper;

    /**
     * Cap in pixels for the longer side of the video area: the larger screen dimension divided by
     * 3.3 and truncated. For example, a 1080x1920 screen gives (int)(1920 / 3.3f) = 581.
     */
    private final int MAX_CONTENT_VIEW_SIZE;

    /**
     * Container of the inline player. It is visible only after auto-play has started playback;
     * otherwise the play icon and thumbnail cover the area.
     */
    private View layoutAutoPlayer;

    /**
     * The helper is created with the chosen layout before findView runs, because findView looks up
     * this view's children and registers the failed-icon click through mHelper. The downloader and
     * presenter are also created first, since listeners wired in findView call into them.
     */
    public ChatItemView_Video(Context context, boolean isSelf) {
        super(context);

        int widthPixels = DeviceDensity.getScreenWidth(context);
        int heightPixels = DeviceDensity.getScreenHeight(context);
        // Taking the larger of the two dimensions keeps the cap the same in portrait and
        // landscape.
        MAX_CONTENT_VIEW_SIZE = (int) ((heightPixels > widthPixels ? heightPixels : widthPixels) / 3.3f);

        this.mIsSelf = isSelf;

        // ReplaceLayoutSupporter may swap either default layout. The replacement still has to
        // contain every id that findView looks up, or the casts and listener calls there fail.
        int layoutId;
        if (isSelf) {
            layoutId = ReplaceLayoutSupporter.Instance.getChatItemVideoSendRes(R.layout.im_chat_list_item_video_send);
        } else {
            layoutId = ReplaceLayoutSupporter.Instance.getChatItemVideoReceiveRes(R.layout.im_chat_list_item_video_receive);
        }
        mHelper = new BaseChatItemViewHelper(context, layoutId, this);

        videoItemDownloader = new ExVideoDownloader(context, this, this, isSelf);
        mPresenter = new VideoItemPresenter(this);

        findView();

        // LinearLayout skips onDraw by default. Clearing the flag lets onDraw forward the canvas
        // to the message animation lifecycle.
        this.setWillNotDraw(false);
    }

    public void setBurnTipTextVisib(boolean visib) {
        if (visib) {
            mTvBurnText.setVisibility(VISIBLE);
        } else {
            mTvBurnText.setVisibility(GONE);
        }
    }

    public void setBurnTipText(int resId) {
        mTvBurnText.setText(resId);
    }

    public RelativeLayout getContentLn() {
        return mContentLn;
    }

    public RelativeLayout getContentView() {
        return mContentView;
    }

    public ImageView getThumbView() {
        return this.mCurrentThumbView;
    }

    public TextView getCurrentSizeView() {
        return this.mCurrentSizeView;
    }

    public TextView getCurrentDurationView() {
        return this.mCurrentDurationView;
    }

    /**
     * Caches the child views once from the constructor. It also forwards failed-icon clicks to the
     * downloader, starts the loading ring's polling, shows the multi-check control and subscribes
     * to content clicks.
     */
    private void findView() {
        this.mCurrentFailedView = (ImageView) this.findViewById(R.id.iv_video_failed);
        this.mCurrentPlayView = (ImageView) this.findViewById(R.id.iv_video_play);
        this.mCurrentPauseView = (ImageView) this.findViewById(R.id.iv_video_pause);
        this.mCurrentThumbView = (MaskShapImageView) this.findViewById(R.id.msiv_video_bg);
        this.mCurrentSizeView = (TextView) this.findViewById(R.id.tv_video_size);
        this.mCurrentDurationView = (TextView) this.findViewById(R.id.tv_video_duration);
        this.mNdLoadingView = (AutoNdLoading) this.findViewById(R.id.ndl_loading_progress);
        this.mCurrentCancelView = (ImageView) this.findViewById(R.id.iv_video_cancel);
        this.mContentLn = (RelativeLayout) this.findViewById(R.id.contact_ln);
        this.mTvBurnText = (TextView) this.findViewById(R.id.video_burn_tip_text);
        this.mContentLn.setBackgroundColor(this.getResources().getColor(R.color.im_chat_transparent));
        this.mContentView = (RelativeLayout) this.findViewById(R.id.burn_content_view);
        this.mDownloadProgressView = (DownloadProgressView) this.findViewById(R.id.file_download_progress_tip);
        this.mTvSpeed = (TextView) this.findViewById(R.id.tv_video_speed);
        this.mIvAvatar = (ImageView) this.findViewById(R.id.chat_item_head_iv);

        this.layoutAutoPlayer = this.findViewById(R.id.layout_auto_player);

        mHelper.setFailedIconClick(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                videoItemDownloader.doOnFailedIconClicked();
            }
        });

        // Polling starts here. onPlayerStateChanged stops it when the player goes idle, ready or
        // ended, and restarts it while buffering.
        mNdLoadingView.startPolling();

        // The multi-check control starts visible. Callers hide or show it later through
        // setMultiForwardInvisible, which passes any View visibility constant to the helper.
        setMultiForwardInvisible(View.VISIBLE);

        setPhotoViewExtraDownloader();
    }

    public void setMultiForwardInvisible(int invisible) {
        mHelper.setMultiCheckVisibility(invisible);
    }

    public ImageView getCurrentFailedView() {
        return this.mCurrentFailedView;
    }

    public ImageView getCurrentPlayView() {
        return this.mCurrentPlayView;
    }

    public ImageView getCurrentCancelView() {
        return this.mCurrentCancelView;
    }

    /**
     * Order matters here. The helper must hold the message first, because getVideoFile reads it
     * back through getData. The presenter and downloader then receive the same message and file
     * before showLayout draws the initial state.
     */
    @Override
    public void setData(ISDPMessage data) {
        mHelper.setData(data);
        IVideoFile videoFile = getVideoFile();

        mPresenter.setData(data, videoFile);
        videoItemDownloader.setData(data, videoFile);

        // The display name is looked up asynchronously, and its result only sets the accessibility
        // description. The duration passed here is in milliseconds.
        setSender(data.getSender(), videoFile.getDuration());

        // A null argument makes setSizeView fall back to the file size formatted by Util.getSize.
        setSizeView(null);

        videoItemDownloader.showLayout();

        // If setCustomClickListener runs after setData, it replaces both this listener and the
        // pause listener below with the custom one, so the order of the two calls decides which
        // one takes effect.
        this.mCurrentCancelView.setOnClickListener(this.onCancelClickListener); // 设置card上的取消按钮
        this.mNdLoadingView.setOnClickListener(this.onPauseClickListener); // 设置正常状态下载loading点击暂停

        // autoPlay first cancels any earlier decision for this view, so a row reused for another
        // message does not apply a stale result.
        autoPlay(data, videoFile);

        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        // Registration happens only when a holder already exists from an earlier auto-play on this
        // view. A holder built by the autoPlay call just above does not exist yet, because its
        // result arrives later through the main-thread scheduler.
        if (exoPlayerViewHolder != null) {
            exoPlayerViewHolder.registerActivityLifecycleCallbacks(activity);
        }

        initContentViewSize(videoFile);
    }

    /**
     * Fits the video's aspect ratio into a MAX_CONTENT_VIEW_SIZE box. The longer side gets the cap
     * and the other side is scaled with integer division. For example, with a cap of 581, a
     * 720x1280 video is portrait: height is 581 and width is 581 * 720 / 1280 = 326.
     */
    private void initContentViewSize(IVideoFile vf) {
        int width = vf.getWidth();
        int height = vf.getHeight();

        int conWidth;
        int conHeight;

        // If the product is zero, either dimension is unknown, and the area falls back to a square
        // with the cap on both sides.
        if (width * height != 0) {
            // Square videos take the portrait branch. Either branch would give cap by cap for
            // them.
            boolean isPortrait = height >= width;
            if (isPortrait) {
                conHeight = MAX_CONTENT_VIEW_SIZE;
                conWidth = conHeight * width / height;
            } else {
                conWidth = MAX_CONTENT_VIEW_SIZE;
                conHeight = conWidth * height / width;
            }
        } else {
            conWidth = MAX_CONTENT_VIEW_SIZE;
            conHeight = conWidth;
        }

        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        lp.width = conWidth;
        lp.height = conHeight;

        mContentView.setLayoutParams(lp);
    }

    /**
     * The presenter's observable decides whether an inline preview may run. On false, the player
     * layout is hidden and the thumbnail, play icon and size text are shown. On true, the player
     * streams the conversation download URL and its layout replaces the play icon and size. Errors
     * from the decision or from player setup are only logged, which leaves the current visibility
     * as it was.
     */
    protected void autoPlay(ISDPMessage data, IVideoFile vf) {
        RxJavaUtils.doUnsubscribe(mPlaySub);
        mPlaySub = mPresenter.isCanAutoPlay(getContext())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isRun) {
                        // vf is the parameter captured by the callback. A null file is logged and
                        // changes no views.
                        if (vf != null) {
                            if (!isRun) {
                                layoutAutoPlayer.setVisibility(GONE);

                                mCurrentPlayView.setVisibility(VISIBLE);
                                mCurrentThumbView.setVisibility(VISIBLE);
                                mCurrentSizeView.setVisibility(VISIBLE);

                            } else {
                                try {

                                    TransmitFileType transmitFileType = vf.getFileType();
                                    String videoFileUrl = vf.getUrl();

                                    // The stream source is built from the conversation id, the
                                    // file type and the file's url field, so this path does not
                                    // look for a local copy.
                                    String videoPath = IMStringUtils.getConversationFileDownloadUrl(data
                                            .getConversationId(), transmitFileType, videoFileUrl);
                                    String url = "";

                                    ExoGalleryData exoGalleryData = new ExoGalleryData(Uri.parse(url), Uri.parse
                                            (videoPath), data.getLocalMsgID());

                                    // The holder is created once per view and reused afterwards.
                                    // Later binds only call setPlayData and startPlay again.
                                    if (exoPlayerViewHolder == null) {
                                        // The preview length multiplies the millisecond duration
                                        // by 1000 and caps it at 10 seconds. For example, a 4,000
                                        // ms video gives 4,000,000, while a 25,000 ms video gives
                                        // the capped 10,000,000.
                                        exoPlayerViewHolder = ExoPlayerViewHolder.newExoPlayerViewHolder()
                                                .playView(((PlayerView) findViewById(R.id.auto_player_view)))
                                                .repeatPlay(true)
                                                .hasController(false)
                                                .playerEventListener(ChatItemView_Video.this)
                                                .previewDuring(vf.getDuration() > 10 * 1000 ? 10 * 1000 * 1000 : vf.getDuration() * 1000)
                                                .mute(true)
                                                .debug(false)
                                                .build();
                                    }
                                    exoPlayerViewHolder.setPlayData(exoGalleryData);
                                    exoPlayerViewHolder.startPlay();

                                    // The player layout is shown only after startPlay returns. If
                                    // any step above throws, the catch leaves the earlier icons in
                                    // place.
                                    layoutAutoPlayer.setVisibility(VISIBLE);
                                    mCurrentPlayView.setVisibility(GONE);
                                    mCurrentSizeView.setVisibility(GONE);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    Logger.e(TAG, e.getMessage());
                                }
                            }
                        } else {
                            Logger.e(TAG, "videoFile is null");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.e(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * User URIs get their name from FriendNameUtils. Other contact types are resolved through the
     * contact cache by type. onError and onCompleted do nothing, so a failed lookup keeps whatever
     * description the row had before.
     */
    private void setSender(String sender, final int duration) {
        RxJavaUtils.doUnsubscribe(mSenderSubscription);

        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(sender);
        Observable<CharSequence> senderDispNameObservable;
        if (type == ContactCacheType.USER) {
            senderDispNameObservable = FriendNameUtils.getName(true, sender);
        } else {
            senderDispNameObservable = ContactCacheManagerProxy.getInstance().getDisplayName(type, sender);
        }
        mSenderSubscription = senderDispNameObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CharSequence senderName) {
                        // Builds the spoken duration, such as hours, minutes and seconds, for the
                        // content description that is set on both this view and the helper.
                        String durationStr = getDurationStr(duration);
                        String desc = getContext().getString(R.string.im_chat_item_view_content_description_video
                                , senderName, durationStr);
                        setContentDescription(desc);
                        mHelper.setContentDescription(desc);
                    }
                });
    }

    @Override
    public void setMultiCheck(boolean isMultiCheck, ChatMultiCheckCallback listener) {
        mHelper.setMultiCheck(isMultiCheck, listener);
    }

    @Override
    public void setChecked(boolean isChecked) {
        mHelper.setChecked(isChecked);
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    /**
     * Every message bound to this view has to be an IVideoMessage; any other message type fails
     * this cast.
     */
    private IVideoFile getVideoFile() {
        return ((IVideoMessage) this.getData()).getVideoFile();
    }

    /**
     * The content layout is tagged with this row, so a listener shared across rows can get back
     * from the pressed child to its item.
     */
    @Override
    public void setLongClickListener(OnLongClickListener listener) {
        this.mContentLn.setOnLongClickListener(listener);
        this.mContentLn.setTag(this);
        this.setOnLongClickListener(listener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick headLongClick) {
        mHelper.setChatItemHeadLongClick(headLongClick);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
        mHelper.setHeadClickListener(headClickListener);
    }

    /**
     * Burn-after-reading messages ignore the passed template and use the burn P2P template. In
     * both cases, any Save item is rewired to saveOnClickListener, so saving goes through this
     * view's downloader.
     */
    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        IMessageLongClickMenuTemplate menuTemplate;

        if (getData().isBurn()) {
            menuTemplate = new BurnP2PMessageLongClickMenuTemplate();
        } else {
            menuTemplate = template;
        }

        List<IChatListLongClickMenu> menus = menuTemplate.createVideoMenus(getContext(),
                getData());

        for (IChatListLongClickMenu menu : menus) {
            if (menu instanceof MenuItemSave) {
                ((MenuItemSave) menu).setClickListener(saveOnClickListener);
            }
        }
        return menus;
    }

    /**
     * Sends every clickable child, including the loading ring and cancel icon, to one listener.
     * This replaces the cancel and pause listeners that setData installs.
     */
    @Override
    public void setCustomClickListener(OnClickListener listener) {
        this.mCurrentFailedView.setOnClickListener(listener);
        this.mCurrentPlayView.setOnClickListener(listener);
        this.mCurrentPauseView.setOnClickListener(listener);
        this.mCurrentThumbView.setOnClickListener(listener);
        this.mCurrentCancelView.setOnClickListener(listener);
        this.mCurrentDurationView.setOnClickListener(listener);
        this.mCurrentSizeView.setOnClickListener(listener);
        this.mNdLoadingView.setOnClickListener(listener);
        this.mContentLn.setOnClickListener(listener);
        this.mTvBurnText.setOnClickListener(listener);
        this.mContentView.setOnClickListener(listener);
        this.mTvSpeed.setOnClickListener(listener);
    }

    /**
     * The animation draws after super.onDraw, so it paints over the row. This works only because
     * the constructor cleared the will-not-draw flag.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != mMsgAnimationLifecycle) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
    }

    /**
     * Tears down the animation, the loading ring, the downloader, the click subscription, the
     * presenter and the helper, then the remaining subscriptions. The player is released and its
     * lifecycle callbacks unregistered only if an auto-play ever created it.
     */
    @Override
    public void destroy() {
        if (null != mMsgAnimationLifecycle) {
            mMsgAnimationLifecycle.onDestroy();
        }
        hideNdLoading();
        videoItemDownloader.destroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        mHelper.quitView();
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        RxJavaUtils.doUnsubscribe(mPlaySub);
        RxJavaUtils.doUnsubscribe(mSaveFileSub);

        if (exoPlayerViewHolder != null) {
            exoPlayerViewHolder.releasePlayer();
            exoPlayerViewHolder.unregisterActivityLifecycleCallbacks(getContext());
        }
    }

    /**
     * Taps on the content layout reach ShowImgManager through mPlayClickAction. Errors in the
     * click stream are only printed.
     */
    protected void setPhotoViewExtraDownloader() {
        mSubscription = ChatViewUtils.getClickObservable(mContentLn)
                .subscribe(mPlayClickAction, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Hiding the progress tip restores the helper's unread tip. showDownloadTip does the reverse,
     * so the two are never visible at the same time.
     */
    private void hideDownloadTip() {
        mDownloadProgressView.hide();
        mHelper.replyUnreadTipVisibility();
    }

    private void showDownloadTip() {
        mDownloadProgressView.show();
        mHelper.setUnreadTipVisibility(false);
    }

    /**
     * Resets the view to the not-yet-downloaded state. Cancel, failed and pause icons, the ring
     * and the speed text are hidden, and the play icon is left as it was.
     */
    @Override
    public void showDownloadPrepareLayout() {
        this.mCurrentCancelView.setVisibility(View.GONE);
        this.mCurrentFailedView.setVisibility(View.GONE);
        this.mCurrentPauseView.setVisibility(View.GONE);
        this.hideNdLoading();
        mTvBurnText.setText(R.string.im_chat_burn_message_click_to_view);
        mTvSpeed.setVisibility(GONE);

        hideDownloadTip();
    }

    /**
     * Called repeatedly while a download runs. Each call shows the cancel icon, moves the ring to
     * downloadedSize of totalSize and refreshes the remaining-time text.
     */
    @Override
    public void showDownloadingLayout(long downloadedSize, long totalSize, float speed) {
        this.mCurrentCancelView.setVisibility(View.VISIBLE);
        this.mCurrentFailedView.setVisibility(View.GONE);
        this.mCurrentPauseView.setVisibility(View.GONE);
        this.showNdLoading();

        mNdLoadingView.updateProgress(downloadedSize, totalSize);

        this.mCurrentPlayView.setVisibility(View.GONE);
        mTvBurnText.setText(R.string.im_chat_burn_message_click_to_view);

        showDownloadTip();
        mDownloadProgressView.setText(this.getContext().getResources()
                .getString(R.string.im_chat_file_downloading));

        showRemainTime(downloadedSize, totalSize, speed);
    }

    /**
     * Stores the remaining-time text in the message extras so that showDownloadPauseLayout can
     * show the last estimate after progress callbacks stop.
     */
    private void showRemainTime(long downloadedSize, long totalSize, float speed) {
        mTvSpeed.setVisibility(VISIBLE);
        String remainTimeStr = TimeUtils.getRemainTimeString(getContext(), downloadedSize, totalSize, speed);
        getData().addExtValue(MESSAGE_EXT_KEY_VIDEO_DOWNLOAD_TIME, remainTimeStr, true);
        mTvSpeed.setText(remainTimeStr);
    }

    /**
     * On failure, the tip stays visible with the failure text but without its progress bar. The
     * failed icon that findView wired to the downloader becomes visible.
     */
    @Override
    public void showDownloadFailLayout() {
        this.mCurrentCancelView.setVisibility(View.GONE);
        this.mCurrentFailedView.setVisibility(View.VISIBLE);
        this.mCurrentPauseView.setVisibility(View.GONE);
        this.hideNdLoading();
        this.mCurrentPlayView.setVisibility(View.GONE);
        mTvSpeed.setVisibility(GONE);
        mTvBurnText.setText(R.string.im_chat_burn_video_load_failed);

        showDownloadTip();

        mDownloadProgressView.setProgressVisibility(false);
        mDownloadProgressView.setText(this.getContext().getResources()
                .getString(R.string.im_chat_file_down_fail));
    }

    /**
     * Clears every download indicator, hides the play icon and runs autoPlay again for the same
     * message and file.
     */
    @Override
    public void showDownloadSuccessLayout(File data) {
        this.mCurrentCancelView.setVisibility(View.GONE);
        this.mCurrentFailedView.setVisibility(View.GONE);
        this.mCurrentPauseView.setVisibility(View.GONE);
        mTvSpeed.setVisibility(GONE);

        this.hideNdLoading();
        mTvBurnText.setText(R.string.im_chat_burn_message_click_to_view);

        hideDownloadTip();

        this.mCurrentPlayView.setVisibility(GONE);

        autoPlay(getMessage(), getVideoFile());
    }

    /**
     * Shows the pause icon and a progress-free tip. If showRemainTime never stored a string, the
     * speed text keeps its current visibility and text.
     */
    @Override
    public void showDownloadPauseLayout(IDownloadInfo info) {
        this.mCurrentCancelView.setVisibility(View.GONE);
        this.mCurrentFailedView.setVisibility(View.GONE);
        this.mCurrentPlayView.setVisibility(View.GONE);
        this.hideNdLoading();
        this.mCurrentPauseView.setVisibility(View.VISIBLE);

        showDownloadTip();

        mDownloadProgressView.setProgressVisibility(false);mDownloadProgressView.setText(this.getContext()
                .getResources().getString(R.string.im_chat_file_download_status_pause));

        String prevSpeedStr = getData().getExtraValue(MESSAGE_EXT_KEY_VIDEO_DOWNLOAD_TIME);
        if (prevSpeedStr != null) {
            mTvSpeed.setVisibility(VISIBLE);
            mTvSpeed.setText(prevSpeedStr);
        }
    }

    /**
     * While current is below the video's file size, the ring is drawn at 0 of 100. Only once
     * current reaches the file size is uploadedSize of current drawn. For example, with a
     * 5,000,000-byte file and current 4,000,000, the ring shows 0/100.
     */
    @Override
    public void showUploadingLayout(long uploadedSize, long current) {
        this.mCurrentPlayView.setVisibility(View.GONE);
        this.mCurrentCancelView.setVisibility(View.GONE);
        this.mCurrentFailedView.setVisibility(View.GONE);
        this.showNdLoading();
        if (current < getVideoFile().getFilesize()) {
            mNdLoadingView.updateProgress(0, 100);
        } else {
            mNdLoadingView.updateProgress(uploadedSize, current);
        }
        // An empty string makes setSizeView show the full file size.
        this.setSizeView("");
    }

    @Override
    public void showUploadFailLayout() {
        this.mCurrentCancelView.setVisibility(View.GONE);
        this.mCurrentFailedView.setVisibility(View.GONE);
        this.hideNdLoading();
        this.setSizeView("");
    }

    /**
     * Completions for the thumbnail upload return early. Only the other upload clears the cancel,
     * failed and loading indicators.
     */
    @Override
    public void showUploadSuccessLayout(String tag) {
        if (mPresenter.isThumbPath(tag)) {
            return;
        }

        this.mCurrentCancelView.setVisibility(View.GONE);
        this.mCurrentFailedView.setVisibility(View.GONE);
        this.hideNdLoading();
    }

    @Override
    public String getLocalMsgId() {
        return getData().getLocalMsgID();
    }

    @Override
    public String getConversationId() {
        return getData().getConversationId();
    }

    @Override
    public android.view.View getImageView() {
        return mCurrentThumbView;
    }

    /**
     * Builds the gallery entry from the thumbnail URL at IMConst.DEFAULT_THUMB_SIZE and the
     * content-service download URL. It returns null when the video file or thumbnail is missing,
     * or when the transmit file has no local path, which includes getTransmitFile throwing.
     * Callers must handle null.
     */
    @Override
    public GalleryData getThumbAndFullData() {
        IVideoMessage msg = (IVideoMessage) getData();
        IVideoFile videoFile = msg.getVideoFile();
        if(videoFile == null){
            return null;
        }

        String videoDentryId = videoFile.getUrl();
        IPictureFile thumb = msg.getThumb();
        if(thumb == null){
            return null;
        }
        String thumbDentryId = thumb.getUrl();
        String thumbPath = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), thumbDentryId,
                IMConst.DEFAULT_THUMB_SIZE);
        String videoPath = getVideoUrl(msg.getConversationId(), videoDentryId);

        String filePath = null;
        try {
            filePath = videoFile.getTransmitFile().getPath();
        } catch (IMException e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(filePath)){
            return null;
        }

        return ExoGalleryData.newInstance(Uri.parse(thumbPath), Uri.parse(videoPath), msg.getLocalMsgID());
    }

    /**
     * Resolves the service name for the conversation's video files, then asks CSClient for the
     * download URL of that dentry. Any exception produces an empty string instead of propagating.
     */
    private String getVideoUrl(String conversationId, String dentryId) {
        String serviceName = ConversationServiceNameManager.INSTANCE.getServiceName(conversationId, TransmitFileType.VIDEO);

        String videoPath;
        try {
            videoPath = CSClient.getDownloadUrlByDentryId(serviceName, dentryId, 0, null , null);
        } catch (Exception e) {
            e.printStackTrace();
            videoPath = "";
        }

        return videoPath;
    }

    /**
     * A null or empty argument both fall back to the total file size, so setData and the upload
     * layouts always show a size.
     */
    @Override
    public void setSizeView(String currentSize) {
        if (TextUtils.isEmpty(currentSize)) {
            currentSize = Util.getSize(this.getVideoFile()
                    .getFilesize());
        }
        this.mCurrentSizeView.setText(currentSize);
    }

    @Override
    public void setDurationView(String duration) {
        this.mCurrentDurationView.setText(duration);
    }

    /**
     * The row is tagged with the image path after display starts. displayImage is the only place
     * in this view that sets that tag.
     */
    @Override
    public void displayImage(String path, DisplayImageOptions options) {
        ChatImageLoader.getImageLoader().displayImage(path, this.mCurrentThumbView, options);
        this.setTag(path);
    }

    @Override
    public void showNdLoading() {
        this.mNdLoadingView.setVisibility(View.VISIBLE);
        this.mNdLoadingView.startLoading();
    }

    /**
     * Used both for state changes and in destroy. finishLoading is called with false and null.
     */
    @Override
    public void hideNdLoading() {
        this.mNdLoadingView.setVisibility(View.GONE);
        this.mNdLoadingView.finishLoading(false, null);
    }

    @Override
    public void setNdLoadingImage(int backGroundId, int beforeId, int afterId) {
        this.mNdLoadingView.setLoadingImage(backGroundId, beforeId, afterId);
    }

    /**
     * The id is used only to set up the helper's read-state presenter, together with mIsSelf.
     */
    @Override
    public void setConversationId(String conversationId) {
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    /**
     * Taps do nothing when the bound message has no video file. Otherwise the current download is
     * cancelled.
     */
    private OnClickListener onCancelClickListener = new OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            IVideoFile fileData = getVideoFile();
            if (fileData == null) {
                return;
            }
            videoItemDownloader.cancelDownload();
        }
    };
    private OnClickListener onPauseClickListener = new OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            videoItemDownloader.pauseDownload();
        }
    };

    /**
     * Content taps open the message through ShowImgManager, with this view supplying the thumbnail
     * and gallery data as its IShowImgCallback.
     */
    private Action1<View> mPlayClickAction = new Action1<View>() {
        @Override
        public void call(View view) {
            ShowImgManager.onClick(ChatItemView_Video.this);
        }
    };

    /**
     * A second Save while the first is still subscribed only shows the downloading toast.
     */
    private MenuItemSave.OnClickListener saveOnClickListener = new MenuItemSave.OnClickListener() {
        @Override
        public void onClick(Context context, final ISDPMessage message) {

            if (mSaveFileSub != null && !mSaveFileSub.isUnsubscribed()) {
                ToastUtils.toast(getContext(), R.string.im_chat_file_downloading);
                return;
            }

            // The downloader reports whether the file is on disk, and where. If it is, the file is
            // copied to public storage under a sender-based name with the original extension, and
            // a message shows where it went. If it is not, the chain fails with
            // WantNewFileException, and the error handler starts a download under the generated
            // name.
            mSaveFileSub = videoItemDownloader.getDiskFile().flatMap(new Func1<Pair<Boolean, String>, Observable<String>>() {
                @Override
                public Observable<String> call(final Pair<Boolean, String> pair) {
                    return Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            if (pair.first) {
                                try {
                                    Uri uri = IMFileUtils.uriParse(pair.second);
                                    String extensionName = IMFileUtils.getExtensionName(IMFileUtils.getFileName(getContext(), uri));
                                    String newName = ShowImgManager.genFileNamePix(message.getSender()) + '.' + extensionName;
                                    Uri newUri = ExStoreHelper.copy2Public(getContext(), uri, newName);
                                    MediaItem mediaItem = AndroidMediaStoreHelper.queryDetail(getContext(), newUri, new String[]{MediaStore.MediaColumns.DATA}, null, null);
                                    // The shown path is the media store's data column when the
                                    // query finds the copy; otherwise it is the Uri path.
                                    subscriber.onNext(String.format(getContext().getResources().getString(com.nd.android.sdp.dm.R.string.downloadmanager_download_complete_content), mediaItem != null ? mediaItem.getData() : newUri.getPath()));
                                    subscriber.onCompleted();
                                } catch (Throwable e) {
                                    subscriber.onError(e);
                                }

                            } else {
                                // A missing file is signalled as an error so that onNext never
                                // runs. The error handler turns this error into a download
                                // request.
                                subscriber.onError(new WantNewFileException(ShowImgManager.genFileNamePix(message.getSender())));
                            }
                        }

                    });
                }
            }).compose(RxJavaUtils.<String>applyDefaultSchedulers())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            RemindUtils.instance.showMessage(getContext(), s);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            Logger.e(TAG, throwable.toString());
                            // Only this exception triggers a download. Every other failure is just
                            // logged.
                            if (throwable instanceof WantNewFileException) {
                                videoItemDownloader.download(false, true, ((WantNewFileException) throwable).newFileName);
                            }
                        }
                    });
        }
    };

    /**
     * Carries the sender-based file name from the flatMap to the error handler, which passes it to
     * the downloader.
     */
    public class WantNewFileException extends FileExistsException {
        String newFileName;

        public WantNewFileException(String newFileName) {
            this.newFileName = newFileName;
        }
    }


    @Override
    public View getMsgView() {
        return mContentLn;
    }

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

    /**
     * Rounds milliseconds up to whole seconds, splits them into hours, minutes and seconds, and
     * joins only the non-zero parts with localized units. For example, 3,725,400 ms becomes 3726
     * s, which is 1 hour, 2 minutes and 6 seconds. Zero gives an empty string.
     */
    private String getDurationStr(int duration) {

        int seconds = (int) Math.ceil(duration / 1000f);

        int second = seconds % 60;
        seconds = (seconds - second) / 60;
        int minute = seconds % 60;
        seconds = (seconds - minute) / 60;
        int hour = seconds;

        String minuteStr = minute > 0 ? minute + getContext().getString(R.string.im_chat_item_view_minute) : "";
        String hourStr = hour > 0 ? hour + getContext().getString(R.string.im_chat_item_view_hour) : "";
        String secondStr = second > 0 ? second + getContext().getString(R.string.im_chat_item_view_second) : "";
        return hourStr + minuteStr + secondStr;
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
    public RelativeLayout getVideoContentView() {
        return mContentView;
    }

    @Override
    public MaskShapImageView getVideoImageView() {
        return mCurrentThumbView;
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
    public void setMsgAnimationLifecycle(IMsgAnimationLifecycle lifecycle) {
        mMsgAnimationLifecycle = lifecycle;
    }

    /**
     * 是否支持特效播放
     */
    @Override
    public boolean msgAnimationEnabled() {
        return true;
    }

    /**
     * The remaining Player.EventListener callbacks do nothing. For example, a playback error
     * reported to onPlayerError leaves the row's views unchanged.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * The thumbnail is hidden only when the player is ready. autoPlay's disabled branch is the
     * only place that shows it again. Idle hides the play icon and the ring, buffering shows the
     * ring, and ended hides the ring.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        if (Player.STATE_IDLE == playbackState) {

            mCurrentPlayView.setVisibility(View.GONE);
            mNdLoadingView.setVisibility(View.GONE);
            mNdLoadingView.stopPolling();

        } else if (Player.STATE_BUFFERING == playbackState) {
            mNdLoadingView.setVisibility(View.VISIBLE);
            mNdLoadingView.startPolling();

        } else if (Player.STATE_READY == playbackState) {

            mCurrentThumbView.setVisibility(View.GONE);
            mNdLoadingView.setVisibility(View.GONE);
            mNdLoadingView.stopPolling();
        } else if (Player.STATE_ENDED == playbackState) {
            mNdLoadingView.setVisibility(View.GONE);
            mNdLoadingView.stopPolling();
        }

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

}
