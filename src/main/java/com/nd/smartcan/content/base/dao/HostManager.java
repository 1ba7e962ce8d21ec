/*
 * Resolves the Host for a service name through three layers: an in-memory LruCache, the CS_HOSTS
 * SharedPreferences file, and then an HTTP request whose result refills both. Memory and disk
 * share keys, which are MD5 digests of the request path. requestFromNet merges concurrent fetches
 * of one key: the first caller registers a monitor object and fetches, while the others wait on it
 * and then re-read the cache.
 */
package com.nd.smartcan.content.base.dao;

import android.text.TextUtils;
import android.util.LruCache;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.bean.ConfigChange;
import com.nd.smartcan.content.base.bean.Host;
import com.nd.smartcan.content.base.exception.CsNetworkException;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.base.utils.NetworkUtils;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class HostManager {

    private static final String TAG = HostManager.class.getSimpleName();
    private final static HostManager instance = new HostManager();
    private static final String SP_NAME_CS_HOSTS = "CS_HOSTS";
    /**
     * Milliseconds a waiter blocks on another caller's fetch before it re-checks the cache and
     * fetches for itself.
     */
    private static final int WAITING_EXPIRE_TIME = 60000;

    private final LruCache<String, Host> memoryCache;
    /**
     * Maps each cache key with a fetch in flight to the monitor its waiters block on; reads and
     * writes happen under synchronized(this).
     */
    private Map<String, Object> lockMap = new WeakHashMap<String, Object>();


    private HostManager() {
        // The raw LruCache keeps the default sizeOf, so its limit is 200 entries.
        memoryCache = new LruCache(200);
    }

    public static HostManager getInstance() {
        return instance;
    }

    private String getUrlByServiceName(String serviceName) {
        String url;
        // Names in Utils.serviceNameSet go to ContentGlobalUrl, all other names go to
        // ContentBaseUrl with a serviceName query, and an empty name asks for all hosts.
        if (serviceName.equals("")) {
            url = GlobalHttpConfig.getArgument("ContentBaseUrl") + "hosts";
        } else if (Utils.serviceNameSet.contains(serviceName)) {
            url = GlobalHttpConfig.getArgument("ContentGlobalUrl") + "hosts?serviceName=" + serviceName;
        } else {
            url = GlobalHttpConfig.getArgument("ContentBaseUrl") + "hosts?serviceName=" + serviceName;
        }
        return url;
    }

    public Host getHostOnlyCache(final String serviceName) {
        String cacheKey = generateCacheKeyByServiceName(serviceName);
        Host host = readFromCache(cacheKey);
        // On a miss this returns null at once and starts a background fetch, so a later call can
        // find the host cached; fetch errors are only printed.
        if (host == null) {
            ExecutorsHelper.instance().getNetworkExecutor().execute(()->{
                try {
                    requestFromNet(serviceName, cacheKey);
                } catch (CsNetworkException e) {
                    e.printStackTrace();
                }
            });
        }
        return host;
    }

    public Host getHost(String serviceName, boolean forceRefresh) throws CsNetworkException {
        String cacheKey = generateCacheKeyByServiceName(serviceName);
        // forceRefresh skips both cache layers but still joins a fetch already in flight.
        if (!forceRefresh) {
            Host host = readFromCache(cacheKey);
            if (host != null) {
                return host;
            }
        }
        return requestFromNet(serviceName, cacheKey);
    }

    private Host requestFromNet(String serviceName, String cacheKey) throws CsNetworkException {
        Object obj;
        // 同一个 key 只让第一个调用者发起请求，其余调用者等待其结果
        synchronized (this) {
            obj = this.lockMap.get(cacheKey);
            // A null obj makes this caller the owner, which must later call
            // notifyAllAndRemoveLockObject; a non-null obj makes it a waiter.
            if (obj == null) {
                this.lockMap.put(cacheKey, new Object());
            }
        }
        if (obj != null) {
            synchronized (obj) {
                try {
                    boolean pending;
                    // The owner may have removed the lock and notified since the first check.
                    // Re-checking under this skips a wait that no notify would end and that would
                    // otherwise last the full 60 s.
                    synchronized (this) {
                        pending = this.lockMap.get(cacheKey) == obj;
                    }
                    if (pending) {
                        obj.wait(WAITING_EXPIRE_TIME);
                    }
                    // If the owner failed or the wait timed out, nothing is cached, and the waiter
                    // sends its own request without notifying anyone.
                    Host host = readFromCache(cacheKey);
                    if (host != null) {
                        return host;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        String url = getUrlByServiceName(serviceName);
        Logger.i(TAG, "获取Host，url：" + url);

        Host host;
        try {
            host = requestHost(url);
        } catch (CsNetworkException e) {
            // a failed request frees its waiters too: its lock, kept, made each later lookup wait 60 s first
            if (obj == null) {
                notifyAllAndRemoveLockObject(cacheKey);
            }
            throw e;
        }

        // The host is cached before waiters are woken, so their readFromCache finds it.
        cacheHost(cacheKey, host);

        if (obj == null) {
            notifyAllAndRemoveLockObject(cacheKey);
        }

        return host;
    }

    /**
     * The lock is removed before notifyAll, so later callers become new owners instead of waiting
     * on a finished fetch.
     */
    private void notifyAllAndRemoveLockObject(String cacheKey) {
        Object obj;
        synchronized (this) {
            obj = this.lockMap.remove(cacheKey);
        }
        if(obj == null){
            return;
        }
        synchronized ((obj)) {
            obj.notifyAll();
        }
    }

    private SharedPreferencesUtil getSharedPreferencesUtil() {
        return new SharedPreferencesUtil(AppContextUtils.getContext(), SP_NAME_CS_HOSTS);
    }

    /**
     * A disk hit is parsed and copied into memory. An empty string is a miss, and a parse failure
     * is printed and also treated as a miss.
     */
    private Host readFromCache(String cacheKey) {
        Host host = memoryCache.get(cacheKey);
        if (host != null) {
            return host;
        }
        SharedPreferencesUtil sharedPreferencesUtil = getSharedPreferencesUtil();
        String hostString = sharedPreferencesUtil.getString(cacheKey, "");
        if (TextUtils.isEmpty(hostString)) {
            return null;
        }
        try {
            host = ClientResourceUtils.stringToObj(hostString, Host.class);
            memoryCache.put(cacheKey, host);
            return host;
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void cacheHost(String cacheKey, Host host) {
        // Memory is written before serialization, so a JSON failure leaves the host in memory but
        // not on disk.
        try {
            memoryCache.put(cacheKey, host);
            String hostString = ClientResourceUtils.turnObjectToJsonParams(host);
            SharedPreferencesUtil sharedPreferencesUtil = getSharedPreferencesUtil();
            sharedPreferencesUtil.applyPutString(cacheKey, hostString);
        } catch (ResourceException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
        }
    }

    private Host requestHost(String url) throws CsNetworkException {
        CsRequest cRequest = new CsRequest(url);
        try {
            Host result = cRequest.request(0, Host.class);
            // A response without data counts as a network error. The catch below replaces it with
            // a new CsNetworkException, the same as any other failure.
            if (result == null || result.getData() == null) {
                throw new CsNetworkException();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CsNetworkException();
        }
    }

    private String generateCacheKeyByServiceName(String serviceName) {
        // For example, service abc digests ContentBaseUrl + "hosts?serviceName=abc", plus the
        // device IP when canReadIp() is true, so a new IP gives new keys. Global services are also
        // keyed by ContentBaseUrl.
        StringBuilder sb = new StringBuilder(GlobalHttpConfig.getArgument("ContentBaseUrl").toString());
        if (serviceName.equals("")) {
            sb.append("hosts?");
        } else {
            sb.append("hosts?serviceName=")
                    .append(serviceName);
        }
        if (CsBaseManager.canReadIp()) {
            String ip = NetworkUtils.getIP();
            sb.append(ip);
        }
        return Md5.encodeByMD5(sb.toString());
    }

    private void clearCache() {
        SharedPreferencesUtil sharedPreferencesUtil = getSharedPreferencesUtil();
        sharedPreferencesUtil.clear();
    }

    public void modifyCacheByConfig(ConfigChange configChange) {
        SharedPreferencesUtil sharedPreferencesUtil = getSharedPreferencesUtil();
        // A full hosts flag clears the whole preferences file; otherwise only the listed services'
        // entries are overwritten. memoryCache is not touched here.
        if (configChange.getAll().isHosts()) {
            sharedPreferencesUtil.applyClear();
        } else if (!CollectionUtils.isEmpty(configChange.getHosts())) {
            for (String serviceName : configChange.getHosts()) {
                sharedPreferencesUtil.applyPutString(generateCacheKeyByServiceName(serviceName), null);
            }
        }
    }
}
