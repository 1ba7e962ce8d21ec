package com.nd.sdp.android.spell.checker.filter;

/**
 * Chars that split a sentence into pieces to check and are not checked themselves.
 */
public interface CharFilter {
    boolean isUncheckChar(char c);
}
