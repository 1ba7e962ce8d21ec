package com.nd.module_popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_popmenu.utils.ScreenUtil;

/**
 * One cell of the pop menu: the icon with its title below.
 */
public class MenuItemView extends LinearLayout {
    private ImageView mIvIcon;
    private TextView mTvTitle;

    public MenuItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        int iconSize = ScreenUtil.dip2px(context, 53);
        mIvIcon = new ImageView(context);
        mIvIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mIvIcon, new LayoutParams(iconSize, iconSize));

        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setSingleLine(true);
        mTvTitle.setTextColor(Color.DKGRAY);
        mTvTitle.setTextSize(12);
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconDrawable(Drawable drawable) {
        mIvIcon.setImageDrawable(drawable);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }
}
