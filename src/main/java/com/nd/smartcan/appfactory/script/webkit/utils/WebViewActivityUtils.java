/*
 * Helpers used when starting and closing web container activities. getFlagByParam turns an intent
 * extra into Intent flags, and the next two methods read boolean properties of the main component.
 * getLightAppComponentTimestamp pulls a numeric directory name out of a light app file path.
 * Activities to close on logout are kept in a static list of weak references; register, unregister
 * and finish all lock on the class, and finishActivityWhenLogout empties the list after finishing
 * the activities still alive.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivityUtils {
    private static final String TAG = WebViewActivityUtils.class.getSimpleName();
    private static final String LIGHT_PATH_TIMESTAMP_REGEX = "file:\\/\\/\\/\\S+app_factory\\/h5_app\\/%s\\/(\\d+)\\/\\S+";
    /**
     * Weak references let a registered activity be garbage collected. The list is only touched
     * while holding the class lock.
     */
    private static List<WeakReference<Activity>> mFinishActivitiesWhenLogout = new ArrayList<>();
    /**
     * 获取IWebConfigManager
     */
    public static IWebConfigManager getWebConfigManager(){
        // Returns a new instance on each call. DefWebConfigManager keeps no state, so the
        // instances are interchangeable.
        return new DefWebConfigManager();
    }
    /**
     * 获取跳转到新的Activity的栈清理策略flag
     * @param intent
     * @return
     */
    public static int getFlagByParam(Intent intent){
        int flag = 0;
        String strTempFlag = intent.getStringExtra(WebViewConst.ACTIVITY_TASK_FLAG);
        // A missing or blank extra means no flags, returned as 0.
        if((strTempFlag == null)||(TextUtils.isEmpty(strTempFlag.trim()))){
            Log.w(TAG, "addFlagByParam: 当前未传入flag task参数");
            return flag;
        }
        try {
            // A decimal string is taken directly as the flag bits. A value out of int range, or
            // written in hex, also throws and falls into the name parsing below.
            flag = Integer.valueOf(strTempFlag);
        }
        catch (NumberFormatException ne){
            Log.i(TAG, "addFlagByParam: 当前的task flag参数不是一个int类型");
            // Named form: the value is URL-decoded, split on '|', and each known flag name is OR'd
            // in. For example, 'FLAG_ACTIVITY_NEW_TASK%7CFLAG_ACTIVITY_CLEAR_TOP' gives NEW_TASK |
            // CLEAR_TOP. Unknown names are skipped, so a value with no known name gives 0.
            strTempFlag = Uri.decode(strTempFlag);
            final String[] args = strTempFlag.split("\\|");
            // split never returns null; it gives an empty array only for input made of '|'
            // characters alone.
            if (args == null || args.length == 0) {
                Log.w(TAG, "addFlagByParam: 当前未传入flag task参数");
                return flag;
            }
            for (String arg : args) {
                arg = arg.trim();
                if (arg.equals("FLAG_ACTIVITY_MULTIPLE_TASK")) {
                    flag = flag | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                }
                else if (arg.equals("FLAG_ACTIVITY_CLEAR_TASK")) {
                    flag = flag | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                }
                else if (arg.equals("FLAG_ACTIVITY_CLEAR_TOP")) {
                    flag = flag | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                }
                else if (arg.equals("FLAG_ACTIVITY_NEW_TASK")) {
                    flag = flag | Intent.FLAG_ACTIVITY_NEW_TASK;
                }
                else if (arg.equals("FLAG_ACTIVITY_SINGLE_TOP")) {
                    flag = flag | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                }else if (arg.equals("FLAG_ACTIVITY_BROUGHT_TO_FRONT")) {
                    flag = flag | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
                }
                else if (arg.equals("FLAG_ACTIVITY_NO_HISTORY")) {
                    flag = flag | Intent.FLAG_ACTIVITY_NO_HISTORY;
                }
            }
        }
        return flag;
    }

    /**
     * 判断当前应用是否启用webview多实例功能.(每个Activity都有一个自己的webview)
     * @return
     */
    public static boolean allowMultiWeb(){
        ComponentBase componentBase;
        componentBase = AppFactory.instance().getComponent(Constant.KEY_MAIN_COMPONENT);
        if(componentBase != null){
            // Defaults to false when the property is absent; a missing main component also gives
            // false.
            return componentBase.getPropertyBool(Constant.KEY_USE_FRAGMENT_WEBVIEW, false);
        }
        return false;
    }


    /**
     * 是否启用WebView同栈多实例设置，将FLAG_ACTIVITY_CLEAR_TOP作为flag进行设置
     * @return
     */
    public static Intent dealWithMultiWebInstance(Intent intent){
        ComponentBase componentBase;
        componentBase = AppFactory.instance().getComponent(Constant.KEY_MAIN_COMPONENT);
        if(componentBase != null){
            // The passed intent itself is changed and returned. It is left unchanged when the
            // component or the property is missing.
            boolean isEnable = componentBase.getPropertyBool(Constant.KEY_IS_MULTI_WEB_INSTANCE, false);
            if(isEnable){
                Log.i(TAG, "dealWithMultiWebInstance: 当前应用启用了webview多实例");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        return intent;
    }

    public static long getLightAppComponentTimestamp(String path, String componentId){
        String regex = String.format(LIGHT_PATH_TIMESTAMP_REGEX,componentId);
        Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(path);
        if(matcher.find()){
            String lightComponentTimestamp = matcher.group(1);
            try{
               // A digit run too long for a long fails here and is reported as -1, the same as no
               // match.
               return  Long.valueOf(lightComponentTimestamp);
            }catch (NumberFormatException ne){
                return -1l;
            }
        }
        return -1l;
    }

    /**
     * 记录需要在退出登录时关闭的Activity
     * @param activity
     */
    public static void registerFinishActivityWhenLogout(Activity activity){
        // There is no duplicate check: registering the same activity twice adds two entries, and
        // each unregister call removes one.
        synchronized (WebViewActivityUtils.class){
            if (mFinishActivitiesWhenLogout != null){
                mFinishActivitiesWhenLogout.add(new WeakReference<Activity>(activity));
            }
        }
    }

    /**
     * 去除记录需要在退出登录时关闭的Activity
     * @param activity
     */
    public static void unRegisterFinishActivityWhenLogout(Activity activity){
        synchronized (WebViewActivityUtils.class){
            if (mFinishActivitiesWhenLogout != null && !mFinishActivitiesWhenLogout.isEmpty()){
                WeakReference<Activity> targetRef = null;
                for (WeakReference<Activity> activityRef : mFinishActivitiesWhenLogout){
                    // Compares by identity. The first reference that still points to this activity
                    // is removed, and cleared references stay in place.
                    if (activityRef != null && activity == activityRef.get()){
                        targetRef = activityRef;
                        break;
                    }
                }
                if (targetRef != null){
                    mFinishActivitiesWhenLogout.remove(targetRef);
                }
            }
        }
    }

    /**
     * 退出登录时触发关闭Activitiy操作
     */
    public static void finishActivityWhenLogout(){
        synchronized (WebViewActivityUtils.class){
            if (mFinishActivitiesWhenLogout != null && !mFinishActivitiesWhenLogout.isEmpty()){
                for (WeakReference<Activity> activityRef : mFinishActivitiesWhenLogout){
                    if (activityRef != null){
                        Activity activity = activityRef.get();
                        // Activities already collected or already finishing are skipped, so finish
                        // is not called on them again.
                        if (activity != null && !activity.isFinishing()){
                            activity.finish();
                        } else {
                            Log.d(TAG, "activity is null or has finished!");
                        }
                    }
                }
                // Every entry is dropped, so activities must register again to be closed at the
                // next logout.
                mFinishActivitiesWhenLogout.clear();
            }
        }
    }



}
