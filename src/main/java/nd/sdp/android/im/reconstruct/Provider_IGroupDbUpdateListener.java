/*
 * Service-loader provider that lists two classes as IGroupDbUpdateListener implementations, the
 * type whose instances GroupDbUtils calls for each database upgrade step.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group_level.imple.GroupDbUpgradeListener_Level;

/**
 * Action:{@link nd.sdp.android.im.reconstruct.IGroupDbUpdateListener}
 */
@SuppressWarnings("unused")
public final class Provider_IGroupDbUpdateListener implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{GroupDbUpgradeListener_Level.class,GroupDbUpgradeListener.class});
    }
}
