/*
 * Base for handlers that turn a repository and content id into downloadable resources. The final
 * query wraps the subclass's queryResource. When an UndeclaredThrowableException is caused by
 * SysException, it becomes a DownloadException with the same message; any other one is rethrown
 * unchanged. Subclasses also get a probe that returns the first host answering a 2xx status for a
 * path, and a helper that stores an object as JSON inside extra data.
 */
package com.nd.hy.android.lesson.core.download.base;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.exception.SysException;
import com.nd.hy.android.lesson.core.model.resource.VideoUrlItem;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源调度抽象类
 */
public abstract class AbsStudyRepositoryHandler extends AbsRepositoryHandler {

    /**
     * 检测url的有效性
     * @param hosts 域名列表
     * @param extra 拼接在域名后的路径
     * @return 返回一个有效的域名
     * @throws DownloadException       没有有效域名的时候抛出
     */
    protected String detectUrlValidity(final List<VideoUrlItem> hosts, final String extra) throws DownloadException {
        // A null list skips the loop and an empty list never enters it; both end in the "Hosts
        // Invalid" exception.
        if (hosts != null) {
            for (final VideoUrlItem item : hosts) {
                final StringBuilder sb = new StringBuilder();
                sb.append(item.getUrl());
                sb.append(extra);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) UrlConnectionDelegate.openConnection(new URL(sb.toString()).openConnection());
                    // Only the connect timeout is set; the read timeout keeps the connection's
                    // default.
                    connection.setConnectTimeout(20000);
                    connection.setInstanceFollowRedirects(true);
                    // Asks the server for an uncompressed body so the probe sees the plain
                    // resource.
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    // Integer division maps any 200 to 299 status to 2; redirects are followed, so
                    // this checks the final response.
                    if (connection.getResponseCode() / 100 == 2) {
                        // Returns the bare host, not the probed URL; callers append the path again
                        // themselves.
                        return item.getUrl();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("RepositoryHandler", e.getMessage());
                } finally {
                    if (connection != null) {
                        // Runs in finally, so the connection is closed even when a host is
                        // returned from inside the try.
                        connection.disconnect();
                    }
                }
            }
        }
        throw new DownloadException("Hosts Invalid");
    }

    @Override
    public final ResourceCreator query(final ResourceRepository repository, final long contentId) throws Exception {
        try {
            return queryResource(repository, contentId);
        } catch (final UndeclaredThrowableException e) {
            if (e.getCause() instanceof SysException) {
                throw new DownloadException(e.getCause().getMessage());
            }
            // Rethrows the original wrapper, not its cause, when the cause is anything other than
            // SysException.
            throw e;
        }
    }

    /**
     * 资源调度具体实现方法
     * @param repository  下载资源仓库
     * @param contentId   课件id
     * @return 资源创建结果
     * @throws Exception
     */
    protected abstract ResourceCreator queryResource(ResourceRepository repository, long contentId) throws Exception;

    /**
     * Parses extraData as a JSON object and stores putData under putKey as a JSON string, so the
     * value is encoded twice. If parsing or serializing fails, the input comes back unchanged.
     */
    protected String putExtraData(final String extraData, final String putKey, final Object putData) {
        try {
            final JSONObject evt = new JSONObject(extraData);
            evt.put(putKey, DownloadHelper.getMapperInstance().writeValueAsString(putData));
            return evt.toString();
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (final JsonProcessingException e) {
            e.printStackTrace();
        }
        return extraData;
    }

}
