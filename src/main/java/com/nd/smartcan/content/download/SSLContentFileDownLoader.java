/*
 * Opens a download stream with host failover. It first tries the URL with a leading
 * "${ContentDownSSLUrl}" replaced by the configured argument. If that gives no stream, it retries
 * the same request on each host from CsManager.getDownloadSSLHost until one succeeds. Each host or
 * URL tried is added to a list, which is used in per-failure reports and in a final success or
 * failure summary sent through LogUtil.sendErrorLog with the session. A 404 or 403 on the first
 * try, or a 404 during failover, stops the attempts early.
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

public class SSLContentFileDownLoader extends SelfBaseFileDownLoader {

    private static final String TAG = SSLContentFileDownLoader.class.getSimpleName();
    public static final String FAILURE = "failure";
    public static final String SUCCESS = "success";
    private Context mContext;
    private UUID session;

    public SSLContentFileDownLoader() {
    }

    public SSLContentFileDownLoader(Context context, UUID session) {
        this.mContext = context;
        this.session = session;
    }

    @Override
    public ContentLengthInputStream getStream(String s, Object param, Map<String, Object> headers) throws IOException {
        // The first entry is the first URL's host, or the URL itself; the later entries are
        // failover hosts, in the order they were tried.
        List<String> hosts = new ArrayList<String>();
        IOException ioException = new IOException("SSLContentFileDownLoader Exception");
        ContentLengthInputStream cis = null;
        // s itself stays unchanged because the failover URLs are rebuilt from it.
        String realUrl = s;
        if (!TextUtils.isEmpty(s)) {
            Object downBaseUrl = GlobalHttpConfig.getArgument("ContentDownSSLUrl");
            Logger.e(TAG, "@@ getStream downBaseUrl:" + downBaseUrl);
            if (s.startsWith("${ContentDownSSLUrl}") && downBaseUrl != null && !TextUtils.isEmpty(downBaseUrl.toString())) {
                realUrl = s.replace("${ContentDownSSLUrl}", downBaseUrl.toString());
            }

            try {
                Logger.e(TAG, "@@ getStream realUrl:" + realUrl);
                cis = getStreamFromNetwork(realUrl, param, headers);
            } catch (SelfIOException exception) {
                ioException = exception;
                Logger.e(TAG, "@@ getStream SelfIOException: url:" + realUrl);
                //当错误为404，403权限错误不需要容灾
                if (exception.getResponseCode() == 404 || exception.getResponseCode() == 403) {
                    throw ioException;
                }
                // A realUrl that cannot be parsed is recorded as it is.
                hosts.add(getHostOrUrl(realUrl));
                String error = Log.getStackTraceString(ioException);
                LogUtil.sendErrorLog("", realUrl, param, headers, null, 0,
                        null, FAILURE, error, session);
            } catch (IOException exception) {
                ioException = exception;
                hosts.add(getHostOrUrl(realUrl));
                String error = Log.getStackTraceString(ioException);
                LogUtil.sendErrorLog("", realUrl, param, headers, null, 0,
                        null, FAILURE, error, session);
            }
        }

        if (cis == null) {
            // URLs containing "&session=" in any letter case ask CsManager for the token host
            // list.
            boolean isToken = s.toLowerCase().contains("&session=");
            String preHost = "";
            if (!s.startsWith("${ContentDownSSLUrl}")) {
                URL url = new URL(s);
                preHost = url.getHost();
            }

            List<String> sslhosts = CsManager.getDownloadSSLHost(isToken);
            if (sslhosts != null && !sslhosts.isEmpty()) {
                for (String host : sslhosts) {
                    String requestUrl = s;
                    Logger.e(TAG, "@@ getStream Failover: host:" + host);
                    hosts.add(host);
                    try {
                        if (s.startsWith("${ContentDownSSLUrl}")) {
                            // For a placeholder URL, the placeholder is replaced by the host after
                            // it passes through CsManager.toPreSSLHost.
                            requestUrl = s.replace("${ContentDownSSLUrl}", CsManager.toPreSSLHost(host));
                        } else {
                            requestUrl = s.replace(preHost, host);
                        }

                        Logger.e(TAG, "@@ getStream Failover: requestUrl:" + requestUrl);
                        cis = getStreamFromNetwork(requestUrl, param, headers);
                        // The first host that returns a stream ends the loop.
                        break;
                    } catch (SelfIOException exception) {
                        ioException = exception;
                        Logger.e(TAG, "@@ getStream Failover SelfIOException: url:" + requestUrl);
                        // A 404 ends failover and keeps that exception; other failures are logged
                        // and the next host is tried.
                        if (exception.getResponseCode() == 404) {
                            break;
                        }
                        String error = Log.getStackTraceString(ioException);
                        LogUtil.sendErrorLog("", requestUrl, param, headers, null, 0,
                                null, FAILURE, error, session);
                    } catch (IOException exception) {
                        ioException = exception;
                        Logger.e(TAG, "@@ getStream Failover IOException: url:" + requestUrl);
                        String error = Log.getStackTraceString(ioException);
                        LogUtil.sendErrorLog("", requestUrl, param, headers, null, hosts.size() - 1,
                                null, FAILURE, error, session);
                    }
                }
            }

            // 容灾host未配置，不统计本地请求成功和本地请求失败
            if (hosts.size() > 1) {
                if (cis != null) {
                    LogUtil.sendErrorLog("", s, param, headers, null, hosts.size() - 1,
                            hosts, SUCCESS, "", session);
                } else {
                    LogUtil.sendErrorLog("", s, param, headers, null, hosts.size() - 1,
                            hosts, FAILURE, "", session);
                }
            }
        }

        // Thrown when every attempt failed, or when none was made; it is the latest caught
        // exception or the default one.
        if (cis == null) {
            throw ioException;
        }

        return cis;
    }
}
