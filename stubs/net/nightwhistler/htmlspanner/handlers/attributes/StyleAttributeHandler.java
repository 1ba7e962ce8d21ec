package net.nightwhistler.htmlspanner.handlers.attributes;

import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.css.CSSCompiler;
import net.nightwhistler.htmlspanner.handlers.StyledTextHandler;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

import java.util.Locale;

/**
 * Stand-in for HtmlSpanner's StyleAttributeHandler (not served by any registry): reads the tag's inline
 * style attribute (color, background-color, font-weight, font-style, text-decoration, font-size in px)
 * and hands the resulting Style to the wrapped handler.
 */
public class StyleAttributeHandler extends StyledTextHandler {

    private final StyledTextHandler mWrappedHandler;

    public StyleAttributeHandler(StyledTextHandler wrappedHandler) {
        mWrappedHandler = wrappedHandler;
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, Style useStyle, SpanStack spanStack) {
        Style style = parseStyle(node.getAttributeByName("style"), useStyle == null ? new Style() : useStyle);
        if (mWrappedHandler != null) {
            mWrappedHandler.handleTagNode(node, builder, start, end, style, spanStack);
        }
    }

    private static Style parseStyle(String styleAttr, Style style) {
        if (styleAttr == null) {
            return style;
        }
        for (String declaration : styleAttr.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = declaration.substring(0, colon).trim().toLowerCase(Locale.US);
            String value = declaration.substring(colon + 1).trim();
            switch (key) {
                case "color":
                    style.setColor(CSSCompiler.parseCSSColor(value));
                    break;
                case "background-color":
                    style.setBackgroundColor(CSSCompiler.parseCSSColor(value));
                    break;
                case "font-weight":
                    style.setBold("bold".equalsIgnoreCase(value) || value.startsWith("7") || value.startsWith("8") || value.startsWith("9"));
                    break;
                case "font-style":
                    style.setItalic("italic".equalsIgnoreCase(value));
                    break;
                case "text-decoration":
                    style.setUnderline(value.toLowerCase(Locale.US).contains("underline"));
                    break;
                case "font-size":
                    if (value.endsWith("px")) {
                        try {
                            style.setFontSizePx(Integer.parseInt(value.substring(0, value.length() - 2).trim()));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return style;
    }
}
