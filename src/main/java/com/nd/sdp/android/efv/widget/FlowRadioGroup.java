/*
 * A RadioGroup that lays its buttons out left to right and wraps to a new row when the next one
 * would pass the group's width. onMeasure and onLayout run the same row-break test over the
 * children, so the height reserved in measure matches the rows used in layout. Each child takes
 * its measured width plus a horizontal margin on each side. The cursor fields are shared by both
 * passes, and each pass resets them before use.
 */
package com.nd.sdp.android.efv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.sdp.android.efv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的RadioGroup
 */
public class FlowRadioGroup extends RadioGroup {
    /**
     * Running x cursor within the current row, excluding the left padding.
     */
    private int startX = 0;
    private int startY = 0;
    private int rowNm = 0;
    private List<String> childs = new ArrayList<>();
    private int childId = -1;

    /**
     * Horizontal gap per side; each child advances the cursor by its width plus twice this value.
     */
    private int childMarginHorizontal = getResources().getDimensionPixelOffset(R.dimen.efv_vd_setting_item_margin);  //子view左右的间距
    private int childMarginVertical = 0;  //子view上下的间距

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every child must be a RadioButton, or the cast below throws ClassCastException.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先用系统的测量方法把宽高等属性得到
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        int measuredHeight = 0;
        // 具体的自定义ViewGroup的测量流程（必须）
        if (count > 0) {
            startX = 0;
            rowNm = 0;
            measuredHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                RadioButton child = (RadioButton) (getChildAt(i));

                // 通知自己的子View 进行测量
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int width = child.getMeasuredWidth() + childMarginHorizontal * 2;   //子view跟随左右移动的空间
                int height = child.getMeasuredHeight() + childMarginVertical * 2;  //能上下移动的，只加一次即可

                // Width for the break test comes from super.onMeasure; e.g. width 300, no padding,
                // margin 10 and 120-wide children use 140 each: 0+140 fits, 140+140=280 fits,
                // 280+140=420 starts row 2.
                if (startX + width + getPaddingLeft() + getPaddingRight() > getMeasuredWidth()) {
                    startX = 0;
                    rowNm += 1;
                }
                startX = startX + width;
                // The row height comes from the last child measured, so rows are assumed equal in
                // height; with no children the height stays 0.
                measuredHeight = getPaddingTop() + (height) * (rowNm + 1) + getPaddingBottom();
            }
        }

        Log.i(startX + "测量的高度", measuredHeight + "");
        // 设置测量的宽高
        setMeasuredDimension(getMeasuredWidth(), measuredHeight);
    }

    /**
     * super.onLayout places children first, and this loop then re-places every one, so the flow
     * positions win.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        startX = 0;
        startY = 0;
        rowNm = 0;

        for (int i = 0; i < getChildCount(); i++) {
            RadioButton child = (RadioButton) (getChildAt(i));

            int width = child.getMeasuredWidth() + childMarginHorizontal * 2;   //子view跟随左右移动的空间
            int height = child.getMeasuredHeight() + childMarginVertical * 2;  //能上下移动的，只加一次即可

            // Must match the break test in onMeasure, or children would fall outside the measured
            // height.
            if ((startX + width + getPaddingLeft() + getPaddingRight()) > getMeasuredWidth()) {
                startX = 0;
                rowNm += 1;
            }
            // The top is derived from the row index, e.g. paddingTop 8 and 40-high buttons put row
            // 2 at y=48.
            startY = getPaddingTop() + rowNm * (height);
            Log.i("=====onLayout=====", startX + "===" + rowNm + "==" + startY);
            // The child is placed at startX after the left padding, without a leading margin. The
            // full margin gap is added after it.
            child.layout(getPaddingLeft() + startX, startY, getPaddingLeft() + startX + child.getMeasuredWidth(), startY + child.getMeasuredHeight());
            startX += width;
        }
    }

    public void setChild(int id) {
        childId = id;
    }
}
