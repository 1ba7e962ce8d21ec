package com.nd.ele.android.exp.period.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.utils.CmpUtils;
import com.nd.ele.android.exp.period.common.constants.CmpConstants;

import java.util.HashMap;
import java.util.Map;

public class GoPageHelper {
    public static final String TAG = "GoPageHelper";

    public static void goPageToEnroll(Context context, String unitId, String type) {
        Map<String, String> param = new HashMap<>();
        param.put(CmpConstants.Param.UNIT_ID, unitId);
        // type is added only when it is non-empty, while unitId is always put, even when it is
        // null.
        if (!TextUtils.isEmpty(type)) {
            param.put(CmpConstants.Param.TYPE, type);
        }
        // ERROLL ends with a slash, so the route is the host followed directly by the enroll page
        // name.
        String parmURL = CmpUtils.montageCmpParam(CmpConstants.PageHost.ERROLL + CmpConstants.PageName.ENROLL, param);
        ExpGoPageHelper.goPage(context, parmURL);
    }

    public static void toWqOnlineExamList(final Context context, String examName, String onlineExamId) {
        ExpGoPageHelper.goPage(context,
                "cmp://com.nd.sdp.component.elearning-exam-player/wq_online_exam_list"
                        + "?exam_name=" + examName
                        + "&online_exam_id=" + onlineExamId);
    }

    public static void goPageToFaq(Context context, String customId, String targetId, String targetName, String customType,
                                   String contextId, String bizView, String bizUrl, String from) {
        // Every argument is appended in a fixed order, and a null argument appears as the text
        // null in the URL.
        String parmURL = "cmp://com.nd.sdp.component.ele-qa/qa_my_list"+
                "?custom_id=" + customId+
                "&target_id=" + targetId+
                "&target_name="+targetName+
                "&custom_type="+customType+
                "&context_id="+contextId+
                "&biz_view="+bizView+
                "&biz_url="+bizUrl+
                "&from="+from;
        ExpGoPageHelper.goPage(context, parmURL);
    }
}
