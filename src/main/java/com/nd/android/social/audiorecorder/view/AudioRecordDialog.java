/*
 * Shows a full-screen popup over an Activity that either records a voice clip or replays an
 * existing clip passed to show, and reports the outcome to one result listener. show checks
 * microphone permission and the audio mode asynchronously, then chooses play or record mode and
 * lays out the controls. A RecorderButton then does the recording and playback and reports back
 * through state and finger-slide observers, which update the timer, hints, buttons and wave
 * animation. The latest recording's path and length sit in fields between those callbacks and are
 * read by the confirm, re-record and leave paths, which close through dismiss.
 */
package com.nd.android.social.audiorecorder.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.social.audiorecorder.R;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.util.AudioRecordHelper;
import com.nd.android.social.audiorecorder.util.RecordPlayerManager;
import com.nd.android.social.audiorecorder.util.common.AudioPermissionUtils;
import com.nd.android.social.audiorecorder.util.common.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AudioRecordDialog {

    /**
     * Maximum recording length in seconds, used until setMaxAudioDuration changes it; it is
     * multiplied by 1000 before reaching the recorder, so 300 becomes 300000 ms.
     */
    private static final int DEFAULT_MAX_RECORD_TIME = 300;

    /**
     * Single result receiver: it gets the confirmed AudioInfo, the unchanged attachment when a
     * play-mode dialog is left, or null when nothing is kept.
     */
    private IOnRecordDialogResultListener mOnReocrdDialogResult;

    private ViewHolder mHolder;
    /**
     * Created once in initView and reused for every show; its dismiss listener reads
     * dismissFromBack.
     */
    private PopupWindow mPopupWindow;
    /**
     * Clip passed to show; it is only replayed when it has a non-empty uri and a positive
     * duration.
     */
    private AudioInfo mAudioAttach;
    private Activity mActivity;

    /**
     * True while the dialog replays the attachment instead of recording; recomputed on each show
     * and cleared when the attachment is abandoned through re-record.
     */
    private boolean mForPlay;
    /**
     * Path of the latest finished recording, or null when none exists yet; onRecordStop only
     * overwrites it with a non-null file.
     */
    private String mRecordFilePath;
    /**
     * Directory given to the recorder on show and on the re-record reset; stays null unless
     * setSaveFilePath receives a non-empty value.
     */
    private String mSaveFilePath;
    /**
     * Length of the recording at mRecordFilePath in milliseconds, compared against the limit after
     * integer division by 1000.
     */
    private int mTotalTimeInMilli;

    /**
     * Read when the dialog is shown, so a change made after show only applies to the next show.
     */
    private int mMaxAudioDuration = DEFAULT_MAX_RECORD_TIME;
    private CirculateBackgroundView.IGetVoiceLevelListener mGetVoiceLevelListener;
    /**
     * 标识放弃确认是由取消（而非重录）触发的
     */
    private boolean mIsFromCancel;
    /**
     * True means the popup was closed from outside this class, so onDismiss treats it like leaving
     * the dialog. dismiss() clears it while the popup shows, and onDismiss restores it after every
     * close.
     */
    private boolean dismissFromBack = true;

    /**
     * When the Activity's decor view leaves its window, the listener removes itself and closes the
     * dialog with the play file cleared. initView runs after the listener is registered, so the
     * holder exists before any setter can be called.
     */
    public AudioRecordDialog(Activity activity) {
        mActivity = activity;
        mActivity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mActivity.getWindow().getDecorView().removeOnAttachStateChangeListener(this);
                dismiss(true);
            }
        });
        initView(activity);
    }

    /**
     * Forwards to the recorder button; the holder is built in the constructor, so this can be
     * called any time after construction.
     */
    public void setAudioFileType(RecordType type) {
        mHolder.recorderBb.setAudioFileType(type);
    }

    /**
     * The popup appears only after the asynchronous permission check succeeds. A denied
     * permission, a missing AudioManager, or an ongoing phone or communication call closes the
     * dialog with the play file cleared instead, and the call toast is shown only on API 30 and
     * later. A finishing Activity makes the callback do nothing.
     */
    public void show(AudioInfo attachInfo) {
        AudioPermissionUtils.asyncCheckAudioPermission(mActivity, new AudioPermissionUtils.AudioPermissionCallback() {
            @Override
            public void onCheckFinish(boolean isSatisfied) {
                if (mActivity.isFinishing()) {
                    return;
                }
                if (isSatisfied) {
                    AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager == null || audioManager.getMode() == AudioManager.MODE_IN_CALL || audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                        dismiss(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            ToastUtils.display(mActivity, R.string.audio_mic_enable);
                        }
                        return;
                    }
                    mAudioAttach = attachInfo;

                    dealWithExtraData();

                    mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // The popup is MATCH_PARENT in both directions, so anchoring it at the bottom
                    // of the decor view covers the whole window.
                    mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    dismiss(true);
                }
            }
        });
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * dealWithPlayMode and the re-record reset read this to pick the speak hint, so set it before
     * show for the first hint to match.
     */
    public void setClickRecord(boolean isClickRecord) {
        mHolder.recorderBb.setClickRecord(isClickRecord);
    }

    /**
     * The stop callbacks read this to decide whether another take may still be added after a
     * recording exists.
     */
    public void setSupportMerge(boolean isSupport) {
        mHolder.recorderBb.setSupportMerge(isSupport);
    }

    public void setTimeOutCountDown(int timeOutCdInSec) {
        mHolder.recorderBb.setTimeOutCountDown(timeOutCdInSec);
    }

    /**
     * Zero or negative values are logged and ignored, so the previous limit stays.
     */
    public void setMaxAudioDuration(int sec) {
        if (sec <= 0) {
            Log.w("RecorderButton", "sec must be bigger than 0");
            return;
        }

        mMaxAudioDuration = sec;
    }

    /**
     * Null or empty directories are ignored, so an earlier non-empty path stays.
     */
    public void setSaveFilePath(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }

        mSaveFilePath = dir;
    }

    public void setOnRecordDialogResultListener(IOnRecordDialogResultListener listener) {
        mOnReocrdDialogResult = listener;
    }

    /**
     * Play mode needs all three: an attachment, a non-empty uri and a positive duration. For
     * example, a duration of 0 falls back to record mode even when a uri is present. Record mode
     * sets wave type 11 before the layout is applied.
     */
    private void dealWithExtraData() {
        if (mAudioAttach != null && (!TextUtils.isEmpty(mAudioAttach.getUri())) && mAudioAttach.getDuration() > 0) {
            mForPlay = true;
        } else {
            mForPlay = false;
        }

        if (!mForPlay) {
            mHolder.animationCbv.setWaveType(11);
        }

        dealWithPlayMode();
    }

    /**
     * The popup is focusable so the container can get the back key handled in initHolder, and
     * touchable so taps on the empty area reach the container.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.audio_view_record, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A close that did not go through dismiss is treated as leaving with immediate
                // set, so an unconfirmed recording is discarded without a prompt. The flag is then
                // reset for the next close, and the player manager's music is stopped on every
                // close.
                if (dismissFromBack) {
                    onDisPositively(true);
                }
                dismissFromBack = true;
                RecordPlayerManager.getInstance().stopMusic();
            }
        });

        // 停止当前播放的音频
        AudioRecordHelper.stopCurrentAudioPlay(context);

        initHolder(view);
    }

    /**
     * Looks up each view once into the holder and lets the animation pull voice levels from the
     * recorder button. It then registers the recorder observers and attaches the tap, key and
     * button handlers.
     */
    private void initHolder(View view) {
        mHolder = new ViewHolder();
        mHolder.containerView = view.findViewById(R.id.rl_container);
        mHolder.bgTipsView = view.findViewById(R.id.ll_bg_tips);
        mHolder.countDownTv = (TextView) view.findViewById(R.id.tv_count_down_tips);
        mHolder.cancelTv = (TextView) view.findViewById(R.id.tv_cancel_tips);
        mHolder.timerTv = (TextView) view.findViewById(R.id.tv_timer);
        mHolder.recorderBb = (RecorderButton) view.findViewById(R.id.rb_recorder);
        mHolder.reRecorderBtn = (Button) view.findViewById(R.id.btn_re_record);
        mHolder.hearBtn = (Button) view.findViewById(R.id.btn_hear);
        mHolder.confirmBtn = (Button) view.findViewById(R.id.btn_confirm);

        mHolder.speakTv = (TextView) view.findViewById(R.id.tv_speak);
        mHolder.hearTv = (TextView) view.findViewById(R.id.tv_hear);
        mHolder.animationCbv = (CirculateBackgroundView) view.findViewById(R.id.iv_for_move);
        mHolder.animationCbv.setGapBtwLeftAndRight(mHolder.animationCbv.getMeasuredWidth());

        mGetVoiceLevelListener = getVoiceLevelListener();
        mHolder.animationCbv.setGetVoiceLevelListener(mGetVoiceLevelListener);
        observeRecorder();
        observeCancelTips();

        // 点击空白区域
        mHolder.containerView.setOnClickListener(new View.OnClickListener() {
            // A tap on the empty area leaves at once when nothing is pending; otherwise it asks
            // before discarding.
            @Override
            public void onClick(View v) {
                onDisPositively();
            }
        });

        // 处理back键
        mHolder.containerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of back is handled, so the matching key-up does not start a
                // second leave attempt; returning false leaves the event unconsumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    onDisPositively();
                }

                return false;
            }
        });

        // 点击重录
        mHolder.reRecorderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mIsFromCancel cleared, a confirmed abandon resets the recorder and keeps
                // the dialog open instead of closing it.
                mIsFromCancel = false;
                showAbandonTips();
            }
        });

        // 点击听
        mHolder.hearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHolder.recorderBb.startAudioPlayer();
            }
        });

        // 点击确认
        mHolder.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play mode returns the attachment as it is. Otherwise a new AudioInfo is built
                // from the latest recording's path, its length in ms and its byte size. The dialog
                // then closes with needClearPlayFile false, unlike the record-mode leave paths,
                // which pass true.
                AudioInfo audioInfo;
                if (mForPlay) {
                    audioInfo = mAudioAttach;
                } else {
                    audioInfo = new AudioInfo(mRecordFilePath, mTotalTimeInMilli);
                    audioInfo.setSize(getFileSize(mRecordFilePath));
                }

                if (mOnReocrdDialogResult != null) {
                    mOnReocrdDialogResult.onRecordDialogResult(audioInfo);
                }
                dismiss(false);
            }
        });
    }

    /**
     * Play mode gives the recorder the limit in ms, the save directory, and the attachment's uri
     * and duration, then shows the duration in whole seconds, so 4500 ms appears as 4''. Record
     * mode shows only the speak hint and clears any stored recording so a take from an earlier
     * show is not reused.
     */
    private void dealWithPlayMode() {
        if (mForPlay) {
            mHolder.recorderBb.initResource(mMaxAudioDuration * 1000, mSaveFilePath, mAudioAttach.getUri(), mAudioAttach.getDuration());
            mHolder.timerTv.setText(formatTime(mAudioAttach.getDuration() / 1000));
            mHolder.timerTv.setContentDescription(String.format(mActivity.getString(R.string.audio_access_long_time_record),
                    mAudioAttach.getDuration() / 1000));
            mHolder.timerTv.setTextColor(mActivity.getResources().getColor(R.color.audio_recorder_hint_color));
            mHolder.speakTv.setVisibility(View.INVISIBLE);
            mHolder.hearTv.setVisibility(View.VISIBLE);
            mHolder.reRecorderBtn.setVisibility(View.VISIBLE);
            mHolder.hearBtn.setVisibility(View.INVISIBLE);
            mHolder.confirmBtn.setVisibility(View.VISIBLE);
        } else {
            mHolder.recorderBb.initResource(mMaxAudioDuration * 1000, mSaveFilePath);
            mHolder.timerTv.setText("");
            mHolder.speakTv.setVisibility(View.VISIBLE);
            mHolder.speakTv.setText(mHolder.recorderBb.isClickRecord() ? R.string.audio_recorder_speak_click : R.string.audio_recorder_speak);
            mHolder.hearTv.setVisibility(View.INVISIBLE);
            mHolder.reRecorderBtn.setVisibility(View.INVISIBLE);
            mHolder.hearBtn.setVisibility(View.INVISIBLE);
            mHolder.confirmBtn.setVisibility(View.INVISIBLE);

            mRecordFilePath = null;
            mTotalTimeInMilli = 0;
        }
    }

    /**
     * The start and stop callbacks below each set the visibility of the hints and buttons again,
     * so the layout follows the latest callback together with the stored file, the limit and
     * mForPlay.
     */
    private void observeRecorder() {
        mHolder.recorderBb.setRecordStateObserver(new RecorderButton.RecordStateObserver() {
            @Override
            public void onRecordTimeInc(int second) {
                // This callback and onPlayerTimeDes both write the given seconds to the timer
                // unchanged.
                mHolder.timerTv.setText(formatTime(second));
            }

            @Override
            public void onPlayerTimeDes(int second) {
                mHolder.timerTv.setText(formatTime(second));
            }

            @Override
            public void onAudioStart() {
                // Playback start hides every hint and action button and runs the wave animation
                // with type 10.
                mHolder.speakTv.setVisibility(View.INVISIBLE);
                mHolder.hearTv.setVisibility(View.INVISIBLE);
                mHolder.reRecorderBtn.setVisibility(View.INVISIBLE);
                mHolder.hearBtn.setVisibility(View.INVISIBLE);
                mHolder.confirmBtn.setVisibility(View.INVISIBLE);

                mHolder.animationCbv.setWaveType(10);
                startAnimation();
            }

            @Override
            public void onAudioStop(boolean isForRecord) {
                mHolder.reRecorderBtn.setVisibility(View.VISIBLE);
                mHolder.confirmBtn.setVisibility(View.VISIBLE);

                endAnimation();

                // Integer division truncates, so with the default 300-second limit a total of
                // 300999 ms counts as reached and 299999 ms does not. A take is also treated as
                // final when a recording exists and merging is off. A final or play-mode dialog
                // hides the speak hint and hear button and shows the listen hint.
                boolean isReachMax = mMaxAudioDuration == mTotalTimeInMilli / 1000;
                // 已录制的音频不能再继续追加录制
                boolean isDone = isReachMax;
                if (mRecordFilePath != null) {
                    isDone = isReachMax || !mHolder.recorderBb.isSupportMerge();
                }

                mHolder.speakTv.setVisibility(!isDone && !mForPlay ? View.VISIBLE : View.INVISIBLE);
                mHolder.hearTv.setVisibility(!isDone && !mForPlay ? View.INVISIBLE : View.VISIBLE);
                mHolder.hearBtn.setVisibility(isDone || mForPlay ? View.INVISIBLE : View.VISIBLE);
                mHolder.animationCbv.setWaveType(!isDone && !mForPlay ? 11 : 10);
            }

            @Override
            public void onStartRecord() {
                // Recording start hides the action buttons and speak hint and switches the timer
                // to the recording colour; onRecordStop restores the hint colour.
                mHolder.reRecorderBtn.setVisibility(View.INVISIBLE);
                mHolder.hearBtn.setVisibility(View.INVISIBLE);
                mHolder.confirmBtn.setVisibility(View.INVISIBLE);

                mHolder.speakTv.setVisibility(View.INVISIBLE);

                mHolder.timerTv.setTextColor(mActivity.getResources().getColor(R.color.audio_recorder_timer_color));

                startAnimation();

            }

            @Override
            public void onRecordStop(boolean isFromCancel, String recordFile, int totalTimeInMilli) {
                // A null file keeps the previous path and length, so the controls below still
                // reflect the earlier recording. isForRecord means the same as isDone in
                // onAudioStop. With merging on and room left, the speak hint switches to the pause
                // wording, and re-record and confirm appear as soon as any recording exists.
                if (recordFile != null) {
                    mRecordFilePath = recordFile;
                    mTotalTimeInMilli = totalTimeInMilli;
                }

                boolean isReachMax = mMaxAudioDuration == mTotalTimeInMilli / 1000;
                boolean isForRecord = isReachMax;
                if (mRecordFilePath != null) {
                    isForRecord = isReachMax || !mHolder.recorderBb.isSupportMerge();
                    if (mHolder.recorderBb.isSupportMerge() && !isForRecord) {
                        mHolder.speakTv.setText(mHolder.recorderBb.isClickRecord() ? R.string.audio_recorder_speak_pause_click : R.string.audio_recorder_speak_pause);
                    }

                    mHolder.reRecorderBtn.setVisibility(View.VISIBLE);
                    mHolder.hearBtn.setVisibility(isForRecord ? View.INVISIBLE : View.VISIBLE);
                    mHolder.confirmBtn.setVisibility(View.VISIBLE);
                }

                mHolder.speakTv.setVisibility(isForRecord ? View.INVISIBLE : View.VISIBLE);
                mHolder.hearTv.setVisibility(isForRecord ? View.VISIBLE : View.INVISIBLE);
                mHolder.timerTv.setTextColor(mActivity.getResources().getColor(R.color.audio_recorder_hint_color));

                endAnimation();

                mHolder.animationCbv.setWaveType(isForRecord ? 10 : 11);
            }
        });
    }

    private void observeCancelTips() {
        // Drives the cancel banner and the countdown text from the recorder button's finger
        // callbacks. onUpdateCancelTips switches between the slide-up and release styles according
        // to isForCancel.
        mHolder.recorderBb.setOnFingerSlideListener(new RecorderButton.OnFingerSlideListener() {
            @Override
            public void onShowCancelTips() {
                mHolder.bgTipsView.setVisibility(View.VISIBLE);
                mHolder.bgTipsView.setBackgroundResource(R.drawable.audio_bg_slide_up_cancel);
                mHolder.cancelTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.social_publish_icon_up, 0, 0, 0);
                mHolder.cancelTv.setText(R.string.audio_recorder_slide_up_cancel);
            }

            @Override
            public void onDissCancelTips() {
                mHolder.bgTipsView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onUpdateCancelTips(boolean isForCancel) {
                if (isForCancel) {
                    mHolder.bgTipsView.setBackgroundResource(R.drawable.audio_bg_release_cancel);
                    mHolder.cancelTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.social_publish_icon_updelete, 0, 0, 0);
                    mHolder.cancelTv.setText(R.string.audio_recorder_release_cancel);
                } else {
                    mHolder.bgTipsView.setBackgroundResource(R.drawable.audio_bg_slide_up_cancel);
                    mHolder.cancelTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.social_publish_icon_up, 0, 0, 0);
                    mHolder.cancelTv.setText(R.string.audio_recorder_slide_up_cancel);
                }
            }

            @Override
            public void onShowCountDownTips(int second) {
                mHolder.countDownTv.setVisibility(View.VISIBLE);
                // The countdown string is formatted with the remaining seconds supplied by the
                // recorder button.
                mHolder.countDownTv.setText(mActivity.getString(R.string.audio_recorder_dountdown, second));
            }

            @Override
            public void onHideCountDownTips() {
                mHolder.countDownTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Only the positive button acts; the negative one just closes the prompt and leaves the
     * recording and dialog unchanged. What a confirm does depends on mIsFromCancel, which the
     * caller sets before showing this.
     */
    private void showAbandonTips() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.audio_recorder_abandon)
                .negativeText(R.string.audio_recorder_cancel)
                .positiveText(R.string.audio_recorder_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        doAbandonAudio();
                    }
                })
                .build()
                .show();
    }

    /**
     * Deletes the stored recording first. From a leave attempt the dialog then closes with the
     * play file cleared. From re-record, the recorder is reset to the save directory and the idle
     * record layout is restored. If an attachment was being replayed, the listener gets null
     * before play mode is turned off.
     */
    private void doAbandonAudio() {
        deleteRecordFile();
        if (mIsFromCancel) {
            dismiss(true);
        } else {
            mHolder.recorderBb.reset(mSaveFilePath);
            mHolder.speakTv.setVisibility(View.VISIBLE);
            mHolder.speakTv.setText(mHolder.recorderBb.isClickRecord() ? R.string.audio_recorder_speak_click : R.string.audio_recorder_speak);
            mHolder.hearTv.setVisibility(View.INVISIBLE);
            mHolder.reRecorderBtn.setVisibility(View.INVISIBLE);
            mHolder.hearBtn.setVisibility(View.INVISIBLE);
            mHolder.confirmBtn.setVisibility(View.INVISIBLE);
            mHolder.animationCbv.setVisibility(View.INVISIBLE);
            mHolder.timerTv.setText("");

            mRecordFilePath = null;
            mTotalTimeInMilli = 0;
            if (mForPlay && mOnReocrdDialogResult != null) {
                mOnReocrdDialogResult.onRecordDialogResult(null);
            }
            mHolder.animationCbv.setWaveType(11);
            mForPlay = false;
        }
    }

    /**
     * Entry used by the empty-area tap and the back key; a pending recording is only discarded
     * after the prompt is confirmed.
     */
    public void onDisPositively() {
        onDisPositively(false);
    }

    /**
     * Ignored while a recording is in progress. With nothing recorded, or in play mode, the
     * listener gets the attachment or null and the dialog closes; play mode passes false so the
     * replayed file is not cleared. A pending recording is discarded at once when immediate is
     * true, and after a prompt otherwise.
     */
    public void onDisPositively(boolean immediate) {
        if (mHolder.recorderBb.isStartRecord()) {
            return;
        }

        if (mForPlay || (TextUtils.isEmpty(mRecordFilePath) && !mHolder.recorderBb.isStartRecord())) {
            if (mForPlay && mOnReocrdDialogResult != null) {
                mOnReocrdDialogResult.onRecordDialogResult(mAudioAttach);
            } else if (!mForPlay && mOnReocrdDialogResult != null) {
                mOnReocrdDialogResult.onRecordDialogResult(null);
            }
            dismiss(!mForPlay);
        } else {
            mIsFromCancel = true;
            if (immediate) {
                doAbandonAudio();
                return;
            }
            showAbandonTips();
        }
    }

    /**
     * needClearPlayFile goes straight to the recorder's releaseResource, which runs even when the
     * popup was not showing, as when show fails its checks.
     */
    private void dismiss(boolean needClearPlayFile) {
        // Clear the flag before dismissing a showing popup so the OnDismissListener knows this close
        // was requested here and skips the onDisPositively(true) path; the listener sets it back to
        // true afterwards.
        if (mPopupWindow.isShowing()) {
            dismissFromBack = false;
        }
        mPopupWindow.dismiss();
        mHolder.recorderBb.releaseResource(needClearPlayFile);
    }

    private void startAnimation() {
        mHolder.animationCbv.setVisibility(View.VISIBLE);
        // The animation runs one second past the limit: (300 + 1) * 1000 = 301000 ms with the
        // default.
        mHolder.animationCbv.startAnimation((mMaxAudioDuration + 1) * 1000);
    }

    private void endAnimation() {
        mHolder.animationCbv.setVisibility(View.INVISIBLE);
        mHolder.animationCbv.endAnimation();
    }

    private String formatTime(int second) {
        // Appends two apostrophes as the seconds mark, so 12 becomes 12''.
        return second + "''";
    }

    private void deleteRecordFile() {
        // Nothing is deleted when no recording is stored or the file no longer exists.
        if (TextUtils.isEmpty(mRecordFilePath)) {
            return;
        }

        File file = new File(mRecordFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The animation view polls this listener, and each call asks the recorder button for its
     * current level, passing 7.
     */
    private CirculateBackgroundView.IGetVoiceLevelListener getVoiceLevelListener() {
        return new CirculateBackgroundView.IGetVoiceLevelListener() {
            @Override
            public int getVoiceLevel() {
                return mHolder.recorderBb.getVoiceLevel(7);
            }
        };
    }

    /**
     * Uses available() on a freshly opened stream as the byte size, which for a local file is the
     * bytes left from its start. An empty path, a missing file or an I/O error all give 0, and the
     * stream is closed in finally.
     */
    private int getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return fis.available();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Format choice passed to the recorder button through setAudioFileType.
     */
    public enum RecordType {
        TYPE_AMR,
        TYPE_MPTHRE
    }

    /**
     * Holds the views found once in initHolder so the callbacks do not search the layout again.
     */
    private static class ViewHolder {
        View containerView;
        View bgTipsView;
        TextView cancelTv;
        TextView countDownTv;
        TextView timerTv;
        RecorderButton recorderBb;
        Button reRecorderBtn;
        Button hearBtn;
        Button confirmBtn;
        TextView speakTv;
        TextView hearTv;
        CirculateBackgroundView animationCbv;
    }

    /**
     * Receives the dialog's outcome. The argument is null when nothing is kept, including when a
     * replayed attachment is abandoned through re-record.
     */
    public interface IOnRecordDialogResultListener {
        void onRecordDialogResult(AudioInfo audioInfo);
    }
}
