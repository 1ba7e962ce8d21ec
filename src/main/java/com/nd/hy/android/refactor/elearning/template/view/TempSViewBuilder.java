/*
 * Builds and binds the S-style card: the builder inflates its layout and wraps it in a Holder,
 * which looks up the child views once. Each time RecyclerView binds the row, populateView copies a
 * TempAModel's labels and cover image into those views. The holder keeps the last bound model for
 * its listeners: a tap passes it to CardPageUtils to open the page, and a long press sends its
 * object with Event.ONLONGCLICK. Every bind sets, hides or clears each view, because a reused
 * holder still shows the previous item.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.text.Html;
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
import com.nd.hy.android.refactor.elearning.template.util.ImageResource;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * 模板S卡片：高亮标题、副标题、标签和圆角封面图
 *
 */
public class TempSViewBuilder extends AbsTempViewBuilder {

    /**
     * Assigned once by TypeIdCounter when the class is initialized and fixed afterwards.
     */
    public static final int VIEW_TYPE_TEMP_S = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup container) {
        // Inflated with the container so the row gets its layout params, but attachToRoot is false
        // because RecyclerView adds the row itself.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_s, container, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(build(inflater, container));
    }

    public static class Holder extends AbsTempViewHolder {

        /**
         * Written by populateView and read by both listeners, so a tap or long press acts on
         * whichever item was bound last.
         */
        TempAModel tempModel;

        ImageView mImage01;

        HighLightTextView mLabel01;

        HighLightTextView mLabel02;

        TextView mLabel06;

        TextView mLabel07;

        TextView mLabel08;

        public Holder(View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel01 = (HighLightTextView) itemView.findViewById(R.id.label01);
            mLabel02 = (HighLightTextView) itemView.findViewById(R.id.label02);
            mLabel06 = (TextView) itemView.findViewById(R.id.label06);
            mLabel07 = (TextView) itemView.findViewById(R.id.label07);
            mLabel08 = (TextView) itemView.findViewById(R.id.label08);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that isFastDoubleClick flags is ignored instead of opening the page
                    // again.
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
                    // Returning true marks the long press as consumed, so Android does not also
                    // deliver a click for it.
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    return true;
                }
            });

            // When the ink display setting is on, the item's background drawable is removed.
            if(InkUtil.getAppInkDisplay(itemView.getContext())){
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel tempViewModel) {

            // A model of any other type is ignored, and the views keep what they showed before.
            if (!(tempViewModel instanceof TempAModel)) {
                return;
            }

            tempModel = (TempAModel) tempViewModel;

            // label01 is required because it goes through toString with no blank check, and it is
            // highlighted in the main colour.
            mLabel01.setHighLightText(tempModel.getLabel01().toString(), R.color.ele_vtnew_vod_main_color);

            if (!StringUtil.isBlank(tempModel.getLabel02())) {
                mLabel02.setHighLightText(tempModel.getLabel02().toString(), R.color.ele_vtnew_vod_main_color);
                mLabel02.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the subtitle's space, so the rest of the card
                // does not shift.
                mLabel02.setVisibility(View.INVISIBLE);
            }

            if (!StringUtil.isBlank(tempModel.getLabel07())) {
                mLabel07.setText(tempModel.getLabel07());
                mLabel07.setVisibility(View.VISIBLE);
                // The default tag background is set first so that a reused holder drops the
                // alternate one from an earlier item. A label09 such as "TAG_COLOR_2" still
                // matches, because the compare ignores case.
                mLabel07.setBackgroundResource(R.drawable.ele_vtnew_record_tag_bg);
                if(tempModel.getLabel09()!=null&&"tag_color_2".equalsIgnoreCase(tempModel.getLabel09().toString())){
                    mLabel07.setBackgroundResource(R.drawable.ele_vtnew_record__lec_tag_bg);
                }
            } else {
                mLabel07.setVisibility(View.GONE);
            }

            mLabel01.setVisibility(View.VISIBLE);

            if (!StringUtil.isBlank(tempModel.getLabel06())) {
                // label06 is parsed as HTML, so its markup is rendered rather than shown as raw
                // text.
                mLabel06.setText(Html.fromHtml(tempModel.getLabel06().toString()));
                mLabel06.setVisibility(View.VISIBLE);
            } else { //因为复用，所以当无数据需要设空
                mLabel06.setText("");
            }

            if (!StringUtil.isBlank(tempModel.getLabel08())) {
                mLabel08.setText(tempModel.getLabel08());
                mLabel08.setVisibility(View.VISIBLE);
            } else { //因为复用，所以当无数据需要设空
                mLabel08.setText("");
            }

            // ImageResource picks the placeholder from image04. The cover then loads through
            // FixedEbpUrl, with corners rounded to 2 dp converted to pixels by DimensUtils.
            int placeDefaultId = ImageResource.getdrawableForCover(tempModel.getImage04());
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(tempModel.getImage01())).placeholder(placeDefaultId)
                    .transform(new GlideRoundTransformation(itemView.getContext(), DimensUtils.dip2px(itemView.getContext(), 2)))
                    .into(mImage01);

        }
    }
}
