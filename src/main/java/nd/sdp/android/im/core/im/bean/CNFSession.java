package nd.sdp.android.im.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import nd.sdp.android.im.sdk.fileTransmit.ISession;

/**
 * 讨论组（会议）文件上传用的内容服务session和上传目录
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CNFSession implements ISession {

    @JsonProperty("session")
    private String session;

    @JsonProperty("path")
    private String path;

    @Override
    public String getSession() {
        return session;
    }

    @Override
    public String getPath() {
        return path;
    }
}
