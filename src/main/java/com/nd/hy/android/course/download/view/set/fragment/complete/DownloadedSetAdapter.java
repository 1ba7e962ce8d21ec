/*
 * Binds completed download sets to rows in one of two styles chosen by view type. Type 0 uses the
 * plain layout with DownloadedV2ViewHolder, and type 1 uses the v5 layout with
 * DownloadedV5ViewHolder. Both holders show the task count and total size. The v5 holder also
 * reads a subtitle and a tag from the set's JSON extra data and shows a placeholder string when
 * either is missing. On a partial update whose Bundle payload holds the key "item_set_status",
 * each holder rewrites only the count text and does not rebind the row.
 */
package com.nd.hy.android.course.download.view.set.fragment.complete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.model.DownloadSetItem;
import com.nd.hy.android.course.download.util.SpaceUtil;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.hy.android.course.download.view.set.fragment.BaseSetAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已下载资源集合的适配器
 */

public class DownloadedSetAdapter extends BaseSetAdapter {

    public DownloadedSetAdapter(List<DownloadSetItem> downloadSetItems, ItemCallBack itemCallBack) {
        // Tags the base adapter with the COMPLETE status so that it treats these rows as finished
        // sets.
        super(downloadSetItems, itemCallBack, DownloadSetStatus.COMPLETE);
    }

    @Override
    protected int getItemLayout(int viewType) {
        // View type 1 selects the v5 row layout; any other type gets the plain layout.
        return viewType == 1 ? R.layout.ele_cdc_item_set_downloaded_v5 :
                R.layout.ele_cdc_item_set_downloaded;
    }

    @Override
    protected SetViewHolder getViewHolder(View view, int viewType) {
        // View type 0 gets the plain holder and any other type gets the v5 holder, so that types 0
        // and 1 each pair a layout with its matching holder.
        return viewType == 0 ? new DownloadedV2ViewHolder(view) : new DownloadedV5ViewHolder(view);
    }


    public class DownloadedV2ViewHolder extends BaseSetAdapter.SetViewHolder {
        TextView tvCount;

        public DownloadedV2ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            super.onBindView(itemView);
            // Finds the count view after the base class has bound its shared views.
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
        }

        @Override
        public void onPopulateView(int position, DownloadSetItem downloadSetItem) {
            super.onPopulateView(position, downloadSetItem);
            // Fills the count string with the task count and the total size as text from
            // SpaceUtil, for example 3 tasks and their combined size.
            tvCount.setText(AppContextUtil.getString(R.string.ele_cd_set_download_resource_count_size, downloadSetItem.getTaskCount(), SpaceUtil.formatSize2Str
                    (downloadSetItem.getTaskTotalSize())));
        }

        @Override
        public void onPopulateView(int position, DownloadSetItem downloadSetItem, List<Object> payloads) {
            super.onPopulateView(position, downloadSetItem, payloads);
            // An empty payload list means a full bind, which the two-argument onPopulateView
            // handles; here only Bundle payloads are read.
            if (!payloads.isEmpty()) {
                for (Object object : payloads) {
                    if (object instanceof Bundle) {
                        Bundle bundle = (Bundle) object;
                        for (String key : bundle.keySet()) {
                            switch (key) {
                                // Matches the key that the fragment's updateDownloadStatus puts in
                                // its payload; any other key is ignored.
                                case "item_set_status":
                                    tvCount.setText(AppContextUtil.getString(R.string.ele_cd_set_download_resource_count_size, downloadSetItem
                                            .getTaskCount(), SpaceUtil.formatSize2Str(downloadSetItem.getTaskTotalSize())));
                                    break;
                            }
                        }

                    }
                }
            }
        }

    }

    public class DownloadedV5ViewHolder extends BaseSetAdapter.SetViewHolder {
        TextView tvCount;
        TextView tvSubTitle;
        TextView tvTag;

        public DownloadedV5ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            super.onBindView(itemView);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            // Looks up the two extra views that only the v5 layout provides.
            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
        }

        @Override
        public void onPopulateView(int position, DownloadSetItem downloadSetItem) {
            super.onPopulateView(position, downloadSetItem);
            tvCount.setText(AppContextUtil.getString(R.string.ele_cd_set_download_resource_count_size, downloadSetItem.getTaskCount(), SpaceUtil.formatSize2Str
                    (downloadSetItem.getTaskTotalSize())));
            String subTitle = null;
            String tag = null;
            try {
                // If the extra data does not parse as JSON, the exception is printed, and the
                // subtitle and tag stay null and fall back to the placeholder.
                JSONObject jsonObject = new JSONObject(downloadSetItem.getExtraData());
                // optString returns an empty string for a missing key, and TextUtils.isEmpty
                // treats that the same as null.
                subTitle = jsonObject.optString("course_v5_sub_title");
                tag = jsonObject.optString("course_v5_tag");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty or missing subtitle shows the shared "info null" string and does not leave
            // the view blank.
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

        @Override
        public void onPopulateView(int position, DownloadSetItem downloadSetItem, List<Object> payloads) {
            super.onPopulateView(position, downloadSetItem, payloads);
            if (!payloads.isEmpty()) {
                for (Object object : payloads) {
                    if (object instanceof Bundle) {
                        Bundle bundle = (Bundle) object;
                        for (String key : bundle.keySet()) {
                            switch (key) {
                                case "item_set_status":
                                    // Only the count line changes on a status payload; the
                                    // subtitle and tag come from extra data and are rewritten only
                                    // on a full bind.
                                    tvCount.setText(AppContextUtil.getString(R.string.ele_cd_set_download_resource_count_size, downloadSetItem
                                            .getTaskCount(), SpaceUtil.formatSize2Str(downloadSetItem.getTaskTotalSize())));
                                    break;
                            }
                        }

                    }
                }
            }
        }

    }
}
