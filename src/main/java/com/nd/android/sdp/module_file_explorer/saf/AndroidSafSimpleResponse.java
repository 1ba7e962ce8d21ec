package com.nd.android.sdp.module_file_explorer.saf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * SAF搜索结果返回对象
 */
public class AndroidSafSimpleResponse extends BaseSafResponse {

    private List<String> uris = new ArrayList<>();

    /**
     * Unlike AndroidSafResponse, this checks no request or result code. Whatever URIs the Intent
     * carries are taken, and a null Intent gives an empty list.
     */
    private AndroidSafSimpleResponse(Builder builder) {
        uris = parseSafUris(builder.resultData);
    }

    public List<String> getUris() {
        return uris;
    }

    /**
     * Creates a new {@link Builder}.
     *
     * @return a new {@link Builder}.
     */
    public static Builder newAndroidSafResponse() {
        return new Builder();
    }

    /**
     * The builder object for configuring the {@link AndroidSafSimpleResponse}.
     */
    public static final class Builder {
        private Intent resultData;

        // Private constructor, build new, don't reuse.
        private Builder() { }

        /**
         * Creates a new {@link AndroidSafSimpleResponse} object as configured by
         * this {@link Builder}.
         *
         * @return returns a new {@link AndroidSafSimpleResponse} object
         */
        public AndroidSafSimpleResponse build() {
            return new AndroidSafSimpleResponse(this);
        }

        public Builder resultData(Intent resultData) {
            this.resultData = resultData;
            return this;
        }
    }
}
