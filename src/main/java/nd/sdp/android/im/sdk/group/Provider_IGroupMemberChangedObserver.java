/*
 * Returns a one-element list naming CommonGroupMemberChangedListener, the class the service loader
 * supplies for this provider's interface to MyGroupsProxy.
 */
package nd.sdp.android.im.sdk.group;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.reconstruct_biz_chat.CommonGroupMemberChangedListener;

public final class Provider_IGroupMemberChangedObserver implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{CommonGroupMemberChangedListener.class});
    }
}
