/*
 * Builds and binds the channel B card: build inflates ele_new_vt_refactor_temp_channel_b,
 * buildViewHolder wraps it in Holder, and populateView fills it from a TempAModel through
 * showLabelText. The card has two pairs of count labels, label03/label04 and label03_2/label04_2.
 * label05 decides which pair is used, and the other pair is hidden on every bind. tempModel is
 * stored on each bind and read by the click and long-click listeners when they fire.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.refactor.elearning.template.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.event.Event;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.CsUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.RoundImageViewRadius;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

public class TempChanelBViewBuilder extends AbsTempViewBuilder {
    /**
     * Computed once at class initialization by TypeIdCounter.genIdForType.
     */
    public static final int VIEW_TYPE_TEMP_CHANEL_B = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ele_new_vt_refactor_temp_channel_b, viewGroup, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = build(layoutInflater, viewGroup);
        return new Holder(view);
    }

    public static class Holder extends AbsTempViewHolder {
        //商品图片
        RoundImageViewRadius mImage01;
        //类型
        TextView mLabel01;
        //月销量
        TextView mLabel02;
        //班级人数
        TextView mLabel03;
        //本期班级(人数\人均)
        TextView mLabel04;
        //下期班级
        TextView mLabel03_2;
        TextView mLabel04_2;
        //课程名称
        TextView mLabel05;
        //课程标签
        TextView mLabel10;


        /**
         * Last model bound by populateView, read by the listeners when they fire.
         */
        TempAModel tempModel;

        /**
         * Sets up the listeners and ink-display check as in the A template: fast repeat clicks are
         * dropped, and long presses send Event.ONLONGCLICK and are consumed.
         */
        public Holder(View itemView) {
            super(itemView);
            mImage01 = (RoundImageViewRadius) itemView.findViewById(R.id.image01);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);
            mLabel03_2 = (TextView) itemView.findViewById(R.id.label03_2);
            mLabel04_2 = (TextView) itemView.findViewById(R.id.label04_2);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel10 = (TextView) itemView.findViewById(R.id.label10);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    return true;
                }
            });
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            if (!(model instanceof TempAModel)) {
                return;
            }
            // A blank label01 becomes INVISIBLE to hold its space, while label02, label05 and
            // label10 become GONE. The label05 branch below can hide label02 again after it is
            // shown here, so that branch must stay after this call.
            tempModel = (TempAModel) model;

            //mLabel01
            showLabelText(mLabel01, tempModel.getLabel01(), View.INVISIBLE);
            //mLabel02
            showLabelText(mLabel02, tempModel.getLabel02(), View.GONE);
            //mLabel05
            showLabelText(mLabel05, tempModel.getLabel05(), View.GONE);

            //mLabel05
            if (!StringUtil.isBlank(tempModel.getLabel05())) {
                // With a non-blank label05 the counts move to the second pair; label02 is then
                // hidden too, overriding the showLabelText call above.
                showLabelText(mLabel03_2, tempModel.getLabel03(), View.GONE);
                showLabelText(mLabel04_2, tempModel.getLabel04(), View.GONE);

                mLabel03.setVisibility(View.GONE);
                mLabel04.setVisibility(View.GONE);
                mLabel02.setVisibility(View.GONE);
            } else {
                //mLabel03 班级人数
                //mLabel04 本期班级(人数\人均)
                if (!StringUtil.isBlank(tempModel.getLabel03()) && !StringUtil.isBlank(tempModel.getLabel04())) {
                    // Both counts are present, so each shows in its own label.
                    showLabelText(mLabel03, tempModel.getLabel03(), View.GONE);
                    showLabelText(mLabel04, tempModel.getLabel04(), View.GONE);
                } else {
                    // One or neither count is present: the single value goes into mLabel04 and
                    // mLabel03 is hidden. For example, label03 "30" with a blank label04 puts "30"
                    // in mLabel04; if both are blank, mLabel04 ends up GONE via showLabelText.
                    CharSequence l04 = StringUtil.isBlank(tempModel.getLabel03()) ? tempModel.getLabel04() : tempModel.getLabel03();
                    showLabelText(mLabel04, l04, View.GONE);
                    mLabel03.setVisibility(View.GONE);
                }
                //mLabel03_2
                //mLabel04_2
                mLabel03_2.setVisibility(View.GONE);
                mLabel04_2.setVisibility(View.GONE);
            }
            //mLabel10
            showLabelText(mLabel10, tempModel.getLabel10(), View.GONE);

            //mImage01
            String imageUrl = tempModel.getImage01();
            //这里要设置 scale
            imageUrl = CsUtils.getCsScaleUrl(imageUrl);
            // The cover loads the scaled URL, with ele_vtnew_img_default_3 shown until Glide
            // finishes.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(imageUrl)).placeholder(R.drawable.ele_vtnew_img_default_3).into(mImage01);

        }

        /**
         * Shows non-blank text and makes the view VISIBLE. Otherwise only visibility changes, so
         * the old text stays in the view but is not shown. Callers pass INVISIBLE to keep the
         * space or GONE to collapse it.
         */
        private void showLabelText(final TextView text, final CharSequence lableText, final int defaultVisibility) {
            if (!StringUtil.isBlank(lableText)) {
                text.setText(lableText);
                text.setVisibility(View.VISIBLE);
            } else {
                text.setVisibility(defaultVisibility);
            }
        }

    }
}
