/*
 * Extracts the part of a URL that follows a marker string, and exposes a fixed list of platform
 * host names.
 */
package com.nd.sdp.android.uc.client.util;

import java.util.Arrays;
import java.util.List;

public class UrlUtil {

    public static String getResourceId(String containsString, String url) {

        if(containsString == null || containsString.length() < 0) {
            return "";
        }

        int index = url.indexOf(containsString);
        if(index == -1) {

            return "";
        }
        // Returns the text after the first occurrence, so the marker "/users/" in
        // ".../v1/users/123" gives "123", and an empty marker returns the whole url.
        return url.substring(index + containsString.length());
    }

    /**
     * Arrays.asList gives a fixed-size list and the getter returns this same instance, so callers
     * cannot add or remove hosts.
     */
    private static final List<String> sBasicPlatformHosts = Arrays.asList(
            "alpha.platform.example",
            "bravo.platform.example",
            "charlie.platform.example",
            "delta.platform.example",
            "echo.platform.example",
            "foxtrot.platform.example",
            "golf.platform.example",
            "hotel.platform.example",
            "india.platform.example",
            "juliet.platform.example"
    );

    public static List<String> getBasicPlatformHosts() {
        return sBasicPlatformHosts;
    }
}
