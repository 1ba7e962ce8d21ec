/*
 * Exposes download control to JS pages as a bridge module. start turns a request's file name and
 * path into an on-disk directory through the injected IFileStragedy, checks it, and passes it to
 * the manager. register shares one JsDownloadListener per activity and gives each caller a UUID
 * callbackId, which unregister later removes. get and batchGet convert the manager's download
 * records into JSON. Both injected fields are set in the constructor, before any bridge method can
 * run.
 */
package com.nd.sdp.android.common.downloader.jswrapper;

import android.app.Activity;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.nd.android.sdp.dm.IDownloadManager;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloaderJsInterface implements IJsModule {

    /**
     * The exact string returned by getEntryName; the comma is part of the value.
     */
    private static final String MODULE_NAME = "Downloader,sdp.downloader";

    @Inject
    IDownloadManager mJsDownloadManager;
    @Inject
    IFileStragedy mFileStragedy;

    /**
     * Maps an activity's hashCode to its one listener, so all pages of an activity share a
     * listener and its callback map.
     */
    private SparseArray<JsDownloadListener> mViewJsDownloadListenerArrayMap = new SparseArray<>();


    public DownloaderJsInterface(DownloaderJIComponent downloaderJIComponent) {

        // Fills mJsDownloadManager and mFileStragedy; every bridge method dereferences them.
        downloaderJIComponent.inject(this);
    }


    @JsMethod(sync = false)
    public void start(INativeContext nativeContext, JSONObject info) {

        // optString yields "" for missing keys, so an absent path resolves to the base folder
        // itself and an absent filename skips the name check.
        String name = info.optString("filename");
        String path = info.optString("path");
        String url = info.optString("url");
        String cookie = info.optString("session");
        String md5 = info.optString("md5");
        boolean showNotification = info.optBoolean("notify");

        String diskPath;
        // Both the folder resolution and the name check signal a bad path with
        // IllegalArgumentException; either one ends the call with fail and starts nothing.
        try {
            diskPath = mFileStragedy.getAbsolutePath(nativeContext, path);
            checkFileName(diskPath, name);
        } catch (IllegalArgumentException e) {
            nativeContext.fail("Invalid path");
            return;
        }
        // The session value travels as a "session" URL parameter, and notify controls whether a
        // notification-bar entry is requested.
        DownloadOptions downloadOptions = new DownloadOptionsBuilder()
                .fileName(name)
                .parentDirPath(diskPath)
                .needNotificationBar(showNotification)
                .urlParam("session", cookie)
                .build();

        mJsDownloadManager.start(nativeContext.getContext(), url, md5, downloadOptions);
    }

    /**
     * Requires the canonical file to lie strictly under the directory: with dir /b/d, "x.apk"
     * passes but "../x.apk" and "." fail. A null or empty name is allowed through.
     */
    private static void checkFileName(String dirPath, String name) {
        if (name == null || name.isEmpty()) {
            return;
        }
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(dirPath, name).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (!target.startsWith(prefix)) {
                throw new IllegalArgumentException("Invalid file name");
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid file name", e);
        }
    }


    @JsMethod(sync = false)
    public void register(INativeContext nativeContext, JSONObject info) {

        // The page's activity context is cast to Activity, so register and unregister must be
        // called from a page hosted in an Activity.
        Activity activity = (Activity) nativeContext.getActivity().getContext();
        JsDownloadListener jsDownloadListener = mViewJsDownloadListenerArrayMap.get(activity.hashCode());
        if (jsDownloadListener == null) {
            jsDownloadListener = new JsDownloadListener(nativeContext.getContext(), mJsDownloadManager);
            mViewJsDownloadListenerArrayMap.put(activity.hashCode(), jsDownloadListener);
        }
        // The listener is registered with the manager on every call, including when it already
        // existed for this activity.
        mJsDownloadManager.registerDownloadListener(nativeContext.getContext(), jsDownloadListener);
        // The new callbackId goes back to the page in a notify with eventType "register";
        // unregister needs this id.
        String callbackId = jsDownloadListener.addNativeContext(nativeContext);
        try {
            JSONObject result = new JSONObject();
            result.put("eventType", "register");
            result.put("callbackId", callbackId);
            nativeContext.notify(result);
        } catch (JSONException e) {
            e.printStackTrace();
            nativeContext.fail("Native Error");
        }
    }

    @JsMethod(sync = false)
    public void unregister(INativeContext nativeContext, JSONObject info) {

        // A missing info object ends the call silently.
        if (info == null)
            return;

        String callbackId = info.optString("callbackId");

        Activity activity = (Activity) nativeContext.getActivity().getContext();
        JsDownloadListener jsDownloadListener = mViewJsDownloadListenerArrayMap.get(activity.hashCode());
        // Drops this page's callback, then unregisters the activity's listener from the manager.
        if (jsDownloadListener != null) {
            jsDownloadListener.removeNativeContext(callbackId);
            mJsDownloadManager.unregisterDownloadListener(jsDownloadListener);

        }
    }


    @JsMethod(sync = false)
    public void cancel(INativeContext nativeContext, JSONObject info) {

        String url = info.optString("url");
        mJsDownloadManager.cancel(nativeContext.getContext(), url);
    }

    @JsMethod(sync = false)
    public void pause(INativeContext nativeContext, JSONObject info) {

        String url = info.optString("url");
        mJsDownloadManager.pause(nativeContext.getContext(), url);
    }

    @JsMethod(sync = false)
    public void get(INativeContext nativeContext, JSONObject info) {

        String url = info.optString("url");
        try {
            IDownloadInfo downloadInfo = mJsDownloadManager.getDownloadInfo(nativeContext.getContext(), BaseDownloadInfo.class, url);
            // A null record is reported as a failure rather than as an empty success.
            if (downloadInfo == null) {
                nativeContext.fail("Get DownloadInfo fail");
                return;
            }

            JSONObject data = info2Json(nativeContext, downloadInfo);
            JSONObject result = new JSONObject();
            result.put("data", data);
            nativeContext.success(result);
        } catch (JSONException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            nativeContext.fail("Get DownloadInfo fail");
        }

    }


    @JsMethod(sync = false)
    public void batchGet(INativeContext nativeContext, JSONObject info) {

        try {
            String[] urls;
            JSONArray array = info.optJSONArray("urls");
            // Only a non-empty urls array leads to a lookup and a success reply; each element is
            // converted with toString.
            if (array != null && array.length() > 0) {
                int length = array.length();
                urls = new String[length];
                for (int i = 0; i < array.length(); i++) {
                    urls[i] = array.opt(i).toString();
                }

                ArrayMap<String, IDownloadInfo> downloadInfoMap = mJsDownloadManager.getDownloadInfos(nativeContext.getContext(),
                        BaseDownloadInfo.class, urls);

                JSONArray datas = new JSONArray();
                // Output follows the order of urls, and urls with no record are skipped, so datas
                // may be shorter than urls.
                for (int i = 0; i < length; i++) {
                    IDownloadInfo info1 = downloadInfoMap.get(urls[i]);
                    if (info1 != null) {
                        datas.put(info2Json(nativeContext, info1));
                    }

                }
                JSONObject result = new JSONObject();
                result.put("datas", datas);
                nativeContext.success(result);

            }
        } catch (IllegalAccessException | JSONException | InstantiationException e) {
            e.printStackTrace();
            nativeContext.fail("Get DownloadInfo fail");
        }

    }

    /**
     * Builds the per-download JSON shared by get and batchGet: url, byte counts, completion and a
     * path relative to the strategy's folder.
     */
    private JSONObject info2Json(INativeContext nativeContext, IDownloadInfo downloadInfo) throws JSONException {

        JSONObject data = new JSONObject();
        data.put("url", downloadInfo.getUrl());
        data.put("current", downloadInfo.getCurrentSize());
        data.put("total", downloadInfo.getTotalSize());
        // complete is true only when the state is FINISHED and the file still exists at its
        // recorded path.
        data.put("complete", downloadInfo.getState() == State.FINISHED && mFileStragedy.fileExits(downloadInfo.getFilePath()));
        data.put("path", mFileStragedy.getRelativePath(nativeContext, downloadInfo.getFilePath()));
        return data;
    }

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }


}
