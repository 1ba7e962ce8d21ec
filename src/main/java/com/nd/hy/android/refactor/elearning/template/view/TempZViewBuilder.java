/*
 * Renders a card with a remote cover image, six labels and a small local icon in a RecyclerView
 * list. Each Holder caches its views and installs its listeners once; both listeners read modelZ,
 * the model stored by the latest populateView. A tap that is not a fast double click opens the
 * item through CardPageUtils.goPage, and a long press sends the model's object as an ONLONGCLICK
 * event. populateView sets each label's text and visibility in order, lets the image02 lookup
 * decide the icon last, and ends with a Glide load of the cover.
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
import com.nd.hy.android.refactor.elearning.template.event.Event;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.ImageResource;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

public class TempZViewBuilder extends AbsTempViewBuilder {
    /**
     * View type id, read once from TypeIdCounter.genIdForType when the class is initialized.
     */
    public static final int VIEW_TYPE_TEMP_Z = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_z, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends AbsTempViewHolder {
        ImageView mImage01;
        HighLightTextView mLabel01;
        TextView mLabel02;
        TextView mLabel03;
        ImageView mImage02;
        TextView mLabel04;
        TextView mLabel05;
        TextView mLabel06;

        /**
         * Model from the latest bind; it is read by both listeners at event time and is null
         * before the first populateView.
         */
        TempAModel modelZ;

        public Holder(final View itemView) {
            super(itemView);

            mImage01 = itemView.findViewById(R.id.image01);
            mImage02 = itemView.findViewById(R.id.image02);
            mLabel05 = itemView.findViewById(R.id.label05);
            mLabel01 = itemView.findViewById(R.id.label01);
            mLabel02 = itemView.findViewById(R.id.label02);
            mLabel03 = itemView.findViewById(R.id.label03);
            mLabel04 = itemView.findViewById(R.id.label04);
            mLabel06 = itemView.findViewById(R.id.label06);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Skips navigation whenever FastClickUtils.isFastDoubleClick reports true.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), modelZ);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // Sends the bound model's object; returning true consumes the press, so no
                    // click follows it.
                    Event.ONLONGCLICK.send(v.getContext(), modelZ.getObject());
                    return true;
                }
            });
            // In ink display mode the card loses its background drawable.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(final TempViewModel object) {
            // Models that are not TempAModel are ignored, and the previous content stays.
            if (!(object instanceof TempAModel)) {
                return;
            }
            modelZ = (TempAModel) object;
            if (!StringUtil.isBlank(modelZ.getLabel01())) {
                mLabel01.setHighLightText(modelZ.getLabel01().toString());
            } else {
                // Blank label01 clears the highlight text, so a recycled holder never shows the
                // old title.
                mLabel01.setHighLightText("");
            }
            if (!StringUtil.isBlank(modelZ.getLabel02())) {
                mLabel02.setText(modelZ.getLabel02());
                mLabel02.setVisibility(View.VISIBLE);
            } else {
                mLabel02.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isBlank(modelZ.getLabel03())) {
                mLabel03.setText(modelZ.getLabel03());
                mLabel03.setVisibility(View.VISIBLE);
            } else {
                // label03 alone uses GONE, so its space collapses when it is blank, while the
                // other labels stay INVISIBLE and keep theirs.
                mLabel03.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(modelZ.getLabel04())) {
                mLabel04.setText(modelZ.getLabel04());
                mLabel04.setVisibility(View.VISIBLE);
                // Provisional: the image02 check below runs after this and decides the icon's
                // final visibility. For example, label04 "5" with a blank image02 ends with the
                // icon GONE.
                mImage02.setVisibility(View.VISIBLE);
            } else {
                mLabel04.setVisibility(View.INVISIBLE);
                mImage02.setVisibility(View.GONE);
            }

            final String image02Url = modelZ.getImage02();

            if (!StringUtil.isBlank(image02Url)) {
                // A lookup result of 0 means no drawable matched that name, so the icon is hidden.
                int imageId = ImageResource.getdrawable(image02Url);
                if (imageId != 0) {
                    mImage02.setVisibility(View.VISIBLE);
                    mImage02.setImageResource(imageId);
                } else {
                    mImage02.setVisibility(View.GONE);
                }
            } else {
                mImage02.setVisibility(View.GONE);
            }

            if (!StringUtil.isBlank(modelZ.getLabel05())) {
                mLabel05.setText(modelZ.getLabel05());
                mLabel05.setVisibility(View.VISIBLE);
            } else {
                mLabel05.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isBlank(modelZ.getLabel06())) {
                mLabel06.setText(modelZ.getLabel06());
                mLabel06.setVisibility(View.VISIBLE);
            } else {
                // Only the text is cleared here; visibility is never changed for label06, so it
                // stays as the layout or a prior bind set it.
                mLabel06.setText("");
            }
            // The cover is requested on every bind; the placeholder shows while loading, and
            // targeting mImage01 replaces any load still pending for the recycled view.
            Glide.with(itemView.getContext())
                    .load(FixedEbpUrl.from(modelZ.getImage01()))
                    .placeholder(R.drawable.ele_vtnew_img_default_3)
                    .into(mImage01);
        }
    }
}
