// Stand-in for the Android port of JLaTeXMath (org.scilab.forge.jlatexmath.android, not served by Maven Central):
// a formula keeps its LaTeX source; it is empty when the source is blank. No parsing or rendering.
package org.scilab.forge.jlatexmath.android.core;

public class TeXFormula {

    private final String mLatex;

    public TeXFormula(String latex) {
        mLatex = latex == null ? "" : latex;
    }

    public static TeXFormula getPartialTeXFormula(String latex) {
        return new TeXFormula(latex);
    }

    public boolean isEmpty() {
        return mLatex.trim().length() == 0;
    }

    @Override
    public String toString() {
        return mLatex;
    }
}
