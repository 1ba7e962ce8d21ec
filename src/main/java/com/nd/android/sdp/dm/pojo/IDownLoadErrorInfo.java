/*
 * Declares read and write access to the error message text of a download.
 */
package com.nd.android.sdp.dm.pojo;

/**
 * 下载的错误信息
 */

public interface IDownLoadErrorInfo {

	String getErrorMsg();

	void setErrorMsg(String mErrorMsg);
}
