/*
 * Returns a one-element list naming CommonGroupChangedListener, the class the service loader
 * supplies for this provider's interface to MyGroupsProxy.
 */
package nd.sdp.android.im.sdk.group;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.reconstruct_biz_chat.CommonGroupChangedListener;

public final class Provider_IGroupChangedObserver implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{CommonGroupChangedListener.class});
    }
}
