/*
 * Builds TLS client sockets whose trust store holds exactly one CA certificate, decrypted at run
 * time from text embedded in the class. newSocket calls createSocket, which calls decode to get
 * the certificate bytes. It then calls createSSLSocketFactory to build a TLS context around that
 * certificate, opens the socket and checks the peer's host name. Only after that does newSocket
 * apply the TCP options from the session configuration. Nothing is cached between calls: each
 * socket repeats the decryption, certificate parsing and context setup.
 */
package com.nd.sdp.lib.trantor.connection;

import android.content.Context;

import com.nd.sdp.im.transportlayer.codec.AES256Cipher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 安全型Socket创建工厂 单例
 * 提供安全型Socket，证书以加密形式内置，解密后作为唯一信任的CA。
 */
public class SocketFactory {

    /**
     * Marked volatile so the double-checked lock in getInstance cannot publish a partly
     * constructed instance to another thread.
     */
    static volatile private SocketFactory gInstance;

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static SocketFactory getInstance() {
        if (gInstance == null) {
            synchronized (SocketFactory.class) {
                if (gInstance == null) {
                    gInstance = new SocketFactory();
                }
            }
        }
        return gInstance;
    }

    /**
     * 创建SSLSocket
     *
     * @param context   接口上下文
     * @param sessionConfig  Session配置
     * @param address   连接的地址
     */
    public Socket newSocket(Context context, ITrantorSessionConfig sessionConfig, InetSocketAddress address)
            throws IOException, CertificateException, NoSuchAlgorithmException,
            KeyStoreException, KeyManagementException, InvalidKeyException, BadPaddingException, InvalidKeySpecException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // getHostName may perform a reverse lookup when the address was built from a bare IP.
        // Whatever name it returns is both the connect target and the name later checked against
        // the certificate.
        Socket socket = createSocket(context, address.getHostName(), address.getPort());
        socket.setTcpNoDelay(true);
        // These options are set after the TLS connection and handshake have completed, with sizes
        // taken from the session configuration (8192 bytes each by default).
        socket.setSendBufferSize(sessionConfig.getSocketSendBufferSize());
        socket.setReceiveBufferSize(sessionConfig.getSocketRecvBufferSize());
        // A timeout of zero makes reads block indefinitely. A blocked read then ends only on data,
        // end of stream, or the stream being closed.
        socket.setSoTimeout(0);
        return socket;
    }

    /**
     * Opens the named asset from the Android asset manager and hands it to the stream overload,
     * whose finally block closes it.
     */
    private static SSLSocketFactory createSSLSocketFactory(Context context, String assetsName)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException,
            KeyManagementException, IOException {
        InputStream stream = context.getAssets().open(assetsName);
        return createSSLSocketFactory(stream);
    }

    /**
     * Parses one X.509 certificate and stores it under the alias "ca" in an empty key store of the
     * default type. That store initialises the default trust manager factory, which feeds a TLS
     * context with no key managers, so no client certificate is offered. The finally block closes
     * the input stream even when parsing fails, and it ignores any error from that close.
     */
    private static SSLSocketFactory createSSLSocketFactory(InputStream caStream) throws IOException,
            CertificateException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca = cf.generateCertificate(caStream);

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null arguments creates an empty store; setCertificateEntry throws
            // KeyStoreException on a store that was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } finally {
            if (caStream != null) {
                try {
                    caStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static Socket createSocket(Context context, String ip, int port)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, KeyManagementException, IllegalBlockSizeException, InvalidKeyException, BadPaddingException, InvalidKeySpecException, NoSuchPaddingException {
        InputStream inputStream = decode();
        SSLSocketFactory factory = createSSLSocketFactory(inputStream);
        // createSocket(host, port) connects straight away with no connect timeout of its own, so
        // an unreachable host blocks here until the operating system gives up.
        SSLSocket sslSocket = (SSLSocket) factory.createSocket(ip, port);
        // The handshake runs here and the peer certificate must match the requested host.
        SSLSession session = sslSocket.getSession();
        // The default verifier compares the given host string with the names in the server
        // certificate. On a mismatch the socket is closed before throwing, so the failed
        // connection is not left open.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(ip, session)) {
            sslSocket.close();
            throw new SSLPeerUnverifiedException("Host name not verified: " + ip);
        }
        return sslSocket;
    }

    /**
     * Exceptions from the cipher propagate unchanged through createSocket and newSocket to the
     * caller.
     */
    private static InputStream decode() throws NoSuchPaddingException,
                NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidKeySpecException {
        String crt = "3IOxktUJsd6JZbHlUUUejPCqoPTapVyO8QysPMgK1Zmnvg8eJ1qDdoGqsqgyoxNlfnRpUxc2RK01dgOre1/LOd/zSbfpsLfiZZsOvu8mrMtTr03BOoUaldrWjLh0ywlH9/ckJqN7Rnt09DhMzAFtwGpA4TTL/CYxNufdWE1vKfooHFIi0fFwqUdhLUvhQnETc3FwNx1PenRlnDD2rzJRIHUY1xNZn5hYva7YHtCewcZSJHgKoPVfOw+1xO80qeQsm0u6qx9NdNV6ifWRfmRbp/u2MqzMiOquWYv1QWCQvYGivPhjROaI9FJh2c1tUO1EyXwx6rLO1Y2qR95FTKZ64BcHiSeOlB6/sj8LYVdyiGQcUQsdn2ldzCK9AWD98VZ366lAwGX/k5THAlu9es54NnzUWzTr/h+debjvctpgnmP34GpPY3q6CKxHEeIJ3egIE2COTuW0+wDOiJwji8n1XNjyCflFFDESBAjnrEY0xEjTW3DI3MlImPlkk8lY9zDJhB8OEm/wWGgWAxhHhchuAEscP/A8V869peYeDBUJQnZkU/rlqMx7826vloXs0xZT8iET8VBtMBQHEHYb6TFk3DjruJlajQt7HtQLlIWQzQM+pGWmvxwj/K26UpWCpimXIWOQ2gPD6P+lyxkbNMq+udFIzUDG+GSw2MAwtIPP9nMouRedRtTOlIjXBfQe5GlMJjWj4UobPVIIvVxhNwnpGuLhZEptjPiPDT3j0ARmRNIZWNtP8+fxec26b3fN8LAd7GvHLU4/CWxuNzWjOW29uQDzz6m+xOR2xWg7kCAZ9bfKHlCTj03y+AYxKcyJtkuHALN3nJC85+H7ZUYT98Z4nAEGzv64F89yfvmKmk4hOqNcMf+yyNmVztz252Tsf/W7MQ7JVplJVQZof6jDGeexAmovMn8Jr1htqqC/PRKwzgxCJMAS+/GG7VnxZ96Am0H2WgdnUErnjdXH/q1N52zkZMajnmVf+bmqeyJNbjy20VwBY2+rjJnBGpIgQuZcwN+O2Trl0RITnEypjeNT8RbWbNp1bkq/OxQoKzcNWvPVVrg5p7fWS2HS4mKPLQptJCXuAww9BjEywuCdScKCuDEkiFjbnyixEH2ZUrGK5fdBQkeNG/KBssZaa6uCI/mGlUA4wP+7bDULDe8mBk65S+KbuidKxtlOlzKxzQXJBeNPDTgTmG6Jp4bzLHL5spnfLabEKFn2pXP1t63l7/x5T9peBw/SMAWTn7pXrI7xsDDU2d/QIOLD+CkYKTayAR2hVazkZIlas1BA5kxyFQe+BKLvfn31oyq9vz/9X+ln0FTS+pVtSutRDvfB6lZ82tRSjFFsCN2HNKfebOskgSQJsjsvNXAvLSPYaxU/lj0fpJmvnFe35FsTzJebTizqn3Pfdv7H3QOLiFwpgrBZYJNW7RvO+dT345IpokaVY64S2REJ7ooLGjM7yuyBxgaaFBPzbFojIfB/vwDvQDVJGoGWswpiBUPtVc3+Y26RK2ne0/DFrzt5vk70rUiAnBklynspYpDWrr5fv/w6AA8hjS3Vx9XhLZhmSvDnRz9kT4YG0NFCwEPi10dHpDgO8qFCt6nTtZ7tYaEVI+DK0s3VWGfCVjMN9gymWoAHW6SP3GBSIKEqgrkewCBE57+p9OuJ5OmHaA0+ZqOkfksFb1Hk0iUD+EtH1pMYJVTNAcX4yG/PvSJE+HILhJ3GoKwi1XVGwX+eRpLu9wOKOJOhdHmv6tCe1jMBMA6abyFnHQlyzyDt0HmkjsRbKrfOgof9tr3rk81B4gXr7wat7EQEhDDrQA7BKOG0IqEud1c/UMfZyC8bZkujMozGwWbP+OWXaU9XCYflN4WFpME5tBxUzvC++ZpeDwAp00RbOIwd5DZYndVz82Rlt0v35ZgkPhxrcpSDqiKliXpOw0qvrQZfWXrLSeX4MQ/Fg/cvyNqA3jyb66T4wKSQqbsG6nf7e8jdBLQcC2YmEks5DKe42qcV6rtshxBe8H3HW8Riqo6ur3JUoVFuMpBqk5nepQ6QlJtxraKEAxi/Y5v87pnRoS/YRzHDqJ5MWiaxe9+xvMMxuDzyHRDvOC5yhUiPivV1AVDaV0m4rVvN4Nj/+12H+OyneSqYSty9zDkmvkUC8ORh00SyMcS9Rz967VSY8o3wUapuDIkSUSShYo3isNEf9M9oLGb/tX45J7V92OvOf1aTmQ2IxjN23Pw3dRvVyeWUfH/Er5FwGjTCYhUPe8EB63RL4zkRvDENSGdR+UHXXJWtx2E44pz2R5doa5sG3Tuy2XIYgblW3P0K6FfclU3mRDAj/FF0c4zYal9eTpKnQEcRuCbKY5gxDqo2VqHzEEQUXDCRjsOHIoVEmyri6rG41mQ3d0TMVGSSF6kg2G1Q9FsAW/qmzsd2Ey7VO9x3cZQbd+lQrQkhZAh+VAOFyvm3SyXUtCo4sPRj3/QCzbgbdi09NsDKS6JZ9GpT7hBW7rhg+gb2hSBzcLea+nGA8iqNlh34qjWE0ZMg7W1GyG8bj9vj3KHMwL/Eqzlw6Nx9HBXrC9iEUJ/fM2rZR67Bcj4EDIEKoIocXYcyHWckrc8JhQvtQGW7ndEAi4/2mYggCNjTW+5GD4O656gygKBT7jhgUQYdR3F3TvM0K6MDlg==";
        String decryptResult = AES256Cipher.getDecryptResult(crt, AES256Cipher.getKey());
        // getBytes uses the platform default charset to turn the decrypted text into the byte
        // stream the certificate parser reads.
        return new ByteArrayInputStream(decryptResult.getBytes());
    }
}
