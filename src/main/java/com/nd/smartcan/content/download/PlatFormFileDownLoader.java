/*
 * Opens a download stream for a URL, first replacing a leading "${ContentDownBaseUrl}" placeholder
 * with the "ContentDownBaseUrl" argument from GlobalHttpConfig. The network fetch comes from
 * PlatFormSelfBaseFileDownLoader, and the request is tried once with no other hosts. Failures
 * other than a 404 SelfIOException are reported through LogUtil.sendErrorLog with the session
 * before the last caught exception is thrown.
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

public class PlatFormFileDownLoader extends PlatFormSelfBaseFileDownLoader {

    private static final String TAG = PlatFormFileDownLoader.class.getSimpleName();
    public static final String FAILURE = "failure";
    public static final String SUCCESS = "success";
    private Context mContext;
    private UUID session;

    public PlatFormFileDownLoader() {
    }

    public PlatFormFileDownLoader(Context context, UUID session) {
        this.mContext = context;
        this.session = session;
    }

    @Override
    public ContentLengthInputStream getStream(String s, Object param, Map<String, Object> headers) throws IOException {
        // Default exception, thrown when s is null or empty because then no request is made.
        IOException ioException = new IOException("PlatFormFileDownLoader Exception");
        ContentLengthInputStream cis = null;
        if (!TextUtils.isEmpty(s)) {
            Object downBaseUrl = GlobalHttpConfig.getArgument("ContentDownBaseUrl");
            Logger.e(TAG, "@@ getStream downBaseUrl:" + downBaseUrl);
            // If the argument is missing or empty, the placeholder stays in the URL and the
            // request is sent with it.
            if(s.startsWith("${ContentDownBaseUrl}") && downBaseUrl != null && !TextUtils.isEmpty(downBaseUrl.toString())) {
                s = s.replace("${ContentDownBaseUrl}", downBaseUrl.toString());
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

        // A null stream means the request failed or was never made; the latest caught exception,
        // or the default one, is thrown.
        if (cis == null) {
            throw ioException;
        }

        return cis;
    }
}
