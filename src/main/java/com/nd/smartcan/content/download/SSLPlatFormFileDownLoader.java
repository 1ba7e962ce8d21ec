/*
 * Opens a download stream in one attempt, first replacing a leading "${ContentDownSSLUrl}"
 * placeholder with that GlobalHttpConfig argument. The network fetch comes from
 * PlatFormSelfBaseFileDownLoader, and no failover hosts are tried. Failures other than a 404
 * SelfIOException are reported through LogUtil.sendErrorLog with the session, and then the last
 * caught exception is thrown.
 */
package com.nd.smartcan.content.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.utils.LogUtil;
import com.nd.smartcan.datatransfer.SelfException.SelfIOException;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public class SSLPlatFormFileDownLoader extends PlatFormSelfBaseFileDownLoader {

    private static final String TAG = SSLPlatFormFileDownLoader.class.getSimpleName();
    public static final String FAILURE = "failure";
    public static final String SUCCESS = "success";
    private Context mContext;
    private UUID session;
    /**
     * Set only by the three-argument constructor; getStream never reads it.
     */
    private boolean isSSLHost = false;

    public SSLPlatFormFileDownLoader() {
    }

    public SSLPlatFormFileDownLoader(Context context, UUID session) {
        this.mContext = context;
        this.session = session;
        this.isSSLHost = false;
    }

    public SSLPlatFormFileDownLoader(Context context, UUID session, boolean sslHost) {
        this.mContext = context;
        this.session = session;
        this.isSSLHost = sslHost;
    }

    @Override
    public ContentLengthInputStream getStream(String s, Object param, Map<String, Object> headers) throws IOException {
        // Thrown unchanged when s is null or empty, since no request is made then.
        IOException ioException = new IOException("SSLPlatFormFileDownLoader Exception");
        ContentLengthInputStream cis = null;
        if (!TextUtils.isEmpty(s)) {
            Object downBaseUrl = GlobalHttpConfig.getArgument("ContentDownSSLUrl");
            Logger.e(TAG, "@@ getStream downBaseUrl:" + downBaseUrl);
            // A missing or empty argument leaves the placeholder in the URL that is sent.
            if(s.startsWith("${ContentDownSSLUrl}") && downBaseUrl != null && !TextUtils.isEmpty(downBaseUrl.toString())) {
                s = s.replace("${ContentDownSSLUrl}", downBaseUrl.toString());
            }
            try {
                Logger.e(TAG, "@@ getStream realUrl:" + s);
                cis = getStreamFromNetwork(s, param, headers);
            }
            catch (SelfIOException exception) {
                ioException = exception;
                Logger.e(TAG, "@@ getStream SelfIOException: url:" + s);
                //当错误为404时不需要容灾
                if (exception.getResponseCode() == 404) {
                    throw ioException;
                }
                String error = Log.getStackTraceString(ioException);
                LogUtil.sendErrorLog("", s, param, headers, null, 0,
                        null, FAILURE, error, session);
            }
            catch (IOException exception) {
                ioException = exception;
                String error = Log.getStackTraceString(ioException);
                LogUtil.sendErrorLog("", s, param, headers, null, 0,
                        null, FAILURE, error, session);
            }
        }

        // A null stream means the single request failed or was never made.
        if (cis == null) {
            throw ioException;
        }

        return cis;
    }
}
