/*
 * Carries an exception across the process boundary as a notification. The constructor accepts only
 * a non-null exception, and doAction turns its stack trace into TStackTraceElement objects before
 * passing the message and trace to the notification operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class ExceptionNotificationAction extends BaseNotificationAction{
	private Exception mException;
	
	public ExceptionNotificationAction(Exception e) {
		// Rejecting null here means doAction can dereference mException without a check.
		if(e == null){
			throw new IllegalArgumentException("Param exception can not be null.");
		}
		mException = e;
	}

	@Override
	protected void doAction() {
		TStackTraceElement[] tStackTraceElements = convert2TStackTraceElements(mException.getStackTrace());
		try {
			mNotificationOperator.onExceptionHappened(mException.getMessage(), tStackTraceElements);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	private TStackTraceElement[] convert2TStackTraceElements(StackTraceElement[] originStackTraceElements) {
		// One output slot per frame, kept in the same order; an empty stack trace yields an empty
		// array rather than null.
		TStackTraceElement[] tStackTraceElements = new TStackTraceElement[originStackTraceElements.length];
		for(int i = 0; i < originStackTraceElements.length; i++){
			tStackTraceElements[i] = new TStackTraceElement(originStackTraceElements[i]);
		}
		return tStackTraceElements;
	}

}
