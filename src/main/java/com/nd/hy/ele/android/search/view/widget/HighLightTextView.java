/*
 * Shows text in which segments wrapped in mark tags are drawn in colour #38adff. Each mark tag is
 * rewritten as a font tag and the result is parsed as HTML.
 */
package com.nd.hy.ele.android.search.view.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HighLightTextView extends AppCompatTextView {
    public HighLightTextView(Context context) {
        super(context);
    }

    public HighLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHighLightText(String match) {
        // Without a mark tag the text is set as-is, with no HTML parsing. Example: "a
        // <mark>b</mark>" becomes "a <font color='#38adff'>b</font>", so "b" shows in blue.
        if (match == null || match.indexOf("<mark>") < 0) {
            setText(match);
        } else {
            String string = match.replaceAll("<mark>", "<font color='#38adff'>");
            String threeString = string.replaceAll("</mark>", "</font>");
            Spanned spanned = Html.fromHtml(threeString);
            setText(spanned);
        }
    }

}
