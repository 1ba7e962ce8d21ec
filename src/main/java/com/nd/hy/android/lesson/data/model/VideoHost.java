package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 视频地址域名: the download hosts of a video service; an encrypted video's relative url is joined
 * with the first protection-download host.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoHost implements Serializable {
    @JsonProperty("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
        @JsonProperty("hosts")
        private Hosts hosts;

        public Hosts getHosts() {
            return hosts;
        }

        public void setHosts(Hosts hosts) {
            this.hosts = hosts;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Hosts implements Serializable {
            @JsonProperty("protection_download")
            private List<String> protectionDownload;

            public List<String> getProtectionDownload() {
                return protectionDownload;
            }

            public void setProtectionDownload(List<String> protectionDownload) {
                this.protectionDownload = protectionDownload;
            }
        }
    }
}
