package nd.sdp.android.im.core.common.token;

import com.nd.smartcan.content.base.authorize.TokenInfo;
import rx.Observable;

/**
 * Gets a content-service token for a file transfer, asynchronously or at once.
 */
public interface ITokenGetter {
    Observable<TokenInfo> getToken();

    TokenInfo getTokenSync();
}
