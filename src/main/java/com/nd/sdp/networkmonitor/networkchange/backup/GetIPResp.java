package com.nd.sdp.networkmonitor.networkchange.backup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;

/**
 * Answer of the backup ip service: {"code":0,"data":{"ip":"..."}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetIPResp extends MarsNetEntity {
    @JsonProperty("code")
    private int code;
    @JsonProperty("data")
    private IpData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public IpData getData() {
        return data;
    }

    public void setData(IpData data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class IpData {
        @JsonProperty("ip")
        private String ip;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
