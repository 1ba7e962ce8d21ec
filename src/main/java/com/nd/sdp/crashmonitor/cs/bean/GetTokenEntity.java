package com.nd.sdp.crashmonitor.cs.bean;

import com.nd.sdp.crashmonitor.net.bean.MarsNetEntity;

/**
 * Answer of the /cs/token request: an upload token for the cloud storage server.
 */
public class GetTokenEntity extends MarsNetEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements java.io.Serializable {
        /** upload server, e.g. "https://cs.example.com" */
        private String server;
        /** host used to build download URLs from a dentry id */
        private String host;
        private String token;
        private String policy;
        private String date_time;
        /** remote directory the file goes to */
        private String path;

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
