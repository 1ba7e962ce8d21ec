/*
 * Handles the latex tag and also acts as its own tag processor. Before parsing, it rewrites raw
 * HTML by running each LatexConverter in list order, which turns delimited formulas into latex
 * image tags. The parsed Spanned is returned unchanged.
 */
package com.velsavan.android.rt.convert.tag;

import android.text.Spanned;

import com.velsavan.android.rt.convert.process.ITagProcessor;
import com.velsavan.android.rt.convert.tag.latex.LatexConverter;
import com.velsavan.android.rt.module.LatexSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TLatex extends BaseConverter<TLatex.Holder> implements ITagProcessor {

    static final String REGEX_MATCHER_0 = "\\$(.*?)\\$";
    static final String REGEX_MATCHER_1 = "\\$\\$(.*?)\\$\\$";
    static final String REGEX_MATCHER_2 = "\\$\\{(.*?)\\}\\$";

    public static final LatexConverter CONVERTER_$$ = new LatexConverter.Builder().setRegexMatcher(REGEX_MATCHER_1).setFallbackIfNotLatex(2).setOffset(2, 2).createLatexConverter();
    public static final LatexConverter CONVERTER_$ = new LatexConverter.Builder().setRegexMatcher(REGEX_MATCHER_0).setFallbackIfNotLatex(1).setOffset(1, 1).createLatexConverter();
    /**
     * The plain $ form backs off one character after a rejected match and strips one delimiter on
     * each side. The brace form never backs off and strips ${ and }$.
     */
    public static final LatexConverter CONVERTER_$_BRACE = new LatexConverter.Builder().setRegexMatcher(REGEX_MATCHER_2).setFallbackIfNotLatex(0).setOffset(2, 2).createLatexConverter();

    List<LatexConverter> converters;

    public TLatex(LatexConverter...customizeConverters) {
        super("latex", Holder.class);
        converters = new ArrayList();
        // List order is the order in which onPreProcess applies the converters.
        converters.addAll(Arrays.asList(customizeConverters));
    }

    public TLatex() {
        // The brace form runs first. In ${x}$ the plain $ pattern would capture {x} and keep the
        // braces, but once the brace form has replaced it, no $ is left for the plain form to
        // match.
        this(CONVERTER_$_BRACE, CONVERTER_$);
    }

    @Override
    protected Holder createMarkObject() {
        return new Holder();
    }

    @Override
    public ITagProcessor getTagProcessor() {
        // Without LaTeX support, the base class returns null, so no preprocessing happens.
        return LatexSupport.HAS_SUPPORT ? this : super.getTagProcessor();
    }

    @Override
    public String onPreProcess(String rawHtml) {
        String retHtml = rawHtml;
        for (LatexConverter converter : converters) {
            retHtml = converter.convert(retHtml);
        }
        return retHtml;
    }

    @Override
    public Spanned onSufProcess(Spanned rawHtml) {
        return rawHtml;
    }

    static class Holder implements ITagHolder {
    }

}
