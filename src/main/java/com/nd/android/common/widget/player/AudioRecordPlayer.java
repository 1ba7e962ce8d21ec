/*
 * Plays one audio file at a time through a single MediaPlayer owned by an enum singleton.
 * playVoice requests audio focus and swaps in the config's callback and play-mode strategy.
 * reStartMusic then resets, sets the source and prepares the player on an io thread, and starts it
 * on the main thread. The strategy reports mode switches through mModeChangeCallBack, which can
 * run reStartMusic again after a 2 s delay. Pause, stop and completion clear the keep-screen-on
 * flag and give audio focus back through setBackgroundMusicPlay when playback was active;
 * stopAndRelease also drops the strategy and context.
 */
package com.nd.android.common.widget.player;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.nd.android.common.widget.player.com.nd.android.common.widget.player.strategy.IPlayModeStrategy;
import com.nd.android.common.widget.player.com.nd.android.common.widget.player.strategy.PlayModeSwitchCallBack;
import com.nd.android.common.widget.player.dialog.MarkDialog;
import com.nd.android.common.widget.player.utils.AudioPlayerUtils;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 录音播放
 * 
 */
public enum AudioRecordPlayer {

    INSTANCE;

    /**
     * Used for audio focus, the mark dialog and the screen flags; the screen flags and isFinishing
     * act only when it is an Activity, and stopAndRelease sets it to null.
     */
    private Context mContext;

    /**
     * Path of the loaded file, compared by isPlaying; pause, stop and completion set it to null.
     */
    private String mPath;

    private PlayerCallBack mPlayerCallback;

    /**
     * Created once in the constructor and reused for every file; reStartMusic resets it before
     * each new source.
     */
    private MediaPlayer mMediaPlayer;

    private IPlayModeStrategy mModeStrategy;

    private MarkDialog mMarkDialog;

    /**
     * Holds the pending prepare pipeline; while it is still subscribed, reStartMusic returns at
     * once, so two prepares never overlap on the shared player.
     */
    private Subscription subscriber;

    /**
     * 播放音频地址
     * 
     * @param context
     * @param path
     */
    public void playVoice(Context context, String path, AudioRecordPlayerConfig config) {
        mContext = context;

        if (context == null) {
            throw new IllegalArgumentException("Context is not null!");
        }
        // A null config falls back to a default build, which supplies a no-op callback and a
        // DefaultPlayModeStrategy.
        if (config == null) {
            config = new AudioRecordPlayerConfig.Builder().build();
        }

        mPlayerCallback = config.getAudioRecordPlayerCallback();

        // Requests transient audio focus before playback; setBackgroundMusicPlay gives it back.
        PauseBackgroundMusicUtil.muteAudioFocus(mContext, true);

        // 先关闭之前的模式
        if (mModeStrategy != null) {
            mModeStrategy.closeMode(false);
        }
        // 开启新模式
        mModeStrategy = config.getModeStrategy();
        mModeStrategy.closeMode(false);

        mPath = path;
        // false marks a user-started play, so reStartMusic also calls openPlayMode and skips the 2
        // s delay.
        reStartMusic(false);
    }

