/*
 * Picks the download URL for a service: either a host path ending in "download" for normal
 * download, or one ending in "download/actions/direct" for direct download. The choice depends on
 * a download mode and the service's config. Hosts come from the HostUtils caches, which are passed
 * the global "ContentBaseUrl" argument. Config comes from UploadRestDAO: off the main thread it is
 * fetched at once, while on the main thread only the cache is read and a background fetch is
 * started, so an early main-thread call can fall back to the direct path.
 */
package com.nd.smartcan.content.obj.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

public final class UrlUtils {
    private static final String TAG = UrlUtils.class.getSimpleName();
    /**
     * Set to true before the background fetch is queued and reset when it ends, so main-thread
     * calls start only one fetch at a time.
     */
    private static boolean isRequesting = false;

    public static String getDownloadUrl(String serviceId, boolean isPubRead, boolean isGwN3) {
        // Appending "" turns the config argument into a String before it goes to the host lookup.
        return HostUtils.getDownloadHostFromCache(serviceId, isPubRead, GlobalHttpConfig.getArgument("ContentBaseUrl") + "", isGwN3) + "download";
    }

    public static String getApiUrl(String bucketName) {
        return HostUtils.getApiHostFromCache(bucketName, GlobalHttpConfig.getArgument("ContentBaseUrl") + "") + "download/actions/direct";
    }

    /**
     * Mode "normal" gives 0 and the download URL. Mode "auto" uses the config's downloadDirect.
     * Any other mode, null included, keeps 1 and gives the API URL. A null config always gives the
     * API URL.
     */
    public static String getHostAndUrl(String serviceId, boolean isPubRead, String downloadMode, boolean isGwN3) {
        ServiceConfig config = getServiceConfig(serviceId);
        if (config == null) {
            return getApiUrl(serviceId);
        }
        // 0 表示普通下载，其他值表示直连下载
        int direct = 1;
        if (TextUtils.equals("normal", downloadMode)) {
            direct = 0;
        } else if (TextUtils.equals("auto", downloadMode)) {
            direct = config.getDownloadDirect();
        }
        if (direct == 0) {
            return getDownloadUrl(serviceId, isPubRead, isGwN3);
        } else {
            return getApiUrl(serviceId);
        }
    }

    private static ServiceConfig getServiceConfig(final String serviceName) {
        // Off the main thread, a blocking fetch is allowed, so the result is returned directly.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return new UploadRestDAO().getServiceConfig(serviceName);
        }
        // On the main thread only the cache is read, so this can be null for now while the fetch
        // below fills the cache for later calls.
        ServiceConfig config = new UploadRestDAO().getServiceConfigFromCache(serviceName);
        if (config == null && !isRequesting) {
            Log.i(TAG,"requesting service config");
            isRequesting = true;
            ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        new UploadRestDAO().getServiceConfig(serviceName);
                    } catch (Exception e) {
                        Log.w(TAG,"getServiceConfig:"+e.getMessage());
                    }
                    // Reset after the try so that a failed fetch still lets a later call retry.
                    isRequesting = false;
                    Log.i(TAG,"over requesting service config");
                }
            });
        }
        return  config;
    }

    /**
     * Fetches the config on the calling thread and returns only the path part, or "" when there is
     * no config.
     */
    public static String getUrl(String serviceId) {
        ServiceConfig config = new UploadRestDAO().getServiceConfig(serviceId);
        if (config == null) {
            return "";
        }
        if (config.getDownloadDirect() == 0) {
            return "download";
        } else {
            return "download/actions/direct";
        }
    }

    /**
     * Values are appended as they are, not encoded, and each adds "&name=value". For example,
     * region "r1" and bucket "b" give "&regionName=r1&bucketName=b". A null request gives "".
     */
    public static String getUrlParam(UploadRequest request) {
        String params = "";
        if(request != null) {
            if (!TextUtils.isEmpty(request.getRegionName())) {
                params += "&regionName=" + request.getRegionName();
            }
            if (!TextUtils.isEmpty(request.getBucketName())) {
                params += "&bucketName=" + request.getBucketName();
            }
        }
        return params;
    }
}
