/*
 * List adapter for course sets that are still downloading. It shows each set's aggregate progress,
 * task count and a running animation. View type 0 gets the V2 holder, and any other type gets the
 * V5 holder, which also shows a subtitle and a tag read from the item's extraData JSON. Full binds
 * and partial binds with an "item_set_status" Bundle payload both go through refreshStatus, and
 * edit mode hides the progress bar.
 */
package com.nd.hy.android.course.download.view.set.fragment.downloading;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.model.DownloadSetItem;
import com.nd.hy.android.course.download.util.DownloadLog;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.hy.android.course.download.view.set.fragment.BaseSetAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载中 - 课程包Adapter
 */
public class DownloadingSetAdapter extends BaseSetAdapter {


    public DownloadingSetAdapter(List<DownloadSetItem> mDataSet, ItemCallBack callBack) {
        super(mDataSet, callBack, DownloadSetStatus.DOWNLOADING);
    }

    /**
     * Type 0 builds the V2 holder and every other value builds the V5 holder.
     */
    @Override
    protected SetViewHolder getViewHolder(View parent, int itemType) {
        // 0: V2样式, 其他: V5样式
        if (itemType == 0) {
            return new DownloadingV2ViewHolder(parent);
        }

        return new DownloadingV5ViewHolder(parent);
    }

    @Override
    protected int getItemLayout(int itemType) {
        // 1: V5样式
        if (itemType == 1) {
            return R.layout.ele_cdc_item_set_downloading_v5;
        }

        return R.layout.ele_cdc_item_set_downloading;
    }


    public class DownloadingV5ViewHolder extends DownloadingViewHolder {
        TextView tvSubTitle;
        TextView tvTag;

        public DownloadingV5ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View rootView) {
            super.onBindView(rootView);
            tvSubTitle = (TextView) rootView.findViewById(R.id.tv_sub_title);
            tvTag = (TextView) rootView.findViewById(R.id.tv_tag);
        }

        @Override
        public void onPopulateView(int position, DownloadSetItem model) {
            super.onPopulateView(position, model);

            String subTitle;
            String tag;
            // optString returns an empty string when a key is absent, and a JSON parse failure
            // sets both values to null. TextUtils.isEmpty handles both cases, so the placeholder
            // text is shown for either.
            try {
                JSONObject jsonObject = new JSONObject(model.getExtraData());
                subTitle = jsonObject.optString("course_v5_sub_title");
                tag = jsonObject.optString("course_v5_tag");
            } catch (JSONException e) {
                subTitle = null;
                tag = null;
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(subTitle)) {
                tvSubTitle.setText(R.string.ele_cd_set_info_null);
            } else {
                tvSubTitle.setText(subTitle);
            }

            if (TextUtils.isEmpty(tag)) {
                tvTag.setText(R.string.ele_cd_set_info_null);
            } else {
                tvTag.setText(tag);
            }
        }
    }

    public class DownloadingV2ViewHolder extends DownloadingViewHolder {
        public DownloadingV2ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class DownloadingViewHolder extends SetViewHolder {
        ProgressBar pbProgress;
        ImageView   ivDownloading;
        TextView    tvCount;

        AnimationDrawable playingAnim;

        public DownloadingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
            stopAnim();
        }

        /**
         * The drawable is loaded and cached on the first start. A running animation is not
         * restarted, so repeated refreshes during a download do not reset its frames.
         */
        private void startAnim() {
            if (playingAnim == null) {
                ivDownloading.setImageResource(R.drawable.ele_cd_anim_res_downloading_gray);
                playingAnim = (AnimationDrawable) ivDownloading.getDrawable();
            }

            if (playingAnim.isRunning()) {
                return;
            }
            playingAnim.start();
        }

        /**
         * Drops the cached AnimationDrawable and resets the image, so the next startAnim reloads
         * the drawable from its first frame.
         */
        private void stopAnim() {
            if (playingAnim != null) {
                playingAnim.stop();
                playingAnim = null;
            }

            ivDownloading.setImageResource(R.drawable.ele_cd_anim_res_downloading_gray);
        }

        @Override
        public void onBindView(View rootView) {
            super.onBindView(rootView);
            pbProgress = (ProgressBar) rootView.findViewById(R.id.pb_progress);
            ivDownloading = (ImageView) rootView.findViewById(R.id.iv_downloading);
            tvCount = (TextView) rootView.findViewById(R.id.tv_count);
        }

        @Override
        public void onPopulateView(int position, DownloadSetItem model) {
            super.onPopulateView(position, model);

            refreshStatus(model);
        }

        /**
         * Percentage equals downloaded × 100 / total, for example 2500 × 100 / 3000 = 83. A total
         * of zero would divide by zero, so the bar is set to 0 instead.
         */
        private void refreshStatus(DownloadSetItem model) {
            if (model.getTaskTotalSize() > 0) {
                pbProgress.setProgress((int) (model.getTaskDownloadSize() * 100 / model.getTaskTotalSize()));
            } else {
                pbProgress.setProgress(0);
            }
            DownloadLog.d("set:" + model.getTitle() + " hasDownloading:" + model.isHasDownloading());
            tvCount.setText(AppContextUtil.getString(R.string.ele_cd_set_downloading_resource_count,
                                      model.getTaskCount()));
            if (model.isHasDownloading()) {
                startAnim();
            } else {
                stopAnim();
            }
        }

        @Override
        public void onPopulateView(int position, DownloadSetItem model, List<Object> payloads) {
            super.onPopulateView(position, model, payloads);
            if (payloads.isEmpty()) {
                return;
            }

            for (Object payload : payloads) {
                if (!(payload instanceof Bundle)) {
                    continue;
                }
                Bundle payloadBundle = (Bundle) payload;
                for (String key : payloadBundle.keySet()) {
                    switch (key) {
                        case "item_set_status":
                            refreshStatus(model);
                            break;

                        default:
                    }
                }
            }
        }

        @Override
        public void refreshEditMode(boolean isEdit) {
            super.refreshEditMode(isEdit);
            pbProgress.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        }
    }
}
