/*
 * Builds the fallback list row: build inflates ele_vt_unknown, buildViewHolder wraps it in a
 * Holder, and populateView shows an UnknownModel's cover, title and description.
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
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.view.template.ITempViewHolder;
import com.nd.sdp.android.view.template.R;
import com.nd.sdp.android.view.template.TypeIdCounter;
import com.nd.sdp.android.view.template.vm.TempViewModel;
import com.nd.sdp.android.view.template.vm.UnknownModel;

/**
 * 未知类型的项
 */
public class UnknownViewBuilder implements ITempViewBuilder {

    /**
     * View type id for this row, taken once from TypeIdCounter when the class is loaded.
     */
    public static final int VIEW_TYPE_UNKNOWN = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        return inflater.inflate(R.layout.ele_vt_unknown, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {

        private ImageView mIvCover;
        private TextView mTvTitle;
        private TextView mTvDescription;

        /**
         * Child views are looked up once here and reused across every bind.
         */
        public Holder(View itemView) {
            super(itemView);

            mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvDescription = (TextView) itemView.findViewById(R.id.tv_description);
        }

        @Override
        public void populateView(TempViewModel model) {
            // Any other model class returns at once and leaves the row's views as they were.
            if (!(model instanceof UnknownModel)) {
                return;
            }

            UnknownModel unknownModel = (UnknownModel) model;
            // The cover loads asynchronously; ele_vt_img_default_1 shows in its place until the
            // image arrives.
            Glide.with(itemView.getContext())
                    .load(FixedEbpUrl.from(unknownModel.getCover()))
                    .placeholder(R.drawable.ele_vt_img_default_1)
                    .into(mIvCover);

            // An empty title or description clears the text in the view, so a recycled row
            // shows nothing of the previous item's text.
            if (!TextUtils.isEmpty(unknownModel.getTitle())) {
                mTvTitle.setText(unknownModel.getTitle());
            } else {
                mTvTitle.setText("");
            }
            if (!TextUtils.isEmpty(unknownModel.getDescription())) {
                mTvDescription.setText(unknownModel.getDescription());
            } else {
                mTvDescription.setText("");
            }
        }
    }
}
