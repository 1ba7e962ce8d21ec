/*
 * Builds a second-level list row and binds a TempAModel to it: a title, three optional text
 * labels, an extra label10 and a cover image loaded by Glide. buildViewHolder inflates the layout
 * through build and wraps it in a Holder, which finds its child views once and installs tap and
 * long-press listeners. Those listeners read tempModel, which only populateView assigns, so a row
 * must be bound before it is tapped.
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
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * 二级列表模版
 *
 */
public class TempChanelEViewBuilder extends AbsTempViewBuilder {

    /**
     * Static final, so the id is drawn from TypeIdCounter once per class load and shared by all
     * instances.
     */
    public static final int VIEW_TYPE_TEMP_CHANEL_E = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; RecyclerView adds the row itself, while the container still
        // supplies layout params for the XML root.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_channel_e, container, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(build(inflater, container));
    }

    /**
     * 二级列表模型的映射类
     */
    public static class Holder extends AbsTempViewHolder {
        RoundImageViewRadius mImage01;
        TextView mLabel01;
        TextView mLabel02;
        TextView mLabel03;
        TextView mLabel04;
        TextView mLabel10;
        /**
         * The model last bound; both listeners read it at event time, so a recycled holder always
         * acts on its current data.
         */
        TempAModel tempModel;
        public Holder(View itemView) {
            super(itemView);
            mImage01 = (RoundImageViewRadius) itemView.findViewById(R.id.image01);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);
            mLabel10 = (TextView) itemView.findViewById(R.id.label10);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap reported as a fast double click is ignored, so no page is opened for
                    // it.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                }
            });
            //条目长按事件
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    // Returning true consumes the long press, which keeps the normal click from
                    // also firing.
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
            // The title is emptied rather than hidden, so stale text from a recycled row cannot
            // remain.
            if (!StringUtil.isBlank(tempModel.getLabel01())) {
                this.mLabel01.setText(tempModel.getLabel01().toString());
            } else {
                this.mLabel01.setText("");
            }

            if (!StringUtil.isBlank(tempModel.getLabel02())) {
                this.mLabel02.setText(tempModel.getLabel02().toString());
                this.mLabel02.setVisibility(View.VISIBLE);
            } else {
                this.mLabel02.setVisibility(View.INVISIBLE);
            }

            // label02 to label04 become INVISIBLE when blank, keeping the row's layout stable;
            // their old text is left in place but not drawn.
            if (!StringUtil.isBlank(tempModel.getLabel03())) {
                this.mLabel03.setText(tempModel.getLabel03());
                this.mLabel03.setVisibility(View.VISIBLE);
            } else {
                this.mLabel03.setVisibility(View.INVISIBLE);
            }

            if (!StringUtil.isBlank(tempModel.getLabel04())) {
                this.mLabel04.setText(tempModel.getLabel04());
                this.mLabel04.setVisibility(View.VISIBLE);
            } else {
                this.mLabel04.setVisibility(View.INVISIBLE);
            }

            // label10 alone collapses with GONE when blank, via the helper below.
            showLabelText(mLabel10, tempModel.getLabel10(),View.GONE);
            // The image address is scaled by CsUtils.getCsScaleUrl before Glide loads it, with a
            // default drawable until the image arrives.
            String imgUrl = CsUtils.getCsScaleUrl(tempModel.getImage01());
            Glide.with(itemView.getContext())
                    .load(FixedEbpUrl.from(imgUrl))
                    .placeholder(R.drawable.ele_vt_new_com_def)
                    .into(mImage01);
        }

        /**
         * Shows text and makes the view VISIBLE when the text is not blank; otherwise it applies
         * defaultVisible and leaves the old text unchanged.
         */
        private void showLabelText(TextView tv,CharSequence text,int defaultVisible){
            if (!StringUtil.isBlank(text)){
                tv.setText(text);
                tv.setVisibility(View.VISIBLE);
            }else {
                tv.setVisibility(defaultVisible);
            }
        }
    }
}
