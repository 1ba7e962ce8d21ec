/*
 * Builds request URLs for a content service's upload endpoints, and fetches and caches the
 * configuration for each service. Each status method checks its inputs, may get a token, policy
 * and date from an IGetToken or Authorization, appends query parameters to the API host for the
 * service, and sends the URL through get, which parses the reply into a Map. The two quick-upload
 * methods post the data map as JSON and turn the reply into a Dentry, an error code or null.
 * ServiceConfig lookups try a memory LRU cache, then SharedPreferences, then the network, with a
 * lock per service around the slower two steps. The caches are static, so every instance shares
 * them, and modifyCacheByConfigChange evicts entries from both.
 */
package com.nd.smartcan.content.obj.upload.dao;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

import com.google.gson.Gson;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.ConfigChange;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state; every cache and lock is static, so separate instances read and write the
 * same cached configs.
 */
public class UploadRestDAO {
    private static final String TAG = UploadRestDAO.class.getSimpleName();

    // 默认缓存100个ServiceConfig
    private static LruCache<String, ServiceConfig> mServiceConfigLruCache = new LruCache<>(100);

    // 二级缓存SharedPreference键值
    private static final String SP_KEY_SERVICE_NAME = "CS_SERVICE_NAME";

    // 为Service配置获取信息加锁（最大限度的减少锁的数量）
    private static final Map<String, ReentrantLock> mServiceConfigLocks = new WeakHashMap<String, ReentrantLock>();

    /**
     * 获取指定ServiceName采用锁机制（同步机制）
     *
     * @param serviceName
     * @return
     */
    private ReentrantLock getLockForServiceConfig(String serviceName) {
        // Synchronizing on the map makes lookup and insert one atomic step, so two threads asking
        // for the same name at once get the same lock rather than each creating its own; the
        // WeakHashMap is not thread-safe itself, and this block is the only place it is touched.
        synchronized (mServiceConfigLocks) {
            ReentrantLock lock = mServiceConfigLocks.get(serviceName);
            // Locks are created on first request for a name; later callers reuse that
            // ReentrantLock while its entry remains in the map.
            if (lock == null) {
                lock = new ReentrantLock();
                mServiceConfigLocks.put(serviceName, lock);
            }
            return lock;
        }
    }

    /**
     * 获取上传状态
     *
     * @param filePath 文件路径
     * @param session
     * @return
     * @throws Exception
     */
    public final Map<String, Object> getUploadStatus(String serviceName, String fileName, String filePath, int chunks, String md5, UUID session) throws Exception {
        // Null or empty name and path are rejected before any URL is built or request sent.
        if (TextUtils.isEmpty(fileName)) {
            throw new Exception("name must not be null");
        }

        if (TextUtils.isEmpty(filePath)) {
            throw new Exception("path must not be null");
        }

        // A null session throws here; otherwise the UUID is appended in its string form as the
        // session parameter.
        if (session == null || session.equals("")) {
            throw new Exception("session must not be null");
        }

        // 文件路径
        try {
            // Path and name are URL-encoded before they go into the query, and the parameters are
            // overwritten in place, so only the encoded forms are used from here on.
            filePath = Utils.urlEncode(filePath);
            fileName = Utils.urlEncode(fileName);
        } catch (Exception e) {
            throw e;
        }
        StringBuilder urlParamBuilder = new StringBuilder();
        // The endpoint path is appended straight after the host returned for this service, with no
        // separator added between them.
        urlParamBuilder.append(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}"));
        urlParamBuilder.append("upload/actions/status");
        // Example: service s, session u, path p, name n.txt and 3 chunks give
        // ?serviceName=s&session=u&path=p&name=n.txt&chunks=3; serviceName and chunks are not
        // encoded.
        urlParamBuilder.append("?serviceName=");
        urlParamBuilder.append(serviceName);
        urlParamBuilder.append("&session=");
        urlParamBuilder.append(session);
        urlParamBuilder.append("&path=");
        urlParamBuilder.append(filePath);
        urlParamBuilder.append("&name=");
        urlParamBuilder.append(fileName);
        urlParamBuilder.append("&chunks=");
        urlParamBuilder.append(chunks);

        // md5 is optional: a null or empty value leaves the parameter out rather than sending it
        // blank.
        if (!StringUtils.isEmpty(md5)) {
            urlParamBuilder.append("&md5=");
            urlParamBuilder.append(md5);
        }

        // The raw Map class is passed, so the reply becomes an untyped map whose keys and values
        // are not checked here.
        return get(urlParamBuilder.toString(), Map.class);
    }

