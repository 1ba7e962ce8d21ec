package com.nd.sdp.android.spell.checker;

import android.content.Context;

import com.nd.sdp.android.spell.checker.model.WordCheckResult;

import java.util.List;
import java.util.Map;

/**
 * Spell check results kept from earlier server checks and asked from the server (provided by the
 * spell-checker-data library, loaded by class name).
 */
public interface SpellCheckDataServer {
    void init(Context context);

    /**
     * Results already known, by word.
     */
    Map<String, WordCheckResult> checkSpellFromHistory(List<String> words);

    /**
     * Results from the server, by word.
     */
    Map<String, WordCheckResult> checkSpellFromServer(List<String> words) throws Exception;
}
