package com.nd.sdp.android.appraise.route;

import android.content.Context;

import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.sdp.android.appraise.constant.theme.DisplayTheme;
import com.nd.sdp.android.appraise.customize.toc.activity.ToCWriteAppraisalActivity;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;

/**
 * 点评编辑页面跳转路由器
 *
 */
public class WriteAppraisalRoute {
    private WriteAppraisalRoute() {
    }

    /**
     * Both branches forward the same arguments in the same order, and only the target activity
     * depends on the display theme. Unlike EditAppraisalRoute, this method does not check the
     * context for null before starting either activity.
     */
    public static void launch(Context context,String contentId,String owner,String owner_name,String ownse_vatar,
                              String content_title,String content_url,String service_qxl_id,String service_object_type,
                              boolean is_free,boolean from_recommend,String recommend_from,boolean isShowFloatView,
                              boolean isShowAlert,int ex_mode,int resType,
                              AppraisalList.Item item , AppraisalList.Tmp tmp ,String displayTheme) {

        if (DisplayTheme.isTOC(displayTheme)) {
            ToCWriteAppraisalActivity.start(context, contentId ,owner ,owner_name ,ownse_vatar ,
                    content_title , content_url ,service_qxl_id ,service_object_type ,is_free ,from_recommend ,recommend_from ,isShowFloatView ,isShowAlert ,ex_mode ,resType ,item , tmp );
        } else {
            WriteAppraisalActivity.start(context, contentId ,owner , owner_name ,ownse_vatar ,
                    content_title , content_url ,service_qxl_id ,service_object_type ,is_free ,from_recommend ,recommend_from ,isShowFloatView ,isShowAlert ,ex_mode ,resType ,item , tmp );
        }
    }

}
