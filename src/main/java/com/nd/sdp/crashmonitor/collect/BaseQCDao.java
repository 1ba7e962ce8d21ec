/*
 * Base for requests to the QC server: it adjusts the client built by MarsBaseOKDao and supplies
 * the headers each request carries. The client config fixes the timeouts and turns on gzip.
 * buildClient installs a resolver from PlutoApmConfig when one is given. constructHeadList signs
 * each request with the app package name and a fresh timestamp. Subclasses supply the URI and
 * doNet, and they read the config and context that the constructor stores.
 */
package com.nd.sdp.crashmonitor.collect;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.SHA1;
import com.nd.sdp.crashmonitor.net.MarsBaseOKDao;
import com.nd.sdp.crashmonitor.net.bean.MarsNetEntity;
import com.nd.sdp.crashmonitor.net.okhttp.config.ClientConfig;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public abstract class BaseQCDao<RESP extends MarsNetEntity, REQ> extends MarsBaseOKDao<RESP, REQ> {

    protected PlutoApmConfig config;
    protected Context context;

    public BaseQCDao(Context context, PlutoApmConfig config) {
        this.config = config;
        this.context = context;
    }

    @Override
    public ClientConfig getClientConfig() {
        // All three timeouts are 60, in whatever unit ClientConfig uses, and gzip is switched on.
        return new ClientConfig() {
            @Override
            public int connectTimeout() {
                return 60;
            }

            @Override
            public int readTimeout() {
                return 60;
            }

            @Override
            public int writeTimeout() {
                return 60;
            }

            @Override
            public boolean gzip() {
                return true;
            }
        };
    }

    @Override
    protected OkHttpClient.Builder buildClient() {
        OkHttpClient.Builder builder = super.buildClient();
        // Without a configured resolver, the builder keeps its default DNS.
        if (config != null && config.getDns() != null) {
            builder.dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    List<InetAddress> addresses = config.getDns().lookup(hostname);
                    // When the configured resolver returns null or an empty list, the lookup falls
                    // back to the system resolver, so a custom resolver only needs to answer for
                    // the hosts it knows.
                    if (addresses == null || addresses.size() == 0) {
                        return Dns.SYSTEM.lookup(hostname);
                    }

                    return config.getDns().lookup(hostname);
                }
            });
        }

        return builder;
    }

    @Override
    public List<Header> constructHeadList() {
        List<Header> headers = new ArrayList<>();
        String packageName = AppUtils.getAppPackageName(context);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature is the SHA1 of the package name, the timestamp and the fixed text android,
        // joined with no separator; package a.b and timestamp 12345 hash a.b12345android. The same
        // timestamp is sent as the nonce, so the hashed input can be rebuilt from the headers
        // alone.
        String signature = SHA1.encode(packageName + timestamp + "android");
        headers.add(new BasicHeader("X-QC-SDP-PN", packageName));
        headers.add(new BasicHeader("X-QC-SDP-PLAT", "android"));
        headers.add(new BasicHeader("X-QC-NONCE", timestamp));
        headers.add(new BasicHeader("X-QC-SIGNATURE", signature));
        return headers;
    }
}
