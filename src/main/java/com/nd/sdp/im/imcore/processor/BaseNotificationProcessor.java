/*
 * Holds the context and the numeric code that each notification processor reports through getCode,
 * and refuses construction with a null context.
 */
package com.nd.sdp.im.imcore.processor;

import android.content.Context;

public abstract class BaseNotificationProcessor implements INotificationProcessor {
	protected Context mContext;
	private int mCode;

	public BaseNotificationProcessor(Context context, int code){
		if(context == null){
			throw new IllegalArgumentException("Param context can not be null.");
		}
		mContext = context;
		mCode = code;
	}
	
	@Override
	public int getCode() {
		return mCode;
	}

}
