package com.nd.android.smartcan.networkimp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 打开到 url 的 HttpURLConnection
 */
public interface INetworkClientOkImpl {

    HttpURLConnection createConnection(URL url) throws IOException;
}
