package com.velsavan.android.latex.glide;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextPaint;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

import org.scilab.forge.jlatexmath.android.core.TeXFormula;

public class LatexBitmapFetcher implements DataFetcher<Bitmap> {

    private static final String LATEX_PRE = "latex://";
    private int  mWidth, mHeight;
    private TextPaint mPaint;
    private String mLatex;
    private InputStream stream;

    public LatexBitmapFetcher(String latex, TextPaint paint, int width, int height) {
        mLatex = latex;
        mPaint = paint;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public Bitmap loadData(Priority priority) throws Exception {
        String text = mLatex;
        // Only a leading prefix is removed; getId still uses the raw string.
        if (text.startsWith(LATEX_PRE)) {
            text = mLatex.substring(LATEX_PRE.length());
        }
        text = handleNoSupportSymbols(text);
        TeXFormula texFormula = TeXFormula.getPartialTeXFormula(text);
        return createBitmap(mPaint, texFormula);
    }


    /**
     * Examples: "a\kern-0.2emb" becomes "ab", "{\kern 3pt }" is removed up to the first closing
     * brace, and "90º" becomes "90^{\circ}".
     */
    private String handleNoSupportSymbols(String fontStr) {
        //去掉 \kern-Nem
        fontStr = fontStr.replaceAll("\\\\kern-\\S+em", "");
        //去掉 {\kern [OPTIONS] }
        fontStr = fontStr.replaceAll("\\{\\\\kern\\s.*?\\}", "");
        //度数符号转换为 ^{\circ}
        fontStr = fontStr.replaceAll("º", "^{\\\\circ}");

        return fontStr;
    }

    private Bitmap createBitmap(TextPaint paint, TeXFormula formula) {
        // The pixel text size is divided by density; for example, 48 px at density 3 renders at
        // size 16.
        float density = paint.density;
        float textSize = paint.getTextSize();
        return formula.createBufferedImage(0, textSize / density, paint.getColor(), Color.TRANSPARENT);
    }

    @Override
    public void cleanup() {
        cancel();
    }

    @Override
    public String getId() {
        // The raw string, prefix included, together with the paint's color, text size and density
        // identifies this data.
        return mLatex + "#" + mPaint.getColor() + "#" + mPaint.getTextSize() + "#" + mPaint.density;
    }

    @Override
    public void cancel() {
        // Closes and clears the stream only if one is set, and ignores a failure to close.
        if (stream != null) {
            try {
                stream.close();
                stream = null;
            } catch (IOException e) {
            }
        }
    }
}
