/*
 * Maps an HTTP method name to the integer method code that calculateMACContent takes.
 */
package com.nd.hy.android.http.log.util;

public class UcMethodConverter {

    public static int convertToUcMethod(String method) {
        int ret;
        // Matching is exact and case-sensitive, so "get", "PATCH" or any unlisted name falls into
        // default and becomes 0, the same as GET. A null method throws.
        switch (method) {
            case "GET":
            default:
                ret = 0;
                break;
            case "POST":
                ret = 1;
                break;
            case "PUT":
                ret = 2;
                break;
            case "DELETE":
                ret = 3;
                break;
            case "HEAD":
                ret = 4;
                break;
            case "OPTIONS":
                ret = 5;
                break;
            case "TRACE":
                ret = 6;
                break;
            case "DEPRECATED_GET_OR_POST":
                ret = -1;
                break;
        }

        return ret;
    }
}
