package com.nd.sdp.android.spell.checker.model;

/**
 * A word of a sentence and where it stands ([start, end) in the sentence).
 */
public class SentenceWordItem {
    private final String word;
    private final int start;
    private final int end;

    public SentenceWordItem(String word, int start, int end) {
        this.word = word;
        this.start = start;
        this.end = end;
    }

    public String getWord() {
        return word;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SentenceWordItem)) {
            return false;
        }
        SentenceWordItem other = (SentenceWordItem) o;
        return start == other.start && end == other.end
                && (word == null ? other.word == null : word.equals(other.word));
    }

    @Override
    public int hashCode() {
        return (word == null ? 0 : word.hashCode()) * 31 * 31 + start * 31 + end;
    }

    @Override
    public String toString() {
        return "[" + word + ", " + start + ", " + end + "]";
    }
}
