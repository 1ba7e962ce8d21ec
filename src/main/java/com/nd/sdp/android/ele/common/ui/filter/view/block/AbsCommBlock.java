/*
 * Abstract vertical container that each filter block builds on. It stores the button id and bound
 * condition in onBindData, and can lazily build a title row with a title, a subtitle and a fold
 * arrow. The arrow flips the condition's opening flag, so toggleFoldBtn and isShowingMore need
 * onBindData to have run first. Subclasses call onBindData and then bindTilteLayout. Clearing
 * views through removeAllViewsInLayout drops the cached title views, so the next bindTilteLayout
 * inflates a new row.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;

/**
 * 通用组件抽象基类
 */
public abstract class AbsCommBlock extends LinearLayout implements IBlock {
    /**
     * Condition from the last onBindData. toggleFoldBtn and isShowingMore read it, so it is null
     * until a bind.
     */
    protected AbsFilterCondition mData;
    /**
     * Button id from onBindData. This class does not read it.
     */
    protected int mBtnId;

    /**
     * Title row views. bindTilteLayout inflates them, or a subclass assigns them from its own
     * layout.
     */
    protected LinearLayout mTitleLayout;
    protected TextView mTextViewTitle;
    protected TextView mTextViewSubTitle;
    protected ImageView mImageViewFold;

    public AbsCommBlock(Context context) {
        this(context, null);
    }

    public AbsCommBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsCommBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children stack top to bottom, so a title row added first sits above rows added later.
        setOrientation(VERTICAL);
    }

    /**
     * 绑定组件数据
     */
    @Override
    public void onBindData(final int btnId, final AbsFilterCondition data) {
        mBtnId = btnId;
        mData = data;
    }

    /**
     * 组件销毁
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 通用抽象组件基类 标题布局
     */
    public void bindTilteLayout(AbsFilterCondition data, boolean showFoldBtn) {
        // A cached row with no parent, for example after removeAllViews, is dropped and rebuilt.
        // Otherwise its texts would be updated but never shown.
        if (mTitleLayout != null && mTitleLayout.getParent() == null) {
            mTitleLayout = null;
        }

        if (mTitleLayout == null) {
            // Inflated with a null root so that the 44dp layout params given to addView below are
            // the ones applied.
            mTitleLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ele_sort_filter_cmp_act_filter_title, null);
            mTextViewTitle = (TextView) mTitleLayout.findViewById(R.id.tvTitle);
            mTextViewSubTitle = (TextView) mTitleLayout.findViewById(R.id.tvSubTitle);
            mImageViewFold = (ImageView) mTitleLayout.findViewById(R.id.imageBtn);

            //默认数据
            mTextViewTitle.setText("Title");
            mImageViewFold.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFoldBtn();
                }
            });

            addView(mTitleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(getContext(), 44f)));
        }

        if (data != null) {
            mTextViewTitle.setText(data.getTitle());
            mTextViewSubTitle.setText(data.getSubTitle(getContext()));
            // INVISIBLE rather than GONE keeps the subtitle's space in the row.
            mTextViewSubTitle.setVisibility(data.isShowSubTitle() ? View.VISIBLE : View.INVISIBLE);

            // The arrow follows the condition's opening flag: fold-up drawable when open,
            // fold-down when closed.
            if (data.isOpening())
                mImageViewFold.setImageResource(data.getDrawableFoldUp());
            else {
                mImageViewFold.setImageResource(data.getDrawableFoldDown());
            }
        }

        // Applied even when data is null, so each call sets the arrow's visibility from
        // showFoldBtn.
        mImageViewFold.setVisibility(showFoldBtn ? VISIBLE : INVISIBLE);
    }

    /**
     * 切换箭头方向 并刷新
     */
    public void toggleFoldBtn() {
        // Does nothing until a title row exists and data is bound.
        if (mImageViewFold != null && mData != null) {
            mData.setOpening(!mData.isOpening());

            if (mData.isOpening()) {
                mImageViewFold.setImageResource(mData.getDrawableFoldUp());
            } else {
                mImageViewFold.setImageResource(mData.getDrawableFoldDown());
            }

            // Requests a new layout pass so that size changes caused by the flipped flag take
            // effect.
            requestLayout();
        }
    }

    /**
     * Reads mData directly, so onBindData must have run with non-null data.
     */
    public boolean isShowingMore() {
        return mData.isOpening();
    }

    /**
     * 内存优化
     */
    @Override
    public void removeAllViewsInLayout() {
        // With these references null, the next bindTilteLayout inflates a fresh title row, and
        // toggleFoldBtn does nothing until then.
        mImageViewFold = null;
        mTitleLayout = null;
        mTextViewTitle = null;
        mTextViewSubTitle = null;

        super.removeAllViewsInLayout();
    }

    /**
     * 校验是否合规
     */
    @Override
    public boolean onCheckLegal() {
        // The base block accepts any state. Subclasses override this to validate their input.
        return true;
    }
}
