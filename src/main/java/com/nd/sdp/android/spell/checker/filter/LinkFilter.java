package com.nd.sdp.android.spell.checker.filter;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Finds the web addresses and e-mail addresses in a text; they are not spell checked.
 */
public class LinkFilter {

    public List<LinkParam> filterLink(String text, Locale locale) {
        List<LinkParam> links = new ArrayList<>();
        if (text == null) {
            return links;
        }
        Matcher email = Patterns.EMAIL_ADDRESS.matcher(text);
        while (email.find()) {
            links.add(new LinkParam(email.group(), email.start(), email.end()));
        }
        Matcher web = Patterns.WEB_URL.matcher(text);
        while (web.find()) {
            if (!overlaps(links, web.start(), web.end())) {
                links.add(new LinkParam(web.group(), web.start(), web.end()));
            }
        }
        return links;
    }

    /**
     * By position in the text.
     */
    public void sort(List<LinkParam> links) {
        Collections.sort(links, new Comparator<LinkParam>() {
            @Override
            public int compare(LinkParam lhs, LinkParam rhs) {
                return Integer.compare(lhs.getStart(), rhs.getStart());
            }
        });
    }

    private static boolean overlaps(List<LinkParam> links, int start, int end) {
        for (LinkParam link : links) {
            if (start < link.getEnd() && end > link.getStart()) {
                return true;
            }
        }
        return false;
    }

    public static class LinkParam {
        private final String link;
        private final int start;
        private final int end;

        public LinkParam(String link, int start, int end) {
            this.link = link;
            this.start = start;
            this.end = end;
        }

        public String getLink() {
            return link;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
