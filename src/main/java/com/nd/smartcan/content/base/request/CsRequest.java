/*
 * Gathers what one HTTP call needs (URI, query parameters, headers, body and retry policy) and
 * sends it through a NetworkClient. The default client is CsNetworkClientOkImpl with 60-second
 * connect and read timeouts. Each instance starts with a copy of a class-wide default header list
 * that addRequestGlobalHeader fills. A global header therefore reaches only requests built after
 * it was registered. The request methods read the response body as text and can convert it to a
 * given class.
 */
package com.nd.smartcan.content.base.request;

import android.text.TextUtils;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.mime.TypedFile;
import com.nd.android.smartcan.network.mime.TypedJson;
import com.nd.android.smartcan.network.mime.TypedMultipart;
import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.android.smartcan.network.mime.TypedString;
import com.nd.android.smartcan.network.retry.RetryPolicy;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class CsRequest {

	public static final int DEFAULT_MAX_CONNECT_TIME = 60 * 1000;
	public static final int DEFAULT_MAX_READ_TIME = 60 * 1000;

	private static final String TAG = CsRequest.class.getSimpleName();

	/**
	 * Shared by all instances. Its contents are copied into each new instance's header list in the
	 * constructor.
	 */
	private static List<Header> defaultHeaders = new ArrayList<Header>();

	private String mUri;
	private TypedOutput mData;

	private List<Header> mHeaders = new ArrayList<Header>();
	private Map<String, String> mUrlParams = new HashMap<String, String>();

	private NetworkClient mNetworkClient;
	private RetryPolicy mRetryPolicy;
	private int mConnectTimeout;
	private int mReadTimeout;

	public CsRequest(String uri) {
		this(uri, DEFAULT_MAX_CONNECT_TIME, DEFAULT_MAX_READ_TIME);
	}

	public CsRequest(String uri, int connectTimeout, int readTimeout) {
		this(uri, new CsNetworkClientOkImpl(), connectTimeout, readTimeout);
	}

	public CsRequest(String uri, NetworkClient networkClient, int connectTimeout, int readTimeout) {
		mHeaders.addAll(defaultHeaders);
		mUri = uri;
		mNetworkClient = networkClient;
		mConnectTimeout = connectTimeout;
		mReadTimeout = readTimeout;
	}

	public void setRetryPolicy(RetryPolicy retryPolicy) {
		this.mRetryPolicy = retryPolicy;
	}

	public void addUrlParam(String key, String value) {
		mUrlParams.put(key, value);
	}

	/**
	 * With clear false, keys that already exist are overwritten by the values in params.
	 */
	public void addUrlParams(Map<String, String> params, boolean clear) {
		if (clear) {
			mUrlParams.clear();
		}
		mUrlParams.putAll(params);
	}

	public Map<String, String> getUrlParams() {
		// Returns the live map, so a caller's changes affect the URL that is built when the
		// request is sent.
		return mUrlParams;
	}

	public void addHeader(String name, String value) {
		addHeaderWithoutDuplicate(new BasicHeader(name, value), mHeaders);
	}

	/**
	 * Unlike addHeader, this appends without checking for duplicates. Clearing also removes the
	 * copied global headers.
	 */
	public void addHeaders(List<Header> headers, boolean clear) {
		if (clear) {
			mHeaders.clear();
		}
		mHeaders.addAll(headers);
	}

	public List<Header> getHeaders() {
		return mHeaders;
	}

	public void setData(String data) {
		mData = new TypedString(data);
	}

	/**
	 * FORM builds a multipart body. A File gets a MIME type guessed from its file name, a
	 * TypedFile is used as is, null values are skipped, and any other value is sent as its
	 * toString(). JSON serializes the whole map as one object. A null dataType leaves the current
	 * body unchanged.
	 */
	public void setData(DataType dataType, Map<String, Object> data) {
		if (dataType == DataType.FORM) {

			TypedMultipart multipart = new TypedMultipart();

			Set<Map.Entry<String, Object>> set = data.entrySet();
			for(Map.Entry<String, Object> entry : set) {
				String name  = entry.getKey();
				Object o = entry.getValue();
				if (o == null) {
					continue;
				}
				if (o instanceof File) {
					File file = (File)o;
					String mimeType = ClientResourceUtils.mimeTypeForFileName(file.getName());
					TypedFile typedFile = new TypedFile(mimeType, file);
					multipart.addPart(name, typedFile);
				} else if (o instanceof TypedFile) {
					multipart.addPart(name, (TypedFile)o);
				} else {
					multipart.addPart(name, new TypedString(o.toString()));
				}
			}
			mData = multipart;

		} else if (dataType == DataType.JSON) {
			JSONObject json = new JSONObject(data);
			mData = new TypedJson(json.toString());
		}
	}

	public void setData(TypedOutput data) {
		mData = data;
	}

	public String request(int method) throws Exception {
		HttpResponse httpResponse = requestForHttpResponse(method);
		// With CsNetworkClientOkImpl, this is reached only for 2xx responses, because other
		// statuses are thrown as exceptions.
		return ClientResourceUtils.readFromInputStream(httpResponse);
	}

	@SuppressWarnings("unchecked")
	public <T> T request(int method, Class<T> clazz) throws Exception {
		String resultJson = request(method);
		// Example: with String.class the raw text is returned, even when it is empty. With any
		// other class, an empty body gives null, and a non-empty body goes through
		// ClientResourceUtils.stringToObj.
		if (!TextUtils.isEmpty(resultJson) && !clazz.getName().equals("java.lang.String")) {
			return ClientResourceUtils.stringToObj(resultJson, clazz);
		}
		if (clazz.getName().equals("java.lang.String")) {
			return (T) resultJson;
		}

		return null;
	}

	public HttpResponse requestForHttpResponse(int method) throws Exception {
		return handleRequest(method, mUri, mUrlParams, mData, mHeaders, mRetryPolicy);
	}

	private HttpResponse handleRequest(int method, String uri,
											 Map<String, String> urlParams, TypedOutput data,
											 List<Header> headers, RetryPolicy retryPolicy) throws Exception {
		NetworkRequest request = new NetworkRequest();
		request.timeoutMs(mConnectTimeout);
		request.readTimeoutMs(mReadTimeout);
		// Query parameters are merged into the URI at send time, so parameters added after
		// construction still take effect.
		uri = Utils.buildUrl(uri, urlParams);
		request.resetUrl(uri);
		request.method(method);
		request.addHeaders(headers);
		if (retryPolicy != null) {
			request.retryPolicy(retryPolicy);
		}else {
			// Without a policy from setRetryPolicy, a new default RetryPolicy is created for each
			// call.
			request.retryPolicy(new RetryPolicy(1, 2000));//默认重试策略
		}
		if (data != null) {
			request.output(data);
		}

		return mNetworkClient.performRequest(request);
	}

	/**
	 * Returns null, not an empty list, when nothing matches or the list is null. Names are
	 * compared with case sensitivity.
	 */
	private static List<Header> findExistHeaders(String name, List<Header> headers) {
		List<Header> res = null;
		if (headers != null) {
			for (Header header : headers) {
				if (header.getName().equals(name)) {
					if (res == null) {
						res = new ArrayList<Header>();
					}
					res.add(header);
				}
			}
		}
		return res;
	}

	/**
	 * A header is rejected only when the list already holds one with the same name and the same
	 * value. For example, two Accept headers with different values are both kept. Returns whether
	 * the header was added.
	 */
	private static boolean addHeaderWithoutDuplicate(Header header,
													 List<Header> originHeaders) {

		if (originHeaders == null || header == null) {
			return false;
		}

		List<Header> headers = findExistHeaders(header.getName(), originHeaders);
		if (headers != null && headers.size() > 0) {
			for (Header h : headers) {
				if (header.getValue().equals(h.getValue())) {
					return false;
				}
			}
		}

		originHeaders.add(header);

		return true;
	}
	
	public static void addRequestGlobalHeader(Header newHeader) {
		addHeaderWithoutDuplicate(newHeader, defaultHeaders);
	}

	/**
	 * Returns null when no global header has that name.
	 */
	public static List<Header> getRequestGlobalHeader(String name) {
		return findExistHeaders(name, defaultHeaders);
	}
}
