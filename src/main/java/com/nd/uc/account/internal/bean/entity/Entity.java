/*
 * Contract for cacheable records: an id of type T, a cache flag and cache type, a creation time,
 * an expiry flag and a mock-data marker.
 */
package com.nd.uc.account.internal.bean.entity;

import com.nd.uc.account.internal.bean.enums.CacheType;

import java.io.Serializable;

public interface Entity<T> extends Serializable {

    T getId();

    boolean needCache();

    CacheType getCacheType();

    long getCreateTime();

    boolean isExpire();

    void setIsExpire(boolean value);

    boolean isMockData();
}
