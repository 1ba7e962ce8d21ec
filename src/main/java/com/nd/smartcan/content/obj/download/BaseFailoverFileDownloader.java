/*
 * Downloads files for a named service by failing over across host lists, and the subclass's
 * isPrivate chooses whether those hosts come from the public or the private cloud. Each public
 * entry point builds a host list and an executor, hands both to a failover object and runs it.
 * download streams the body into the listener, getStream returns the opened response as a stream,
 * and getDownloadFileLength reads the total size from a one-byte ranged request. Both inner
 * executors share one scheme: failOver turns a host into a full URL by prefixing the host and
 * appending the authorised link, and execute sends the request for a URL.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.obj.collect.CollectDownloadFailover;
import com.nd.smartcan.content.obj.failover.DownloadFailover;
import com.nd.smartcan.content.obj.failover.IExecutor;
import com.nd.smartcan.content.obj.listener.IFileDownloaderListener;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 公有云和私有云通用下载器基类
 * 分为公有云下载器和私有云下载器两类
 *
 */
public abstract class BaseFailoverFileDownloader extends BaseFileDownLoader implements IFileDownload {

    private static final String TAG = BaseFailoverFileDownloader.class.getSimpleName();

    /**
     * Stores the service name and task id in the inherited fields that every failover object built
     * below receives; only the collecting failover in download also gets the task id.
     */
    public BaseFailoverFileDownloader(final String serviceName, final String taskId) {
        super.serviceName = serviceName;
        super.taskId = taskId;
    }

    /**
     * 下载文件，下载的数据通过监听器回调返回
     *
     * @param downloadLink
     * @param requestPropertyHashMap
     * @param fileDownloaderListener
     * @throws Exception
     */
    @Override
    public void download(final String downloadLink,
                         final Map<String, Object> requestPropertyHashMap,
                         final IFileDownloaderListener fileDownloaderListener)
            throws Exception {

        // download uses the prefixed download host list and the collecting failover, and it drops
        // the result of execute because the body reaches the caller only through the listener.
        List<String> downloadHostList = getDownloadHosts();

        IExecutor<String, HttpResponse> download = new DownloadExecutor(downloadLink, requestPropertyHashMap, fileDownloaderListener);
        CollectDownloadFailover failover = new CollectDownloadFailover(taskId, serviceName, downloadHostList, download);
        failover.execute();
    }

    /**
     * 获取下载流
     *
     * @param downloadUrl
     * @param range
     * @param requestPropertyHashMap
     * @return
     * @throws Exception
     */
    @Override
    public ContentLengthInputStream getStream(final String downloadUrl,
                                              final Object range,
                                              final Map<String, Object> requestPropertyHashMap)
            throws Exception {

        // Unlike download and getDownloadFileLength, the stream is opened against hosts from the
        // direct strategy, and the failover here carries no task id.
        List<String> hostList = getHosts();
        IExecutor<String, HttpResponse> download = new OpenDownloadExecutor(downloadUrl, requestPropertyHashMap);
        DownloadFailover<String, HttpResponse> failover = new DownloadFailover<String, HttpResponse>(serviceName, hostList, download);
        HttpResponse response = (HttpResponse) failover.execute();

        // A null stream from the conversion is turned into an IOException, so the method either
        // returns a stream or throws.
        ContentLengthInputStream is = convertToInputStream(response);

        if (is == null) {
            throw new IOException(TAG + " Exception");
        }
        return is;
    }

    /**
     * 使用Direct策略获取域名列表
     *
     * @return
     */
    protected List<String> getHosts() {
        return HostUtils.getHostsByDirect(serviceName, isPrivate());
    }

    /**
     * 获取下载域名列表，并转换为带前缀的域名
     *
     * @return
     */
    protected List<String> getDownloadHosts() {
        // Each host from the configured list goes through toPreHost, keeping the list's order; an
        // empty configured list gives an empty result.
        List<String> hosts = CsBaseManager.getDownloadHostsByServiceName(serviceName, isPrivate());
        List<String> preHost = new ArrayList<String>();
        for (String host : hosts) {
            preHost.add(CsBaseManager.toPreHost(host));
        }
        return preHost;
    }

    /**
     * 获取文件大小
     *
     * @param downloadUrl            下载链接（没有域名）
     * @param requestPropertyHashMap 请求参数
     * @return
     * @throws Exception
     */
    @Override
    public long getDownloadFileLength(final String downloadUrl,
                                      final Map<String, Object> requestPropertyHashMap)
            throws Exception {

        // The caller's properties are copied into a new map so that the Range header added next
        // does not change the caller's map; a null map just means no extra properties.
        Map<String, Object> theRequestPropertyHashMap = new HashMap<String, Object>();
        if (requestPropertyHashMap != null) {
            theRequestPropertyHashMap.putAll(requestPropertyHashMap);
        }

        // Asking for byte 0 only keeps the transfer to one byte while the server still reports the
        // full size. For a reply header Content-Range: bytes 0-0/52431, the split on '/' gives
        // "bytes 0-0" and "52431", and the method returns 52431.
        theRequestPropertyHashMap.put("Range", "bytes=0-0");
        List<String> downloadHostList = getDownloadHosts();
        IExecutor<String, HttpResponse> download = new OpenDownloadExecutor(downloadUrl, theRequestPropertyHashMap);
        DownloadFailover<String, HttpResponse> failover = new DownloadFailover<String, HttpResponse>(serviceName, downloadHostList, download);
        HttpResponse response = (HttpResponse) failover.execute();
        String range = getHeaderValue("Content-Range", response);
        // A reply without Content-Range, such as one from a server that ignores the range, has no
        // size to read and is reported as an exception.
        if (TextUtils.isEmpty(range)) {
            throw new Exception("响应头部不存在Content-Range！");
        }
        return Long.valueOf(range.split("/")[1]).longValue();
    }

