/*
 * Shows a five-column grid of numbered point choices for a star/point appraisal and reports which
 * one is chosen. setStarPointAppraiseModel builds the choice list from the model's scoringStyle
 * and hands it to WriteAppraisalPointsAdapter on the RecyclerView. setValue and getChooseValue
 * then mark and read entries in that same list. onFinishInflate must have run first so the
 * RecyclerView exists, and the model must be set before setValue or getChooseValue.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentStarVo;
import com.nd.sdp.android.appraise.model.dto.PointChooseValue;
import com.nd.sdp.android.appraise.model.dto.StarPointAppraiseModel;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.view.adapter.WriteAppraisalPointsAdapter;

import java.util.ArrayList;
import java.util.List;

public class PointsChooseAppraiseLayout extends AppraiseLinearLayout {

    private TextView mTitleTv;
    private StarPointAppraiseModel mStarPointAppraiseModel;
    private WriteAppraisalPointsAdapter mWriteAppraisalPointsAdapter;
    private RecyclerView mPointsRv;
    private List<PointChooseValue> mPointChooseValueList;
    private ContentStarVo mContentStarVo;
    private Context mContext;

    public PointsChooseAppraiseLayout(Context context) {
        this(context, null);
    }

    public PointsChooseAppraiseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointsChooseAppraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
    }

    public void setStarPointAppraiseModel(StarPointAppraiseModel starPointAppraiseModel) {
        mStarPointAppraiseModel = starPointAppraiseModel;

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);

        initPointData(starPointAppraiseModel);
        mWriteAppraisalPointsAdapter = new WriteAppraisalPointsAdapter(mContext, mPointChooseValueList);

        mPointsRv.setLayoutManager(gridLayoutManager);
        mPointsRv.setAdapter(mWriteAppraisalPointsAdapter);

    }

    public void setTitle(final String title) {
        mTitleTv.setText(title);
    }

    /**
     * Returns the points of the first chosen entry in list order, or 0 when none is chosen;
     * because entries start at 1, 0 means no choice.
     */
    public int getChooseValue() {
        for (PointChooseValue pointChooseValue : mPointChooseValueList) {
            if (pointChooseValue.isChoose) {
                return pointChooseValue.points;
            }
        }

        return 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTitleTv = (TextView) findViewById(R.id.tv_appraise_title);
        mPointsRv = (RecyclerView) findViewById(R.id.rv_point_appraise);

        if(CommonUtils.isInkDisplay(mContext)) {
            findViewById(R.id.view_divider_line).setVisibility(View.VISIBLE);
        }
    }

    public void initPointData(StarPointAppraiseModel starPointAppraiseModel) {
        mPointChooseValueList = new ArrayList<>();
        // Builds 5 × scoringStyle entries numbered from 1, all unchosen. For example, scoringStyle
        // 2 gives points 1 to 10, which fill two rows of the five-column grid. A scoringStyle of 0
        // or less gives an empty list.
        for (int i = 0; i < 5 * starPointAppraiseModel.scoringStyle; i ++) {
            PointChooseValue pointChooseValue = new PointChooseValue();
            pointChooseValue.points = i + 1;
            pointChooseValue.isChoose = false;

            mPointChooseValueList.add(pointChooseValue);
        }
    }

    /**
     * Marks every entry whose points equal chooseValue and unmarks none, so an earlier choice
     * stays set and getChooseValue reports the lowest chosen one. A value outside
     * 1..5×scoringStyle marks nothing. The adapter is then refreshed.
     */
    public void setValue(int chooseValue) {
        for (PointChooseValue pointChooseValue : mPointChooseValueList) {
            if (pointChooseValue.points == chooseValue) {
                pointChooseValue.isChoose = true;
            }
        }

        mWriteAppraisalPointsAdapter.notifyDataSetChanged();
    }

    public ContentStarVo getContentStarVo() {
        return mContentStarVo;
    }

    public void setContentStarVo(ContentStarVo contentStarVo) {
        mContentStarVo = contentStarVo;
    }
}
