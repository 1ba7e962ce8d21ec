/*
 * Turns one round progress button into a record-then-listen control. Touches and clicks drive
 * RecorderManager to start, stop or cancel a recording, and once a take is finished the same
 * button plays it back through RecordPlayerManager. Two layers of state work together: mCurState
 * plus mForPlay pick the mode (recording, ready to play, or playing), and changeBtnState picks the
 * drawable, accessibility text and click wiring for that mode. Recorder and player callbacks feed
 * progress, countdown and stop events back into the view and on to RecordStateObserver and
 * OnFingerSlideListener. initResource gives the recorder its time limit and path and sets the
 * opening mode.
 */
package com.nd.android.social.audiorecorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nd.android.social.audiorecorder.R;
import com.nd.android.social.audiorecorder.util.AudioRecordHelper;
import com.nd.android.social.audiorecorder.util.RecordPlayerManager;
import com.nd.android.social.audiorecorder.util.RecorderManager;
import com.nd.android.social.audiorecorder.util.common.ToastUtils;

import java.io.IOException;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecorderButton extends RoundProgressButton implements RecorderManager.RecorderListener,
    RecordPlayerManager.IPlayerListener {

    /**
     * Visual sub-states passed to changeBtnState. Each one selects a background drawable, and the
     * NORMAL ones also set the content description and click wiring. The CLICK pair is used only
     * while a click-mode recording is running.
     */
    private static final int BTN_STATE_MIC_NORMAL = 1;
    private static final int BTN_STATE_MIC_PRESSED = 2;
    private static final int BTN_STATE_PLAY_NORMAL = 3;
    private static final int BTN_STATE_PLAY_PRESSED = 4;
    private static final int BTN_STATE_STOP_NOTMAL = 5;
    private static final int BTN_STATE_STOP_PRESSED = 6;
    private static final int BTN_STATE_MIC_CLICK_NORMAL = 7;
    private static final int BTN_STATE_MIC_CLICK_PRESSED = 8;

    /**
     * Coarse mode kept in mCurState. STATE_NORMAL covers both idle recording and ready-to-play,
     * which mForPlay tells apart; STATE_RECORD_PLAYING means playback is running.
     */
    private static final int STATE_NORMAL = 0;// 未播放
    private static final int STATE_RECORD_PLAYING = 1;// 播放中

    private RecorderManager mRecorderManager;// 录音工具类
    private RecordPlayerManager mPlayerManager;//播放工具类

    private int mCurState = STATE_NORMAL;// 当前状态

    /**
     * Set by initResource when a source duration is positive, and by onStopRecord once no more
     * audio may be added; reset clears it.
     */
    private boolean mForPlay;//是否需要播放（播放和录音分开后，需要播放时就不需要录音了）

    /**
     * Stored in milliseconds by setTimeOutCountDown and compared with the remaining record time in
     * onRecordTimeChange. At zero, the tip appears only once the current time reaches the limit.
     */
    private int mTimeOutCountDown; //结束倒计时（毫秒）

    private RecordStateObserver mObserver;// 录音和播放状态监听

    /**
     * Snapshot of mCurState and mForPlay taken at ACTION_DOWN. checkTouchStateChange compares
     * against it, so a gesture that began in one mode is ignored once the mode changes under it.
     */
    private int mDownState;// 按下去时的状态

    private boolean mDownForPlayState;//按下去时，需要播放还是需要录音

    private boolean mIsWantCancel;// 当前是否已经想要放弃录音（手指离开屏幕后，如果是想要放弃录音状态，就放弃了）

    private boolean mIsShowCancelTipDialog;// 是否已经显示了取消的dialog提示，防止重复初始化提示dialog

    /**
     * Pixels above the view's top edge that the finger must pass before a hold recording is marked
     * for cancel; touch y is relative to the view.
     */
    private static final int Y_LIMIT = 50;// 判断手指要滑到控件以外多远认为是放弃录音

    /**
     * 取消录音提示和倒计时提示在外部处理的监听
     */
    private OnFingerSlideListener mOnFingerSlideListener;

    /**
     * Lets the host draw the slide-to-cancel and remaining-time tips. The button only tracks
     * whether they are showing, so show and dismiss calls stay paired.
     */
    public interface OnFingerSlideListener {
        void onShowCancelTips();

        void onUpdateCancelTips(boolean wantCancel);

        void onDissCancelTips();

        void onShowCountDownTips(int sec);

        void onHideCountDownTips();
    }

    /**
     * 是否为点击录音模式（否则为按住录音）
     */
    private boolean mIsClickRecord;

    public RecorderButton(Context context) {
        this(context, null);
    }

    /**
     * Registers with both managers before any touch can arrive. setLongClickEnable(true) starts
     * the button in hold-to-record wiring.
     */
    public RecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecorderManager = RecorderManager.getRecorderManager(context);
        mRecorderManager.addOnRecorderListener(this);
        setLongClickEnable(true);

        mPlayerManager = RecordPlayerManager.getInstance();
        mPlayerManager.setPlayerListener(this);
    }

    public void setAudioFileType(AudioRecordDialog.RecordType type) {
        mRecorderManager.setAudioFileType(type);
    }

    /**
     * When enabled, installs a long-click listener that returns false, so the view is
     * long-clickable but the press is not consumed. When disabled, turns long-click off and
     * installs a click listener, so a tap released on the button reaches _performClick through the
     * normal View click path. changeBtnState passes true for the idle mic look and false for the
     * play, stop and click-record looks.
     */
    private void setLongClickEnable(boolean enable) {
        Log.i("setLongClickEnable", enable + "");
        if (enable) {
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
        } else {
            setLongClickable(false);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    _performClick();
                }
            });
        }
    }

    /**
     * 设置录音状态监听
     *
     * @param observer
     */
    public void setRecordStateObserver(RecordStateObserver observer) {
        mObserver = observer;
    }

    public void initResource(int maxTime, String path) {
        // Recording-only setup: no source file and duration 0, so mForPlay becomes false.
        initResource(maxTime, path, null, 0);
    }

    /**
     * 初始化得到最大录音时长、录音文件储存路径原始文件和原始文件的时长
     *
     * @param maxTime  录音最大时长，单位为毫秒
     * @param path     录音文件储存路径
     * @param srcPath  原始文件所在路径
     * @param duration 原始文件时长（毫秒）
     */
    public void initResource(int maxTime, String path, String srcPath, int duration) {
        mRecorderManager.initRecord(maxTime, path, srcPath, duration);
        // A positive duration means an existing recording is supplied, so the button opens in play
        // mode. The forced changeState refreshes the drawable and progress max even when mCurState
        // is already STATE_NORMAL.
        mForPlay = duration > 0;
        changeState(STATE_NORMAL, true);
    }

    /**
     * 释放录音资源，在退出录音界面时调用
     *
     * @param deleteAudioFile 是否删除录音文件
     */
    public void releaseResource(boolean deleteAudioFile) {
        mRecorderManager.releaseRecord(deleteAudioFile);
        mPlayerManager.destroyMusic();
    }

    /**
     * Reset the button to recording mode, and reset to the initial state.
     */
    public void reset(String path) {
        // mForPlay is cleared before the forced refresh, so changeState draws the mic look and
        // scales progress to the recorder's limit.
        mForPlay = false;
        mRecorderManager.resetRecord(path);
        changeState(STATE_NORMAL, true);
    }

    /**
     * 设置录音时是否支持录音合并，若支持在编辑录音音频时将支持多次录制并自动合并，否则只支持一次录制
     *
     * @param support 是否支持录音合并
     */
    public void setSupportMerge(boolean support) {
        mRecorderManager.setSupportMerge(support);
    }

    /**
     * 设置是否为点击录音，否则为按住录音
     *
     * @param isClick
     */
    public void setClickRecord(boolean isClick) {
        mIsClickRecord = isClick;
    }

    public boolean isClickRecord() {
        return mIsClickRecord;
    }

    public boolean isStartRecord() {
        return mRecorderManager.isStartRecord();
    }

    public boolean isSupportMerge() {
        return mRecorderManager.isSupportMerge();
    }

    /**
     * 设置要在结束前时回调 countDown秒
     *
     * @param countDown 秒
     */
    public void setTimeOutCountDown(int countDown) {
        // Seconds to milliseconds: setTimeOutCountDown(10) stores 10000.
        this.mTimeOutCountDown = countDown * 1000;
    }

    @Override
    public void onStartRecord() {
        // showCancelTipDialog skips itself in click mode. In click mode the button instead
        // switches to the pause look, so the next tap stops the recording.
        showCancelTipDialog();
        if (mObserver != null) {
            mObserver.onStartRecord();
        }
        if (mIsClickRecord) {
            changeBtnState(BTN_STATE_MIC_CLICK_NORMAL);
        }
    }


    @Override
    public void onStopRecord(int reason) {
        String path = null;
        boolean isSuccess;
        // Reason codes map to a path and a success flag. 0 and 2 report the recorder's path as
        // success. 1 is the only failure and toasts the permission-denied text. 4 toasts the
        // too-short text with no path, and any other code reports success with no path.
        switch (reason) {
            case 0:
                path = mRecorderManager.getPath();
                isSuccess = true;
                break;
            case 1:
                ToastUtils.display(getContext(), R.string.audio_recorder_permission_denied);
                isSuccess = false;
                break;
            case 2:
                path = mRecorderManager.getPath();
                isSuccess = true;
                break;
            case 4:
                ToastUtils.display(getContext(), R.string.audio_recorder_too_short);
                isSuccess = true;
                break;
            default:
                isSuccess = true;
                break;
        }

        // Total of all segments recorded so far, in ms; it drives both the mode decision and the
        // progress bar.
        int stopDuration = mRecorderManager.getTotalRecordTime();

        // 录音完成后判断是否还有未留言时间并且能否支持合并录音，如果还有时间，并且支持合并录音，将继续留在录音状态继续录音
        if ((!isSupportMerge() && stopDuration > 0) || mRecorderManager.isTimeOver()) {
            // Example: with merge off and 5000 ms recorded, or with the limit reached, mForPlay
            // flips and the forced refresh shows the play look with max set to the recorded total.
            // With merge on and time left, the else branch keeps the mic look and progress at the
            // total, so the next press appends.
            mForPlay = true;
            changeState(STATE_NORMAL, true);
        } else {
            changeBtnState(BTN_STATE_MIC_NORMAL);
            if (mObserver != null) {
                mObserver.onRecordTimeInc(stopDuration / 1000);
            }
            setProgress(stopDuration);
        }
        // Tip teardown runs for every stop reason, including cancel, so a tip shown in
        // onStartRecord is not left up.
        dissCancelTipDialog();
        if (mObserver != null) {
            // Success is inverted because the observer takes isFail. Nothing is reported when no
            // observer is set, since nofityRecordStop is reached only under this check.
            nofityRecordStop(!isSuccess, path, stopDuration);
        }
        hideCountDownTips();
    }

    /**
     * With no path (the failure, too-short and unknown-reason stops) the observer hears
     * synchronously with the recorder's total. Otherwise the file's duration is read on the io
     * scheduler and delivered on the main thread, and an IOException falls back to totalTimeMS.
     * The observer is re-checked in each callback because setRecordStateObserver may replace or
     * clear it while the read runs.
     */
    private void nofityRecordStop(final boolean isFail, final String recordPath, final int totalTimeMS) {
        if (TextUtils.isEmpty(recordPath)) {
            if (mObserver != null) {
                mObserver.onRecordStop(isFail, recordPath, totalTimeMS);
            }
            return;
        }

        // 在后台读取录音文件的实际时长，读取失败时使用已录制总时长
        Single.create(new Single.OnSubscribe<Long>() {
            @Override
            public void call(SingleSubscriber<? super Long> singleSubscriber) {
                try {
                    long totalTime = AudioRecordHelper.getRecordDuration(recordPath);

                    singleSubscriber.onSuccess(totalTime);
                } catch (IOException e) {
                    singleSubscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Long>() {
                    @Override
                    public void onSuccess(Long value) {
                        if (mObserver != null) {
                            // intValue() narrows the long duration to the int the observer takes.
                            mObserver.onRecordStop(isFail, recordPath, value.intValue());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (mObserver != null) {
                            mObserver.onRecordStop(isFail, recordPath, totalTimeMS);
                        }
                    }
                });
    }

    @Override
    public void onRecordTimeChange(int curMillons, int maxMillons) {
        // Progress uses ms, while the observer and the countdown use whole seconds. Example: max
        // 60000, countdown 10000, cur 51500. Remaining 8500 is at most 10000, so countDown = 60 −
        // 51 = 9 is shown. The tip is re-sent on each tick inside that window.
        int curSec = curMillons / 1000;
        int maxSec = maxMillons / 1000;
        if (mObserver != null) {
            mObserver.onRecordTimeInc(curSec);
        }
        setProgress(curMillons);
        if (maxMillons - curMillons <= mTimeOutCountDown) {
            int countDown = maxSec - curSec;
            showCountDownTips(countDown);
        }
    }

    /**
     * 判断按住状态是否发生改变
     *
     * @return 是否发生改变
     */
    private boolean checkTouchStateChange() {
        // True when the mode differs from the one at ACTION_DOWN. Examples: playback started or
        // ended, or the recorder hit its limit and onStopRecord switched mForPlay during the
        // press.
        return !(mDownState == mCurState && mDownForPlayState == mForPlay);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("onTouchEvent", "down");
                /**
                 * 保存down时候的状态，用于在后续事件中判断状态是否发生改变
                 */
                mDownState = mCurState;
                mDownForPlayState = mForPlay;
                // Cleared for each gesture, so an earlier slide into the cancel zone does not
                // affect this press.
                mIsWantCancelEver = false;
                // Only recording mode acts on the press itself. Play and stop just show the
                // pressed drawable; their action fires on release.
                if (mCurState == STATE_NORMAL) {// 未播放
                    if (mForPlay) {// 试听
                        changeBtnState(BTN_STATE_PLAY_PRESSED);
                    } else {// 录音
                        handRecorderDown();
                    }
                } else if (mCurState == STATE_RECORD_PLAYING) {// 播放中
                    changeBtnState(BTN_STATE_STOP_PRESSED);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("onTouchEvent", "move");
                // Move feedback applies only while the mode is unchanged. Sliding off the button
                // un-presses play or stop, and in recording mode handRecorderMove tracks the
                // cancel zone.
                if (!checkTouchStateChange()) {
                    if (mCurState == STATE_NORMAL) {
                        if (mForPlay) {
                            changeBtnState(beOutsideBtn(x, y) ? BTN_STATE_PLAY_NORMAL : BTN_STATE_PLAY_PRESSED);
                        } else {
                            handRecorderMove(x, y);
                        }
                    } else if (mCurState == STATE_RECORD_PLAYING) {
                        changeBtnState(beOutsideBtn(x, y) ? BTN_STATE_STOP_NOTMAL : BTN_STATE_STOP_PRESSED);
                    }
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                Log.i("onTouchEvent", "ACTION_OUTSIDE or ACTION_CANCEL");
                // Outside and cancel undo the press without acting. In recording mode,
                // handRecorderUp(true) cancels a hold recording, or in click mode only restores
                // the drawable.
                if (!checkTouchStateChange()) {
                    if (mCurState == STATE_NORMAL) {
                        if (mForPlay) {
                            changeBtnState(BTN_STATE_PLAY_NORMAL);
                        } else {
                            handRecorderUp(true);
                        }
                    } else if (mCurState == STATE_RECORD_PLAYING) {
                        changeBtnState(BTN_STATE_STOP_NOTMAL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:// 在当前按钮上抬起
                Log.i("onTouchEvent", "up");
                // Up does nothing if the mode changed during the press. Released outside the
                // bounds, the action runs directly through _performClick. Released inside,
                // setLongClickEnable(false) installs the click listener, so super.onTouchEvent
                // below turns the release into a click that reaches _performClick. A press that
                // entered the cancel zone also runs _performClick here.
                if (checkTouchStateChange()) {
                    Log.i("performClick", "checkTouchStateChange");
                } else {
                    boolean isUpOutsideBtn = beOutsideBtn(x, y);
                    if (isUpOutsideBtn) {
                        _performClick();
                    } else {
                        setLongClickEnable(false);
                        if (mIsWantCancelEver) {
                            _performClick();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Delegated on every event so View keeps its pressed state and its click and long-click
        // detection.
        return super.onTouchEvent(event);
    }

    /**
     * 按当前状态处理一次点击
     */
    private void _performClick() {
        Log.i("_performClick", "_performClick");
        // Acts on the current mode. Ready-to-play starts playback, and the state moves to playing
        // only when the player calls onStartPlay. Recording mode ends the gesture through
        // handRecorderUp(false), and playing stops the player.
        if (mCurState == STATE_NORMAL) {// 未播放
            if (mForPlay) {// 试听
                changeBtnState(BTN_STATE_PLAY_NORMAL);
                startAudioPlayer();
            } else {// 录音
                handRecorderUp(false);
            }
        } else if (mCurState == STATE_RECORD_PLAYING) {// 播放中
            changeBtnState(BTN_STATE_STOP_NOTMAL);
            mPlayerManager.stopMusic();
        }
    }

    /**
     * 开始录音，如果不能支持录音或则录音时长已到，不会启动录音
     */
    private void startRecorder() {
        // Refuses in play mode, during playback, past the limit, or when a take exists and merge
        // is off. The last case makes a single-take recorder ignore further presses.
        if (mForPlay || mCurState != STATE_NORMAL || mRecorderManager.isTimeOver()) {
            return;
        }
        if (mRecorderManager.getTotalRecordTime() > 0 && !isSupportMerge()) {
            return;
        }
        mRecorderManager.startRecorder();
    }

    /**
     * 按下时控制录音
     */
    private void handRecorderDown() {
        // mIsWantCancel resets on each press. Hold mode starts recording on the press itself.
        // Click mode only shows a pressed look, the pause variant if a recording is running, and
        // leaves start or stop to the release.
        mIsWantCancel = false;
        if (mIsClickRecord) {
            if (mRecorderManager.isStartRecord()) {
                changeBtnState(BTN_STATE_MIC_CLICK_PRESSED);
            } else {
                changeBtnState(BTN_STATE_MIC_PRESSED);
            }
        } else {
            startRecorder();
            changeBtnState(BTN_STATE_MIC_PRESSED);
        }
    }

    /**
     * 移动时控制取消录音
     *
     * @param x
     * @param y
     */
    private void handRecorderMove(int x, int y) {
        // Cancel tracking runs only while the recorder is running, so a hold that startRecorder
        // refused shows no tip.
        if (mRecorderManager.isStartRecord()) {
            if (wantCancel(x, y)) {// 手指滑到按钮上方超过一定距离将取消录音
                updateCancelTipDialog(true);
                mIsWantCancel = true;
                mIsWantCancelEver = true;
            } else {
                updateCancelTipDialog(false);
                mIsWantCancel = false;
            }
        }
    }

    /**
     * 抬起时控制录音
     *
     * @param isCancelled 是否被取消（MotionEvent.ACTION_OUTSIDE、MotionEvent.ACTION_CANCEL）
     */
    private void handRecorderUp(boolean isCancelled) {
        // Click mode toggles on a real release: it stops a running recording, otherwise it starts
        // one; a cancelled gesture only restores the look. The drawable is chosen before the
        // toggle, so after a start the pause look comes from onStartRecord.
        if (mIsClickRecord) {
            if (mRecorderManager.isStartRecord()) {
                changeBtnState(BTN_STATE_MIC_CLICK_NORMAL);
            } else {
                changeBtnState(BTN_STATE_MIC_NORMAL);
            }
            if (!isCancelled) {
                if (mRecorderManager.isStartRecord()) {// 录音中
                    mRecorderManager.stopRecord();
                } else {// 未录音，开始录音
                    startRecorder();
                }
            }
            return;
        }
        // Hold mode: a release that is neither in the cancel zone nor cancelled keeps the take
        // with stopRecord; otherwise cancelRecord discards it. Each path announces its outcome for
        // accessibility.
        changeBtnState(BTN_STATE_MIC_NORMAL);
        if (mRecorderManager.isStartRecord()) {// 录音中
            if (!mIsWantCancel && !isCancelled) {// 未取消录音，停止录音
                announceForAccessibility(getContext().getString(
                    R.string.audio_access_stop_record_tip));
                mRecorderManager.stopRecord();
                return;
            }
            announceForAccessibility(getContext().getString(
                R.string.audio_access_cancel_record_tip));
            mRecorderManager.cancelRecord();
        }
    }

    /**
     * 获得录音声音大小
     *
     * @param level
     * @return
     */
    public int getVoiceLevel(int level) {
        return mRecorderManager.getVoiceLevel(level);
    }

    /**
     * 开始播放
     */
    public void startAudioPlayer() {
        // Plays whatever path the recorder reports, the same path onStopRecord hands to the
        // observer.
        mPlayerManager.playMusic(mRecorderManager.getPath());
    }

    /**
     * 判断在当前控件以外
     *
     * @param x
     * @param y
     * @return
     */
    private boolean beOutsideBtn(int x, int y) {
        // Coordinates are view-relative, so the edges themselves, 0 and width or height, still
        // count as inside.
        return x < 0 || x > getWidth() || y < 0 || y > getHeight();
    }

    /**
     * 设置当前状态
     *
     * @param state
     */
    private void changeState(int state) {
        changeState(state, false);
    }

    /**
     * Skips the work when the state is unchanged, unless forced. Callers that change mForPlay
     * without changing mCurState force it, so the look follows mForPlay. Recording mode scales
     * progress to the record limit, with the recorded total as progress. Play and playing modes
     * scale to the recorded total with progress 0, which onPlayTimeChange then advances.
     */
    private void changeState(int state, boolean isForce) {
        if (mCurState != state || isForce) {
            mCurState = state;
            int maxProgress = 0;
            int progress = 0;
            switch (mCurState) {
                case STATE_NORMAL:
                    if (!mForPlay) {// 未播放，未试听
                        changeBtnState(BTN_STATE_MIC_NORMAL);
                        maxProgress = mRecorderManager.getMaxRecordTime();
                        progress = mRecorderManager.getTotalRecordTime();
                        if (mObserver != null) {
                            mObserver.onRecordTimeInc(mRecorderManager.getTotalRecordTime() / 1000);
                        }
                    } else {// 未播放，试听
                        changeBtnState(BTN_STATE_PLAY_NORMAL);
                        maxProgress = mRecorderManager.getTotalRecordTime();
                        if (mObserver != null) {
                            mObserver.onPlayerTimeDes(mRecorderManager.getTotalRecordTime() / 1000);
                        }
                    }
                    break;

                case STATE_RECORD_PLAYING:
                    changeBtnState(BTN_STATE_STOP_NOTMAL);
                    maxProgress = mRecorderManager.getTotalRecordTime();
                    if (mObserver != null) {
                        mObserver.onPlayerTimeDes(0);
                    }
                    break;
                default:
                    break;
            }
            // A max of 0, for example play mode with a total of 0 ms, is raised to 1 so setMax
            // never receives zero.
            if (maxProgress <= 0) {
                maxProgress = 1;
            }
            setMax(maxProgress);
            setProgress(progress);
        }
    }

    /**
     * 设置当前按钮状态
     *
     * @param state
     */
    private void changeBtnState(int state) {
        // Only the NORMAL variants set the content description and the long-click wiring. The
        // PRESSED variants change only the drawable and keep whatever the last NORMAL state set.
        switch (state) {
            case BTN_STATE_MIC_NORMAL:
                Log.i("changeBtnState", "BTN_STATE_MIC_NORMAL");
                setBackgroundResource(R.drawable.social_publish_button_voice_normal);
                setContentDescription(getContext().getString(
                    R.string.audio_access_long_click_to_record));
                setLongClickEnable(true);
                break;
            case BTN_STATE_MIC_PRESSED:
                Log.i("changeBtnState", "BTN_STATE_MIC_PRESSED");
                setBackgroundResource(R.drawable.social_publish_button_voice_pressed);
                break;
            case BTN_STATE_PLAY_NORMAL:
                Log.i("changeBtnState", "BTN_STATE_PLAY_NORMAL");
                setBackgroundResource(R.drawable.social_publish_button_play_normal);
                setContentDescription(getContext().getString(
                    R.string.audio_access_try_to_listen_record));
                setLongClickEnable(false);
                break;
            case BTN_STATE_PLAY_PRESSED:
                Log.i("changeBtnState", "BTN_STATE_PLAY_PRESSED");
                setBackgroundResource(R.drawable.social_publish_button_play_pressed);
                break;
            case BTN_STATE_STOP_NOTMAL:
                Log.i("changeBtnState", "BTN_STATE_STOP_NOTMAL");
                setBackgroundResource(R.drawable.social_publish_button_stop_normal);
                setContentDescription(getContext().getString(
                    R.string.audio_access_stop_to_listen_record));
                setLongClickEnable(false);
                break;
            case BTN_STATE_STOP_PRESSED:
                Log.i("changeBtnState", "BTN_STATE_STOP_PRESSED");
                setBackgroundResource(R.drawable.social_publish_button_stop_pressed);
                break;
            case BTN_STATE_MIC_CLICK_NORMAL:
                Log.i("changeBtnState", "BTN_STATE_MIC_CLICK_NORMAL");
                setBackgroundResource(R.drawable.social_publish_button_pause_normal);
                setContentDescription(getContext().getString(R.string.audio_access_pause_to_record));
                setLongClickEnable(false);
                break;
            case BTN_STATE_MIC_CLICK_PRESSED:
                Log.i("changeBtnState", "BTN_STATE_MIC_CLICK_PRESSED");
                setBackgroundResource(R.drawable.social_publish_button_pause_pressed);
                break;
            default:
                break;
        }
    }

    /**
     * 录音和播放监听
     */
    public interface RecordStateObserver {
        void onStartRecord();

        /**
         * @param isFail      是否失败
         * @param path        原始文件或录音文件所在路径，其中改值可能为null
         * @param totalTimeMs 当前已录制总时长
         */
        void onRecordStop(boolean isFail, String path, int totalTimeMs);

        void onAudioStart();

        /**
         * @param isSuccess 是否成功
         */
        void onAudioStop(boolean isSuccess);

        /**
         * @param totalTime 播放时间（秒）
         */
        void onPlayerTimeDes(int totalTime);

        /**
         * Receives recorded whole seconds: the running time during recording, and the total after
         * a stop or a refresh in recording mode.
         */
        void onRecordTimeInc(int totalTime);
    }

    /**
     * 判定手指是否向上滑出控件超过Y_LIMIT
     *
     * @param x
     * @param y
     * @return
     */
    private boolean wantCancel(int x, int y) {
        // Checks only the vertical position: y below −50 px, meaning more than 50 px above the top
        // edge. Sliding sideways or downward never cancels.
        return y < -Y_LIMIT;
    }

    /**
     * 展示取消提示
     */
    private void showCancelTipDialog() {
        // Guarded so one start shows the tip once. Click mode has no slide-to-cancel and so no
        // tip.
        if (mIsShowCancelTipDialog || mIsClickRecord) {
            return;
        }
        mIsShowCancelTipDialog = true;
        if (mOnFingerSlideListener != null) {
            mOnFingerSlideListener.onShowCancelTips();
        }
    }

    /**
     * Set in handRecorderMove when the finger enters the cancel zone, and kept even if the finger
     * returns; cleared on ACTION_DOWN.
     */
    private boolean mIsWantCancelEver;// 本次按下后是否曾经想要放弃录音

    /**
     * 显示取消dialog
     *
     * @param wantCancel
     */
    private void updateCancelTipDialog(boolean wantCancel) {
        // Updates reach the listener only after showCancelTipDialog marked the tip visible, so
        // click mode and moves before recording starts are dropped.
        if (!mIsShowCancelTipDialog) {// 还没显示提示
            return;
        }
        if (mOnFingerSlideListener != null) {
            mOnFingerSlideListener.onUpdateCancelTips(wantCancel);
        }
    }

    /**
     * 消除取消提示
     */
    private void dissCancelTipDialog() {
        if (!mIsShowCancelTipDialog) {// 还没显示提示
            return;
        }
        mIsShowCancelTipDialog = false;
        if (mOnFingerSlideListener != null) {
            mOnFingerSlideListener.onDissCancelTips();
        }
    }

    /**
     * 是否已经显示倒计时提示
     */
    private boolean mIsShowCountDownTips;

    /**
     * Unlike the cancel tip, this is sent on every qualifying tick with the new second count. The
     * flag only lets hideCountDownTips skip when nothing was shown.
     */
    private void showCountDownTips(int countDown) {
        mIsShowCountDownTips = true;
        if (mOnFingerSlideListener != null) {
            mOnFingerSlideListener.onShowCountDownTips(countDown);
        }
    }

    private void hideCountDownTips() {
        if (!mIsShowCountDownTips) {// 还没显示提示
            return;
        }
        mIsShowCountDownTips = false;
        if (mOnFingerSlideListener != null) {
            mOnFingerSlideListener.onHideCountDownTips();
        }
    }

    public void setOnFingerSlideListener(OnFingerSlideListener onFingerSlideListener) {
        this.mOnFingerSlideListener = onFingerSlideListener;
    }

    //Play

    @Override
    public void onStartPlay() {
        // Player callback: the unforced changeState switches to the stop look, sets the progress
        // max to the recorded total and reports time 0 to the observer.
        changeState(STATE_RECORD_PLAYING);
        if (mObserver != null) {
            mObserver.onAudioStart();
        }
    }

    @Override
    public void onStopPlay(boolean isCompleted) {
        // Back to ready-to-play. mForPlay is left untouched, so the play look returns.
        changeState(STATE_NORMAL);
        if (mObserver != null) {
            mObserver.onAudioStop(isCompleted);
        }
    }

    @Override
    public void onPlayTimeChange(int playingTimeMS, int totalTimeMS) {
        if (mObserver != null) {
            // Playback progress goes to the bar in ms and to the observer in whole seconds. The
            // bar's max was set to the recorded total when playback began.
            mObserver.onPlayerTimeDes(playingTimeMS / 1000);
        }
        setProgress(playingTimeMS);
    }
}
