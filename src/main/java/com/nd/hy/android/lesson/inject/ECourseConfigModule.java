/*
 * Supplies the user-record policy. The anonymous object reads the user id from UCManagerUtil on
 * each call rather than storing it at creation.
 */
package com.nd.hy.android.lesson.inject;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.lesson.core.views.common.IUserRecordPolicy;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.sdp.ele.android.reader.core.model.Document;

import dagger.Module;
import dagger.Provides;

@Module
public  class ECourseConfigModule {

    @Provides
    public IUserRecordPolicy provideUserRecordPolicy() {
        return new IUserRecordPolicy() {

            @Override
            public String getUserId() {
                return UCManagerUtil.getUserId();
            }

            @Override
            public String getTaskFilter() {
                return ECourseConfigModule.getTaskFilter();
            }

            // The document type is fixed and does not depend on the user or the project.
            @Override
            public Document.Type getDocType() {
                return Document.Type.IMAGE;
            }

        };
    }

    /**
     * In multi-project mode the filter is the user id with the project id appended, so user "u1"
     * and project "p2" give "u1p2". Otherwise it is the user id alone.
     */
    public static String getTaskFilter() {
        if (EleConfigPropertyUtils.getInstatce().IsMutilProjectMode()) {
            return UCManagerUtil.getUserId() + ElearningConfigs.getProjectId();
        }
        return UCManagerUtil.getUserId();
    }
}
