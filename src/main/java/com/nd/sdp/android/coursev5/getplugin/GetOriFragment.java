/*
 * Builds a component fragment from a page URI and hands the course to it as one JSON string. The
 * fragment comes from the app factory's page lookup. Its existing arguments are kept, and selected
 * course fields are serialized into an object_data entry on top of them.
 */
package com.nd.sdp.android.coursev5.getplugin;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.data.model.OriPluginParam;
import com.nd.sdp.android.coursev5.sdk.util.CourseStatusUtil;
import com.nd.sdp.android.coursev5.utils.CourseImgUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

public enum GetOriFragment implements IGetFragment {

    INSTANCE;

    @Override
    public Fragment getFragment(Context context, String url, BizCourseInfo courseInfo) {
        //根据OriUri获取原子能力基础组件
        Fragment fragment = AppFactory.instance().getIApfPage().getFragment(context, new PageUri(url));
        // If the page lookup finds nothing, the null fragment is returned as is.
        if (fragment != null) {
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            //所有的参数都转成object_data这个字段
            if (courseInfo == null) {
                return null;
            }
            OriPluginParam param = new OriPluginParam();
            param.object_id = courseInfo.courseDetail.courseId;
            param.object_name = courseInfo.courseDetail.name;
            // The trainee flag is derived from the course status code rather than copied from a
            // field.
            param.is_trainee = CourseStatusUtil.isAccess(courseInfo.statusCode);
            param.context_id = courseInfo.courseDetail.contextId;
            param.activity_set_instance_id = courseInfo.setInstanceId;
            param.img_url = CourseImgUtil.getDefaultCourseUrl(courseInfo);
            param.summary = courseInfo.getSummary();
            param.webLink = courseInfo.getWebUrl();
            String data = "";
            try {
                // On a serialization error the exception is dropped and object_data is stored with
                // the initial value of data.
                data = ObjectMapperUtils.getMapperInstance().writeValueAsString(param);
            } catch (JsonProcessingException e) {

            }
            bundle.putString("object_data", data);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

}
