/*
 * Defines the server environments for search requests; RELEASE, the only constant, returns a fixed
 * base address and reports that it is not a mock.
 */
package com.nd.hy.ele.android.search.request.config;

/**
 * 环境类型
 */
public enum EleSearchUrlPlatform implements BaseUrlPlatform {
    RELEASE {
        @Override
        public String getBaseUrl() {
            return RELEASE_BASE_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    };

    /**
     * 正式环境 Base Url
     */
    private static final String RELEASE_BASE_URL = "https://search-api.example/";

}
