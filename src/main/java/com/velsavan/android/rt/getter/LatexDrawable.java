package com.velsavan.android.rt.getter;

/**
 * latex:// 公式图片；和普通图片同样加载，点击时按公式回调
 */
public class LatexDrawable extends UrlDrawable {

    public LatexDrawable(String url) {
        super(url);
    }
}
