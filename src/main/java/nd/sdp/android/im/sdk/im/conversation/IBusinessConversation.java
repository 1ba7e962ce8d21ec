package nd.sdp.android.im.sdk.im.conversation;

import com.nd.android.coresdk.business.IBusiness;

/**
 * A conversation that also offers the core SDK's businesses (cloud messages, burn after reading,
 * ...) by their interface.
 */
public interface IBusinessConversation extends IConversation {
    <E extends IBusiness> E getBusiness(Class<E> clazz);
}
