package com.nd.sdp.android.spell.checker.model;

/**
 * A piece of a sentence ([start, end)); a link piece is not spell checked.
 */
public class CheckSection {
    public boolean isLinkType;
    public String section;
    public int start;
    public int end;

    public CheckSection(String section, int start, int end) {
        this(false, section, start, end);
    }

    public CheckSection(boolean isLinkType, String section, int start, int end) {
        this.isLinkType = isLinkType;
        this.section = section;
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "CheckSection{link=" + isLinkType + ", section='" + section + "', start=" + start + ", end=" + end + "}";
    }
}
