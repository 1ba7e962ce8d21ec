/*
 * Gathers the business id and access key pair through a chained Builder and stores them in the
 * inherited parameter store under fixed keys. The getters read them back by the same keys. Call
 * the setters in any order, then build(); a field that was never set is passed to put as null.
 */
package com.nd.liveplay.core.config;

import com.nd.sdp.liveplay.common.core.config.VideoLiveSDKParams;

public class VideoLiveSDKParamsImp extends VideoLiveSDKParams {

    public static class Builder {
        private String businessId = null;
        private String accessKeyId = null;
        private String accessKeySecret = null;

        public Builder() {
        }

        public Builder setBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        public VideoLiveSDKParamsImp build() {
            return new VideoLiveSDKParamsImp(this);
        }
    }

    /**
     * The key fields are declared below but are final fields with constant initializers, so they
     * already hold their strings when this constructor body runs.
     */
    private VideoLiveSDKParamsImp(Builder builder) {
        put(KEY_BUSINESS_ID, builder.businessId);
        put(KEY_ACCESS_KEY_ID, builder.accessKeyId);
        put(KEY_ACCESS_KEY_SECRET, builder.accessKeySecret);
    }

    private final String KEY_BUSINESS_ID = "KEY_BUSINESS_ID";

    public String getBusinessId() {
        // The stored value is cast to String, so anything else put under this key would fail here
        // with ClassCastException.
        return (String) get(KEY_BUSINESS_ID);
    }

    private final String KEY_ACCESS_KEY_ID = "KEY_ACCESS_KEY_ID";

    public String getAccessKeyId() {
        return (String) get(KEY_ACCESS_KEY_ID);
    }

    private final String KEY_ACCESS_KEY_SECRET = "KEY_ACCESS_KEY_SECRET";

    public String getAccessKeySecret() {
        return (String) get(KEY_ACCESS_KEY_SECRET);
    }

    @Override
    public boolean isValid() {
        // Returns true even when all three values are null.
        return true;
    }
}
