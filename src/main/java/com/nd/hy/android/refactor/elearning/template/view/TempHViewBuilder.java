/*
 * Builds the H card: a title, an HTML label taken from label09, a progress bar, a status image
 * driven by label10, and a rounded cover image. buildViewHolder inflates the layout, and the
 * Holder constructor looks up each view and installs the click and long-click handlers. Those
 * handlers use the model stored by the latest populateView call. When label10 equals "1", the card
 * shows image02 and hides the progress bar.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.refactor.elearning.template.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.event.Event;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.DimensUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.GlideRoundTransformation;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * H 模板: 一列两个文本，一个图片
 */
public class TempHViewBuilder extends AbsTempViewBuilder {
    /**
     * Computed once at class initialization and constant for the rest of the process.
     */
    public static final int VIEW_TYPE_TEMP_H = TypeIdCounter.genIdForType();
    @Override
    public View build(LayoutInflater inflater, ViewGroup parentView) {
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_h, parentView, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parentView) {
        View baseView = build(inflater, parentView);
        return new Holder(baseView);
    }

    public static class Holder extends AbsTempViewHolder {
        ImageView mImage01;
        ImageView mImage02;
        TextView mLabel05;
        TextView mLabel01;
        TextView mLabel02;
        TextView mLabel03;
        ProgressBar mPb;
        /**
         * Null until the first accepted bind; both touch handlers read it when the event fires.
         */
        TempAModel modelE;

        public Holder(View itemView) {
            super(itemView);

            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mImage02 = (ImageView) itemView.findViewById(R.id.image02);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);
            mPb = (ProgressBar) itemView.findViewById(R.id.progress01);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The model is read at tap time, so the page opened matches the card currently
                    // bound to this holder.
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), modelE);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), modelE.getObject());
                    // Consuming the long press keeps the click listener from also firing for the
                    // same gesture.
                    return true;
                }
            });
            // 墨水环境，隐藏背景框
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            // Non-TempAModel input is ignored, and the views keep the previous card's content.
            if (!(model instanceof TempAModel)) {
                return;
            }
            modelE = (TempAModel) model;

            mLabel01.setText(modelE.getLabel01());

            if (!StringUtil.isBlank(modelE.getLabel09())) {
                // label09, not label03, feeds the mLabel03 view and is parsed as HTML. A blank
                // value keeps the row's space through INVISIBLE.
                mLabel03.setText(Html.fromHtml(modelE.getLabel09().toString()));
                mLabel03.setVisibility(View.VISIBLE);
            } else {
                mLabel03.setVisibility(View.INVISIBLE);
            }

            // The bar hides when label10 is "1" or no progress value exists; TextUtils.equals
            // treats a null label10 as not equal. Otherwise intValue is passed as is, so a value
            // such as 42.7 held as a floating type shows as 42.
            if (TextUtils.equals(modelE.getLabel10(), "1") || modelE.getProgress01() == null) {
                mPb.setVisibility(View.GONE);
            } else {
                mPb.setVisibility(View.VISIBLE);
                mPb.setProgress(modelE.getProgress01().intValue());
            }

            // This repeats the label10 test above, so image02 and the bar never show together. "1"
            // shows only image02; any other value, or null, hides image02 and leaves the bar to
            // depend on progress01.
            if (TextUtils.equals(modelE.getLabel10(), "1")) {
                mImage02.setVisibility(View.VISIBLE);
            } else {
                mImage02.setVisibility(View.GONE);
            }

            // The rounded placeholder is paired with a corner transform whose radius comes from
            // DimensUtils.dip2px for 8.0 dp.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(modelE.getImage01())).placeholder(R.drawable.ele_vtnew_img_default_3_radius)
                    .transform(new GlideRoundTransformation(itemView.getContext(), DimensUtils.dip2px(itemView.getContext(), 8.0F))).into(mImage01);
        }
    }
}
