/*
 * A compound view that inflates a PieChart, a centre title and a legend container from one layout.
 * setPieDataList passes the list to the chart, schedules a redraw and rebuilds the legend. The
 * legend is laid out in rows of three entries. Each entry shows a small swatch of the slice colour
 * before its name.
 */
package com.nd.ele.android.exp.wq.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.PieData;
import com.nd.hy.ele.common.widget.util.ViewUtil;

import java.util.List;

public class PieChartView extends RelativeLayout {
    private PieChart mPcReason;
    private TextView mTvCenterTitle;
    private LinearLayout mLlLegendContainer;

    private List<PieData> mPieDataList;
    /**
     * Used as a raw pixel value, not converted from dp.
     */
    private static final int LEGEND_MARGIN_TOP = 24;

    public PieChartView(Context context) {
        super(context);
        init();
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ele_exp_wq_view_pie_chart, this, true);
        mPcReason = (PieChart) findViewById(R.id.pc_reason);
        mTvCenterTitle = (TextView) findViewById(R.id.tv_center_title);
        mLlLegendContainer = (LinearLayout) findViewById(R.id.ll_legend_container);
    }

    public void setPieDataList(List<PieData> pieDataList) {
        this.mPieDataList = pieDataList;
        mPcReason.setPieDataList(mPieDataList);
        // postInvalidate queues the redraw, so this also works when called off the UI thread.
        mPcReason.postInvalidate();
        refreshLegendContainer(pieDataList);
    }

    private void refreshLegendContainer(List<PieData> pieDataList) {
        // Clearing first stops repeated calls from stacking rows; null or empty data leaves the
        // legend empty.
        mLlLegendContainer.removeAllViews();
        if (pieDataList == null || pieDataList.isEmpty()) {
            return;
        }
        // Row count is the ceiling of size / 3. For 7 entries, 7 / 3 = 2 with a remainder of 1, so
        // there are 3 rows and the last holds 1 entry.
        int line = pieDataList.size() / 3;
        int left2Line = pieDataList.size() % 3;
        if (left2Line > 0) {
            line += 1;
        }
        for (int i = 1; i <= line; i++) {
            // Inflated with this as parent but not attached, so the root's layout attributes are
            // kept until it is added to the container.
            View legend = LayoutInflater.from(getContext()).inflate(R.layout.ele_exp_wq_legend_item, this, false);
            TextView tvLegend1 = (TextView) legend.findViewById(R.id.tv_legend_left);
            TextView tvLegend2 = (TextView) legend.findViewById(R.id.tv_legend_middle);
            TextView tvLegend3 = (TextView) legend.findViewById(R.id.tv_legend_right);
            mLlLegendContainer.addView(legend);
            // The margin is set on the params read back after addView, which are the ones the
            // container holds; the layout pass that addView requests applies it.
            MarginLayoutParams mlp = (MarginLayoutParams) legend.getLayoutParams();
            mlp.topMargin = LEGEND_MARGIN_TOP;

            int count;
            // Only the last row can be partial, and only when there is a remainder.
            if (left2Line != 0 && i == line) {
                count = left2Line;
            } else {
                count = 3;
            }
            for (int j = 0; j < count; j++) {
                // Maps row and slot to a list index; for example, row 3, slot 0 gives (3 - 1) * 3
                // + 0 = 6.
                int index = (i - 1) * 3 + j;
                PieData pieData = pieDataList.get(index);
                switch (j) {
                    case 0:
                        // A slot is made visible only when it gets an entry; unused slots keep
                        // whatever visibility the item layout gives them.
                        tvLegend1.setVisibility(VISIBLE);
                        setLegend(tvLegend1, pieData.getLegend().getColor());
                        tvLegend1.setText(pieData.getLegend().getLegendName());
                        break;
                    case 1:
                        tvLegend2.setVisibility(VISIBLE);
                        setLegend(tvLegend2, pieData.getLegend().getColor());
                        tvLegend2.setText(pieData.getLegend().getLegendName());
                        break;
                    case 2:
                        tvLegend3.setVisibility(VISIBLE);
                        setLegend(tvLegend3, pieData.getLegend().getColor());
                        tvLegend3.setText(pieData.getLegend().getLegendName());
                        break;
                }
            }
        }
    }

    public void setCenterTitle(String title) {
        // A null title is shown as empty text.
        mTvCenterTitle.setText(title == null ? "" : title);
    }

    /**
     * Builds an 11 x 6 dp colour swatch as the leading drawable. On API 17 and up it is set as a
     * relative drawable, so it sits on the start side in RTL.
     */
    private void setLegend(TextView textView, int color) {
        ColorDrawable leftDrawable = new ColorDrawable(color);
        leftDrawable.setBounds(0, 0,
                ViewUtil.dpToPx(getContext(),11),
                ViewUtil.dpToPx(getContext(), 6));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setCompoundDrawablesRelative(leftDrawable, null, null, null);
        } else {
            textView.setCompoundDrawables(leftDrawable, null, null, null);
        }
    }
}
