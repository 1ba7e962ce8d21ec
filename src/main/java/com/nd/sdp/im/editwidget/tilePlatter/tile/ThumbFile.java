/*
 * Describes one file tied to a tile, built from a local file, a content Uri, a dentry ID or an
 * http URL. It supplies what the upload and download paths need: the local path, size, MD5, scope
 * and a download URL. Uploading first makes sure the MD5 is set and then hands the object to
 * CSFileTransferManager, while downloading hands it over directly. The session observables and the
 * owning tile are transient, so only the file's description survives Java serialization, and the
 * Uri is written by hand as a string.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.editwidget.filetransmit.CSFileTransferManager;
import com.nd.sdp.im.editwidget.filetransmit.Downloadable;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.sdp.im.editwidget.utils.FileUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;

/**
 * 贴图文件 (Thumb:缩略图)
 */
public class ThumbFile implements Uploadable, Downloadable, Serializable {

    /**
     * Stays empty until the upload step computes it from the file; a non-empty value set
     * beforehand skips that work.
     */
    protected String mMd5 = "";

    protected long mFileSize = 0;
    /**
     * Folder and name together form getPath; if either one is empty, the path is empty.
     */
    protected String mFileFolder = "";
    protected String mFileName = "";
    protected String mDentryID = "";

    /**
     * 0 means no size was given, and getDownloadUrl then uses 80.
     */
    protected int mThumbSize = 0;
    protected Uri mLocalUri;
    protected int mScope = Uploadable.CSScope.Public.getValue();

    /**
     * When null or empty, getDownloadUrl builds its URL for the fake_share service instead.
     */
    protected String mServiceName;

    //key: url
    protected String mUrl = "";

    /**
     * Not serialized; after deserialization they are null, and the getters below then return
     * Observable.just(null).
     */
    protected transient Observable<CSSession> mDownObservable = null;
    protected transient Observable<CSSession> mUpObservable = null;

    protected transient ITile mTile = null;


    /**
     * 根据文件路径构建
     * @param file 文件路径
     */
    public ThumbFile(BaseTransmittableTile tile, File file) {
        setTile(tile);
        initWithFile(file);
    }

    /**
     * 根据大图的文件Uri构建
     * <p>注意：目前只支持大图Uri</p>
     * @param uri 大图文件Uri
     *
     */
    public ThumbFile(BaseTransmittableTile tile, Uri uri) {
        setTile(tile);
        initWithUri(uri);
    }

    /**
     * 根据DentryID构建
     * @param dentryId id
     */
    public ThumbFile(BaseTransmittableTile tile, String dentryId) {
        setTile(tile);
        // Any ID whose lowercase form starts with http, including one starting with HTTPS, is kept
        // as a URL and no dentry ID is set; a null ID throws here.
        if (dentryId.toLowerCase().startsWith("http")){
            // 根据Http下载Url构建
            initWithUrl(dentryId);
        } else {
            initWithDentryID(dentryId);
        }
    }

    /**
     * 根据DentryID构建
     * @param dentryId id
     * @param thumbSize 缩略图尺寸
     */
    public ThumbFile(BaseTransmittableTile tile, String dentryId, int thumbSize) {
        setTile(tile);
        // Zero is rejected as well as negatives; unlike the constructor without a size, there is
        // no http check, so the ID is always taken as a dentry ID.
        if (thumbSize <= 0) {
            // 缩略图尺寸不能小于0
            throw new IllegalArgumentException("ThumbSize can not less then 0");
        }

        initWithDentryID(dentryId, thumbSize);
    }

    public ThumbFile(BaseTransmittableTile tile, String dentryId, String serviceName) {
        setTile(tile);
        if (dentryId.toLowerCase().startsWith("http")){
            // 根据Http下载Url构建
            initWithUrl(dentryId);
        } else {
            initWithDentryID(dentryId);
            // The service name is kept only in the dentry branch; a URL ignores it.
            mServiceName = serviceName;
        }
    }

