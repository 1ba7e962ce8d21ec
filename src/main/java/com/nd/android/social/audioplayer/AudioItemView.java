/*
 * Shows one voice message as a tappable row: an idle icon with the duration in seconds, a
 * circulating animation while playing, and a loading spinner while the audio downloads. A tap runs
 * doClickEvent, which downloads the file when it is not on disk, stops it when this view is
 * playing, or else plays it through the shared RecordPlayerManager. Download and player callbacks
 * arrive through listeners on singletons and update mIsDownLoading and mIsPlaying, which decide
 * which controls are shown. While playing, an RxJava interval counts the remaining seconds down
 * from countTime and stops playback at zero.
 */
package com.nd.android.social.audioplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.social.audiorecorder.util.RecordPlayerManager;
import com.nd.android.social.audiorecorder.util.common.NetWorkUtils;
import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.android.social.audiorecorder.util.storage.AudioStorageUtils;
import com.nd.android.social.audiorecorder.view.CirculateBackgroundView;
import com.nd.sdp.android.common.res.widget.NdLoading;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 语音消息控件
 */
public class AudioItemView extends RelativeLayout {

	/**
	 * Countdown started in initStarPlay; initAfterStopPlay unsubscribes it and clears the
	 * reference.
	 */
	private Subscription subscription;

	protected CirculateBackgroundView mCbvAnimation; // 动画播放布局
	private NdLoading mNdLoading; // 下载的等待控件
	protected ImageView mIvAudioIcon; // 语音静止时的icon
	protected TextView mTvDuration; // 语音的时长

	private boolean mIsPlaying = false; // 标示是否正在播放语音
	private boolean mIsDownLoading; // 标示是否正在下载语音
	/**
	 * Whole seconds of the message duration, set by initData. It is the countdown's start value
	 * and the text shown when idle.
	 */
	private int countTime = 0; //更新time用的变量

	private AudioMessage mAudioMessage; // 语音消息实体类

	/**
	 * Optional callback, run only after playMusic reports success.
	 */
	private Runnable mStartPlayRun;

	/**
	 * 用于按当前尺寸强制重新测量并布局
	 */
	private final Runnable mLayoutRunnable = new Runnable() {
		public void run() {
			measure(View.MeasureSpec.makeMeasureSpec(getWidth(),
					View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
					getHeight(), View.MeasureSpec.EXACTLY));
			layout(getLeft(), getTop(), getRight(), getBottom());
		}
	};

	public AudioItemView(Context context) {
		super(context);
		init(context);
	}

	public AudioItemView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(getLayoutId(), this, true);

		initView();

