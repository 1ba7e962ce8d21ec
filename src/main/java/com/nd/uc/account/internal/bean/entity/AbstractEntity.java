/*
 * Base for cached entities. It stamps the creation time when an object is built and keeps an
 * expiry flag that callers set. Subclasses inherit defaults they can override: not mock data,
 * cacheable, cache type UNKNOWN and a null id.
 */
package com.nd.uc.account.internal.bean.entity;

import com.nd.uc.account.internal.bean.enums.CacheType;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

public abstract class AbstractEntity<T> implements Entity<T> {
    private long createTime;
    private boolean mIsExpire;

    public AbstractEntity() {
        createTime = System.currentTimeMillis();
    }

    /**
     * Replaces the stamp taken in the constructor.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public boolean isMockData() {
        return false;
    }

    @Override
    public boolean needCache() {
        return true;
    }

    @Override
    public CacheType getCacheType() {
        return CacheType.UNKNOWN;
    }

    @Override
    public void setIsExpire(boolean isExpire) {
        this.mIsExpire = isExpire;
    }

    @Override
    public boolean isExpire() {
        return mIsExpire;
    }

    @Override
    public T getId() {
        return null;
    }

    /**
     * Renders the object as JSON through JsonUtil. On IOException it prints the stack trace and
     * falls back to Object.toString.
     */
    @Override
    public String toString() {
        try {
            return JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