    public ThumbFile(BaseTransmittableTile tile, String dentryId, String serviceName, int thumbSize) {
        setTile(tile);
        if (thumbSize <= 0) {
            // 缩略图尺寸不能小于0
            throw new IllegalArgumentException("ThumbSize can not less then 0");
        }

        initWithDentryID(dentryId, thumbSize);
        mServiceName = serviceName;
    }

    /**
     * 根据Uri 构建 上传文件
     * @param uri 文件Uri
     */
    public void initWithUri(Uri uri) {
        // Uses the application context from AppFactory, not a context supplied by the caller.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();

        mLocalUri = uri;
        IMFileUtils.FileInfo fileInfo = IMFileUtils.getFileInfoByUri(context, uri);
        // Sets only name and size, so the folder keeps its old value; if that is empty, getPath is
        // empty and the upload step fails with Path Error.
        mFileName = fileInfo.getFileName();
        mFileSize = fileInfo.getLength();
    }

    /**
     * 根据文件路径构建 上传文件
     * @param file 文件路径
     */
    public void initWithFile(File file) {
        ParamUtils.checkFileExist(file, "File Must be Exist");

        // The file must have a parent directory, or getParentFile returns null and this line
        // throws.
        mFileFolder = file.getParentFile().getAbsolutePath();
        mFileName = file.getName();
        mFileSize = file.length();
    }

    /**
     * 根据Dentry构建 下载文件 - 全文件
     * @param  dentryId id
     */
    public void initWithDentryID(String dentryId) {
        mDentryID = ParamUtils.checkStringNotEmpty(dentryId, "DentryID can not be empty");
    }

    /**
     * 根据Dentry构建 下载文件 - 缩略图
     * @param  dentryId id
     * @param  thumbSize 缩略图尺寸
     */
    public void initWithDentryID(String dentryId, int thumbSize) {
        mDentryID = ParamUtils.checkStringNotEmpty(dentryId, "DentryID can not be empty");
        mThumbSize = thumbSize;
    }

    protected void initWithUrl( String url) {
        mUrl = url;
    }

    public void setTile(ITile tile) {
        mTile = tile;
    }

    @Override
    public Observable<CSSession> getDownloadSessionObservable() {
        return mDownObservable == null ? Observable.just(null) : mDownObservable;
    }

    public void setDownloadSessionObservable(Observable<CSSession> downloadSessionObservable) {
        mDownObservable = downloadSessionObservable;
    }

