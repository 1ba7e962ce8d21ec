/*
 * Maps an HTTP method name to an integer code, ignoring case: GET through TRACE give 0 to 6, and
 * the deprecated get-or-post name gives -1. Unknown names also return 0, the same code as GET.
 */
package com.nd.sdp.android.ele.rncommon.react.util;

public class UcMethodConverter {

    public static int convertToUcMethod(String method) {
        switch (method.toUpperCase()) {
            case "DEPRECATED_GET_OR_POST":
                return -1;
            case "GET":
                return 0;
            case "POST":
                return 1;
            case "PUT":
                return 2;
            case "DELETE":
                return 3;
            case "HEAD":
                return 4;
            case "OPTIONS":
                return 5;
            case "TRACE":
                return 6;
            default:
                return 0;
        }
    }
}
