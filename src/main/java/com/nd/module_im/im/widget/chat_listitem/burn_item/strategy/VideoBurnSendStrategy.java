/*
 * Handles a sent video burn item. The unread background is left untouched, the size and countdown
 * labels are shown, and the fail and play icons use the sent-side drawables. Icon and time-label
 * params sit at the parent's top-left with a left margin, and the anchor id plays no part in
 * placement.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.R;

public class VideoBurnSendStrategy implements IVideoBurnStrategy {
    /**
     * Sent items get no restyling, so the thumbnail and the outer layout keep their current look
     * and size.
     */
    @Override
    public void setUnReadBackground(ImageView iconImageView, RelativeLayout outerLayout) {

    }

    @Override
    public void setSizeViewVisibility(TextView sizeTextView, TextView countDownIndicator) {
        sizeTextView.setVisibility(View.VISIBLE);
        countDownIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public int getUnReadFailIcon() {
        return R.drawable.chat_video_button_failure;
    }

    @Override
    public int getUnReadPlayIcon() {
        return R.drawable.chat_video_button_play;
    }

    @Override
    public RelativeLayout.LayoutParams getIconParams(Context context, int id) {
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconLp.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin), 0 , 0 ,0);
        return iconLp;
    }

    @Override
    public RelativeLayout.LayoutParams getTimeTextViewParams(Context context, int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin), 0, 0 ,0);
        return params;
    }

}
