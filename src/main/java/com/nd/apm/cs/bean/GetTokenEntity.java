package com.nd.apm.cs.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;

/**
 * 内容服务上传凭证: data 中是上传地址、令牌、策略、时间及上传目录
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTokenEntity extends MarsNetEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean extends MarsNetEntity {
        private String server;
        private String host;
        private String token;
        private String policy;
        private String date_time;
        private String path;

        public String getServer() {
            return server;
        }

        public String getHost() {
            return host;
        }

        public String getToken() {
            return token;
        }

        public String getPolicy() {
            return policy;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getPath() {
            return path;
        }
    }
}
