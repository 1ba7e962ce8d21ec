package com.nd.sdp.star.starmodule.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.star.starmodule.R;

/**
 * Title bar of the star pages: a back action on the left that finishes the hosting activity, the
 * title in the centre and a save action on the right, shown once a page listens to its click.
 */
public class TitleView extends RelativeLayout {

    private final TextView titleText;
    private final TextView rightText;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView backText = new TextView(context);
        backText.setText(R.string.starapp_common_title_back);
        backText.setGravity(Gravity.CENTER_VERTICAL);
        backText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        addView(backText, backParams);

        titleText = new TextView(context);
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightText = new TextView(context);
        rightText.setText(R.string.starapp_common_title_save);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightText, rightParams);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }
}
