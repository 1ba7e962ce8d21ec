/*
 * Supplies RelativeLayout parameters for the burn icon and countdown view of a received audio
 * item. Both views wrap their content and align their right edge with the anchor view whose id is
 * passed. Each is inset by a top margin and a right margin read from dimension resources.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.module_im.R;

public class AudioBurnReceiveStrategy implements IAudioBurnStrategy {


    @Override
    public RelativeLayout.LayoutParams getBurnIconParams(Context context, int id) {
        int margin_10 = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int margin_5 = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);

        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // ALIGN_RIGHT together with the right margin below keeps the icon just inside the anchor's
        // right edge; without the rule, RelativeLayout would place it at the parent's left.
        iconLp.addRule(RelativeLayout.ALIGN_RIGHT, id);
        iconLp.setMargins(0, margin_10, margin_5, 0);
        return iconLp;
    }

    /**
     * Uses the same rule and margins as getBurnIconParams, so in the same parent the countdown
     * view lands where the icon sits; each call builds a fresh params object.
     */
    @Override
    public RelativeLayout.LayoutParams getCountDownViewParams(Context context, int id) {
        int margin_10 = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int margin_5 = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_RIGHT, id);
        params.setMargins(0, margin_10, margin_5, 0);

        return params;
    }
}
