package com.nd.sdp.android.common.ui.utils;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Helpers of the index list: list de-duplication and classification of a first character.
 */
public final class NdUtils {

    private NdUtils() {
    }

    /** Removes repeated entries in place, keeping each first occurrence in order. */
    public static <T> void removeDuplicate(List<T> list) {
        if (list == null || list.size() < 2) {
            return;
        }
        LinkedHashSet<T> kept = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(kept);
    }

    public static boolean isNumber(String s) {
        return s != null && !s.isEmpty() && s.matches("[0-9]+");
    }

    /** Punctuation or symbols (no letter, digit or emoji). */
    public static boolean isSpecialStr(String s) {
        if (s == null || s.isEmpty() || isEmojiStr(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (Character.isLetterOrDigit(cp)) {
                return false;
            }
            i += Character.charCount(cp);
        }
        return true;
    }

    /** Whether the text holds an emoji (a supplementary-plane symbol or a pictograph/dingbat). */
    public static boolean isEmojiStr(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (Character.isSurrogate(s.charAt(i)) || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x1F000 && cp <= 0x1FAFF)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
