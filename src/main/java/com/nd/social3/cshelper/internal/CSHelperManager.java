/*
 * Process-wide singleton holding the state shared by the token and session providers: the current
 * uid used in token keys, a per-cmpId map of service names read from app config, and two LRU
 * caches for tokens and sessions. Each set call writes to both the LRU cache and DBManager. Each
 * get call tries the cache first, then the database, and returns an entry only if it is not within
 * the caller's expiry margin.
 */
package com.nd.social3.cshelper.internal;

import android.text.TextUtils;
import android.util.LruCache;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.social3.cshelper.internal.db.DBManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * cs helper管理类
 */
public class CSHelperManager {
    private static volatile CSHelperManager sInstance;

    /**
     * Double-checked locking; the field is volatile so that other threads see a fully built
     * instance.
     */
    public static CSHelperManager instance() {
        if (sInstance == null) {
            synchronized (CSHelperManager.class) {
                if (sInstance == null) {
                    sInstance = new CSHelperManager();
                }
            }
        }
        return sInstance;
    }

    private CSHelperManager() {
    }

    /**
     * Read by CSHelperUtil.getTokenKey; changing it points later lookups at a different set of
     * token keys.
     */
    private long mCurrentUid;
    private Map<String, String> mServiceNameMap = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * LruCache counts entries here, so it keeps at most 500 tokens and 10 sessions and drops the
     * least recently used.
     */
    private LruCache<String, TokenInfo> mTokenInfoLruCache = new LruCache<>(500);
    private LruCache<String, SessionInfo> mSessionInfoLruCache = new LruCache<>(10);

    public long getCurrentUid() {
        return mCurrentUid;
    }

    public void setCurrentUid(long currentUid) {
        mCurrentUid = currentUid;
    }

    /**
     * Throws for an empty cmpId. Returns null if neither the map nor the app config yields a
     * value, and "" if the config bean has no cs_service_name.
     */
    public String getServiceName(String cmpId) {
        if (TextUtils.isEmpty(cmpId)) {
            throw new IllegalArgumentException("empty cmpId");
        }
        String serviceName = mServiceNameMap.get(cmpId);
        if (TextUtils.isEmpty(serviceName)) {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            if (configManager != null) {
                IConfigBean configBean = configManager.getServiceBean(cmpId);
                if (configBean != null) {
                    serviceName = configBean.getProperty("cs_service_name", "");
                    // An empty name is stored too, but because the check above treats empty as
                    // missing, the config is read again on the next call.
                    mServiceNameMap.put(cmpId, serviceName);
                }
            }
        }
        return serviceName;
    }

    void setTokenInfo(String tokenKey, TokenInfo tokenInfo) {
        mTokenInfoLruCache.put(tokenKey, tokenInfo);
        DBManager.instance().updateToken(tokenKey, tokenInfo);
    }

    /**
     * A token found only in the database is returned without being put into the LRU cache, so the
     * next call reads the database again.
     */
    TokenInfo getTokenInfo(String tokenKey, long expiresTime) {
        TokenInfo tokenInfo = mTokenInfoLruCache.get(tokenKey);
        if (CSHelperUtil.isTokenInvalid(tokenInfo, expiresTime)) {
            tokenInfo = DBManager.instance().queryTokenInfo(tokenKey);
            if (CSHelperUtil.isTokenInvalid(tokenInfo, expiresTime)) {
                return null;
            }
        }
        return tokenInfo;
    }

    void setSession(String cmpId, SessionInfo sessionInfo) {
        mSessionInfoLruCache.put(cmpId, sessionInfo);
        DBManager.instance().updateSession(cmpId, sessionInfo);
    }

    /**
     * The lookup order and validity rule are the same as for tokens, with the check done by
     * isSessionInvalid on the numeric expire_at.
     */
    SessionInfo getSession(String cmpId, long expiresTime) {
        SessionInfo sessionInfo = mSessionInfoLruCache.get(cmpId);
        if (CSHelperUtil.isSessionInvalid(sessionInfo, expiresTime)) {
            sessionInfo = DBManager.instance().querySession(cmpId);
            if (CSHelperUtil.isSessionInvalid(sessionInfo, expiresTime)) {
                return null;
            }
        }
        return sessionInfo;
    }
}
