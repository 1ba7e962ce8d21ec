/*
 * Supplies a TokenInfo for a content-service request, keyed by current user, token type, dentry
 * id, path and perms. It looks first in CSHelperManager's memory and database store. Only if
 * nothing valid is found does it build a TokenRequestEntity, ask the auth-info provider for token
 * JSON, parse it and store the result under the same key. It returns null when the property or
 * token provider is missing, or when the JSON is empty or cannot be parsed.
 */
package com.nd.social3.cshelper.internal;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.social3.cshelper.IHelperGetAuthInfo;
import com.nd.social3.cshelper.IHelperGetProperty;
import com.nd.social3.cshelper.TokenRequestEntity;

import java.io.IOException;

/**
 * cs token接口实现
 */
public class CSGetToken implements IGetToken {
    private IHelperGetAuthInfo mIHelperGetToken;
    private IHelperGetProperty mIHelperGetProperty;

    CSGetToken(IHelperGetAuthInfo IHelperGetToken, IHelperGetProperty IHelperGetProperty) {
        mIHelperGetToken = IHelperGetToken;
        mIHelperGetProperty = IHelperGetProperty;
    }

    public void setIHelperGetToken(IHelperGetAuthInfo IHelperGetToken) {
        mIHelperGetToken = IHelperGetToken;
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String perms) {
        if (mIHelperGetProperty == null) {
            return null;
        }
        // Null parts become the text "null" in the key, e.g. uid 42, dentryId "d1", path null,
        // perms "r" gives "42||<type>||d1||null||r"; the uid prefix keeps tokens of different
        // users apart.
        String tokenKey = CSHelperUtil.getTokenKey(tokenType, dentryId, path, perms);
        TokenInfo tokenInfo =
                CSHelperManager.instance().getTokenInfo(tokenKey, mIHelperGetProperty.getExpireAt());
        // Reached on a cache miss or when the stored token has no more than getExpireAt
        // milliseconds left.
        if (tokenInfo == null) {
            if (mIHelperGetToken == null) {
                return null;
            } else {
                TokenRequestEntity tokenRequestEntity = new TokenRequestEntity();
                tokenRequestEntity.setToken_type(tokenType.toString());
                tokenRequestEntity.setDentry_id(dentryId);
                tokenRequestEntity.setPath(path);
                tokenRequestEntity.setParams(perms);
                tokenRequestEntity.setScope(mIHelperGetToken.getScope());
                // The requested expiry is absolute: with a margin of 3600000 ms at time T the
                // entity asks for expire_at T+3600000.
                tokenRequestEntity.setExpire_at(mIHelperGetProperty.getExpireAt() + System.currentTimeMillis());
                String tokenJson = mIHelperGetToken.getToken(tokenRequestEntity);
                if (TextUtils.isEmpty(tokenJson)) {
                    return null;
                }
                try {
                    tokenInfo = CSHelperUtil.json2pojo(tokenJson, TokenInfo.class);
                    if (tokenInfo != null) {
                        CSHelperManager.instance().setTokenInfo(tokenKey, tokenInfo);
                    }
                } catch (IOException e) {
                    // On a parse failure the stack trace is printed and tokenInfo stays null, so
                    // null is returned.
                    e.printStackTrace();
                }
            }
        }
        return tokenInfo;
    }

}
