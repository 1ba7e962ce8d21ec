/*
 * Builds and binds the temp A list card: build inflates ele_new_vt_refactor_temp_a,
 * buildViewHolder wraps it in Holder, and Holder.populateView copies a TempAModel's labels, image
 * URL, icon key, container value and progress into the card. The holder keeps the last bound model
 * in tempModel, which its click and long-click listeners read when they fire, so they act on
 * whatever item the recycled view currently shows. Every view gets an explicit state on each bind
 * because RecyclerView reuses holders and would otherwise keep state from the previous item.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.refactor.elearning.template.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.event.Event;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.ImageResource;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

public class TempAViewBuilder extends AbsTempViewBuilder {


    /**
     * Computed once at class initialization by TypeIdCounter.genIdForType and held as this
     * template's view-type id.
     */
    public static final int VIEW_TYPE_TEMP_A = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ele_new_vt_refactor_temp_a, viewGroup, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = build(layoutInflater, viewGroup);
        return new Holder(view);
    }



    public static class Holder extends AbsTempViewHolder {
        TextView mLabel01;
        ImageView mImage01;
        TextView mLabel02;
        TextView mLabel03;
        TextView mLabel04;
        TextView mLabel05;
        TextView mLabel06;
        TextView mLabel07;
        TextView mLabel08;
        RelativeLayout mContainer01;

        ProgressBar mProgress01;


        /**
         * Model from the most recent successful populateView; null until the first bind.
         */
        TempAModel tempModel;

        /**
         * Looks up every child once so binding does not repeat findViewById; the casts assume the
         * layout's ids carry these widget types.
         */
        public Holder(View itemView) {
            super(itemView);
            mImage01 = (ImageView)itemView.findViewById(R.id.image01);
            mLabel01 = (TextView)itemView.findViewById(R.id.label01);
            mLabel02 = (TextView)itemView.findViewById(R.id.label02);
            mLabel03 = (TextView)itemView.findViewById(R.id.label03);
            mLabel04 = (TextView)itemView.findViewById(R.id.label04);
            mLabel05 = (TextView)itemView.findViewById(R.id.label05);
            mLabel06 = (TextView)itemView.findViewById(R.id.label06);
            mLabel07 = (TextView)itemView.findViewById(R.id.label07);
            mLabel08 = (TextView)itemView.findViewById(R.id.label08);
            mContainer01 = (RelativeLayout)itemView.findViewById(R.id.container01);
            mProgress01 = (ProgressBar) itemView.findViewById(R.id.progress01);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Clicks that FastClickUtils reports as a rapid repeat are dropped, so a
                    // double tap calls goPage only once.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so Android does not also deliver the
                    // click that would call goPage.
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    return true;
                }
            });
            // When InkUtil.getAppInkDisplay is true for this context, the item's background
            // drawable is removed.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            // Other model types are ignored, leaving the views and tempModel as the previous bind
            // left them.
            if (!(model instanceof TempAModel)) {
                return;
            }
            // Stored before any view work so the listeners act on this item. label01 below is set
            // even when blank, unlike the other labels, and the cover image shows
            // ele_vtnew_img_default_1 until Glide finishes loading it.
            tempModel = (TempAModel) model;

            //mLabel01
            mLabel01.setText(tempModel.getLabel01());

            //mImage01
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(tempModel.getImage01())).placeholder(R.drawable.ele_vtnew_img_default_1).into(mImage01);

            //mLabel02
            if (!StringUtil.isBlank(tempModel.getLabel02())) {
                // Blank labels become INVISIBLE rather than GONE, so they keep their space and the
                // card's layout does not shift; labels 03 to 08 follow the same rule.
                mLabel02.setText(tempModel.getLabel02());
                mLabel02.setVisibility(View.VISIBLE);
            }else {
                mLabel02.setVisibility(View.INVISIBLE);
            }

            //mLabel03
            if (!StringUtil.isBlank(tempModel.getLabel03())) {
                mLabel03.setText(tempModel.getLabel03());
                mLabel03.setVisibility(View.VISIBLE);
            }else {
                mLabel03.setVisibility(View.INVISIBLE);
            }

            //mLabel04
            if (!StringUtil.isBlank(tempModel.getLabel04())) {
                mLabel04.setText(tempModel.getLabel04());
                mLabel04.setVisibility(View.VISIBLE);
            }else {
                mLabel04.setVisibility(View.INVISIBLE);
            }

            //mLabel05
            if (!StringUtil.isBlank(tempModel.getLabel05())) {
                mLabel05.setText(tempModel.getLabel05());
                mLabel05.setVisibility(View.VISIBLE);
            }else {
                mLabel05.setVisibility(View.INVISIBLE);
            }

            //mLabel06
            if (!StringUtil.isBlank(tempModel.getLabel06())) {
                mLabel06.setText(tempModel.getLabel06());
                mLabel06.setVisibility(View.VISIBLE);
            }else {
                mLabel06.setVisibility(View.INVISIBLE);
            }

            //mImg06
            if (!StringUtil.isBlank(tempModel.getImage02())) {
                // image02 is resolved through ImageResource.getdrawable to a drawable resource id;
                // a result of 0 is treated as no icon.
                int drawable = ImageResource.getdrawable(tempModel.getImage02());
                if (drawable != 0) {
                    // The icon goes in the right-hand compound slot of label06, drawn at its
                    // intrinsic size.
                    mLabel06.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
                }else {
                    mLabel06.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }else {
                // Clearing all four slots here and in the zero case stops a recycled holder from
                // keeping the previous item's icon.
                mLabel06.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            //mLabel07
            if (!StringUtil.isBlank(tempModel.getLabel07())) {
                mLabel07.setText(tempModel.getLabel07());
                mLabel07.setVisibility(View.VISIBLE);
            }else {
                mLabel07.setVisibility(View.INVISIBLE);
            }
            //mLabel08
            if (!StringUtil.isBlank(tempModel.getLabel08())) {
                mLabel08.setText(tempModel.getLabel08());
                mLabel08.setVisibility(View.VISIBLE);
            }else {
                mLabel08.setVisibility(View.INVISIBLE);
            }
            //mContainer01
            if (StringUtil.isBlank(tempModel.getContainer01()) && !"true".equals(tempModel.getContainer01())) {
                // container01 is removed from layout (GONE) when its value is blank and shown for
                // any non-blank value, such as "true".
                mContainer01.setVisibility(View.GONE);
            }else {
                mContainer01.setVisibility(View.VISIBLE);
            }

            if (tempModel.getProgress01() != null) {
                // getProgress01 is unboxed into setProgress, so the null check has to come first;
                // a value of 40 fills the bar to 40 of its max.
                mProgress01.setProgress(tempModel.getProgress01());
                mProgress01.setVisibility(View.VISIBLE);
            } else {
                // With no progress the bar turns INVISIBLE and keeps its space, like the labels.
                mProgress01.setVisibility(View.INVISIBLE);
            }

        }


    }
}
