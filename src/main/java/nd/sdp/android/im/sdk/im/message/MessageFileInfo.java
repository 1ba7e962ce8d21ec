/*
 * Mutable file description given to the creators' fromFileInfo builders as an alternative to a
 * local path. Each interface getter returns its public field as it is.
 */
package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;

/**
 * 文件md5包装类
 */
public class MessageFileInfo implements IMessageFileInfo{
    /**
     * String fields default to empty rather than null, and size defaults to 0, so an unset field
     * reads as empty.
     */
    public String dentryId = "";
    public String path = "";
    public String md5 = "";
    public String mime = "";
    public String name = "";
    public long size = 0;
    public String encryption = "";

    @Override
    public String getDentryId() {
        return dentryId;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    @Override
    public String getMime() {
        return mime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getEncryption() {
        return encryption;
    }
}
