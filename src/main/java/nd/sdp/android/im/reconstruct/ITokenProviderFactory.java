package nd.sdp.android.im.reconstruct;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import nd.sdp.android.im.core.common.token.ITokenGetter;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Makes the token getters of one conversation type.
 */
public interface ITokenProviderFactory {
    ITokenGetter getTokenGetter(String url, String method, TransmitFileType fileType, String ticket);

    EntityGroupType getType();
}
