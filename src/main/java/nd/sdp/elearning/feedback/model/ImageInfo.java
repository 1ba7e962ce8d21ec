package nd.sdp.elearning.feedback.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 反馈附带的截图: 上传到内容服务后的文件信息
 */
public class ImageInfo implements Serializable {

    @SerializedName("dentry_id")
    private String dentryId;
    @SerializedName("path")
    private String path;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("server_name")
    private String serverName;
    @SerializedName("size")
    private long size;

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
