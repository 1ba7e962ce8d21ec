/*
 * Plays through the loudspeaker in normal audio mode. openPlayMode stores the context and callback
 * and, unless a wired headset is plugged in, calls setModeNormal. closeMode calls setModeNormal
 * whatever its flag says. The callback is only ever told false, and volume keys are left to the
 * caller.
 */
package com.nd.android.common.widget.player.com.nd.android.common.widget.player.strategy;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nd.android.common.widget.player.R;
import com.nd.im.logger.provider.LogPrinter;

public class NormalPlayModeStrategy implements IPlayModeStrategy {

    private static final String TAG = "NormalPlayModeStrategy";
    private Context mContext;
    private AudioManager mAudioManager;
    private PlayModeSwitchCallBack mCallBack;

    public NormalPlayModeStrategy() {
    }

    @Override
    public void openPlayMode(Context context, PlayModeSwitchCallBack callback) {
        mCallBack = callback;
        mContext = context;
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager != null && !mAudioManager.isWiredHeadsetOn()) {
            setModeNormal();
        }
    }

    @Override
    public void closeMode(boolean needToNormalState) {

        setModeNormal();
    }

    @Override
    public boolean isSpeakerphoneOn() {
        // Returns true before openPlayMode has fetched an AudioManager, since this method does not
        // fetch one itself.
        return mAudioManager != null ? mAudioManager.isSpeakerphoneOn() : true;
    }

    private void setModeNormal() {

        verifyAudioManager();
        if (mAudioManager == null) {
            LogPrinter.w(TAG, "setModeNormal error: mAudioManager is null");
            return;
        }
        // When already in MODE_NORMAL nothing happens: no callback, no toast, and the speaker
        // state is left as it is.
        if (mAudioManager.getMode() == AudioManager.MODE_NORMAL) {
            return;
        }
        if (mCallBack != null) {

            mCallBack.change(false);
        }
        // The speaker is turned on before the mode switch and checked after it. If it reads off,
        // it is enabled again and the voice-call stream is set to its maximum.
        mAudioManager.setSpeakerphoneOn(true);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        Toast.makeText(mContext, R.string.audioplayer_using_speaker_mode, Toast.LENGTH_SHORT).show();
        // 开启扬声器
        if (!mAudioManager.isSpeakerphoneOn()) {
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                    AudioManager.MODE_NORMAL);
        }
    }

    private void verifyAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = mContext == null ? null : (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
