/*
 * Renders a simple cover-title-description card in a RecyclerView list. buildViewHolder wraps the
 * inflated layout in a Holder that caches the three views and installs a click listener once.
 * populateView stores the TempAModel, starts a Glide load for the cover and fills the two texts,
 * making either INVISIBLE when blank. The listener reads the stored model at tap time and goes
 * through debounce and mobile-url checks before calling CardPageUtils.goPage.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

public class UnknownS30ViewBuilder extends AbsTempViewBuilder {
    /**
     * View type id, read once from TypeIdCounter.genIdForType when the class is initialized.
     */
    public static final int VIEW_TYPE_UNKNOWN_S30 = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ele_new_vt_refactor_unknown_s30, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends AbsTempViewHolder {
        private ImageView mIvCover;
        private TextView mTvTitle;
        private TextView mTvDescription;

        /**
         * Latest bound model, read by the click listener; it is null until populateView runs.
         */
        TempAModel modelUnknown;

        public Holder(final View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(R.id.image01);
            mTvTitle = itemView.findViewById(R.id.label01);
            mTvDescription = itemView.findViewById(R.id.label02);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Returns early whenever FastClickUtils.isFastDoubleClick reports true, before
                    // the url check.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // only items with a mobile url can be opened
                    if (!StringUtil.isBlank(modelUnknown.getMobileUrl())) {
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(), modelUnknown);
                    }
                }
            });


            // In ink display mode the card drops its background drawable.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(final TempViewModel object) {
            // Any other model type is ignored, leaving the previous content shown.
            if (!(object instanceof TempAModel)) {
                return;
            }
            modelUnknown = (TempAModel) object;

            // The cover is loaded before the texts are set; the placeholder shows while it loads,
            // and a new load replaces any pending one on this recycled view.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(modelUnknown.getImage01()))
                    .placeholder(R.drawable.ele_vtnew_img_default_3).into(mIvCover);

            if (!StringUtil.isBlank(modelUnknown.getLabel01())) {
                mTvTitle.setText(modelUnknown.getLabel01().toString());
                mTvTitle.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the title's space, so the description does not move up when the
                // title is blank.
                mTvTitle.setVisibility(View.INVISIBLE);
            }

            if (!StringUtil.isBlank(modelUnknown.getLabel02())) {
                mTvDescription.setText(modelUnknown.getLabel02().toString());
                mTvDescription.setVisibility(View.VISIBLE);
            } else {
                mTvDescription.setVisibility(View.INVISIBLE);
            }
        }
    }
}
