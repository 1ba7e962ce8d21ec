/*
 * Shows the total number of appraisals in parentheses; every constructor inflates the layout and
 * caches the text view that updateTotal writes to.
 */
package com.nd.sdp.android.appraise.customize.toc.fragment.list.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.sdp.android.appraise.R;

/**
 * 评价列表页 评价量统计view
 */
public class ToCAppraisalListStatisticsView extends FrameLayout {

    private Context mContext;

    private TextView mTvTotal;

    public ToCAppraisalListStatisticsView(Context context) {
        super(context);
        init(context);
    }

    public ToCAppraisalListStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToCAppraisalListStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = View.inflate(mContext, R.layout.apc_toc_view_appraisal_list_statistics, this);
        mTvTotal = (TextView) view.findViewById(R.id.tv_total);
    }

    /**
     * Example: total 42 shows "(42)"; zero and negative values are printed unchanged, and the call
     * does nothing if the layout has no tv_total view.
     */
    public void updateTotal(int total) {
        if (mTvTotal != null) {
            String text = "(" + total + ")";
            mTvTotal.setText(text);
        }
    }
}
