/*
 * Holds the callback and play-mode strategy for one AudioRecordPlayer.playVoice call, filled in
 * through the nested Builder. Both getters supply defaults lazily, so the player always receives a
 * non-null callback and strategy.
 */
package com.nd.android.common.widget.player;

import com.nd.android.common.widget.player.com.nd.android.common.widget.player.strategy.DefaultPlayModeStrategy;
import com.nd.android.common.widget.player.com.nd.android.common.widget.player.strategy.IPlayModeStrategy;

/**
 * 播放设置
 */
public class AudioRecordPlayerConfig {

    /**  播放状态监听*/
    private PlayerCallBack mAudioRecordPlayerCallback;

    private IPlayModeStrategy mStrategy;

    public IPlayModeStrategy getModeStrategy() {
        // Yields the strategy set through setPlayMode, or a DefaultPlayModeStrategy when none
        // is set.
        if (mStrategy != null) {
            return mStrategy;
        }
        return getDefaultModeStrategy();
    }

    /**
     * Reached from getModeStrategy only when no strategy is set. It keeps an existing
     * DefaultPlayModeStrategy and otherwise stores a new one in mStrategy, so repeated calls on
     * one config return the same instance.
     */
    protected IPlayModeStrategy getDefaultModeStrategy() {
        if (mStrategy == null || !(mStrategy instanceof DefaultPlayModeStrategy)) {
            mStrategy = new DefaultPlayModeStrategy();
        }
        return mStrategy;
    }

    /**
     * A missing callback is replaced once by a no-op one and cached, so the player can call every
     * method without null checks.
     */
    public PlayerCallBack getAudioRecordPlayerCallback() {
        if (mAudioRecordPlayerCallback == null) {
            mAudioRecordPlayerCallback = new PlayerCallBack() {
                @Override
                public void onPlayerStart(){}

                @Override
                public void onPlayerPause(){}

                @Override
                public void onPlayerStop(){}

                @Override
                public void onPlayModeChange(){}

                @Override
                public void onPlayerCompletion(){}
            };
        }
        return mAudioRecordPlayerCallback;
    }



    public static class Builder {

        private AudioRecordPlayerConfig mConfig;

        public Builder() {
            mConfig = new AudioRecordPlayerConfig();
        }

        public Builder setAudioRecordPlayerCallback(PlayerCallBack callback) {
            mConfig.mAudioRecordPlayerCallback = callback;
            return this;
        }
        /**
         * build returns the same instance the setters wrote into, so calling a setter after build
         * still changes the config already handed out.
         */
        public AudioRecordPlayerConfig build() {
            return mConfig;
        }
        public Builder setPlayMode(IPlayModeStrategy modeStrategy) {
            mConfig.mStrategy = modeStrategy;
            return this;
        }
    }
}
