package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

/**
 * Stand-in for HtmlSpanner's TagNodeHandler (not served by any registry): called for a tag after its
 * children's text was appended, with the range [start, end) that the tag covers.
 */
public abstract class TagNodeHandler {

    private HtmlSpanner mSpanner;

    void setSpanner(HtmlSpanner spanner) {
        mSpanner = spanner;
    }

    protected HtmlSpanner getSpanner() {
        return mSpanner;
    }

    public abstract void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack);
}
