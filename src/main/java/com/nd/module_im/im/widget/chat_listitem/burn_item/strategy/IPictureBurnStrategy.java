package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Per-direction behaviour of burn picture items.
 */
public interface IPictureBurnStrategy {
    void changImageView(ImageView iconImageView);

    void addTipImageView(RelativeLayout outerLayout);

    RelativeLayout.LayoutParams getIconParams(int id);

    RelativeLayout.LayoutParams getTimeTextViewParams(int id);
}
