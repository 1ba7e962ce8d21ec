/*
 * Hands the service loader five group business classes, returned in the order written.
 */
package nd.sdp.android.im.reconstruct.interfaces;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.sdk.GroupBusiness_BigConv;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import nd.sdp.android.im.group_joinpolicy.GroupBusiness_JoinPolicy;
import nd.sdp.android.im.group_level.imple.GroupBusiness_Level;
import nd.sdp.android.im.reconstruct.impl.DefaultGroupBusiness;
import nd.sdp.android.im.reconstruct_biz_chat.GroupBusiness_Chat;

public final class Provider_IGroupBusiness implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // Arrays.asList gives a fixed-size list, so a caller that tries to add or remove entries
        // gets an exception. The entry order is the order the loader receives.
        List<Class> proxyList = Arrays.asList(
                GroupBusiness_JoinPolicy.class,
                GroupBusiness_Chat.class,
                DefaultGroupBusiness.class,
                GroupBusiness_Level.class,
                GroupBusiness_BigConv.class
        );
        return proxyList;
    }
}
