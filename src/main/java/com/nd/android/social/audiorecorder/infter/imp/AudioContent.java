/*
 * Adapts one AudioPlayView to IAudioContent, forwarding the play state and stop requests to it and
 * exposing a download listener that is set separately. Every forwarding call tolerates a missing
 * view: isPlayAudio then reports false, and both stop methods do nothing.
 */
package com.nd.android.social.audiorecorder.infter.imp;

import com.nd.android.social.audiorecorder.infter.IAudioContent;
import com.nd.android.social.audiorecorder.infter.IDownloadListener;
import com.nd.android.social.audiorecorder.view.AudioPlayView;

public class AudioContent implements IAudioContent{
	
	private AudioPlayView mView;
	private IDownloadListener mListener;
	@Override
	public AudioPlayView getAudioView()
	{
		return mView;
	}

	@Override
	public IDownloadListener getDownloadListener()
	{
		return mListener;
	}

	@Override
	public boolean isPlayAudio()
	{
		return mView != null && mView.isPlayAudio();
	}

	@Override
	public void stopPlayAudio()
	{
		if(mView != null)
		{
			mView.stopAudio();
		}

	}

	@Override
	public void stopDownloader()
	{
		if(mView != null)
		{
			mView.stopDownloadAudio();
		}
		
	}
	
	public AudioPlayView getmView() {
		return mView;
	}

	public void setmView(AudioPlayView mView) {
		this.mView = mView;
	}

	public IDownloadListener getmListener() {
		return mListener;
	}

	public void setmListener(IDownloadListener mListener) {
		this.mListener = mListener;
	}
}
