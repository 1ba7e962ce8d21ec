/*
 * Fills $name$ placeholders in a text from a parameter map and returns a new
 * SpannableStringBuilder. Placeholders with a known name are replaced and others stay as written.
 * Scanning and replacement share one builder, so the matcher is rebuilt after each substitution.
 */
package com.nd.android.coresdk.message.multiLanguage.impl;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.nd.android.coresdk.message.multiLanguage.IReplace;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultParamReplaceImpl implements IReplace
{
    @Override
    public CharSequence replace(CharSequence key, Map<String, String> params)
    {
        // Empty text, or a null or empty map, returns the input object itself rather than a copy.
        if (TextUtils.isEmpty(key) || params == null || params.size() <= 0)
            return key;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(key);

        // A placeholder name may hold letters, digits, '|' and '_': "Hi $user$" with {user=Tom}
        // becomes "Hi Tom".
        Pattern p = Pattern.compile("\\$([0-9a-zA-Z|_]+)\\$");
        Matcher matcher = p.matcher(builder);
        while (matcher.find())
        {
            int start = matcher.start();
            int end = matcher.end();

            CharSequence tag = builder.subSequence(start+1, end-1);
            if (!params.containsKey(tag.toString()))
                continue;
            String value = params.get(tag.toString());
            builder.replace(start, end, value);
            // The builder changed length, so scanning resumes just after the inserted value.
            matcher.reset(builder);
            // Inserted values are never rescanned, so a value that itself contains "$x$" stays
            // literal.
            matcher.region(start + value.length(), builder.length());
        }
        return builder;
    }
}
