/*
 * Lays out a received text burn item. The override text view is shown. The burn icon and the
 * countdown view are pinned to the top-right corner of the anchor view given by id, inset by a top
 * margin and a right margin from dimension resources.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.R;

public class TextBurnReceiveStrategy implements ITextBurnStrategy {


    @Override
    public void setOverrideViewStyle(Context context, TextView overrideView) {
        // Visibility is the only change; text and colours stay as the caller set them.
        overrideView.setVisibility(View.VISIBLE);
    }

    @Override
    public RelativeLayout.LayoutParams getBurnIconParams(Context context, int id) {
        int margin_10 = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int margin_5 = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);

        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Aligning both the top and right edges with the anchor and then applying the top and
        // right margins places the icon just inside the anchor's top-right corner; unlike the
        // audio variants, the vertical position also follows the anchor.
        iconLp.addRule(RelativeLayout.ALIGN_TOP, id);
        iconLp.addRule(RelativeLayout.ALIGN_RIGHT, id);

        iconLp.setMargins(0, margin_10, margin_5, 0);
        return iconLp;
    }

    /**
     * Mirrors getBurnIconParams, so the icon and the countdown view occupy the same spot; the
     * order of the two addRule calls does not matter, since each rule verb has its own slot.
     */
    @Override
    public RelativeLayout.LayoutParams getCountDownViewParams(Context context, int id) {
        int margin_10 = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int margin_5 = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_RIGHT, id);
        params.addRule(RelativeLayout.ALIGN_TOP, id);

        params.setMargins(0, margin_10, margin_5, 0);
        return params;
    }
}
