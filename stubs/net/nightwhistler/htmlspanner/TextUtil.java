package net.nightwhistler.htmlspanner;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for HtmlSpanner's TextUtil (not served by any registry): replaces HTML entities by their
 * characters.
 */
public final class TextUtil {

    private static final Map<String, String> ENTITIES = new HashMap<>();
    private static final Pattern ENTITY = Pattern.compile("&(#x?[0-9a-fA-F]+|[a-zA-Z]+);");

    static {
        ENTITIES.put("nbsp", "\u00A0");
        ENTITIES.put("amp", "&");
        ENTITIES.put("lt", "<");
        ENTITIES.put("gt", ">");
        ENTITIES.put("quot", "\"");
        ENTITIES.put("apos", "'");
        ENTITIES.put("copy", "\u00A9");
        ENTITIES.put("reg", "\u00AE");
    }

    private TextUtil() {
    }

    /**
     * @param preserveFormatting false turns non-breaking spaces into plain spaces
     */
    public static String replaceHtmlEntities(String content, boolean preserveFormatting) {
        if (content == null) {
            return null;
        }
        Matcher matcher = ENTITY.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String replacement;
            if (name.startsWith("#x") || name.startsWith("#X")) {
                replacement = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
            } else if (name.startsWith("#")) {
                replacement = new String(Character.toChars(Integer.parseInt(name.substring(1))));
            } else {
                replacement = ENTITIES.get(name);
                if (replacement == null) {
                    replacement = matcher.group(0);
                }
            }
            if (!preserveFormatting && "\u00A0".equals(replacement)) {
                replacement = " ";
            }
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
