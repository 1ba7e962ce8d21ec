/*
 * Records one attachment: its local name and path, plus the id, server-side name and byte size
 * returned by an upload. The FIELD_ constants serve as JSON keys through @SerializedName and, per
 * their comment, as map keys, so renaming one changes both. The copy constructor and setFileInfo
 * copy all five fields from another instance.
 */
package nd.sdp.elearning.autoform.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 附件结构
 */
public class FileInfo implements Serializable{

    /**
     * 保存在map里面的键
     */
    public static final String FIELD_FILE_NAME = "filename";
    public static final String FIELD_PATH = "path";
    public static final String FIELD_DENTRY_ID = "dentry_id";
    public static final String FIELD_SERVER_NAME = "server_name";
    public static final String FIELD_SIZE = "size";

    /**
     * 附件的名称
     */
    @SerializedName(FIELD_FILE_NAME)
    public String filename;

    /**
     * 文件上传时返回的文件路径
     */
    @SerializedName(FIELD_PATH)
    public String path;

    /**
     * 文件上传后生成的文件id
     */
    @SerializedName(FIELD_DENTRY_ID)
    private String dentryId;

    /**
     * 上传成功后的文件名
     */
    @SerializedName(FIELD_SERVER_NAME)
    private String serverName;

    /**
     * 文件大小 单位：字节
     */
    @SerializedName(FIELD_SIZE)
    private long size;

    /**
     * A null source leaves the new instance with null strings and a size of 0.
     */
    public FileInfo(FileInfo originalFileInfo) {
        setFileInfo(originalFileInfo);
    }

    public FileInfo() {

    }

    public void setFileInfo(FileInfo fileInfo) {
        // A null argument is ignored and the current values are kept. Otherwise every field is
        // overwritten, including with nulls from the source.
        if (fileInfo != null) {
            this.filename = fileInfo.filename;
            this.path = fileInfo.path;
            this.dentryId = fileInfo.dentryId;
            this.serverName = fileInfo.serverName;
            this.size = fileInfo.size;
        }
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Byte count; Validators.checkUpload compares it against limits given in units of 1024 bytes.
     */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
