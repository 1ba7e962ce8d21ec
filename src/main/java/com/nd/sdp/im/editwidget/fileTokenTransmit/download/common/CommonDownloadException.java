/*
 * Download failure carrying an integer error code; CommonDownloader fills it with the HTTP state
 * reported by the download manager.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit.download.common;

public class CommonDownloadException extends Exception{
	
	private int mErrorCode = 0;
	
	public CommonDownloadException(String message, Throwable e, int errorCode) {
		super(message, e);
		mErrorCode = errorCode;
	}
	
	
	public CommonDownloadException(int errorCode) {
		// Leaves an empty message and no cause.
		this("", errorCode);
	}
	
	public CommonDownloadException(String message, int errorCode) {
		this(message, null, errorCode);
	}
	
	
	public int getErrorCode() {
		return mErrorCode;
	}

}
