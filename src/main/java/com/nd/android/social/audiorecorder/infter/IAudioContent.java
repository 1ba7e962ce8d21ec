package com.nd.android.social.audiorecorder.infter;

import com.nd.android.social.audiorecorder.view.AudioPlayView;

/**
 * 音频播放界面
 */
public interface IAudioContent {

	AudioPlayView getAudioView();

	IDownloadListener getDownloadListener();

	boolean isPlayAudio();

	void stopPlayAudio();

	void stopDownloader();
}
