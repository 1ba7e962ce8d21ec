/*
 * Base for repository handlers that turn a stored repository entry into download resources.
 * Subclasses implement queryResource, and the final query wraps it so that SysException failures
 * wrapped by a proxy become DownloadException. Two helpers let subclasses probe candidate URLs and
 * add JSON-encoded values to a repository's extra data string.
 */
package com.nd.sdp.android.coursev5.download.repository;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.sdp.android.coursev5.sdk.download.exception.SysException;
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
     * Tries each base URL with the suffix appended, in list order, and returns the first whose
     * response code is 2xx, following redirects with a 20-second connect timeout. An IOException
     * is logged and the next URL is tried, and a non-2xx code also moves on. An empty list, or a
     * list where no URL succeeds, throws DownloadException.
     */
    protected String detectUrlValidity(List<String> urls, String suffix) throws DownloadException {
        HttpURLConnection conn = null;
        URL url;
        for (String key : urls) {
            try {
                url = new URL(FixUrlContainChinese.fix(key + suffix));
                conn = (HttpURLConnection) UrlConnectionDelegate.openConnection(url.openConnection());
                conn.setConnectTimeout(20000);
                conn.setInstanceFollowRedirects(true);
                conn.setRequestProperty("Accept-Encoding", "identity");
                int conStatus = conn.getResponseCode();
                if (conStatus / 100 == 2) {
                    return url.toString();
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("RepositoryHandler", e.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        throw new DownloadException("Hosts Invalid");
    }

    @Override
    public final ResourceCreator query(ResourceRepository resRepo, long sid) throws Exception {
        try {
            return queryResource(resRepo, sid);
        } catch (UndeclaredThrowableException e) {
            if (e.getCause() instanceof SysException) {
                throw new DownloadException(e.getCause().getMessage());
            }
            throw e;
        }
    }

    protected abstract ResourceCreator queryResource(ResourceRepository resRepo, long sid) throws Exception;

    /**
     * The value is serialized to a JSON string and stored under key as a string, so nested objects
     * appear escaped inside the extra data. On a parse or serialization error the input string is
     * returned unchanged.
     */
    protected String putExtraData(String extraData, String key, Object value) {
        try {
            JSONObject extra = new JSONObject(extraData);
            extra.put(key, DownloadManagerHelper.getMapperInstance().writeValueAsString(value));
            extraData = extra.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return extraData;
    }
}
