/*
 * Ranks how a source string contains a key, with a weight per level; getMatchTypes computes the
 * level.
 */
package com.nd.module_im.search_v2.utils;

/**
 * 匹配程度
 */
public enum MatchTypes {
    COMPLETELY(2), START(1), CENTER(1), NO_MATCH(-1);
    private final int mWeight;

    MatchTypes(int weight) {
        mWeight = weight;
    }

    public int getWeight() {
        return mWeight;
    }

    /**
     * Compares lowercased copies, checking equality, then prefix, then substring; keyText holds
     * the lowered source. Example: key "li", source "Lily" gives START, and source "Emily" gives
     * CENTER. A null source gives NO_MATCH.
     */
    public static MatchTypes getMatchTypes(String key, String source) {

        if (source == null) {
            return NO_MATCH;
        }
        String keyText = source.toLowerCase();
        String key2 = key.toLowerCase();
        if (keyText.equals(key2))
            return COMPLETELY;
        if (keyText.startsWith(key2))
            return MatchTypes.START;
        if (keyText.contains(key2))
            return MatchTypes.CENTER;

        return NO_MATCH;
    }
}
