/*
 * One list row for an audio message, either sent or received, built from the matching layout.
 * setData feeds the message to the helper, the file manager and the presenter in turn, then sets
 * the unread dot and loads the sender's name for the accessibility text. Tapping the bubble asks
 * the file manager for a local copy: if one exists, an AudioPlayInfo goes to OnAudioClick; if not,
 * a download starts. Upload and download callbacks switch the helper's progress and failure
 * indicators. The tap and the name lookup each keep one live subscription, and destroy releases
 * both along with the other collaborators.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.AudioPlayInfo;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationLifecycle;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationView;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.AudioPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;
import com.nd.module_im.plugin.context.IAudioItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IDownloadDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.chatListItem.IUploadDisplay;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChatItemView_Audio extends LinearLayout implements IExtChatListItem, AudioPresenter.View, IUploadDisplay, IDownloadDisplay, IChatListItemSwitch, IChatListItemRead, IDelayTextDisplay, IMsgAnimationView, IAudioItemContext {

    /**
     * Holds the current message and the shared row chrome (progress, failure icon, multi-check,
     * head); getData reads the message back from it.
     */
    private BaseChatItemViewHelper mHelper;
    private boolean mIsSelf;
    private ImageView mUnRead;
    private ImageView mVoiceAnimationView, mVoiceView;
    private TextView mDurationView;
    private RelativeLayout mContentLn;
    private RelativeLayout mContentView;
    private AudioPresenter mPresenter;
    /**
     * Base bubble width in pixels, read once in initView; resetWidgetWidth adds a
     * duration-dependent amount to it.
     */
    private int mInitWidth;
    private OnAudioClick mOnAudioClick;
    private IBaseItemFileManager mFileManager;
    /**
     * Once set by setUnableUnRead it is never cleared here, so unRead stops showing the dot for
     * the rest of this view's life.
     */
    private boolean unableUnread;
    private ImageView mIvAvatar;
    private IMsgAnimationLifecycle mMsgAnimationLifecycle;
    /**
     * Lookup started by the most recent bubble tap; cancelled before each new tap and in destroy
     * so at most one result is delivered.
     */
    private Subscription mPlaySub;
    /**
     * Sender-name lookup for the current message; replaced on every setData so a slow result for
     * an earlier message cannot overwrite the description.
     */
    private Subscription mSenderSubScription;


    /**
     * A view keeps only one click listener, so this replaces the play handler that initView
     * installs on the bubble.
     */
    @Override
    public void setCustomClickListener(OnClickListener onClick) {
        mContentLn.setOnClickListener(onClick);
        mDurationView.setOnClickListener(onClick);
        mContentView.setOnClickListener(onClick);
        mVoiceAnimationView.setOnClickListener(onClick);
    }

    /**
     * The helper is built first because it receives the send or receive layout id and this view;
     * initView then looks up child views by id, and the presenter and file manager are created
     * before any data arrives.
     */
    public ChatItemView_Audio(Context context, boolean isFromSelf) {
        super(context);
        mIsSelf = isFromSelf;
        mHelper = new BaseChatItemViewHelper(context, mIsSelf ? R.layout.im_chat_list_item_audio_send : R.layout.im_chat_list_item_audio_receive, this);
        mPresenter = new AudioPresenter(this, mIsSelf);
        mFileManager = new BaseItemFileManager(context, this, this, mIsSelf);
        initView();
        // ViewGroups skip onDraw by default; clearing the flag lets onDraw run so the message
        // animation can paint.
        setWillNotDraw(false);
    }

    private void initView() {
        mUnRead = (ImageView) findViewById(R.id.im_chat_item_voice_unread);
        mVoiceView = (ImageView) findViewById(R.id.im_chat_item_voice_imageview);
        mVoiceAnimationView = (ImageView) findViewById(R.id.im_chat_item_voice_imageview_animation);
        // Hidden with INVISIBLE rather than GONE so switching to the animated icon does not shift
        // the layout.
        mVoiceAnimationView.setVisibility(INVISIBLE);
        mDurationView = (TextView) findViewById(R.id.im_chat_item_voice_duration);
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mContentView = (RelativeLayout) findViewById(R.id.audio_content_view);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);
        mInitWidth = getResources().getDimensionPixelOffset(R.dimen.im_chat_audio_init_width);
        // Passes the visibility straight to the helper's multi-check control; VISIBLE is the
        // starting state.
        setMultiForwardInvisible(View.VISIBLE);
        mContentLn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Drops any earlier lookup so two quick taps cannot both start playback or
                // download.
                RxJavaUtils.doUnsubscribe(mPlaySub);
                // The pair's first value says whether a local file exists, and its second is the
                // path handed to playback.
                mPlaySub = mFileManager.getDiskFile().compose(RxJavaUtils.<Pair<Boolean, String>>applyDefaultSchedulers())
                        .subscribe(new Action1<Pair<Boolean, String>>() {
                            @Override
                            public void call(Pair<Boolean, String> pair) {
                                if (pair.first) {
                                    //本地已有文件，直接播放
                                    if (mOnAudioClick != null) {
                                        AudioPlayInfo audioPlayInfo = new AudioPlayInfo(mHelper.getMessage().getLocalMsgID(), pair.second);
                                        audioPlayInfo.setPlayCallback(mHelper.getMessage());
                                        mOnAudioClick.onAudioClick(audioPlayInfo);
                                    }
                                } else {
                                    // No local copy, so a download is started; this branch never
                                    // plays, and playback waits for a later tap.
                                    mFileManager.download(true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failures are only printed; the row stays as it was.
                                throwable.printStackTrace();
                            }
                        });
            }
        });
        // The failed icon serves both upload and download failures, so the file manager decides
        // what a tap on it does.
        mHelper.setFailedIconClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFileManager.doOnFailedIconClicked();
            }
        });
    }

    public void setMultiForwardInvisible(int visibility) {
        mHelper.setMultiCheckVisibility(visibility);
    }

    public RelativeLayout getContentLn() {
        return mContentLn;
    }

    public RelativeLayout getContentView() {
        return mContentView;
    }

    private void showReadState() {
        // Messages sent by this user, or those carrying the "PLAY" key, count as read; every other
        // message shows the unread dot.
        if (getData().isFromSelf() || MessageUtils.hasKey(mHelper.getMessage(), "PLAY")) {
            read();
        } else {
            unRead();
        }
    }

    @Override
    public void setData(ISDPMessage isdpMessage) {
        // The helper is updated first so getData returns the new message before showReadState
        // runs; the cast assumes an audio message and throws ClassCastException for any other
        // type.
        mHelper.setData(isdpMessage);
        IAudioFile audioFile = ((IAudioMessage) isdpMessage).getAudioFile();
        mFileManager.setData(isdpMessage, audioFile);
        // The file manager must hold the message and file before it lays itself out and before the
        // presenter receives it.
        mFileManager.showLayout();
        mPresenter.setData(getContext(), isdpMessage, mFileManager, audioFile);
        showReadState();
        // Milliseconds become whole seconds rounded down, e.g. 2999 ms gives 2.
        setSender(isdpMessage.getSender(), (int) Math.floor(1.0f * audioFile.getDuration() / 1000));
    }

    private void setSender(String uri, final int duration) {
        RxJavaUtils.doUnsubscribe(mSenderSubScription);
        ContactCacheType contactCacheType = CommonUtils.getContactCacheTypeFromUri(uri);
        // User URIs are resolved through FriendNameUtils and other contact types through the
        // contact cache proxy; results are observed on the main thread because they update views.
        mSenderSubScription = (contactCacheType == ContactCacheType.USER ? FriendNameUtils.getName(true, uri) : ContactCacheManagerProxy.getInstance().getDisplayName(contactCacheType, uri))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence sender) {
                        // The row and the helper get the sender-and-seconds text, while the bubble
                        // itself gets only the duration.
                        String deStr = getContext().getString(R.string.im_chat_item_view_content_description_audio, sender, duration);
                        setContentDescription(deStr);
                        mContentLn.setContentDescription(getContext().getString(R.string.im_chat_item_view_content_audio, duration));
                        mHelper.setContentDescription(deStr);
                    }
                });
    }

    @Override
    public void setMultiCheck(boolean isMultiCheck, ChatMultiCheckCallback callback) {
        mHelper.setMultiCheck(isMultiCheck, callback);
    }

    @Override
    public void setChecked(boolean checked) {
        mHelper.setChecked(checked);
    }

    public void setOnAudioClick(OnAudioClick mOnAudioClick) {
        this.mOnAudioClick = mOnAudioClick;
    }

    public void setUnableUnRead() {
        unableUnread = true;
    }

    @Override
    public void unRead() {
        // Visibility is only changed when it differs, and never while unread display is disabled.
        if (!unableUnread && mUnRead.getVisibility() != VISIBLE) {
            mUnRead.setVisibility(VISIBLE);
        }
    }

    @Override
    public void read() {
        if (mUnRead.getVisibility() == VISIBLE) {
            // GONE removes the dot's space as well as hiding it.
            mUnRead.setVisibility(GONE);
        }
    }

    /**
     * Every download state and the upload success route through here, so the unread dot is
     * re-evaluated each time progress and failure views are cleared.
     */
    private void showDefault() {
        mHelper.setProgressBarVisibility(false);
        mHelper.setFailedSendVisibility(false);
        mHelper.setProgressTvVisibility(false);
        showReadState();
    }

    @Override
    public void resetWidgetWidth(int duration) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContentLn.getLayoutParams();
        // Measures the plain seconds digits, not the formatted text; e.g. with a 100 px base, "45"
        // measuring 20 px and coefficient 0.8, the width is 116 px.
        float widthStr = mDurationView.getPaint().measureText(String.valueOf(duration));
        int finalWidth = (int) (mInitWidth + widthStr * getCoefficient(duration));
        lp.width = finalWidth;
        mContentLn.setLayoutParams(lp);
    }

    /**
     * The checks run in order and the first match wins: 30 and 60 give 0.8, 90 gives 2, 150 gives
     * 4, 200 gives 8, 400 gives 16, and 600 or more gives 32.
     */
    private float getCoefficient(int duration) {
        if (duration <= 60) {
            return 0.8f;
        }
        if (duration >= 60 && duration < 120) {
            return 2f;
        }
        if (duration >= 120 && duration < 180) {
            return 4f;
        }
        if (duration >= 180 && duration < 360) {
            return 8f;
        }
        if (duration >= 180 && duration < 600) {
            return 16f;
        }
        return 32f;
    }

    /**
     * Under a minute only seconds are shown, e.g. 45 gives 45"; otherwise minutes and remaining
     * seconds, e.g. 75 gives 1'15" and 65 gives 1'5" because seconds are not zero-padded.
     */
    private String formatDuration(int duration) {
        long minute = TimeUnit.SECONDS.toMinutes(duration);
        long second = duration % 60;
        String result;
        if (minute > 0) {
            result = String.format("%d'%d\"", minute, second);
        } else {
            result = String.format("%d\"", duration);
        }
        return result;
    }

    @Override
    public void setDuration(int duration) {
        mDurationView.setText(formatDuration(duration));
    }

    /**
     * Exposes the animated icon's drawable, hidden or not.
     */
    @Override
    public Drawable getAnimationDrawable() {
        return mVoiceAnimationView.getDrawable();
    }

    @Override
    public void setShowAnimationView(boolean isShow) {
        if (isShow) {
            mVoiceView.setVisibility(INVISIBLE);
            mVoiceAnimationView.setVisibility(VISIBLE);
        } else {
            mVoiceView.setVisibility(VISIBLE);
            mVoiceAnimationView.setVisibility(INVISIBLE);
        }
    }

    /////////////////////////begin_interface_implement/////////////////////////

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public void setLongClickListener(OnLongClickListener longClickListener) {
        mContentLn.setOnLongClickListener(longClickListener);
        // The bubble is tagged with this row so a shared long-click listener can get back to the
        // item from the view it was given.
        mContentLn.setTag(this);
        setOnLongClickListener(longClickListener);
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
    public View getView() {
        return this;
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        // Burn messages ignore the supplied template and always use the burn menu set.
        if (getData().isBurn()) {
            template = new BurnP2PMessageLongClickMenuTemplate();
        }
        return template.createAudioMenus(getData());
    }

    @Override
    public void destroy() {
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDestroy();
        }
        mFileManager.destroy();
        mHelper.quitView();
        mPresenter.destroy();
        RxJavaUtils.doUnsubscribe(mSenderSubScription);
        RxJavaUtils.doUnsubscribe(mPlaySub);
    }

    /////////////////////////end_interface_implement/////////////////////////

    /////////////////////////Download/////////////////////////

    @Override
    public void showDownloadPrepareLayout() {
        showDefault();
    }

    /**
     * The progress arguments are ignored; this row shows no download progress.
     */
    @Override
    public void showDownloadingLayout(long l, long l1, float v) {
        showDefault();
    }

    @Override
    public void showDownloadFailLayout() {
        // The default reset runs first and then re-enables only the failure icon.
        showDefault();
        mHelper.setFailedSendVisibility(true);
    }

    @Override
    public void showDownloadSuccessLayout(File file) {
        showDefault();
    }

    @Override
    public void showDownloadPauseLayout(IDownloadInfo iDownloadInfo) {
        showDefault();
    }

    /////////////////////////Upload/////////////////////////

    @Override
    public void showUploadingLayout(long progressCurrent, long total) {
        mHelper.setProgressBarVisibility(true);
        mHelper.setFailedSendVisibility(false);
        mHelper.setProgressTvVisibility(true);
        int progress = IMStringUtils.getProgress(progressCurrent, total);
        mHelper.setProgressText(String.format(Locale.CHINA, "%d%%", progress));
    }

    @Override
    public void showUploadFailLayout() {
        mHelper.setProgressBarVisibility(false);
        mHelper.setFailedSendVisibility(true);
        mHelper.setProgressTvVisibility(false);
    }

    @Override
    public void showUploadSuccessLayout(String url) {
        showDefault();
    }

    @Override
    public void setConversationId(String conversationId) {
        // Read tracking is bound to the conversation and to whether this row is the sender's own
        // message.
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    //////////////////////////////////////////MsgAnimationView/////////////////////////////////////
    @Override
    public void setMsgAnimationLifecycle(IMsgAnimationLifecycle lifecycle) {
        mMsgAnimationLifecycle = lifecycle;
    }

    @Override
    public View getItemView() {
        return this;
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
    public boolean msgAnimationEnabled() {
        // Audio rows always opt in to message animation.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The lifecycle draws after the row's own content, so animation frames appear on top of
        // it.
        super.onDraw(canvas);
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
    }

    @Override
    public RelativeLayout getAudioContentView() {
        return mContentView;
    }

    @Override
    public TextView getDurationView() {
        return mDurationView;
    }

    @Override
    public ImageView getVoiceView() {
        return mVoiceView;
    }

    @Override
    public ImageView getVoiceAnimationView() {
        return mVoiceAnimationView;
    }

    /**
     * Called only when a local copy already exists; the play info carries the message's local id,
     * the file path and the message as play callback.
     */
    public interface OnAudioClick {
        void onAudioClick(AudioPlayInfo audioPlayInfo);
    }
}
