/*
 * Base attachment that wraps a message file body and exposes its name, URL, MD5, mime type, size,
 * path and transmission progress. setUrl and setMd5 write both the local field and the wrapped
 * body, so the body stays in step with this object. getTransmitFile prefers an existing local file
 * and otherwise falls back to getDownloadFile, which subclasses override to choose their own cache
 * folders and names. Equality and hash code depend only on the URL.
 */
package nd.sdp.android.im.core.im.fileImpl;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.file.IMFileUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.ISDPFile;

/**
 * 附件类.
 */
public class SDPFileImpl implements ISDPFile {

    /**
     * Package-visible fields are read and written directly by the audio, picture and video
     * subclasses.
     */
    String mMd5 = "";
    private String mName;
    String mUrl;
    String mMimeType;
    private long mFilesize;
    String mPath;
    private long mTransmitBytes;
    private static final String APPLICATION_PRE = "application/";
    File mDownloadFile;
    private final TransmitFileType mFileType;
    private final String mEncoding;
    private final String mEncryption;
    private com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody mBody;

    public SDPFileImpl(com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody fileBody) {
        mName = fileBody.getName();
        // The URL field holds the body's dentry id, and setUrl writes back to the same property.
        mUrl = fileBody.getDentryId();
        mMd5 = fileBody.getMd5();
        mMimeType = fileBody.getMimeType();
        mPath = fileBody.getPath();
        mFilesize = fileBody.getFileSize();
        mFileType = fileBody.getFileType();
        mEncoding = fileBody.getEncoding();
        mEncryption = fileBody.getEncryption();
        mBody = fileBody;
    }

    @Override
    public String getName() {
        if (mName == null) {
            return "";
        }

        // A name without a dot gets the shortened mime type. Example: "report" with
        // "application/pdf" becomes "report.pdf"; with no mime type it stays "report".
        if (!mName.contains(".") && !TextUtils.isEmpty(getMimeType())) {

                return mName+"."+getMimeType();

        } else {
            return mName;
        }
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getMd5() {
        if (null == mMd5) {
            return "";
        }
        return mMd5;
    }

    @Override
    public String getLocalPath() {
        return mPath;
    }

    @Override
    public String getEncoding() {
        return mEncoding;
    }

    @Override
    public void setMd5(String md5) {
        mMd5 = md5;
        mBody.setMd5(md5);
    }

    @Override
    public void setUrl(String url) {
        mUrl = url;
        mBody.setDentryId(url);
    }

    @Override
    public String getEncryption() {
        return mEncryption;
    }

    @Override
    public TransmitFileType getFileType() {
        return mFileType;
    }

    @Override
    public String getPath() {
        // With no local path this reports where the file would be downloaded; if that lookup
        // throws, the error is printed and the empty or null path is returned.
        if (TextUtils.isEmpty(mPath)) {
            try {
                File result = getTransmitFile();
                if (result != null) {
                    Logger.i("SDPFileImpl", "mPath:"+mPath+" "+"result:"+result.getAbsolutePath());
                    return result.getAbsolutePath();
                }
            } catch (IMException e) {
                e.printStackTrace();
            }
        }
        return mPath;
    }

    @Override
    public String getMimeType() {
        // Example: "application/pdf" becomes "pdf"; "image/png" and null are returned unchanged.
        if (mMimeType != null && mMimeType.startsWith(APPLICATION_PRE)) {
            return mMimeType.replace(APPLICATION_PRE, "");
        } else {
            return mMimeType;
        }
    }

    @Override
    public long getFilesize() {
        return mFilesize;
    }

    /**
     * 已传输字节
     */
    public void setTransmitBytes(long transmitBytes) {
        mTransmitBytes = transmitBytes;
    }

    @Override
    public long getTransmitBytes() {
        return mTransmitBytes;
    }

    /**
     * 传输进度
     */
    @Override
    public double getTransmitProgress() {
        // A zero size gives 0 instead of dividing by zero; otherwise 512 bytes of 2048 gives 0.25.
        if (mFilesize == 0) {
            return 0;
        }
        return ((double) mTransmitBytes) / mFilesize;
    }

    /**
     * 获取上传或下载文件
     */
    @Override
    public File getTransmitFile() throws  IMException {
        if (!TextUtils.isEmpty(mPath)) {
            File file = IMFileUtils.uriToFile(Uri.parse(mPath));
            if (file != null && file.exists()) {
                return file;
            }
        }

        return getDownloadFile();
    }

    /**
     * 获取要下载到的文件对象
     */
    public File getDownloadFile() throws IMException {
        if (mDownloadFile == null) {
            // When the URL is empty the MD5 is set, so the name fallback below never hashes an
            // empty URL without an MD5 to use instead.
            if (TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mMd5)){
                throw new IMException(13,"file url and md5 not set correctly");
            }

            String name = mName;
            if (TextUtils.isEmpty(name)) {
                if (TextUtils.isEmpty(mMd5)){
                    name = mUrl.hashCode()+"";
                }else {
                    name = mMd5;
                }
            }

            // Uses the raw mime type, not getMimeType; "report" with "pdf" becomes "report.pdf",
            // while "clip.pdf" is left as is.
            if (!TextUtils.isEmpty(mMimeType) && !name.endsWith(mMimeType)) {
                name += "." + mMimeType;
            }
            mDownloadFile = FilePathManager.getDownloadFile(IMSDKGlobalVariable.getContext(), toFileName(name), false);
        }

        return mDownloadFile;
    }

    private static String toFileName(String name) {
        String fileName = name.replace('/', '_').replace('\\', '_');
        if (".".equals(fileName) || "..".equals(fileName)) {
            return fileName.replace('.', '_');
        }
        return fileName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        if (o.getClass() != getClass()) {
            return false;
        }

        SDPFileImpl file = (SDPFileImpl) o;

        // Two files with null or empty URLs compare equal, whatever their other fields.
        if(!TextUtils.isEmpty(mUrl)){
            return mUrl.equals(file.mUrl);
        }else {
            return TextUtils.isEmpty(file.mUrl);
        }

    }

    @Override
    public int hashCode() {
        // Null and empty URLs both hash to 0, which keeps this consistent with equals.
        return mUrl != null ? mUrl.hashCode() : 0;
    }
}
