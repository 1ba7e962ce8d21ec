package nd.sdp.elearning.autoform.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * 内容服务的上传会话: 会话 id, 上传目录和服务名
 */
public class FileSession {

    @SerializedName("session")
    private UUID session;

    @SerializedName("path")
    private String path;

    @SerializedName("service_name")
    private String serviceName;

    public UUID getSession() {
        return session;
    }

    public String getPath() {
        return path;
    }

    public String getServiceName() {
        return serviceName;
    }
}
