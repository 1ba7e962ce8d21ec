/*
 * Lists the server error codes under which a request should not be retried, and decides whether a
 * failed request should be tried again.
 */
package com.nd.sdp.live.core.play.dao;

import android.text.TextUtils;

import com.nd.smartcan.frame.exception.DaoException;

public final class ErrorCode {

    /**
     * 不需要重试的错误码
     */
    public static final String PASSWORD_ERROR = "IMP/PASSWORD_ERROR";//播放密码错误
    public static final String INVITE_CODE_ERROR = "IMP/INVITE_CODE_ERROR";//邀请码错误
    public static final String WATCH_NUM_LIMIT = "IMP/WATCH_NUM_LIMIT";//观看人数超出上限
    public static final String BROADCAST_NOPLAY = "IMP/BROADCAST_NOPLAY";//直播间未开播
    public static final String HAS_NO_BROADCAST = "IMP/HAS_NO_BROADCAST";//直播间不存在
    public static final String HAS_NO_ROLE = "IMP/HAS_NO_ROLE";//用户无身份
    public static final String NOT_BIND_INVITE_CODE = "IMP/NOT_BIND_INVITE_CODE";//未绑定邀请码
    public static final String HAS_BIND_INVITE_CODE = "IMP/HAS_BIND_INVITE_CODE";//已绑定邀请码

    /**
     * Returns true for anything other than a DaoException, and for a DaoException that has no
     * extra error info. When extra info exists, it retries only if the code is empty, so any code,
     * including the ones listed above, stops retrying.
     */
    public static boolean ifNeedRetry(Throwable throwable) {
        if (throwable instanceof DaoException) {
            DaoException de = (DaoException) throwable;
            if (de.getExtraErrorInfo() != null) {
                String code = de.getExtraErrorInfo().getCode();
                return TextUtils.isEmpty(code);
            }
        }
        return true;
    }
}
