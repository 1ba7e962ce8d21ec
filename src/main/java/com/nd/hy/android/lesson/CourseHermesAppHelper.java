/*
 * Boots the lesson module through one shared helper instance. initBuild first runs the framework
 * create step on that instance. It then builds the injection component, hands it to the module,
 * runs the context-based module setup, and starts the ActiveAndroid and DbflowBrite database
 * layers. recycle tears the same instance down through destroy.
 */
package com.nd.hy.android.lesson;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.hy.android.lesson.core.CourseStudyModule;
import com.nd.hy.android.lesson.inject.DaggerECourseStudyComponent;
import com.velsavan.android.brite.dbflow.DbflowBrite;

public class CourseHermesAppHelper extends HermesAppHelper {

    /**
     * The only instance; initBuild and recycle both act on it, so creation and destruction always
     * pair on one object.
     */
    private static final CourseHermesAppHelper INSTANCE = new CourseHermesAppHelper();

    public static void initBuild(Context context) {
        // The framework create step runs before the module setup in init, so init sees a helper
        // that has already been created.
        INSTANCE.create(context);
        init(context);
    }

    @Override
    protected void afterCreate() {


    }

    @Override
    protected void onInitialize(final Context context) {
        super.onInitialize(context);
        onComponentInit();
    }

    @Override
    protected void onDestroy() {

    }

    private static void init(final Context context) {
        // The built component is installed through initBase before initMore runs with the context.
        CourseStudyModule.initBase(DaggerECourseStudyComponent.builder().build());
        CourseStudyModule.initMore(context);
        ActiveAndroid.initialize(context);
        new DbflowBrite();
    }

    private static void onComponentInit() {


    }
    public static void recycle() {
        INSTANCE.destroy();
    }
}
