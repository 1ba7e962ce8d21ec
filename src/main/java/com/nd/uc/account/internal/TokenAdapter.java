/*
 * Moves token data between callers and the authentication manager. saveAndGenerateCurrentUser
 * converts a caller's map into a LoginResponse and passes it to updateTokenByLoginResponse. The
 * package-private notify methods forward token changes to the one registered listener, and do
 * nothing when none is set.
 */
package com.nd.uc.account.internal;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ITokenAdapter;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.ConvertUtil;

import java.util.Map;

public class TokenAdapter implements ITokenAdapter {

    /**
     * Only one listener is held. Adding another replaces it, and passing null stops notifications.
     */
    private OnTokenInfoChangedListener mOnTokenInfoChangedListener;

    @Override
    public void saveAndGenerateCurrentUser(Map<String, Object> custom) throws NdUcSdkException {
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateTokenByLoginResponse(ConvertUtil
                .mapToLoginResponse(custom));
    }

    void notifyTokenChanged(LoginResponse loginResponse) {
        if (mOnTokenInfoChangedListener != null) {
            // Converts the response back into a map before handing it to the listener.
            mOnTokenInfoChangedListener.onTokenInfoChanged(ConvertUtil.loginResponseToMap(loginResponse));
        }
    }

    void notifyTokenTimeChanged(String token, long issuedAt, long tgtExpiredAt) {
        if (mOnTokenInfoChangedListener != null) {
            mOnTokenInfoChangedListener.onTokenTimeChanged(token, issuedAt, tgtExpiredAt);
        }
    }

    /**
     * 设置token信息变更监听
     *
     * @param listener
     */
    void addOnTokenInfoChangedListener(OnTokenInfoChangedListener listener) {
        this.mOnTokenInfoChangedListener = listener;
    }
}
