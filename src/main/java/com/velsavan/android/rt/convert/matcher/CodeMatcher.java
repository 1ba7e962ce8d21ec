/*
 * Scans a string for opening and closing code tags and pairs them into TagGroup ranges in one
 * pass. matchCodeTagGroups records each tag's offsets. findCodeGroups pushes openings onto a
 * stack, and handleEndTag pairs each closing tag with the latest unclosed opening one. Pairs are
 * buffered until the outermost one closes, then flushed with that outer pair last.
 */
package com.velsavan.android.rt.convert.matcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeMatcher {

    /**
     * Matches an opening tag with any attributes up to the first '>', or the exact closing tag.
     */
    private static final String TAG_REGEX = "<code[^>]*>|</code>";
    private static final Pattern PATTERN = Pattern.compile(TAG_REGEX);

    private static List<TagGroup> findCodeGroups(List<HtmlTag> tags) {
        List<TagGroup> groups = new ArrayList<TagGroup>();
        if (tags == null || tags.isEmpty()) {
            return groups;
        }

        List<TagGroup> tempGroups = new ArrayList<TagGroup>();
        Stack<HtmlTag> stack = new Stack<HtmlTag>();
        for (HtmlTag tag : tags) {
            if (tag.isEnd) {
                handleEndTag(groups, tempGroups, stack, tag);
            } else {
                stack.push(tag);
            }
        }
        return groups;
    }

    private static void handleEndTag(List<TagGroup> groups, List<TagGroup> tempGroups, Stack<HtmlTag> stack, HtmlTag tag) {
        // A closing tag with no pending opening tag is dropped and forms no group.
        if (stack.isEmpty()) {
            return;
        }

        TagGroup currentOuterGroup = new TagGroup(stack.pop(), tag);
        tempGroups.add(currentOuterGroup);

        // Flushes only when the outermost pair closes. For example, <code>a<code>b</code></code>
        // buffers the inner pair, then emits it unless isContain accepts it, then emits the outer
        // one. If an opening tag is never closed, the stack never empties and later pairs stay
        // buffered.
        if (stack.isEmpty()) {
            for (TagGroup innerGroup : tempGroups) {
                if (!currentOuterGroup.isContain(innerGroup)) {
                    groups.add(innerGroup);
                }
            }
            groups.add(currentOuterGroup);
            tempGroups.clear();
        }
    }

    public static List<TagGroup> matchCodeTagGroups(String source) {
        List<HtmlTag> tags = new ArrayList<HtmlTag>();
        Matcher matcher = PATTERN.matcher(source);
        while (matcher.find()) {
            tags.add(new HtmlTag(matcher.start(), matcher.end(), "code", matcher.group().equals("</code>")));
        }
        return findCodeGroups(tags);
    }

}
