/*
 * Builds the D-template list row and binds a TempAModel to it: an image, a title and several
 * optional labels. label08 picks which of two labels can show. buildViewHolder inflates the layout
 * through build, and the Holder looks up its views and sets tap and long-press listeners once.
 * Both listeners read modelD, which only populateView assigns, so binding must come before any
 * tap. Unlike the channel templates, the image address is handed to Glide without scaling.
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
import com.nd.hy.android.refactor.elearning.template.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.event.Event;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * D模版
 *
 */
public class TempDViewBuilder extends AbsTempViewBuilder {

    /**
     * Static final, so TypeIdCounter hands out this id once per class load and every instance
     * shares it.
     */
    public static final int VIEW_TYPE_TEMP_D = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_d, container, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(build(inflater, container));
    }

    /**
     * D模版的映射类
     */
    public static class Holder extends AbsTempViewHolder {
        /**
         * The model last bound by populateView, read by both listeners at event time, so a
         * recycled row acts on its current data.
         */
        TempAModel modelD;
        ImageView mImage01;
        TextView mLabel01;
        TextView mLabel02;
        TextView mLabel03;
        TextView mLabel04;
        TextView mLabel05;
        TextView mLabel06;
        TextView mLabel07;


        public Holder(View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel06 = (TextView) itemView.findViewById(R.id.label06);
            mLabel07 = (TextView) itemView.findViewById(R.id.label07);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap reported as a fast double click is dropped without opening a page.
                    if (FastClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), modelD);
                }
            });
            //条目长按事件
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), modelD.getObject());
                    // Consuming the long press with true stops the normal click from also firing.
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
            this.modelD = (TempAModel) saModel;
            // The title is set with no blank check, so any value, including empty text, replaces
            // the previous one directly.
            mLabel01.setText(modelD.getLabel01());
            // The raw image01 address goes to Glide with no scaling; the placeholder is shown
            // while it loads.
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(modelD.getImage01())).placeholder(R.drawable.ele_vtnew_img_default_3).into(mImage01);


            // label02 and label04 collapse with GONE when blank; label05 and label06 below use
            // INVISIBLE and keep their space.
            if (!StringUtil.isBlank(modelD.getLabel02())) {
                this.mLabel02.setText(modelD.getLabel02());
                this.mLabel02.setVisibility(View.VISIBLE);
            } else {
                this.mLabel02.setVisibility(View.GONE);
            }

            if (!StringUtil.isBlank(modelD.getLabel04())) {
                this.mLabel04.setText(modelD.getLabel04());
                this.mLabel04.setVisibility(View.VISIBLE);
            } else {
                this.mLabel04.setVisibility(View.GONE);
            }

            if (!StringUtil.isBlank(modelD.getLabel05())) {
                this.mLabel05.setText(modelD.getLabel05());
                this.mLabel05.setVisibility(View.VISIBLE);
            } else {
                this.mLabel05.setVisibility(View.INVISIBLE);
            }

            if (!StringUtil.isBlank(modelD.getLabel06())) {
                this.mLabel06.setText(modelD.getLabel06());
                this.mLabel06.setVisibility(View.VISIBLE);
            } else {
                this.mLabel06.setVisibility(View.INVISIBLE);
            }

            // TextUtils.equals treats null as unequal to "1", so a missing label08 takes the else
            // branch. With "1", label03 is always hidden and label07 shows if it is non-blank.
            // With anything else, label03 shows if it is non-blank and label07 is hidden. At most
            // one of the two is ever visible.
            if (TextUtils.equals(modelD.getLabel08(), "1")) {
                mLabel03.setVisibility(View.GONE);
                if (!StringUtil.isBlank(modelD.getLabel07())) {
                    this.mLabel07.setText(modelD.getLabel07());
                    this.mLabel07.setVisibility(View.VISIBLE);
                } else {
                    this.mLabel07.setVisibility(View.GONE);
                }

            } else {
                if (!StringUtil.isBlank(modelD.getLabel03())) {
                    this.mLabel03.setText(modelD.getLabel03());
                    this.mLabel03.setVisibility(View.VISIBLE);
                } else {
                    this.mLabel03.setVisibility(View.GONE);
                }
                // label07 must be hidden explicitly here, because a recycled holder may still show
                // it from an earlier "1" row.
                mLabel07.setVisibility(View.GONE);
            }

        }
    }
}
