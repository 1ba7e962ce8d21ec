/*
 * Holds the settings for second verification: a map from an integer verification type to its
 * I2Authentication handler, plus an open-platform base URL and app id. Values are gathered on the
 * nested Builder, and build() passes them to the private constructor. Auth2Manager reads the
 * fields directly once it has been initialised with one of these objects.
 */
package com.nd.uc.auth2;

import android.text.TextUtils;
import android.util.SparseArray;

/**
 * 二次验证配置
 */
public final class Auth2Configuration {

    /**
     * Keyed by the type passed to Auth2Manager.auth; the instance is the builder's own
     * SparseArray, so both hold the same object.
     */
    final SparseArray<I2Authentication> authenticationMap;
    final String mBaseUrl;
    final String mAppId;

    private Auth2Configuration(Builder builder) {
        authenticationMap = builder.authenticationMap;
        mBaseUrl = builder.mBaseUrl;
        mAppId = builder.mAppId;
    }


    /**
     * Yields an empty handler map and a null base URL and app id, since no defaults are filled in.
     */
    public static Auth2Configuration createDefault() {
        return new Builder().build();
    }

    public static class Builder {

        final SparseArray<I2Authentication> authenticationMap = new SparseArray<>();
        private String mBaseUrl;
        private String mAppId;

        /** 添加二次验证方式 */
        public Builder addAuthentication(int type, I2Authentication i2Authentication) {
            if (i2Authentication != null) {
                // A second handler for the same type replaces the first; a null handler is
                // dropped, not stored.
                authenticationMap.put(type, i2Authentication);
            }
            return this;
        }

        /** 开放平台BaseUrl */
        public Builder baseUrl(String baseUrl) {
            // Null or empty input keeps the earlier value, so baseUrl("a") followed by baseUrl("")
            // still leaves "a".
            if (!TextUtils.isEmpty(baseUrl)) {
                mBaseUrl = baseUrl;
            }
            return this;
        }

        /** 开放平台appId */
        public Builder appId(String appId) {
            if (!TextUtils.isEmpty(appId)) {
                mAppId = appId;
            }
            return this;
        }

        public Auth2Configuration build() {
            initEmptyFieldsWithDefaultValues();
            return new Auth2Configuration(this);
        }

        private void initEmptyFieldsWithDefaultValues() {
        }
    }
}
