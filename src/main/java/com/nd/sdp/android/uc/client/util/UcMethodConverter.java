/*
 * Converts an HTTP method name into the same number MethodMapper gives each name listed here, and
 * uses -1 for "DEPRECATED_GET_OR_POST".
 */
package com.nd.sdp.android.uc.client.util;

public class UcMethodConverter {

    public static int convertToUcMethod(String method){
        int ucMethod;
        switch (method){
            case "DEPRECATED_GET_OR_POST":
                ucMethod = -1;
                break;

            case "GET":
                ucMethod = 0;
                break;

            case "PUT":
                ucMethod = 2;
                break;

            case "POST":
                ucMethod = 1;
                break;

            case "DELETE":
                ucMethod = 3;
                break;

            case "HEAD":
                ucMethod = 4;
                break;

            case "OPTIONS":
                ucMethod = 5;
                break;

            case "TRACE":
                ucMethod = 6;
                break;

            // Unlike MethodMapper, names that match no case, including lowercase ones and "PATCH",
            // become 0, the value for GET, and a null method throws NullPointerException.
            default:
                ucMethod = 0;
                break;
        }

        return ucMethod;
    }

}
