/*
 * Base for repository handlers that wraps the resource query and offers two helpers. query
 * delegates to queryResource and turns a wrapped SysException into a DownloadException.
 * detectUrlValidity probes each host in turn for a reachable resource URL. putExtraData stores a
 * value, serialized to a JSON string, under a key in an extra-data JSON string.
 */
package com.nd.hy.android.platform.course.core.download.base;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.exception.SysException;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.video.common.util.FixUrlContainChinese;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsStudyRepositoryHandler extends AbsRepositoryHandler {

    /**
     * 检查资源的地址是否有效
     */
    protected String detectUrlValidity(List<String> hosts, String path) throws DownloadException {
        // Hosts are tried in list order and the first 2xx response wins; an IOException from one
        // host is only logged and the next is tried.
        for (String host : hosts) {
            HttpURLConnection connection = null;
            try {
                // path is appended directly to host, so any separator must already be in one of
                // them; the fix is applied to the joined URL.
                URL urlInfo = new URL(FixUrlContainChinese.fix(host + path));
                connection = (HttpURLConnection) UrlConnectionDelegate.openConnection(urlInfo.openConnection());
                connection.setConnectTimeout(20000);
                connection.setInstanceFollowRedirects(true);
                connection.setRequestProperty("Accept-Encoding", "identity");
                int responseCode = connection.getResponseCode();
                // Integer division keeps only the status class: 200 to 299 give 2. Redirects are
                // followed first, so the final response decides. Only a connect timeout is set.
                if (responseCode / 100 == 2) {
                    // Returns the fixed URL, which may differ from the raw host + path.
                    return urlInfo.toString();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("RepositoryHandler", e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // Reached when the list is empty or no host gives a 2xx response.
        throw new DownloadException("Hosts Invalid");
    }

    @Override
    public final ResourceCreator query(ResourceRepository repository, long userId) throws Exception {
        try {
            return queryResource(repository, userId);
        } catch (UndeclaredThrowableException e) {
            if (e.getCause() instanceof SysException) {
                throw new DownloadException(e.getCause().getMessage());
            } else {
                throw e;
            }
        }
    }

    protected  abstract ResourceCreator queryResource(ResourceRepository repository, long userId) throws Exception;

    /**
     * The value is serialized with the shared mapper and stored as a string, so readers parse
     * twice. On a JSON or serialization error the input extraData is returned unchanged.
     */
    protected String putExtraData(String extraData, String key, Object data) {
        try {
            JSONObject object = new JSONObject(extraData);
            object.put(key, DownloadHelper.getMapperInstance().writeValueAsString(data));
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return extraData;
    }
}
