/*
 * Keeps the content-service base addresses bound in GlobalHttpConfig under fixed keys, and rebinds
 * them when network state changes. setContentBaseUrl and setDownloadBaseUrl bind the starting
 * addresses and keep them in the FIRST_* fields. initialize registers a listener: on reconnect it
 * fetches a host set on the network executor and binds the first entry of each list; on disconnect
 * or failure it rebinds the saved starting addresses. The isSSL flag, set only by
 * setContentBaseUrl, picks the scheme toPreHost adds and which host set getDataHosts reads. The
 * per-service lookups build a new GetDownHostDao each call and return an empty list when nothing
 * usable comes back.
 */
package com.nd.smartcan.content.base;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.bean.Data;
import com.nd.smartcan.content.base.bean.DataHosts;
import com.nd.smartcan.content.base.bean.DownloadHost;
import com.nd.smartcan.content.base.bean.Host;
import com.nd.smartcan.content.base.dao.GetDownHostDao;
import com.nd.smartcan.content.base.dao.HostManager;
import com.nd.smartcan.content.base.event.IUploadCsLog;
import com.nd.smartcan.content.base.utils.NetworkUtils;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.NetWorkMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * CS服务容灾管理类
 * <p>
 * 功能
 * 1、绑定服务基本地址
 * 2、实时侦测网络变化，更新服务地址
 *
 */

public final class CsBaseManager {

    private static final String TAG = CsBaseManager.class.getSimpleName();

    public static final String CONTENT_BASEURL_KEY = "ContentBaseUrl";
    /**
     * The ${ContentBaseUrl} text form of the binding key; the upload and download constants below
     * follow the same pattern.
     */
    public static final String CONTENT_BASEURL_REPLACE = "${" + CONTENT_BASEURL_KEY + "}";

    public static final String UPLOAD_BASEURL_KEY = "ContentUploadBaseUrl";
    public static final String UPLOAD_BASEURL_REPLACE = "${" + UPLOAD_BASEURL_KEY + "}";

    public static final String DOWNLOAD_BASEURL_KEY = "ContentDownBaseUrl";
    public static final String DOWNLOAD_BASEURL_REPLACE= "${" + DOWNLOAD_BASEURL_KEY + "}";

    public static final String CONTENT_GLOBAL_KEY = "ContentGlobalUrl";

    /**
     * Path segment that toPreHost and toPreSSLHost append, so every normalized address ends with
     * "/v0.1/".
     */
    public static final String CS_HOST_VERSION = "v0.1";
    /**
     * Non-null exactly while registered with NetWorkMonitor; initialize checks it so repeated
     * calls register once, and onDestroy nulls it so a later initialize registers again.
     */
    private static NetWorkMonitor.INetWorkStatusChangeListener listener;
    /**
     * Last non-null host set from a network refresh, written on the network executor thread and
     * read by getDownloadHost; null until the first refresh succeeds.
     */
    private static DataHosts mDataHosts;

    /**
     * Normalized addresses from the last successful setContentBaseUrl / setDownloadBaseUrl, used
     * as the fallback binding on disconnect or refresh failure; empty until then.
     */
    private static String FIRST_CONTENT_HOST = "";
    private static String FIRST_DOWNLOAD_HOST = "";

    /**
     * 是否是ssl方式
     */
    private static boolean isSSL = false;

    /**
     * 是否可以读取错误IP的记录
     */
    private static boolean canReadIp = true;


    /**
     * Only stored and returned here through setIsDirectBoot and isDirectBoot.
     */
    private static boolean sIsDirectBoot;//是否DirectBoot模式

    /**
     * Static-only holder; all state lives in static fields.
     */
    private CsBaseManager(){}


    //初始化服务框架
    public static void initialize(IUploadCsLog log) {
        //注册网络状态监听
        if (listener == null) {
            listener = new NetWorkMonitor.INetWorkStatusChangeListener() {
                @Override
                public void onNetWorkChange(boolean available) {
                    // Exceptions from dealNetChange are caught and logged here so they do not
                    // escape into NetWorkMonitor's notification call.
                    try {
                        LogHandler.w(TAG,"触发网络变化 当前网络是"+available);
                        dealNetChange(available);
                    }
                    catch (Exception e){
                        Logger.w(TAG, "网络变化处理异常 " + e.getMessage());
                    }
                }
            };
            NetWorkMonitor.instance().registerNetWorkStatusChangeInform(listener);
        }
    }

