/*
 * Wraps one click handler in a clickable text span, passing taps and link styling on to it.
 */
package com.nd.module_im.im.widget.msg_num_click;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 对{@link ClickableSpan}的二次封装
 */
public class NumClickableSpan extends ClickableSpan {

    private IMsgNumClick iMsgNumClick;

    public NumClickableSpan(IMsgNumClick numClick) {
        this.iMsgNumClick = numClick;
    }

    @Override
    public void onClick(View view) {
        // View 上有 tag 时本次点击被忽略，并清除该 tag
        if(view.getTag() != null){
            view.setTag(null);
            return;
        }
        iMsgNumClick.doNumClick(view.getContext());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the default link color and underline first, so the handler's
        // styling wins.
        super.updateDrawState(ds);
        iMsgNumClick.setTextStyle(ds);
    }
}
