/*
 * Converts a Retrofit failure into a CommonBizException carrying the error kind, a business code,
 * a user-facing message and the raw message. Code and message start as the unknown defaults and
 * are refined by kind; only HTTP errors whose body parses as an ErrorEntry get a server code,
 * which CommonBizUtil maps to text.
 */
package com.nd.hy.ele.common.widget.util;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.R;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.model.ErrorEntry;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * 通用的RetrofitErrorHandler
 */
public class CommonRetrofitErrorHandler implements ErrorHandler {

    @Override
    public Throwable handleError(RetrofitError error) {
        RetrofitError.Kind kind = error.getKind();

        String code = "CODE_UNKNOWN";
        // These defaults stay for UNEXPECTED errors and for HTTP errors whose body is not an
        // ErrorEntry.
        String displayMessage = CommonBizUtil.getUnknownMessage();
        String msg = error.getMessage();
        switch (kind) {                                               // Retrofit requesterror types
            case NETWORK:                  displayMessage = AppContextUtil.getContext().getString(R.string.esv_network_fail_text3);  break; // An IOException occurred while communicating to the server.
            case HTTP:                     // non-2xx HTTP status code was received from the server.
                ErrorEntry errorEntry = null;
                try {
                    errorEntry = (ErrorEntry)error.getBodyAs(ErrorEntry.class);
                } catch (Exception ignore) {
                }
                if (null != errorEntry) {
                    msg = errorEntry.getMessage();
                    code = errorEntry.getCode();
                    // The response status drives CommonBizUtil's 401 and 4xx rules when the code
                    // is not a known one.
                    displayMessage = CommonBizUtil.getDisplayMessage(code, error.getResponse().getStatus(), msg);
                }

                break;
            case CONVERSION:               displayMessage = AppContextUtil.getContext().getString(R.string.esv_fail_data_error);  break; // An exception was thrown while (de)serializing a body.
            case UNEXPECTED:
            default:
        }

        // 未知的错误类型，数据错误等
        return new CommonBizException(kind, code, displayMessage, msg);
    }


}
