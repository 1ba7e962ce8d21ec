/*
 * Contract for turning a plugin URI and course info into a fragment; GetFragmentUtil chooses the
 * implementation by the URI prefix.
 */
package com.nd.sdp.android.coursev5.getplugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;

public interface IGetFragment {

    /**
     *
     * @param context 上下文对象，可以用于根据pluginUri获取资源包，或者本地Fragment
     * @param pluginUri 课程的课件的URL
     */
    Fragment getFragment(Context context, String pluginUri, BizCourseInfo courseInfo);
}
