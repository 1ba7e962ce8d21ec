package com.nd.hy.android.elearning.mystudy.util;

import com.nd.hy.android.elearning.mystudy.request.common.ErrorEntry;
import com.nd.hy.android.elearning.mystudy.request.exception.BizException;
import com.nd.hy.android.elearning.mystudy.request.exception.InternalServerException;
import com.nd.hy.android.elearning.mystudy.request.exception.NetErrorException;

/**
 * 把请求的异常转成可提示的错误（code > 0 的才提示）
 */
public class RankErrorTipsUtil {

    public static ErrorEntry GetBizError(Throwable throwable) {
        ErrorEntry errorEntry = new ErrorEntry();
        errorEntry.setCode(-1);
        if (throwable == null) {
            return errorEntry;
        }
        errorEntry.setMessage(throwable.getMessage());
        if (throwable instanceof InternalServerException) {
            InternalServerException e = (InternalServerException) throwable;
            if (e.getErrorEntry() != null) {
                return e.getErrorEntry();
            }
            errorEntry.setCode(e.getCode());
        } else if (throwable instanceof NetErrorException) {
            errorEntry.setCode(((NetErrorException) throwable).getCode());
        } else if (throwable instanceof BizException) {
            errorEntry.setCode(1);
        }
        return errorEntry;
    }
}
