package nd.sdp.elearning.autoform.uitl;

import java.util.Locale;

/**
 * 路径的协议(http, https, file, content, assets, drawable)
 */
public enum Scheme {
    HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

    private String scheme;
    private String uriPrefix;

    Scheme(String scheme) {
        this.scheme = scheme;
        uriPrefix = scheme + "://";
    }

    /**
     * 取路径的协议, 没有或不认识时为 {@link #UNKNOWN}
     */
    public static Scheme of(String uri) {
        if (uri != null) {
            for (Scheme s : values()) {
                if (s != UNKNOWN && s.belongsTo(uri)) {
                    return s;
                }
            }
        }
        return UNKNOWN;
    }

    /**
     * 是否网络地址(http/https)
     */
    public static boolean isRemote(String uri) {
        Scheme scheme = of(uri);
        return scheme == HTTP || scheme == HTTPS;
    }

    private boolean belongsTo(String uri) {
        return uri.toLowerCase(Locale.US).startsWith(uriPrefix);
    }

    /**
     * 加上协议头, 如 "/sdcard/a.jpg" -> "file:///sdcard/a.jpg"
     */
    public String wrap(String path) {
        return uriPrefix + path;
    }

    /**
     * 去掉协议头
     */
    public String crop(String uri) {
        if (!belongsTo(uri)) {
            throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri, scheme));
        }
        return uri.substring(uriPrefix.length());
    }
}
