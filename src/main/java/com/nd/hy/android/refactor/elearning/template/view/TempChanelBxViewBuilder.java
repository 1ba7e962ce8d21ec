/*
 * Builds and binds the channel B-x card: build inflates ele_new_vt_refactor_temp_channel_b_x,
 * buildViewHolder wraps it in Holder, and populateView maps a TempAModel's label01 to label04,
 * label10 and a scaled image URL onto it through showLabelText. Unlike channel B there is no
 * label05 switch, and each label is bound directly to its own view. The holder keeps the last
 * bound model for its click and long-click listeners, which behave as in the other templates.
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

public class TempChanelBxViewBuilder extends AbsTempViewBuilder{
    /**
     * Computed once at class initialization by TypeIdCounter.genIdForType.
     */
    public static final int VIEW_TYPE_TEMP_CHANEL_B_X = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ele_new_vt_refactor_temp_channel_b_x, viewGroup, false);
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
        //课程阶段
        TextView mLabel03;
        //所属教材版本
        TextView mLabel04;
        //课程名称
        TextView mLabel10;


        TempAModel tempModel;

        /**
         * Finds the six views once; the casts rely on image01 being a RoundImageViewRadius and the
         * label ids being TextViews in this layout.
         */
        public Holder(View itemView) {
            super(itemView);
            mImage01 = (RoundImageViewRadius) itemView.findViewById(R.id.image01);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);
            mLabel10 = (TextView) itemView.findViewById(R.id.label10);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Rapid repeat clicks reported by FastClickUtils are ignored, so goPage runs
                    // once per double tap.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    // Returns true so the long press is consumed and no click follows it.
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    return true;
                }
            });
            // When InkUtil.getAppInkDisplay reports true, the item's background is dropped.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            // Models other than TempAModel are skipped, leaving the previous binding in place.
            if (!(model instanceof TempAModel)) {
                return;
            }
            // Blank label01 and label02 turn INVISIBLE and keep their space; blank label03,
            // label04 and label10 turn GONE.
            tempModel = (TempAModel) model;

            //mLabel01
            showLabelText(mLabel01, tempModel.getLabel01(), View.INVISIBLE);
            //mLabel02
            showLabelText(mLabel02, tempModel.getLabel02(), View.INVISIBLE);
            //mLabel03
            //mLabel04
             showLabelText(mLabel03, tempModel.getLabel03(),  View.GONE);
             showLabelText(mLabel04, tempModel.getLabel04(), View.GONE);
            //mLabel10
            showLabelText(mLabel10, tempModel.getLabel10(), View.GONE);

            //mImage01
            String imageUrl = tempModel.getImage01();
            //这里要设置 scale
            imageUrl = CsUtils.getCsScaleUrl(imageUrl);
            // The image URL passes through CsUtils.getCsScaleUrl first, and
            // ele_vtnew_img_default_x is the placeholder while Glide loads.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(imageUrl)).placeholder(R.drawable.ele_vtnew_img_default_x).into(mImage01);
        }

        /**
         * Non-blank text is set and shown. Blank text only changes visibility to
         * defaultVisibility, leaving the earlier text in place but hidden.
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
