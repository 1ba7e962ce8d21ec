/*
 * Registers GroupOperatorCreatorWithPolicy with the service loader as the only class this provider
 * offers for IGroupOperatorCreator.
 */
package nd.sdp.android.im.contact.group;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group_joinpolicy.GroupOperatorCreatorWithPolicy;

public final class Provider_IGroupOperatorCreator implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        Class[] clses = {GroupOperatorCreatorWithPolicy.class};
        return Arrays.asList(clses);
    }

}
