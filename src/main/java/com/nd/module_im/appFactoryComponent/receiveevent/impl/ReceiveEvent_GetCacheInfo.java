/*
 * Answers the cache-info event with a list of cache directories grouped by type. Three groups,
 * tagged type 2, 3 and 4, are each built in their own try block. A failure while collecting one
 * group is logged, and only that group is left out of the result. The returned map holds the JSON
 * array under cache_info; the param argument is not read.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiveEvent_GetCacheInfo extends ReceiveEvent_Base {

    private static final String EVENT_APPSETTING_GET_CACHE_INFO = "event_appsetting_get_cache_info";
    private static final String DISPOSE_GET_CACHE_INFO = "disposeGetCacheInfo";

    public ReceiveEvent_GetCacheInfo() {
        super(EVENT_APPSETTING_GET_CACHE_INFO, DISPOSE_GET_CACHE_INFO, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable mapScriptable) {
        return disposeGetCacheInfo(context, mapScriptable);
    }

    private MapScriptable disposeGetCacheInfo(Context context, MapScriptable param) {
        Logger.i("imComponent", "disposeGetCacheInfo");
        MapScriptable result = new MapScriptable();

        JSONArray cacheInfo = new JSONArray();
        try {
            JSONObject pathInfo = new JSONObject();
            pathInfo.put("type", 2);
            JSONArray paths = new JSONArray();
            // Type 2 collects the Universal Image Loader disk cache directory, the
            // image_manager_disk_cache folders under the internal cache directory and, when
            // present, the external one, plus the IM storage cache directory.
            paths.put(ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath());
            paths.put(new File(context.getCacheDir() + "/image_manager_disk_cache").getPath());
            // The external cache directory can be null, so its entry is added only when one
            // exists.
            if (context.getExternalCacheDir() != null) {
                paths.put(new File(context.getExternalCacheDir(), "image_manager_disk_cache").getPath());
            }
            paths.put(IMStorageUtil.getIMStorageCacheDir(context));
            pathInfo.put("paths", paths);

            cacheInfo.put(pathInfo);
        } catch (Exception e) {
            Logger.e("IMComponent", "disposeGetCacheInfo create image path info error");
        }

        try {
            JSONObject pathInfo = new JSONObject();
            pathInfo.put("type", 3);
            JSONArray paths = new JSONArray();
            // Type 3 holds only the external cache directory. When that directory is null, this
            // call throws, the catch logs, and the result has no type-3 group.
            paths.put(context.getExternalCacheDir().getAbsolutePath());
            pathInfo.put("paths", paths);

            cacheInfo.put(pathInfo);
        } catch (Exception e) {
            Logger.e("IMComponent", "disposeGetCacheInfo create cache file path info error");
        }

        try {
            JSONObject pathInfo = new JSONObject();
            pathInfo.put("type", 4);
            JSONArray paths = new JSONArray();
            // Type 4 lists parent folders from FilePathManager in pairs, one SD-card path and one
            // system cache path each for files, images, audio and video: eight paths in all.
            paths.put(FilePathManager.getFileParentPathInSDCardCache(context));
            paths.put(FilePathManager.getFileParentPathInSysCache(context));
            paths.put(FilePathManager.getImageParentPathInSDCardCache(context));
            paths.put(FilePathManager.getImageFileParentPathInSysCache(context));
            paths.put(FilePathManager.getAudioParentPathInSDCardCache(context));
            paths.put(FilePathManager.getAudioParentPathInSysCache(context));
            paths.put(FilePathManager.getVideoParentPathInSDCardCache(context));
            paths.put(FilePathManager.getVideoParentPathInSysCache(context));
            pathInfo.put("paths", paths);

            cacheInfo.put(pathInfo);
        } catch (Exception e) {
            Logger.e("IMComponent", "disposeGetCacheInfo create send&receive file path info error");
        }

        // cache_info is always present; if every group fails, it is an empty array.
        result.put("cache_info", cacheInfo);
        return result;
    }
}
