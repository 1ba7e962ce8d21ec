/*
 * Sets up the course study module in two steps: initBase stores the injected component, and
 * initMore starts the local download service and sets how lesson resources are downloaded and
 * stored. initMore registers one download thread factory that carries an encryption flag, then
 * maps each lesson resource type name to a repository handler.
 */
package com.nd.hy.android.lesson.core;

import android.content.Context;

import com.nd.hy.android.lesson.core.download.StudyDownloadThreadFactory;
import com.nd.hy.android.lesson.core.download.doc.StudyDocumentRepositoryHandler;
import com.nd.hy.android.lesson.core.download.panorama.StudyPanoramaRepositoryHandler;
import com.nd.hy.android.lesson.core.download.video.StudyVideoRepositoryHandler;
import com.nd.hy.android.lesson.core.inject.CourseStudyComponent;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.service.ServiceType;

/**
 * 提供初始化入口
 */
public class CourseStudyModule {

    /** 默认加密标记 */
    private static final String DEFAULT_ENCRYPT_FLAG = "coursestudy_encrypt_flagyou";


    /**
     * 初始化基本配置
     *
     * @param component 必须继承CourseStudyComponent
     */
    public static void initBase(CourseStudyComponent component) {
        CourseStudyComponent.Instance.init(component);
    }

    /**
     * 初始化其他配置
     *
     * @param context 上下文
     */
    public static void initMore(Context context) {
        // Must run before every getInstance call below, since those calls configure the manager
        // this creates.
        DownloadManager.init(context, ServiceType.LOCAL);
        //设置资源地址加密标记
        DownloadManager.getInstance().addDownloadThreadFactory(new StudyDownloadThreadFactory(true, DEFAULT_ENCRYPT_FLAG));
        // Handlers are keyed by the enum constant's name; video and NDR video each get their own
        // StudyVideoRepositoryHandler instance, and the two document types likewise.
        DownloadManager.getInstance().setRepositoryHandler(ResourceType.LESSON_VIDEO.name(), new StudyVideoRepositoryHandler());
        DownloadManager.getInstance().setRepositoryHandler(ResourceType.LESSON_DOCUMENT.name(), new StudyDocumentRepositoryHandler());
        DownloadManager.getInstance().setRepositoryHandler(ResourceType.LESSON_NDR_VIDEO.name(), new StudyVideoRepositoryHandler());
        DownloadManager.getInstance().setRepositoryHandler(ResourceType.LESSON_NDR_DOCUMENT.name(), new StudyDocumentRepositoryHandler());
        // 全景
        DownloadManager.getInstance().setRepositoryHandler(ResourceType.LESSON_PANORAMA.name(), new StudyPanoramaRepositoryHandler());

    }


}
