/*
 * Share modes whose toString gives the lowercase strings "shake" and "normal".
 */
package com.nd.android.socialshare.sdk.bean;

public enum ShareType {
    SHAKE {
        @Override
        public String toString() {
            return "shake";
        }
    },
    NORMAL {
        @Override
        public String toString() {
            return "normal";
        }
    };
}
