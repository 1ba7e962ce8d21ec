/*
 * Holds the event name, method name and synchronous flag fixed at construction, so subclasses only
 * implement onRecieveEvent.
 */
package com.nd.anroid.im.groupshare.component.event;

/**
 * 事件接收类基类
 *
 */
public abstract class ReceiveEvent_Base implements IReceiveEvent {
	private String mEventName;
	private String mMethodName;
	private boolean mIsSyn;

	public ReceiveEvent_Base(String eventName,String methodName,boolean isSyn)
	{
		mEventName=eventName;
		mMethodName=methodName;
		mIsSyn=isSyn;
	}
	
	public String getEventName() {
		return mEventName;
	}

	public String getMethodName() {
		return mMethodName;
	}
	
	public boolean isSyn()
	{
		return mIsSyn;
	}
}
