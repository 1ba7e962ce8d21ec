/*
 * Builds and binds the U-style card: an image, a highlighted title and lines, plain text labels
 * and two optional icons. The builder inflates the layout, and a Holder looks up every child view
 * once. On each bind, populateView decides for every label and icon whether to fill it, hide it or
 * clear it, because a reused holder still carries the previous item's state. label04 takes
 * precedence over label03 so only one of them shows, and the icon keys image02 and image03 are
 * turned into drawable resource ids through ImageResource. The bound model is kept for the tap and
 * long-press handlers.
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

/**
 * 模板U卡片：图片、多行文字及图标
 *
 */
public class TempUViewBuilder extends AbsTempViewBuilder {

    /**
     * Assigned once by TypeIdCounter when the class is initialized and fixed afterwards.
     */
    public static final int VIEW_TYPE_TEMP_U = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup container) {
        // Not attached here; RecyclerView adds the row, and the container only provides layout
        // params.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_u, container, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(build(inflater, container));
    }

    public static class Holder extends AbsTempViewHolder {

        /**
         * Holds the last bound model, which both click listeners read.
         */
        TempAModel tempModel;

        ImageView mImage01;

        ImageView mImage02;

        ImageView mImage03;

        TextView mLabel05;

        HighLightTextView mLabel01;

        HighLightTextView mLabel02;

        HighLightTextView mLabel03;

        TextView mLabel04;

        TextView mLabel06;

        TextView mLabel07;


        public Holder(View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mImage02 = (ImageView) itemView.findViewById(R.id.image02);

            mImage03 = (ImageView) itemView.findViewById(R.id.image03);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel01 = (HighLightTextView) itemView.findViewById(R.id.label01);

            mLabel02 = (HighLightTextView) itemView.findViewById(R.id.label02);
            mLabel03 = (HighLightTextView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);
            mLabel06 = (TextView) itemView.findViewById(R.id.label06);
            mLabel07 = (TextView) itemView.findViewById(R.id.label07);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap flagged by isFastDoubleClick returns without opening the page.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    } else {
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                    }

                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Consuming the long press with true stops a click being delivered as well.
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    return true;
                }
            });

            // The item background is dropped when the ink display setting is on.
            if(InkUtil.getAppInkDisplay(itemView.getContext())){
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel tempViewModel) {

            // Non-TempAModel input is ignored, so the views keep their old content.
            if (!(tempViewModel instanceof TempAModel)) {
                return;
            }

            tempModel = (TempAModel) tempViewModel;

            // label01 must be present, because toString is called on it without a check.
            mLabel01.setHighLightText(tempModel.getLabel01().toString());

            //有label04时显示label04并隐藏label03
            if (!StringUtil.isBlank(tempModel.getLabel04())) {
                mLabel04.setText(tempModel.getLabel04());
                mLabel04.setVisibility(View.VISIBLE);

                // With label04 "X" and label03 "Y", only "X" is shown; label03 goes GONE and gives
                // up its space.
                mLabel03.setVisibility(View.GONE);
            } else {
                mLabel04.setVisibility(View.GONE);
                // Without label04, label03 is shown when it has text; otherwise both are GONE.
                if (!StringUtil.isBlank(tempModel.getLabel03())) {
                    mLabel03.setHighLightText(tempModel.getLabel03().toString());
                    mLabel03.setVisibility(View.VISIBLE);
                } else {
                    mLabel03.setVisibility(View.GONE);
                }

            }

            if (!StringUtil.isBlank(tempModel.getLabel02())) {
                mLabel02.setHighLightText(tempModel.getLabel02().toString());
                mLabel02.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps this line's space even when label02 is blank.
                mLabel02.setVisibility(View.INVISIBLE);
            }


            if (!StringUtil.isBlank(tempModel.getLabel05())) {
                mLabel05.setText(tempModel.getLabel05());
                mLabel05.setVisibility(View.VISIBLE);
            } else {
                mLabel05.setVisibility(View.INVISIBLE);
            }


            // A blank image02 hides the icon with GONE, so it takes no room.
            if (StringUtil.isBlank(tempModel.getImage02())) {
                mImage02.setVisibility(View.GONE);
            } else {
                mImage02.setVisibility(View.VISIBLE);
                int dres = ImageResource.getdrawable(tempModel.getImage02());
                // Android never issues 0 as a resource id, so a lookup result of 0 hides the icon
                // instead of showing an empty image.
                if (dres != 0) {
                    mImage02.setVisibility(View.VISIBLE);

                    mImage02.setImageResource(dres);
                } else {
                    mImage02.setVisibility(View.GONE);
                }
            }
            if (!StringUtil.isBlank(tempModel.getLabel06())) {
                mLabel06.setText(tempModel.getLabel06());
                mLabel06.setVisibility(View.VISIBLE);
            } else { //因为复用，所以当无数据需要设空
                mLabel06.setText("");
            }
            if (!StringUtil.isBlank(tempModel.getLabel07())) {
                // Only label07's text is changed here; its visibility is left as the layout set
                // it.
                mLabel07.setText(tempModel.getLabel07());
            } else { //因为复用，所以当无数据需要设空
                mLabel07.setText("");
            }
            // The title is forced visible on every bind, whatever an earlier item left.
            mLabel01.setVisibility(View.VISIBLE);
            // image03 follows the same rule as image02: a blank key or a resource id of 0 hides
            // it.
            if (StringUtil.isBlank(tempModel.getImage03())) {
                mImage03.setVisibility(View.GONE);
            } else {
                mImage03.setVisibility(View.VISIBLE);
                int dres = ImageResource.getdrawable(tempModel.getImage03());
                if (dres != 0) {
                    mImage03.setVisibility(View.VISIBLE);

                    mImage03.setImageResource(dres);
                } else {
                    mImage03.setVisibility(View.GONE);
                }
            }

            // The image loads through FixedEbpUrl with no rounding transform, showing a fixed
            // default drawable until it arrives.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(tempModel.getImage01())).placeholder(R.drawable.ele_vtnew_img_default_3).into(mImage01);

        }
    }
}
