/*
 * Reads a response that pairs a dentry id with a nested token block holding a policy, an expiry
 * and a token. Both classes bind fields only by their JSON names and ignore unknown properties.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResponseFullData extends BaseResponse {

    @JsonProperty("dentry_id")
    private String mDentryId;

    /**
     * This is null when token_param is absent, so callers must check it before reading the token.
     */
    @JsonProperty("token_param")
    private TokenParam mTokenParam;

    public String getDentryId() {
        return mDentryId;
    }

    public TokenParam getTokenParam() {
        return mTokenParam;
    }

    /**
     * A static nested class, so Jackson can create it without an enclosing ResponseFullData
     * instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE)
    public static class TokenParam {
        @JsonProperty("policy")
        private String mPolicy;

        /**
         * The expiry is kept as the raw JSON string, with no date parsing.
         */
        @JsonProperty("expire_at")
        private String mExpireAt;

        @JsonProperty("token")
        private String mToken;

        public String getToken() {
            return mToken;
        }

        public String getPolicy() {
            return mPolicy;
        }

        public String getExpireAt() {
            return mExpireAt;
        }
    }


}
