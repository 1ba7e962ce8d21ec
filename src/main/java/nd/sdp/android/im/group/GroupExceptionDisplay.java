/*
 * Maps a GroupException to a display message by passing its cause, which GroupException resolves
 * through any wrapped ProxyException, back to ErrorProxy; any other throwable gets null.
 */
package nd.sdp.android.im.group;

import android.content.Context;

import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;
import com.nd.sdp.android.proxylayer.errorProxy.IErrorDisplayProxy;

public class GroupExceptionDisplay implements IErrorDisplayProxy {
    @Override
    public String getDisplayMessage(Context context, Throwable e) {
        if (e instanceof GroupException) {
            return ErrorProxy.getDisplayMessage(context, e.getCause());
        }
        return null;
    }

    @Override
    public Class getSupportExceptionClass() {
        return GroupException.class;
    }
}
