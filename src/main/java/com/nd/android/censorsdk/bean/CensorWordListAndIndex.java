/*
 * Pairs one matched censor word with an int array of indexes, both set through the constructor or
 * setters and returned as they are.
 */
package com.nd.android.censorsdk.bean;

public class CensorWordListAndIndex {
    public CensorWordListAndIndex(String censorWord, int[] censorWordIndex) {
        this.censorWord = censorWord;
        this.censorWordIndex = censorWordIndex;
    }

    private String censorWord;
    /**
     * The array is stored and returned by reference, so a caller that changes its elements changes
     * this object too.
     */
    private int[] censorWordIndex;

    public String getCensorWord() {
        return censorWord;
    }

    public void setCensorWord(String censorWord) {
        this.censorWord = censorWord;
    }

    public int[] getCensorWordIndex() {
        return censorWordIndex;
    }

    public void setCensorWordIndex(int[] censorWordIndex) {
        this.censorWordIndex = censorWordIndex;
    }
}
