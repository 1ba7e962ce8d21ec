/*
 * Turns an exception into text for the user, falling back to a default when ExceptionUtils gives
 * no display message. The censor variant first replaces any CensorException with the
 * sensitive-word string.
 */
package com.nd.module_im.group.exception;

import com.nd.module_im.R;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.sdk.censor.result.CensorException;

public final class GroupExceptionUtil {

    public static String getExceptionMessage(Throwable e, String defValue) {
        String rtnValue = ExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(), e);
        return rtnValue != null ? rtnValue : defValue;
    }

    /**
     * Here defValue is a string resource id, resolved through the application context only when it
     * is needed.
     */
    public static String getExceptionMessage(Throwable e, int defValue) {
        String rtnValue = ExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(), e);
		if(rtnValue != null){
			return rtnValue;
		}

		return AppFactory.instance().getApplicationContext().getString(defValue);
    }

    public static String getExceptionMessageIncludeCensorException(Throwable e, int defValue)
	{
		// Checked first, so a CensorException never reaches ExceptionUtils.
		if(e instanceof CensorException) {
			return AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.im_chat_censor_contain_sensitive_word);
		}
		return getExceptionMessage(e, defValue);
	}

}
