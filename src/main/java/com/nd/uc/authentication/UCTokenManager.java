/*
 * A process-wide singleton for token operations. Refresh, authorization, server time and
 * invalid-token listeners are forwarded to UCAuthenticationManager. It also copies a token from
 * one that another store shares: copyToken loads a shared CurrentUser from UcShareTokenDao and
 * installs it as the manager's current user. It then posts a MAC-signed clone request for that
 * user's access token and feeds the returned LoginResult back into the manager. A second
 * copyTokenFormUc overload builds the same clone request from an authorization JSON passed in,
 * without needing a current user.
 */
package com.nd.uc.authentication;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.authentication.dao.UcShareTokenDao;
import com.nd.uc.authentication.model.LoginResult;
import com.nd.uc.authentication.utils.UCUtil;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块名：token管理类 功能说明：提供token刷新等功能
 * 
 */
public final class UCTokenManager {

	private static final String TAG = "UCTokenManager";
	protected boolean useSdpToken = false;

	private UCTokenManager() {
	}

	/**
	 * volatile makes the instance fully constructed before other threads can see it through the
	 * unlocked first check in getInstance.
	 */
	private volatile static UCTokenManager instance;

	/**
	 * Double-checked locking: the lock is taken only while instance is still null, and the second
	 * check stops two threads from both creating one.
	 */
	public static UCTokenManager getInstance() {
		if (instance == null) {
			synchronized (UCTokenManager.class) {
				if (instance == null) {
					instance = new UCTokenManager();
				}
			}
		}
		return instance;
	}

	/**
	 * A straight pass-through to UCAuthenticationManager, like getAuthorization, updateServerTime
	 * and registerInvalidTokenListener below.
	 */
	public void refreshToken() throws ResourceException {
		UCAuthenticationManager.getInstance().refreshToken();
	}

	public String getAuthorization(String host, String requestUrl,
			String method, List<Header> cookieList) {
		return UCAuthenticationManager.getInstance().getAuthorization(host,
				requestUrl, method, cookieList);
	}

	public void updateServerTime() throws ResourceException {
		UCAuthenticationManager.getInstance().updateServerTime();
	}

	/**
	 * 检测当前Token是否有效接口<br>
	 * 
	 * @param listener
	 *            Token失效回调监听
	 */
	public void registerInvalidTokenListener(OnInvalidTokenListener listener) {
		UCAuthenticationManager.getInstance()
				.registerInvalidTokenListener(listener);
	}

	/**
	 * Only stores the flag; nothing else in this class reads it.
	 */
	public void setUseSdpToken(boolean is) {
		useSdpToken = is;
	}

	public void copyToken() throws ResourceException {
		UcShareTokenDao dao = new UcShareTokenDao();
		// If the shared store has no user, nothing changes and no request is sent.
		CurrentUser user = dao.get();
		if (user != null) {
			// This must happen before copyTokenFormUc, which reads the manager's current user to
			// find the access token to clone.
			UCAuthenticationManager.getInstance().mCurrentUser = user;
			LoginResult loginResult = copyTokenFormUc();
			UCAuthenticationManager.getInstance().convertLoginResultToCurUser(
					loginResult);
		}
	}

	/**
	 * Reads the shared store again on each call; it creates no session.
	 */
	public boolean hadShareToken() {
		UcShareTokenDao dao = new UcShareTokenDao();
		CurrentUser user = dao.get();
		return user != null;
	}

