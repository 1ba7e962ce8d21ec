package com.nd.hy.android.frame.protocol;

/**
 * Single fixed platform: FORMAL always returns the constant gateway base URL.
 */
public enum ConfigsPlatfrom implements IPlatform {

    FORMAL {
        @Override
        public String getBaseUrl() {
            return "https://elearning-gateway.example";//正式地址
        }
    };
}
