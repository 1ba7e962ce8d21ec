/*
 * Parses a JSON string into a TokenInfo for the group token getters, returning null instead of
 * throwing.
 */
package nd.sdp.android.im.core.common.token;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * Token类型转化器
 */
public final class TokenConverter {
    private TokenConverter() {
    }

    public static TokenInfo jsonToTokenInfo(String jsonTokenInfo) {
        // Both empty input and a ResourceException from parsing yield null, which callers treat as
        // a missing token.
        if (TextUtils.isEmpty(jsonTokenInfo)) {
            return null;
        }
        TokenInfo tokenInfo = null;
        try {
            tokenInfo = ClientResourceUtils.stringToObj(jsonTokenInfo, TokenInfo.class);
        } catch (ResourceException e) {
            e.printStackTrace();
        }

        return tokenInfo;
    }

}
