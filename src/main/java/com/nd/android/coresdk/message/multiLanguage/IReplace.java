package com.nd.android.coresdk.message.multiLanguage;

import java.util.Map;

/**
 * Fills the placeholders of a text from a map of values.
 */
public interface IReplace {
    CharSequence replace(CharSequence text, Map<String, String> values);
}
