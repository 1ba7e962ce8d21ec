/*
 * Picks a fragment provider by the prefix of a plugin URI and asks it to build the fragment for a
 * course; a URI with neither known prefix gives null.
 */
package com.nd.sdp.android.coursev5.getplugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;

public class GetFragmentUtil {

    public static Fragment get(Context context, String pluginUri, BizCourseInfo courseInfo) {
        IGetFragment fragmentPlugin = get(pluginUri);
        if (fragmentPlugin != null) {
            return fragmentPlugin.getFragment(context, pluginUri, courseInfo);
        }
        return null;
    }

    private static IGetFragment get(String pluginUri) {
        // The check uses startsWith, so "https" URIs also match here, and "cmp" is tested only
        // when the URI does not start with "http".
        if (pluginUri.startsWith("http")) {
            //H5的资源包
            return GetH5Fragment.INSTANCE;
        } else if (pluginUri.startsWith("cmp")) {
            //客户化的组件
            return GetOriFragment.INSTANCE;
        }
        return null;
    }
}
