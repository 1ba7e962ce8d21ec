package net.nightwhistler.htmlspanner.handlers;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

/**
 * Stand-in for HtmlSpanner's StyledTextHandler (not served by any registry): puts the spans of a Style
 * (colours, bold, italic, underline, size) on the tag's text.
 */
public class StyledTextHandler extends TagNodeHandler {

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        handleTagNode(node, builder, start, end, new Style(), spanStack);
    }

    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, Style useStyle, SpanStack spanStack) {
        if (useStyle == null) {
            return;
        }
        if (useStyle.getColor() != null) {
            spanStack.pushSpan(new ForegroundColorSpan(useStyle.getColor()), start, end);
        }
        if (useStyle.getBackgroundColor() != null) {
            spanStack.pushSpan(new BackgroundColorSpan(useStyle.getBackgroundColor()), start, end);
        }
        if (useStyle.isBold() && useStyle.isItalic()) {
            spanStack.pushSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end);
        } else if (useStyle.isBold()) {
            spanStack.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
        } else if (useStyle.isItalic()) {
            spanStack.pushSpan(new StyleSpan(Typeface.ITALIC), start, end);
        }
        if (useStyle.isUnderline()) {
            spanStack.pushSpan(new UnderlineSpan(), start, end);
        }
        if (useStyle.getFontSizePx() != null) {
            spanStack.pushSpan(new AbsoluteSizeSpan(useStyle.getFontSizePx()), start, end);
        }
    }
}
