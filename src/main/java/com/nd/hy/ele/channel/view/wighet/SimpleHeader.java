package com.nd.hy.ele.channel.view.wighet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.ele.channel.R;

/**
 * 频道页标题栏：左边返回（图标加可选文字），中间标题
 */
public class SimpleHeader extends RelativeLayout {

    private TextView mTvLeft;
    private TextView mTvCenter;

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.el_channel_simple_header, this, true);
        mTvLeft = (TextView) findViewById(R.id.tv_header_left);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
    }

    public TextView getLeftView() {
        return mTvLeft;
    }

    public void setCenterText(String text) {
        mTvCenter.setText(text);
    }

    /**
     * 左边显示返回图标和 text，点击交给 listener
     */
    public void bindLeftView(String text, OnClickListener listener) {
        mTvLeft.setText(text);
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.general_top_icon_back_android, 0, 0, 0);
        mTvLeft.setOnClickListener(listener);
    }
}
