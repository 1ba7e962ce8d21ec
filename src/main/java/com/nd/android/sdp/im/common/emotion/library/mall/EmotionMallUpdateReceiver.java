/*
 * Broadcast receiver that also takes in the EmotionMallActions constants; its onReceive returns
 * without reading the context or intent, so a delivered broadcast changes nothing.
 */
package com.nd.android.sdp.im.common.emotion.library.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.android.sdp.im.common.emotion.library.constant.EmotionMallActions;

public class EmotionMallUpdateReceiver extends BroadcastReceiver implements EmotionMallActions {
	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
