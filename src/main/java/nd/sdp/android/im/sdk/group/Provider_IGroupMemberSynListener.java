/*
 * Returns a one-element list naming GroupMemberSynListener_Obs, the class the service loader
 * supplies for this provider's interface to MyGroupsProxy.
 */
package nd.sdp.android.im.sdk.group;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.group.member.GroupMemberSynListener_Obs;

public final class Provider_IGroupMemberSynListener implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{GroupMemberSynListener_Obs.class});
    }
}
