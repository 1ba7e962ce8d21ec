/*
 * Base for a label strip: a FrameLayout that inflates a layout chosen by the subclass, finds its
 * FlowLayout, and fills it with one child view per list item, each built by the subclass. Every
 * constructor runs init, so the FlowLayout reference is looked up before addLabels or
 * removeAllLabels can be called. Subclass click handlers store the clicked id in selectedLabelId
 * and call dispatchFlowLayoutTagsSelect, which switches each child's selected state and background
 * between the two drawables the subclass names.
 */
package com.nd.sdp.android.appraise.customize.toc.fragment.list.label;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.view.widget.FlowLayout;

import java.util.List;

/**
 * 标签区域view 基类
 */
public abstract class ToCAppraisalLabelsView<T> extends FrameLayout {

    protected Context mContext;

    protected FlowLayout mFlowLayoutLabels;

    /**
     * Id of the most recently clicked label, written by subclass click handlers; addLabels does
     * not reset it.
     */
    protected String selectedLabelId;

    public ToCAppraisalLabelsView(Context context) {
        super(context);
        init(context);
    }

    public ToCAppraisalLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToCAppraisalLabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        this.mContext = context;
        // Inflating with this view as root makes the layout's children children of this
        // FrameLayout; if the layout has no flow_layout_labels view the field stays null and the
        // public methods do nothing.
        View view = View.inflate(mContext, getLayout(), this);
        mFlowLayoutLabels = (FlowLayout) view.findViewById(R.id.flow_layout_labels);
    }

    // 子类提供 自己的 layout 资源id
    protected abstract int getLayout();

    public void removeAllLabels() {
        if (mFlowLayoutLabels != null) {
            mFlowLayoutLabels.removeAllViews();
        }
    }

    public void addLabels(List<T> labelList) {
        if (mFlowLayoutLabels == null) {
            return;
        }
        // Old labels are removed first, so a null or empty list leaves the strip empty instead of
        // showing stale labels.
        mFlowLayoutLabels.removeAllViews();
        if (labelList == null || labelList.isEmpty()) {
            return;
        }
        for (T label : labelList) {
            if (label == null) {
                continue;
            }
            // Null elements and labels for which the subclass returns null are skipped, so child
            // indexes need not match list indexes.
            View labelView = buildLabelView(label);
            if (labelView != null) {
                mFlowLayoutLabels.addView(labelView);
            }
        }
    }

    protected abstract View buildLabelView(T label);

    protected abstract int getLabelBackground();

    protected abstract int getLabelBackgroundSelected();

    protected void dispatchFlowLayoutTagsSelect(final ViewGroup flowLayout, final String labelId) {
        if (flowLayout == null || flowLayout.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            View tagView = flowLayout.getChildAt(i);
            if (tagView == null) {
                continue;
            }
            // A child counts as selected only when its id tag is a non-empty String equal to
            // labelId; a null labelId, or a child without a String tag, leaves it unselected.
            // Example: tags "a" and "b" with labelId "b" select only the second child.
            boolean isSelected = (tagView.getTag(R.id.apc_list_item_id) instanceof String) &&
                    !TextUtils.isEmpty((String) tagView.getTag(R.id.apc_list_item_id)) &&
                    ((String) tagView.getTag(R.id.apc_list_item_id)).equals(labelId);
            tagView.setSelected(isSelected);

            // Every child is restyled on each call, not just the one that changed.
            tagView.setBackground(isSelected ? mContext.getResources().getDrawable(getLabelBackgroundSelected()) :
                    mContext.getResources().getDrawable(getLabelBackground()));
        }
    }
}
