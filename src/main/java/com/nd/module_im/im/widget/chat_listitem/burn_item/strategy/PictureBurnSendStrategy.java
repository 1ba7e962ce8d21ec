/*
 * Styles a sent picture burn item. The picture stays visible but is darkened by a grey multiply
 * filter, and no tip overlay is added. Icon and time-label params place views at the parent's
 * top-left with a left margin taken from the stored Context.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.strategy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.module_im.R;

public class PictureBurnSendStrategy implements IPictureBurnStrategy {
    private Context mContext;

    public PictureBurnSendStrategy(Context context) {
        this.mContext = context;
    }

    /**
     * 更改图片样式
     * @param iconImageView
     */
    @Override
    public void changImageView(ImageView iconImageView) {
        // Multiplying by rgb(123,123,123) scales each colour channel by 123/255, about 0.48, so
        // white 255 becomes 123.
        int paintColor = 123;
        iconImageView.setColorFilter(Color.rgb(paintColor,paintColor,paintColor), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Sent items get no overlay, so outerLayout is left as it is.
     */
    @Override
    public void addTipImageView(RelativeLayout outerLayout) {
    }

    /**
     * With no alignment rule, the icon starts at the parent's left edge, offset by the margin.
     */
    @Override
    public RelativeLayout.LayoutParams getIconParams(int id) {
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconLp.setMargins(mContext.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin), 0 , 0 ,0);
        return iconLp;
    }

    @Override
    public RelativeLayout.LayoutParams getTimeTextViewParams(int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(mContext.getResources().getDimensionPixelOffset(R.dimen.im_chat_burn_icon_picture_margin), 0, 0 ,0);
        return params;
    }
}