    public void setUploadSessionObservable(Observable<CSSession> sessionObservable) {
        mUpObservable = sessionObservable;
    }

    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        return mUpObservable == null ? Observable.just(null) : mUpObservable;
    }

    @Override
    public Observable<DownloadProgress> getDownloadObservable(Context context) {
        return CSFileTransferManager.INSTANCE.getDownloadObservable(this, context);
    }

    public String getPath() {
        // For example, folder /sdcard/img and name a.jpg give /sdcard/img/a.jpg.
        return TextUtils.isEmpty(getStoreFolder()) || TextUtils.isEmpty(getStoreName()) ? "" : getStoreFolder() + File.separator + getStoreName();
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getDentryID() {
        return mDentryID;
    }

    @Override
    public String getDownloadUrl() {
        // The choice runs in this order: an explicit URL, then an empty string when there is no
        // dentry ID, then a sized thumbnail URL. For example, dentry abc with thumb size 0 and no
        // service name builds downUrl("fake_share").dentryId("abc").size(80).
        if (!TextUtils.isEmpty(mUrl)) {
            return mUrl;
        }

        if (TextUtils.isEmpty(mDentryID)) {
            return "";
        }

        int size = mThumbSize > 0 ? mThumbSize : 80;

        if (TextUtils.isEmpty(mServiceName)) {
            return ClientImageUrl.downUrl("fake_share").dentryId(mDentryID).size(size).url();
        } else {
            return ClientImageUrl.downUrl(mServiceName).dentryId(mDentryID).size(size).url();
        }


    }

    @Override
    public void setDentryID(String dentryID) {
        this.mDentryID = dentryID;
    }

    /**
     * 获取对应的上传 Observable，先生成MD5再上传
     * @return Observable
     */
    @Override
    public Observable<UploadProgress> getUploadObservable(final Context context) {
        //判断context参数是否为null
        if (context == null) {
            // Fails through the returned Observable when it is subscribed, rather than by throwing
            // here.
            return Observable.error(new RuntimeException("Upload need a not null Context"));
        }

        // The checks and the MD5 run when subscribed, not when this method is called. The
        // manager's upload Observable is built now, but concatWith subscribes to it only after
        // this step completes, and an error here means it is never subscribed.
        return Observable.create(new Observable.OnSubscribe<UploadProgress>() {
            @Override
            public void call(Subscriber<? super UploadProgress> subscriber) {

                if (TextUtils.isEmpty(getStoreFolder()) || TextUtils.isEmpty(getStoreName())) {
                    subscriber.onError(new RuntimeException("Path Error"));
                    return;
                }

                File file = new File(getPath());
                if (!file.exists()) {
                    subscriber.onError(new RuntimeException("File not exist"));
                    return;
                }

                UploadProgress progress = new UploadProgress();
                // Emitted once, with progress -1 and this file as data, before any progress from
                // the transfer manager.
                progress.setProgress(-1);
                progress.setData(ThumbFile.this);

                // The MD5 is computed only when it is empty, so a value from an earlier run is
                // reused.
                if (TextUtils.isEmpty(getMD5())) {
                    try {
                        setMd5(FileUtils.getFileEncryptString(file));
                        subscriber.onNext(progress);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                } else {
                    subscriber.onNext(progress);
                    subscriber.onCompleted();
                }

            }
        }).concatWith(CSFileTransferManager.INSTANCE.getUploadObservable(this, context));
    }

    public void setScope(int scope) {
        this.mScope = scope;
    }

    @Override
    public int getScope() {
        return mScope;
    }

    @Override
    public Uri getLocalUri() {
        // Derived from getPath on first use and then cached, so later changes to folder or name do
        // not change it.
        if (mLocalUri == null) {
            mLocalUri = Uri.fromFile(new File(getPath()));
        }

        return mLocalUri;
    }

    @Override
    public String getMD5() {
        return mMd5;
    }

    public void setMd5(String md5) {
        this.mMd5 = md5;
    }

    @Override
    public long getSize() {
        return mFileSize;
    }

    public void setSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    @Override
    public String getStoreFolder() {
        return mFileFolder;
    }

    public void setStoreFolder(String dir) {
        this.mFileFolder = dir;
    }

    @Override
    public String getStoreName() {
        return mFileName;
    }

    public void setStoreName(String fileName) {
        this.mFileName = fileName;
    }

    public int getThumbSize() {
        return mThumbSize;
    }

    public void setThumbSize(int thumbSize) {
        mThumbSize = thumbSize;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Uri is not Serializable, so it is written as its string form after the default fields.
        Uri uri = mLocalUri;
        // The field is cleared so defaultWriteObject does not try to write a Uri, and restored in
        // finally so this object keeps its Uri even if writing fails.
        mLocalUri = null;
        try {
            out.defaultWriteObject();
        } finally {
            mLocalUri = uri;
        }
        // Written after the default fields, as a String or null; readObject reads it back in the
        // same order.
        out.writeObject(uri == null ? null : uri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            Object uri = in.readObject();
            // A null string leaves mLocalUri at the null that defaultReadObject already set.
            if (uri instanceof String) {
                mLocalUri = Uri.parse((String) uri);
            }
        } catch (OptionalDataException e) {
            // Streams written without the Uri string carry no extra data.
        }
    }

    // 缩略图地址生成方法

    public static String makeDownloadThumbUrl(String dentryID, String format) {
        // format must be a decimal integer string such as 120, or parseInt throws
        // NumberFormatException; unlike getDownloadUrl, this uses no service name.
        return ImageUrlFactory.downUrl().dentryId(dentryID).size(Integer.parseInt(format)).url();
    }
}
