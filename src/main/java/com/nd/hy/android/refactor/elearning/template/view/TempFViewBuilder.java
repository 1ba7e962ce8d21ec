/*
 * Builds the F card. It inflates a layout, wraps it in a Holder, and the Holder copies a
 * TempAModel's labels, cover image and tag flags into the card's views. buildViewHolder passes the
 * inflated view to the Holder constructor, which looks up each child view once and installs the
 * click and long-click handlers. Both handlers read the model stored by the latest populateView
 * call, so they act on whatever card is currently bound. Holders are rebound to new models, so
 * populateView sets both states of every visibility it changes.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.nd.hy.android.refactor.elearning.template.util.ImageResource;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * F 模板: 一列5个文本，一个图片
 */
public class TempFViewBuilder extends AbsTempViewBuilder {
    /**
     * Evaluated once when the class initializes, so every read of this constant in a process sees
     * the same int.
     */
    public static final int VIEW_TYPE_TEMP_F = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parentView) {
        // With attachToRoot false, the parent supplies layout params for the root, but the view is
        // returned unattached for the RecyclerView to add itself.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_f, parentView, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parentView) {
        View baseView = build(inflater, parentView);
        return new Holder(baseView);
    }

    /**
     * Caches the card's child views and the currently bound model; one instance is reused across
     * many models as the list scrolls.
     */
    public static class Holder extends AbsTempViewHolder {
        ImageView mImage01;
        TextView mLabel05;
        TextView mLabel01;
        TextView label01zhanwei;
        TextView mLabel02;
        TextView mLabel03;

        View vVerticalLine;
        RelativeLayout rlHeadTimeTag;
        View tagPlaceholder;
        ImageView ivTimeTag;
        TextView tvTimeTag;
        View vLineBottm;

        /**
         * Null until populateView first accepts a TempAModel, then replaced on each bind; the
         * touch handlers read it at event time rather than at construction.
         */
        TempAModel modelE;

        public Holder(View itemView) {
            super(itemView);

            // Lookups happen once per holder, so each rebind in populateView reuses these
            // references instead of searching the view tree again.
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            label01zhanwei = (TextView) itemView.findViewById(R.id.label01zhanwei);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);
            vVerticalLine = itemView.findViewById(R.id.v_vertical_line);
            rlHeadTimeTag = (RelativeLayout) itemView.findViewById(R.id.rl_head_time_tag);
            tagPlaceholder = itemView.findViewById(R.id.tag_placeholder);
            ivTimeTag = (ImageView) itemView.findViewById(R.id.iv_time_tag);
            tvTimeTag = (TextView) itemView.findViewById(R.id.tv_time_tag);
            vLineBottm = itemView.findViewById(R.id.v_line_bottm);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that FastClickUtils flags as a fast double click return here, before
                    // any navigation starts.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Reads modelE when the tap happens, so a recycled holder navigates for the
                    // card it currently shows.
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), modelE);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), modelE.getObject());
                    // Returning true consumes the long press, so Android does not also deliver a
                    // normal click for the same gesture.
                    return true;
                }
            });
            // 墨水环境，隐藏背景框
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                // Runs only once at construction; populateView never restores a background, so the
                // choice holds for the life of the holder.
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            // Other model types are ignored, and the views keep whatever the previous bind put in
            // them.
            if (!(model instanceof TempAModel)) {
                return;
            }
            modelE = (TempAModel) model;

            // A non-blank tag type turns on tag mode, in which three further model flags each
            // decide one view's state. Without a tag type, the else branch forces all four
            // tag-related views to fixed defaults, so a recycled holder does not keep tag views
            // from an earlier card.
            if (StringUtil.isNotBlank(modelE.getTagType())) {
                vVerticalLine.setVisibility(View.VISIBLE);

                // Both conditions must hold. For example, an image id of 0 with a non-blank title
                // still hides the whole head tag block.
                if(modelE.getHeadtagImage()>0 && StringUtil.isNotBlank(modelE.getHeadTagTitle())){
                    rlHeadTimeTag.setVisibility(View.VISIBLE);
                    tvTimeTag.setText(modelE.getHeadTagTitle());
                    ivTimeTag.setImageResource(modelE.getHeadtagImage());
                }else{
                    rlHeadTimeTag.setVisibility(View.GONE);
                }

                if(modelE.isNoShowDividingLine()){
                    // INVISIBLE rather than GONE keeps the line's space, so the card keeps the
                    // same height as cards that draw the line.
                    vLineBottm.setVisibility(View.INVISIBLE);
                }else{
                    vLineBottm.setVisibility(View.VISIBLE);
                }

                if(modelE.isFirstHead()){
                    tagPlaceholder.setVisibility(View.VISIBLE);
                }else{
                    tagPlaceholder.setVisibility(View.GONE);
                }

            }else{
                vVerticalLine.setVisibility(View.GONE);
                rlHeadTimeTag.setVisibility(View.GONE);

                vLineBottm.setVisibility(View.VISIBLE);
                tagPlaceholder.setVisibility(View.GONE);
            }

            mLabel01.setText(modelE.getLabel01());
            label01zhanwei.setText(modelE.getLabel01());
            // An empty label02 is removed with GONE and gives up its space, while empty label03
            // and label05 below use INVISIBLE and keep theirs.
            if (!StringUtil.isBlank(modelE.getLabel02())) {
                mLabel02.setText(modelE.getLabel02());
                mLabel02.setVisibility(View.VISIBLE);
            } else {
                mLabel02.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(modelE.getLabel03())) {
                // The text is parsed as HTML, so markup in label03 renders as styled text instead
                // of literal tags.
                mLabel03.setText(Html.fromHtml(modelE.getLabel03().toString()));
                mLabel03.setVisibility(View.VISIBLE);
            } else {
                mLabel03.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isBlank(modelE.getLabel05())) {
                mLabel05.setText(modelE.getLabel05());
                mLabel05.setVisibility(View.VISIBLE);
            } else {
                mLabel05.setVisibility(View.INVISIBLE);
            }
            // The placeholder drawable is chosen from image04 through ImageResource, so the
            // default image shown depends on that field, not on image01.
            int getdrawableForCover = ImageResource.getdrawableForCover(modelE.getImage04());
            // Loads image01 over that placeholder and applies GlideRoundTransformation with a
            // radius from DimensUtils.dip2px for 2.0 dp.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(modelE.getImage01())).placeholder(getdrawableForCover)
                    .transform(new GlideRoundTransformation(itemView.getContext(), DimensUtils.dip2px(itemView.getContext(), 2.0F))).into(mImage01);
        }
    }
}
