package com.nd.sdp.android.check.spell.view.span;

import android.text.style.SuggestionSpan;

import java.util.Locale;

/**
 * The spellings suggested for a misspelled word (shown by the text view's suggestion popup).
 */
public class CustomSuggestionSpan extends SuggestionSpan implements SpellSpan {
    public CustomSuggestionSpan(Locale locale, String[] suggestions, int flags) {
        super(locale, suggestions, flags);
    }
}
