/*
 * Request kinds whose toString yields a numeric string code, "0" for SOCIAL, "1" for ANALYTICS and
 * "2" for API; the latter two are deprecated.
 */
package com.nd.android.socialshare.sdk.bean;

public enum RequestType {
    SOCIAL {
        @Override
        public String toString() {
            return "0";
        }
    },

    @Deprecated
    ANALYTICS {
        @Override
        public String toString() {
            return "1";
        }
    },

    @Deprecated
    API {
        @Override
        public String toString() {
            return "2";
        }
    },

}
