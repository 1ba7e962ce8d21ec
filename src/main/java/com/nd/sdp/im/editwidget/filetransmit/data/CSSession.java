package com.nd.sdp.im.editwidget.filetransmit.data;

/**
 * 内容服务的会话：会话 id、可访问的路径及过期时间
 */
public class CSSession {

    private String session;
    private String path;
    private long expireAt;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }
}
