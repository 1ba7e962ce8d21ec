package com.nd.sdp.android.spell.checker.engine;

import com.nd.sdp.android.spell.checker.log.SpellCheckerLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Checks words against the word list of the dictionary (the stems of the .dic file; affix flags
 * are not expanded). Suggestions are the known words one edit away (a letter removed, swapped,
 * replaced or added, letters taken from the affix file's TRY line), most likely first.
 */
class DictSpellCheckEngine implements SpellCheckEngine {
    private static final int MAX_SUGGESTIONS = 5;
    private final Set<String> mWords = new HashSet<>();
    private String mTryChars = "esianrtolcdugmphbyfvkwzxjq";

    @Override
    public void init(String dicPath, String affPath) {
        mWords.clear();
        readDic(dicPath);
        readAff(affPath);
    }

    @Override
    public boolean check(String word) {
        if (word == null || word.isEmpty() || mWords.isEmpty()) {
            return true;
        }
        return mWords.contains(word) || mWords.contains(word.toLowerCase(Locale.ENGLISH));
    }

    @Override
    public String[] suggestion(String word) {
        if (word == null || word.isEmpty() || check(word)) {
            return new String[0];
        }
        String lower = word.toLowerCase(Locale.ENGLISH);
        Set<String> result = new LinkedHashSet<>();
        for (String candidate : edits(lower)) {
            if (mWords.contains(candidate)) {
                result.add(candidate);
                if (result.size() >= MAX_SUGGESTIONS) {
                    break;
                }
            }
        }
        return result.toArray(new String[0]);
    }

    @Override
    public void destroy() {
        mWords.clear();
    }

    private List<String> edits(String word) {
        List<String> edits = new ArrayList<>();
        for (int i = 0; i < word.length() - 1; i++) {
            edits.add(word.substring(0, i) + word.charAt(i + 1) + word.charAt(i) + word.substring(i + 2));
        }
        for (int i = 0; i < word.length(); i++) {
            for (int c = 0; c < mTryChars.length(); c++) {
                edits.add(word.substring(0, i) + mTryChars.charAt(c) + word.substring(i + 1));
            }
        }
        for (int i = 0; i < word.length(); i++) {
            edits.add(word.substring(0, i) + word.substring(i + 1));
        }
        for (int i = 0; i <= word.length(); i++) {
            for (int c = 0; c < mTryChars.length(); c++) {
                edits.add(word.substring(0, i) + mTryChars.charAt(c) + word.substring(i));
            }
        }
        return edits;
    }

    private void readDic(String dicPath) {
        if (dicPath == null || !new File(dicPath).exists()) {
            return;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(dicPath), "UTF-8"));
            String line = reader.readLine();
            // the first line is the word count
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                int slash = line.indexOf('/');
                String stem = slash >= 0 ? line.substring(0, slash) : line;
                int space = stem.indexOf('\t');
                mWords.add(space >= 0 ? stem.substring(0, space) : stem);
            }
        } catch (IOException e) {
            SpellCheckerLogger.get().e(e);
        } finally {
            close(reader);
        }
    }

    private void readAff(String affPath) {
        if (affPath == null || !new File(affPath).exists()) {
            return;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(affPath), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TRY ")) {
                    mTryChars = line.substring(4).trim().toLowerCase(Locale.ENGLISH);
                }
            }
        } catch (IOException e) {
            SpellCheckerLogger.get().e(e);
        } finally {
            close(reader);
        }
    }

    private static void close(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
