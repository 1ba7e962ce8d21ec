/*
 * Template for a course list item. The builder inflates its layout and wraps it in Holder, whose
 * populateView loads a cover image with Glide, fills five text fields from a
 * MyMoocGradecourseModel and sets a click action. ViewTemplate finds this builder by
 * VIEW_TYPE_MY_MOOC_GRADER_COURSE.
 */
package com.nd.sdp.android.view.template.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.configs.data.model.TenantInfo;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.view.template.ITempViewHolder;
import com.nd.sdp.android.view.template.R;
import com.nd.sdp.android.view.template.TypeIdCounter;
import com.nd.sdp.android.view.template.event.Event;
import com.nd.sdp.android.view.template.vm.MyMoocGradecourseModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

/**
 * 国标 我的课程
 */
public class MyMoocGradecourseViewBuilder implements ITempViewBuilder {

    /**
     * Comes from TypeIdCounter at class initialization, so the value depends on which builder
     * class loads first.
     */
    public static final int VIEW_TYPE_MY_MOOC_GRADER_COURSE = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, since RecyclerView adds the item view to parent itself.
        return inflater.inflate(R.layout.ele_vt_my_mooc_grade_course, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        private ImageView mIvCover;
        private TextView mTvTitle;
        private TextView mTvDescription;
        private TextView mTvTag;
        private TextView mTvSpecName;
        private TextView mTvGradle;

        public Holder(View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvDescription = itemView.findViewById(R.id.tv_description);
            mTvTag = itemView.findViewById(R.id.tv_tag);
            mTvSpecName = itemView.findViewById(R.id.tv_specname);
            mTvGradle = itemView.findViewById(R.id.tv_grade);
        }

        @Override
        public void populateView(TempViewModel tempViewModel) {


            // Other model types are ignored, leaving the previous item's content in place.
            if (!(tempViewModel instanceof MyMoocGradecourseModel)) {
                return;
            }
            final MyMoocGradecourseModel myMoocGradecourseModel = (MyMoocGradecourseModel) tempViewModel;

            // The placeholder shows while the cover loads; because the request targets mIvCover, a
            // later bind replaces the earlier request for that view.
            Glide.with(itemView.getContext())
                    .load(FixedEbpUrl.from(myMoocGradecourseModel.getCover()))
                    .placeholder(R.drawable.ele_vt_img_default_1)
                    .into(mIvCover);

            if (TextUtils.isEmpty(myMoocGradecourseModel.getTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(myMoocGradecourseModel.getTitle());
            }

            // The tag view shows the model's optional value.
            if (TextUtils.isEmpty(myMoocGradecourseModel.getOptional())) {
                mTvTag.setVisibility(View.GONE);
            } else {
                mTvTag.setVisibility(View.VISIBLE);
                mTvTag.setText(myMoocGradecourseModel.getOptional());
            }

            // The description is a CharSequence, so styled text can be shown as given.
            CharSequence description = myMoocGradecourseModel.getDescription();

            if (TextUtils.isEmpty(description)) {
                mTvDescription.setVisibility(View.GONE);
            } else {
                mTvDescription.setVisibility(View.VISIBLE);
                mTvDescription.setText(description);
            }

            // As with the other fields, each view is hidden when its value is empty and shown
            // again otherwise, since recycled holders keep their last visibility.
            if (TextUtils.isEmpty(myMoocGradecourseModel.getSpecName())) {
                mTvSpecName.setVisibility(View.GONE);
            } else {
                mTvSpecName.setVisibility(View.VISIBLE);
                mTvSpecName.setText(myMoocGradecourseModel.getSpecName());
            }
            if (TextUtils.isEmpty(myMoocGradecourseModel.getGrade())) {
                mTvGradle.setVisibility(View.GONE);
            } else {
                mTvGradle.setVisibility(View.VISIBLE);
                mTvGradle.setText(myMoocGradecourseModel.getGrade());
            }

            // The listener is replaced on each bind so it captures the current model.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A project switch routes through goRoutePage with a TenantInfo holding the
                    // item's project id; other clicks go to Event.CMD.
                    if (myMoocGradecourseModel.isShouldSwitchProject()) {
                        TenantInfo tenantInfo = new TenantInfo("", myMoocGradecourseModel.getmProjectId(), "");
                        EleAppFactory.getInstance().goRoutePage(myMoocGradecourseModel.getItemClickCmd(), tenantInfo);
                    } else {
                        Event.CMD.send(v.getContext(), myMoocGradecourseModel.getItemClickCmd());
                    }
                }
            });
        }
    }
}
