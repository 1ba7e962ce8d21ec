/*
 * Maps server error codes to localized string resources and wraps HTTP failures into BizException.
 * handleHttpError reads the error body as an ErrorEntry, asks findLocalErrMessage for a resource
 * named after its code, and prefers that text over the server's own message.
 */
package com.nd.hy.android.ele.evaluation.service.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.ele.evaluation.service.protocol.ErrorEntry;
import com.nd.smartcan.frame.util.AppContextUtils;

import retrofit.RetrofitError;

/**
 * 本地错误信息封装器
 *
 */
public class LocalErrMessageWrapper {

    private LocalErrMessageWrapper() {

    }

    /**
     * 根据错误码查找对应的本地错误信息
     *
     * @param errCode 错误码
     * @return 本地化错误信息
     */
    public static String findLocalErrMessage(String errCode) {
        String errMsg = null;

        if (!TextUtils.isEmpty(errCode)) {
            // Normalizes the code into a resource-name suffix. For example, "EVAL/NOT_FOUND"
            // becomes "eval_not_found" and is looked up as ele_evaluation_err_msg_eval_not_found.
            errCode = errCode.toLowerCase();
            errCode = errCode.replaceAll("/", "_");
            String resName = "ele_evaluation_err_msg_" + errCode;

            Context context = AppContextUtils.getContext();

            if (context != null) {
                int id = context.getResources().getIdentifier(resName, "string", context.getPackageName());
                // getIdentifier returns 0 when no such resource exists, so an unknown code leaves
                // the result null and the caller keeps the server message.
                if (id > 0) {
                    errMsg = context.getResources().getString(id);
                }
            }
        }

        return errMsg;
    }


    /**
     * 处理RetrofitError异常，本地化错误提示
     *
     * @param originalError RetrofitError异常
     * @return BizError 业务错误
     */
    public static BizException handleHttpError(RetrofitError originalError) {
        String errMessage = originalError.getMessage();
        ErrorEntry errorEntity = null;

        try {
            // A missing or unparseable body, or a null entry, fails here and is caught below,
            // leaving errorEntity null so the Retrofit message is used.
            errorEntity = (ErrorEntry) originalError.getBodyAs(ErrorEntry.class);
            String localErrMessage = findLocalErrMessage(errorEntity.getCode());
            if (!TextUtils.isEmpty(localErrMessage)) {
                errMessage = localErrMessage;
                errorEntity.setMessage(localErrMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BizException bizException;

        if (errorEntity != null) {
            bizException = new BizException(errorEntity.getMessage());
        } else {
            bizException = new BizException(errMessage);

        }

        return bizException;
    }
}
