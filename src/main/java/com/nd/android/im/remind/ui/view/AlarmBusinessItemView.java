package com.nd.android.im.remind.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提醒设置列表中一个业务的一项：图标和标题，点击由子类处理
 */
public abstract class AlarmBusinessItemView extends LinearLayout implements View.OnClickListener {

    protected TextView mTvTitle;
    protected ImageView mIvIcon;

    public AlarmBusinessItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        mIvIcon = new ImageView(context);
        int icon = getIconResId();
        if (icon != 0) {
            mIvIcon.setImageResource(icon);
        } else {
            mIvIcon.setVisibility(GONE);
        }
        addView(mIvIcon);
        mTvTitle = new TextView(context);
        mTvTitle.setText(getItemTitle());
        addView(mTvTitle);
        setOnClickListener(this);
    }

    protected abstract String getItemTitle();

    protected abstract void doOnClick();

    /**
     * @return 图标，0 表示没有
     */
    protected abstract int getIconResId();

    @Override
    public void onClick(View v) {
        doOnClick();
    }
}
