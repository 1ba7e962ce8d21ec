/*
 * Builds one kind of list row and binds a TempAModel to it: a title, two optional text labels, a
 * star rating, an optional download button and a cover image loaded by Glide. buildViewHolder
 * inflates the row through build and wraps it in a Holder. The Holder's constructor looks up the
 * child views once and installs the tap, long-press and download listeners. Each listener reads
 * tempModel at event time, and only populateView sets it, so a row must be bound before it can be
 * used.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.refactor.elearning.template.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.event.Event;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.CsUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.RoundImageViewRadius;
import com.nd.hy.android.refactor.elearning.template.widget.StarView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 二级列表模版
 *
 */
public class TempChanelDViewBuilder extends AbsTempViewBuilder {

    /**
     * Static final, so the id is taken from TypeIdCounter once per class load and shared by every
     * builder instance.
     */
    public static final int VIEW_TYPE_TEMP_CHANEL_D = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing the container
        // still lets the XML root's layout params be resolved against it.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_channel_d, container, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup container) {
        // Every call inflates a fresh row, so each holder owns its own views and listeners.
        return new Holder(build(inflater, container));
    }

    /**
     * 二级列表模型的映射类
     */
    public static class Holder extends AbsTempViewHolder {
        RoundImageViewRadius mImage01;
        TextView mLabel01;
        TextView mLabel02;
        StarView mLabel03;
        TextView mLabel04;
        TextView mLabel05;
        /**
         * The last model given to populateView; the listeners read this field, not a captured
         * value, so after recycling they act on the row's current data.
         */
        TempAModel tempModel;
        public Holder(View itemView) {
            super(itemView);
            mImage01 = (RoundImageViewRadius) itemView.findViewById(R.id.image01);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (StarView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When FastClickUtils reports a fast double click the tap is dropped without
                    // navigating.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                }
            });
            //下载
            mLabel05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The download event is sent only when label06 holds non-blank text, which is
                    // passed on as the "apkUrl" entry; with blank label06 the button does nothing.
                    if (!StringUtil.isBlank(tempModel.getLabel06())) {
                        MapScriptable mapScriptable = new MapScriptable();
                        mapScriptable.put("apkUrl", tempModel.getLabel06().toString());
                        AppFactory.instance().getIApfEvent().triggerEvent(mLabel05.getContext(), "APP_MARKET_EVENT_DOWNLOAD_APP", mapScriptable);
                    }
                }
            });
            //条目长按事件
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    // Returning true consumes the long press, so Android does not also deliver the
                    // normal click and open the page.
                    return true;
                }
            });
            // 全局墨水屏适配
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel saModel) {
            if (!(saModel instanceof TempAModel)) {
                return;
            }
            this.tempModel = (TempAModel) saModel;
            // The title is reset to empty text rather than hidden, so it keeps its space and a
            // recycled row never shows the previous title.
            if (!StringUtil.isBlank(tempModel.getLabel01())) {
                this.mLabel01.setText(tempModel.getLabel01().toString());
            } else {
                this.mLabel01.setText("");
            }

            // INVISIBLE keeps the label's space; the old text stays in the view but is not drawn.
            if (!StringUtil.isBlank(tempModel.getLabel02())) {
                this.mLabel02.setText(tempModel.getLabel02().toString());
                this.mLabel02.setVisibility(View.VISIBLE);
            } else {
                this.mLabel02.setVisibility(View.INVISIBLE);
            }

            if (tempModel.getLabel03() != null && StringUtil.isNotBlank(tempModel.getLabel03().toString())) {
                // Text that fails to parse scores 0.0f: "4.5" shows 4.5, "abc" shows 0. A missing
                // or blank label03 shows the stars empty.
                Float score = StringUtil.parseStringTofloat(tempModel.getLabel03().toString(), 0.0f);
                this.mLabel03.showStar(score);
            } else {
                this.mLabel03.showStar(0f);
            }

            // Blank label04 is hidden but still takes space, matching label02.
            if (!StringUtil.isBlank(tempModel.getLabel04())) {
                this.mLabel04.setText(tempModel.getLabel04());
                this.mLabel04.setVisibility(View.VISIBLE);
            } else {
                this.mLabel04.setVisibility(View.INVISIBLE);
            }

            // The download button uses GONE instead, so a row without label05 gives up that space
            // entirely.
            if (StringUtil.isNotBlank(tempModel.getLabel05())) {
                this.mLabel05.setVisibility(View.VISIBLE);
                this.mLabel05.setText(tempModel.getLabel05());
            } else {
                this.mLabel05.setVisibility(View.GONE);
            }

            // The image address first goes through CsUtils.getCsScaleUrl, then FixedEbpUrl wraps
            // it for Glide; the placeholder is shown until the load finishes and stays if it
            // fails.
            String imgUrl = CsUtils.getCsScaleUrl(tempModel.getImage01());
            Glide.with(itemView.getContext())
                    .load(FixedEbpUrl.from(imgUrl))
                    .placeholder(R.drawable.general_picture_place_normal)
                    .into(mImage01);


        }
    }
}
