/*
 * Shows a list of strings as one horizontal row of inflated label views that never wraps.
 * Construction sets the orientation, the layout params and the pixel spacing, and updateView later
 * rebuilds every child from a copy of the caller's list, in list order.
 */
package com.nd.hy.android.refactor.elearning.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.refactor.elearning.template.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行文字标签view
 * 使用水平LinearLayout排列标签，不自动换行
 */

public class SingleRowLabelView extends LinearLayout {
    private List<String> labelList;                         //存放标签内容的列表
    private int labelSpace;                                 //标签之间的间距
    private List<TextView> tvTagTextView = new ArrayList<>();

    public SingleRowLabelView(Context context) {
        super(context);
        initView(context);
    }

    public SingleRowLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleRowLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The spacing is resolved to pixels once, here, and later applied as the right margin of
        // every label, including the last one.
        labelSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.ele_vtnew_label_space);
    }

    public void updateView(List<String> newLabelList) {
        // A null or empty list still clears the row, so the view ends up with no children.
        if(null == newLabelList || newLabelList.isEmpty()) {
            labelList = new ArrayList<>();
        } else {
            // The list is copied, so later changes to the caller's list do not change what
            // addViews reads.
            labelList = new ArrayList<>(newLabelList);
        }
        // Old children are removed first, so repeated calls replace the row rather than append to
        // it.
        removeAllViews();
        addViews();
    }

    private void addViews() {
        int labListSize = labelList.size();
        for(int i = 0; i < labListSize; i++) {
            // Inflating with a null parent ignores the layout params of the XML root, which is why
            // explicit wrap_content params are set on the next lines.
            View view = View.inflate(getContext(), R.layout.ele_new_vt_textview_label, null);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, labelSpace, 0);
            view.setLayoutParams(lp);
            TextView textView = (TextView) view.findViewById(R.id.tv_label);
            textView.setText(labelList.get(i));
            addView(view);
        }
    }
}
