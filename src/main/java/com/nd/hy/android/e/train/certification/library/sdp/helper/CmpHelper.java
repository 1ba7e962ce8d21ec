package com.nd.hy.android.e.train.certification.library.sdp.helper;

import android.content.Context;

import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;

/**
 * 跳转其他组件页面
 */
public class CmpHelper {

    /**
     * 意见反馈: the feedback component's page for this train
     * (data {"resource_type":"train","resource_id":..,"resource_name":..}, values unescaped as the course's)
     */
    public static void toFeedback(Context context, String trainId, String trainTitle) {
        String cmp = "cmp://com.nd.sdp.component.elearning-feedback-comp/feedback?feedbackCode=train"
                + "&data=" + String.format("{\"resource_type\":\"%1$s\",\"resource_id\":\"%2$s\",\"resource_name\":\"%3$s\"}",
                "train", trainId, trainTitle);
        TrainGoPageUtil.goPage(context, cmp);
    }
}
