package com.nd.sdp.ele.android.video.common.proxy.util.online;

import com.nd.sdp.ele.android.video.common.log.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 打开网络数据流, 带 Range 头读取其中一段
 */
public class OnlineStreamUtil {
    private static final String TAG = "OnlineStreamUtil";
    private static final int CONNECT_TIMEOUT_MILLIS = 8 * 1000;
    private static final int READ_TIMEOUT_MILLIS = 8 * 1000;

    public StreamWrapper getInputStream(DataSpec dataSpec) throws HttpDataSourceException {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
            connection.setReadTimeout(READ_TIMEOUT_MILLIS);
            if (dataSpec.position != 0 || dataSpec.length != DataSpec.LENGTH_UNBOUNDED) {
                String range = "bytes=" + dataSpec.position + "-";
                if (dataSpec.length != DataSpec.LENGTH_UNBOUNDED) {
                    range += (dataSpec.position + dataSpec.length - 1);
                }
                connection.setRequestProperty("Range", range);
            }
            connection.connect();
        } catch (IOException e) {
            throw new HttpDataSourceException("Unable to connect to " + dataSpec.uri, e, dataSpec);
        }

        int responseCode;
        try {
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            connection.disconnect();
            throw new HttpDataSourceException("Unable to connect to " + dataSpec.uri, e, dataSpec);
        }
        if (responseCode < 200 || responseCode > 299
                || (dataSpec.position != 0 && responseCode != HttpURLConnection.HTTP_PARTIAL)) {
            connection.disconnect();
            throw new HttpDataSourceException("Response code: " + responseCode, dataSpec);
        }

        try {
            Logger.debug(TAG, "open " + dataSpec + " code " + responseCode);
            return new StreamWrapper(connection.getInputStream(), connection.getContentLengthLong(),
                    connection.getContentType());
        } catch (IOException e) {
            connection.disconnect();
            throw new HttpDataSourceException("Unable to read " + dataSpec.uri, e, dataSpec);
        }
    }
}
