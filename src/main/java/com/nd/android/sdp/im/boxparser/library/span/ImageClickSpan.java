/*
 * Clickable, non-underlined span for an image that exposes its source through ImageElement and,
 * when tapped, passes that source where the other spans pass a data-href.
 */
package com.nd.android.sdp.im.boxparser.library.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.android.sdp.im.boxparser.library.element.ImageElement;

public class ImageClickSpan extends ClickableSpan implements ImageElement{

    /**
     * Image address returned by getSrc and used as the click payload.
     */
    private String mSrc;
    private int mPosition;

    public ImageClickSpan(String src) {
        mSrc = src;
    }

    @Override
    public void onClick(View widget) {
        Config config = Config.getConfig(widget);
        OnSpanClick2 onSpanClick2 = config.getOnSpanClick2();
        // Same dispatch order as ClickSpan2 but with a null action: OnSpanClick2 first, else
        // OnSpanClick, else nothing.
        if (null != onSpanClick2) {
            onSpanClick2.onClick(mSrc, null);
        } else {
            OnSpanClick onSpanClick = config.getOnSpanClick();
            if (null != onSpanClick) {
                onSpanClick.onClick(mSrc);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    public String getSrc() {
        return mSrc;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }
}
