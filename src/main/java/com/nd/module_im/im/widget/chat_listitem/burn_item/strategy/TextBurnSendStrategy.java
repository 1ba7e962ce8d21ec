/*
 * Lays out a sent text burn item. The override text view is removed from layout. The burn icon and
 * the countdown view are pinned to the anchor view's top-left corner, inset by a left margin and a
 * top margin read from dimension resources.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.R;

public class TextBurnSendStrategy implements ITextBurnStrategy{

    @Override
    public void setOverrideViewStyle(Context context, TextView overrideView){
        // GONE rather than INVISIBLE, so the view takes no space in the layout.
        overrideView.setVisibility(View.GONE);
    }

    @Override
    public RelativeLayout.LayoutParams getBurnIconParams(Context context, int id) {
        int margin_10 = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int margin_5 = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);

        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Setting the margins before the rules is fine, because RelativeLayout reads both at
        // layout time; the result is an offset from the anchor's left and top edges.
        iconLp.setMargins(margin_5, margin_10, 0, 0);
        iconLp.addRule(RelativeLayout.ALIGN_LEFT,id);
        iconLp.addRule(RelativeLayout.ALIGN_TOP, id);
        return iconLp;
    }

    /**
     * Gives the same placement as the icon, so both views overlap at the same corner of the
     * anchor.
     */
    @Override
    public RelativeLayout.LayoutParams getCountDownViewParams(Context context, int id) {
        int margin_10 = context.getResources().getDimensionPixelOffset(R.dimen.chat_picture_msg_border);
        int margin_5 = context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_left_margin);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin_5, margin_10, 0, 0);
        params.addRule(RelativeLayout.ALIGN_LEFT,id);
        params.addRule(RelativeLayout.ALIGN_TOP, id);
        return params;
    }
}
