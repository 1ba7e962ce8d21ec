package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Per-direction layout of burn audio items.
 */
public interface IAudioBurnStrategy {
    RelativeLayout.LayoutParams getBurnIconParams(Context context, int id);

    RelativeLayout.LayoutParams getCountDownViewParams(Context context, int id);
}
