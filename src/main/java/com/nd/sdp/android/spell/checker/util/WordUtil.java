package com.nd.sdp.android.spell.checker.util;

import com.nd.sdp.android.spell.checker.model.SentenceWordItem;
import com.nd.sdp.android.spell.checker.model.WordCheckResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Results are kept by word, the key the data server answers with; a word that appears again
 * replaces its earlier place.
 */
public class WordUtil {

    public static void put(Map<String, WordCheckResult> map, String word, WordCheckResult result) {
        map.put(word, result);
    }

    /**
     * Links count as correct words.
     */
    public static void addLinkItems(Map<String, WordCheckResult> map, List<SentenceWordItem> linkItems) {
        if (linkItems == null) {
            return;
        }
        for (SentenceWordItem item : linkItems) {
            WordCheckResult result = new WordCheckResult(item.getWord(), item.getStart(), item.getEnd(), true, null);
            put(map, item.getWord(), result);
        }
    }

    public static List<WordCheckResult> mapConvertToList(Map<String, WordCheckResult> map) {
        return new ArrayList<>(map.values());
    }

    /**
     * The distinct words of the results.
     */
    public static List<String> mapConvertToWordList(Map<String, WordCheckResult> map) {
        List<String> words = new ArrayList<>();
        for (WordCheckResult result : map.values()) {
            if (!words.contains(result.getWord())) {
                words.add(result.getWord());
            }
        }
        return words;
    }
}
