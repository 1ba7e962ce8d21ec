package com.nd.sdp.android.spell.checker.engine;

/**
 * A local spell checking engine over a hunspell style dictionary (.dic word list and .aff
 * affix file).
 */
public interface SpellCheckEngine {
    void init(String dicPath, String affPath);

    boolean check(String word);

    String[] suggestion(String word);

    void destroy();
}
