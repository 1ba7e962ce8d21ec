/*
 * Probes a playback URL over HTTP, requesting only the first byte, and turns every failure into a
 * subclass of ErrorLogException. It first rejects an empty URL, then checks the status code and
 * the Content-Type header, logging both through LogUtil. Network errors are mapped to specific
 * exceptions by type, and the connection is always disconnected in finally.
 */
package com.nd.sdp.ele.android.video.tools;

import android.text.TextUtils;

import com.nd.sdp.ele.android.video.exception.ConnectTimeoutException;
import com.nd.sdp.ele.android.video.exception.ContentTypeException;
import com.nd.sdp.ele.android.video.exception.ErrorLogException;
import com.nd.sdp.ele.android.video.exception.FileNotFoundException;
import com.nd.sdp.ele.android.video.exception.ResponseCodeException;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public class VideoChecker {

    /**
     * Connect and read timeouts are both 5000 milliseconds, so an unreachable host fails within a
     * few seconds.
     */
    private static final int CONNECT_TIME_OUT = 5000;
    private static final int READ_TIME_OUT = 5000;
    private static final int READ_BYTE_NUMBER = 1;
    /**
     * Matched as substrings of the Content-Type, so "video" accepts values such as "video/mp4".
     */
    private static final String CORRECT_VIDEO_CONNECTION_TYPE = "video";
    private static final String CORRECT_AUDIO_CONNECTION_TYPE = "audio";
    private static final String CORRECT_M3U8_CONNECTION_TYPE = "application/vnd.apple.mpegurl";
    private static final String CORRECT_STREAM_CONNECTION_TYPE = "application/octet-stream";

    /**
     * 请求视频连接
     * <p>
     * 对请求状态及内容类型进行检查
     *
     * @param playUrll 请求url
     * @return true 连接正常
     * @throws ErrorLogException
     */
    public static boolean check(String playUrll) throws ErrorLogException {

        // Null or empty input fails before any network work.
        if (TextUtils.isEmpty(playUrll)) {
            throw new com.nd.sdp.ele.android.video.exception.MalformedURLException();
        }

        HttpURLConnection httpURLConnection = null;
        try {
            //设置连接超时时间 与 读取超时时间
            httpURLConnection = (HttpURLConnection) UrlConnectionDelegate.openConnection(new URL(playUrll).openConnection());
            httpURLConnection.setConnectTimeout(CONNECT_TIME_OUT);
            httpURLConnection.setReadTimeout(READ_TIME_OUT);
            //是否使用缓存
            httpURLConnection.setUseCaches(false);
            //表示从服务器获取数据
            httpURLConnection.setDoInput(true);
            //设置获取部分内容的范围
            httpURLConnection.setRequestProperty("Range", "bytes=0-0");
            httpURLConnection.connect();

            //获取 ResponseCode 出错范围是400以上
            int responseCode = httpURLConnection.getResponseCode();
            LogUtil.responseCode(responseCode);
            // Any 4xx or 5xx status is treated as unplayable; 206 or 200 pass on to the
            // content-type check.
            if (responseCode >= 400) {
                ResponseCodeException e = new ResponseCodeException();
                throw e.getResponseHeaderValue(httpURLConnection);
            }

            //get content type
            String contentType = httpURLConnection.getContentType();
            LogUtil.contentType(contentType);
            // Because && binds tighter than ||, this throws when the header is null or when it
            // contains none of the four accepted types.
            if (contentType == null
                    || !contentType.trim().contains(CORRECT_STREAM_CONNECTION_TYPE)
                    && !contentType.trim().contains(CORRECT_VIDEO_CONNECTION_TYPE)
                    && !contentType.trim().contains(CORRECT_AUDIO_CONNECTION_TYPE)
                    && !contentType.trim().contains(CORRECT_M3U8_CONNECTION_TYPE)) {
                ContentTypeException e = new ContentTypeException();
                throw e.getResponseHeaderValue(httpURLConnection);
            }


        } catch (MalformedURLException e) {
            // URL转化异常
            throw new com.nd.sdp.ele.android.video.exception.MalformedURLException().getResponseHeaderValue(httpURLConnection).getException(e);
        } catch (UnknownHostException e) {
            //域名无法解析
            throw new com.nd.sdp.ele.android.video.exception.UnknownHostException().getResponseHeaderValue(httpURLConnection).getException(e);
        } catch (SocketTimeoutException e) {
            //连接超时
            throw new ConnectTimeoutException().getResponseHeaderValue(httpURLConnection).getException(e)
                    ;
        } catch (IOException e) {
            //其他
            throw new FileNotFoundException().getResponseHeaderValue(httpURLConnection).getException(e);
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // Reached only when no check threw, so the method never returns false.
        return true;
    }

}
