/*
 * Authorizes downloads with a token taken from the shared token cache. The constructor argument
 * picks the token type: a value that parses as a UUID is treated as a dentry id, and anything else
 * as a path. The token, policy and URL-encoded expiry are appended as query parameters. The URL's
 * query after its first "&" is sent as the token request parameters.
 */
package com.nd.smartcan.content.obj.download;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.TokenCacheManager;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 采用TOKEN方式进行文件下载(只能跨工程使用)
 */
public class FileDownLoaderByToken extends BaseFailoverFileDownloader{
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    private static final String TAG = FileDownLoaderByToken.class.getSimpleName();
    IGetToken iGetToken;
    /**
     * Exactly one of path and dentryId is set by the constructor, except when the argument is
     * null.
     */
    String path = null;
    String dentryId = null;
    String serviceName;

	/**
	 * @param pathOrdentryId 文件路径或者文件ID
	 */
    public FileDownLoaderByToken(String taskId,
			IGetToken getToken, String pathOrdentryId,
			String serviceName) {
    	super(serviceName,taskId);
		iGetToken = getToken;

		try {
			// Throws for any non-UUID value, so "/a/b.txt" becomes the path. A null argument
			// throws too, which leaves both fields null and makes addUrlAuth fail.
			UUID.fromString(pathOrdentryId);
			dentryId = pathOrdentryId;
		} catch (Exception e) {
			path = pathOrdentryId;
		}

    	this.serviceName = serviceName;
    }


    @Override
    boolean isPrivate() {
        return iGetToken == null? false : true;
    }
    
    @Override
    public String addUrlAuth(final String mUrl) throws Exception {
        if (null != iGetToken) {
        	IGetToken.TokenType type = null;
			// Only reachable when the constructor was given null.
			if (null == dentryId && null == path) {
        		throw new Exception("dentryId、path must not be null");
        	}
        	if (null != dentryId) {
        		type = IGetToken.TokenType.DOWNLOAD_ID;
        	}
        	if (null != path) {
        		type = IGetToken.TokenType.DOWNLOAD_PATH;
        	}
        	// The cache gets the type, the path or id, the extra URL parameters and the provider
        	// used to fetch a token.
        	TokenInfo tokenInfo = TokenCacheManager.getInstance().getToken(type, path, dentryId, getTokenParams(mUrl), iGetToken);
        	if (null == tokenInfo) {
        		throw new Exception("tokenInfo must not be null");
        	}
        	// All three fields must be non-empty; otherwise the whole authorization fails with an
        	// exception.
        	if (tokenInfo.token == null || tokenInfo.token.equals("")) {
        		throw new Exception("token must not be null");
        	} else if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
        		throw new Exception("policy must not be null");
        	} else if (tokenInfo.expireAt == null || tokenInfo.expireAt.equals("")) {
        		throw new Exception("expire_at must not be null");
        	} else {
        		// Joined with "&", so mUrl must already have a query string. Only the expiry is
        		// URL-encoded.
        		return mUrl + "&token=" + tokenInfo.token + "&policy=" + tokenInfo.policy
						+ "&expireAt=" + Utils.urlEncode(tokenInfo.expireAt);
        	}
        }
		return mUrl;
	}

	private String getTokenParams(String mUrl) {
		StringBuilder sBuilder = new StringBuilder();
		String regx = ".+?&(.+)$";
		Matcher matcher = Pattern.compile(regx).matcher(mUrl);
		if (matcher.find()) {
			for (int i = 1; i <= matcher.groupCount(); i++) {
				sBuilder.append(matcher.group(i));
			}
		}
		return sBuilder.toString();
	}
}
