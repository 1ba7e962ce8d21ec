package com.nd.sdp.android.spell.checker.util;

import java.text.BreakIterator;
import java.util.Locale;

/**
 * Walks the word boundaries of a text; only runs of letters, digits and apostrophes count as
 * words.
 */
public class WordIterator {
    private final BreakIterator mIterator;
    private CharSequence mText = "";
    private int mOffset;

    public WordIterator(Locale locale) {
        mIterator = BreakIterator.getWordInstance(locale);
    }

    /**
     * Works on text[start, end); positions passed and returned are relative to start.
     */
    public void setCharSequence(CharSequence text, int start, int end) {
        mText = text.subSequence(start, end);
        mOffset = start;
        mIterator.setText(mText.toString());
    }

    /**
     * The end of the next word after offset, or BreakIterator.DONE.
     */
    public int following(int offset) {
        int pos = offset;
        while (true) {
            pos = mIterator.following(pos);
            if (pos == BreakIterator.DONE) {
                return BreakIterator.DONE;
            }
            if (pos > 0 && isWordChar(mText.charAt(pos - 1))) {
                return pos;
            }
        }
    }

    /**
     * The start of the word that ends at end.
     */
    public int getBeginning(int end) {
        if (end == BreakIterator.DONE) {
            return BreakIterator.DONE;
        }
        int begin = end;
        while (begin > 0 && isWordChar(mText.charAt(begin - 1))) {
            begin--;
        }
        return begin;
    }

    public int getOffset() {
        return mOffset;
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '\'';
    }
}
