package com.nd.sdp.android.appraise.utils;

/**
 * 显示 DialogFragment：同一 tag 只显示一个；宿主已保存状态时允许丢失提交，不抛异常（同 commons 的 DialogUtils）
 */
public class DialogUtils extends com.nd.hy.android.commons.view.util.DialogUtils {

    private DialogUtils() {
    }
}
