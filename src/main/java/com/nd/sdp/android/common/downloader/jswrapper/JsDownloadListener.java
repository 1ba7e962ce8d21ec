/*
 * Fans download events from the manager out to every JS page registered for one activity. Each
 * callback (pause, progress, cancel, error, complete) goes through call, which builds one JSON
 * object and sends it with notify to each stored context. onComplete first re-reads the download
 * record so it can report sizes and the file path. Pages join and leave through addNativeContext
 * and removeNativeContext, keyed by a random callbackId.
 */
package com.nd.sdp.android.common.downloader.jswrapper;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.android.sdp.dm.IDownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.sdp.android.common.downloader.jswrapper.pojo.EventType;
import com.nd.smartcan.frame.js.INativeContext;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class JsDownloadListener implements DownloadObserver.OnDownloadLisener {

    /**
     * callbackId to page context; every event is delivered to every entry.
     */
    private ArrayMap<String, INativeContext> mNativeContexts = new ArrayMap<>();
    private Context mContext;
    private IDownloadManager mDownloadManager;

    public JsDownloadListener(Context context, IDownloadManager downloadManager) {

        // Keeps the application context for lookups in onComplete rather than the caller's
        // context.
        mContext = context.getApplicationContext();
        mDownloadManager = downloadManager;
    }

    @Override
    public void onPause(String url) {

        call(EventType.PAUSE, url, 0, 0, null, 0);
    }

    @Override
    public void onComplete(String url) {
        try {
            // Sizes and path are read from the stored record; if no record exists, no complete
            // event is sent.
            IDownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(mContext, BaseDownloadInfo.class, url);
            if (downloadInfo != null) {
                call(EventType.COMPLETE, url, downloadInfo.getCurrentSize(), downloadInfo.getTotalSize(), downloadInfo.getFilePath(), 0);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // On either lookup failure every registered page receives fail instead of an event.
            for (Map.Entry<String, INativeContext> entry : mNativeContexts.entrySet()) {
                INativeContext context = entry.getValue();
                context.fail("Native Error");
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            for (Map.Entry<String, INativeContext> entry : mNativeContexts.entrySet()) {
                INativeContext context = entry.getValue();
                context.fail("Native Error");
            }
        }
    }

    @Override
    public void onProgress(String url, long currentSize, long totalSize) {

        call(EventType.PROGRESS, url, currentSize, totalSize, null, 0);
    }

    @Override
    public void onCancel(String url) {

        call(EventType.CANCEL, url, 0, 0, null, 0);
    }

    @Override
    public void onError(String url, int statusCode) {
        call(EventType.ERROR, url, 0, 0, null, statusCode);
    }


    /**
     * Zero sizes and a zero status code are treated as absent: onProgress(url, 0, 100) sends
     * eventType, url and total but no current.
     */
    private void call(EventType eventType, String url, long currentSize, long totalSize, String filePath, int statusCode) {

        try {
            JSONObject data = new JSONObject();
            data.put("eventType", eventType.toString());
            data.put("url", url);
            if (currentSize != 0) {
                data.put("current", currentSize);
            }

            if (totalSize != 0) {
                data.put("total", totalSize);
            }

            if (!TextUtils.isEmpty(url)) {
                data.put("path", filePath);
            }

            if (statusCode != 0) {
                data.put("httpCode", statusCode);
            }

            // The same data object is passed to every context.
            for (Map.Entry<String, INativeContext> entry : mNativeContexts.entrySet()) {
                INativeContext context = entry.getValue();
                context.notify(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            for (Map.Entry<String, INativeContext> entry : mNativeContexts.entrySet()) {
                INativeContext context = entry.getValue();
                context.fail("Json Error");
            }
        }
    }

    public String addNativeContext(INativeContext nativeContext) {

        // A random UUID makes a collision with an existing key unlikely, so a new registration
        // does not overwrite another page's entry.
        String callbackId = UUID.randomUUID().toString();
        mNativeContexts.put(callbackId, nativeContext);
        return callbackId;
    }

    public INativeContext removeNativeContext(String callbackId) {
        // Returns the removed context, or null when the id is unknown.
        return mNativeContexts.remove(callbackId);
    }


}
