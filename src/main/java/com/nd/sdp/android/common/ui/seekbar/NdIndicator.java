package com.nd.sdp.android.common.ui.seekbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.btn.R;

/**
 * 默认的进度指示器：圆角气泡中显示文字，下方一个小箭头；拖动时以 PopupWindow 显示在滑块上方
 */
public class NdIndicator implements IndicatorInterface {

    protected final Context mContext;
    protected final NdSeekBar mSeekBar;
    protected final int mIndicatorColor;
    protected final int mShowIndicatorType;
    protected final int mIndicatorTextSize;
    protected final int mIndicatorTextColor;
    protected final View mIndicatorTopContentView;
    protected View mIndicatorView;
    protected TextView tv1;
    protected View mArrowView;
    private PopupWindow mPopupWindow;

    public NdIndicator(Context context, NdSeekBar seekBar, int indicatorColor, int showIndicatorType,
                       int indicatorTextSize, int indicatorTextColor, View indicatorContentView,
                       View indicatorTopContentView) {
        mContext = context;
        mSeekBar = seekBar;
        mIndicatorColor = indicatorColor;
        mShowIndicatorType = showIndicatorType;
        mIndicatorTextSize = indicatorTextSize;
        mIndicatorTextColor = indicatorTextColor;
        mIndicatorTopContentView = indicatorTopContentView;
        mIndicatorView = indicatorContentView != null ? indicatorContentView : onCreateView(context);
        View text = mIndicatorView.findViewById(R.id.isb_progress);
        if (text instanceof TextView) {
            tv1 = (TextView) text;
            if (mIndicatorTextSize > 0) {
                tv1.setTextSize(px2sp(context, mIndicatorTextSize));
            }
            tv1.setTextColor(mIndicatorTextColor);
        }
    }

    /**
     * 创建指示器视图：文字的 id 为 isb_progress
     */
    public View onCreateView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView text = new TextView(context);
        text.setId(R.id.isb_progress);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mIndicatorColor);
        bg.setCornerRadius(padding);
        text.setBackground(bg);
        root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mArrowView = new View(context);
        mArrowView.setBackgroundColor(mIndicatorColor);
        root.addView(mArrowView, new LinearLayout.LayoutParams(padding, padding / 2));
        return root;
    }

    @Override
    public void initPop() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mIndicatorView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
    }

    @Override
    public void setProgressText(String... texts) {
        if (tv1 != null && texts != null && texts.length > 0) {
            tv1.setText(texts[0]);
        }
    }

    @Override
    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    private int[] offset(float touchX) {
        mIndicatorView.measure(0, 0);
        int x = (int) (touchX - mIndicatorView.getMeasuredWidth() / 2f);
        int y = -(mSeekBar.getHeight() + mIndicatorView.getMeasuredHeight());
        return new int[]{x, y};
    }

    @Override
    public void show(float touchX) {
        if (mPopupWindow == null || mSeekBar.getWindowToken() == null) {
            return;
        }
        int[] xy = offset(touchX);
        mPopupWindow.showAsDropDown(mSeekBar, xy[0], xy[1]);
    }

    @Override
    public void update(float touchX) {
        if (mPopupWindow == null) {
            return;
        }
        int[] xy = offset(touchX);
        mPopupWindow.update(mSeekBar, xy[0], xy[1], -1, -1);
    }

    @Override
    public void hide() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public View getInsideContentView() {
        return mIndicatorView;
    }

    @Override
    public void updateIndicatorLocation(int left) {
        mIndicatorView.setTranslationX(left);
    }

    @Override
    public void updateArrowViewLocation(int offset) {
        if (mArrowView != null) {
            mArrowView.setTranslationX(offset);
        }
    }

    protected static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
