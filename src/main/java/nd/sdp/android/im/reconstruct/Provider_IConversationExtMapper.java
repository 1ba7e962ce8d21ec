/*
 * Service-loader provider that names GroupConversationExtMapper as the class supplied for
 * IConversationExtMapper, the contract that fills the conversation extension maps.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.reconstruct_biz_chat.GroupConversationExtMapper;

/**
 * Action:{@link nd.sdp.android.im.reconstruct.IConversationExtMapper}
 */
@SuppressWarnings("unused")
public final class Provider_IConversationExtMapper implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{GroupConversationExtMapper.class});
    }
}
