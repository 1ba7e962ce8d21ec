/*
 * Builds a native plugin fragment for a cmp URL through the app factory, then attaches the current
 * course's identity to it as JSON. Course fields are copied into an OriPluginParam, serialised
 * with the shared Jackson mapper, and stored in the fragment's arguments under object_data. When
 * the factory returns no fragment, null comes back unchanged.
 */
package com.nd.sdp.android.efv.getplugin;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.efv.model.BizCourseInfo;
import com.nd.sdp.android.efv.model.OriPluginParam;
import com.nd.sdp.android.efv.utils.CourseDataUtil;
import com.nd.sdp.android.efv.utils.CourseStatusUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

public enum GetOriFragment implements IGetFragment {
    INSTANCE;

    @Override
    public Fragment getFragment(Context context, String url) {
        Fragment fragment = AppFactory.instance().getIApfPage().getFragment(context, new PageUri(url));
        if (fragment != null) {
            Bundle arguments = fragment.getArguments();
            // Reuses any existing arguments so that keys already set on the fragment are kept
            // alongside object_data.
            if (arguments == null) {
                arguments = new Bundle();
            }
            BizCourseInfo courseInfo = CourseDataUtil.INSTANCE.getCourseInfo();
            // Without course data the created fragment is discarded and null is returned, the same
            // result as when no fragment was found.
            if (courseInfo == null) {
                return null;
            }
            OriPluginParam pluginParam = new OriPluginParam();
            pluginParam.object_id = courseInfo.courseDetail.courseId;
            pluginParam.object_name = courseInfo.courseDetail.name;
            pluginParam.is_trainee = CourseStatusUtil.isTrainee(courseInfo.statusCode);
            pluginParam.context_id = courseInfo.courseDetail.contextId;
            pluginParam.activity_set_instance_id = courseInfo.courseDetail.setInstanceId;
            String paramsJson = "";
            // If serialisation throws, the initial value stays and is still stored under
            // object_data.
            try {
                paramsJson = ObjectMapperUtils.getMapperInstance().writeValueAsString(pluginParam);
            } catch (JsonProcessingException e) {
            }
            arguments.putString("object_data", paramsJson);
            fragment.setArguments(arguments);
        }
        return fragment;
    }
}
