/*
 * Models a file attachment of a transmitted message. The annotated fields (dentry id, size, mime,
 * name, md5, encoding and encryption) are written as attributes of a "file" element, while the
 * path, upload id, extension map and compress flag stay local. A body is filled in one of three
 * ways: from a local path or URI through initFromPath, from an info object through initFromInfo
 * (which switches to the path when there is no dentry id), or by copying another body through
 * initFromBody. addExtIfNeed then reads the local path, the compress flag and the upload task id
 * from the owning message's extensions. Equality depends on the superclass, the exact runtime
 * class, the md5 and the path.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

@XmlSerializable(root = "file")
public class FileBody<INFO extends IMessageFileInfo, BODY extends FileBody> extends TransmitBody implements IFile {

    @XmlAttribute(name = "src")
    String mDentryId;
    @XmlAttribute(name = "size")
    long mFileSize;
    @XmlAttribute(name = "mime")
    String mMime;
    @XmlAttribute(name = "name")
    protected String mName;
    @XmlAttribute(name = "md5")
    private String mMd5;
    @XmlAttribute(name = "encoding")
    String mEncoding;
    @XmlAttribute(name = "encryption")
    private String mEncryption;

    /**
     * The ConcurrentHashMap lets addExt and getExt run from different threads, but it rejects null
     * keys and values, so addExt with a null key or value throws NullPointerException.
     */
    private final Map<String, Object> mExtData = new ConcurrentHashMap<>();

    /**
     * Not annotated, so the local path never reaches the serialized XML.
     */
    protected String mPath;

    private String mUploadId;

    /**
     * addExtIfNeed recomputes this flag from the message, while setNeedCompress can only turn it
     * on.
     */
    boolean mIsNeedCompress = false;

    public FileBody() {
        super();
        mContentType = "file/xml";
    }

    @Override
    public TransmitFileType getFileType() {
        return TransmitFileType.FILE;
    }

    @Override
    public void setSrc(String src) {
        mDentryId = src;
    }

    /**
     * Fallback order is the stored name, then the dentry id hash, then the md5, then a random
     * UUID. For example, dentry id "abc" gives "random_96354". Only the UUID form is stored in
     * mName, so the dentry id and md5 forms are recomputed on each call and follow later changes
     * to those fields.
     */
    @Override
    public String getName() {
        if (TextUtils.isEmpty(mName)){
            if (!TextUtils.isEmpty(mDentryId)) {
                return "random_" + mDentryId.hashCode();
            }
            if (!TextUtils.isEmpty(mMd5)) {
                return "random_" + mMd5;
            }

            mName = "random_" + UUID.randomUUID().toString();
        }

        return mName;
    }

    @Override
    public String getDentryId() {
        return mDentryId;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    /**
     * When no mime is set, the name's extension is derived but not stored; for example
     * "report.pdf" gives "pdf". A name whose only dot is at index 0, such as ".bashrc", falls
     * through and returns null. A name ending in "." gives an empty string.
     */
    @Override
    public String getMimeType(){
        if (mMime == null && mName != null){
            int index = mName.lastIndexOf(".");
            if(index > 0 && index < mName.length()){
               return  mName.substring(index+1, mName.length());
            }
        }
        return mMime;
    }

    @Override
    public long getFileSize() {
        return mFileSize;
    }

    @Override
    public String getMd5() {
        return mMd5;
    }

    @Override
    public void setMd5(String md5){
        mMd5 = md5;
    }

    public void setDentryId(String id) {
        mDentryId = id;
    }

    @Override
    public void setFileSize(long size) {
        mFileSize = size;
    }

    public void setMime(String mime) {
        mMime = mime;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public void addExt(String key, Object ext) {
        mExtData.put(key, ext);
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
     * the result, not here.
     */
    @Override
    public <T> T getExt(String key) {
        return (T) mExtData.get(key);
    }

    @Override
    public void setUploadId(String id) {
        mUploadId = id;
    }

    @Override
    public String getUploadId() {
        return mUploadId;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setEncoding(String encoding) {
        mEncoding = encoding;
    }

    public void setEncryption(String encryption) {
        mEncryption = encryption;
    }

    public String getEncoding(){
        return mEncoding;
    }

    public String getEncryption(){
        return mEncryption;
    }

    @Override
    public void addExtIfNeed(IMMessage message){
        // Only an empty path is replaced from "local_path"; a path that is already set wins.
        super.addExtIfNeed(message);
        if (TextUtils.isEmpty(getPath())){
            String path = message.getExtValue("local_path");
            if (!TextUtils.isEmpty(path)){
                setPath(path);
            }
        }

        // The flag is overwritten on every call, so a message without a non-empty "compress"
        // extension clears an earlier setNeedCompress. The upload id is overwritten too, even with
        // null.
        mIsNeedCompress = !TextUtils.isEmpty(message.getExtValue("compress"));
        mUploadId = message.getExtValue("taskId_upload");
    }

    /**
     * 由本地文件的路径初始化FileBody
     *
     * @param path 本地文件路径
     */
    public void initFromPath(String path) throws IMCoreException {
        // A path that resolves to a plain File is read from disk; any other URI, such as a content
        // URI, is read through the global context.
        Uri uri = IMFileUtils.uriParse(path);
        File uriFile = com.nd.android.file.IMFileUtils.uriToFile(uri);
        if (uriFile != null) {
            IMFileUtils.initIMFileData(this, uriFile);
        } else {
            IMFileUtils.initIMFileData(IMSDKGlobalVariable.getContext(), this, uri);
        }
    }

    /**
     * With no dentry id, a path that exists is handed to initFromPath, and all other info fields
     * are ignored. Without such a path an md5 is required, otherwise this throws. In every other
     * case the info fields are copied, and the mime falls back to the name's extension.
     */
    public void initFromInfo(INFO info) throws IMCoreException {
        if (info == null) {
            throw new IMCoreException("file info can't be null");
        }

        String path = info.getPath();

        if (TextUtils.isEmpty(info.getDentryId())) {
            if (!TextUtils.isEmpty(path) && IMFileUtils.uriExists(IMSDKGlobalVariable.getContext(), path)) {
                initFromPath(path);
                return;
            }

            if (TextUtils.isEmpty(info.getMd5())) {
                throw new IMCoreException("empty md5 and local path");
            }
        }

        setPath(path);
        mMd5 = info.getMd5();
        mFileSize = info.getSize();
        mEncryption = info.getEncryption();
        mName = info.getName();
        mMime = info.getMime();
        if (TextUtils.isEmpty(mMime)){
            mMime = IMFileUtils.getExtensionName(mName);
        }

        mDentryId = info.getDentryId();
    }

    @Override
    public String getSearchText() {
        // Only an exact FileBody returns its name; subclasses that don't override this, such as
        // FolderBody, return null.
        return getClass() == FileBody.class ? mName : null;
    }

    public void setNeedCompress(){
        mIsNeedCompress = true;
    }

    //由Body重置
    public void initFromBody(BODY body){
        setDentryId(body.getDentryId());
        setPath(body.getPath());
        setName(body.getName());
        setFileSize(body.getFileSize());
        setMd5(body.getMd5());
        setMime(body.getMimeType());
    }

    @Override
    public String getPushContent(String... extraInfo) {
        return "[localizable:file/xml]";
    }

    @Override
    public IFile getUploadFile() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The instanceof test rejects null and non-file bodies before the exact-class test, so the
        // cast further down cannot fail.
        if (!(o instanceof FileBody)) {
            return false;
        }
        if (o.getClass() != getClass()){
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        FileBody<?, ?> fileBody = (FileBody<?, ?>) o;

        if (mMd5 != null ? !mMd5.equals(fileBody.mMd5) : fileBody.mMd5 != null) {
            return false;
        }

        return mPath != null ? mPath.equals(fileBody.mPath) : fileBody.mPath == null;
    }

    @Override
    public int hashCode() {
        // Uses the same md5 and path fields as equals, so equal bodies hash alike.
        int result = super.hashCode();
        result = 31 * result + (mMd5 != null ? mMd5.hashCode() : 0);
        result = 31 * result + (mPath != null ? mPath.hashCode() : 0);
        return result;
    }

    @Override
    public boolean shouldBeCounted() {
        return true;
    }
}
