/*
 * Builds an analytics data point for the evaluation screens and passes it to AppFactory as an
 * "appfactory_data_analytics_event" event. Each event* wrapper passes a fixed CloudAtlasKey to
 * triggerEvent. triggerEvent packs that key, the current time and, for course or train
 * configurations, a context tag into the data point. The context tag is read from the shared
 * EleEvaluationConfig singleton.
 */
package com.nd.hy.android.ele.evaluation.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.constant.CloudAtlasKey;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

public class CloudAtlasUtil
{

    /**
     * 触发上报信息
     * 
     * @param context
     * @param openParam
     */
    public static void triggerEvent(Context context, String openParam)
    {
        // A null context skips reporting without any log.
        if (context == null)
        {
            return;
        }
        try
        {
            MapScriptable dataPoint = new MapScriptable();
            //MapScriptable key固定值为：operate_name，value为：onEventValue。
            dataPoint.put("operate_name", "onEventValue");
            //MapScriptable key固定值为：operate_param，value为业务数据点标识。
            dataPoint.put("operate_param", openParam);

            // The map holds only String values: the timestamp in epoch milliseconds and the
            // optional context tag.
            Map<String, String> operateParamMap = new HashMap<>();
            operateParamMap.put("op_time", String.valueOf(System.currentTimeMillis()));
            // An empty result means the custom type is neither a course nor a train, so the
            // "context" entry is left out.
            String contextType = getContextType();
            if (!TextUtils.isEmpty(contextType))
            {
                // For example, a custom type of "auxo-train" with custom id "abc" gives
                // "train:abc".
                operateParamMap.put("context", contextType + ":" + EleEvaluationConfig.getInstance().getConfig().getCustomId());
            }
            //MapScriptable key固定值为：operate_param_map，value为业务自定义量。
            dataPoint.put("operate_param_map", operateParamMap);

            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", dataPoint);
        }
        catch (Exception e)
        {
            // Exceptions, including ones from the config lookups, are printed and logged rather
            // than passed to the caller, so a reporting failure does not break the click handler.
            e.printStackTrace();
            Ln.e(e);
        }
    }

    public static String getContextType()
    {
        // "business_course" and "business_course_2" both map to "course", "auxo-train" maps to
        // "train", and any other type maps to an empty string.
        if (EleEvaluationConfig.getInstance().getConfig().getCustomType().contentEquals("business_course") ||
                EleEvaluationConfig.getInstance().getConfig().getCustomType().contentEquals("business_course_2")) {
            return "course";
        } else if (EleEvaluationConfig.getInstance().getConfig().getCustomType().contentEquals("auxo-train")) {
            return "train";
        } else {
            return "";
        }
    }
    /**
     * 评价列表页发表评价按钮点击
     *
     * @param context
     */
    public static void eventAppraisalCreate(Context context)
    {
        triggerEvent(context, CloudAtlasKey.APPRAISAL_CREATE);
    }

    /**
     * 评价界面提交评价按钮点击
     *
     * @param context
     */
    public static void eventAppraisalSave(Context context)
    {
        triggerEvent(context, CloudAtlasKey.APPRAISAL_SAVE);
    }

    /**
     * 评价界面关闭按钮点击
     *
     * @param context
     */
    public static void eventAppraisalCancel(Context context)
        {
            triggerEvent(context, CloudAtlasKey.APPRAISAL_CANCEL);
        }

    /**
     * 评价列表页进入事件
     *
     * @param context
     */
    public static void eventAppraisalList(Context context)
        {
            triggerEvent(context, CloudAtlasKey.APPRAISAL_LIST);
        }
}
