package com.velsavan.android.rt.convert.matcher;

/**
 * An open tag and the close tag that pairs with it; the group covers the source from the open tag's
 * start to the close tag's end.
 */
public class TagGroup {

    public HtmlTag startTag;
    public HtmlTag endTag;

    public TagGroup(HtmlTag startTag, HtmlTag endTag) {
        this.startTag = startTag;
        this.endTag = endTag;
    }

    public int getStart() {
        return startTag.start;
    }

    public int getEnd() {
        return endTag.end;
    }

    /**
     * Whether the other group lies wholly inside this one.
     */
    public boolean isContain(TagGroup other) {
        return other != null && getStart() <= other.getStart() && other.getEnd() <= getEnd();
    }
}
