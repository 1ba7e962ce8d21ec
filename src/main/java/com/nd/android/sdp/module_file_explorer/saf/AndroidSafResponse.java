/*
 * Turns the values handed to onActivityResult into a list of picked document Uri strings. The
 * builder collects the request code that started the picker, plus the request code, result code
 * and Intent that came back. The constructor parses the Intent only when the two request codes
 * match and the result is RESULT_OK. In every other case getUris returns the initial empty list,
 * never null.
 */
package com.nd.android.sdp.module_file_explorer.saf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AndroidSafResponse extends BaseSafResponse {

    private List<String> uris = new ArrayList<>();
    /**
     * The code the caller used to start the picker; it is compared against
     * onActivityResultRequestCode.
     */
    private int requestCode;
    private int onActivityResultRequestCode;
    private int onActivityResultResultCode;
    private Intent resultData;

    private AndroidSafResponse(Builder builder) {
        requestCode = builder.requestCode;
        onActivityResultRequestCode = builder.onActivityResultRequestCode;
        onActivityResultResultCode = builder.onActivityResultResultCode;
        resultData = builder.resultData;

        // Example: a picker started with request code 7 that gets a result for request 7 with
        // RESULT_OK is parsed. A result for request 8, or one with RESULT_CANCELED, leaves uris
        // empty.
        if(requestCode == onActivityResultRequestCode && onActivityResultResultCode == Activity.RESULT_OK) {
            uris = parseSafUris(resultData);
        }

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
     * The builder object for configuring the {@link AndroidSafResponse}.
     */
    public static final class Builder {
        private int requestCode;
        private int onActivityResultRequestCode;
        private int onActivityResultResultCode;
        private Intent resultData;

        // Private constructor, build new, don't reuse.
        private Builder() { }

        /**
         * Creates a new {@link AndroidSafResponse} object as configured by
         * this {@link Builder}.
         *
         * @return returns a new {@link AndroidSafResponse} object
         */
        public AndroidSafResponse build() {
            return new AndroidSafResponse(this);
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder onActivityResultRequestCode(int onActivityResultRequestCode) {
            this.onActivityResultRequestCode = onActivityResultRequestCode;
            return this;
        }

        public Builder onActivityResultResultCode(int onActivityResultResultCode) {
            this.onActivityResultResultCode = onActivityResultResultCode;
            return this;
        }

        public Builder resultData(Intent resultData) {
            this.resultData = resultData;
            return this;
        }

    }
}
