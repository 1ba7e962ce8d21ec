/*
 * Builds a signature string from sorted headers, a per-url random token and a global counter.
 * remove changes future signatures for one url and removeAll for all of them.
 */
package com.velsavan.android.monet.glide.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Builds cache signatures from the request headers, per-url invalidation
 * marks (remove) and a global invalidation counter (removeAll).
 */
public class SignUtil {

    private static Map<String, String> signs = new HashMap<>();

    private static long sGlobalSign = 0;

    public static void remove(String url) {
        // Each call stores a new random UUID, so every invalidation of the same url produces a
        // different signature.
        signs.put(url, UUID.randomUUID().toString());
    }

    public static void removeAll() {
        ++sGlobalSign;
    }

    public static String genUrlSign(String url) {
        return genUrlSign(url, null);
    }

    public static String genUrlSign(String url, Map<String, String> headers) {
        final StringBuilder sign = new StringBuilder();
        sign.append(headersKey(headers));
        if (signs.containsKey(url)) {
            sign.append(signs.get(url));
        }
        // The counter is appended only after the first removeAll, so until then a signature holds
        // just headers and any url token.
        if (sGlobalSign > 0) {
            sign.append(sGlobalSign);
        }
        return sign.toString();
    }

    public static String headersKey(Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            return "";
        }
        // Sorting by key makes the result independent of map order: {b=2, a=1} gives "a=1;b=2;".
        final SortedMap<String, String> sorted = new TreeMap<>(headers);
        final StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append(';');
        }
        return sb.toString();
    }
}
