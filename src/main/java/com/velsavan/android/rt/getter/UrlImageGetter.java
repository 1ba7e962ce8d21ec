package com.velsavan.android.rt.getter;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.velsavan.android.rt.loader.IRichTextLoader;
import com.velsavan.android.rt.module.LatexSupport;

/**
 * 图片加载的核心逻辑，每一个在文本中，对绘制图片的请求，都是经过此处进行分发的
 *
 */
public class UrlImageGetter implements Html.ImageGetter {
    Callback mCallback;

    public interface Callback {
        void loadImage(IRichTextLoader urlDrawable);
    }

    public UrlImageGetter(Callback callback) {
        mCallback = callback;
    }

    @Override
    public Drawable getDrawable(String url) {
        UrlDrawable d;
        // The drawable is returned before any load finishes; its bounds are set later, when
        // applyResource runs.
        if (LatexSupport.checkLatexUrl(url)) {
            //数学公式交给 LatexDrawable 处理
            d = new LatexDrawable(url);
        } else {
            d = new UrlDrawable(url);
        }
        if (mCallback != null) {
            mCallback.loadImage(d);
        }
        return d;
    }
}
