/*
 * Builds the R card: two highlighted labels and a circular image. buildViewHolder inflates the
 * layout and hands it to the Holder. The Holder's constructor finds the three views and installs
 * click and long-click handlers that use the model stored by populateView. The Holder also
 * provides getLabelNameList, which parses a JSON array string into a list with Jackson;
 * populateView does not call it.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.refactor.elearning.template.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.event.Event;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.GlideCircleTransform;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * R 模板:两列文本，一个头像
 */
public class TempRViewBuilder extends AbsTempViewBuilder {
    /**
     * Evaluated once at class initialization, so it reads the same for the whole process.
     */
    public static final int VIEW_TYPE_TEMP_R = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parentView) {
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_r, parentView, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parentView) {
        View baseView = build(inflater, parentView);
        return new Holder(baseView);
    }

    public static class Holder extends AbsTempViewHolder {
        ImageView mImage01;
        /**
         * Both are HighLightTextView so that setHighLightText can color text with the highlight
         * color resource.
         */
        HighLightTextView mLabel01, mLabel03;

        TempAModel tempModel;

        public Holder(View itemView) {
            super(itemView);

            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel01 = (HighLightTextView) itemView.findViewById(R.id.label01);
            mLabel03 = (HighLightTextView) itemView.findViewById(R.id.label03);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Reads tempModel at tap time, so a recycled holder opens the page for the
                    // card it currently shows.
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    // Returning true consumes the gesture, so no regular click follows the long
                    // press.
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
            // Other model types leave the holder showing its previous content.
            if (!(model instanceof TempAModel)) {
                return;
            }
            tempModel = (TempAModel) model;

            // label01 is highlighted on every bind with no blank check, unlike label03 below.
            mLabel01.setHighLightText(tempModel.getLabel01().toString(), R.color.ele_vtnew_x_highlight_color);

            if (!StringUtil.isBlank(tempModel.getLabel03())) {
                mLabel03.setHighLightText(tempModel.getLabel03().toString(), R.color.ele_vtnew_x_highlight_color);
                mLabel03.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the label's space, so rows with and without label03 keep the
                // same layout.
                mLabel03.setVisibility(View.INVISIBLE);
            }

            // bitmapTransform applies CenterCrop and then GlideCircleTransform, so the bitmap
            // fills the view before it is cut into a circle. The placeholder shows until the load
            // finishes.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(tempModel.getImage01()))
                    .bitmapTransform(new CenterCrop(itemView.getContext()), new GlideCircleTransform(itemView.getContext()))
                    .placeholder(R.drawable.el_vtnew_teacher_info).into(mImage01);
        }

        /**
         * Returns an empty list for null or empty input, and also when Jackson throws while
         * parsing. For example, the input ["a","b"] yields a list holding a and b. Because the
         * target is the raw ArrayList.class, elements keep Jackson's default types for each JSON
         * value.
         */
        public List<String> getLabelNameList(String label04) {
            List<String> label01Nums = new ArrayList<>();
            if (!TextUtils.isEmpty(label04)) {
                // A new ObjectMapper is created on each call, so no mapper state is shared between
                // calls.
                ObjectMapper mapper = new ObjectMapper();
                try {
                    label01Nums = mapper.readValue(label04, ArrayList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    label01Nums = new ArrayList<>();
                }
            }
            return label01Nums;
        }
    }
}
