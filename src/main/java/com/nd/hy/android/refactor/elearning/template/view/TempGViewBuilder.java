/*
 * Builds the G card, which can also host a view supplied by the caller next to its own labels and
 * images. Both builder methods inflate the same layout. buildViewHolderWithExtra uses the
 * two-argument Holder constructor. That constructor first runs the one-argument constructor to
 * find child views and attach click handlers, then inflates a ViewStub and adds the extra view to
 * a container. populateView fills the highlighted labels, shows or hides the icons beside label05
 * and label06 together with their text, and loads image01. The click handlers use the model stored
 * by populateView.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.refactor.elearning.template.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.event.Event;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.core.restful.LogHandler;

/**
 * G 模板: 多列文本，一个图片
 */

public class TempGViewBuilder extends AbsTempViewBuilder {
    /**
     * Computed once at class initialization, so it stays the same int for the whole process.
     */
    public static final int VIEW_TYPE_TEMP_G = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parentView) {
        // attachToRoot is false, so the inflated root receives layout params from the parent
        // without being added to it.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_g, parentView, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parentView) {
        View baseView = build(inflater, parentView);
        return new Holder(baseView);
    }

    /**
     * Unlike buildViewHolder, this passes extraView to the Holder so it can be placed inside the
     * card; a null extraView yields a plain holder.
     */
    @Override
    public RecyclerView.ViewHolder buildViewHolderWithExtra(LayoutInflater inflater, ViewGroup parentView, View extraView) {
        View baseView = build(inflater, parentView);
        return new Holder(baseView, extraView);
    }

    public static class Holder extends AbsTempViewHolder {
        /**
         * Returns the caller's view only if attaching it succeeded; it stays null when no view was
         * given or when attaching threw.
         */
        @Override
        public View getExtraView() {
            return mExtraView;
        }

        ImageView mImage01;
        ImageView mImage02;
        ImageView mImage03;
        TextView mLabel05;
        HighLightTextView mLabel01;
        HighLightTextView mLabel02;
        TextView mLabel06;
        TextView mLabel07;
        HighLightTextView mLabel08;
        HighLightTextView mLabel09;
        HighLightTextView mLabel10;

        /**
         * Assigned only after addView succeeds, so it is either null or a view that really is
         * inside this card.
         */
        View mExtraView;

        TempAModel tempModel;

        public Holder(View view, View extraView) {
            // Delegating first means every child lookup and listener exists before the stub is
            // touched, and also when the extra view is null.
            this(view);
            // With no extra view, the stub is never inflated and stays an empty placeholder in the
            // layout.
            if (extraView == null) {
                return;
            }
            // Any failure here is caught and logged: a missing stub, a wrong cast, or an extra
            // view that already has a parent, which makes addView throw IllegalStateException. The
            // holder then works without the extra view, and mExtraView stays null.
            try {
                ViewStub viewStub = (ViewStub) view.findViewById(R.id.vs_extra);
                // The stub is inflated before extra_container is looked up, so the container
                // lookup runs against the inflated stub content.
                viewStub.inflate();

                ViewGroup extraContainer = (ViewGroup) view.findViewById(R.id.extra_container);
                extraContainer.addView(extraView);

                mExtraView = extraView;
            } catch (Throwable e) {
                e.printStackTrace();
                LogHandler.w("TempGViewBuilder", "卡片绑定扩展view出错 " + e.getMessage());
            }
        }

        public Holder(View itemView) {
            super(itemView);

            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mImage02 = (ImageView) itemView.findViewById(R.id.image02);
            mImage03 = (ImageView) itemView.findViewById(R.id.image03);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel01 = (HighLightTextView) itemView.findViewById(R.id.label01);
            mLabel02 = (HighLightTextView) itemView.findViewById(R.id.label02);
            mLabel06 = (TextView) itemView.findViewById(R.id.label06);
            mLabel07 = (TextView) itemView.findViewById(R.id.label07);
            mLabel08 = (HighLightTextView) itemView.findViewById(R.id.label08);
            mLabel09 = (HighLightTextView) itemView.findViewById(R.id.label09);
            mLabel10 = (HighLightTextView) itemView.findViewById(R.id.label10);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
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
            if (!(model instanceof TempAModel)) {
                return;
            }
            tempModel = (TempAModel) model;

            // label01 is highlighted on every bind with no blank check, unlike the optional labels
            // that follow.
            mLabel01.setHighLightText(tempModel.getLabel01().toString(), R.color.ele_vtnew_x_highlight_color);

            // Each optional label shows only with non-blank text; when blank it is set GONE and
            // its old text is left in place.
            if (!StringUtil.isBlank(tempModel.getLabel02())) {
                mLabel02.setHighLightText(tempModel.getLabel02().toString(), R.color.ele_vtnew_x_highlight_color);
                mLabel02.setVisibility(View.VISIBLE);
            } else {
                mLabel02.setVisibility(View.GONE);
            }
            // image02 is tied to label05 and appears or disappears with it; image03 does the same
            // for label06 in the next block.
            if (!StringUtil.isBlank(tempModel.getLabel05())) {
                mLabel05.setText(tempModel.getLabel05());
                mLabel05.setVisibility(View.VISIBLE);
                mImage02.setVisibility(View.VISIBLE);
            } else {
                mLabel05.setVisibility(View.GONE);
                mImage02.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(tempModel.getLabel06())) {
                mLabel06.setText(tempModel.getLabel06());
                mLabel06.setVisibility(View.VISIBLE);
                mImage03.setVisibility(View.VISIBLE);
            } else {
                mLabel06.setVisibility(View.GONE);
                mImage03.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(tempModel.getLabel07())) {
                mLabel07.setText(tempModel.getLabel07());
                mLabel07.setVisibility(View.VISIBLE);
            } else {
                // Unlike the other labels, label07 is also cleared when hidden, not just set GONE.
                mLabel07.setText("");
                mLabel07.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(tempModel.getLabel08())) {
                mLabel08.setHighLightText(tempModel.getLabel08().toString(), R.color.ele_vtnew_x_highlight_color);
                mLabel08.setVisibility(View.VISIBLE);
            } else {
                mLabel08.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(tempModel.getLabel09())) {
                mLabel09.setHighLightText(tempModel.getLabel09().toString(), R.color.ele_vtnew_x_highlight_color);
                mLabel09.setVisibility(View.VISIBLE);
            } else {
                mLabel09.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(tempModel.getLabel10())) {
                mLabel10.setHighLightText(tempModel.getLabel10().toString(), R.color.ele_vtnew_x_highlight_color);
                mLabel10.setVisibility(View.VISIBLE);
            } else {
                mLabel10.setVisibility(View.GONE);
            }

            // Forced visible on every bind; none of the branches above hide it, so this holds for
            // every accepted model.
            mLabel01.setVisibility(View.VISIBLE);
            // No transform is applied here; the placeholder drawable shows while image01 loads.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(tempModel.getImage01())).placeholder(R.drawable.ele_vtnew_img_default_3).into(mImage01);
        }
    }
}
