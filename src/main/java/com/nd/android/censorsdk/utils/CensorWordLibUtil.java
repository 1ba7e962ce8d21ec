/*
 * Loads sensitive-word lists from the bundled asset or a file, splitting raw bytes into one word
 * per line. It also turns a word list into the nested character map that KeywordFilter walks. The
 * asset list is read once and cached in a static field under the class lock, while file lists are
 * read again on each call.
 */
package com.nd.android.censorsdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CensorWordLibUtil {


    private final static String LOCAL_CENSOR_ADDRESS = "censor";

    /**
     * Cached asset word list. It is set on the first getDefaultCensorList call and shared
     * afterwards; if the asset failed to open, an empty list is cached.
     */
    private static List<String> globalDefaultCensorList;

    /**
     * 处理关键字
     *
     * @param keywordList
     * @return
     */
    public static Map handlerKeywordsMap(List<String> keywordList) {
        // Each word becomes a path of nested ArrayMaps keyed by Character, and every node also
        // holds "isEnd": "1" where a word ends and "0" otherwise. For example, "ab" and "abc" give
        // root{a:{isEnd 0, b:{isEnd 1, c:{isEnd 1}}}}. Words are trimmed and passed through
        // CommonUtils.translation first, so full-width and uppercase forms map to lowercase ASCII
        // keys. A word that is empty after trimming adds nothing.
        Map map = new ArrayMap(keywordList.size());
        for (int i = 0; i < keywordList.size(); i++) {
            String key = keywordList.get(i).trim();
            key = CommonUtils.translation(key);
            Map nowMap = map;
            for (int j = 0; j < key.length(); j++) {
                char keyChar = key.charAt(j);
                // Keys are boxed Character values, which is how KeywordFilter looks them up.
                Object wordMap = nowMap.get(keyChar);

                if (wordMap != null) {
                    nowMap = (ArrayMap) wordMap;
                } else {
                    ArrayMap newWorMap = new ArrayMap();
                    newWorMap.put("isEnd", "0");
                    nowMap.put(keyChar, newWorMap);
                    nowMap = newWorMap;
                }

                // The end mark is set after descending, so a word that is a prefix of an earlier
                // one, e.g. "ab" after "abc", still flips the existing node to "1".
                if (j == key.length() - 1) {
                    nowMap.put("isEnd", "1");
                }

            }

        }

        return map;
    }

    /**
     * 获取默认的敏感词
     *
     * @param context
     * @return
     */
    public static synchronized List<String> getDefaultCensorList(final Context context) {
        // The check and the load both happen under the class lock, so concurrent first callers
        // read the asset only once.
        if (globalDefaultCensorList == null) {
            InputStream inputStream = null;
            try {
                AssetManager assetManager = context.getAssets();
                inputStream = assetManager.open("censor.txt");
            } catch (IOException e) {
                Log.e("CensorSdk", e.getMessage());
            }
            // Runs even when opening failed; analysisFile returns an empty list for a null stream,
            // and that list stays cached.
            globalDefaultCensorList = analysisFile(inputStream);
        }
        return globalDefaultCensorList;
    }

    public static List<String> getCensorList(final File censorFile) {
        FileInputStream fileInputStream = null;
        try {
            // A missing file is logged and leaves the stream null, which analysisFile turns into
            // an empty list.
            fileInputStream = new FileInputStream(censorFile);
        } catch (FileNotFoundException e) {
            Log.e("CensorSdk", e.getMessage());
        }
        return analysisFile(fileInputStream);
    }

    private static List<String> analysisFile(InputStream inputStream) {
        List<String> censorWordList = new ArrayList<>();
        byte[] b;
        if (inputStream != null) {
            try {
                // The whole input is read into one buffer whose size is taken from available().
                int size = inputStream.available();
                b = new byte[size];
                while (inputStream.read(b) > 0) {

                }
                int j = 0;
                for (int i = 0; i < size; i++) {
                    // Splits on both \n and \r, and the i != j check skips empty segments. For
                    // example, "a\r\nb" gives ["a", "b"] with no blank entry.
                    if (b[i] == '\n' || b[i] == '\r') {
                        if (i != j) {
                            // Segments are cut on byte positions and then decoded as UTF-8. This
                            // works because the bytes for \n and \r never occur inside a
                            // multi-byte UTF-8 sequence.
                            String censorWord = new String(Arrays.copyOfRange(b, j, i), "utf-8");
                            censorWordList.add(censorWord);
                        }
                        j = i + 1;

                    }
                }
                // Keeps a last word that has no trailing line break.
                if (j < size) {
                    censorWordList.add(new String(Arrays.copyOfRange(b, j, size), "utf-8"));
                }
            } catch (IOException e) {
                Log.e("CensorSdk", e.getMessage());

            } finally {
                try {
                    // Closes the stream it was given on success or failure, so callers must not
                    // reuse it.
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("CensorSdk", e.getMessage());
                }
            }
        }
        return censorWordList;
    }
}
