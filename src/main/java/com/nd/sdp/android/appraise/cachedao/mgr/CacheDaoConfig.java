/*
 * Supplies two cache settings, an enable flag and an expiry value, from a lazily created
 * singleton. Each getter returns its cached field once isInited reports the key; otherwise it
 * reads the component's config bean, stores the value and calls markInited. When the config
 * manager or bean is null, the current default is returned without marking, so the next call tries
 * the lookup again.
 */
package com.nd.sdp.android.appraise.cachedao.mgr;

import com.nd.sdp.android.appraise.config.AbstractConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.util.HashMap;

public class CacheDaoConfig extends AbstractConfig {

    private static CacheDaoConfig sInstance;
    private static final String PROPERTY_CACHE_DAO_EXPIRES = "cachedao_expires";
    private static final String PROPERTY_CACHE_DAO_ENABLE = "cachedao_enable";
    /**
     * 30 * 24 * 3600 = 2,592,000, the number of seconds in 30 days.
     */
    private static final int DEFAULT_CACHE_DAO_EXPIRES = 30 * 24 * 3600;
    private static final boolean DEFAULT_CACHE_DAO_ENABLE=true;
    private Boolean mCacheDaoEnable=DEFAULT_CACHE_DAO_ENABLE;
    private int mCacheDaoExpires=DEFAULT_CACHE_DAO_EXPIRES;

    private CacheDaoConfig() {
        mInitMap = new HashMap<>();
    }

    /**
     * Double-checked locking: the lock is taken only while sInstance is still null, and the second
     * check stops two threads from both creating an instance.
     */
    public static CacheDaoConfig INSTANCE() {
        if (sInstance == null) {
            synchronized (CacheDaoConfig.class) {
                if (sInstance == null) {
                    sInstance = new CacheDaoConfig();
                }
            }
        }
        return sInstance;
    }

    private int initCacheDaoExpires() {
        IConfigManager configMgr = AppFactory.instance().getConfigManager();
        if (configMgr == null) {
            return mCacheDaoExpires;
        }
        IConfigBean configBean = configMgr.getComponentConfigBean("com.nd.sdp.component.elearning-appraise-pro");
        if (configBean == null) {
            return mCacheDaoExpires;
        }

        // A missing property falls back to the same default, and the value is stored before
        // markInited so later calls read the field.
        this.mCacheDaoExpires = configBean.getPropertyInt(PROPERTY_CACHE_DAO_EXPIRES, DEFAULT_CACHE_DAO_EXPIRES);

        markInited(PROPERTY_CACHE_DAO_EXPIRES);

        return this.mCacheDaoExpires;
    }

    private boolean initCacheDaoEnable() {
        IConfigManager configMgr = AppFactory.instance().getConfigManager();
        if (configMgr == null) {
            return mCacheDaoEnable;
        }
        IConfigBean configBean = configMgr.getComponentConfigBean("com.nd.sdp.component.elearning-appraise-pro");
        if (configBean == null) {
            return mCacheDaoEnable;
        }

        // Same pattern as the expiry lookup: the default applies when the property is absent, and
        // the key is marked only after a bean was found.
        this.mCacheDaoEnable = configBean.getPropertyBool(PROPERTY_CACHE_DAO_ENABLE, DEFAULT_CACHE_DAO_ENABLE);

        markInited(PROPERTY_CACHE_DAO_ENABLE);

        return this.mCacheDaoEnable;
    }

    public boolean isCacheDaoEnable() {
        if(isInited(PROPERTY_CACHE_DAO_ENABLE))
        {
            return this.mCacheDaoEnable;
        }else {
            return initCacheDaoEnable();
        }
    }

    public int getCacheDaoExpires() {
        if(isInited(PROPERTY_CACHE_DAO_EXPIRES))
        {
            return this.mCacheDaoExpires;
        }else {
            return initCacheDaoExpires();
        }
    }
}