    /**
     * Returns the value of the first header with the given name, or null when the response has
     * none.
     */
    private String getHeaderValue(String httpHeaderName, HttpResponse httpResponse) {
        Header[] headers = httpResponse.getHeaders(httpHeaderName);
        if (headers != null && headers.length > 0) {
            return headers[0].getValue();
        }
        return null;
    }

    /**
     * 打开下载连接
     */
    class OpenDownloadExecutor implements IExecutor<String, HttpResponse> {

        String downloadUrl;
        Map<String, Object> requestPropertyHashMap;

        public OpenDownloadExecutor(String downloadUrl, Map<String, Object> requestPropertyHashMap) {
            this.downloadUrl = downloadUrl;
            this.requestPropertyHashMap = requestPropertyHashMap;

        }

        /**
         * Builds the request URL for one host: the host goes through toPreHost and the link, after
         * addUrlAuth, is appended to it, so downloadUrl holds only the path without a host.
         */
        private String getDownloadUrl(String preHost) throws Exception {
            StringBuilder urlBuilder = new StringBuilder();
            String downloadDomain = CsBaseManager.toPreHost(preHost);
            urlBuilder.append(downloadDomain);
            String theDownloadUrl = addUrlAuth(downloadUrl);
            urlBuilder.append(theDownloadUrl);
            return urlBuilder.toString();
        }

        @Override
        public String failOver(Object data) throws Exception {
            // Receives a host from the failover's list, logs it and returns the full URL for that
            // host in the form that execute takes.
            String tmpD = (String) data;
            Log.i(TAG, "下载域名=" + data);
            return getDownloadUrl(tmpD);
        }

        @Override
        public HttpResponse execute(String downloadUrl) throws Exception {
            // Only opens the connection and returns the response; reading the body and closing it
            // are left to the caller.
            return getResponseFromNetwork(downloadUrl, requestPropertyHashMap);
        }
    }

    /**
     * 下载流程
     */
    class DownloadExecutor implements IExecutor<String, HttpResponse> {
        String downloadUrl;
        Map<String, Object> requestPropertyHashMap;
        IFileDownloaderListener downloaderListener;
        /**
         * This buffer is reused for every read, and each chunk handed to the listener is copied
         * out of it, so the listener can keep its array after the next read overwrites the buffer.
         */
        private final byte[] mFileBuffer = new byte[1024];

        public DownloadExecutor(String downloadUrl,
                                Map<String, Object> requestPropertyHashMap,
                                IFileDownloaderListener downloaderListener) {
            this.downloadUrl = downloadUrl;
            this.requestPropertyHashMap = requestPropertyHashMap;
            this.downloaderListener = downloaderListener;

        }

        private String getDownloadUrl(String preHost) throws Exception {
            StringBuilder urlBuilder = new StringBuilder();
            String downloadDomain = CsBaseManager.toPreHost(preHost);
            urlBuilder.append(downloadDomain);
            String theDownloadUrl = addUrlAuth(downloadUrl);
            urlBuilder.append(theDownloadUrl);
            return urlBuilder.toString();
        }

        @Override
        public String failOver(Object data) throws Exception {
            String tmpD = (String) data;
            Log.i(TAG, "下载域名=" + data);
            return getDownloadUrl(tmpD);
        }

        @Override
        public HttpResponse execute(String downloadUrl) throws Exception {

            HttpResponse response = getResponseFromNetwork(downloadUrl,
                    requestPropertyHashMap);

            long total = 0;
            ContentLengthInputStream is = null;
            long totalLength = 0;
            try {
                // When Content-Length is absent or not a number, the parse fails and the exception
                // is only printed, so totalLength stays 0 and the listener receives 0 as the
                // total.
                String length = getHeaderValue("Content-Length", response);
                totalLength = Long.valueOf(length);

            } catch (Exception e) {
                e.printStackTrace();
            }

            is = convertToInputStream(response);

            try {

                int numread = 0;

                // Reads until read returns 0 or less. For a 2500-byte body read in full buffers,
                // the listener gets chunks of 1024, 1024 and 452 bytes with running totals 1024,
                // 2048 and 2500.
                while ((numread = is.read(mFileBuffer)) > 0) {
                    total += numread;
                    if (downloaderListener != null) {
                        byte[] tempB = Arrays.copyOf(mFileBuffer, numread);
                        downloaderListener.onDownload(tempB, total, totalLength);
                    }
                }
            } finally {
                // The finally block closes the stream even when the listener throws, and that
                // exception still propagates out of execute.
                if (is != null) {
                    is.close();
                }
            }

            return response;
        }
    }

    /**
     * 是否从私有云下载
     *
     * @return
     */
    abstract boolean isPrivate();
}
