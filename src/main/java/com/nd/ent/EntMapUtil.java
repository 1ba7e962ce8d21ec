/*
 * Map helpers: a read-only snapshot copy, and an equality check that treats null and empty maps as
 * equal.
 */
package com.nd.ent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EntMapUtil {
    private EntMapUtil() {

    }

    public static <K, V> Map<K, V> getUnmodifiableCopyMap(final Map<K, V> map) {
        Map<K, V> temp;
        if (map == null) {
            temp = Collections.emptyMap();
        } else {
            // Copied first so later changes to the caller's map do not show through the
            // unmodifiable view.
            temp = new HashMap<K, V>(map);
        }
        return Collections.unmodifiableMap(temp);
    }

    public static boolean mapEqual(final Map<String, String> map1, final Map<String, String> map2) {
        if (map1 == null) {
            // Null equals both null and an empty map; a null against a non-empty map is false.
            return map2 == null || map2.isEmpty();
        }
        if (map2 == null) {
            return map1.isEmpty();
        }
        return map1.equals(map2);
    }
}
