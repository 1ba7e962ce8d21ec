package com.nd.hy.android.error.log.model;

import android.content.Context;

import com.nd.hy.android.error.log.R;

/**
 * 错误类型，带错误码与描述
 */
public enum ErrorType {

    UNKNOWN(1000, R.string.plt_elg_error_unknown),
    RESOURCE_NOT_FOUND(1001, R.string.plt_elg_error_resource_not_found),
    FILE_NOT_FOUND(1002, R.string.plt_elg_error_file_not_found),
    RESPONSE_CODE_ERROR(1003, R.string.plt_elg_error_response_code),
    CONTENT_TYPE_ERROR(1004, R.string.plt_elg_error_content_type),
    PLAY_ERROR(1005, R.string.plt_elg_error_play),
    CONNECT_TIMEOUT(1006, R.string.plt_elg_error_connect_timeout),
    UNKNOWN_HOST(1007, R.string.plt_elg_error_unknown_host),
    MALFORMED_URL(1008, R.string.plt_elg_error_malformed_url);

    private final int mCode;

    private final int mDescriptionRes;

    ErrorType(int code, int descriptionRes) {
        mCode = code;
        mDescriptionRes = descriptionRes;
    }

    public String getDescription(Context context, ErrorType errorType) {
        return context.getString(errorType.mDescriptionRes);
    }

    public int getCode(ErrorType errorType) {
        return errorType.mCode;
    }
}
