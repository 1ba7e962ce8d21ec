/*
 * Opens HttpURLConnection objects through OkHttp, using an OkUrlFactory built once around the
 * shared client.
 */
package com.nd.android.smartcan.networkimp;

import com.nd.smartcan.frame.util.MAFOkHttpClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public class NetworkClientOkImp implements INetworkClientOkImpl {

	private OkUrlFactory factory;

	/**
	 * The shared client is wrapped once, so every connection uses the same client.
	 */
	public NetworkClientOkImp(){
		final OkHttpClient client = MAFOkHttpClient.getOkHttpClient();
		factory = new OkUrlFactory(client);
	}
	@Override
	public HttpURLConnection createConnection(URL url) throws IOException {
		// Each call opens a new connection for the given URL.
		return factory.open(url);
	}
}
