package com.nd.android.socialshare.sdk.bean;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.utils.ToastUtil;

/**
 * 分享、授权的状态码
 */
public class StatusCode {
    /** 成功 */
    public static final int ST_CODE_SUCCESSED = 200;
    /** 未知错误（无响应、无消息） */
    public static final int ST_CODE_ERROR = -102;
    /** 请求失败，无响应 */
    public static final int ST_CODE_ERROR_NO_RESPONSE = -103;
    /** 未初始化 */
    public static final int ST_CODE_NOT_INIT = -104;
    /** 没有分享平台 */
    public static final int ST_CODE_NO_PLATFORM = -105;
    /** 授权失效（需重新授权） */
    public static final int ST_CODE_ACCESS_EXPIRED = 5027;
    public static final int ST_CODE_ACCESS_EXPIRED2 = 5028;
    /** 用户取消 */
    public static final int ST_CODE_USER_CANCEL = 40000;
    /** 分享失败 */
    public static final int ST_CODE_SHARE_FAILED = 40002;

    /**
     * Shows the message of a known code: an expired authorisation reads as an authorisation error,
     * a cancel as a cancel; any other code shows the given default.
     */
    public static void showErrMsg(int stCode, int defaultResId) {
        if (stCode == ST_CODE_ACCESS_EXPIRED || stCode == ST_CODE_ACCESS_EXPIRED2 || stCode == 5014 || stCode == 5037) {
            ToastUtil.show(R.string.umeng_oauth_error);
        } else if (stCode == ST_CODE_USER_CANCEL) {
            ToastUtil.show(R.string.umeng_share_cancel);
        } else {
            ToastUtil.show(defaultResId);
        }
    }
}
