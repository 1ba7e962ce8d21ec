/*
 * Playback control bar for recorded video. It shows the play state, elapsed time, total time and a
 * seek bar, and forwards button presses and seeks to an IWorker set through setIWorker. setState
 * first redraws the controls for a PlayState, then starts or stops a polling timer. Every
 * INTERVAL_TIME ms that timer asks the worker for the position off the main thread and posts
 * either a progress update or completion back on the main thread. Dragging the seek bar stops the
 * timer and blocks programmatic progress until release, when play resumes and the new position is
 * reported. start must receive a nonzero duration before the seek bar and total time appear.
 */
package com.nd.sdp.live.impl.play.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torsavio.chatroom.VLC_Config;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * vod-player-controller
 */
public class SmartPlayController extends LinearLayout implements View.OnClickListener,
			SeekBar.OnSeekBarChangeListener {

	/**
	 * Message codes passed from the polling thread to the main-thread subscriber in startTimer.
	 */
	private static final int UI_UPDATE = 1;
	private static final int UI_COMPLETE = 2;

	private String TAG = getClass().getName();
	/**
	 * Set after the user releases the seek bar. The next start call then skips forcing the Playing
	 * state and clears the flag again.
	 */
	private boolean keepStatus = false;

	private TextView vpcDuration;
	private TextView vpcPosition;
	private TextView vpcSpeed;
	private SeekBar vpcSeeker;
	private ImageView vpcState;
	private ImageView vpcExpands;
	private ImageView vpcPopChat;

	private String PLAY_TIME_ZERO = "00:00:00";
	/**
	 * Static, so it is shared by every instance. While true, the touch listener consumes touches
	 * and the bar cannot be dragged. complete and UI_COMPLETE set it; startTimer and each
	 * UI_UPDATE clear it.
	 */
	private static boolean seekBarLock;
	/**
	 * True between onStartTrackingTouch and onStopTrackingTouch. It blocks setSeekerPosition and
	 * makes onProgressChanged update the position text.
	 */
	private boolean seekBarTouchFlag = false;

	//播放状态
	public static enum PlayState {
		// 状态切换: 播放中 -> 暂停 -> 播放中 -> 完成
		// 状态切换: 播放中 -> 完成
		Playing, Pause, Complete, RESET;
	}

	/**
	 * Only switchState updates this field, while the state button's tag is updated by setVpcShow.
	 * setState keeps both equal, but calling setVpcShow alone changes just the tag.
	 */
	public PlayState currentState = PlayState.Complete;

	// 控制器回调，策略模式
	private IWorker iWorker;

	/**
	 * Callbacks the host implements to act on the player. The timer polls
	 * getCurrentPositionForController; the void methods are fired from clicks, seeks, ticks and
	 * state changes.
	 */
	public interface IWorker {

		void updateCaption();

		void onVideoPauseByController();

		void onVideoPlayByController();

		void onVideoResumeByController();

		void onVideoProgressChangeByController(int progress);

		void onVideoProgressControllerTouch();

		void onVideoSizeChangeByController();

		void onVideoSpeedChangeByController();

		void onChatSwitch();

		int getCurrentPositionForController();

		int getDuringForController();
	}

	public SmartPlayController(Context context) {
		this(context, null);
	}

	public SmartPlayController(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SmartPlayController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		initEvent();
	}

	private void initView(Context context) {
		// attachToRoot is true, so the returned view is this controller itself, and its layout
		// params are replaced on the next line.
		View view = LayoutInflater.from(context).inflate(
				R.layout.live_layout_vod_player_control, this, true);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		vpcPopChat = (ImageView) view.findViewById(R.id.vpc_pop_chat);
		vpcState = (ImageView) view.findViewById(R.id.vpc_state);
		vpcPosition = (TextView) view.findViewById(R.id.vpc_position);
		vpcPosition.setText(PLAY_TIME_ZERO);
		vpcSeeker = (SeekBar) view.findViewById(R.id.vpc_seeker);
		vpcDuration = (TextView) view.findViewById(R.id.vpc_duration);
		vpcExpands = (ImageView) view.findViewById(R.id.vpc_expands);
		vpcSpeed = (TextView) view.findViewById(R.id.vpc_speed);
		// The seek bar and total time stay hidden until start receives a nonzero duration.
		vpcSeeker.setVisibility(INVISIBLE);
		vpcDuration.setVisibility(INVISIBLE);
	}

	private void initEvent() {
		vpcState.setOnClickListener(this);
		vpcExpands.setOnClickListener(this);
		vpcSeeker.setOnSeekBarChangeListener(this);
		vpcSpeed.setOnClickListener(this);
		vpcSeeker.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch ( View v, MotionEvent event ) {
				// Returning true consumes the touch before the SeekBar sees it, which is how the
				// bar stays locked after completion.
				if (seekBarLock) {
					return true;
				}
				return false;
			}
		});
		vpcPopChat.setOnClickListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unsubscribes the polling timer so it stops querying the worker and writing to these
		// views after detach.
		stopTimer();
		destroyHandler();
	}

	private void setState(PlayState playState) {
		// Visuals are updated first, then the timer and any notification.
		setVpcShow(playState);
		switchState(playState);
	}

	private void switchState(PlayState playState) {
		currentState = playState;
		// Playing starts the poller and every other state stops it; Complete also reports progress
		// 0 to the worker.
		if (playState == PlayState.Playing) {
			this.startTimer();
		} else if (playState == PlayState.Pause) {
			this.stopTimer();
		} else if (playState == PlayState.Complete) {
			stopTimer();
			if (null != iWorker) {
				iWorker.onVideoProgressChangeByController(0);
			}
		} else if (playState == PlayState.RESET) {
			stopTimer();
		}
	}

	public void setVpcShow(PlayState playState) {
		if (playState == PlayState.Playing) {
			setVisibility(VISIBLE);
			vpcState.setImageResource(R.drawable.ndl_icon_pause);
			vpcState.setTag(PlayState.Playing);
		} else if (playState == PlayState.Pause) {
			setVisibility(VISIBLE);
			vpcState.setImageResource(R.drawable.ndl_icon_play);
			vpcState.setTag(PlayState.Pause);
		} else if (playState == PlayState.Complete) {
			setVisibility(VISIBLE);
			setSeekerPosition(0);
			vpcPosition.setText(PLAY_TIME_ZERO);
			vpcState.setImageResource(R.drawable.ndl_icon_play);
			vpcState.setTag(PlayState.Complete);
		} else if (playState == PlayState.RESET) {
			// RESET hides the whole bar and zeroes both time labels, but leaves the button image
			// unchanged.
			setVisibility(INVISIBLE);
			setSeekerPosition(0);
			vpcDuration.setText(PLAY_TIME_ZERO);
			vpcPosition.setText(PLAY_TIME_ZERO);
			vpcState.setTag(PlayState.RESET);
		}
	}

	public void doClick4State() {
		// The tag is null until setVpcShow first runs, so clicks before then do nothing; a RESET
		// tag also falls to default.
		PlayState vpcPlayState = (PlayState) vpcState.getTag();
		if(vpcPlayState == null)
			return;
		switch (vpcPlayState) {
			case Playing:
				setState(PlayState.Pause);
				if (null != iWorker) {
					iWorker.onVideoPauseByController();
				}
				break;
			case Pause:
				// Resuming goes through setState(Playing), which restarts the timer and clears
				// seekBarLock.
				setState(PlayState.Playing);
				if (null != iWorker) {
					iWorker.onVideoResumeByController();
				}
				break;
			case Complete:
				setState(PlayState.Playing);
				if (null != iWorker) {
					iWorker.onVideoPlayByController();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.vpc_state) {
			doClick4State();
		} else if (id == R.id.vpc_expands) {
			// 全屏按钮
			if (null != iWorker) {
				iWorker.onVideoSizeChangeByController();
			}
		} else if (id == R.id.vpc_pop_chat) {
			if (null != iWorker) {
				iWorker.onChatSwitch();
			}
		} else if (id == R.id.vpc_speed) {
			if (null != iWorker) {
				iWorker.onVideoSpeedChangeByController();
			}
		}
	}

	/**
	 * 设置拖动条的位置
	 */
	public void setSeekerPosition(int currentPosition) {
		// Ignored while the user drags, so timer ticks and state resets do not move the thumb
		// under the finger.
		if (!seekBarTouchFlag) {
			vpcSeeker.setProgress(currentPosition);
		} else {
			Logger.i(TAG, "setSeekerPosition seekBarTouchFlag");
		}
	}

	int videoDuration;


	/**
	 * If the tag already says Playing, the timer is started first, even when duration is 0.
	 */
	public synchronized void start(int duration) {

		// 状态同步, 视频可能已经点击播放
		PlayState state = (PlayState) vpcState.getTag();
		if (state == PlayState.Playing) {
			startTimer();
		}

		if (duration == 0) {
			return;
		}

		// Acts only when not already Playing, so a second start during playback leaves
		// videoDuration and the seek bar max unchanged.
		if (currentState != PlayState.Playing) {
			AppDebugUtils.logd(getClass().getSimpleName(), "start duration = " + duration);
			videoDuration = duration;
			stopTimer();

			// The seek bar max equals duration, and the timer compares polled positions against it
			// to detect the end.
			vpcSeeker.setMax(duration);
			vpcSeeker.setVisibility(VISIBLE);

			vpcDuration.setText(TimeUtils.millis2TimeString(getVideoDuration()));
			vpcDuration.setVisibility(VISIBLE);

			// After a user seek keepStatus is true, so the state chosen by onStopTrackingTouch is
			// kept; the flag is cleared either way.
			if (!keepStatus) {
				setState(PlayState.Playing);
			}
			keepStatus = false;
		}
	}

	public int getVideoDuration() {
		return videoDuration;
	}

	public void reset() {
		AppDebugUtils.logd(this.getClass().getSimpleName(), "reset=");
		setState(PlayState.RESET);
	}

	public void complete() {
		AppDebugUtils.logd(this.getClass().getSimpleName(), "complete=");
		// Locks the seek bar before the state change; it stays locked until startTimer runs again.
		seekBarLock = true;
		setState(PlayState.Complete);
	}

	private int getCurrentPosition() {
		if (iWorker == null) {
			return 0;
		}

		int currentPosition = iWorker.getCurrentPositionForController();
		// A zero seek bar combined with a polled position over 1000 is replaced by videoDuration /
		// 1000. For example, duration 120000, progress 0 and a worker position of 5000 give 120.
		if (vpcSeeker.getProgress() == 0 && currentPosition > 1000) {
			currentPosition = getVideoDuration() / 1000;
		}
		AppDebugUtils.logd(TAG, "currentPosition = " + currentPosition);
		return currentPosition;
	}


	private Subscription refreshSeekBarTimer;

	private void startTimer() {
		seekBarLock = false;
		// An active subscription is reused, so repeated calls never stack timers; seekBarLock is
		// cleared even then.
		if (refreshSeekBarTimer != null
				&& !refreshSeekBarTimer.isUnsubscribed()) {
			return;
		}
		// INTERVAL_TIME is 50 * 16 = 800 ms between polls.
		refreshSeekBarTimer = Observable.interval(INTERVAL_TIME, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.flatMap(new Func1<Long, Observable<Message>>() {
					@Override
					public Observable<Message> call(Long aLong) {
						AppDebugUtils.logd(TAG, "startTimer");
						// This runs off the main thread: the worker is queried and the seek bar
						// max is read here, while every view write waits for
						// observeOn(mainThread).
						int currentPosition = getCurrentPosition();
						AppDebugUtils.logd(TAG, "currentPosition = " + currentPosition + ",MAX = " + vpcSeeker.getMax());
						Message msg = Message.obtain();
						// A position at or past the max means the end was reached. For example,
						// max 120000 with position 121000 yields UI_COMPLETE.
						if (currentPosition < vpcSeeker.getMax()) {
							msg.what = UI_UPDATE;
							msg.arg1 = currentPosition;
							msg.arg2 = 0;
							msg.obj = TimeUtils.millis2TimeString(currentPosition);
						} else {
							msg.what = UI_COMPLETE;
						}
						return Observable.just(msg);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Message>() {
					@Override
					public void call(Message msg) {
						switch (msg.what) {
							case UI_UPDATE:
								// Each progress tick unlocks the seek bar.
								seekBarLock = false;
								vpcPosition.setText((String) msg.obj);
								setSeekerPosition(msg.arg1);
								if (iWorker != null) {
									iWorker.updateCaption();
								}
								break;

							case UI_COMPLETE:
								AppDebugUtils.logd(TAG, "UI_COMPLETE");
								// setState stops the timer and reports progress 0 before the lock
								// is set, so the bar ends up locked.
								setState(PlayState.Complete);
								seekBarLock = true;
								break;
							default:
								break;
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
						Logger.w(TAG, "refreshSeekBar error:" + throwable.getMessage());
					}
				});
	}

	public void stopTimer() {
		// Does nothing if no timer was started or it is already unsubscribed.
		if (refreshSeekBarTimer != null && !refreshSeekBarTimer.isUnsubscribed()) {
			Logger.i(TAG, "stopTimer");
			refreshSeekBarTimer.unsubscribe();
		}
	}

	private void destroyHandler() {
		AppDebugUtils.logd(TAG, "destroyHandler");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		AppDebugUtils.logd(TAG, "onProgressChanged : progress = " + progress);
		// While dragging, the position label follows the thumb; otherwise the timer writes it.
		if (seekBarTouchFlag) {
			vpcPosition.setText(TimeUtils.millis2TimeString(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		AppDebugUtils.logd(TAG, "onStartTrackingTouch progress:" + seekBar.getProgress());
		// Polling stops first so the timer cannot move the thumb during the drag.
		stopTimer();
		if (null != iWorker) {
			iWorker.onVideoProgressControllerTouch();
		}
		seekBarTouchFlag = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		AppDebugUtils.logd(TAG, "onStopTrackingTouch progress = " + vpcSeeker.getProgress() + " , max = "
				+ vpcSeeker.getMax());
		// Cleared before reporting so later setSeekerPosition calls take effect again.
		seekBarTouchFlag = false;

		// A drag released while paused or completed starts playback through doClick4State; a RESET
		// or null tag leaves the state unchanged.
		if ((PlayState) vpcState.getTag() != PlayState.Playing) {
			doClick4State();
		}

		if (null != iWorker) {
			// The worker receives the seek bar progress, in the same units as the max set in
			// start.
			iWorker.onVideoProgressChangeByController(vpcSeeker.getProgress());
		}
		// Makes the next start call keep the current state instead of forcing Playing.
		keepStatus = true;
	}

	public void setIWorker(IWorker iWorker) {
		this.iWorker = iWorker;
	}

	/**
	 * 启用发言
	 */
	public void enableVpcPopChat(final boolean enable) {
		// The permission check runs on an io thread and the visibility is set on the main thread.
		RbacFactory.Instance.check("close_send_message").subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						RbacFactory.Instance.log("close_send_message" + ":" + aBoolean);
						// Visible only when enable is true, the check returned true,
						// SYNC_REPLAY_HISTROY_MESSAGE is 0 and CHATROOM_STATUS is 1; any other
						// result hides the button.
						vpcPopChat.setVisibility(enable && aBoolean &&
								GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 0L &&
								VLC_Config.CHATROOM_STATUS == 1L ? VISIBLE : GONE);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						RbacFactory.Instance.log("close_send_message" + ":" + (throwable != null ?
								throwable.getMessage() : ""));
						// A failed check hides the chat button.
						vpcPopChat.setVisibility(GONE);
					}
				});
	}

	/**
	 * 启用全屏
	 */

	public void enableVpcExpands(boolean enable) {
		vpcExpands.setVisibility(enable ? VISIBLE : GONE);
	}

	/**
	 * 倍速
	 */
	public void enableVpcSpeed(boolean enable) {
		vpcSpeed.setVisibility(enable ? VISIBLE : GONE);
	}

	public void enableTouch(boolean enabled) {
	}

	/**
	 * Returns the thumb position, which during a drag is the user's pending seek value.
	 */
	public int getSeekPosition() {
		return vpcSeeker.getProgress();
	}

	/**
	 * Declared last, but as a compile-time constant it is already usable in startTimer.
	 */
	private static final int INTERVAL_TIME = 50 * 16;
}
