/*
 * Routes playback to the earpiece unless a wired headset is plugged in, and restores normal
 * speaker playback on close. openPlayMode stores the context and callback and calls
 * setInCallBySdk. That method turns the speaker off, raises the voice-call stream to its maximum,
 * reports true and enters communication mode. closeMode calls setModeNormal, which reports false
 * and turns the speaker back on. The route is not updated while open, and volume keys are left to
 * the caller.
 */
package com.nd.android.common.widget.player.com.nd.android.common.widget.player.strategy;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nd.android.common.widget.player.R;
import com.nd.im.logger.provider.LogPrinter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InCallPlayModeStrategy implements IPlayModeStrategy {

    private static final String TAG = "InCallPlayModeStrategy";
    private Context mContext;
    private AudioManager mAudioManager;
    private PlayModeSwitchCallBack mCallBack;

    public InCallPlayModeStrategy() {
    }

    @Override
    public void openPlayMode(Context context, PlayModeSwitchCallBack callback) {

        mCallBack = callback;
        // The given context is kept as passed, not its application context, and is used for
        // toasts.
        mContext = context;
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        // With a wired headset plugged in, nothing changes and the callback is not called.
        if (mAudioManager != null && !mAudioManager.isWiredHeadsetOn()) {
            // 用听筒播放
            setInCallBySdk();
        }
    }

    /**
     * The flag is ignored; closing always goes through setModeNormal.
     */
    @Override
    public void closeMode(boolean resetMode) {

        // 使用默认播放
        setModeNormal();
    }

    @Override
    public boolean isSpeakerphoneOn() {

        verifyAudioManager();
        return mAudioManager != null ? mAudioManager.isSpeakerphoneOn() : true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void setModeNormal() {

        verifyAudioManager();
        if (mAudioManager == null) {
            LogPrinter.w(TAG, "closeMode error: mAudioManager is null");
            return;
        }

        if (mCallBack != null) {

            mCallBack.change(false);
        }
        // The speaker is enabled before the mode switch and checked again afterwards. If it reads
        // off, it is turned on once more and the voice-call stream is set to its maximum.
        mAudioManager.setSpeakerphoneOn(true);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        // 开启扬声器
        if (!mAudioManager.isSpeakerphoneOn()) {
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                    AudioManager.MODE_NORMAL);
        }
    }

    @SuppressLint("NewApi")
    @TargetApi(11)
    private void setInCallBySdk() {

        verifyAudioManager();
        if (mAudioManager == null) {
            LogPrinter.w(TAG, "closeMode error: mAudioManager is null");
            return;
        }

        // 关闭扬声器
        if (mAudioManager.isSpeakerphoneOn()) {
            // The voice-call volume is set to its maximum only when the speaker was on, that is,
            // when this call actually moves audio off the speaker.
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                    AudioManager.MODE_NORMAL);
        }
        if (mCallBack != null) {

            mCallBack.change(true);
        }
        if (Build.VERSION.SDK_INT >= 11) {
            // The mode and toast change only when not already in communication mode, so reopening
            // shows no second toast.
            if (mAudioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                Toast.makeText(mContext, R.string.audioplayer_using_incall_mode, Toast.LENGTH_SHORT).show();
            }
            try {
                // Force the communication route through the hidden AudioSystem API
                Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
                if (audioSystemClass != null) {
                    Method setForceUse = audioSystemClass.getMethod("setForceUse",
                            new Class[] { Integer.TYPE, Integer.TYPE });
                    /*
                     * setForceUse(FOR_COMMUNICATION,
                     * FORCE_SPEAKER/FORCE_NONE)
                     */
                    setForceUse.invoke(null, 0, 0);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();

            } catch (NoSuchMethodException e) {
                e.printStackTrace();

            } catch (InvocationTargetException e) {
                e.printStackTrace();

            } catch (IllegalAccessException e) {
                e.printStackTrace();

            } catch (SecurityException e) {
                e.printStackTrace();

            }
        } else {
            // Below API 11, MODE_IN_CALL is used instead of MODE_IN_COMMUNICATION.
            if (mAudioManager.getMode() != AudioManager.MODE_IN_CALL) {
                mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                Toast.makeText(mContext, R.string.audioplayer_using_incall_mode, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void verifyAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = mContext == null ? null : (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
    }
}
