/*
 * Builds an upload-token request from the caller's arguments and posts it through
 * GetUploadTokenDao, returning the resulting TokenInfo.
 */
package com.nd.android.im.chatroom_sdk.impl.cs;

import com.nd.android.im.chatroom_sdk.dao.cs.GetUploadTokenDao;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

public class GetToken implements IGetToken{
	
	@Override
	public TokenInfo getToken(TokenType tokenType, String path, String dentryId,
			String params) {

		GetTokenRequest request = new GetTokenRequest();
        request.dentryId = dentryId;
        request.params = params;
        request.path = path;
        // Overwrites the UPLOAD_NORMAL default with the enum constant's name.
        request.tokenType = tokenType.name();
		// Stays null if the post throws DaoException, so callers can receive null.
		TokenInfo tokenInfo = null;
		try {
			tokenInfo = new GetUploadTokenDao().post(request);
		} catch (DaoException e) {
			e.printStackTrace();
		}
		return tokenInfo;
	}

}
