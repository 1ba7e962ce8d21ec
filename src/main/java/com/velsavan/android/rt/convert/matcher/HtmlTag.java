package com.velsavan.android.rt.convert.matcher;

/**
 * One tag found in the html source: its span [start, end), its name, and whether it closes.
 */
public class HtmlTag {

    public int start;
    public int end;
    public String name;
    public boolean isEnd;

    public HtmlTag(int start, int end, String name, boolean isEnd) {
        this.start = start;
        this.end = end;
        this.name = name;
        this.isEnd = isEnd;
    }
}