    /**
     * The completion listener is registered once; while no strategy is set, for example after
     * stopAndRelease, it does nothing, otherwise it clears mPath, returns focus, notifies the
     * callback and drops the screen-on flag.
     */
    AudioRecordPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mModeStrategy == null) {
                    return;
                }
                mPath = null;
                setBackgroundMusicPlay();
                if (mPlayerCallback != null) {
                    mPlayerCallback.onPlayerCompletion();
                }
                releaseScreenOn();
            }
        });
    }

    /**
     * 暂停
     */
    public void pause() {
        // mPath is cleared even when nothing was playing, so isPlaying reports false for every
        // path afterwards.
        cancelDialog();
        if (isMediaPlaying()) {
            mMediaPlayer.pause();
            if (mPlayerCallback != null) {
                mPlayerCallback.onPlayerPause();
            }
            setBackgroundMusicPlay();
        }
        releaseScreenOn();
        mPath = null;
    }

    /**
     * 播放停止
     */
    public void stop() {
        cancelDialog();
        // 非外放模式下 Activity 正在结束且未锁屏时，不停止播放
        if (mModeStrategy != null && !mModeStrategy.isSpeakerphoneOn() && isFinishing() && !AudioPlayerUtils.isScreenLock(mContext)) {
            return;
        }
        // reset returns the player to its idle state, which the next setDataSource in reStartMusic
        // requires.
        if (isMediaPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            setBackgroundMusicPlay();
            if (mPlayerCallback != null) {
                mPlayerCallback.onPlayerStop();
            }
        }
        releaseScreenOn();
        mPath = null;
        // With the callback dropped, later completion or error events are no longer reported to
        // this caller.
        mPlayerCallback = null;
        // Unsubscribing ends any pending prepare pipeline, so the guard in reStartMusic lets the
        // next play through.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    /**
     * 停止播放并释放资源
     */
    public void stopAndRelease() {
        // stopAndRelease holds the only closeMode(true) call in this class; nulling the strategy
        // also turns the completion listener into a no-op.
        stop();
        if (mModeStrategy != null) {
            mModeStrategy.closeMode(true);
            mModeStrategy = null;
        }
        mContext = null;
    }

    /**
     * 是否正在播放
     * 
     * @return
     */
    private boolean isMediaPlaying() {
        // isPlaying can throw in some player states, and any exception is read as not playing.
        try {
            return mMediaPlayer.isPlaying();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 是否正在播放某一路文件
     * 
     * @param path
     * @return
     */
    public boolean isPlaying(String path) {
        // A null path always gives false, since mPath must be non-null to match.
        return mPath != null && mPath.equals(path);
    }

    /**
     * 设置后台暂停的播放
     */
    private void setBackgroundMusicPlay() {
        // Closes the current mode without releasing it and then abandons audio focus; without a
        // context, only the mode is closed.
        if (mModeStrategy != null) {
            mModeStrategy.closeMode(false);
        }

        if (mContext == null) {
            return;
        }

        PauseBackgroundMusicUtil.muteAudioFocus(mContext, false);
    }

    /**
     * 重新播放
     *
     * @param isModeChange
     *            播放模式是否切换了 内部调用，告知在切换模式下，进来的 reStartMusic
     */
    private void reStartMusic(final boolean isModeChange) {
        // An active subscription means a prepare is in flight, so a second call, such as a mode
        // switch during prepare, is dropped rather than queued.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            return;
        }

        if (mMediaPlayer != null) {
            // 开始播放语音之前，顺便把 配置重置下
            if (!isModeChange && mContext != null) {
                mModeStrategy.openPlayMode(mContext, mModeChangeCallBack); // 模式切换导致的 replay,不需要做此操作
            }
            subscriber = Observable.create(new Observable.OnSubscribe<String>() {

                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        if (isModeChange) {
                            // 如果是从模式改变进到此方法体，休眠2秒再重新播放
                            Thread.sleep(2000);
                        }
                        // reset, setDataSource and the blocking prepare run on an io thread so the
                        // main thread is not held up while the file loads.
                        mMediaPlayer.reset();
                        mMediaPlayer.setDataSource(mPath);
                        mMediaPlayer.prepare();
                        // onNext is sent only after a successful prepare; on any caught error
                        // onError follows instead, so start() and onPlayerStart never run.
                        subscriber.onNext(null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // Runs on the main thread after a successful prepare; unsubscribing the field
                    // here stops the guard at the top from blocking the next reStartMusic.
                    mMediaPlayer.start();
                    if (mPlayerCallback != null) {
                        mPlayerCallback.onPlayerStart();
                    }
                    keepScreenOn();
                    AudioRecordPlayer.this.subscriber.unsubscribe();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed prepare returns audio focus and reports onPlayerStop; the error
                    // ends the subscription, so a later play is not blocked.
                    setBackgroundMusicPlay();
                    if (mPlayerCallback != null) {
                        mPlayerCallback.onPlayerStop();
                    }
                }
            });
        }
    }

    /**
     * 屏幕常亮
     */
    private void keepScreenOn() {
        // Any mark dialog is removed first, because a lit screen and the dialog are opposite
        // states; the flag is set only on an Activity.
        cancelDialog();
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 屏幕 下任务
     */
    private void makeScreenOff() {
        // The dialog appears only while playing and while the Activity is not finishing; it is
        // created once and reused until cancelDialog drops it.
        if (!isFinishing() && isMediaPlaying()) {
            if (mMarkDialog == null) {
                mMarkDialog = new MarkDialog(mContext);
            }
            mMarkDialog.show();
        }
    }

    /**
     * 取消 屏幕下 Dialog
     */
    private void cancelDialog() {
        // Only a showing dialog is cancelled and dropped; one that exists but is hidden is kept
        // for reuse.
        if (mMarkDialog != null && mMarkDialog.isShowing()) {
            mMarkDialog.cancel();
            mMarkDialog = null;
        }
    }

    /**
     * 释放屏幕常量
     */
    private void releaseScreenOn() {
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private boolean isFinishing() {
        // A null or non-Activity context counts as not finishing, so in that case stop() goes on
        // to stop playback.
        boolean isFinishing = false;

        if (mContext == null) {
            return false;
        }
        if (mContext instanceof Activity) {
            isFinishing = ((Activity) mContext).isFinishing();
        }

        return isFinishing;
    }

    /**
     * 模式改变回调
     */
    private PlayModeSwitchCallBack mModeChangeCallBack = new PlayModeSwitchCallBack() {

        @Override
        public void change(boolean isReplay) {
            // 不需重播且为外放模式时保持屏幕常亮
            if (!isReplay && mModeStrategy != null && mModeStrategy.isSpeakerphoneOn()) {
                keepScreenOn();
            } else {
                // A replay, or a switch that leaves speaker output, shows the mark dialog instead
                // of keeping the screen on.
                makeScreenOff();
            }
            if (mPlayerCallback != null){
                mPlayerCallback.onPlayModeChange();
            }

            // 是否需要重新开始播放
            reStartMusic(isReplay);
        }

    };

    /**
     * 方便和外部对接，接受按键按下来关闭效果器和相关资源
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys reach the strategy only while playing; true means the strategy consumed the key.
        if (!isMediaPlaying()) {
            return false;
        }
        if (mModeStrategy != null && mModeStrategy.onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

}
