package com.nd.sdp.push.extension;

import android.content.Context;

import java.util.Map;

/**
 * 推送通知点击后的行为。
 */
public interface IPushClickAction {
    /**
     * @param args   通知携带的内容（地址）
     * @param params 附加参数，可为 null
     */
    void onAction(Context context, String args, Map<String, Object> params);

    ActionType getActionType();
}
