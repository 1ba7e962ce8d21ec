/*
 * Clickable, non-underlined text span that hands its stored data-href to the OnSpanClick of the
 * Config found for the clicked widget.
 */
package com.nd.android.sdp.im.boxparser.library.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;

public class ClickSpan extends ClickableSpan {

    private String mDataHref;

    public ClickSpan(String dataHref) {
        mDataHref = dataHref;
    }

    @Override
    public void onClick(View widget) {
        Config config = Config.getConfig(widget);
        // Only OnSpanClick is consulted here; an OnSpanClick2 on the config is not used by this
        // span.
        OnSpanClick onSpanClick = config.getOnSpanClick();
        if (onSpanClick != null) {
            onSpanClick.onClick(mDataHref);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
