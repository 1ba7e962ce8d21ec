/*
 * Builds the E-template list row and binds a TempAModel to it. The row has optional timeline
 * decoration, a title with a mirrored copy, four optional labels, a ring progress bar and an image
 * loaded by Glide. buildViewHolder inflates the layout through build, and the Holder finds its
 * views and installs tap and long-press listeners once. populateView first decides the decoration
 * from tagType and related model flags, then fills the text, progress and image. The listeners
 * read modelE, which only populateView assigns, so the row must be bound before it is used.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.nd.hy.android.refactor.elearning.template.widget.RingPlayProgressBar;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * E模版
 *
 */
public class TempEViewBuilder extends AbsTempViewBuilder {

    /**
     * Static final, so the id is drawn from TypeIdCounter once per class load and shared by all
     * instances.
     */
    public static final int VIEW_TYPE_TEMP_E = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; RecyclerView adds the row to its parent itself.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_e,container, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(build(inflater, container));
    }

    /**
     * E模版的映射类
     */
    public static class Holder extends AbsTempViewHolder {
        ImageView mImage01;
        TextView mLabel05;
        TextView mLabel01;
        TextView label01zhanwei;
        TextView mLabel02;
        TextView mLabel03;
        TextView mLabel04;
        RingPlayProgressBar mProgress01;
        /**
         * The model last bound by populateView; both listeners read this field at event time
         * rather than capturing a value.
         */
        TempAModel modelE;

        View vVerticalLine;
        //头部时间标签布局
        RelativeLayout rlHeadTimeTag;
        //设置文字空白部分占位
        View tagPlaceholder;
        ImageView ivTimeTag;
        TextView  tvTimeTag;

        //底部分割线
        View vLineBottm;

        LinearLayout mLlProgress;

        public Holder(View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            label01zhanwei = (TextView) itemView.findViewById(R.id.label01zhanwei);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);
            mProgress01 = (RingPlayProgressBar) itemView.findViewById(R.id.progress01);
            vVerticalLine = itemView.findViewById(R.id.v_vertical_line);
            rlHeadTimeTag = (RelativeLayout) itemView.findViewById(R.id.rl_head_time_tag);
            tagPlaceholder = itemView.findViewById(R.id.tag_placeholder);
            ivTimeTag =  itemView.findViewById(R.id.iv_time_tag);
            tvTimeTag =  itemView.findViewById(R.id.tv_time_tag);
            vLineBottm = itemView.findViewById(R.id.v_line_bottm);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap flagged by FastClickUtils as a fast double click is ignored.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), modelE);
                }
            });
            //条目长按事件
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), modelE.getObject());
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });

            // 全局墨水屏适配
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel saModel) {
            if (!(saModel instanceof TempAModel)) {
                return;
            }
            this.modelE = (TempAModel) saModel;

            // Decoration is driven by tagType. Every branch sets all four decoration views,
            // because a recycled holder may still carry the state of a tagged row. Without a tag,
            // the line and header are hidden, the bottom divider is shown and the placeholder is
            // collapsed.
            if (StringUtil.isNotBlank(modelE.getTagType())){
                vVerticalLine.setVisibility(View.VISIBLE);
                //上部时间标签
                if (modelE.getHeadtagImage()>0&&StringUtil.isNotBlank(modelE.getHeadTagTitle())){
                    rlHeadTimeTag.setVisibility(View.VISIBLE);
                    tvTimeTag.setText(modelE.getHeadTagTitle());
                    ivTimeTag.setImageResource(modelE.getHeadtagImage());
                }else {
                    rlHeadTimeTag.setVisibility(View.GONE);
                }
                //底部分隔线
                if (modelE.isNoShowDividingLine()){
                    // INVISIBLE rather than GONE, so hiding the divider does not shift the row's
                    // height.
                    vLineBottm.setVisibility(View.INVISIBLE);
                }else {
                    vLineBottm.setVisibility(View.VISIBLE);
                }
                //头部标签占位
                if (modelE.isFirstHead()){
                    tagPlaceholder.setVisibility(View.VISIBLE);
                }else {
                    tagPlaceholder.setVisibility(View.GONE);
                }
            }else {
                vVerticalLine.setVisibility(View.GONE);
                rlHeadTimeTag.setVisibility(View.GONE);
                vLineBottm.setVisibility(View.VISIBLE);
                tagPlaceholder.setVisibility(View.GONE);
            }

            // The title and its placeholder copy get the same text with no blank check, so both
            // always match the current model.
            mLabel01.setText(modelE.getLabel01());
            //原文字占位
            label01zhanwei.setText(modelE.getLabel01());
            if (!StringUtil.isBlank(modelE.getLabel02())) {
                this.mLabel02.setText(modelE.getLabel02());
                this.mLabel02.setVisibility(View.VISIBLE);
            } else {
                this.mLabel02.setVisibility(View.GONE);
            }

            if (!StringUtil.isBlank(modelE.getLabel03())) {
                this.mLabel03.setText(modelE.getLabel03());
                this.mLabel03.setVisibility(View.VISIBLE);
            } else {
                this.mLabel03.setVisibility(View.INVISIBLE);
            }

            if (!StringUtil.isBlank(modelE.getLabel04())) {
                this.mLabel04.setText(modelE.getLabel04());
                this.mLabel04.setVisibility(View.VISIBLE);
            } else {
                this.mLabel04.setVisibility(View.INVISIBLE);
            }

            // label03 to label05 use INVISIBLE when blank and keep their space, while label02
            // above collapses with GONE.
            if (!StringUtil.isBlank(modelE.getLabel05())) {
                this.mLabel05.setText(modelE.getLabel05());
                this.mLabel05.setVisibility(View.VISIBLE);
            } else {
                this.mLabel05.setVisibility(View.INVISIBLE);
            }

            // A null progress hides the ring but keeps its space; any non-null value is passed to
            // setProgress as is.
            if (modelE.getProgress01() != null) {
                this.mProgress01.setProgress(modelE.getProgress01());
                this.mProgress01.setVisibility(View.VISIBLE);
            } else {
                this.mProgress01.setVisibility(View.INVISIBLE);
            }
            // The raw image01 address is given to Glide unscaled, with a default drawable shown
            // until it loads.
            Glide.with(itemView.getContext())
                    .load(FixedEbpUrl.from(modelE.getImage01()))
                    .placeholder(R.drawable.ele_vtnew_img_default_3)
                    .into(mImage01);

        }

    }
}
