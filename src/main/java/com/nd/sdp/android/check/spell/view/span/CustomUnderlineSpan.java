package com.nd.sdp.android.check.spell.view.span;

import android.text.style.UnderlineSpan;

/**
 * Underlines the word being typed or a misspelled word.
 */
public class CustomUnderlineSpan extends UnderlineSpan implements SpellSpan {
}
