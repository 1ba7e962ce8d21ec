/*
 * Glide model that pairs a LaTeX string, stored as url, with the paint that sets its color and
 * size.
 */
package com.velsavan.android.latex.glide;

import android.text.TextPaint;

public class LatexModel {
    String url;
    TextPaint paint;

    public LatexModel(String url, TextPaint paint) {
        this.url = url;
        this.paint = paint;
    }

    String getLatexContent() {
        return url;
    }


    TextPaint getViewPaint() {
        return paint;
    }
}
