/*
 * Opens the message multi-select screen for a result. The conversation id and a comma-separated
 * list of preselected message ids come from the parameters. Every id must parse as a long, or the
 * request is logged and dropped. The ids are then passed on as strings, with the callback's
 * activity and request code.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.util.Log;

import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * app factory 处理 跳转到消息多选页的组件方法
 * 实现类
 */

public class CompPage_SelectMsg extends CompPage_Base {

    private static final String PAGE = "msgselect";

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Log.d("CompPage_SelectMsg", "gopage jump onMsgSelected activity");

        Map<String, String> params = pageUri.getParam();
        // Without parameters nothing is opened.
        if ( params == null){
            Log.e("CompPage_SelectMsg", "param is null");
            return ;
        }

        String convId = params.get("convid");
        String selectedMsgIds = params.get("selectedmsgid");
        Log.d("CompPage_SelectMsg", "receive arguments,convid:" + convId +",selectedmsgid:"+selectedMsgIds);


        // 校验数据
            // 校验 selectedid
            String[] msgSelectedStr = StringUtils.isEmpty(selectedMsgIds)? new String[0] : selectedMsgIds.split(",");

            // An empty or missing list becomes a zero-length array, so nothing is preselected. For
            // example, "5,7" becomes two strings.
            for(String msgId : msgSelectedStr){
                try {
                    // Parsed only to validate. One bad id, as in "5,x", rejects the whole request.
                    // convid is passed on with no check.
                    Long.parseLong(msgId);
                }catch (NumberFormatException e){
                    Log.e("CompPage_Report", "argument invalid,select id invalid");
                    return ;
                }
            }

            ActivityUtil.gotoSelectMsgActivity(callBackListener.getActivityContext(),
                    convId, msgSelectedStr, callBackListener.getRequestCode());
    }
    @Override
    public String getPageName() {return PAGE; }
}
