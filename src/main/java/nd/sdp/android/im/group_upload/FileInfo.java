/*
 * Jackson model of an uploaded file record. The biz type, dentry id and name are set by callers
 * and serialized under the annotated keys, while id has only a getter and is filled from JSON.
 */
package nd.sdp.android.im.group_upload;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FileInfo {
    @JsonProperty("biz")
    private int mType;
    @JsonProperty("dentry_id")
    private String mDentryId;
    @JsonProperty("name")
    private String mName;
    @JsonProperty("id")
    private String mId;

    public FileInfo() {
    }

    public void setType(final int type) {
        mType = type;
    }

    public void setDentryId(final String dentryId) {
        mDentryId = dentryId;
    }

    public void setName(final String name) {
        mName = name;
    }

    public String getId() {
        return mId;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "mType=" + mType +
                ", mDentryId='" + mDentryId + '\'' +
                ", mName='" + mName + '\'' +
                ", mId='" + mId + '\'' +
                '}';
    }
}