    /**
     * 处理网络变化
     * @param isConnected
     */
    private static void dealNetChange(boolean isConnected) {
        //网络链接正常时 在线程池中获取host并绑定域名
        if (isConnected) {
            // On reconnect the host lookup and rebinding run on the shared network executor, not
            // in the listener callback.
            ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The stored IP is cleared before every refresh.
                        NetworkUtils.sIP = "";
                        Host accessHost = HostManager.getInstance().getHost("", false);
                        if (accessHost != null && accessHost.getData() != null) {
                            DataHosts dataHosts = getDataHosts(accessHost.getData());
                            if (dataHosts != null) {
                                // Each binding below is guarded by an emptiness check, so an empty
                                // list leaves the previous binding in place instead of binding an
                                // empty value.
                                mDataHosts = dataHosts;
                                //如果更新时 host地址没有信息 就使用原始的域名不变 不然GlobalHttpConfig会绑定空值
                                List<String> contentHosts = mDataHosts.getApi();
                                if (!contentHosts.isEmpty()) {
                                    GlobalHttpConfig.bindArgument(CONTENT_BASEURL_KEY, toPreHost(contentHosts.get(0).toString()));
                                }

                                List<String> uploadHosts = mDataHosts.getUpload();
                                if (!uploadHosts.isEmpty()) {
                                    GlobalHttpConfig.bindArgument(UPLOAD_BASEURL_KEY, toPreHost(uploadHosts.get(0).toString()));
                                }

                                DownloadHost downHost = mDataHosts.getDownload();
                                if (downHost != null && downHost.getPrivate() != null
                                        && !downHost.getPrivate().isEmpty()) {
                                    GlobalHttpConfig.bindArgument(DOWNLOAD_BASEURL_KEY, toPreHost(downHost.getPrivate().get(0)));
                                }

                                //绑定https的downloadHost
                                DataHosts sslHosts = accessHost.getData().getSslHosts();
                                if(null != sslHosts){
                                    if (sslHosts.getDownload() != null && !CollectionUtils.isEmpty(sslHosts.getDownload().getPrivate())) {

                                        GlobalHttpConfig.bindArgument("ContentDownSSLUrl", toPreSSLHost(sslHosts.getDownload().getPrivate().get(0)));
                                    }
                                    //绑定https的uploadHost
                                    if(!CollectionUtils.isEmpty(sslHosts.getUpload())){

                                        GlobalHttpConfig.bindArgument("ContentUploadSSLUrl",  toPreSSLHost(sslHosts.getUpload().get(0)));
                                    }
                                }
                            }

                        } else {
                            // A lookup with no data falls back to the starting addresses;
                            // detection below still runs on this path.
                            setGlobalUrl(FIRST_DOWNLOAD_HOST ,FIRST_CONTENT_HOST);
                        }

                        //侦测线路
                        CSDetectManager.safeDetect();
                    }
                    catch (Exception e){
                        // Any failure during the refresh restores the starting addresses.
                        setGlobalUrl(FIRST_DOWNLOAD_HOST ,FIRST_CONTENT_HOST);
                    }
                }
            });
        } else {
            //网络断开后 首次绑定的常规地址
            setGlobalUrl(FIRST_DOWNLOAD_HOST ,FIRST_CONTENT_HOST);
        }
    }

    private static void setGlobalUrl(String downHost,String baseUrl) {
        GlobalHttpConfig.bindArgument(DOWNLOAD_BASEURL_KEY, downHost);
        GlobalHttpConfig.bindArgument(CONTENT_BASEURL_KEY, baseUrl);
        //同时绑定https地址
        GlobalHttpConfig.bindArgument("ContentDownSSLUrl", toPreSSLHost(downHost));
        GlobalHttpConfig.bindArgument("ContentUploadSSLUrl",  toPreSSLHost(baseUrl));
    }

    /**
     * 获取下载地址
     *
     * @param isPrivate true-私有资源 false-公开资源
     * @return
     */
    public static List<String> getDownloadHost(boolean isPrivate) {
        // Returns null, not an empty list, before the first successful refresh or when the host
        // set has no download section.
        if (mDataHosts == null || mDataHosts.getDownload() == null) {
            return null;
        }
        return isPrivate ? mDataHosts.getDownload().getPrivate() : mDataHosts.getDownload().getPublic();
    }



    /**
     * 根据服务代号获取下载地址
     *
     * @param service   服务代号
     * @param isPrivate true-私有资源 false-公开资源
     * @return
     */
    public static List<String> getDownloadHostsByServiceName(String service, boolean isPrivate) {
        // A new DAO per call; getDataHosts is evaluated up to three times on the same data, so
        // isSSL decides which set is read.
        GetDownHostDao dao = new GetDownHostDao(service);
        Host host = dao.getHostByServiceName();
        if (host != null && host.getData() != null && getDataHosts(host.getData()) != null
                && getDataHosts(host.getData()).getDownload() != null) {
            DownloadHost downloadHost = getDataHosts(host.getData()).getDownload();
            // isPrivate picks the private list, otherwise the public one.
            return isPrivate ? downloadHost.getPrivate() : downloadHost.getPublic();
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * 根据服务代号获取上传地址
     *
     * @param service 服务代号
     * @return
     */
    public static List<String> getUploadHostsByServiceName(String service) {
        GetDownHostDao dao = new GetDownHostDao(service);
        Host host = dao.getHostByServiceName();
        if (host != null && host.getData() != null && getDataHosts(host.getData()) != null) {
            DataHosts dataHosts = getDataHosts(host.getData());
            return dataHosts.getUpload();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 根据服务代号获取api地址
     *
     * @param service 服务代号
     * @return
     */
    public static List<String> getApiHostsByServiceName(String service) {
        GetDownHostDao dao = new GetDownHostDao(service);
        Host host = dao.getHostByServiceName();
        if (host != null && host.getData() != null && getDataHosts(host.getData()) != null) {
            DataHosts dataHosts = getDataHosts(host.getData());
            return dataHosts.getApi();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 根据服务代号获取代理api地址
     *
     * @param service 服务代号
     */
    public static List<String> getProtectionApiHostsByServiceName(String service) {
        GetDownHostDao dao = new GetDownHostDao(service);
        Host host = dao.getHostByServiceName();
        if (host != null && host.getData() != null && getDataHosts(host.getData()) != null) {
            DataHosts dataHosts = getDataHosts(host.getData());
            return dataHosts.getProtectionApi();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 根据服务代号获取代理下载地址
     *
     * @param service 服务代号
     */
    public static List<String> getProtectionDownloadHostsByServiceName(String service) {
        GetDownHostDao dao = new GetDownHostDao(service);
        Host host = dao.getHostByServiceName();
        if (host != null && host.getData() != null && getDataHosts(host.getData()) != null) {
            DataHosts dataHosts = getDataHosts(host.getData());
            return dataHosts.getProtectionDownload();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 根据服务代号从缓存获取api地址
     *
     * @param service 服务代号
     * @return
     */
    public static List<String> getApiHostsByServiceNameFromCache(String service) {
        // Same as the API lookup above, but through the DAO's cache-only query.
        GetDownHostDao dao = new GetDownHostDao(service);
        Host host = dao.getHostByServiceNameFromCache();
        if (host != null && host.getData() != null && getDataHosts(host.getData()) != null) {
            DataHosts dataHosts = getDataHosts(host.getData());
            return dataHosts.getApi();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 根据服务代号从缓存获取下载地址
     *
     * @param service   服务代号
     * @param isPrivate true-私有资源 false-公开资源
     * @return
     */
    public static List<String> getDownloadHostsByServiceNameFromCache(String service, boolean isPrivate) {
        GetDownHostDao dao = new GetDownHostDao(service);
        Host host = dao.getHostByServiceNameFromCache();
        if (host != null && host.getData() != null && getDataHosts(host.getData()) != null
                && getDataHosts(host.getData()).getDownload() != null) {
            DownloadHost downloadHost = getDataHosts(host.getData()).getDownload();
            return isPrivate ? downloadHost.getPrivate() : downloadHost.getPublic();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 绑定内容服务基本地址
     *
     * @param baseUrl：key为ContentBaseUrl
     */
    public static boolean setContentBaseUrl(String baseUrl) {
        if (baseUrl == null) {
            return false;
        }

        // Trimming before the empty check rejects whitespace-only input with false.
        baseUrl = baseUrl.trim();
        if (TextUtils.isEmpty(baseUrl)) {
            return false;
        }

        if (baseUrl.contains("https://"))
            isSSL = true;
        else
            isSSL = false;

        boolean isSuccess = false;
        try {
            // The same normalized address serves as both content and upload base.
            GlobalHttpConfig.bindArgument(CONTENT_BASEURL_KEY, toPreHost(baseUrl));
            GlobalHttpConfig.bindArgument(UPLOAD_BASEURL_KEY, toPreHost(baseUrl));


            // Saved only after both bindings succeed; if bindArgument throws, the previous
            // fallback stays and false is returned.
            FIRST_CONTENT_HOST = toPreHost(baseUrl);
             Logger.i(TAG, "绑定内容服务SDK基本地址 "+ toPreHost(baseUrl));

            isSuccess = true;

        } catch (Exception e) {
            Logger.e(TAG, "setContentBaseUrl error " + e.getMessage());
        }

        return isSuccess;
    }

    /**
     * 绑定内容服务下载基本地址
     *
     * @param baseUrl：key为ContentDownBaseUrl
     */
    public static boolean setDownloadBaseUrl(String baseUrl) {
        if (baseUrl == null) {
            return false;
        }

        baseUrl = baseUrl.trim();
        if (TextUtils.isEmpty(baseUrl)) {
            return false;
        }

        boolean isSuccess = false;
        try {
            GlobalHttpConfig.bindArgument(DOWNLOAD_BASEURL_KEY, toPreHost(baseUrl));

            // Saved after binding, so a throwing bind keeps the old fallback and returns false.
            FIRST_DOWNLOAD_HOST = toPreHost(baseUrl);

            Logger.i(TAG, "绑定原始下载地址：" + toPreHost(baseUrl));
            isSuccess = true;

        } catch (Exception e) {
            Logger.e(TAG, "setDownloadBaseUrl error：" + e.getMessage());
        }

        return isSuccess;
    }

    /**
     * 获取内容服务下载基地址：地址以"/"结尾
     *
     * @return
     */
    public static String getContentDownloadBaseurl() {
        // Empty until setDownloadBaseUrl succeeds; otherwise already normalized by toPreHost, so
        // it ends with "/v0.1/".
        return FIRST_DOWNLOAD_HOST;
    }

    public static String toPreSSLHost(String url) {
        String host = url;

        if (!TextUtils.isEmpty(host)) {
            if (host.startsWith("http://")) {
                host = "https://" + host.substring("http://".length());
            } else if (!host.startsWith("https")) {
                host = "https://" + host;
            }

            // The suffix is added only when missing, so feeding the result back in returns it
            // unchanged.
            if (!host.endsWith("/" + CS_HOST_VERSION + "/")) {
                host = host + "/" + CS_HOST_VERSION + "/";
            }
        }

        return host;
    }

    /**
     * 处理host拼接前缀以及后缀
     *
     * @param host
     * @return
     */
    public static String toPreHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            if (!host.startsWith("http")) {

                if (isSSL)
                    host = "https://" + host;
                else
                    host = "http://" + host;
            }

            // Same suffix check as toPreSSLHost, making repeated normalization a no-op on its own
            // output.
            if (!host.endsWith("/" + CS_HOST_VERSION + "/")) {
                host = host + "/" + CS_HOST_VERSION + "/";
            }
        }

        return host;
    }

    /**
     * Unregisters the listener and empties the shared host cache; mDataHosts, isSSL and the
     * FIRST_* fallbacks keep their values.
     */
    public static void onDestroy() {
        if (listener != null) {
            NetWorkMonitor.instance().unRegisterNetWorkStatusChangeInform(listener);
            listener = null;
        }

        //清除LRU缓存
        if (GetDownHostDao.LRU_HOST_CACHE != null) {
            GetDownHostDao.LRU_HOST_CACHE.evictAll();
        }

    }

    /**
     * 根据isSSL属性获取cs_get返回的host
     *
     * @param data
     * @return
     */
    private static DataHosts getDataHosts(Data data) {
        // May return null when the chosen set is absent; every caller here checks for that before
        // use.
        return isSSL ? data.getSslHosts() : data.getHosts();
    }


    /**
     * Only stored here and exposed through canReadIp(); nothing in this class reads it.
     */
    public static void setCanReadIp(boolean canReadIp) {
        CsBaseManager.canReadIp = canReadIp;
    }

    public static boolean canReadIp() {
        return canReadIp;
    }

    public static boolean isDirectBoot() {
        return sIsDirectBoot;
    }

    public static void setIsDirectBoot(boolean isDirectBoot) {
        sIsDirectBoot = isDirectBoot;
    }

    /**
     * Returns the normalized content base saved by setContentBaseUrl, or empty if it never
     * succeeded.
     */
    public static String getFirstContentHost() {
        return FIRST_CONTENT_HOST;
    }
}
