/*
 * Dagger module that supplies the user record policy for course study. The policy is an anonymous
 * IUserRecordPolicy that reads the user id from CourseUCManager on every call, takes its task
 * filter from getTaskFilter and always reports the document type as image.
 */
package com.nd.hy.android.course.inject;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;
import com.nd.sdp.ele.android.reader.core.model.Document;

import dagger.Module;
import dagger.Provides;

/**
 * ECourse配置
 */
@Module
public class ECourseConfigModule {

    public ECourseConfigModule() {

    }

    /**
     * 学习数据存储规则
     */
    @Provides
    public IUserRecordPolicy provideUserRecordPolicy() {
        return new IUserRecordPolicy() {
            @Override
            public String getUserId() {
                return CourseUCManager.getUserId();
            }

            @Override
            public String getTaskFilter() {
                return ECourseConfigModule.getTaskFilter();
            }

            @Override
            public Document.Type getDocType() {
                return Document.Type.IMAGE;
            }
        };
    }

    /**
     * In multi-project mode the filter is the user id with the project id appended; user "u1" and
     * project "p9" give "u1p9". Otherwise it is the user id alone.
     */
    public static String getTaskFilter() {
        return EleConfigPropertyUtils.getInstatce().IsMutilProjectMode() ?
                CourseUCManager.getUserId() + ElearningConfigs.getProjectId() : CourseUCManager.getUserId();
    }
}
