package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HtmlSpanner's SpanStack (net.nightwhistler.htmlspanner, not served by any registry): collects
 * the spans that tag handlers push and puts them on the text once the whole document is built.
 */
public class SpanStack {

    private static class Entry {
        final Object span;
        final int start;
        final int end;

        Entry(Object span, int start, int end) {
            this.span = span;
            this.start = start;
            this.end = end;
        }
    }

    private final List<Entry> mEntries = new ArrayList<>();

    public void pushSpan(Object span, int start, int end) {
        if (span != null && end > start) {
            mEntries.add(new Entry(span, start, end));
        }
    }

    public void applySpans(SpannableStringBuilder builder) {
        for (Entry entry : mEntries) {
            int end = Math.min(entry.end, builder.length());
            if (entry.start < end) {
                builder.setSpan(entry.span, entry.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
