/*
 * Customises the list of downloaded course resources: it chooses row layouts and view holders by
 * download-set status, opens a downloaded resource in the video or document player, and starts the
 * catalog download screen with CourseBookCatalogDownloadPolicy. A task's first repository holds
 * extra JSON whose repoExtraDataDownloadResource string is a serialised ClassHourResource.
 * openResource reads it for the resource type, and both view holders read it for the parent title.
 */
package com.nd.sdp.android.coursev5.download;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.view.catalog.DownloadCatalogActivity;
import com.nd.hy.android.course.download.view.resource.ResourceDownloadPolicy;
import com.nd.hy.android.course.download.view.resource.fragment.BaseResourceAdapter;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.ClassHourResource;
import com.nd.sdp.android.coursev5.utils.CmpLaunchUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 资源列表分发策略
 */

public class CourseResourceDownloadPolicy extends ResourceDownloadPolicy {

    @Override
    public int getItemLayoutId(DownloadSetStatus downloadSetStatus) {
        // Only COMPLETE uses the complete layout and every other status uses the downloading
        // layout; getViewHolder splits on the same condition, so each holder finds the views it
        // expects.
        return downloadSetStatus == DownloadSetStatus.COMPLETE ? R.layout.e_course_v5_download_item_resource_complete :
                R.layout.e_course_v5_download_item_resource_downloading;
    }

    @Override
    public void openResource(Context context, DownloadTask downloadTask) {
        // The stop event is posted first, whether or not a resource is then opened.
        EventBus.postEvent("course_v5_cha_on_video_player_stop");
        if (!DownloadManagerHelper.checkDownloadFileExist(downloadTask)) {
            //只要发现文件被删除就删除对应的数据记录
            DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);
            ToastUtil.showShort(AppContextUtil.getString(R.string.e_course_v5_download_file_deleted, downloadTask.getTitle()));
        } else {
            try {
                ResourceRepository repository = downloadTask.getRepositories().get(0);
                String extraData = repository.getExtraData();
                JSONObject jsonObject = new JSONObject(extraData);
                // getString throws when the key is absent; this and any other failure here,
                // including an empty repository list or JSON that cannot be mapped, is only
                // logged, so nothing opens.
                String downloadJson = jsonObject.getString("repoExtraDataDownloadResource");
                ClassHourResource resource = ObjectMapperUtils.getMapperInstance().readValue(downloadJson, ClassHourResource.class);

                switch (resource.getType()) {
                    case VIDEO:
                        // Players are launched with the download task id as a string, not the
                        // resource id; types other than video and document do nothing.
                        CmpLaunchUtil.cmpLaunchHourVideo(context, String.valueOf(downloadTask.getTaskId()));
                        break;
                    case DOCUMENT:
                        CmpLaunchUtil.cmpLaunchHourDocument(context, String.valueOf(downloadTask.getTaskId()));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Ln.e(e);
            }
        }
    }

    @Override
    public void goCatalogDownload(Context context, DownloadSetInfo downloadSetInfo) {
        // The catalog screen opens without a download-all action, under the offline-course title,
        // and draws its rows with CourseBookCatalogDownloadPolicy.
        DownloadCatalogActivity.start(context, new DownloadCatalogActivity.Config.Builder()
                .setDownloadSetInfo(downloadSetInfo)
                .setShowDownloadAll(false)
                .setPageTitle(context.getString(R.string.e_course_v5_offline_course))
                .setDownloadPolicy(new CourseBookCatalogDownloadPolicy())
                .build());
    }

    @Override
    public BaseResourceAdapter.ResourceViewHolder getViewHolder(View view, DownloadSetStatus downloadSetStatus) {
        return downloadSetStatus == DownloadSetStatus.COMPLETE ? new CompleteViewHolder(view) : new DownloadingViewHolder(view);
    }


    /**
     * Inner, non-static holder for rows that are still downloading; it adds a sub-title line to
     * the base row and keeps a reference to the enclosing policy.
     */
    public class DownloadingViewHolder extends ResourceDownloadPolicy.DownloadingViewHolder {

        protected TextView tvSubTitle;


        public DownloadingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            super.onBindView(itemView);

            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
        }

        @Override
        public void onPopulateView(int position, DownloadTask downloadTask) {
            // The base row is filled first; the sub-title then comes from the resource's parent
            // title and is hidden when that title is empty.
            super.onPopulateView(position, downloadTask);
            try {
                ResourceRepository repository = downloadTask.getRepositories().get(0);
                String extraData = repository.getExtraData();
                JSONObject jsonObject = new JSONObject(extraData);
                // optString gives an empty string for a missing key instead of throwing as in
                // openResource; on a JSON or read error the stack trace is printed and the
                // sub-title keeps whatever this recycled row last showed.
                String downloadJson = jsonObject.optString("repoExtraDataDownloadResource");

                ClassHourResource resource = DownloadManagerHelper.getMapperInstance().readValue(downloadJson, ClassHourResource.class);
                if (TextUtils.isEmpty(resource.getParentTitle())){
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(resource.getParentTitle());
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPopulateView(int position, DownloadTask downloadTask, List<Object> payloads) {
            // Partial updates go only to the base holder, so they never refresh the sub-title.
            super.onPopulateView(position, downloadTask, payloads);
        }
    }

    /**
     * Holder for rows of completed sets, with the same sub-title handling as DownloadingViewHolder
     * on top of its own base holder.
     */
    public class CompleteViewHolder extends ResourceDownloadPolicy.CompleteViewHolder {

        protected TextView tvSubTitle;


        public CompleteViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            super.onBindView(itemView);

            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
        }

        @Override
        public void onPopulateView(int position, DownloadTask downloadTask) {
            super.onPopulateView(position, downloadTask);
            try {
                ResourceRepository repository = downloadTask.getRepositories().get(0);
                String extraData = repository.getExtraData();
                JSONObject jsonObject = new JSONObject(extraData);
                String downloadJson = jsonObject.optString("repoExtraDataDownloadResource");

                ClassHourResource resource = DownloadManagerHelper.getMapperInstance().readValue(downloadJson, ClassHourResource.class);
                if (TextUtils.isEmpty(resource.getParentTitle())){
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(resource.getParentTitle());
                }

            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPopulateView(int position, DownloadTask downloadTask, List<Object> payloads) {
            super.onPopulateView(position, downloadTask, payloads);
        }
    }

}
