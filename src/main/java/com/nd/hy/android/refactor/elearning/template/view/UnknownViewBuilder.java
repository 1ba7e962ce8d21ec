/*
 * Supplies the fallback card for items of unknown type. build inflates the card layout,
 * buildViewHolder wraps it in a Holder, and the Holder binds a TempAModel: image01 goes into the
 * cover, label01 becomes the title and label02 the description. A tap on the card opens the
 * model's mobile URL through CardPageUtils. The tap handler reads whichever model populateView
 * bound most recently.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.refactor.elearning.template.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * 未知类型
 *
 */
public class UnknownViewBuilder extends AbsTempViewBuilder {
    /**
     * Assigned once, when the class is initialised, from TypeIdCounter.
     */
    public static final int VIEW_TYPE_UNKNOWN = TypeIdCounter.genIdForType();

    @Override
    public View build(final LayoutInflater inflater, final ViewGroup parent) {
        // attachToRoot is false, so the parent supplies layout params while the RecyclerView
        // itself adds the view later.
        return inflater.inflate(R.layout.ele_new_vt_refactor_unknown, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends AbsTempViewHolder {
        private ImageView mIvCover;
        private HighLightTextView mTvTitle;
        private HighLightTextView mTvDescription;
        /**
         * Last model bound by populateView. The click listener reads it at click time, so a
         * recycled holder opens the page of its current item.
         */
        TempAModel modelUnknown;

        public Holder(View itemView) {
            super(itemView);

            mIvCover = (ImageView) itemView.findViewById(R.id.image01);
            mTvTitle = (HighLightTextView) itemView.findViewById(R.id.label01);
            mTvDescription = (HighLightTextView) itemView.findViewById(R.id.label02);

            //-----------------------setting click-------------------------
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps in quick succession, as judged by FastClickUtils, are dropped so one
                    // card does not open its page twice.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // A blank mobile URL makes the tap do nothing.
                    if (!StringUtil.isBlank(modelUnknown.getMobileUrl())) {
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(), modelUnknown);
                    }
                }
            });

            // In ink display mode the card's background is removed.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            // Models of any other type are ignored, which leaves the previous binding on screen.
            if (!(model instanceof TempAModel)) {
                return;
            }
            modelUnknown = (TempAModel) model;
            // The placeholder drawable is shown while Glide loads the cover.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from((modelUnknown.getImage01())))
                 .placeholder(R.drawable.ele_vtnew_img_default_3)
                 .into(mIvCover);
            //--------------------title
            if (!StringUtil.isBlank(modelUnknown.getLabel01())) {
                mTvTitle.setHighLightText(modelUnknown.getLabel01().toString());
                mTvTitle.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the title's space, so the card's layout does
                // not shift when the label is missing. Both branches set visibility because
                // recycled holders keep their old state.
                mTvTitle.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isBlank(modelUnknown.getLabel02())) {
                mTvDescription.setHighLightText(modelUnknown.getLabel02().toString());
                mTvDescription.setVisibility(View.VISIBLE);
            } else {
                mTvDescription.setVisibility(View.INVISIBLE);
            }

        }

    }
}
