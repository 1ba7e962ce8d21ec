/*
 * Keeps the substrings that match a subclass's pattern out of translation. The constructor saves
 * every match in order. It then builds escapeStr, where each match is replaced by a numbered
 * marker and the remaining text has its backslashes and angle brackets escaped with a backslash.
 * After the text is translated, revert puts the matches back by number and removes the escaping.
 * getEscapeReg is called from this constructor, before subclass fields are set, so it must not
 * depend on them.
 */
package com.nd.sdp.translation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 超连接排除类
 */
public abstract class Escapable {
    /**
     * The position of a match in this list is the number in its marker.
     */
    protected List<String> escapes = new ArrayList<>();
    protected String material;
    protected String escapeStr;

    protected Escapable(String material) {
        this.material = material;
        // init runs in the constructor, so a subclass cannot configure anything before its pattern
        // is first used.
        init();
    }

    /**
     * Splits the text on the escape pattern and puts a numbered marker after each piece that a
     * saved match followed, so pieces "a " and " b" with one match become "a <0> b".
     */
    protected void init() {
        escape(material);
        String regex = getEscapeReg();
        String[] results = material.split(regex);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (String str : results) {
            // Backslashes are doubled first, or the backslashes added before brackets would be
            // doubled as well. Escaping the brackets means literal text "<0>" cannot be mistaken
            // for a marker.
            str = str.replaceAll("\\\\", "\\\\\\\\")
                    .replaceAll("<", "\\\\<")
                    .replaceAll(">", "\\\\>");
            sb.append(str);
            // String.split drops trailing empty pieces, so text ending in a match yields one piece
            // per match. This check stops an extra marker when the text ends with plain text, for
            // example "aXb" giving "a<0>b".
            if (i < escapes.size()) {
                sb.append("<").append(i++).append(">");
            }
        }
        escapeStr = sb.toString();
    }

    protected void escape(String material) {
        String reg = getEscapeReg();
        Pattern patter = Pattern.compile(reg);
        Matcher matcher = patter.matcher(material);
        while (matcher.find()) {
            escapes.add(matcher.group());
        }
    }

    public String getEscapeString() {
        return escapeStr;
    }

    /**
     * Markers are replaced one at a time with replaceFirst, and each match is quoted so a "$" or
     * "\" inside it stays literal. Brackets are unescaped before backslashes, which reverses the
     * order used in init.
     */
    public String revert(String translateStr) {
        int len = escapes.size();
        for (int i = 0; i < len; i++) {
            translateStr = translateStr.replaceFirst("<" + i + ">", Matcher.quoteReplacement(escapes.get(i)));
        }
        return translateStr.replaceAll("\\\\<", "<")
                .replaceAll("\\\\>", ">")
                .replaceAll("\\\\\\\\", "\\\\");
    }

    /**
     * The same expression serves both find and split, so it must be a valid regular expression.
     */
    protected abstract String getEscapeReg();
}
