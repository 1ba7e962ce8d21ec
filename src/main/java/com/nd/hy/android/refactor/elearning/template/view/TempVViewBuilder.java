/*
 * Builds and binds the V-style card: a highlighted title, an optional highlighted subtitle, a
 * StarView rating, one text line and a round-cornered image. The builder inflates the layout, and
 * the Holder looks up the child views and installs tap and long-press handlers that use the last
 * bound model. populateView then fills the views from a TempAModel. The rating is read from
 * label03 as a number, and mLabel04 is written twice in a row, so label05's block sets its final
 * text and visibility.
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
import com.nd.hy.android.refactor.elearning.template.util.DimensUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.GlideRoundTransformation;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.hy.android.refactor.elearning.template.widget.StarView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * 模板V卡片：标题、副标题、星级评分和圆角图片
 *
 */
public class TempVViewBuilder extends AbsTempViewBuilder {

    /**
     * Assigned once by TypeIdCounter when the class is initialized and fixed afterwards.
     */
    public static final int VIEW_TYPE_TEMP_V = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because RecyclerView attaches the row; the container only shapes
        // its layout params.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_v, container, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(build(inflater, container));
    }

    public static class Holder extends AbsTempViewHolder {

        /**
         * Set on each bind and read by the listeners, so they refer to the latest item.
         */
        TempAModel tempModel;

        ImageView mImage01;

        HighLightTextView mLabel01;

        HighLightTextView mLabel02;

        StarView mLabel03;

        TextView mLabel04;


        public Holder(View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);

            mLabel01 = (HighLightTextView) itemView.findViewById(R.id.label01);

            mLabel02 = (HighLightTextView) itemView.findViewById(R.id.label02);
            mLabel03 = (StarView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeat taps, as judged by isFastDoubleClick, are ignored.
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
                    // Returning true consumes the long press, so no click is delivered after it.
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    return true;
                }
            });
            if(InkUtil.getAppInkDisplay(itemView.getContext())){
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel tempViewModel) {
            // Models of other types are ignored, and the old content stays.
            if (!(tempViewModel instanceof TempAModel)) {
                return;
            }

            tempModel = (TempAModel) tempViewModel;

            // label01 is required, because toString is called on it unguarded.
            mLabel01.setHighLightText(tempModel.getLabel01().toString());

            if (StringUtil.isNotBlank(tempModel.getLabel02())) {
                mLabel02.setVisibility(View.VISIBLE);
                mLabel02.setHighLightText(tempModel.getLabel02().toString());
            } else {
                // GONE collapses the subtitle's space, unlike INVISIBLE.
                mLabel02.setVisibility(View.GONE);
            }
            // label03 must be numeric text such as "4.5", because Float.parseFloat throws
            // NumberFormatException on anything else. When label03 is missing or blank, the stars
            // are shown empty.
            if (tempModel.getLabel03() != null && StringUtil.isNotBlank(tempModel.getLabel03().toString())) {
                // For example, label03 "3" gives showStar(3.0f).
                mLabel03.showStar(Float.parseFloat(tempModel.getLabel03().toString()));
            } else {
                mLabel03.showStar(0f);
            }
            if (StringUtil.isNotBlank(tempModel.getLabel04())) {
                mLabel04.setVisibility(View.VISIBLE);
                mLabel04.setText(tempModel.getLabel04());
            } else {
                // Trace with label04 "A" and a blank label05: this block shows "A", then the
                // label05 block below sets the view GONE.
                mLabel04.setVisibility(View.GONE);
            }

            //只用label04

            if (StringUtil.isNotBlank(tempModel.getLabel05())) {
                // When label05 has text, it replaces whatever label04 just wrote and leaves the
                // view visible.
                mLabel04.setVisibility(View.VISIBLE);
                mLabel04.setText(tempModel.getLabel05());
            } else {
                mLabel04.setVisibility(View.GONE);
            }

            // The image loads through FixedEbpUrl with a general placeholder, and its corners are
            // rounded to 13 dp converted by DimensUtils.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(tempModel.getImage01())).placeholder(R.drawable.general_picture_place_normal).transform(new GlideRoundTransformation(itemView.getContext(), DimensUtils.dip2px(itemView.getContext(), 13))).into(mImage01);
        }

    }

}
