/*
 * Styles a received picture burn item in place: it masks the picture view, sizes that view to a
 * mask drawable, and overlays a centered play icon above a prompt text. The Context given at
 * construction is kept and used for theme lookups, dimensions and creating the overlay views. Icon
 * and time-label params align their right edges with a given anchor view, inset by the same right
 * margin.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.im.util.ThemeUtils;

public class PictureBurnReceiveStrategy implements  IPictureBurnStrategy{
    /**
     * Read by every method; the constructor sets it and nothing replaces it.
     */
    private Context mContext;

    public PictureBurnReceiveStrategy(Context context) {
        this.mContext = context;
    }

    /**
     * 更改图片样式
     * @param iconImageView
     */
    @Override
    public void changImageView(ImageView iconImageView) {
        // Only a MaskShapImageView gets the themed mask and the shape flags; any other ImageView
        // goes straight to the drawable swap below.
        if (iconImageView instanceof MaskShapImageView) {
            MaskShapImageView imageView = ((MaskShapImageView)iconImageView);
            imageView.setMaskImageResource(ThemeUtils.getAttrResourceId(mContext, R.attr.im_chat_item_receive_pic_selector));
            imageView.setShowMask(true);
            imageView.setShowShap(true);
        }

        // The shown picture is replaced by the mask drawable, and the view is then sized to that
        // drawable's intrinsic pixels, so its size comes from the mask rather than from earlier
        // content.
        Drawable maskDrawable = iconImageView.getResources().getDrawable(R.drawable.im_chat_dialog_pic_mask);
        iconImageView.setImageDrawable(maskDrawable);
        // Precondition: the view must already carry RelativeLayout.LayoutParams, that is, sit in a
        // RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iconImageView.getLayoutParams();
        lp.width = maskDrawable.getIntrinsicWidth();
        lp.height = maskDrawable.getIntrinsicHeight();
        iconImageView.setLayoutParams(lp);
    }

    @Override
    public void addTipImageView(RelativeLayout outerLayout) {
        // Each call appends another overlay to outerLayout, so calling it twice stacks two tips.
        int textMargin_10 = mContext.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_video_override_view_margin);

        LinearLayout innerLayout = new LinearLayout(mContext);
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams innerlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A vertical column with the play icon above the prompt text, both wrapped and the column
        // centered in outerLayout.
        innerlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerlp.topMargin = textMargin_10;
        innerLayout.setLayoutParams(innerlp);
        outerLayout.addView(innerLayout);

        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.chat_dialog_picture_button_other_play);
        innerLayout.addView(imageView);

        TextView textView = new TextView(mContext);
        textView.setText(R.string.im_chat_burn_message_click_to_view);
        textView.setTextColor(mContext.getResources().getColor(R.color.im_chat_video_tip_color_burn));
        LinearLayout.LayoutParams innerTextLp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The same dimension separates the text from the icon above it.
        innerTextLp.topMargin = textMargin_10;
        textView.setLayoutParams(innerTextLp);
        innerLayout.addView(textView);
    }

    /**
     * id names the anchor view; ALIGN_RIGHT plus the right margin keeps the icon inside that
     * view's right edge.
     */
    @Override
    public RelativeLayout.LayoutParams getIconParams(int id) {
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconLp.addRule(RelativeLayout.ALIGN_RIGHT,id);
        iconLp.setMargins(0, 0 ,mContext.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin), 0);
        return iconLp;
    }

    /**
     * Uses the same alignment and margin as getIconParams, so the time label shares the icon's
     * horizontal inset.
     */
    @Override
    public RelativeLayout.LayoutParams getTimeTextViewParams(int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_RIGHT, id);
        params.setMargins(0, 0,mContext.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin), 0);
        return params;
    }
}
