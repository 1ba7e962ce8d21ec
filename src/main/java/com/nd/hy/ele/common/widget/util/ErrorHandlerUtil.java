/*
 * Maps failures to on-screen feedback. handlerErrorView picks which screen a StateViewManager
 * shows for a throwable, and showErrorToast turns a throwable into a short toast. Both test for
 * CommonBizException first. Within it, a NETWORK kind wins over the code check in isKnownCode,
 * which chooses between the load-fail and business-fail screens. isNetworkError repeats the same
 * NETWORK test for callers that only need a yes/no.
 */
package com.nd.hy.ele.common.widget.util;

import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.R;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.model.CommonEmptyDataException;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import retrofit.RetrofitError;

public class ErrorHandlerUtil {

    /**
     * Does nothing without a state view. Otherwise it shows one state: CommonBizException is
     * tested first, then CommonEmptyDataException, and any other throwable, null included, gets
     * the generic load-fail view.
     */
    public static void handlerErrorView(Throwable throwable, StateViewManager stateView) {
        if (stateView == null) {
            return;
        }

        if (throwable instanceof CommonBizException) {
            CommonBizException commonError = (CommonBizException) throwable;
            if (RetrofitError.Kind.NETWORK == commonError.getErrorKind()) {
                stateView.showNetWorkFail();
            } else if (isKnownCode(commonError.getCode())) {
                stateView.showLoadFail(null, AppContextUtil.getString(R.string.esv_load_fail_text1), commonError.getMessage(),
                        AppContextUtil.getString(R.string.esv_load_fail_retry));
            } else {
                stateView.showBusinessFail(null, AppContextUtil.getString(R.string.esv_business_fail_text1),
                        commonError.getMessage(), AppContextUtil.getString(R.string.esv_load_fail_retry));
            }
            return;
        }

        if (throwable instanceof CommonEmptyDataException) {
            // A null or empty message uses the default empty view; otherwise the message becomes
            // the empty view's text.
            if (TextUtils.isEmpty(throwable.getMessage())) {
                stateView.showEmpty();
            } else {
                stateView.showEmpty(null, throwable.getMessage(), null);
            }
            return;
        }

        stateView.showLoadFail();
    }

    /**
     * 处理错误toast 显示
     *
     * @param throwable 异常
     */
    public static void showErrorToast(Throwable throwable) {
        // Only CommonBizException carries a display message. Anything else, null included, shows
        // the generic unknown-error string.
        if (throwable instanceof CommonBizException) {
            ToastUtil.showShort(((CommonBizException) throwable).getDisplayMessage());
        } else {
            ToastUtil.showShort(R.string.esv_fail_unknown_error);
        }
    }

    public static boolean isKnownCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }

        // This is a substring match, so a code like "X/NOT_FOUND" counts as known. A null or empty
        // code is never known.
        return code.contains("INVALID_ARGUMENT")
                || code.contains("INTERNAL_SERVER_ERROR")
                || code.contains("NOT_FOUND")
                || code.contains("ACCESS_DENIED")
                || code.contains("UNAUTHORIZED");
    }

    /**
     * 是否是网络类错误
     *
     * @param error 异常信息
     * @return true 网络异常 否则其他异常
     */
    public static boolean isNetworkError(Throwable error) {
        return error instanceof CommonBizException && RetrofitError.Kind.NETWORK == ((CommonBizException) error).getErrorKind();
    }
}
