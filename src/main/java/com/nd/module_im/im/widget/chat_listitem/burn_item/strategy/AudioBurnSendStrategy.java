/*
 * Supplies RelativeLayout parameters for the burn icon and countdown view of a sent audio item. No
 * alignment rule is added, so both views start at the parent's top-left corner, shifted by a left
 * margin and a top margin from dimension resources. The id argument does not affect the result.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.module_im.R;

public class AudioBurnSendStrategy implements IAudioBurnStrategy{

    @Override
    public RelativeLayout.LayoutParams getBurnIconParams(Context context, int id) {
        int margin_10 = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int margin_5 = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);

        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Mirrors the receive side, with a left margin where that side has a right one, so the
        // offset runs from the parent's left edge.
        iconLp.setMargins(margin_5, margin_10, 0, 0);
        return iconLp;
    }

    /**
     * Gives the same placement as the icon, so the two views share one corner.
     */
    @Override
    public RelativeLayout.LayoutParams getCountDownViewParams(Context context, int id) {
        int margin_10 = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int margin_5 = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin_5, margin_10, 0, 0);
        return params;
    }

}
