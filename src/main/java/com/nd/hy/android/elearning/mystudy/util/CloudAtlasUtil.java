/*
 * Reports analytics events to the app factory. Each event helper passes a string resource id
 * naming the event, and optionally a value, to a triggerEvent overload, which builds a parameter
 * map and sends it as appfactory_data_analytics_event. Several helpers share one resource id and
 * differ only in the value the caller passes; the exam, Q&A, download and coin-certificate helpers
 * all report ele_my_func.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class CloudAtlasUtil {
    /**
     * value is a second string resource id, with -1 meaning no value. A null context skips the
     * event, and any exception, such as an unknown resource id, is logged and swallowed so the
     * caller is not interrupted.
     */
    public static void triggerEvent(Context context, int resourcesIds, int value){
        if(context == null){
            return;
        }
        try {
            MapScriptable<String,String> param = new MapScriptable<>();
            // operate_name is fixed to onEvent, and operate_param carries the resolved event text
            // rather than the resource id.
            param.put("operate_name", "onEvent");
            param.put("operate_param", context.getString(resourcesIds));
            if(value != -1){
                param.put("operate_param_map_value", context.getString(value));
            }
            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", param);
        } catch (Exception e){
            e.printStackTrace();
            Ln.e(e);
        }
    }

    /**
     * Same as the int overload, but value is already text; a null or empty value leaves
     * operate_param_map_value out of the map.
     */
    public static void triggerEvent(Context context, int resourcesIds, String value){
        if(context == null){
            return;
        }
        try {
            MapScriptable<String,String> param = new MapScriptable<>();
            param.put("operate_name", "onEvent");
            param.put("operate_param", context.getString(resourcesIds));
            if(!TextUtils.isEmpty(value)){
                param.put("operate_param_map_value", value);
            }
            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", param);
        } catch (Exception e){
            e.printStackTrace();
            Ln.e(e);
        }
    }

    public static void triggerEvent(Context context, int resourcesIds){
        // Passes -1 so the int overload adds no map value.
        triggerEvent(context, resourcesIds, -1);
    }

    public static void eventTopRank(Context context){
        triggerEvent(context, R.string.ele_my_top);
    }

    public static void eventMyStudyHome(Context context){
        triggerEvent(context, R.string.ele_my);
    }

    public static void eventMyStudyListStarting(Context context, String value){
        // Starting and finishing both report ele_my_list; only the value passed in tells them
        // apart.
        triggerEvent(context, R.string.ele_my_list, value);
    }

    public static void eventMyStudyListFinish(Context context, String value){
        triggerEvent(context, R.string.ele_my_list, value);
    }

    public static void eventMyStudyFuncExam(Context context, String value){
        triggerEvent(context, R.string.ele_my_func, value);
    }

    public static void eventMyStudyFuncQa(Context context, String value){
        triggerEvent(context, R.string.ele_my_func, value);
    }

    public static void eventMyStudyFuncDownload(Context context, String value){
        triggerEvent(context, R.string.ele_my_func, value);
    }

    public static void eventMyStudyFuncCoinCert(Context context, String value){
        triggerEvent(context, R.string.ele_my_func, value);
    }

    public static void eventMyStudyTab(Context context, String value){
        triggerEvent(context, R.string.ele_my_tab, value);
    }

    public static void eventMyStudyCourseStart(Context context, String value){
        // Start and continue both report ele_my_course and are distinguished only by value.
        triggerEvent(context, R.string.ele_my_course, value);
    }

    public static void eventMyStudyCourseContinue(Context context, String value){
        triggerEvent(context, R.string.ele_my_course, value);
    }

    public static void eventSearchInput(Context context){
        triggerEvent(context, R.string.ele_sear_input);
    }

    public static void eventSearchCancel(Context context){
        triggerEvent(context, R.string.ele_sear_cancel);
    }

    public static void eventSearchRecord(Context context){
        triggerEvent(context, R.string.ele_sear_record);
    }

    public static void eventSearchClear(Context context){
        triggerEvent(context, R.string.ele_sear_clear);
    }

    public static void eventSearchConfirm(Context context){
        triggerEvent(context, R.string.ele_sear_sear);
    }
}
