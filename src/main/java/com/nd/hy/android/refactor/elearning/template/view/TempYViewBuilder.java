/*
 * Renders a card with a remote cover image, four labels and a small local icon in a RecyclerView
 * list. buildViewHolder wraps the inflated layout in a Holder that caches the views and installs
 * its listeners once. A tap, unless it is a fast double click, opens the bound model through
 * CardPageUtils.goPage, and a long press sends the model's object as an ONLONGCLICK event.
 * populateView stores the TempAModel, sets the label texts and visibilities, resolves the icon
 * through ImageResource, and finally starts a Glide load for the cover.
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

public class TempYViewBuilder extends AbsTempViewBuilder {
    /**
     * View type id, read once from TypeIdCounter.genIdForType when the class is initialized.
     */
    public static final int VIEW_TYPE_TEMP_Y = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_y, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends AbsTempViewHolder {
        ImageView mImage01;
        HighLightTextView mLabel01;
        HighLightTextView mLabel02;
        TextView mLabel03;
        ImageView mImage02;
        TextView mLabel04;

        /**
         * Latest bound model, shared by both listeners; it is null until populateView first runs.
         */
        TempAModel tempModel;

        public Holder(final View itemView) {
            super(itemView);
            mImage01 = itemView.findViewById(R.id.image01);
            mImage02 = itemView.findViewById(R.id.image02);
            mLabel01 = itemView.findViewById(R.id.label01);
            mLabel02 = itemView.findViewById(R.id.label02);
            mLabel03 = itemView.findViewById(R.id.label03);
            mLabel04 = itemView.findViewById(R.id.label04);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Returns early whenever FastClickUtils.isFastDoubleClick reports true,
                    // skipping goPage for that tap.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // Sends the bound model's object. Returning true consumes the long press, so
                    // the click listener does not also fire.
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    return true;
                }
            });
            // In ink display mode the card has no background drawable.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(final TempViewModel object) {
            // Models of any other type leave the holder unchanged.
            if (!(object instanceof TempAModel)) {
                return;
            }
            tempModel = (TempAModel) object;
            if (!StringUtil.isBlank(tempModel.getLabel01())) {
                mLabel01.setHighLightText(tempModel.getLabel01().toString());
            } else {
                // A blank label01 clears the text but leaves the view visible.
                mLabel01.setText("");
            }
            if (!StringUtil.isBlank(tempModel.getLabel02())) {
                mLabel02.setHighLightText(tempModel.getLabel02().toString());
                mLabel02.setVisibility(View.VISIBLE);
            } else {
                mLabel02.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isBlank(tempModel.getLabel03())) {
                mLabel03.setText(tempModel.getLabel03());
                mLabel03.setVisibility(View.VISIBLE);
                // This visibility is provisional: the image02 block below sets mImage02 again. For
                // example, label03 "3" with a blank image02 still ends with the icon GONE.
                mImage02.setVisibility(View.VISIBLE);
            } else {
                mImage02.setVisibility(View.GONE);
                mLabel03.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isBlank(tempModel.getImage02())) {
                // A lookup result of 0 is treated as no matching drawable and hides the icon.
                int imageId = ImageResource.getdrawable(tempModel.getImage02());
                if (imageId != 0) {
                    mImage02.setVisibility(View.VISIBLE);
                    mImage02.setImageResource(imageId);
                } else {
                    mImage02.setVisibility(View.GONE);
                }
            } else {
                mImage02.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(tempModel.getLabel04())) {
                mLabel04.setText(tempModel.getLabel04());
                mLabel04.setVisibility(View.VISIBLE);
            } else {
                mLabel04.setVisibility(View.INVISIBLE);
            }

            // The cover loads on every bind from FixedEbpUrl.from(image01), showing the
            // placeholder while loading; into(mImage01) also replaces any request still pending
            // for this recycled view.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(tempModel.getImage01()))
                    .placeholder(R.drawable.ele_vtnew_img_default_3)
                    .into(mImage01);
        }
    }
}
