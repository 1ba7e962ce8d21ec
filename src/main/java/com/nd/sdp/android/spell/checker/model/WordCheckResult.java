package com.nd.sdp.android.spell.checker.model;

import java.util.Arrays;

/**
 * The result for one word: correct or not, the suggested spellings, and whether it has been
 * checked yet.
 */
public class WordCheckResult {
    private String word;
    private int start;
    private int end;
    private boolean correct = true;
    private String[] suggestions = new String[0];
    private boolean checked;

    public WordCheckResult(String word, int start, int end) {
        this.word = word;
        this.start = start;
        this.end = end;
    }

    public WordCheckResult(String word, int start, int end, boolean correct, String[] suggestions) {
        this(word, start, end);
        this.correct = correct;
        this.suggestions = suggestions == null ? new String[0] : suggestions;
        this.checked = true;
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

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public String[] getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(String[] suggestions) {
        this.suggestions = suggestions == null ? new String[0] : suggestions;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "WordCheckResult{word='" + word + "', start=" + start + ", end=" + end + ", correct=" + correct
                + ", suggestions=" + Arrays.toString(suggestions) + "}";
    }
}
