/*
 * Carries an integer error code along with the message and cause; both shorter constructors chain
 * to the three-argument one, supplying an empty message or a null cause.
 */
package com.nd.android.im.filecollection.sdk.transferer.download.common;

public class CommonDownloadException extends Exception{
    private int mErrorCode = 0;
    public CommonDownloadException(String message,Throwable throwable,int errorCode) {
        super(message, throwable);
        mErrorCode = errorCode;
    }

    public CommonDownloadException(int errorCode){
        this("",errorCode);
    }

    public CommonDownloadException(String message,int errorCode){
        this(message,null,errorCode);
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
