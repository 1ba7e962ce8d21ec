/*
 * Contract for the parts of a video burn item that differ between sent and received messages:
 * unread styling, label visibility, icon drawables, and icon and time-label placement.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface IVideoBurnStrategy {
    void setUnReadBackground(ImageView iconImageView, RelativeLayout outerLayout);

    void setSizeViewVisibility(TextView sizeTextView, TextView countDownIndicator);

    /**
     * Returns drawable resource ids rather than drawables.
     */
    int getUnReadFailIcon();

    int getUnReadPlayIcon();

    RelativeLayout.LayoutParams getIconParams(Context context, int id);

    RelativeLayout.LayoutParams getTimeTextViewParams(Context context, int id);
}
