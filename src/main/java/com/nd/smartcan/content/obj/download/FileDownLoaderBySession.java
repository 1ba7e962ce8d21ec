/*
 * Authorizes downloads by appending a session id taken from an optional provider. Without a
 * provider, the URL is left unchanged and the download is treated as non-private.
 */
package com.nd.smartcan.content.obj.download;

import com.nd.smartcan.content.base.authorize.IGetSession;

import java.util.UUID;

/**
 * 采用SESSION方式进行文件下载(可跨工程)
 */
public class FileDownLoaderBySession extends BaseFailoverFileDownloader{
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    private static final String TAG = FileDownLoaderBySession.class.getSimpleName();
    IGetSession iGetSession;
    String serviceName;

    public FileDownLoaderBySession(String taskId, IGetSession getSession, String serviceName) {
    	super(serviceName,taskId);
        iGetSession = getSession;
        this.serviceName = serviceName;
    }


    @Override
    boolean isPrivate() {
        // The download counts as private only when a session provider was supplied.
        return iGetSession == null? false : true;
    }


	@Override
	public String addUrlAuth(String mUrl) throws Exception {
		if (null != iGetSession) {
			// A new session is requested from the provider on every call.
			UUID session = iGetSession.getSession();
			if (null != session && !session.equals("")) {
				// Appended with "&", so the URL is expected to already contain a query string.
				mUrl += "&session=" + session;
			}
		}
		return mUrl;
	}

}
