/*
 * Provider listing used for annotation-based service loading, naming IMGroupNotifyConfigGetter as
 * the implementation class offered by this provider.
 */
package nd.sdp.android.im.sdk.group.config;

import com.nd.module_im.group.util.IMGroupNotifyConfigGetter;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupNotifyConfigGetter implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                IMGroupNotifyConfigGetter.class
        );
    }
}
