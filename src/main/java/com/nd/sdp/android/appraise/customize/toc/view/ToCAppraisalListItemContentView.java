/*
 * A list-item content view built on the base appraisal content view. It supplies its own layout
 * and turns off the avatar and user-name click hooks. Label handling is sent to a dedicated labels
 * view when the inherited label container has that type. Showing or hiding labels also toggles the
 * divider before the star area. The item's top margin depends on its list position, which gives
 * the first row no gap.
 */
package com.nd.sdp.android.appraise.customize.toc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.customize.toc.fragment.list.label.ToCAppraisalLabelsView;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentLabelVo;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;

import java.util.List;

/**
 * 点评列表内容View
 */
public class ToCAppraisalListItemContentView extends AppraisalContentView {
    public ToCAppraisalListItemContentView(Context context) {
        super(context);
    }

    public ToCAppraisalListItemContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        // The layout must contain the ids looked up below; missing ones are tolerated through null
        // checks.
        return R.layout.apc_toc_view_appraisal_content;
    }

    @Override
    protected void bindAvatarClick() {
        // nothing
    }

    @Override
    protected void bindUserNameClick() {
        // nothing
    }

    @Override
    protected void resetLabelLayout() {
        // The label container may be absent from the layout, and then resetting is skipped.
        if (mLlLabel == null) {
            return;
        }

        // Old labels are cleared before rebinding only when the container is the dedicated labels
        // view. Otherwise nothing is removed.
        if (mLlLabel instanceof ToCAppraisalLabelsView) {
            ((ToCAppraisalLabelsView) mLlLabel).removeAllLabels();
        }
    }

    @Override
    protected void showAllLabel(String content_en, List<ContentLabelVo.Label> contentLabels) {
        if (mLlLabel == null) {
            return;
        }
        // Labels show only for a non-empty list; a null or empty one hides them. The English
        // content argument is not used here.
        boolean isShowLabel = (contentLabels != null && !contentLabels.isEmpty());
        // GONE removes the label row's space entirely.
        mLlLabel.setVisibility(isShowLabel ? View.VISIBLE : View.GONE);
        View view = mRootView.findViewById(R.id.view_line_before_star);
        if (view != null) {
            // INVISIBLE hides the divider but keeps its space, so the star area does not shift.
            view.setVisibility(isShowLabel ? View.VISIBLE : View.INVISIBLE);
        }
        if (mLlLabel instanceof ToCAppraisalLabelsView) {
            ((ToCAppraisalLabelsView) mLlLabel).addLabels(contentLabels);
        }
    }

    /**
     * 根据点评在列表中的位置，来调整其UI
     *
     * @param position 点评在列表中的位置
     */
    public void dispatchLayoutByPosition(int position) {
        // Without a layout_root view, the margin is left unchanged.
        View layout_root = mRootView.findViewById(R.id.layout_root);
        if (layout_root == null) {
            return;
        }

        // Only RelativeLayout params are adjusted. The params object is changed in place without
        // setLayoutParams, so the new margin appears on the next layout pass.
        if (layout_root.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_root
                    .getLayoutParams();
            // 第一条无Margin，后面的需要MarginTop距离
            layoutParams.topMargin =
                    position == 0
                            ? 0
                            : mContext.getResources().getDimensionPixelOffset(R.dimen.apc_toc_appraisal_list_item_margin_top);
        }
    }

}
