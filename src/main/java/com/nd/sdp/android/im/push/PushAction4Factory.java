/*
 * Push click action of the CMP type: it passes the click argument as a URI to CommonUtil, which
 * fires an event or opens a page, and it ignores the params map.
 */
package com.nd.sdp.android.im.push;

import android.content.Context;

import com.nd.sdp.push.extension.ActionType;
import com.nd.sdp.push.extension.IPushClickAction;

import java.util.Map;

/**
 * 消息推送点击后的action。使用应用中心中的url处理方式具体的逻辑。
 *
 */
public class PushAction4Factory implements IPushClickAction {

    @Override
    public void onAction(Context context, String args, Map<String, Object> params) {
        CommonUtil.handleUrlEventAndCMP(context, args);
    }

    @Override
    public ActionType getActionType() {
        return ActionType.CMP;
    }
}
