package com.nd.sdp.android.spell.checker.engine;

/**
 * Makes the local engine.
 */
public class SpellEngineManager {
    public static SpellCheckEngine getEngine() {
        return new DictSpellCheckEngine();
    }
}
