package com.velsavan.android.rt.convert.tag.latex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.scilab.forge.jlatexmath.android.core.TeXFormula;

public class LatexConverter {

    static final String LATEX_FORMAT = "<img src=\"latex://%s\"/>";

    Pattern pattern;
    int fallbackIfNotLetex;
    int offsetStart;
    int offsetEnd;

    private LatexConverter(String regexString, int fallbackIfNotLetex, int offsetStart, int offsetEnd) {
        this.pattern = Pattern.compile(regexString);
        this.fallbackIfNotLetex = fallbackIfNotLetex;
        this.offsetStart = offsetStart;
        this.offsetEnd = offsetEnd;
    }

    /**
     * Replaces each matched LaTeX formula in the html with a latex image tag.
     */
    public String convert(String html) {

        List<TexInfo> infos = new ArrayList<TexInfo>();
        Matcher matcher = pattern.matcher(html);

        // After a rejected match, the next search starts fallbackIfNotLetex characters before its
        // end, so its closing delimiter can open a new match. For example, with $ and a back-off
        // of 1, a rejected $a$ at [0,3) restarts the search at 2. Accepted matches resume at their
        // end.
        if (fallbackIfNotLetex > 0) {
            int loopStart = 0;
            while (matcher.find(loopStart)) {
                loopStart = matcher.end();
                TeXFormula formula = TeXFormula.getPartialTeXFormula(matcher.group(1));
                if (formula != null && !formula.isEmpty()) {
                    infos.add(new TexInfo(formula, matcher.start(), matcher.end()));
                } else {
                    loopStart = loopStart - fallbackIfNotLetex;
                }
            }
        } else {
            // Without back-off, a rejected match is skipped whole.
            while (matcher.find()) {
                TeXFormula formula = TeXFormula.getPartialTeXFormula(matcher.group(1));
                if (formula != null && !formula.isEmpty()) {
                    infos.add(new TexInfo(formula, matcher.start(), matcher.end()));
                }
            }
        }

        return buildConvertString(html, infos);
    }

    private String buildConvertString(String html, List<TexInfo> infos) {
        int count = infos.size();
        String rebuiltHtml = html;

        // Replaces from the last range to the first, so the offsets of earlier ranges still point
        // at unchanged text. Ranges are ascending and disjoint because accepted matches resume at
        // their end.
        while (--count >= 0) {
            TexInfo info = infos.get(count);
            String latexCode = rebuiltHtml.substring(info.mStart + offsetStart, info.mEnd - offsetEnd);
            rebuiltHtml = rebuiltHtml.substring(0, info.mStart) + generateLatex(latexCode) + rebuiltHtml.substring(info.mEnd);
        }

        return rebuiltHtml;
    }

    private String generateLatex(String latexCode) {
        return String.format(LATEX_FORMAT, latexCode);
    }

    /**
     * Range [mStart, mEnd) of one accepted match in the input html.
     */
    private static class TexInfo {

        int mStart, mEnd;
        TeXFormula mFormula;

        public TexInfo(TeXFormula formula, int s, int e) {
            this.mFormula = formula;
            this.mStart = s;
            this.mEnd = e;
        }

    }

    public static class Builder {
        private String regexMatcher;
        private int fallbackIfNotLatex;
        private int offsetStart;
        private int offsetEnd;

        public Builder setRegexMatcher(String regexMatcher) {
            this.regexMatcher = regexMatcher;
            return this;
        }

        public Builder setFallbackIfNotLatex(int fallbackIfNotLatex) {
            this.fallbackIfNotLatex = fallbackIfNotLatex;
            return this;
        }

        public Builder setOffset(int offsetStart, int offsetEnd) {
            this.offsetStart = offsetStart;
            this.offsetEnd = offsetEnd;
            return this;
        }

        public LatexConverter createLatexConverter() {
            return new LatexConverter(regexMatcher, fallbackIfNotLatex, offsetStart, offsetEnd);
        }

    }

}
