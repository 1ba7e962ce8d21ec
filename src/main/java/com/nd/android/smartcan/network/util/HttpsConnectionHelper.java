/*
 * Supplies TLS helpers for HTTP clients: a cached SSLSocketFactory, a cached HostnameVerifier and
 * a parser for protocol version strings. The factory's trust manager logs each check and passes
 * server chain checks to the platform's default trust manager, which is rebuilt on every check.
 * The verifier passes each check to the platform's default hostname verifier. Both cached objects
 * are created on the first call inside synchronized getters and reused after that.
 */
package com.nd.android.smartcan.network.util;

import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.ProtocolVersion;

public class HttpsConnectionHelper {

    private static final String TAG = "HttpsConnectionHelper";
    /**
     * Lazily created caches, guarded by the synchronized getters that fill them.
     */
    private static SSLSocketFactory sAllHostsValidSocketFactory = null;
    private static HostnameVerifier sAllHostsValidVerifier = null;

    /**
     * 使用系统默认信任库校验服务端证书链的 SSLSocketFactory
     */
    public static synchronized SSLSocketFactory getAllHostsValidSocketFactory() {
        // If context setup fails the field stays null, so this call returns null and the next call
        // tries again.
        if (sAllHostsValidSocketFactory == null) {

            // Create a trust manager that validates server certificate chains with the default trust store
            TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        public X509Certificate[] getAcceptedIssuers() {
                            Logger.d(TAG, "getAcceptedIssuers");
                            return null;
                        }

                        public void checkClientTrusted(
                                X509Certificate[] certs, String authType) {
                            Logger.d(TAG, "checkClientTrusted");
                            Logger.d(TAG, "authType=" + authType);
                        }

                        // CertificateException from the default manager is rethrown unchanged;
                        // other GeneralSecurityException, raised while building that manager, is
                        // wrapped so it fits this method's throws clause.
                        public void checkServerTrusted(
                                X509Certificate[] certs, String authType) throws CertificateException {
                            Logger.d(TAG, "checkServerTrusted");
                            Logger.d(TAG, "authType=" + authType);
                            try {
                                defaultTrustManager().checkServerTrusted(certs, authType);
                            } catch (CertificateException e) {
                                throw e;
                            } catch (GeneralSecurityException e) {
                                throw new CertificateException(e);
                            }
                        }
                    }
            };

            try {
                // The protocol name is concatenated from three single-letter pieces before the
                // lookup.
                SSLContext sc = SSLContext.getInstance(joinStr("S", "S", "L"));
                // Passing null key managers lets the installed provider choose its default key
                // managers.
                sc.init(null, trustAllCerts, new SecureRandom());
                sAllHostsValidSocketFactory = sc.getSocketFactory();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }

        return sAllHostsValidSocketFactory;
    }

    /**
     * Initializing with a null KeyStore makes the factory use the system default trust store; the
     * first X509TrustManager found is returned, and NoSuchAlgorithmException is thrown if there is
     * none.
     */
    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new NoSuchAlgorithmException("No X509TrustManager available");
    }

    /**
     * Concatenates the pieces in order; a null or empty array yields an empty string.
     */
    private static String joinStr(String... strArr) {
        if (null == strArr || 0 == strArr.length) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (String s : strArr) {
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * 自定义主机名验证
     */
    public static synchronized HostnameVerifier getAllHostsValidVerifier() {
        // The default verifier is looked up on every verify call, so a later change to
        // HttpsURLConnection's default is picked up.
        if (sAllHostsValidVerifier == null) {
            sAllHostsValidVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            };
        }
        return sAllHostsValidVerifier;
    }

    /**
     * Examples: null or "" gives HTTP 1.1; "H2-x" gives http 2.0; "HTTP/1.1" gives HTTP 1.1;
     * "HTTP/2" gives HTTP 2.0; "HTTP/1.1.1" gives HTTP 1.0 because the minor part is read only
     * when exactly two parts exist.
     */
    public static ProtocolVersion createProtocolVersion(String ver) {
        ProtocolVersion defaultVersion = new ProtocolVersion("HTTP", 1, 1);
        if (ver == null || ver.length() <= 0) {
            Log.i("HttpsConnectionHelper", "返回默认的ProtocolVersion");
            return defaultVersion;
        } else if (ver.toLowerCase().startsWith("h2")) {
            return new ProtocolVersion("http", 2, 0);
        } else if ("http2".equalsIgnoreCase(ver)) {
            return new ProtocolVersion("http", 2, 0);
        } else {
            try {
                String[] varr = ver.split("/");
                String protocol = varr[0];
                varr = varr[1].split("\\.");
                int major = Integer.valueOf(varr[0]);
                int minor = 0;
                if (varr.length == 2) {
                    minor = Integer.valueOf(varr[1]);
                }
                return new ProtocolVersion(protocol, major, minor);
            } catch (Exception e) {
                Logger.w(TAG, "createProtocolVersion" + e.getMessage());
                return defaultVersion;
            }

        }
    }
}