	protected LoginResult copyTokenFormUc() throws ResourceException {
		Logger.w(TAG, "copyTokenFormUC start");
		CurrentUser curUser = UCAuthenticationManager.getInstance().getCurrentUser();
		// Returns null when there is no current user or no MAC token.
		if (curUser != null && curUser.getMacToken() != null) {
			String url = "${UCBaseUrlV10}tokens/"
					+ curUser.getMacToken().getAccessToken()
					+ "/actions/clone";
			ClientResource clientResource = new ClientResource(url);
			// The uc-coll header is added before the request delegate is built, and the headers
			// given to getAuthorization come from that delegate.
			clientResource.addHeader("uc-coll",
					UCUtil.getUcColl(AppContextUtils.getContext()));
			// 1 表示 POST 请求
			IExtendedRequestDelegate requestDelegate = new RequestDelegateImpl(
					clientResource, 1);
			String auth = this.getAuthorization(requestDelegate.getHost(),
					requestDelegate.getURI(),
					UCUtil.methodToString(requestDelegate.getMethod()),
					requestDelegate.getHeaders());

			LoginResult loginResult = null;
			if (!TextUtils.isEmpty(auth)) {
				JSONObject oldJson;
				try {
					oldJson = new JSONObject(auth);
					// The mac and nonce from the computed authorization are sent back in the body,
					// together with the method, URI and host they were computed for.
					String mac = oldJson.getString("mac");
					String nonce = oldJson.getString("nonce");
					clientResource.addField("mac", mac);
					clientResource.addField("nonce", nonce);
					clientResource.addField("http_method", "POST");
					clientResource.addField("request_uri",
							requestDelegate.getURI());
					clientResource.addField("host", requestDelegate.getHost());
					loginResult = (LoginResult) clientResource
							.post(new LoginResult.LoginResultConverter());
					Logger.w(TAG, "copyTokenFormUC end");
				} catch (ResourceException e) {
		            Logger.w(TAG, "copyTokenFormUC error:" + e.getMessage());
		            // Network failures are logged and rethrown unchanged to copyToken.
		            throw e;
		        } catch (JSONException e) {
					// A malformed authorization is only logged; loginResult stays null and null is
					// returned.
					Logger.w(TAG, "copyTokenFormUC:" + e.getMessage());
				}
			}
			return loginResult;
		}
		return null;
	}

	/**
	 * Everything comes from the authorization JSON: mac, nonce and access_token must all be
	 * present, or getString throws JSONException.
	 */
	protected LoginResult copyTokenFormUc(String authorization)
			throws ResourceException, JSONException {
		Logger.w(TAG, "copyTokenFormUC start");
		LoginResult loginResult;
		JSONObject oldJson;
		try {
			oldJson = new JSONObject(authorization);
			String mac = oldJson.getString("mac");
			String nonce = oldJson.getString("nonce");
			String accessToken = oldJson.getString("access_token");
			String url = "${UCBaseUrlV10}tokens/" + accessToken
					+ "/actions/clone";
			ClientResource clientResource = new ClientResource(url);
			UCUtil.addUcColl(clientResource);
			clientResource.setOptions(UCUtil.getNoAuthOption());
			// Builds the header by hand, for example " MAC id=\"t1\",nonce=\"n1\",mac=\"m1\"",
			// with the leading space kept. The options from UCUtil.getNoAuthOption are set on the
			// resource just before.
			String auth = " MAC id=\"" + accessToken + "\",nonce=\"" + nonce
					+ "\",mac=\"" + mac + "\"";
			clientResource.addHeader("Authorization", auth);
			// 1 表示 POST 请求
			IRequestDelegate requestDelegate = new RequestDelegateImpl(
					clientResource, 1);

			clientResource.addField("mac", mac);
			clientResource.addField("nonce", nonce);
			clientResource.addField("http_method", "POST");
			clientResource.addField("request_uri", requestDelegate.getURI());
			clientResource.addField("host", requestDelegate.getHost());
			loginResult = (LoginResult) clientResource.post(new LoginResult.LoginResultConverter());
			Logger.w(TAG, "copyTokenFormUC end");
		} catch (ResourceException e) {
			Logger.w(TAG, "copyTokenFormUC error:" + e.getMessage());
			throw e;
		} catch (JSONException e) {
			Logger.w(TAG, "copyTokenFormUC:" + e.getMessage());
			// Unlike the no-argument overload, JSON errors are rethrown here rather than turned
			// into a null result.
			throw e;
		}
		return loginResult;
	}

}
