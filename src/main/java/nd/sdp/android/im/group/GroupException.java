/*
 * Exception for group operations that can wrap a ProxyException, then reports that exception's
 * error code, cause and message.
 */
package nd.sdp.android.im.group;

import com.nd.sdp.android.proxylayer.ExceptionWrapper;
import com.nd.sdp.android.proxylayer.ProxyException;

public class GroupException extends Exception implements ExceptionWrapper {

    private ProxyException mProxyException;

    public GroupException(ProxyException e) {
        super(e);
        mProxyException = e;
    }

    public GroupException(String e) {
        super(e);
    }

    /**
     * Returns 0 for exceptions built from a plain message, because no ProxyException is held.
     */
    public int getCode() {
        if (mProxyException != null) {
            return mProxyException.getCode();
        }
        return 0;
    }

    @Override
    public synchronized Throwable getCause() {
        if (mProxyException != null) {
            return mProxyException.getCause();
        }
        return super.getCause();
    }

    @Override
    public String getMessage() {
        if (mProxyException != null) {
            return mProxyException.getMessage();
        }
        return super.getMessage();
    }
}
