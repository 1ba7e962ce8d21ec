/*
 * Offers DepartmentShareUploaderCreator as the only class this service provider supplies, for the
 * service loader to return as an IShareUploaderCreator.
 */
package nd.sdp.android.im.core.im.transmit;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * IShareUploaderCreator的服务提供者
 */
public final class Provider_IShareUploaderCreator implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{
                DepartmentShareUploaderCreator.class
        });
    }
}
