package net.nightwhistler.htmlspanner;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import net.nightwhistler.htmlspanner.css.CSSCompiler;

import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner, not served by any registry; its HTML parser
 * htmlcleaner 2.2 is). Turns HTML into a Spannable: text is appended in document order, each tag's
 * registered handler runs over the range its children produced, and the common tags without a handler
 * get their usual look (br, p/div line breaks, b/strong, i/em, u, a links, font colour).
 */
public class HtmlSpanner {

    private final Map<String, TagNodeHandler> mHandlers = new HashMap<>();
    private boolean mStripExtraWhiteSpace;

    public void registerHandler(String tagName, TagNodeHandler handler) {
        handler.setSpanner(this);
        mHandlers.put(tagName.toLowerCase(Locale.US), handler);
    }

    public void setStripExtraWhiteSpace(boolean stripExtraWhiteSpace) {
        mStripExtraWhiteSpace = stripExtraWhiteSpace;
    }

    public boolean isStripExtraWhiteSpace() {
        return mStripExtraWhiteSpace;
    }

    public Spannable fromHtml(String html) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (html == null) {
            return builder;
        }
        TagNode root = new HtmlCleaner().clean(html);
        SpanStack stack = new SpanStack();
        handleContent(builder, root, stack);
        stack.applySpans(builder);
        return builder;
    }

    private void handleContent(SpannableStringBuilder builder, Object node, SpanStack stack) {
        if (node instanceof ContentNode) {
            String text = TextUtil.replaceHtmlEntities(((ContentNode) node).getContent().toString(), !mStripExtraWhiteSpace);
            if (mStripExtraWhiteSpace) {
                text = text.replaceAll("[ \\t\\r\\n]+", " ");
                if (text.startsWith(" ") && (builder.length() == 0 || Character.isWhitespace(builder.charAt(builder.length() - 1)))) {
                    text = text.substring(1);
                }
            }
            builder.append(text);
        } else if (node instanceof TagNode) {
            TagNode tagNode = (TagNode) node;
            String name = tagNode.getName() == null ? "" : tagNode.getName().toLowerCase(Locale.US);
            int start = builder.length();
            List children = tagNode.getChildren();
            for (Object child : children) {
                handleContent(builder, child, stack);
            }
            int end = builder.length();
            TagNodeHandler handler = mHandlers.get(name);
            if (handler != null) {
                handler.handleTagNode(tagNode, builder, start, end, stack);
            } else {
                handleDefault(tagNode, name, builder, start, end, stack);
            }
        }
    }

    private void handleDefault(TagNode node, String name, SpannableStringBuilder builder, int start, int end, SpanStack stack) {
        switch (name) {
            case "br":
                builder.append('\n');
                break;
            case "p":
            case "div":
            case "li":
                if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
                    builder.append('\n');
                }
                break;
            case "b":
            case "strong":
                stack.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
                break;
            case "i":
            case "em":
                stack.pushSpan(new StyleSpan(Typeface.ITALIC), start, end);
                break;
            case "u":
                stack.pushSpan(new UnderlineSpan(), start, end);
                break;
            case "a":
                String href = node.getAttributeByName("href");
                if (href != null) {
                    stack.pushSpan(new URLSpan(href), start, end);
                }
                break;
            case "font":
                Integer color = CSSCompiler.parseCSSColor(node.getAttributeByName("color"));
                if (color != null) {
                    stack.pushSpan(new ForegroundColorSpan(color), start, end);
                }
                break;
            default:
                break;
        }
    }
}
