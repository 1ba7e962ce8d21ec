package com.velsavan.android.rt.getter;

import android.text.TextPaint;

/**
 * 图片的宽度上限（文本视图的内容宽度）与文本画笔
 */
public interface Resizeable {

    int getLimitWidth();

    TextPaint getTextPaint();
}
