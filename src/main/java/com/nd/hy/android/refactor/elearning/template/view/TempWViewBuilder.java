/*
 * Renders one card layout in a RecyclerView list. build inflates the layout without attaching it,
 * and buildViewHolder wraps the result in a Holder that looks up five label views once.
 * populateView stores the bound TempAModel and copies its texts into the labels, hiding or
 * blanking any label whose model text is blank. A tap on the card passes the most recently bound
 * model to CardPageUtils.goPage. Because holders are recycled, each label's if/else pair
 * overwrites whatever an earlier item left behind.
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
import com.nd.hy.android.refactor.elearning.template.util.ImageResource;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;

public class TempWViewBuilder extends AbsTempViewBuilder {
    /**
     * View type id, read once from TypeIdCounter.genIdForType when the class is initialized; being
     * static final, it then stays fixed for the life of the process.
     */
    public static final int VIEW_TYPE_TEMP_W = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the returned view itself.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_w, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends AbsTempViewHolder {
        TextView mLabel01;
        TextView mLabel02;
        HighLightTextView mLabel03;
        TextView mLabel04;
        TextView mLabel05;

        /**
         * Model from the latest populateView call; the click listener reads it at tap time, and it
         * is null until the first bind.
         */
        TempAModel tempModel;

        public Holder(final View itemView) {
            super(itemView);
            mLabel05 = itemView.findViewById(R.id.label05);
            mLabel01 = itemView.findViewById(R.id.label01);
            mLabel02 = itemView.findViewById(R.id.label02);
            mLabel03 = itemView.findViewById(R.id.label03);
            mLabel04 = itemView.findViewById(R.id.label04);

            // Set once per holder but reads tempModel only when tapped, so it always acts on the
            // item the holder is currently showing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                }
            });
            // In ink display mode the card drops its background drawable.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(final TempViewModel object) {
            // Any other model type returns early, leaving the holder showing its previous item.
            if (!(object instanceof TempAModel)) {
                return;
            }
            tempModel = (TempAModel) object;
            if (!StringUtil.isBlank(tempModel.getLabel01())) {
                mLabel01.setText(tempModel.getLabel01().toString());
                mLabel01.setVisibility(View.VISIBLE);
                final String image01 = tempModel.getImage01();
                // Stays 0 when image01 is blank, and 0 is also read as no match after the lookup,
                // so a blank name and an unknown name both reach the clearing branch.
                int resImage01 = 0;
                if (!StringUtil.isBlank(image01)) {
                    resImage01 = ImageResource.getdrawable(image01);
                }
                if (resImage01 != 0) {
                    mLabel01.setCompoundDrawablesWithIntrinsicBounds(itemView.getContext().getResources()
                            .getDrawable(resImage01), null, null, null);
                } else {
                    // Removes an icon that a previous item may have set on this recycled view.
                    mLabel01.setCompoundDrawables(null, null, null, null);
                }
            } else {
                // GONE takes label01 out of the layout, while the other labels use INVISIBLE and
                // keep their space.
                mLabel01.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(tempModel.getLabel02())) {
                mLabel02.setText(tempModel.getLabel02().toString());
            } else {
                // The text is blanked rather than the view hidden, so the layout keeps its place
                // and a recycled holder shows no stale text.
                mLabel02.setText("");
            }
            if (!StringUtil.isBlank(tempModel.getLabel03())) {
                mLabel03.setHighLightText(tempModel.getLabel03().toString());
                mLabel03.setVisibility(View.VISIBLE);
            } else {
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
        }
    }
}
