package com.nd.android.coresdk.message.multiLanguage.impl;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.nd.android.coresdk.message.multiLanguage.IReplace;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts the language resources into a template: each "{id}" with a resource of that id becomes the
 * resource's text; unknown ids stay as they are.
 */
public class DefaultReplaceImpl implements IReplace {
    private static final Pattern RESOURCE = Pattern.compile("\\{([0-9a-zA-Z|_.\\-]+)\\}");

    @Override
    public CharSequence replace(CharSequence text, Map<String, String> values) {
        if (TextUtils.isEmpty(text) || values == null || values.isEmpty()) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = RESOURCE.matcher(builder);
        int from = 0;
        while (matcher.find(from)) {
            String id = matcher.group(1);
            String value = values.get(id);
            if (value == null) {
                from = matcher.end();
                continue;
            }
            builder.replace(matcher.start(), matcher.end(), value);
            from = matcher.start() + value.length();
            matcher.reset(builder);
        }
        return builder;
    }
}