		initEvent();
	}

	/**
	 * A subclass may return another layout, but it must contain the ids read in initView, because
	 * initEvent attaches listeners to the icon and animation views without null checks. This is
	 * called from the constructor.
	 */
	protected int getLayoutId(){
		return R.layout.social_audio_player_audio_view_item;
	}
	
	@Override
	public void requestLayout() {
		super.requestLayout();
		// 每次布局更新之后通过runnable强制重绘布局
		post(mLayoutRunnable);
	}

	protected void initView() {
		mIvAudioIcon = (ImageView) findViewById(R.id.iv_audio_icon);
		mCbvAnimation = (CirculateBackgroundView) findViewById(R.id.cbv_animation);
		mTvDuration = (TextView) findViewById(R.id.tv_duration);
		mNdLoading = (NdLoading) findViewById(R.id.nd_loading);
	}

	/**
	 * 设置语音消息实体类
	 *
	 * @param audioMessage 语音消息
	 */
	public void setAudioMessage(AudioMessage audioMessage) {
		// audioMessage must be non-null, because initData reads its duration at once.
		mAudioMessage = audioMessage;
		initData();
	}

	protected void initData(){
		// The duration is in milliseconds and is truncated, so 5800 gives 5 seconds.
		countTime = mAudioMessage.getDuration() / 1000;
		updateDurationRemain(countTime);
	}

	protected void initEvent() {
		mIvAudioIcon.setOnClickListener(mOnClickListener);
		mCbvAnimation.setOnAnimationClickListener(mAnimationClickListener);
	}

	/**
	 * 更新语音剩余的时间，并显示提示信息
	 */
	private void updateDurationRemain(int remainTime) {
		String msgFormat = getResources().getString(R.string.social_audio_player_file_msg_audio_duration);
		String msg = String.format(msgFormat, remainTime); // 显示语音剩余的时间信息
		mTvDuration.setText(msg);
	}

	private void doPlayAudio() {
		// Stopping first ends any playback started elsewhere, and setting the listener after that
		// routes the new playback's callbacks to this view. If playMusic fails, only a toast is
		// shown.
		RecordPlayerManager playerManager = RecordPlayerManager.getInstance();
		playerManager.stopMusic();
		playerManager.setPlayerListener(mPlayerListener);
		boolean isSuc = playerManager.playMusic(mAudioMessage.getLocalPath());
		if(!isSuc){
			ToastUtils.display(getContext(), getResources().getString(R.string.social_audio_player_audio_play_audio_err));
		}else {
			if(mStartPlayRun != null) {
				mStartPlayRun.run();
			}
		}
	}

	public void setStartPlayListener(Runnable startPlayRun) {
		mStartPlayRun = startPlayRun;
	}

	private RecordPlayerManager.IPlayerListener mPlayerListener
			= new RecordPlayerManager.IPlayerListener() {

		@Override
		public void onStartPlay() {
			// Must be set before initStarPlay, which returns early while it is false.
			mIsPlaying = true;
			Log.e("HYK", "onPlayerStart");
			initStarPlay();
		}

		@Override
		public void onStopPlay(boolean isEnd) {
			System.out.println("isEnd = " + isEnd);
			mIsPlaying = false;
			Log.e("HYK", "onPlayerStop");
			initAfterStopPlay();
		}

		@Override
		public void onPlayTimeChange(int currentTime, int maxTime) {
			System.out.println("curTime = [" + currentTime + "], maxTime = [" + maxTime + "]");
		}
	};

	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			doClickEvent();
			Log.e("HYK", "TDLTaskFileAudioItemView mOnClickListener");
		}
	};

	private CirculateBackgroundView.IOnAnimationClickListener mAnimationClickListener
			= new CirculateBackgroundView.IOnAnimationClickListener() {
		@Override
		public boolean onClick(CirculateBackgroundView cbv) {
			doClickEvent();
			Log.e("HYK", "TDLTaskFileAudioItemView mAnimationClickListener");
			return true;
		}
	};

	private DownloadObserver.OnDownloadLisener mDownloadListener
			= new DownloadObserver.OnDownloadLisener() {
		@Override
		public void onProgress(String url, long current, long total) {

		}

		@Override
		public void onError(String s, int i) {
			// The listener is registered with the global DownloadManager, so each callback is
			// filtered by URL and by this view's download flag.
			if (!isOwnDownload(s)) {
				return;
			}
			ToastUtils.display(getContext(), getResources().getString(R.string.social_audio_player_audio_play_load_fail));
			initStopDownload();
		}

		@Override
		public void onCancel(String s) {
			if (!isOwnDownload(s)) {
				return;
			}
			initStopDownload();
		}

		@Override
		public void onComplete(String url) {
			if (!isOwnDownload(url)) {
				return;
			}
			// Clearing the download state first also restores the idle icon, which initStarPlay
			// needs visible when playback starts.
			initStopDownload();
			doPlayAudio();
		}

		@Override
		public void onPause(String id) {

		}
	};

	/**
	 * True only while this view is downloading and the URL matches its message. Events from other
	 * downloads, or events after this one has ended, are ignored.
	 */
	private boolean isOwnDownload(String url) {
		return mIsDownLoading && mAudioMessage != null
				&& TextUtils.equals(url, mAudioMessage.getNetUrl());
	}

	private void startLoading() {
		if (mNdLoading == null)
			return;
		mNdLoading.startLoading();
	}

	private void stopLoading() {
		if (mNdLoading == null)
			return;
		mNdLoading.finishLoading(false, null);
		mNdLoading.setVisibility(View.GONE);
	}

	/**
	 * 下载文件
	 */
	private void doDownloadFile() {
		boolean isNetAvailable = NetWorkUtils.judgeNetWorkStatus(getContext());
		if (!isNetAvailable) {
			ToastUtils.display(getContext(), getResources().getString(R.string.social_audio_player_audio_net_warn_no_network));
			return;
		}
		
		// Blocks repeat taps from starting a second download; the flag is cleared only on
		// completion, error or cancel.
		if (mIsDownLoading) { //正在下载，则退出
			return;
		}
		DownloadManager.INSTANCE.init(getContext());

		// The directory is created because the download manager gets only parentDirPath and
		// fileName; for /a/b/c.amr these are /a/b and c.amr.
		String filePath = mAudioMessage.getLocalPath();
		File fileTempDir = new File(filePath).getParentFile();
		if (!fileTempDir.exists()) {
			fileTempDir.mkdirs();
		}

		String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
		System.out.println("fileName = " + fileName);
		DownloadOptions options = new DownloadOptionsBuilder()
				.fileName(fileName)
				.parentDirPath(fileTempDir.getAbsolutePath())
				.build();

		// Registered before start, so callbacks for this download find the listener attached.
		DownloadManager.INSTANCE.registerDownloadListener(getContext(), mDownloadListener);
		DownloadManager.INSTANCE.start(getContext(), mAudioMessage.getNetUrl(), options);
		// The flag is set after start; isOwnDownload depends on it.
		initStartDownload();
	}

	private void initStartDownload() {
		mIsDownLoading = true;
		mIvAudioIcon.setVisibility(View.GONE);
		mCbvAnimation.setVisibility(View.INVISIBLE);
		startLoading();
	}

	private void initStopDownload() {
		// Restores the icon that initStartDownload hid; initAfterStopPlay acts only while the icon
		// is not visible.
		initAfterStopPlay();
		mIsDownLoading = false;
		stopLoading();
	}

	/***
	 * 控制动画和时长的显示
	 */
	private void initStarPlay() {
		// Runs only from the idle state while playing, so a repeated start callback cannot start a
		// second timer.
		if (mIvAudioIcon.getVisibility() != View.VISIBLE || !mIsPlaying) {
			return;
		}
		mIvAudioIcon.setVisibility(View.GONE);
		mCbvAnimation.setVisibility(View.VISIBLE);
		mCbvAnimation.startAnimation();
		// interval emits 0, 1, 2 and so on, one per second with the first at once. take keeps
		// countTime + 1 values, and map turns each into seconds left, so countTime 5 shows 5, 4,
		// 3, 2, 1, 0. At 0 the player is stopped if still playing, which leads to onStopPlay and
		// the reset.
		subscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(countTime + 1)
						.map(new Func1<Long, Long>() {
							@Override
							public Long call(Long aLong) {
								return countTime - aLong;
							}
						})
						.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<Long>() {
							@Override
							public void call(Long aLong) {
								int curTime = aLong.intValue();
								updateDurationRemain(curTime);
								if(curTime == 0) {
									if (isPlayAudio()) {
										RecordPlayerManager.getInstance().stopMusic();
									}
								}
							}
						});
	}

	/***
	 * 还原动画和时长控件
	 */
	private void initAfterStopPlay() {
		// A visible icon means the view is already idle, so repeated stop callbacks do nothing.
		// Otherwise the timer is cancelled and the full duration is shown again.
		if (mIvAudioIcon.getVisibility() == View.VISIBLE) {
			return;
		}
		mIvAudioIcon.setVisibility(View.VISIBLE);
		mCbvAnimation.endAnimation();
		mCbvAnimation.setVisibility(View.INVISIBLE);
		if(subscription != null) {
			subscription.unsubscribe();
			subscription = null;
		}
		updateDurationRemain(countTime);
	}

	public boolean isPlayAudio() {
		// The system audio state is checked only after this view started playback, so playback
		// from another view does not make this one report playing.
		if (mIsPlaying) {
			return RecordPlayerManager.getInstance().isSystemAudioPlaying(getContext());
		}
		return false;
	}

	// 控制语音下载，播放，停止播放
	private void doClickEvent() {
		Log.e("HYK", "doClickEvent");
		// Rejects a missing message, a non-positive duration, or a message with neither a URL nor
		// a local path.
		if(!isMessageAvailable()) {
			ToastUtils.display(getContext(), R.string.social_audio_player_audio_play_audio_err);
			return;
		}

		String localPath = mAudioMessage.getLocalPath();
		// 本地路径无效时，按网络地址生成本地路径
		if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
			setAudioLocalPath();
		}

		// 1. 文件不存在，文件下载
		if (!new File(mAudioMessage.getLocalPath()).exists()) {
			doDownloadFile();
			return;
		}
		// 2. 文件播放，停止播放
		if (isPlayAudio()) {
			RecordPlayerManager.getInstance().stopMusic();
			return;
		}

		// 3. 播放语音文件
		if (new File(mAudioMessage.getLocalPath()).exists()) {
			doPlayAudio();
		}
	}

	/**
	 * The local name is the MD5 hex of the network URL plus .amr in the audio storage directory.
	 * The same URL therefore maps to the same file, and a finished download is found on the next
	 * tap.
	 */
	private void setAudioLocalPath() {
		File parentDir = AudioStorageUtils.getAudioFileMainPath(getContext());
		String md5 = Md5Utils.encode(mAudioMessage.getNetUrl());
		File targetFile = new File(parentDir, md5 + ".amr");
		String filePath = targetFile.getPath();
		mAudioMessage.setLocalPath(filePath);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops download events from reaching a detached view.
		if (mDownloadListener != null) {
			DownloadManager.INSTANCE.unregisterDownloadListener(mDownloadListener);
		}
		// Playback is stopped only if this view owns it, and the flag is cleared before the
		// controls are reset.
		if (mIsPlaying) {
			RecordPlayerManager.getInstance().stopMusic();
			mIsPlaying = false;
			initAfterStopPlay();
		}
	}

	private boolean isMessageAvailable() {
		if(mAudioMessage == null) {
			return false;
		}
		long duration = mAudioMessage.getDuration();
		String netUrl = mAudioMessage.getNetUrl();
		String localPath = mAudioMessage.getLocalPath();
		if(duration <= 0) {
			return false;
		}
		if(TextUtils.isEmpty(netUrl) && TextUtils.isEmpty(localPath)) {
			return false;
		}
		return true;
	}
}
