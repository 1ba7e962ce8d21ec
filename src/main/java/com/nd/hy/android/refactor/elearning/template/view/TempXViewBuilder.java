/*
 * Renders a six-label card layout in a RecyclerView list. build inflates the layout unattached,
 * and buildViewHolder wraps it in a Holder that caches the label views, two of which are
 * HighLightTextViews. populateView keeps the bound TempAModel and fills the labels from it, and a
 * tap on the card hands that model to CardPageUtils.goPage. Blank texts either clear a highlight
 * label or make a plain label INVISIBLE, so the row keeps the same geometry whatever data it gets.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.refactor.elearning.template.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;

public class TempXViewBuilder extends AbsTempViewBuilder {
    /**
     * View type id, read once from TypeIdCounter.genIdForType when the class is initialized.
     */
    public static final int VIEW_TYPE_TEMP_X = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_x, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends AbsTempViewHolder {
        HighLightTextView mLabel01;
        HighLightTextView mLabel02;
        TextView mLabel03;
        TextView mLabel04;
        TextView mLabel05;
        TextView mLabel06;

        /**
         * Model from the latest populateView call, read by the click listener at tap time; it is
         * null before the first bind.
         */
        TempAModel tempModel;

        public Holder(final View itemView) {
            super(itemView);
            mLabel05 = itemView.findViewById(R.id.label05);
            mLabel01 = itemView.findViewById(R.id.label01);
            mLabel02 = itemView.findViewById(R.id.label02);
            mLabel03 = itemView.findViewById(R.id.label03);
            mLabel04 = itemView.findViewById(R.id.label04);
            mLabel06 = itemView.findViewById(R.id.label06);

            // Registered once and reads tempModel when tapped, so after a recycle it opens the
            // newly bound item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                }
            });
            // The background is removed when the app is in ink display mode.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(final TempViewModel object) {
            // Models that are not TempAModel are ignored, so the previous content remains.
            if (!(object instanceof TempAModel)) {
                return;
            }
            tempModel = (TempAModel) object;
            // Unlike the other labels, label01 is always written, with no blank check.
            mLabel01.setHighLightText(tempModel.getLabel01().toString());
            if (!StringUtil.isBlank(tempModel.getLabel02())) {
                mLabel02.setHighLightText(tempModel.getLabel02().toString());
            } else {
                // An empty highlight text overwrites a previous item's text on this recycled
                // holder.
                mLabel02.setHighLightText("");
            }
            if (!StringUtil.isBlank(tempModel.getLabel03())) {
                mLabel03.setText(tempModel.getLabel03());
                mLabel03.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the neighbouring views do
                // not shift.
                mLabel03.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isBlank(tempModel.getLabel04())) {
                mLabel04.setText(tempModel.getLabel04());
                mLabel04.setVisibility(View.VISIBLE);
            } else {
                mLabel04.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isBlank(tempModel.getLabel05())) {
                mLabel05.setText(tempModel.getLabel05());
                mLabel05.setVisibility(View.VISIBLE);
            } else {
                mLabel05.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isBlank(tempModel.getLabel06())) {
                mLabel06.setText(tempModel.getLabel06());
                mLabel06.setVisibility(View.VISIBLE);
            } else {
                mLabel06.setVisibility(View.INVISIBLE);
            }
        }
    }
}
