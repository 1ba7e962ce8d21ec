/*
 * Builds and binds the T-style card, which shows a highlighted title, a plain second line, a
 * highlighted third line, a single row of tags and a round-cornered image. buildViewHolder
 * inflates the layout and creates a Holder that looks up its child views once. populateView fills
 * those views from a TempAModel and turns label04 from a JSON array string into tag names for
 * SingleRowLabelView. The holder keeps the bound model, which the tap handler passes to
 * CardPageUtils and the long-press handler sends with Event.ONLONGCLICK.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.ObjectMapper;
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
import com.nd.hy.android.refactor.elearning.template.widget.SingleRowLabelView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 模板T卡片：标题、文字、单行多标签和圆角图片
 *
 */
public class TempTViewBuilder extends AbsTempViewBuilder {

    /**
     * Assigned once by TypeIdCounter when the class is initialized and fixed afterwards.
     */
    public static final int VIEW_TYPE_TEMP_T = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup container) {
        // The container supplies layout params only; attachToRoot is false because RecyclerView
        // attaches the row.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_t, container, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(build(inflater, container));
    }

    public static class Holder extends AbsTempViewHolder {

        /**
         * Set by populateView and read by the listeners, so they act on the most recently bound
         * item.
         */
        TempAModel tempModel;

        ImageView mImage01;

        HighLightTextView mLabel01;

        TextView mLabel02;

        HighLightTextView mLabel03;

        SingleRowLabelView mLabel04;

        public Holder(View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel01 = (HighLightTextView) itemView.findViewById(R.id.label01);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (HighLightTextView) itemView.findViewById(R.id.label03);
            mLabel04 = (SingleRowLabelView) itemView.findViewById(R.id.label_view01);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that isFastDoubleClick flags are dropped without navigating.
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
                    // Returning true consumes the long press, so no click follows it.
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    return true;
                }
            });
            // With the ink display setting on, the item background is removed.
            if(InkUtil.getAppInkDisplay(itemView.getContext())){
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel tempViewModel) {

            // Other model types are skipped, leaving the previous content on screen.
            if (!(tempViewModel instanceof TempAModel)) {
                return;
            }

            tempModel = (TempAModel) tempViewModel;

            // label01 is required because toString is called unguarded; the one-argument form
            // passes no colour.
            mLabel01.setHighLightText(tempModel.getLabel01().toString());

            if (!StringUtil.isBlank(tempModel.getLabel02())) {
                mLabel02.setText(tempModel.getLabel02().toString());
                mLabel02.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the line's space, so the layout does not jump between items.
                mLabel02.setVisibility(View.INVISIBLE);
            }

            if (!StringUtil.isBlank(tempModel.getLabel03())) {
                mLabel03.setHighLightText(tempModel.getLabel03().toString());
                mLabel03.setVisibility(View.VISIBLE);
            } else {
                mLabel03.setVisibility(View.INVISIBLE);
            }
            //显示多个标签
            mLabel04.updateView(getLabelNameList(tempModel.getLabel04().toString()));
            // The image corners are rounded to 5 dp converted by DimensUtils, and a fixed default
            // drawable shows while the image loads.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(tempModel.getImage01()))
                    .transform(new GlideRoundTransformation(itemView.getContext(), DimensUtils.dip2px(itemView.getContext(), 5)))
                    .placeholder(R.drawable.ele_vtnew_img_default_4)
                    .into(mImage01);

        }

        //将JSON数组解析为标签名列表，为空或解析失败时返回空列表
        public List<String> getLabelNameList(String json) {
            // Starts empty, which is the result for empty input or a failed parse.
            List<String> names = new ArrayList<>();
            // TextUtils.isEmpty is true for both null and "", so neither reaches the parser.
            if (!TextUtils.isEmpty(json)) {
                // A new mapper is created on every call, which happens once per bind.
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // For example, ["Java","Android"] becomes a two-element list holding "Java"
                    // and "Android".
                    names = mapper.readValue(json, ArrayList.class);
                } catch (IOException e) {
                    // Jackson reports malformed JSON as an IOException subtype; the trace is
                    // printed and the empty list is returned.
                    e.printStackTrace();
                }
            }
            return names;
        }
    }
}
