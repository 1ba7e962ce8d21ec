package com.nd.sdp.android.check.spell.view.span;

/**
 * The spans the spell checker sets on a text; they are removed when a word is checked again.
 */
public interface SpellSpan {
}
