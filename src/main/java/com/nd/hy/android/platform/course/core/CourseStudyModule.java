/*
 * Static entry points that register the course component and set up the download layer once per
 * process. initDownload picks one of two setups. One is the local service, with repository
 * handlers keyed by resource type name, a download folder and a Wi-Fi-only setting. The other is a
 * DownloadSetConfig handed to DownloadManagerHelper, with handlers keyed by component id and
 * resource level. Both setups use a StudyDownloadThreadFactory built with the same encrypt flag.
 */
package com.nd.hy.android.platform.course.core;

import android.content.Context;

import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetConfig;
import com.nd.hy.android.course.download.util.DownloadLog;
import com.nd.hy.android.course.download.util.WifiSetCache;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.download.StudyDownloadThreadFactory;
import com.nd.hy.android.platform.course.core.download.doc.StudyDocumentRepositoryHandler;
import com.nd.hy.android.platform.course.core.download.panorama.StudyPanoramaRepositoryHandler;
import com.nd.hy.android.platform.course.core.download.video.StudyVideoRepositoryHandler;
import com.nd.hy.android.platform.course.core.inject.CourseStudyComponent;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.service.ServiceType;

import java.io.File;
import java.util.HashMap;

public class CourseStudyModule {

    //加密标记
    private static final String DEFAULT_ENCRYPT_FLAG = "coursestudy_encrypt_flagyou";
    //是否完成下载初始化操作
    private static boolean isDownloadInit = false;

    /**
     * 初始化分发组件的信息
     */
    public static void initBase(CourseStudyComponent courseStudyComponent) {
        // Stores the given component through CourseStudyComponent.Instance; nothing here checks
        // for null or for a second call.
        CourseStudyComponent.Instance.init(courseStudyComponent);
    }

    /**
     * 初始化下载模块
     * @param context  上下文
     * @param isPad  true: 单机版 false: 平台版
     */
    public static void initDownload(Context context, boolean isPad) {
        DownloadLog.d("initDownload isPad:" + isPad + " isDownloadInit:" + isDownloadInit);
        // Only the first call that completes does any work. Later calls, whatever isPad they pass,
        // just log and return, so the mode chosen first stays in force.
        if (isDownloadInit) {
            return;
        }

        if(isPad) {
            DownloadManager.init(context, ServiceType.LOCAL);

            DownloadManager.getInstance().addDownloadThreadFactory(new StudyDownloadThreadFactory(true, DEFAULT_ENCRYPT_FLAG));
            // Handlers are keyed by the enum constant name. VIDEO and NDR_VIDEO each get their own
            // StudyVideoRepositoryHandler instance, and DOCUMENT and NDR_DOCUMENT likewise share a
            // handler type.
            DownloadManager.getInstance().setRepositoryHandler(ResourceType.VIDEO.name(), new StudyVideoRepositoryHandler());
            DownloadManager.getInstance().setRepositoryHandler(ResourceType.DOCUMENT.name(), new StudyDocumentRepositoryHandler());
            DownloadManager.getInstance().setRepositoryHandler(ResourceType.NDR_VIDEO.name(), new StudyVideoRepositoryHandler());
            DownloadManager.getInstance().setRepositoryHandler(ResourceType.NDR_DOCUMENT.name(), new StudyDocumentRepositoryHandler());
            // PANORAMA is registered only in this local branch; the other branch puts no panorama
            // handler in its map.
            DownloadManager.getInstance().setRepositoryHandler(ResourceType.PANORAMA.name(), new StudyPanoramaRepositoryHandler());

            // Downloads go to a "course" folder under the app's external files directory.
            String rootPath = context.getExternalFilesDir(null) + File.separator + "course";
            DownloadManager.getInstance().setRootDownloadDirectory(rootPath);
            // The Wi-Fi-only preference is read once, at init time.
            boolean downloadOnlyWifi = WifiSetCache.get();
            DownloadManager.getInstance().setDownloadOnlyWifi(downloadOnlyWifi);
        }else {
            HashMap map = new HashMap<>();
            // Keys join the download component id and the resource level with a comma, so each
            // begins with "courseV2," followed by that type's level.
            map.put(LazyLoad.DEFAULT_DOWNLOAD_COMPONENT_ID+","+ResourceType.VIDEO.getResLevel(), new StudyVideoRepositoryHandler());
            map.put(LazyLoad.DEFAULT_DOWNLOAD_COMPONENT_ID+","+ResourceType.DOCUMENT.getResLevel(), new StudyDocumentRepositoryHandler());
            map.put(LazyLoad.DEFAULT_DOWNLOAD_COMPONENT_ID+","+ResourceType.NDR_VIDEO.getResLevel(),  new StudyVideoRepositoryHandler());
            map.put(LazyLoad.DEFAULT_DOWNLOAD_COMPONENT_ID+","+ResourceType.NDR_DOCUMENT.getResLevel(), new StudyDocumentRepositoryHandler());

            DownloadSetConfig downloadSetConfig = new DownloadSetConfig();
            downloadSetConfig.setType(LazyLoad.DEFAULT_DOWNLOAD_COMPONENT_ID);
            downloadSetConfig.setTypeName("公开课");
            downloadSetConfig.setDownloadThreadFactory(new StudyDownloadThreadFactory(true, DEFAULT_ENCRYPT_FLAG));
            downloadSetConfig.setRepositoryHandlerMap(map);
            DownloadManagerHelper.initDownload(context, downloadSetConfig);
        }

        // Set only after either branch finishes, so if setup throws, the flag stays false and the
        // next call tries again.
        isDownloadInit = true;
    }
}
