/*
 * Playback strategy for received voice messages: start shows the play animation and calls the
 * view's read, and stop hides the animation. The message and context are not used.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;

import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.AudioPresenter;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class AudioReceiveStragedy implements IAudioStragedy {
	
	private AudioPresenter.View mView;
	
	public AudioReceiveStragedy(AudioPresenter.View view){
		mView = view;
	}

	@Override
	public void start(ISDPMessage msg, Context context) {
		mView.setShowAnimationView(true);
		mView.read();
	}

	@Override
	public void stop(Context context) {		
		mView.setShowAnimationView(false);	
	}

}
