/*
 * Renders one chat list row for a file message, for both sent and received messages; the
 * constructor picks the send or receive layout from isSelf. setData binds the message to the
 * helper first, because most other methods read it back through getData(). It then hands the
 * message and its file to BaseItemFileManager and FileItemPresenter, which are both built with
 * this view. The show*Layout methods implement the upload and download display states: each one
 * sets the state text and progress bar and swaps the click listener on llParent to download,
 * pause, resume, open or nothing. Rx subscriptions for the sender name, opening, saving and the
 * upload-success check live in fields and are unsubscribed in destroy.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.ExStoreHelper;
import com.nd.android.file.MediaItem;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.im.boxparser.library.utils.EllipsizeTextView;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.android.skin.log.Logger;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationLifecycle;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationView;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.FileItemPresenter;
import com.nd.module_im.plugin.context.IFileItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IDownloadDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.chatListItem.IUploadDisplay;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.MenuItemSave;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.io.File;
import java.util.List;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.apache.commons.io.FileExistsException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 聊天文件消息Item，发送和接收文件消息共用该类
 */
public class ChatItemView_File extends LinearLayout implements
												IExtChatListItem,
												IUploadDisplay,
												IDownloadDisplay,
												FileItemPresenter.View,
												IChatListItemSwitch,
                                                IChatListItemRead,
                                                IDelayTextDisplay,
                                                IMsgAnimationView,
                                                IFileItemContext {
    /**
     * Key of a message extra that holds the last remaining-time text. showRemainTime writes it,
     * showDownloadPauseLayout reads it so a paused row can still show the last estimate, and the
     * prepare, fail and success layouts remove it.
     */
    public static final String FILE_DOWNLOAD_TIME = "file_download_time";

	/**
	 * 聊天消息Item基类辅助
	 */
	private BaseChatItemViewHelper mHelper;

	private ImageView ivFileIcon;   //文件图标
	private EllipsizeTextView tvFileName;       //文件名
    private TextView tvFileSize;        //文件尺寸
    private TextView tvFileRemainTime;      //文件传输剩余时间
	private TextView tvFileState;        //文件传输状态
	private ProgressBar pbFileProgress;	    //文件进度条
    private TextView mProgressAnim;         //下载成功动画
    /**
     * Row container. Its click listener is replaced by every state layout, it receives the
     * long-click listener, and it is returned as the message view for message animations.
     */
    private RelativeLayout llParent;
    private RelativeLayout mContentView;        //整个文件内容父元素
    /**
     * Selects the send or receive layout, and is passed to the file manager and to the read
     * presenter in setConversationId.
     */
    private final boolean mIsSelf;              //是否为自己发的

    /**
     * Shown only while a download is in progress (showDownloadTip). Showing it hides the unread
     * tip, and hiding it asks the helper to restore that tip.
     */
    private DownloadProgressView mDownloadProgressView;//展示下载进度
    private ImageView mIvAvatar; //头像，供消息动画使用

	private IBaseItemFileManager mManager;
	private FileItemPresenter mFileItemPresenter;
    /**
     * This is set while progress is shown and read by the pause layout and the success animation.
     * setData resets it for each new binding.
     */
    private boolean isDownloading = false;
    /**
     * Created again for each success animation and cancelled in destroy, so a row destroyed
     * mid-animation stops fading.
     */
    private AlphaAnimation mAlphaAnimation;

    /**
     * Each subscription is unsubscribed before it is replaced. The exception is mSaveFileSub:
     * while it is active, a new save is refused instead.
     */
    private Subscription mSenderSubscription;
    private Subscription mShowUploadSucsLayoutSub;
    private Subscription mOpenFileSub;
    private Subscription mSaveFileSub;

	public ChatItemView_File(Context context, boolean isSelf) {
		super(context);

        this.mIsSelf = isSelf;
		// 初始化基类的辅助类（必须在其他操作之前执行）
		mHelper = new BaseChatItemViewHelper(context,
				                             isSelf ? R.layout.im_chat_list_item_file_send : R.layout.im_chat_list_item_file_receive,
                                             this);

		// The manager receives this view in two parameter positions plus isSelf. The fail-icon
		// click and the pause and download clicks are routed to it.
		mManager = new BaseItemFileManager(context, this, this, isSelf);
		mFileItemPresenter = new FileItemPresenter(this);

		// initView looks up children by id, so it must run after the helper, which was given the
		// layout resource and this view.
		initView();
        // LinearLayout skips onDraw by default. Without this flag, onDraw would never forward
        // drawing to mMsgAnimationLifecycle.
        setWillNotDraw(false);
	}

	private void initView() {
		ivFileIcon = (ImageView) findViewById(R.id.iv_file_icon);

		tvFileName = (EllipsizeTextView) findViewById(R.id.tv_file_name);
        tvFileName.setEllipsizeText("...", 8);
		tvFileSize = (TextView) findViewById(R.id.tv_file_size);
        tvFileRemainTime = (TextView) findViewById(R.id.tv_file_remain_time);
		tvFileState = (TextView) findViewById(R.id.tv_file_state);

		pbFileProgress = (ProgressBar) findViewById(R.id.pb_file_progress);
		// Keeps the progress bar from taking focus inside the list row.
		pbFileProgress.setFocusable(false);
        mProgressAnim = (TextView) findViewById(R.id.file_success_anim);
		mDownloadProgressView = (DownloadProgressView)findViewById(R.id.file_download_progress_tip);

        llParent = (RelativeLayout) findViewById(R.id.contact_ln);
        mContentView = (RelativeLayout) findViewById(R.id.content_rl_for_type);

        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);

		// 为了适应字体设置，在大字体的情况下修改为单行
		if (FontPref.getFontStyle() == R.style.FontStyle_XLarge
				|| FontPref.getFontStyle() == R.style.FontStyle_XXLarge) {
			tvFileName.setMaxLines(1);
		} else {
			tvFileName.setMaxLines(2);
		}

        // 设置状态无效（状态图片）点击事件
        mHelper.setFailedIconClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The failed-state icon is shown by showUploadFailLayout, and tapping it lets the
				// manager handle the retry path.
				mManager.doOnFailedIconClicked();
			}
		});
        mHelper.setMultiCheckVisibility(View.VISIBLE);
	}

	@Override
	public void setData(ISDPMessage message) {
		// 设置message
		mHelper.setData(message);
		// Reset on every bind so a recycled row cannot play the download-success animation left
		// over from a previous message.
		isDownloading = false;
		// 解析message中的文件内容
		ISDPFile file = ((IFileMessage)message).getFile();

		mManager.setData(message, file);

		// Builds the accessibility description asynchronously from the sender's display name, the
		// file name and the raw byte size.
		setSender(message.getSender(), file.getFilesize(), file.getName());

        // Order matters: the manager already has the message and file before it picks the initial
        // layout, and the presenter receives that same manager afterwards.
        mManager.showLayout();

        mFileItemPresenter.setData(message, file, mManager);
        mProgressAnim.setVisibility(View.GONE);
        // Tags the success-animation view with this message id. startDownloadSuccessAnimation
        // compares the tag against the id and plays only when the row is still bound to the same
        // message.
        mProgressAnim.setTag(String.valueOf(message.getMsgId()));
	}

    /**
     * User URIs resolve through FriendNameUtils and other contact types through the contact cache.
     * The result is delivered on the main thread. Errors are ignored, so the description keeps its
     * previous value.
     */
    private void setSender(String sender, long fileSize, String fileName) {
        // Drops any earlier lookup so a late name for a previously bound message cannot overwrite
        // this row's description.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);

        ContactCacheType cacheType = CommonUtils.getContactCacheTypeFromUri(sender);
        Observable<CharSequence> getSenderObs = cacheType == ContactCacheType.USER ? FriendNameUtils.getName(true, sender) :
                ContactCacheManagerProxy.getInstance().getDisplayName(cacheType, sender);

        mSenderSubscription = getSenderObs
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
                        String contentDescription = getContext().getString(R.string.im_chat_item_view_content_description_file,
                                sender,
                                fileName,
                                String.valueOf(fileSize));
                        setContentDescription(contentDescription);
                        mHelper.setContentDescription(contentDescription);
                    }
                });
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    /**
     * getDiskFile emits a pair of (local file exists, path). If the file exists, the presenter
     * opens that path. If not, the row falls back to the download-fail layout so the user can
     * download again. Errors are only logged.
     */
    private void openDownloadedFile() {
        RxJavaUtils.doUnsubscribe(mOpenFileSub);
        mOpenFileSub = mManager.getDiskFile()
                .compose(RxJavaUtils.<Pair<Boolean, String>>applyDefaultSchedulers())
                .subscribe(new Action1<Pair<Boolean, String>>() {
                    @Override
                    public void call(Pair<Boolean, String> booleanStringPair) {
                        if (booleanStringPair.first) {
                            mFileItemPresenter.openFile(getContext(), getData(), booleanStringPair.second);
                        } else {
                            showDownloadFailLayout();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.w("ChatItemView_File", "openDownloadedFile error=" + throwable.getMessage());
                    }
                });
    }

	/**
	 * 设置进度条进度
	 * @param downloadSize 已下载文件大小
	 * @param fileSize 文件总大小
	 */
	private void showProgress(long downloadSize, long fileSize) {
		// Computes a percentage in long arithmetic before the int cast. For example, 512 of 2048
		// bytes gives 51200 / 2048 = 25. If either size is zero or less, progress is set to 0 and
		// the bar's visibility is left as it was.
		if (downloadSize > 0 && fileSize> 0) {
            pbFileProgress.setVisibility(View.VISIBLE);
			pbFileProgress.setProgress((int) (downloadSize * 100 / fileSize));
		} else {
			pbFileProgress.setProgress(0);
		}
	}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
	public void setLongClickListener(OnLongClickListener listener) {
		llParent.setOnLongClickListener(listener);
        // Tags the container with this item so the shared long-click listener can get back to the
        // row from the clicked view.
        llParent.setTag(this);
		setOnLongClickListener(listener);
	}

	@Override
	public void setChatItemHeadLongClick(IChatItemHeadLongClick onLongClick) {
		mHelper.setChatItemHeadLongClick(onLongClick);
	}

	@Override
	public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
		mHelper.setHeadClickListener(headClickListener);
	}

	@Override
	public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
		// Encrypted files get a separate menu set, and their save item is not wired to
		// saveOnClickListener.
		if (mFileItemPresenter.isFileEncrypted()) {
			return template.createEncryptedFileMenus(getData());
		}

		List<IChatListLongClickMenu> list = template.createFileMenus(getData());
        for (IChatListLongClickMenu longClickMenu : list) {
            // Only MenuItemSave entries are redirected to this row's save flow; other menu items
            // keep whatever the template gave them.
            if (longClickMenu instanceof MenuItemSave) {
                ((MenuItemSave)longClickMenu).setClickListener(saveOnClickListener);
            }
        }
        return list;
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The lifecycle is optional; without one, the row draws normally.
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
    }

    @Override
    public boolean msgAnimationEnabled() {
        return true;
    }

    /**
     * Tears down the animation lifecycle, manager, helper and alpha animation. It then
     * unsubscribes all four Rx subscriptions so no callback touches a discarded row.
     */
    @Override
    public void destroy() {
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDestroy();
        }
        mManager.destroy();
        mHelper.quitView();
        if (mAlphaAnimation != null) {
            mAlphaAnimation.cancel();
        }

        mFileItemPresenter.destroy();
        RxJavaUtils.doUnsubscribe(mSaveFileSub);
        RxJavaUtils.doUnsubscribe(mOpenFileSub);
        RxJavaUtils.doUnsubscribe(mShowUploadSucsLayoutSub);
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    private void hideDownloadTip() {
        mDownloadProgressView.hide();
        // Restores the unread tip that showDownloadTip hid.
        mHelper.replyUnreadTipVisibility();
    }

    private void showDownloadTip() {
        mDownloadProgressView.show();
        mHelper.setUnreadTipVisibility(false);
    }

    /*************************************************下载UI布局*******************************************************************************/
    @Override
    public void showDownloadPrepareLayout() {
        tvFileSize.setVisibility(View.VISIBLE);
        tvFileRemainTime.setVisibility(View.GONE);
        pbFileProgress.setProgress(0);
        tvFileState.setVisibility(View.VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_down);
        llParent.setOnClickListener(mClickToDownload);
        hideDownloadTip();
        getData().removeExtraValue(FILE_DOWNLOAD_TIME, true);
    }

    @Override
	public void showDownloadingLayout(long downloadSize, long fileSize, float speed) {
		tvFileState.setVisibility(View.VISIBLE);
		tvFileState.setText(R.string.im_chat_file_click_to_pause);
		llParent.setOnClickListener(clickToPause);
		showProgress(downloadSize, fileSize);
        showRemainTime(downloadSize, fileSize, speed);
        showDownloadTip();
        isDownloading = true;

        mHelper.setDelayTextVisibility(false);
    }

    /**
     * Replaces the size text with the remaining-time estimate. It also stores that estimate on the
     * message so a later pause layout can show it again.
     */
    private void showRemainTime(long perDownloadSize, long perFileSize, float speed) {
        tvFileSize.setVisibility(View.GONE);
        tvFileRemainTime.setVisibility(View.VISIBLE);
        String remainTimeStr = TimeUtils.getRemainTimeString(getContext(), perDownloadSize, perFileSize, speed);
        getData().addExtValue(FILE_DOWNLOAD_TIME, remainTimeStr, true);
        tvFileRemainTime.setText(remainTimeStr);
    }

    @Override
	public void showDownloadFailLayout() {
		tvFileSize.setVisibility(View.VISIBLE);
        tvFileRemainTime.setVisibility(View.GONE);
        pbFileProgress.setProgress(0);
		tvFileState.setVisibility(View.VISIBLE);
		tvFileState.setText(R.string.im_chat_file_click_down);
		llParent.setOnClickListener(mClickToDownload);
        hideDownloadTip();
        getData().removeExtraValue(FILE_DOWNLOAD_TIME, true);

        mHelper.setDelayStatus();
    }

    @Override
    public void showDownloadSuccessLayout(File file) {
        tvFileSize.setVisibility(View.VISIBLE);
        tvFileRemainTime.setVisibility(View.GONE);
        pbFileProgress.setProgress(0);
        tvFileState.setVisibility(View.VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_to_open);
        llParent.setOnClickListener(clickToOpen);
        if (file != null) {
            setFileIcon(file.getAbsolutePath(), file.getName(), true);
        }
        hideDownloadTip();
        startDownloadSuccessAnimation();
        getData().removeExtraValue(FILE_DOWNLOAD_TIME, true);
        mHelper.setDelayStatus();
    }

    /**
     * Plays only if the row still shows the message it was tagged with and a download was seen in
     * progress during this binding. It clears the flag so the animation runs once.
     */
    private void startDownloadSuccessAnimation() {
        if (!String.valueOf(getData().getMsgId()).equals(mProgressAnim.getTag())) {
            return;
        }

        if (!isDownloading) {
            return;
        }
        isDownloading = false;
        mProgressAnim.setVisibility(VISIBLE);
        // Fades from opaque to transparent over one second, repeated 4 more times in reverse, so
        // there are five runs in all. The view is hidden when the animation ends.
        mAlphaAnimation = new AlphaAnimation(1f, 0f);
        mAlphaAnimation.setFillAfter(false);
        mAlphaAnimation.setDuration(1000);
        mAlphaAnimation.setRepeatCount(4);
        mAlphaAnimation.setRepeatMode(Animation.REVERSE);
        mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mProgressAnim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mProgressAnim.setAnimation(mAlphaAnimation);
        mProgressAnim.animate();
    }

    @Override
	public void showDownloadPauseLayout(IDownloadInfo downloadInfo) {
		tvFileState.setVisibility(View.VISIBLE);
		tvFileState.setText(R.string.im_chat_file_click_to_resume);
		llParent.setOnClickListener(clickToResume);
		showProgress(0, 0);
		showProgress(downloadInfo.getCurrentSize(), downloadInfo.getTotalSize());
        String extValue = getData().getExtraValue(FILE_DOWNLOAD_TIME);
        if (extValue != null && !isDownloading) {
            tvFileSize.setVisibility(View.GONE);
            tvFileRemainTime.setVisibility(View.VISIBLE);
            tvFileRemainTime.setText(extValue);
        }

        hideDownloadTip();
        // Besides the download tip, the unread tip and the delay text are hidden while paused.
        mHelper.setUnreadTipVisibility(false);
        mHelper.setDelayTextVisibility(false);
    }

    /************************************点击回调*****************************************************************************************************/
	//点击暂停
	private View.OnClickListener clickToPause = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            mManager.pauseDownload();
		}
	};
	//点击继续
	private View.OnClickListener clickToResume = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            mManager.download(true);
		}
	};
	//点击打开
    private View.OnClickListener clickToOpen = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            openDownloadedFile();
		}
	};
	//点击下载
	private View.OnClickListener mClickToDownload = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            if (GroupUtil.isGroupShareValid(mHelper.getMessage())) {
               mManager.download(true);
            } else {
                ToastUtils.toast(getContext(), R.string.im_chat_group_share_closed);
            }
		}
	};

    /**
     * Copies an existing local file into public storage and shows a toast with the saved path. The
     * path comes from the media store DATA column, or from the URI path when the store returns
     * nothing. When no local file exists, FileExistsException is emitted as a signal, and the
     * error handler starts a download instead, subject to the group-share check. Any other failure
     * shows the download-failed toast.
     */
    private MenuItemSave.OnClickListener saveOnClickListener = new MenuItemSave.OnClickListener() {
        @Override
        public void onClick(Context context, ISDPMessage message) {
            // A save still running blocks a second one, and the user is told the file is being
            // processed.
            if (mSaveFileSub != null && !mSaveFileSub.isUnsubscribed()) {
                ToastUtils.toast(getContext(), R.string.im_chat_file_downloading);
                return;
            }

            mSaveFileSub = mManager.getDiskFile()
                    .flatMap(new Func1<Pair<Boolean, String>, Observable<String>>() {
                        @Override
                        public Observable<String> call(final Pair<Boolean, String> booleanStringPair) {
                            return Observable.create(new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(Subscriber<? super String> subscriber) {
                                    if (booleanStringPair.first) {
                                        Uri fileDownloadUri = IMFileUtils.uriParse(booleanStringPair.second);
                                        try {
                                            Uri saveFileUri = ExStoreHelper.copy2Public(getContext(), fileDownloadUri);
                                            MediaItem mediaItem = AndroidMediaStoreHelper.queryDetail(getContext(), saveFileUri, new String[]{MediaStore.MediaColumns.DATA}, null, null);
                                            String path = String.format(getContext().getResources().getString(com.nd.android.sdp.dm.R.string.downloadmanager_download_complete_content), mediaItem != null ? mediaItem.getData() : saveFileUri.getPath());
                                            subscriber.onNext(path);
                                            subscriber.onCompleted();
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        subscriber.onError(new FileExistsException());
                                    }
                                }
                            });
                        }
                    })
                    .compose(RxJavaUtils.<String>applyDefaultSchedulers())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            Toast.makeText(getContext(), s, Toast.LENGTH_LONG).show();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (throwable instanceof  FileExistsException){
                                if (GroupUtil.isGroupShareValid(mHelper.getMessage())) {
                                    mManager.download(true, true, null);
                                } else {
                                    ToastUtils.toast(getContext(), R.string.im_chat_group_share_closed);
                                }
                            } else {
                                Toast.makeText(getContext(), com.nd.android.sdp.dm.R.string.downloadmanager_download_failed_title, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    };

    /******************************************上传UI布局************************************************************************/
    @Override
	public void showUploadingLayout(long uploadSize, long fileSize) {
		tvFileState.setVisibility(View.VISIBLE);
		tvFileState.setText(R.string.im_chat_file_sending);
        mHelper.setFailedSendVisibility(false);
        pbFileProgress.setVisibility(View.VISIBLE);
        llParent.setOnClickListener(null);
		pbFileProgress.setProgress(
				IMStringUtils.getProgress(uploadSize, fileSize));
        hideDownloadTip();
    }

    @Override
	public void showUploadFailLayout() {
        pbFileProgress.setProgress(0);
        // Shows the helper's failed-send icon, whose click handler was set in initView to the
        // manager's retry path.
        mHelper.setFailedSendVisibility(true);
		tvFileState.setVisibility(View.VISIBLE);
		tvFileState.setText(R.string.im_chat_file_send_fail);
		llParent.setOnClickListener(null);
        hideDownloadTip();
    }

    @Override
	public void showUploadSuccessLayout(String path) {
        pbFileProgress.setProgress(0);
        mHelper.setFailedSendVisibility(false);

        RxJavaUtils.doUnsubscribe(mShowUploadSucsLayoutSub);
        mShowUploadSucsLayoutSub = mManager.getDiskFile()
                .compose(RxJavaUtils.<Pair<Boolean, String>>applyDefaultSchedulers())
                .doOnNext(new Action1<Pair<Boolean, String>>() {
                    @Override
                    public void call(Pair<Boolean, String> booleanStringPair) {
                        if (booleanStringPair.first) {
                            tvFileState.setVisibility(View.VISIBLE);
                            tvFileState.setText(R.string.im_chat_file_click_to_open);
                            llParent.setOnClickListener(clickToOpen);
                            hideDownloadTip();
                        } else {
                            showDownloadFailLayout();
                            mHelper.getMessage().addExtValue("BaseItemFileManager_FILE_STATUS", "notExist", false);
                        }
                    }
                })
                .subscribe(new Action1<Pair<Boolean, String>>() {
                    @Override
                    public void call(Pair<Boolean, String> booleanStringPair) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.w("ChatItemView_File", "showUploadSuccessLayout error=" + throwable.getMessage());
                    }
                });
    }

	@Override
	public void setFileSize(String fileSize) {
		tvFileSize.setText(fileSize);
	}

	@Override
	public void setFileName(CharSequence fileName) {
		tvFileName.setText(fileName);
	}

	@Override
	public void setFileIcon(String filePath, String fileName, boolean isLocalFile) {
        // The icon is chosen by FileIconManager from the path and the extension taken from the
        // file name.
        FileIconManager.INSTANCE.setFileIcon(getContext().getApplicationContext(), filePath, IMFileUtils.getExtensionName(fileName), ivFileIcon);
    }

	@Override
	public CharSequence getEncryptTag() {
		String mark = " #";
		ImageSpan span = new ImageSpan(getContext(), R.drawable.chat_dialog_icon_secret) {
			@Override
			public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
				Drawable d = getDrawable();
				Rect rect = d.getBounds();
				// Copies the paint's own font metrics into fm, so the icon never changes the text
				// line height; the width is the drawable's right bound.
				if (fm != null) {
					Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
					fm.ascent = fmPaint.ascent;
					fm.descent = fmPaint.descent;
					fm.top = fmPaint.top;
					fm.bottom = fmPaint.bottom;
				}
				return rect.right;
			}
			@Override
			public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
				Drawable b = getDrawable();
				canvas.save();
				int imageHeight = b.getIntrinsicHeight();
				int fontHeight = (paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent);
				// Shifts the icon down by half of its height minus the font height. For example,
				// bottom 60, bounds bottom 40, image 40 and font 30 give y = 60 - 40 + 5 = 25.
				canvas.translate(x, bottom - b.getBounds().bottom + (imageHeight - fontHeight) / 2);
				b.draw(canvas);
				canvas.restore();
			}
		};

		SpannableStringBuilder ssBuilder = new SpannableStringBuilder(mark);
		ssBuilder.setSpan(span, 1, mark.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssBuilder;
	}

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public ISDPMessage getMessage() {
        return getData();
    }

    @Override
    public RelativeLayout getFileContentView() {
        return mContentView;
    }

    @Override
    public ProgressBar getFileProgressBar() {
        return pbFileProgress;
    }

    @Override
    public TextView getFileNameView() {
        return tvFileName;
    }

    @Override
    public TextView getFileStateView() {
        return tvFileState;
    }

    @Override
    public TextView getFileSizeView() {
        return tvFileSize;
    }

    @Override
    public TextView getFileRemainTimeView() {
        return tvFileRemainTime;
    }

    /**
     * Overrides the state listener on the content, name and row views. Any later show*Layout call
     * replaces the listener on llParent again.
     */
    @Override
    public void setCustomClickListener(OnClickListener listener) {
        mContentView.setOnClickListener(listener);
        tvFileName.setOnClickListener(listener);
        llParent.setOnClickListener(listener);
    }



    /*******************************************多选*************************************************************/
	@Override
	public void setMultiCheck(boolean isCheckMode, ChatMultiCheckCallback multiCheckCallback) {
		mHelper.setMultiCheck(isCheckMode, multiCheckCallback);
	}

	@Override
	public void setChecked(boolean state) {
		mHelper.setChecked(state);
	}

    @Override
    public void setConversationId(String conversationId) {
        // Creates the helper's read presenter for this conversation, using whether the message is
        // the user's own.
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    /*************************************************消息动画*****************************************************/
    private IMsgAnimationLifecycle mMsgAnimationLifecycle;

    /**
     * May be null; onDraw and destroy check it before forwarding.
     */
    @Override
    public void setMsgAnimationLifecycle(IMsgAnimationLifecycle msgAnimationLifecycle) {
        this.mMsgAnimationLifecycle = msgAnimationLifecycle;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The message view and the content parent are both the same row container.
     */
    @Override
    public View getMsgView() {
        return llParent;
    }

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

    @Override
    public ViewGroup getContentParentView() {
        return llParent;
    }

    /**
     * The send progress bar and the read tip come from the helper, not from this layout's file
     * progress bar.
     */
    @Override
    public ProgressBar getProgressBarView() {
        return mHelper.getProgressBarView();
    }

    @Override
    public TextView getReadTipView() {
        return mHelper.getUnreadTipView();
    }

}
