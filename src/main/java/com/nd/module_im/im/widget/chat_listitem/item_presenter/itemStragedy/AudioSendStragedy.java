/*
 * Playback strategy for sent voice messages: start shows the play animation and stop hides it,
 * with no read call as on the receive side; the message and context are unused.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;

import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.AudioPresenter;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class AudioSendStragedy implements IAudioStragedy {
	
	private AudioPresenter.View mView;
	
	public AudioSendStragedy(AudioPresenter.View view){
		mView = view;
	}

	@Override
	public void start(ISDPMessage msg, Context context) {
		mView.setShowAnimationView(true);
	}

	@Override
	public void stop(Context context) {		
		mView.setShowAnimationView(false);

	}

}
