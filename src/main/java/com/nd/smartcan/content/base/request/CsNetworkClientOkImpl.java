/*
 * Sends a NetworkRequest over HttpURLConnection and wraps the result as an Apache HttpResponse.
 * performRequest calls performRequestCore in a loop. Each attempt opens and configures a
 * connection, sends the headers and any body, and turns any status outside 200–299 into a
 * NetworkException. Failures go to attemptRetryOnException, which either lets the request's
 * RetryPolicy allow another attempt or rethrows. The loop therefore ends only with a 2xx response
 * or with an exception. Utils decides whether a retry is allowed in two places: by HTTP status
 * here, and by exception type in the retry helper.
 */
package com.nd.smartcan.content.base.request;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.smartcan.network.NetworkClientOkImpl;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.exception.NetworkException;
import com.nd.android.smartcan.network.exception.NoConnectionException;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.network.exception.TimeoutException;
import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.android.smartcan.network.retry.RetryPolicy;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.utils.Utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class CsNetworkClientOkImpl extends NetworkClientOkImpl {

	private final String TAG = CsNetworkClientOkImpl.class.getSimpleName();

	private static final String HEADER_CONTENT_TYPE = "Content-Type";

	@Override
	public HttpResponse performRequest(NetworkRequest request)
			throws PerformException {
		// The loop has no exit of its own. It stops when an attempt succeeds or when an exception
		// escapes, so it ends only after RetryPolicy.retry throws or a later attempt succeeds.
		while (true) {
			try {
				return performRequestCore(request);
			} catch (PerformException e) {
				HttpResponse httpResponse = e.getResponse();
				if (httpResponse != null) {
					int statusCode = httpResponse.getStatusLine().getStatusCode();
					// A status that Utils does not mark as retryable is rethrown at once, without
					// asking the retry policy.
					if (!Utils.canRetryForHttpstatus(statusCode)) {
						throw e;
					}
					//可重试的http status，交给重试策略处理
					attemptRetryOnException(request, e);
					// The body is consumed only when a retry is going ahead. If the exception is
					// rethrown instead, the response travels inside it with its body still
					// readable, which is what lets CsNetworkException.fromException read the error
					// text.
					closeEntity(httpResponse);
				}else {
					// HttpResponse为空，属于其他导致抛出的异常
					attemptRetryOnException(request, e);
				}
			}
		}
	}
	
	private static void closeEntity(HttpResponse response) {
		HttpEntity entity = response.getEntity();
		if (entity != null) {
			try {
				// An IOException is ignored because the body is being thrown away anyway.
				entity.consumeContent();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * 在请求失败的情况下，抛出异常并重试
	 * 
	 * @param  request
	 *            请求内容
	 * @param  exception
	 *            请求失败的异常
	 * @throws PerformException
	 *             网络请求执行异常
	 */
	private void attemptRetryOnException(NetworkRequest request, PerformException exception) throws PerformException {
		RetryPolicy retryPolicy = request.getRetryPolicy();
        // A retry needs both a policy on the request and Utils' approval of the exception;
        // otherwise the original exception is rethrown. A PerformException from retry() propagates
        // and ends the loop in performRequest.
        if (retryPolicy != null && Utils.canRetryRequest(exception)) {
        	try {
        		 retryPolicy.retry(exception);
        		 Log.i(TAG, "失败重试, requestUrl=[Method:" + request.getMethod() + "]" + request.getUrl());
        	} catch (PerformException e) {
        		throw e;
        	}
        }else {
        	throw exception;
        }
	}

	/**
	 * 执行一次请求, 失败时抛出PerformException异常
	 * 
	 * @param request
	 *            请求参数数据
	 * 
	 * @return HttpResponse
	 * 
	 * @throws PerformException
	 *             各种异常
	 */
	private HttpResponse performRequestCore(NetworkRequest request) throws PerformException {
		try {
			HttpResponse response = startHttpConnect(request);
			int responseCode = response.getStatusLine().getStatusCode();
			//在此处判断返回HttpResponse的状态码是否是200-299之间，如果不是，则抛出异常，统一异常处理以便重试。
			if (responseCode < 200 || responseCode > 299) {
				throw new NetworkException(response);
			}
			return response;
		} catch (SocketTimeoutException e) {
			throw new TimeoutException();
		} catch (ConnectTimeoutException e) {
			throw new TimeoutException();
		} catch (MalformedURLException e) {
			throw new PerformException("Bad URL " + request.getUrl(), e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new NoConnectionException(e);
		} catch (IllegalStateException e) {
			// Raised for example by setConnectionParametersForRequest for an unknown method code.
			throw new PerformException(e);
		}
	}

	/**
	 * Checks whether the URL is http.
	 *
	 * @param url
	 *        The url
	 * @return If the url is http protocol return {@code true}, else return {@code false}
	 */
	private boolean isHttpProtocol(URL url) {
		return url != null && "http".equals(url.getProtocol());
	}
	
	/**
	 * Performs one attempt. It parses the URL, opens the connection with timeouts, copies the
	 * request headers, sets the verb and writes any body. It then reads the status, the body
	 * stream and the response headers into a BasicHttpResponse.
	 */
	private BasicHttpResponse startHttpConnect(NetworkRequest request) throws IOException {
		String urlString = request.getUrl();
		URL parsedUrl;
		try {
			parsedUrl = new URL(urlString);
		} catch (MalformedURLException e) {
			Logger.e(getClass(), e.getMessage());
			// The URL error is logged and then rethrown as a plain IOException with the same
			// message.
			throw new IOException(e.getMessage());
		}

		// Create the connection and configure.
		HttpURLConnection connection = openConnection(parsedUrl, request);

		// Add any other headers.
		List<Header> headers = request.getHeaders();
		Iterator<Header> headersIterator = headers.iterator();
		while (headersIterator.hasNext()) {
			Header header = headersIterator.next();
			connection.addRequestProperty(header.getName(), header.getValue());
		}

		// This must come after the headers are added. Writing a body opens the output stream,
		// after which HttpURLConnection no longer accepts new request properties.
		setConnectionParametersForRequest(connection, request);
		// Initialize HttpResponse with data from the HttpURLConnection.
		ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
		// getResponseCode sends the request and reads the status line. Non-2xx codes are only
		// logged here; the response is still built and returned.
		int responseCode = connection.getResponseCode();
		if (responseCode < 200 || responseCode >= 300) {
			printErrorLog(connection, urlString, (responseCode + ""));
		}
		if (responseCode == -1) {
			// -1 is returned by getResponseCode() if the response code could
			// not be retrieved.
			// Signal to the caller that something was wrong with the connection.
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}

		StatusLine responseStatus = new BasicStatusLine(protocolVersion, connection.getResponseCode(), connection.getResponseMessage());
		BasicHttpResponse response = new BasicHttpResponse(responseStatus);
		response.setEntity(entityFromConnection(connection));
		// HttpURLConnection stores the status line under a null key, so that entry is skipped. For
		// a header sent more than once, only the first value in its list is kept.
		Set<Map.Entry<String, List<String>>> entrySet = connection.getHeaderFields().entrySet();

		for (Map.Entry<String, List<String>> header : entrySet) {
			if (header.getKey() != null) {
				Header h = new BasicHeader(header.getKey(), header.getValue().get(0));
				response.addHeader(h);
			}
		}

		return response;
	}

	/**
	 * Logs the status together with the host of the requested URL and the host of
	 * connection.getURL(), which can differ after a redirect. Any failure while building the
	 * message is logged as a warning and ignored.
	 */
	private void printErrorLog(HttpURLConnection connection, String urlString, String reponseCode) {
		if (connection != null) {
			try {
				StringBuffer sb = new StringBuffer();
				sb.append("status " + reponseCode + "\n");
				sb.append("原始的url的host是 " + new URL(urlString).getHost() + "\n");
				sb.append("connection.getURL().getHost()是 " + connection.getURL().getHost() + "\n");
				Logger.d("NetworkClientImpl", sb.toString());
			} catch (Exception e) {
				Logger.w("NetworkClientImpl", "打印请求日志信息异常，对业务没有影响" + e.getMessage());
			}
		}
	}

	/**
	 * Initializes an {@link org.apache.http.HttpEntity} from the given {@link java.net.HttpURLConnection}.
	 *
	 * @param connection
	 * @return an HttpEntity populated with data from <code>connection</code>.
	 */
	private static HttpEntity entityFromConnection(HttpURLConnection connection) {
		BasicHttpEntity entity = new BasicHttpEntity();
		InputStream inputStream;
		try {
			// getInputStream throws for error statuses, so the error stream is used instead, which
			// keeps non-2xx bodies readable. getErrorStream can return null, which leaves the
			// entity with no content.
			inputStream = connection.getInputStream();
		} catch (IOException ioe) {
			inputStream = connection.getErrorStream();
		}
		entity.setContent(inputStream);
		// The length is -1 when the server does not declare one.
		entity.setContentLength(connection.getContentLength());
		entity.setContentEncoding(connection.getContentEncoding());
		entity.setContentType(connection.getContentType());
		return entity;
	}

	/**
	 * Opens an {@link java.net.HttpURLConnection} with parameters.
	 *
	 * @param url
	 * @return an open connection
	 * @throws java.io.IOException
	 */
	private HttpURLConnection openConnection(URL url, NetworkRequest request) throws IOException {
		HttpURLConnection connection = createConnection(url);

		// Connect and read timeouts come from separate request fields. Caching is turned off so
		// every attempt reaches the server.
		int timeoutMs = request.getTimeoutMs();
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(request.getReadTimeoutMs());
		connection.setUseCaches(false);
		connection.setDoInput(true);

		return connection;
	}

	/**
	 * Maps NetworkRequest's integer method codes to HTTP verbs: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4
	 * HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH. Only POST, PUT and PATCH write a body. Any other code
	 * throws IllegalStateException, which performRequestCore turns into a PerformException.
	 */
	static void setConnectionParametersForRequest(HttpURLConnection connection, NetworkRequest request) throws IOException {
		TypedOutput output = request.getOutput();
		switch (request.getMethod()) {
			case 0:
				// Not necessary to set the request method because connection defaults to GET but
				// being explicit here.
				connection.setRequestMethod("GET");
				break;
			case 3:
				connection.setRequestMethod("DELETE");
				break;
			case 1:
				connection.setRequestMethod("POST");
				addBodyIfExists(connection, output, request);
				break;
			case 2:
				connection.setRequestMethod("PUT");
				addBodyIfExists(connection, output, request);
				break;
			case 4:
				connection.setRequestMethod("HEAD");
				break;
			case 5:
				connection.setRequestMethod("OPTIONS");
				break;
			case 6:
				connection.setRequestMethod("TRACE");
				break;
			case 7:
				connection.setRequestMethod("PATCH");
				addBodyIfExists(connection, output, request);
				break;
			default:
				throw new IllegalStateException("Unknown method type.");
		}
	}

	private static void addBodyIfExists(HttpURLConnection connection, TypedOutput typedOutput, NetworkRequest request) throws IOException {
		// A zero-length body writes nothing: no output mode, no Content-Type and no stream.
		if (typedOutput.length() > 0) {
			connection.setDoOutput(true);

			//setFixedLengthStreamingMode(long) 需要 API 19 及以上
			if (Build.VERSION.SDK_INT >= 19) {
				// Fixed-length mode sends the exact byte count as Content-Length. On older API
				// levels the connection buffers the body instead.
				connection.setFixedLengthStreamingMode(typedOutput.length());
			}

			// check if CONTENT_TYPE already exist in the headers
			boolean containedCT = false;
			for (Header h : request.getHeaders()) {
				// The name must match exactly, including case. A caller-supplied Content-Type
				// takes precedence over the body's own MIME type.
				if (TextUtils.equals(h.getName(), HEADER_CONTENT_TYPE)) {
					containedCT = true;
					break;
				}
			}

			if (!containedCT) {
				connection.addRequestProperty(HEADER_CONTENT_TYPE, typedOutput.mimeType());
			}

			// write the body into connection stream
			DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
			typedOutput.writeTo(outputStream);
			outputStream.close();
		}
	}

}
