/*
 * Business exception whose message is meant for the user; without arguments it uses the localized
 * unknown-error string from the app resources.
 */
package com.nd.ele.android.exp.data.exception;

import com.nd.ele.android.exp.data.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.model.CommonBizException;

/**
 * 业务异常，携带提示给用户的错误消息
 */
public class ExpBizException extends CommonBizException {

    public ExpBizException() {
        super(AppContextUtil.getString(R.string.esv_fail_unknown_error));
    }

    public ExpBizException(String msg) {
        super(msg);
    }

}
