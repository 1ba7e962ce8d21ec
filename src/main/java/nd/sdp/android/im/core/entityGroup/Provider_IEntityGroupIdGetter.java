/*
 * Names two IEntityGroupIdGetter implementations for the service loader through
 * IServiceProvider.provide(): GroupEntityGroupIdGetter first, then DefaultEntityGroupIdGetter.
 */
package nd.sdp.android.im.core.entityGroup;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.reconstruct_biz_chat.GroupEntityGroupIdGetter;

public final class Provider_IEntityGroupIdGetter implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(

            GroupEntityGroupIdGetter.class, DefaultEntityGroupIdGetter.class);
    }
}
