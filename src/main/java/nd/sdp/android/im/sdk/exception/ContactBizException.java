/*
 * Unchecked exception for failures of contact business rules, which can carry a numeric code such
 * as ERROR_ADD_SELF or ERROR_MODIFY_DEFAULT_VALUE.
 */
package nd.sdp.android.im.sdk.exception;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * <p>Description: 业务错误</p>
 */
public class ContactBizException extends RuntimeException {
    public static final int ERROR_ADD_SELF = 100;
    public static final int ERROR_MODIFY_DEFAULT_VALUE = 101;

    /**
     * Package-visible, and left at 0 by constructors that take no code, so getCode returns 0 for
     * instances built from only a message or a cause.
     */
    int code;

    public ContactBizException(String detailMessage) {
        super(detailMessage);
    }

    public ContactBizException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public ContactBizException(int code) {
        super();
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public ContactBizException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ContactBizException(Throwable throwable) {
        super(throwable);
    }

    public ContactBizException(ResourceException e) {
    }
}
