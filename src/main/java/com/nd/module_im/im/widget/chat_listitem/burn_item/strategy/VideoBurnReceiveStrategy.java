/*
 * Handles a received video burn item. While it is unread, the thumbnail is replaced by a themed
 * mask and the enclosing layout is resized to the mask's size. The size and countdown labels are
 * hidden, and the fail and play icons come from the received-side drawables. Icon and time-label
 * params align with the anchor's right edge at a right inset, and the Context comes from each call
 * or from the image view itself.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.im.util.ThemeUtils;

public class VideoBurnReceiveStrategy implements IVideoBurnStrategy {

    @Override
    public void setUnReadBackground(ImageView iconImageView, RelativeLayout outerLayout) {
        // Image views that are not a MaskShapImageView skip the theme mask but still receive the
        // drawable below.
        if (iconImageView instanceof MaskShapImageView) {
            MaskShapImageView imageView = ((MaskShapImageView)iconImageView);
            imageView.setMaskImageResource(ThemeUtils.getAttrResourceId(iconImageView.getContext(), R.attr.im_chat_item_receive_pic_selector));
            imageView.setShowMask(true);
            imageView.setShowShap(true);
        }

        Drawable maskDrawable = iconImageView.getResources().getDrawable(R.drawable.im_chat_dialog_pic_mask);
        iconImageView.setImageDrawable(maskDrawable);

        // Here the outer layout, not the image view, takes the mask's intrinsic size; it must
        // already have layout params, or setting lp.width throws.
        ViewGroup.LayoutParams lp = outerLayout.getLayoutParams();
        lp.width = maskDrawable.getIntrinsicWidth();
        lp.height = maskDrawable.getIntrinsicHeight();
        outerLayout.setLayoutParams(lp);
    }

    @Override
    public void setSizeViewVisibility(TextView sizeTextView, TextView countDownIndicator) {
        // Both labels are GONE for received items, so they take no space.
        sizeTextView.setVisibility(View.GONE);
        countDownIndicator.setVisibility(View.GONE);
    }

    @Override
    public int getUnReadFailIcon() {
        return R.drawable.chat_dialog_video_button_other_failure;
    }

    @Override
    public int getUnReadPlayIcon() {
        return R.drawable.chat_dialog_video_button_other_play;
    }

    @Override
    public RelativeLayout.LayoutParams getIconParams(Context context, int id) {
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconLp.addRule(RelativeLayout.ALIGN_RIGHT,id);
        iconLp.setMargins(0, 0 ,context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin), 0);
        return iconLp;
    }

    @Override
    public RelativeLayout.LayoutParams getTimeTextViewParams(Context context, int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_RIGHT, id);
        params.setMargins(0, 0,context.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin), 0);
        return params;
    }
}