    /**
     * 获取上传状态
     *
     * @param serviceName
     * @param dentryId
     * @param chunks
     * @param authorization
     * @return
     * @throws Exception
     */
    public final Map<String, Object> getUploadStatusById(String serviceName, String dentryId, int chunks, Authorization authorization) throws Exception {
        // Only dentryId is validated up front; authorization must be non-null because isToken is
        // called on it directly.
        if (TextUtils.isEmpty(dentryId)) {
            throw new Exception("dentryId must not be null");
        }
        String url;
        // Token mode is checked first, so it wins when an authorization reports both token and
        // session.
        if (authorization.isToken()) {
            StringBuilder paramBuilder = new StringBuilder();
            // The provider gets the STATUS type, dentryId as the resource with no path, and this
            // unencoded parameter string, e.g. serviceName=s&dentryId=d&chunks=2.
            paramBuilder.append("serviceName=").append(serviceName).append("&dentryId=").append(dentryId).append("&chunks=").append(chunks);
            TokenInfo tokenInfo = authorization.getToken().getToken(IGetToken.TokenType.STATUS, null, dentryId, paramBuilder.toString());
            // Token, policy and date must each be non-null and non-empty, or the call throws
            // before any request is made.
            if (tokenInfo == null) {
                throw new Exception("tokenInfo must not be null");
            }

            if (tokenInfo.token == null || tokenInfo.token.equals("")) {
                throw new Exception("token must not be null");
            }

            if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
                throw new Exception("policy must not be null");
            }

            if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
                throw new Exception("date must not be null");
            }
            StringBuilder urlParamBuilder = new StringBuilder();
            urlParamBuilder.append(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}"));
            urlParamBuilder.append("upload/actions/status");
            urlParamBuilder.append("?serviceName=");
            urlParamBuilder.append(serviceName);
            urlParamBuilder.append("&dentryId=");
            urlParamBuilder.append(dentryId);
            urlParamBuilder.append("&chunks=");
            urlParamBuilder.append(chunks);
            urlParamBuilder.append("&token=");
            urlParamBuilder.append(tokenInfo.token);
            urlParamBuilder.append("&policy=");
            urlParamBuilder.append(tokenInfo.policy);
            urlParamBuilder.append("&date=");
            // Only the date is URL-encoded; token and policy are appended exactly as the provider
            // returned them.
            urlParamBuilder.append(Utils.urlEncode(tokenInfo.dateTime));
            url = urlParamBuilder.toString();
        } else if (authorization.isSession()) {
            StringBuilder urlParamBuilder = new StringBuilder();
            urlParamBuilder.append(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}"));
            urlParamBuilder.append("upload/actions/status");
            urlParamBuilder.append("?serviceName=");
            urlParamBuilder.append(serviceName);
            urlParamBuilder.append("&session=");
            urlParamBuilder.append(authorization.getSession().getSession());
            urlParamBuilder.append("&dentryId=");
            urlParamBuilder.append(dentryId);
            urlParamBuilder.append("&chunks=");
            urlParamBuilder.append(chunks);
            url = urlParamBuilder.toString();
        } else {
            // With neither mode there is nothing to authorize with, so null is returned without a
            // request and callers must handle a null map.
            return null;
        }
        return get(url, Map.class);
    }

    /**
     * 获取上传状态
     *
     * @param dentryId
     * @param session
     * @return
     * @throws Exception
     */
    public final Map<String, Object> getUploadStatusById(String serviceName, String dentryId, int chunks, UUID session) throws Exception {
        if (TextUtils.isEmpty(dentryId)) {
            throw new Exception("dentryId must not be null");
        }

        if (session == null || session.equals("")) {
            throw new Exception("session must not be null");
        }

        // Same status endpoint as the token variants, authorized by the session UUID alone;
        // dentryId is appended unencoded.
        StringBuilder urlParamBuilder = new StringBuilder();
        urlParamBuilder.append(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}"));
        urlParamBuilder.append("upload/actions/status");
        urlParamBuilder.append("?serviceName=");
        urlParamBuilder.append(serviceName);
        urlParamBuilder.append("&session=");
        urlParamBuilder.append(session);
        urlParamBuilder.append("&dentryId=");
        urlParamBuilder.append(dentryId);
        urlParamBuilder.append("&chunks=");
        urlParamBuilder.append(chunks);
        return get(urlParamBuilder.toString(), Map.class);
    }

    /**
     * 获取上传状态
     *
     * @param filePath 文件路径
     * @param session
     * @return
     * @throws Exception
     */
    public final Map<String, Object> getUploadStatusByPath(String serviceName, String filePath, int chunks, UUID session) throws Exception {
        if (TextUtils.isEmpty(filePath)) {
            throw new Exception("dentryId must not be null");
        }

        if (session == null || session.equals("")) {
            throw new Exception("session must not be null");
        }

        // Only the path is URL-encoded in this variant; serviceName and session go in unchanged.
        StringBuilder urlParamBuilder = new StringBuilder();
        urlParamBuilder.append(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}"));
        urlParamBuilder.append("upload/actions/status");
        urlParamBuilder.append("?serviceName=");
        urlParamBuilder.append(serviceName);
        urlParamBuilder.append("&session=");
        urlParamBuilder.append(session);
        urlParamBuilder.append("&filePath=");
        // Unlike getUploadStatus, this appends filePath under the key "filePath".
        urlParamBuilder.append(Utils.urlEncode(filePath));
        urlParamBuilder.append("&chunks=");
        urlParamBuilder.append(chunks);
        return get(urlParamBuilder.toString(), Map.class);
    }

    /**
     * 获取上传状态
     *
     * @param fileName  文件名
     * @param filePath  文件路径
     * @param tokenImpl 获取token的实现类
     * @return
     * @throws Exception
     */
    public final Map<String, Object> getUploadStatus(String serviceName, String fileName, String filePath, int chunks, IGetToken tokenImpl) throws Exception {
        if (TextUtils.isEmpty(fileName)) {
            throw new Exception("name must not be null");
        }
        if (TextUtils.isEmpty(filePath)) {
            throw new Exception("path must not be null");
        }
        // URL中使用编码后的路径和文件名，获取token时使用原始值
        String encodedPath = Utils.urlEncode(filePath);
        String encodedName = Utils.urlEncode(fileName);
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("serviceName=").append(serviceName).append("&path=").append(filePath).append("&name=").append(fileName).append("&chunks=").append(chunks);
        // The provider gets the STATUS type, the raw file path as the resource with no dentryId,
        // and the parameter string, e.g. serviceName=s&path=/a&name=b.txt&chunks=2 before any
        // encoding.
        TokenInfo tokenInfo = tokenImpl.getToken(IGetToken.TokenType.STATUS, filePath, null, paramBuilder.toString());
        if (tokenInfo == null) {
            throw new Exception("tokenInfo must not be null");
        }

        // A provider that returns null or empty for any of token, policy or date makes the call
        // throw rather than send an incomplete URL.
        if (tokenInfo.token == null || tokenInfo.token.equals("")) {
            throw new Exception("token must not be null");
        }

        if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
            throw new Exception("policy must not be null");
        }

        if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
            throw new Exception("date must not be null");
        }

        StringBuilder urlParamBuilder = new StringBuilder();
        urlParamBuilder.append(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}"));
        urlParamBuilder.append("upload/actions/status");
        urlParamBuilder.append("?serviceName=");
        urlParamBuilder.append(serviceName);
        urlParamBuilder.append("&path=");
        urlParamBuilder.append(encodedPath);
        urlParamBuilder.append("&name=");
        urlParamBuilder.append(encodedName);
        urlParamBuilder.append("&chunks=");
        urlParamBuilder.append(chunks);
        urlParamBuilder.append("&token=");
        urlParamBuilder.append(tokenInfo.token);
        urlParamBuilder.append("&policy=");
        urlParamBuilder.append(tokenInfo.policy);
        urlParamBuilder.append("&date=");
        urlParamBuilder.append(Utils.urlEncode(tokenInfo.dateTime));

        return get(urlParamBuilder.toString(), Map.class);
    }

    /**
     * 获取上传状态
     *
     * @param dentryId
     * @return
     * @throws Exception
     */
    public final Map<String, Object> getUploadStatusById(String serviceName, String dentryId, int chunks, IGetToken tokenImpl) throws Exception {
        if (TextUtils.isEmpty(dentryId)) {
            throw new Exception("dentryId must not be null");
        }
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("serviceName=").append(serviceName).append("&dentryId=").append(dentryId).append("&chunks=").append(chunks);
        // Works like the Authorization token branch above, with the provider passed in directly
        // instead of taken from an Authorization.
        TokenInfo tokenInfo = tokenImpl.getToken(IGetToken.TokenType.STATUS, null, dentryId, paramBuilder.toString());
        if (tokenInfo == null) {
            throw new Exception("tokenInfo must not be null");
        }

        if (tokenInfo.token == null || tokenInfo.token.equals("")) {
            throw new Exception("token must not be null");
        }

        if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
            throw new Exception("policy must not be null");
        }

        if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
            throw new Exception("date must not be null");
        }
        StringBuilder urlParamBuilder = new StringBuilder();
        urlParamBuilder.append(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}"));
        urlParamBuilder.append("upload/actions/status");
        urlParamBuilder.append("?serviceName=");
        urlParamBuilder.append(serviceName);
        urlParamBuilder.append("&dentryId=");
        urlParamBuilder.append(dentryId);
        urlParamBuilder.append("&chunks=");
        urlParamBuilder.append(chunks);
        urlParamBuilder.append("&token=");
        urlParamBuilder.append(tokenInfo.token);
        urlParamBuilder.append("&policy=");
        urlParamBuilder.append(tokenInfo.policy);
        urlParamBuilder.append("&date=");
        urlParamBuilder.append(Utils.urlEncode(tokenInfo.dateTime));

        return get(urlParamBuilder.toString(), Map.class);
    }

    /**
     * 尝试快传
     *
     * @param data    包含path、name等字段的Map对象
     * @param session
     * @return
     * @throws Exception
     */
    public final Object tryQuickUpload(String serviceName, Map<String, Object> data, UUID session) throws Exception {
        if (session == null || session.equals("")) {
            throw new Exception("session must not be null");
        }

        // The whole data map is serialized by Gson as the request body; its keys are not checked
        // here.
        String str = new Gson().toJson(data);
        StringBuilder urlParamBuilder = new StringBuilder();
        urlParamBuilder.append(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}"));
        urlParamBuilder.append("dentries/actions/quick");
        urlParamBuilder.append("?serviceName=");
        urlParamBuilder.append(serviceName);
        urlParamBuilder.append("&session=");
        urlParamBuilder.append(session);

        CsRequest request = new CsRequest(urlParamBuilder.toString());
        if (str != null) {
            request.setData(str);
        }
        // Unlike get, which calls request(0), this sends with request(1); the raw reply text is
        // kept so it can be both inspected and mapped to a Dentry.
        String jsonString = request.request(1);

        JSONObject jo = null;
        // A reply that is not a JSON object is logged and gives null instead of throwing.
        try {
            jo = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // 如果有dentryId构造Dentry对象
        if (jo.has("dentry_id")) {
            try {
                return JsonUtils.json2pojo(jsonString, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (jo.has("code")) {//返回错误码
            try {
                return jo.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 尝试快传
     *
     * @param data      包含path、name等字段的Map对象
     * @param tokenImpl 获取token的实现类
     * @return
     * @throws Exception
     */
    public final Object tryQuickUpload(String serviceName, Map<String, Object> data, IGetToken tokenImpl) throws Exception {
        // data must hold path and name, or toString on a missing value throws NullPointerException
        // before any request. For path /docs and name a.txt the token resource is /docs/a.txt, and
        // only serviceName is passed as parameters.
        TokenInfo tokenInfo = tokenImpl.getToken(IGetToken.TokenType.QUICK, data.get("path").toString() + "/" + data.get("name").toString(), null, "serviceName=" + serviceName);
        if (tokenInfo == null) {
            throw new Exception("tokenInfo must not be null");
        }

        if (tokenInfo.token == null || tokenInfo.token.equals("")) {
            throw new Exception("token must not be null");
        }

        if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
            throw new Exception("policy must not be null");
        }

        if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
            throw new Exception("date must not be null");
        }

        // The body is serialized only after every token check passes, so a bad token sends
        // nothing.
        String addr = new Gson().toJson(data);
        StringBuilder urlParamBuilder = new StringBuilder();
        urlParamBuilder.append(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}"));
        urlParamBuilder.append("dentries/actions/quick");
        urlParamBuilder.append("?serviceName=");
        urlParamBuilder.append(serviceName);
        urlParamBuilder.append("&token=");
        urlParamBuilder.append(tokenInfo.token);
        urlParamBuilder.append("&policy=");
        urlParamBuilder.append(tokenInfo.policy);
        urlParamBuilder.append("&date=");
        urlParamBuilder.append(Utils.urlEncode(tokenInfo.dateTime));

        CsRequest request = new CsRequest(urlParamBuilder.toString());
        request.setData(addr);
        // Reply handling matches the session variant: a Dentry, an error code, or null.
        String jsonString = request.request(1);

        JSONObject jo = null;
        try {
            jo = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // 如果dentry_id构造Dentry对象
        if (jo.has("dentry_id")) {
            try {
                return JsonUtils.json2pojo(jsonString, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (jo.has("code")) {
            try {
                return jo.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取指定服务的ServiceConfig
     *
     * @param serviceName
     * @return 如果发生异常返回null
     */
    public final ServiceConfig getServiceConfig(String serviceName) {
        // 先查询内存缓存
        ServiceConfig serviceConfig = getServiceConfigFromCache(serviceName);

        // 内存缓存没有则加锁后从二级缓存或网络获取
        if (serviceConfig == null) {
            // The memory check above runs without the lock, so hits stay cheap. Only misses wait
            // on the lock, and different service names use different locks.
            ReentrantLock lock = getLockForServiceConfig(serviceName);
            // Unlock sits in finally so that an exception from the preference or network steps
            // cannot leave the lock held.
            lock.lock();
            try {
                // 从二级缓存中进行获取
                SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext(), SP_KEY_SERVICE_NAME);
                // Stored entries use keys from generateCacheKey, e.g. ServiceConfig_s for service
                // s, in the store opened with SP_KEY_SERVICE_NAME.
                String str = preferencesUtil.getString(generateCacheKey(serviceName));
                if (!TextUtils.isEmpty(str)) {
                    try {
                        // A stored string that fails to convert is logged and treated as a miss,
                        // so control falls through to the network fetch.
                        serviceConfig = ClientResourceUtils.stringToObj(str, ServiceConfig.class);
                        if (serviceConfig != null) {
                            // 将获取的二级缓存添加到内存缓存中
                            mServiceConfigLruCache.put(serviceName, serviceConfig);
                        }

                    } catch (ResourceException e) {
                        Log.e(TAG, "getServiceConfigFromCache，异常信息：" + e.getMessage());
                    }
                }

                // 二级缓存为null时，直接从网上获取
                if (serviceConfig == null) {
                    // A failed fetch returns null; saveServiceConfigFromCache ignores null, so
                    // nothing is cached and the next call tries the network again.
                    serviceConfig = getServiceConfigFormNet(serviceName);
                    // 从网络获取后保存到缓存
                    saveServiceConfigFromCache(serviceName, serviceConfig);
                }
            } finally {
                lock.unlock();
            }
        }
        // May be null when both caches miss and the fetch fails.
        return serviceConfig;
    }

    /**
     * 从缓存中获取指定服务的ServiceConfig
     *
     * @param serviceName
     * @return 可能会返回null，请注意
     */
    public final ServiceConfig getServiceConfigFromCache(String serviceName) {
        // Reads memory only: returns null on a miss or after eviction and never looks at the
        // stored string.
        return mServiceConfigLruCache.get(serviceName);
    }

    /**
     * 向缓存中添加指定服务的ServiceConfig
     *
     * @param serviceName
     * @param serviceConfig
     */
    private void saveServiceConfigFromCache(String serviceName, ServiceConfig serviceConfig) {
        // Empty names and null configs are skipped, so a failed fetch is never written to either
        // cache.
        if (TextUtils.isEmpty(serviceName) || serviceConfig == null) {
            return;
        }

        // 向内存缓存中添加
        mServiceConfigLruCache.put(serviceName, serviceConfig);
        // The memory cache is filled first, so the config is usable at once even if turning it
        // into JSON fails; the JSON string is then stored under the generated key.
        try {
            SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext(), SP_KEY_SERVICE_NAME);
            // 将ServiceConfig的内容转换成字符串进行保存
            String str = ClientResourceUtils.turnObjectToJsonParams(serviceConfig);
            preferencesUtil.putString(generateCacheKey(serviceName), str);
        } catch (ResourceException e) {
            Log.e(TAG, "saveServiceConfigFromCache，异常信息：" + e.getMessage());
        }
    }

    /**
     * 产生SharedPreference的key
     *
     * @param serviceName
     * @return
     */
    private String generateCacheKey(String serviceName) {
        // Service s maps to the key ServiceConfig_s.
        return "ServiceConfig" + "_" + serviceName;
    }

    /**
     * 根据ConfigChange清理缓存
     *
     * @param configChange
     */
    public void modifyCacheByConfigChange(ConfigChange configChange) {
        // Both caches are cleared together; clearing only memory would let getServiceConfig reload
        // the old stored string on the next miss.
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext(), SP_KEY_SERVICE_NAME);
        if (configChange.getAll().isServices()) {  //针对所有serviceName下的配置，进行更新
            // When the change covers all services, the whole preference store and the whole LRU
            // cache are emptied.
            preferencesUtil.applyClear();
            mServiceConfigLruCache.evictAll();
        } else if (!CollectionUtils.isEmpty(configChange.getServices())) {
            for (String serviceName : configChange.getServices()) {
                // Each listed service is removed from memory and has null written over its stored
                // string, so its next lookup misses both caches and refetches.
                mServiceConfigLruCache.remove(serviceName);
                preferencesUtil.putString(generateCacheKey(serviceName), null);
            }
        }
    }

    /**
     * 通过serviceName请求Service配置
     *
     * @param serviceName 服务名称
     * @return
     */
    private ServiceConfig getServiceConfigFormNet(String serviceName) {
        ServiceConfig serviceConfig = null;
        try {
            StringBuilder urlHost = new StringBuilder();
            // The config comes from the first content host rather than the per-service API host
            // used by the upload calls; for service s the URL is that host followed by
            // services/serviceName/s?sdk=android.
            urlHost.append(CsBaseManager.getFirstContentHost());
            urlHost.append("services/serviceName/");
            urlHost.append(serviceName);
            urlHost.append("?sdk=android");
            CsRequest request = new CsRequest(urlHost.toString());
            serviceConfig = request.request(0, ServiceConfig.class);

            if (serviceConfig != null) {
                Map strategies = serviceConfig.getStrategies();
                //过期时间
                if (strategies == null || !strategies.containsKey("direct")) {
                    // Expiry is an absolute time in milliseconds. Without a direct strategy it
                    // defaults to now plus 86,400,000 ms, which is 24 hours.
                    serviceConfig.setExpires_time(System.currentTimeMillis() + 24 * 3600 * 1000);
                } else {
                    Map strategy = (Map) strategies.get("direct");
                    if (strategy != null && strategy.get("expires") != null) {
                        // expires is read as seconds, so "3600" gives now plus 3,600,000 ms. A
                        // non-numeric value throws NumberFormatException, which is caught below,
                        // and the config is returned without an expiry set.
                        long  expires = Long.parseLong(strategy.get("expires").toString());
                        serviceConfig.setExpires_time(System.currentTimeMillis() + expires * 1000);
                    } else {
                        serviceConfig.setExpires_time(System.currentTimeMillis() + 24 * 3600 * 1000);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including the request itself, is logged, and whatever was assigned so
            // far is returned, usually null.
            Log.e(TAG, "通过serviceName请求Service配置，异常信息：" + e.getMessage());
        }
        return serviceConfig;
    }

    /**
     * Shared helper for every status call; because it is protected, a subclass can change how all
     * of those requests are sent.
     */
    protected <R> R get(String uri, Class<R> returnType) throws Exception {
        CsRequest request = new CsRequest(uri);
        return request.request(0, returnType);
    }
}
