/*
 * Renders the title labels of the list header: each LabelAndCountVo becomes a view reading "name
 * (count)", tagged with its label id and object, and wired to a throttled click handler. A click
 * stores the label id in selectedLabelId and has the base class restyle every sibling, so exactly
 * the labels whose id tag equals the clicked id get the selected drawable and the rest get the
 * normal one.
 */
package com.nd.sdp.android.appraise.customize.toc.fragment.list.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.appraisal.LabelAndCountVo;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 评价列表 Header 的标题标签区域
 */
public class ToCAppraisalListLabelsView<S extends LabelAndCountVo> extends ToCAppraisalLabelsView<S> {

    public ToCAppraisalListLabelsView(Context context) {
        super(context);
    }

    public ToCAppraisalListLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToCAppraisalListLabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.apc_toc_view_appraisal_list_labels;
    }

    @Override
    protected View buildLabelView(S label) {
        if (label == null) {
            return null;
        }
        String id = label.getLabelId();

        View view = View.inflate(mContext, R.layout.apc_toc_view_appraisal_list_header_label_item, null);
        view.setBackground(mContext.getResources().getDrawable(getLabelBackground()));

        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        // Example: name "Good" with count 12 shows "Good (12)"; a null name is printed as "null"
        // by string concatenation.
        tvLabel.setText(label.getLabelName() + " (" + label.getCount() + ")");

        view.setTag(R.id.apc_list_item_id, id);
        view.setTag(R.id.apc_list_item_tag, label);

        // Only the first click in each 200 ms window is handled.
        RxView.clicks(view)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Object tagObj = view.getTag(R.id.apc_list_item_tag);
                        // Because S extends LabelAndCountVo, a tag set by this method always
                        // passes this check.
                        if (!(tagObj instanceof LabelAndCountVo)) {
                            return;
                        }
                        LabelAndCountVo item = (LabelAndCountVo) tagObj;
                        String labelId = item.getLabelId();

                        selectedLabelId = labelId;

                        // 某标题标签选中时，统一刷新标签区域内所有标签的选中状态
                        dispatchFlowLayoutTagsSelect(mFlowLayoutLabels, selectedLabelId);
                    }
                });

        return view;
    }

    @Override
    protected int getLabelBackground() {
        return R.drawable.apc_toc_appraisal_list_header_label_bg_normal;
    }

    @Override
    protected int getLabelBackgroundSelected() {
        // A different drawable from the normal one, so the selected header label stands out from
        // its siblings.
        return R.drawable.apc_toc_custom_label_bg_selected;
    }
}
