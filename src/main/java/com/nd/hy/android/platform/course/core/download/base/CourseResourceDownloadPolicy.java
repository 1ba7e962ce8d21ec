/*
 * Course-specific behaviour for the downloaded-resources screen: opening a finished task, going to
 * catalog download, and row holders that show a chapter name. Each reads the first repository's
 * extraData JSON, whose repoExtraDataDownloadResource entry is itself a JSON string of a
 * PlatformResource, the layout putExtraData writes. That resource's type picks how a task opens
 * and how its title or subtitle is shown.
 */
package com.nd.hy.android.platform.course.core.download.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.view.catalog.DownloadCatalogActivity;
import com.nd.hy.android.course.download.view.resource.ResourceDownloadPolicy;
import com.nd.hy.android.course.download.view.resource.fragment.BaseResourceAdapter;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher;
import com.nd.hy.android.platform.course.core.player.reader.html5.WebViewActivity;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程资源下载策略
 */
public class CourseResourceDownloadPolicy extends ResourceDownloadPolicy {

    @Override
    public void openResource(Context context, DownloadTask task) {
        // The sticky event goes out first so any online player stops even when the task turns out
        // to be unusable.
        EventBus.postEventSticky("com.nd.hy.android.platform.course.CoursePlayerLauncherStop"); //停止在线播放器
        //判断文件是否存在
        if (!DownloadHelper.checkDownloadFileExist(task)) {
            DownloadManager.getInstance().delete(task.getTaskId(), true);
            ToastUtil.showShort(AppContextUtil.getString(R.string.ele_cs_download_file_deleted, task.getTitle()));
            return;
        }

        try {
            //解析资源类型
            String data = task.getRepositories().get(0).getExtraData();
            JSONObject obj = new JSONObject(data);
            // getString throws if the key is missing; the outer catch logs it and nothing opens.
            String repoExtraDataDownloadResource = obj.getString("repoExtraDataDownloadResource");
            ObjectMapper objectMapper = ObjectMapperUtils.getMapperInstance();
            PlatformResource platformResource = objectMapper.readValue(repoExtraDataDownloadResource, PlatformResource.class);

            switch (platformResource.getType()) {
            case DOCUMENT:
            case NDR_DOCUMENT:
                // A document with playFormat 1 opens as HTML from its local path; any other
                // document falls through to the player case below.
                boolean isOpenHtml = false;
                //可能没有repoExtraDataDocument
                String repoExtraDataDocument = null;
                // The key may be absent; the JSONException is logged and the document is treated
                // as having no extra data.
                try {
                    repoExtraDataDocument = obj.getString("repoExtraDataDocument");
                } catch (Exception e) {
                    Ln.e(e);
                }
                if (repoExtraDataDocument != null) {
                    DocumentResource documentResource = objectMapper.readValue(repoExtraDataDocument, DocumentResource.class);
                    if (documentResource != null && documentResource.getPlayFormat() == 1) {
                        isOpenHtml = true;
                        Document document = new Document(documentResource.getTitle());
                        document.setDocUri(task.getResources().get(0).getLocalPath());
                        WebViewActivity.start(context, document);
                    }
                }
                // Without this break, an HTML document would also be launched in the player.
                if (isOpenHtml) {
                    break;
                }
            case VIDEO:
            case NDR_VIDEO:
                // The cast needs context to be a FragmentActivity; otherwise the outer catch logs
                // the ClassCastException and nothing opens.
                CoursePlayerLauncher launcher = new CoursePlayerLauncher((FragmentActivity) context);
                launcher.start(new CoursePlayerLauncher.ConfigBuilder()
                        .setDownloadTask(task)
                        .setScaleType(ScaleType.FitFill)
                        .setReaderFitWidth(true)
                        .setOffline(true)
                        .setPluginPath((platformResource.getType() == ResourceType.VIDEO
                                || platformResource.getType() == ResourceType.NDR_VIDEO)
                                ? "e_course_video_configuration.xml"
                                : "e_course_reader_configuration.xml")
                        .build());
                break;
            // Other types, such as exercises, open nothing.
            default:

                break;
            }
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    @Override
    public void goCatalogDownload(Context context, DownloadSetInfo info) {
        // Passing CourseCatalogDownloadPolicy makes the catalog screen use the course list source
        // and row holders.
        DownloadCatalogActivity.start(context, new DownloadCatalogActivity.Config.Builder()
                .setDownloadSetInfo(info)
                .setShowDownloadAll(true) //是否显示全部下载
                .setDownloadPolicy(new CourseCatalogDownloadPolicy()) //下载策略实体
                .build());

    }


    /**
     * 获取ViewHolder
     */
    @Override
    public BaseResourceAdapter.ResourceViewHolder getViewHolder(View v, DownloadSetStatus status) {
        // Only COMPLETE gets CompleteViewHolder; every other status gets DownloadingViewHolder.
        return status == DownloadSetStatus.COMPLETE ? new CompleteViewHolder(v) : new DownloadingViewHolder(v);
    }

    public  class DownloadingViewHolder extends ResourceDownloadPolicy.DownloadingViewHolder {
        public DownloadingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View view) {
            super.onBindView(view);
        }

        @Override
        public void onPopulateView(int dataPosition, DownloadTask data) {
            // The parent fills the row first; the title is then overwritten below.
            super.onPopulateView(dataPosition, data);
            try {
                //判断是否是文档，是文档则添加章节名
                String extraData = data.getRepositories().get(0).getExtraData();
                JSONObject obj = new JSONObject(extraData);
                // optString gives an empty string when the key is missing; readValue then throws,
                // is caught, and the parent's title stays.
                String repoExtraDataDownloadResource = obj.optString("repoExtraDataDownloadResource");
                PlatformResource platformResource = DownloadManagerHelper
                        .getMapperInstance()
                        .readValue(repoExtraDataDownloadResource, PlatformResource.class);
                // For a document with a parent title, the task title and parent title are combined
                // through e_course_content_slash; for example "Intro" and "Chapter 1" both appear.
                // Every other case shows only the task title.
                if (!TextUtils.isEmpty(platformResource.getParentTitle()) && (platformResource.getType() == ResourceType.DOCUMENT || platformResource.getType() == ResourceType.NDR_DOCUMENT)) {
                    tvTitle.setText(AppContextUtil.getString(R.string.e_course_content_slash, data.getTitle(), platformResource.getParentTitle()));
                } else {
                    tvTitle.setText(data.getTitle());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }

        @Override
        public void onPopulateView(int dataPosition, DownloadTask data, List<Object> payloads) {
            super.onPopulateView(dataPosition, data, payloads);
        }
    }

    public  class CompleteViewHolder extends ResourceDownloadPolicy.CompleteViewHolder {
        protected TextView tvSubTitle;//小标题

        public CompleteViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View view) {
            super.onBindView(view);
            // The subtitle view is looked up once here and reused by every populate call.
            tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
        }

        @Override
        public void onPopulateView(int dataPosition, DownloadTask data) {
            super.onPopulateView(dataPosition, data);

            try {
                //有章节名则显示为小标题
                String extraData = data.getRepositories().get(0).getExtraData();
                JSONObject obj = new JSONObject(extraData);
                String repoExtraDataDownloadResource = obj.optString("repoExtraDataDownloadResource");
                PlatformResource platformResource = DownloadManagerHelper
                        .getMapperInstance()
                        .readValue(repoExtraDataDownloadResource, PlatformResource.class);
                // Visibility is set in both branches so a holder bound again for another task does
                // not keep the previous subtitle state.
                if (TextUtils.isEmpty(platformResource.getParentTitle())) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(platformResource.getParentTitle());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPopulateView(int dataPosition, DownloadTask data, List<Object> payloads) {
            super.onPopulateView(dataPosition, data, payloads);
        }
    }
}
