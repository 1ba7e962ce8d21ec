/*
 * Base for requests to the QC server, shared by DAOs such as GetCSTokenDao. It fixes the HTTP
 * setup on top of MarsBaseOKDao: a small connection pool, the value 60 for each timeout with gzip
 * on, and, when the config supplies a DNS, a resolver that prefers it. constructHeadList builds
 * four headers that name the app package and platform and sign them with a time-based nonce.
 * Subclasses supply the resource URI and the network call.
 */
package com.nd.apm.collect;

import android.content.Context;

import com.torsavio.smartbaseutils.net.MarsBaseOKDao;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.torsavio.smartbaseutils.net.okhttp.config.ClientConfig;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.SHA1;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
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
    public ConnectionPool getConnectionPool() {
        // Keeps at most 3 idle connections, each for up to 3 seconds, per OkHttp's
        // ConnectionPool(maxIdle, keepAlive, unit).
        return new ConnectionPool(3, 3, TimeUnit.SECONDS);
    }

    @Override
    public ClientConfig getClientConfig() {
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
        // Without a configured DNS the builder keeps the resolver it got from super.buildClient().
        if (config != null && config.getDns() != null) {
            builder.dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    // 自定义DNS解析为空时回退到系统解析
                    if (ListUtils.isEmpty(config.getDns().lookup(hostname))) {
                        return SYSTEM.lookup(hostname);
                    } else {
                        return config.getDns().lookup(hostname);
                    }
                }
            });
        }
        return builder;
    }

    @Override
    public List<Header> constructHeadList() {
        List<Header> headList = new ArrayList<Header>();
        String packageName = AppUtils.getAppPackageName(context);
        // The nonce is the current time in milliseconds, and the signed text joins package name,
        // nonce and "android": for example, package "a.b" at 1000 gives "a.b1000android", which
        // SHA1.encode turns into the signature.
        String nonce = String.valueOf(System.currentTimeMillis());
        String sign = SHA1.encode(packageName + nonce + "android");
        headList.add(new BasicHeader("X-QC-SDP-PN", packageName));
        headList.add(new BasicHeader("X-QC-SDP-PLAT", "android"));
        headList.add(new BasicHeader("X-QC-NONCE", nonce));
        headList.add(new BasicHeader("X-QC-SIGNATURE", sign));
        return headList;
    }
}
