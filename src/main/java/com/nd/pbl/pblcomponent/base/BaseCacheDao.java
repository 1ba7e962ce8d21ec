/*
 * Fetches a GET resource through the framework's string CacheDao and converts the response into a
 * typed object. doGet binds the URI template with its parameters. When a business key is set, it
 * records the last URL and its fetch time in seconds in shared preferences. Within the expiry
 * window it reuses the stored URL and does not force a refresh. getResourceUri then feeds
 * getDefaultDetailDefine, which adds a per-user cache_key and the expiry. Headers from the
 * "$headers" parameter are sent under "_maf_header".
 */
package com.nd.pbl.pblcomponent.base;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.star.starmodule.dao.StarHttpDaoImpl;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseCacheDao extends CacheDao<String> {

    private static final String KEY_URL = "_url";
    private static final String KEY_CACHE_TIME = "_cache_time";
    /**
     * Expiry in seconds, compared with epoch seconds in setBusinessLastCacheUrl; the default 7200
     * is two hours.
     */
    private int mExpireTime = 7200;
    private String mCurrentUri;

    private String mBusinessKey;
    /**
     * Created only by the keyed constructor; with the other constructors mBusinessKey is null, and
     * setBusinessLastCacheUrl returns before touching this.
     */
    private SharedPreferencesUtil mBusinessCache;

    public BaseCacheDao() {
    }

    public BaseCacheDao(int expire) {
        this.mExpireTime = expire;
    }

    public BaseCacheDao(String key, int expire) {
        mExpireTime = expire;
        mBusinessKey = key;
        Context mContext = AppFactory.instance().getIApfApplication().getApplicationContext();
        // One preferences file is shared by all instances, so entries are kept apart by the
        // business key prefix.
        mBusinessCache = new SharedPreferencesUtil(mContext, BaseCacheDao.class.getName());
    }

    /**
     * 获取上一次缓存的地址
     * @return 上一次缓存的地址
     */
    private String getBusinessLastCacheUrl() {
        return mBusinessCache.getString(mBusinessKey + KEY_URL);
    }

    /**
     * 设置是否需要删除dataLayer表中的缓存数据。
     * @param url 当前地址
     * @param refresh 是否强制刷新
     * @return 是否需要删除dataLayer表中的缓存数据。
     */
    private boolean setBusinessLastCacheUrl(String url, boolean refresh) {
        // Set before the key check so getResourceUri returns the new URL even when no business key
        // is used.
        mCurrentUri = url;
        if (TextUtils.isEmpty(mBusinessKey)) {
            return refresh;
        }

        // 0 when nothing was stored, so the age far exceeds any expiry and the first call stores
        // the URL and forces a refresh.
        long lastCacheTime = mBusinessCache.getLong(mBusinessKey + KEY_CACHE_TIME, 0);
        long currentTime = System.currentTimeMillis() / 1000;

        // 在已经缓存了数据的情况下非强制刷新并没有过期则直接返回
        if (!refresh && (currentTime - lastCacheTime) <= mExpireTime) {
            // 如果缓存没有过期则赋值最后一次缓存的地址。
            mCurrentUri = getBusinessLastCacheUrl();
            // Example with expiry 7200: last stored at 1000 s and now 8000 s gives 7000 ≤ 7200, so
            // the stored URL is reused and false is returned. At 8300 s the age is 7300 > 7200, so
            // the new URL and time are written and true is returned.
            return false;
        }
        mBusinessCache.putString(mBusinessKey + KEY_URL, url);
        mBusinessCache.putLong(mBusinessKey + KEY_CACHE_TIME, currentTime);
        // This return value replaces the caller's refresh flag in doGet.
        return true;
    }

    /**
     * 获取数据
     * 如果刷新则不使用缓存，
     * 此外，如果过期以后将需要删除dataLayer表中缓存的数据。
     * dataLayer相当于我们的数据缓存了，当你使用了缓存并且过期后，那么dataLayer表中对应的数据已经没有用了，需要删除
     * @param uriTpl 请求地址
     * @param param 请求参数
     * @param refresh 是否强制刷新
     * @param type 返回类型
     * @param <T> 类型
     * @return 业务DTO
     * @throws Exception 请求或解析失败
     */
    public <T> T doGet(String uriTpl, Map<String, Object> param, boolean refresh, final Class<? extends T> type) throws Exception {
        //修改forceRefresh的值，判断缓存是否已经过期
        refresh = setBusinessLastCacheUrl(StarHttpDaoImpl.bindUri(uriTpl, param), refresh);
        // The request address comes from mCurrentUri through getResourceUri, set in the step
        // above, not from uriTpl directly.
        String rs = get(getDefaultDetailDataLayer(), null, refresh, getCustomHeaders(param));
        return stringToObj(rs, type);
    }

    /**
     * 获取自定义Header
     * @param param 请求参数，其中 "$headers" 为自定义Header
     * @return 包含 "_maf_header" 的参数表
     */
    private HashMap<String, Object> getCustomHeaders(Map<String, Object> param) {
        JSONObject headers = new JSONObject();
        HashMap<String, Object> map = new HashMap<String, Object>();
        try{
            // instanceof is false for null, so a missing or non-map "$headers" yields an empty
            // header object.
            if(param != null && param.get("$headers") instanceof Map){
                Map<String, Object> headerMap = (Map<String, Object>) param.get("$headers");
                for(Map.Entry<String, Object> entry : headerMap.entrySet())
                {
                    // Keys and values are stringified; a null value becomes the text "null".
                    headers.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            // Always added, even when empty, so the returned map holds "_maf_header" unless put
            // throws.
            map.put("_maf_header", headers);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取数据描述
     * @return 数据声明
     */
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        DataSourceDefine define = super.getDefaultDetailDefine().withApi(getApiWithCacheExtraKey());
        define.setExpire(mExpireTime);
        return define;
    }

    /**
     * 在请求路径后追加 cache_key 参数
     * @return 带缓存key的请求路径
     */
    private String getApiWithCacheExtraKey() {
        // Relies on mCurrentUri having been set by doGet.
        StringBuilder sb = new StringBuilder(getResourceUri());
        if (TextUtils.isEmpty(getCacheExtraKey())) {
            return sb.toString();
        }

        // Examples: "/a" becomes "/a?cache_key=…", "/a?x=1" becomes "/a?x=1&cache_key=…", and
        // "/a?" becomes "/a?cache_key=…".
        if (!sb.toString().contains("?")) {
            sb.append("?");
        } else if (!sb.toString().endsWith("?")) {
            sb.append("&");
        }
        sb.append("cache_key=").append(getCacheExtraKey());
        return sb.toString();
    }

    /**
     * 获取缓存数据的额外key
     * @return cache_key
     */
    protected String getCacheExtraKey() {
        // Makes the cached API address differ for each current user id.
        return "cache_uid_" + UCManager.getInstance().getCurrentUserId();
    }

    /**
     * 开启语言敏感
     * @return 支持语言敏感
     */
    @Override
    protected boolean isLanguageSensitive() {
        return true;
    }

    /**
     * 获取请求路径
     * @return 请求路径
     */
    @Override
    protected String getResourceUri() {
        return mCurrentUri;
    }

    /**
     * 将string类型的字符串转化为业务DTO
     * @param data 返回结果
     * @param type 目标类型
     * @param <T> 类型
     * @return 业务DTO
     * @throws ResourceException 异常
     */
    private <T> T stringToObj(String data, final Class<? extends T> type) throws ResourceException {
        // String targets and null data pass through unchanged. Otherwise JSON empty-string values
        // are turned into null before parsing, e.g. {"a":""} becomes {"a":null}.
        return type == String.class || data == null ? (T) data :
                ClientResourceUtils.stringToObj(data.replace(":\"\"", ":null"), type);
    }
}
