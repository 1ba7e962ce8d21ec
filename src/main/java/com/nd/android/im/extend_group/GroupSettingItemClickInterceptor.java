/*
 * Routes a group setting click, identified by an action string, to the service-loaded interceptors
 * registered for that exact string, and logs which one handled it.
 */
package com.nd.android.im.extend_group;

import android.app.Activity;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 群设置页点击截断
 * <p>
 * 依次查找已排序的拦截器，一旦拦截则不再继续
 */
public class GroupSettingItemClickInterceptor {
    private static final String TAG = "GRPSettingItemIntercept";
    private static final List<IGroupSettingItemClickInterceptor> mInterceptorList = new ArrayList<>();

    static {
        // Loaded and sorted once, when the class initialises; the order set by
        // getFromServiceLoaderAndSort decides which interceptor is tried first.
        List<IGroupSettingItemClickInterceptor> interceptors = ServiceLoaderUtils.getFromServiceLoaderAndSort(
                IGroupSettingItemClickInterceptor.class);
        mInterceptorList.addAll(interceptors);
    }

    /**
     * 拦截器入口，在这里查找你的action
     *
     * @param action   你所关注的action
     * @param activity GroupSettingActivity的引用
     * @param groupId  从GroupSettingActivity透传下来的gid
     * @param extras   从GroupSettingBlockItem透传下来额外信息
     * @return 是否拦截处理完成
     */
    public static boolean intercept(String action, Activity activity, long groupId, Map<String, Object> extras) {
        // A null action or activity returns false before any interceptor is consulted.
        if (action == null || activity == null)
            return false;

        for (IGroupSettingItemClickInterceptor interceptor : mInterceptorList) {
            // The comparison is exact and case-sensitive. An interceptor that matches the action
            // but returns false lets later interceptors with the same action try.
            if (action.equals(interceptor.getAction())) {
                if (interceptor.intercept(activity, groupId, extras)) {
                    LogProxy.i(TAG, action + " intercept by " + interceptor.getClass().getSimpleName());
                    return true;
                }
            }
        }
        return false;
    }
}
