/*
 * Renders the content labels of a list item: each ContentLabelVo.Label becomes an inflated view
 * showing its name, tagged with its id and with the label object, and wired to a throttled click
 * handler. A click reads the stored object back and, only if it is also a LabelAndCountVo, records
 * its label id and asks the base class to restyle every label in the strip. Here the selected and
 * normal drawables are the same resource.
 */
package com.nd.sdp.android.appraise.customize.toc.fragment.list.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.appraisal.LabelAndCountVo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentLabelVo;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 评价列表 Item 的内容标签区域
 */
public class ToCAppraisalListItemContentLabelsView<S extends ContentLabelVo.Label> extends ToCAppraisalLabelsView<S> {

    public ToCAppraisalListItemContentLabelsView(Context context) {
        super(context);
    }

    public ToCAppraisalListItemContentLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToCAppraisalListItemContentLabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.apc_toc_view_appraisal_list_item_content_labels;
    }

    @Override
    protected View buildLabelView(S label) {
        if (label == null) {
            return null;
        }
        String id = label.getId();

        // Inflated without a parent, so the view gets its layout params when addLabels adds it to
        // the FlowLayout.
        View view = View.inflate(mContext, R.layout.apc_toc_view_appraisal_list_item_content_label_item, null);
        view.setBackground(mContext.getResources().getDrawable(getLabelBackground()));

        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        tvLabel.setText(label.getName());

        // The id tag is what dispatchFlowLayoutTagsSelect compares; the object tag is what the
        // click handler reads back.
        view.setTag(R.id.apc_list_item_id, id);
        view.setTag(R.id.apc_list_item_tag, label);

        // throttleFirst passes the first click and drops further clicks for the next 200 ms, so a
        // quick double tap causes one refresh; the returned subscription is not kept.
        RxView.clicks(view)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Object tagObj = view.getTag(R.id.apc_list_item_tag);
                        // The stored object is the ContentLabelVo.Label given to this method, so
                        // the handler only goes on when that object is also a LabelAndCountVo;
                        // otherwise the click changes nothing.
                        if (!(tagObj instanceof LabelAndCountVo)) {
                            return;
                        }
                        LabelAndCountVo item = (LabelAndCountVo) tagObj;
                        String labelId = item.getLabelId();

                        selectedLabelId = labelId;

                        // 选中后统一刷新标签区域内所有标签的选中状态
                        dispatchFlowLayoutTagsSelect(mFlowLayoutLabels, selectedLabelId);
                    }
                });

        return view;
    }

    @Override
    protected int getLabelBackground() {
        return R.drawable.apc_toc_appraisal_list_item_content_label_bg_normal;
    }

    @Override
    protected int getLabelBackgroundSelected() {
        // Returns the same drawable as getLabelBackground, so selecting a label here changes its
        // selected flag but not its background.
        return R.drawable.apc_toc_appraisal_list_item_content_label_bg_normal;
    }
}
