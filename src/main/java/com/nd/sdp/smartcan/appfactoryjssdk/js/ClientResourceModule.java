/*
 * Lets JS send HTTP GET, PUT, POST, PATCH and DELETE requests through ClientResource. Each verb
 * method takes the same path. A null context returns with no reply, and a null param or empty
 * "uri" fails with standard error -3. Otherwise newClientResource builds the request from the
 * param, the verb call runs inside the method, and its result goes to success. A ResourceException
 * becomes a fail message that carries its status code and message.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.nd.sdp.smartcan.appfactoryjssdk.utils.NetworkRequestUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.Map;

import org.json.JSONObject;

/**
 * 网络可靠性底层框架的可靠网络module
 */
@SuppressWarnings("CheckReturnValue")
public class ClientResourceModule implements IJsModule {
	public static final String MODULE_NAME = "sdp.ClientResource";
	public static final String TAG = "ClientResourceModule";

	@SuppressWarnings("unused")
	@JsMethod(sync = false)
	public void get(INativeContext context, JSONObject param) {
		// With no context there is nowhere to report, so the JS callback never fires for this
		// call.
		if (context == null) {
			Logger.w(TAG, "context is null");
			return;
		}

		if (param == null) {
			Logger.w(TAG, "param is null");
			context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
			return;
		}

		String uri = param.optString("uri");
		if (TextUtils.isEmpty(uri)) {
			Logger.w(TAG, "uri is null");
			context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
			return;
		}

		final ClientResource clientResource = newClientResource(uri, param);

		try {
			// Only ResourceException is caught; any other exception from the request leaves the
			// method without calling success or fail.
			context.success(clientResource.get());
		} catch (ResourceException t) {
			Logger.e(TAG, t.getMessage());
			// The status code is joined with "" to turn it into a String for the error message.
			context.fail(JsSdkError.getStdErrMsg(t.getStatus().getCode() + "", t.getMessage(), MODULE_NAME));
		}
	}

	@SuppressWarnings({ "unused" })
	@JsMethod(sync = false)
	public void put(INativeContext context, JSONObject param) {
		if (context == null) {
			Logger.w(TAG, "context is null");
			return;
		}

		if (param == null) {
			Logger.w(TAG, "param is null");
			context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
			return;
		}

		String uri = param.optString("uri");
		if (TextUtils.isEmpty(uri)) {
			Logger.w(TAG, "uri is null");
			context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
			return;
		}

		final ClientResource clientResource = newClientResource(uri, param);

		try {
			context.success(clientResource.put());
		} catch (ResourceException t) {
			Logger.e(TAG, t.getMessage());
			context.fail(JsSdkError.getStdErrMsg(t.getStatus().getCode() + "", t.getMessage(), MODULE_NAME));
		}
	}

	@SuppressWarnings("unused")
	@JsMethod(sync = false)
	public void post(INativeContext context, JSONObject param) {
		if (context == null) {
			Logger.w(TAG, "context is null");
			return;
		}

		if (param == null) {
			Logger.w(TAG, "param is null");
			context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
			return;
		}

		String uri = param.optString("uri");
		if (TextUtils.isEmpty(uri)) {
			Logger.w(TAG, "uri is null");
			context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
			return;
		}

		final ClientResource clientResource = newClientResource(uri, param);

		try {
			context.success(clientResource.post());
		} catch (ResourceException t) {
			Logger.e(TAG, t.getMessage());
			context.fail(JsSdkError.getStdErrMsg(t.getStatus().getCode() + "", t.getMessage(), MODULE_NAME));
		}
	}
	
	@SuppressWarnings("unused")
	@JsMethod(sync = false)
	public void patch(INativeContext context, JSONObject param) {
		if (context == null) {
			Logger.w(TAG, "context is null");
			return;
		}

		if (param == null) {
			Logger.w(TAG, "param is null");
			context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
			return;
		}

		String uri = param.optString("uri");
		if (TextUtils.isEmpty(uri)) {
			Logger.w(TAG, "uri is null");
			context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
			return;
		}

		final ClientResource clientResource = newClientResource(uri, param);

		try {
			context.success(clientResource.patch());
		} catch (ResourceException t) {
			Logger.e(TAG, t.getMessage());
			context.fail(JsSdkError.getStdErrMsg(t.getStatus().getCode() + "", t.getMessage(), MODULE_NAME));
		}
	}

	@SuppressWarnings("unused")
	@JsMethod(sync = false)
	public void delete(INativeContext context, JSONObject param) {
		if (context == null) {
			Logger.w(TAG, "context is null");
			return;
		}

		if (param == null) {
			Logger.w(TAG, "param is null");
			context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
			return;
		}

		String uri = param.optString("uri");
		if (TextUtils.isEmpty(uri)) {

			Logger.w(TAG, "uri is null");
			context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
			return;
		}

		final ClientResource clientResource = newClientResource(uri, param);

		try {
			context.success(clientResource.delete());
		} catch (ResourceException t) {
			Logger.e(TAG, t.getMessage());
			context.fail(JsSdkError.getStdErrMsg(t.getStatus().getCode() + "", t.getMessage(), MODULE_NAME));
		}
	}

	/**
	 * 解析网络请求参数，构造ClientResource网络请求源
	 */
	private ClientResource newClientResource(String uri, JSONObject param) {
		// "id" is optional; the uri is encoded first and the id is spliced in afterwards, so the
		// id itself is not passed through encodeUri.
		String id = param.optString("id");
		String p = param.optString("param");
		uri = NetworkRequestUtils.encodeUri(uri);
		String targetUri;
		if (id == null || id.length() == 0) {
			targetUri = uri;
		} else {
			int end = uri.indexOf('?') < 0 ? uri.length() : uri.indexOf('?');
			targetUri = uri.substring(0, end) + "/" + id + uri.substring(end);
		}

		final ClientResource clientResource = new ClientResource(targetUri);
		// Request options come from the whole param through NetworkRequestUtils.getOption, not
		// from a single field.
		clientResource.setOptions(NetworkRequestUtils.getOption(param));

		// The "param" field is a JSON string that is encoded, turned into a map and bound to the
		// request as arguments.
		Map<String, Object> mapParam = ClientResourceUtils.turnJsonStringToMapByJson2Std(NetworkRequestUtils.encodeParam(p));
		clientResource.bindArgument(mapParam);

		String data = param.optString("data");
		// A body is added only when "data" is non-empty, so a call without "data" adds no field.
		if (!TextUtils.isEmpty(data)) {
			clientResource.addField(data);
		}

		return clientResource;
	}

	@Override
	public String getEntryName() {
		return MODULE_NAME;
	}
}
