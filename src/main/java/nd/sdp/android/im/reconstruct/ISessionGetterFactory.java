package nd.sdp.android.im.reconstruct;

import nd.sdp.android.im.core.common.session.interfaceDeclare.ISessionGetter;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Makes the content-service session getters of one conversation type.
 */
public interface ISessionGetterFactory {
    ISessionGetter getSessionGetter(EntityGroupType sessionType);

    void clear();
}
