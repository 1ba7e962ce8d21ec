package com.nd.sdp.android.spell.checker.model;

import java.util.List;

/**
 * A sentence split for checking: the words to check and the links (left unchecked).
 */
public class SentenceTextInfoParams {
    private final String text;
    private final List<SentenceWordItem> wordItems;
    private final List<SentenceWordItem> linkItems;

    public SentenceTextInfoParams(String text, List<SentenceWordItem> wordItems, List<SentenceWordItem> linkItems) {
        this.text = text;
        this.wordItems = wordItems;
        this.linkItems = linkItems;
    }

    public String getText() {
        return text;
    }

    public List<SentenceWordItem> getWordItems() {
        return wordItems;
    }

    public List<SentenceWordItem> getLinkItems() {
        return linkItems;
    }

    public int getSize() {
        return wordItems == null ? 0 : wordItems.size();
    }
}
