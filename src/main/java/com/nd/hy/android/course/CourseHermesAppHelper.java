/*
 * Runs the course module's one-time setup through a single static helper instance. initBuild
 * creates that instance with the context, then wires the dependency-injection component, sets up
 * the download library (telling it whether the device is a pad), initialises ActiveAndroid and
 * creates a DbflowBrite. recycle destroys the instance.
 */
package com.nd.hy.android.course;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.nd.hy.android.course.inject.DaggerECourseStudyComponent;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.hy.android.platform.course.core.CourseStudyModule;
import com.velsavan.android.brite.dbflow.DbflowBrite;

/**
 * 功能描述：ECoursePlatform App 帮助类，Application 初始化工作通过该类进行<br>
 */
public class CourseHermesAppHelper extends HermesAppHelper {

    private static final CourseHermesAppHelper INSTANCE = new CourseHermesAppHelper();

    public static void initBuild(Context context) {
        // create runs before the static library setup, so the base helper is created by the time
        // init wires the libraries.
        INSTANCE.create(context);
        init(context);
    }

    @Override
    protected void afterCreate() {

    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        onComponentInit();
    }

    public static void recycle() {
        INSTANCE.destroy();
    }

    @Override
    protected void onDestroy() {

    }

    private static void init(Context context) {
        //接口注入库
        CourseStudyModule.initBase(DaggerECourseStudyComponent.builder().build());

        //下载库
        CourseStudyModule.initDownload(context, CourseDeviceModeUtil.isPad());

        //ActiveAndroid
        ActiveAndroid.initialize(context);
        //数据库brite
        new DbflowBrite();
    }

    /**
     * 组件化组件注入
     * 可以进行一些组件的初始化操作
     */
    private static void onComponentInit() {
    }
}
