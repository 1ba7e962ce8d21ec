package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Per-direction behaviour of burn text items.
 */
public interface ITextBurnStrategy {
    void setOverrideViewStyle(Context context, TextView overrideView);

    RelativeLayout.LayoutParams getBurnIconParams(Context context, int id);

    RelativeLayout.LayoutParams getCountDownViewParams(Context context, int id);
}
