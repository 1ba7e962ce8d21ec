/*
 * Pairs a piece of text with the color it is drawn in.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

/**
 * 绘制单个文字的model对象
 */
public class TextDraw {

    public String text;
    public int color;

    public TextDraw(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
