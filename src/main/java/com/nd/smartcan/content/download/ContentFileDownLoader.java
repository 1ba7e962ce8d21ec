/*
 * Opens a download stream for a content file, first trying the given URL and then falling back
 * over alternative download hosts from CsManager. A leading "${ContentDownBaseUrl}" placeholder is
 * replaced with the configured base URL for the first attempt, or with each failover host's prefix
 * during failover. Each failure is reported through LogUtil with the download session, and a
 * summary report follows when more than one host was recorded. The last caught exception is
 * rethrown if no host yields a stream.
 */
package com.nd.smartcan.content.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.utils.LogUtil;
import com.nd.smartcan.datatransfer.SelfException.SelfIOException;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 网盘下载类继承SelfBaseFileDownLoader，文件下载使用下行ip，并处理下行节点切换.
 * 
 */
public class ContentFileDownLoader extends SelfBaseFileDownLoader
{
	private static final String TAG = ContentFileDownLoader.class.getSimpleName();

	/**
	 * The m context.
	 */
	private Context mContext = null;
	
	
    /**
     * session
     */
    private UUID session;

	/**
	 * Instantiates a new content file down loader.
	 */
	public ContentFileDownLoader()
	{
		super();
	}
	

	/**
	 * 请求成功
	 */
	public static final String SUCCESS = "success";
	/**
	 * 请求失败
	 */
	public static final String FAILURE = "failure";
	
	/**
	 * Instantiates a new content file down loader.
	 * 
	 * @param mContext the m context
	 * @param session the session
	 */
	public ContentFileDownLoader(Context mContext, UUID session) 
	{
		super();
		this.mContext = mContext;
	    this.session = session;
	}
	
	/**
	 * getstream from network(with failover).
	 * 
	 * @param url
	 *            the url of file.
	 * @param token
	 *            the file/bkspace token.
	 * @param headers
	 *            the add HttpHeaders
	 *            
	 * @return the inputstream.
	 * 
	 * @throws IOException
	 *             io exception
	 */
	@Override	
	public ContentLengthInputStream getStream(String url, Object token, Map<String, Object> headers) throws IOException 
	{
		// Placeholder thrown only if no attempt produced a real exception.
		IOException lastIOException = new IOException("ContentFileDownLoader Exception");
		ContentLengthInputStream stream = null;
		
		String realUrl = url;
		ArrayList<String> downErrorHost = new ArrayList<>();
		if (!TextUtils.isEmpty(url))
		{
			Object downBaseUrl = GlobalHttpConfig.getArgument("ContentDownBaseUrl");
			Logger.e(TAG, "@@ getStream downBaseUrl:" + downBaseUrl);
			// The placeholder is substituted only when the configured value is non-empty;
			// otherwise the URL is tried unchanged.
			if (url.startsWith("${ContentDownBaseUrl}") && downBaseUrl != null && !TextUtils.isEmpty(downBaseUrl.toString())) {
				realUrl = url.replace("${ContentDownBaseUrl}", downBaseUrl.toString());
			} else {
				realUrl = url;
			}
			try {
				Logger.e(TAG, "@@ getStream realUrl:" + realUrl);
				stream = getStreamFromNetwork(realUrl, token, headers);
			} catch (SelfIOException e) {
				Logger.e(TAG, "@@ getStream SelfIOException: url:" +realUrl);
				lastIOException = e;
				// A 404 or 403 on the first attempt is final and skips failover. Other response
				// codes record the host and fall through to the failover hosts.
				if (e.getResponseCode() == 404 || e.getResponseCode() == 403) {
					throw lastIOException;
				}else{
					downErrorHost.add(getHostOrUrl(realUrl));
					LogUtil.sendErrorLog("", realUrl, token, headers, null, 0, null, FAILURE, Log.getStackTraceString(lastIOException), session);
				}
				
			} catch (IOException e) {
				lastIOException = e;

				downErrorHost.add(getHostOrUrl(realUrl));
				LogUtil.sendErrorLog("", realUrl, token, headers, null, 0, null, FAILURE, Log.getStackTraceString(lastIOException), session);
			}
		}
		
		if (stream == null) 
		{
			// The presence of "&session=" selects which host list CsManager returns.
			boolean isOutLink = url.toLowerCase().contains("&session=");
			String host = "";
			// For a concrete URL its host is extracted so failover can swap it; placeholder URLs
			// keep host empty.
			if(!url.startsWith("${ContentDownBaseUrl}"))
			{
				host = new URL(url).getHost();
			}
			
			List<String> downloadHost = CsManager.getDownloadHost(isOutLink);
			if (downloadHost!=null && !downloadHost.isEmpty()) {
				for (String failoverHost : downloadHost) {
					Logger.e(TAG, "@@ getStream Failover: host:" + failoverHost);
					// Each host is recorded before it is tried, so successful hosts appear in the
					// list too.
					downErrorHost.add(failoverHost);
					String requestUrl = url;
					try {
						if (url.startsWith("${ContentDownBaseUrl}")) {
							requestUrl = url.replace("${ContentDownBaseUrl}", CsManager.toPreHost(failoverHost));
						} else {
							// Every occurrence of the original host string in the URL is replaced.
							requestUrl = url.replace(host, failoverHost);
						}
						Logger.e(TAG, "@@ getStream Failover: requestUrl:" + requestUrl);
						stream = getStreamFromNetwork(requestUrl, token, headers);
						break;
					} catch (SelfIOException e) {
						Logger.e(TAG, "@@ getStream Failover SelfIOException: url:" +requestUrl);
						lastIOException = e;
						// A 404 stops all further failover, whereas a 403 here moves on to the
						// next host.
						if (e.getResponseCode() == 404) {
							break;
						}else{
							LogUtil.sendErrorLog("", requestUrl, token, headers, null, 0, null, FAILURE, Log.getStackTraceString(lastIOException), session);
						}
					} catch (IOException e) {
						Logger.e(TAG, "@@ getStream Failover IOException: url:" +requestUrl);
						lastIOException = e;
						LogUtil.sendErrorLog("", requestUrl, token, headers, null, downErrorHost.size()-1, null, FAILURE, Log.getStackTraceString(lastIOException), session);
					}

				}

			}
			
			// A summary is sent only when at least two hosts were recorded. For example, a failed
			// first attempt plus one failover host gives size 2 and a reported count of 1.
			if (downErrorHost.size()>1) {
				if (stream != null) {
					LogUtil.sendErrorLog("", url, token, headers, null, downErrorHost.size()-1, downErrorHost, SUCCESS, "", session);
				}else{
					LogUtil.sendErrorLog("", url, token, headers, null, downErrorHost.size()-1, downErrorHost, FAILURE, "", session);
				}
			}
		}

		if (stream == null) {
			// This may be an exception from the first attempt when the failover list was empty.
			throw lastIOException;
		}
		return stream;	
	}

}
