/*
 * Service-loader provider that names GroupConversationMapper as the only class supplied for the
 * IConversationMapper service.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.reconstruct_biz_chat.GroupConversationMapper;

/**
 * Action:{@link nd.sdp.android.im.reconstruct.IConversationMapper}
 */
@SuppressWarnings("unused")
public final class Provider_IConversationMapper implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{GroupConversationMapper.class});
    }
}
