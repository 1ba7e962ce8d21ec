/*
 * Turns request failures into user-facing text and decides whether a failure is worth retrying.
 * convert maps known server error codes from a DaoException's extra info to string resources. When
 * no code matches, it falls back to the server message and then to a generic push error.
 * ifNeedRetry applies the same retry rule as MarsBaseDao.
 */
package com.nd.sdp.livepush.core.base;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.livepush.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

public class ServerCode2String {
    /**
     * Server error codes, matched exactly against the code in a DaoException's extra error info.
     */
    public static final String ANCHOR_BROADCAST_NOPLAY = "IMP/ANCHOR_BROADCAST_NOPLAY";
    private static final String HAS_END = "IMP/HAS_END";
    private static final String HAS_NO_WACTH = "IMP/HAS_NO_WACTH";
    private static final String HAS_NO_BROADCAST = "IMP/HAS_NO_BROADCAST";
    private static final String UPDATE_NOT_ALLOWED = "IMP/UPDATE_NOT_ALLOWED";
    private static final String HAS_NO_START = "IMP/HAS_NO_START";
    private static final String HAS_START = "IMP/HAS_START";
    private static final String HAS_NO_ROLE = "IMP/HAS_NO_ROLE";
    private static final String HAS_ROLE = "IMP/HAS_ROLE";
    private static final String OUT_OF_TIME = "IMP/OUT_OF_TIME";
    private static final String SJ = "IMP/SJ";


    /**
     * A null context yields an empty string. Example: code IMP/OUT_OF_TIME maps to the same
     * has-end text as IMP/HAS_END. An unknown code with message "busy" returns "busy", and any
     * other throwable gets the generic push error.
     */
    public static String convert(Context context, Throwable t) {

        if ( context == null ) {
            return "";
        }

        if (t instanceof DaoException) {
            DaoException exception = (DaoException) t;
            if (exception.getExtraErrorInfo() != null) {
                String code = exception.getExtraErrorInfo().getCode();
                String message = exception.getExtraErrorInfo().getMessage();
                Logger.w("ServerCode2String", "convert error:" + code + ", msg:" + message);
                if (HAS_END.equals(code)){
                   return context.getString(R.string.sl_push_error_has_end);
                }else if (HAS_NO_WACTH.equals(code)){
                    return context.getString(R.string.sl_push_error_has_no_watch);
                }else if (HAS_NO_BROADCAST.equals(code)){
                    return context.getString(R.string.sl_push_error_has_broadcast);
                }else if (OUT_OF_TIME.equals(code)){
                    return context.getString(R.string.sl_push_error_has_end);
                }else if (HAS_NO_ROLE.equals(code)){
                    return context.getString(R.string.sl_push_error_has_no_role);
                }else if ( !TextUtils.isEmpty( message ) ){
                    return message;
                }

            }
        }
        return context.getString(R.string.sl_push_error_push);
    }

    /**
     * Returns true unless the throwable is a DaoException whose extra info holds a non-empty code,
     * so null, network and other errors are retried.
     */
    public static boolean ifNeedRetry(Throwable throwable) {
        if (throwable instanceof DaoException) {
            DaoException exception = (DaoException) throwable;
            if (exception.getExtraErrorInfo() != null) {
                return TextUtils.isEmpty(exception.getExtraErrorInfo().getCode());
            }
        }
        return true;
    }
}
