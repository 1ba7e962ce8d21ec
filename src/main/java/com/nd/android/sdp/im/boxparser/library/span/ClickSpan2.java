/*
 * Clickable, non-underlined text span carrying a data-href and an action, dispatched through the
 * Config found for the clicked widget.
 */
package com.nd.android.sdp.im.boxparser.library.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;

public class ClickSpan2 extends ClickableSpan {

    private String mDataHref;
    private String mAction;

    public ClickSpan2(String dataHref,  String action) {
        mDataHref = dataHref;
        mAction =action;
    }

    @Override
    public void onClick(View widget) {
        Config config = Config.getConfig(widget);
        OnSpanClick2 onSpanClick2 = config.getOnSpanClick2();
        // OnSpanClick2 takes priority and receives both values; only when it is missing does
        // OnSpanClick get the href alone, and the action is dropped.
        if (null != onSpanClick2) {
            onSpanClick2.onClick(mDataHref, mAction);
        } else {
            OnSpanClick onSpanClick = config.getOnSpanClick();
            if (null != onSpanClick) {
                onSpanClick.onClick(mDataHref);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
