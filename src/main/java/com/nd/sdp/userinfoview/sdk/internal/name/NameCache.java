package com.nd.sdp.userinfoview.sdk.internal.name;

import android.content.Context;
import android.os.SystemClock;
import android.util.LruCache;

import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.di.InvalidDuration;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.User;

import dagger.Provides;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 用户名称(备注名优先)的内存缓存
 */
public class NameCache implements INameCache {

    private static final int CACHE_SIZE = 1000;

    @AppContext
    @Inject
    Context mContext;

    /**
     * 缓存失效时长，单位毫秒
     */
    @InvalidDuration
    @Inject
    long mInvalidDuration;

    private final LruCache<Long, NameEntity> mNameCache = new LruCache<>(CACHE_SIZE);

    /**
     * Only the Dagger module creates this, as a singleton.
     */
    private NameCache() {
        Dagger.instance.getSDKCmp().inject(this);
    }

    /**
     * Cache only: a name looked up here before, else the name the UC keeps in memory (from a user batch or an earlier
     * lookup of the app); nothing is requested.
     */
    @Override
    public String getCacheRemarkName(long uid) {
        NameEntity entity = mNameCache.get(uid);
        if (entity != null) {
            return entity.getNickName();
        }
        try {
            User user = NdUc.getIOrgManager().getUserInfo(uid, OtherParamsBuilder.create().withFromCache(true).build());
            return user == null ? null : user.getDisplayName();
        } catch (NdUcSdkException e) {
            return null;
        }
    }

    /**
     * A cached name younger than the invalid duration is returned as is; otherwise the name is
     * read again through UC (a blocking call) and cached with the current time.
     */
    @Override
    public String getName(long uid) {
        NameEntity entity = mNameCache.get(uid);
        long now = SystemClock.elapsedRealtime();
        if (entity != null && now - entity.getUpdateTime() < mInvalidDuration) {
            return entity.getNickName();
        }
        String name = NameUtil.getRemarkName(uid);
        mNameCache.put(uid, new NameEntity(now, name));
        return name;
    }

    @Override
    public void deleteName(long uid) {
        mNameCache.remove(uid);
    }

    @dagger.Module
    public static class Module {

        @Provides
        @Singleton
        INameCache cache() {
            return new NameCache();
        }
    }
}
