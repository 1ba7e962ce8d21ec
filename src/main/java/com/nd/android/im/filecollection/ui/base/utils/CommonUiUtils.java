/*
 * Builds styled list text: a tag with a rounded background, and keyword highlighting.
 * generateTopTag wraps a resource string in a RoundedBackgroundSpan whose padding and corner
 * radius are given in dp. generateHighlight colors every case-insensitive, literal occurrence of a
 * search keyword inside a title.
 */
package com.nd.android.im.filecollection.ui.base.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.widget.RoundedBackgroundSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.DisplayUtil;

public class CommonUiUtils {
    public static CharSequence generateTopTag(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The tag text comes from the top string resource and is drawn with the tag background and
        // text color resources.
        builder.append(getSpan(context, R.color.cscollection_tag_top_text_bg_color,
                R.color.cscollection_tag_top_text_color, context.getString(R.string.cscollection_top)));
        return builder;
    }

    private static SpannableStringBuilder getSpan(Context context, int bgColorId, int textColorId, String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        // The trailing space stays outside the span, which ends at length - 1, so a gap is left
        // between the tag and whatever follows it.
        spannableStringBuilder.append(" ");
        RoundedBackgroundSpan span2 = new RoundedBackgroundSpan(context.getResources().getColor(bgColorId),
                context.getResources().getColor(textColorId));
        // Padding and corner radius are dp constants, converted to pixels through DisplayUtil for
        // the given context.
        int padding = DisplayUtil.dip2px(context, c_paddingHorizontalDip);
        span2.setPadding(padding);
        int corner = DisplayUtil.dip2px(context, c_cornerRadiusDip);
        span2.setCornerRadius(corner);
        spannableStringBuilder.setSpan(span2, 0, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private static final float c_paddingHorizontalDip = 3.0F;
    private static final float c_cornerRadiusDip = 2.0F;

    public static CharSequence generateHighlight(Context context, String title, String keyword) {
        return getHighlightSpannedContentCaseLess(context.getResources().getColor(R.color.cscollection_search_highlight_text_color),
                title, keyword);
    }

    private static CharSequence getHighlightSpannedContentCaseLess(int color, String pTitle,
                                                                   String pKeyword) {
        SpannableString ss = new SpannableString(pTitle);
        // keyword is matched literally, ignoring case
        Pattern pattern = Pattern.compile(pKeyword, Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
        Matcher mc = pattern.matcher(ss);
        // Each match gets its own ForegroundColorSpan; for the title "Report report" and the
        // keyword "REP", spans cover 0-3 and 7-10.
        while (mc.find()) {
            int fstart = mc.start();
            int fend = mc.end();
            ss.setSpan(new ForegroundColorSpan(color),
                    fstart, fend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
