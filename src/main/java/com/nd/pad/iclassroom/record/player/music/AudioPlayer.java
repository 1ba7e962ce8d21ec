/*
 * Plays one audio file through a single shared MediaPlayer and reports state and progress to
 * registered listeners. create builds and synchronously prepares a player for a path; the
 * two-argument form hands a saved position to its prepared callback. start, pause, stop and seekTo
 * are each guarded by the status field, and release frees the player and returns to
 * STATUS_NO_READY. While playing, a Timer pushes the position to listeners every 10 ms until
 * pause, release or completion cancels it. Listeners sit in a copy-on-write list, so iterating
 * them from the timer thread tolerates concurrent adds and removes.
 */
package com.nd.pad.iclassroom.record.player.music;

import android.media.MediaPlayer;
import android.util.Log;

import com.nd.pad.iclassroom.record.player.inf.AudioStatusListener;
import com.nd.pad.iclassroom.record.player.inf.IAudioPlayer;
import com.nd.pad.iclassroom.record.record.inf.RecordStatus;
import com.nd.pad.iclassroom.write.support.utils.LogUtils;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioPlayer implements IAudioPlayer,
		MediaPlayer.OnCompletionListener {

	private MediaPlayer player;
	private Timer timer;
	/**
	 * Gates every control method, and it is changed only through setStatus, which also notifies
	 * listeners.
	 */
	private RecordStatus status = RecordStatus.STATUS_NO_READY;
	private List<AudioStatusListener> statusListeners;
	private String filePath;
	/**
	 * While true, the timer task sends no progress updates; it is set only from outside through
	 * setSeekChange.
	 */
	private boolean isSeekChange;

	private static AudioPlayer instance = null;

	/**
	 * Created lazily on the first call, so every caller shares one player and one listener list.
	 */
	public static AudioPlayer getInstance() {
		if (instance == null) {
			instance = new AudioPlayer();
		}
		return instance;
	}

	private AudioPlayer() {
		setStatus(RecordStatus.STATUS_NO_READY);
		statusListeners = new CopyOnWriteArrayList<AudioStatusListener>();
	}

	@Override
	public boolean create(String path) {
		filePath = path;
		// Stops and frees any earlier player and puts status back to STATUS_NO_READY before the
		// new one is built.
		release();// 释放资源
		LogUtils.d("player path = " + path);
		if (player == null) {
			player = new MediaPlayer();
			player.setOnCompletionListener(this);
			try {
				player.reset();// 重置播放器
				player.setDataSource(path);// 设置音频流地址
				// prepare blocks; an IOException frees the half-built player, clears it and makes
				// create return false.
				player.prepare();// 准备
			} catch (IOException e) {
				player.release();
				player = null;
				setStatus(RecordStatus.STATUS_NO_READY);
				LogUtils.e(Log.getStackTraceString(e));
				return false;
			}
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					setTimeStatus(player.getDuration(), 0);
					setStatus(RecordStatus.STATUS_READY);
				}
			});
		}
		return true;
	}

	public boolean create(String path, final int currentTime) {
		filePath = path;
		release();// 释放资源
		LogUtils.d("player path = " + path);
		if (player == null) {
			player = new MediaPlayer();
			player.setOnCompletionListener(this);
			try {
				player.reset();// 重置播放器
				player.setDataSource(path);// 设置音频流地址
				player.prepare();// 准备
			} catch (IOException e) {
				player.release();
				player = null;
				setStatus(RecordStatus.STATUS_NO_READY);
				LogUtils.e(Log.getStackTraceString(e));
				return false;
			}
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					int t = currentTime;
					// For example, with a duration of 60000 a saved time of 59950 is at least
					// 59900, so t becomes 0 and playback starts from the beginning. A saved time
					// of 30000 instead seeks there.
					if (t >= player.getDuration() - 100) {// 当现在播放时长大于时长-100的情况视为播放完毕,置空偏移量
						t = 0;
					}
					if (t > 0) {
						mp.seekTo(t);
					}
					setTimeStatus(player.getDuration(), t);
					setStatus(RecordStatus.STATUS_READY);
				}
			});
		}
		return true;
	}

	@Override
	public boolean start() {
		// Only READY, PAUSE or STOP reach the else branch.
		if (status == RecordStatus.STATUS_NO_READY) {
			LogUtils.e("start：音乐播放器尚未初始化,请检查是否禁止了录音权限~");
			return false;
		} else if (status == RecordStatus.STATUS_START) {
			LogUtils.e("start：正在播放");
			return false;
		} else {
			// After a finished play the position sits at the end, so it is rewound to let start
			// replay rather than end at once.
			if (player.getCurrentPosition() >= player.getDuration()) {
				player.seekTo(0);
			}
			player.start();
			startCount();
			setStatus(RecordStatus.STATUS_START);
		}
		return true;
	}

	@Override
	public boolean pause() {
		// Pausing is allowed only while playing, and it cancels the timer so progress halts at the
		// paused position.
		if (status != RecordStatus.STATUS_START) {
			LogUtils.e("pause：音乐播放器尚未开始播放");
			return false;
		} else {
			player.pause();
			setStatus(RecordStatus.STATUS_PAUSE);
			pauseCount();
			return true;
		}
	}

	@Override
	public boolean stop() {
		// Only START, PAUSE or STOP get past this check.
		if (status == RecordStatus.STATUS_NO_READY
				|| status == RecordStatus.STATUS_READY) {
			LogUtils.e("stop: 音乐播放器尚未开始播放");
			return false;
		} else {
			if (player != null) {
				player.stop();
				try {
					// A stopped MediaPlayer must be prepared again before it can restart, which
					// keeps start usable from STATUS_STOP.
					player.prepare();
				} catch (IOException e) {
					LogUtils.e(Log.getStackTraceString(e));
				}
			}
			setStatus(RecordStatus.STATUS_STOP);
		}
		return true;
	}

	@Override
	public void seekTo(int msec) {
		if (status == RecordStatus.STATUS_NO_READY) {
			LogUtils.e("setSeek: 音乐播放器尚未初始化");
			return;
		}
		// Values above the duration are clamped to it, while negative values pass through
		// unchanged.
		if (msec > player.getDuration()) {
			msec = player.getDuration();
		}
		player.seekTo(msec);
	}

	public void release() {
		// The timer is cancelled before the player is stopped, and status is reset even when
		// nothing was freed.
		if (player != null && status != RecordStatus.STATUS_NO_READY) {
			stopCount();
			player.stop();
			player.release();
			player = null;
		}
		setStatus(RecordStatus.STATUS_NO_READY);

	}

	public RecordStatus getStatus() {
		return status;
	}

	public void setStatus(RecordStatus insStatus) {
		status = insStatus;
		// Listeners run synchronously on the caller's thread, which may be the timer thread.
		if (statusListeners != null && statusListeners.size() != 0) {
			for (AudioStatusListener listener : statusListeners) {
				listener.onStatusChange(insStatus);
			}
		}
	}

	private void setTimeStatus(int duration, int currentTime) {
		for (AudioStatusListener listener : statusListeners) {
			listener.onTimeResult(duration, currentTime);
		}
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	public void addStatusListener(AudioStatusListener insStatusListener) {
		if (insStatusListener != null) {
			statusListeners.add(insStatusListener);
		}
	}

	public void removeStatusListener(AudioStatusListener insStatusListener) {
		if (statusListeners != null && statusListeners.size() != 0
				&& statusListeners.contains(insStatusListener)) {
			statusListeners.remove(insStatusListener);
		}
	}

	public void clearStatusListener() {
		statusListeners.clear();
	}

	public boolean isSeekChange() {
		return isSeekChange;
	}

	public void setSeekChange(boolean isSeekChange) {
		this.isSeekChange = isSeekChange;
	}

	private void startCount() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		// The first tick runs immediately and then every 10 ms, and any earlier timer is cancelled
		// first so only one runs.
		timer.schedule(new PlayerTimerTask(), 0, 10);
	}

	private void pauseCount() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void stopCount() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (player != null) {
			setTimeStatus(0, player.getDuration());
		}
	}

	private class PlayerTimerTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the Timer's own thread, and it skips updates while a seek is flagged or
			// nothing is playing.
			if (!isSeekChange && player != null && player.isPlaying()) {
				int time = player.getCurrentPosition();
				setTimeStatus(player.getDuration(), time);
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// STATUS_STOP lets start run again, and the final update reports the position equal to the
		// duration, for example (60000, 60000).
		setStatus(RecordStatus.STATUS_STOP);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		setTimeStatus(player.getDuration(), player.getDuration());
	}

	public String getFilePath() {
		return filePath;
	}
}
