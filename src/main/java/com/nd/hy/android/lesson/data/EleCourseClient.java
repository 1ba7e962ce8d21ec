package com.nd.hy.android.lesson.data;

import android.content.Context;

import com.nd.hy.android.lesson.data.config.CoursePlatform;
import com.nd.hy.android.lesson.data.depend.DaggerProEleDataComponent;
import com.nd.hy.android.lesson.data.depend.EleCourseDataManagerComponent;
import com.nd.hy.android.lesson.data.depend.EleCourseDataModule;
import com.raizlabs.android.dbflow.config.EleLessonGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 * Entry of the lesson data layer: builds the data component for a platform and registers it, so
 * CourseServiceManager (and every store) reaches the APIs through it, and opens the lesson
 * database the stores keep their data in.
 */
public class EleCourseClient {

    /**
     * 初始化EleCourseClient
     *
     * @param context  上下文
     * @param platform CoursePlatform
     * @param client   client
     */
    public static void init(Context context, CoursePlatform platform, Client client) {
        EleCourseDataModule module = new EleCourseDataModule(context, platform, client);
        EleCourseDataManagerComponent.Instance.init(DaggerProEleDataComponent.builder().eleCourseDataModule(module).build());
        initDbFlow(context);
    }

    /**
     * 初始化EleCourseClient
     *
     * @param context            上下文
     * @param platform           CoursePlatform
     * @param client             client
     * @param requestInterceptor 请求拦截器
     */
    public static void init(Context context, CoursePlatform platform, Client client, RequestInterceptor requestInterceptor) {
        EleCourseDataModule module = new EleCourseDataModule(context, platform, client, requestInterceptor);
        EleCourseDataManagerComponent.Instance.init(DaggerProEleDataComponent.builder().eleCourseDataModule(module).build());
        initDbFlow(context);
    }

    /**
     * 初始化 DB flow: registers the lesson database's tables
     */
    private static void initDbFlow(Context context) {
        FlowManager.init(new FlowConfig.Builder(context).build());
        FlowManager.initModule(EleLessonGeneratedDatabaseHolder.class);
    }
}
