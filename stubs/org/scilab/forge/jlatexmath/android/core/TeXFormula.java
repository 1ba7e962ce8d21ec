// Stand-in for the Android port of JLaTeXMath (org.scilab.forge.jlatexmath.android, not served by Maven Central):
// a formula keeps its LaTeX source; it is empty when the source is blank. No parsing: its image is a blank
// bitmap in the background colour, one text size high and half a text size wide per source character.
package org.scilab.forge.jlatexmath.android.core;

import android.graphics.Bitmap;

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

    public Bitmap createBufferedImage(int style, float size, int fg, int bg) {
        int height = Math.max(1, Math.round(size));
        int width = Math.max(1, Math.round(size * mLatex.length() / 2f));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(bg);
        return bitmap;
    }

    @Override
    public String toString() {
        return mLatex;
    }
}
