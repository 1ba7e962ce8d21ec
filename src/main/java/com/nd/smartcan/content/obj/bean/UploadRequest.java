/*
 * Carries the parameters of an upload call: target service and bucket, remote and local paths or
 * raw bytes, visibility and overwrite options, auth providers and a progress notifier. Instances
 * come only from the nested builder. Its chained with* methods collect values, and build copies
 * them into a new request. The request itself has only getters, so its fields are fixed once it is
 * built.
 */
package com.nd.smartcan.content.obj.bean;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;

import java.io.Serializable;

public class UploadRequest implements Serializable {
    // 桶名，应用、云端可见名称，上传文件、创建日历、获取文件夹、搜索小组件、查询文件夹等接口必传，
    // 开发者选传其他接口有存在则优先用传入的，绑定分片接口必填，
    // 上传url， 秒传url，查询url, 获取url ，设置下载模式、打包下载、删除、重命名、移动、复制、创建目录、恢复、彻底删除接口选传
    private String serviceName;
    // 文件在云端的路径，一定要包含文件名。上传文件、移动、复制、创建文件夹、搜索小组件、绑定分片接口必传、预览接口必传、
    // 打包下载选传（不传则下载所有目录，传则下载这个目录），其他接口传入有则优先用传入的，
    private String remotePath;
    // 表示此应用下，这次的请求是否能覆盖之前存储的文件，非必传只有上传接口有用，
    private boolean cover;
    //文件夹内容的拥有者，非必传只有获取文件夹接口有用，不传表示当前登录者
    private String tag;
    //开发者定义的，表示租户内的可见范围，0=租户内可见，1=企业内可见，默认为0，非必传只有上传接口有用，
    private int scope;
    //地域名称
    private String regionName;
    //桶名
    private String bucketName;

    //本地路径。上传接口必传，
    private String localPath;
    //文件和文件夹的Id，不传则表示获取这个团队下的，获取文件夹，打包下载接口选传（传则下载这个文件夹，不传则下载所有一级目录），
    private String dentryId;
    //文件的内容
    private byte[] bytes;
    //auth认证
    private IGetToken iGetToken;
    /**
     * Session-based counterpart to iGetToken; both are carried as given, and either may be null.
     */
    private IGetSession iGetSession;
    //进度监听
    private INotify iNotify;


    /**
     * Returns the same array that was passed to the builder, not a copy, so changes made to it
     * after build are visible here.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getDentryId() {
        return dentryId;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public boolean isCover() {
        return cover;
    }

    public String getTag() {
        return tag;
    }

    public int getScope() {
        return scope;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public IGetToken getiGetToken() {
        return iGetToken;
    }

    public IGetSession getiGetSession() {
        return iGetSession;
    }

    public INotify getiNotify() {
        return iNotify;
    }

    /**
     * Mutable staging area for a request. Each with* method overwrites one value and returns this,
     * so a later call wins. Nothing is validated, and unset fields keep Java defaults: null for
     * references, false for cover and 0 for scope.
     */
    public static final class UploadRequestBuilder {
        private String serviceName;
        private String remotePath;
        private boolean cover;
        private String tag;
        private int scope;
        private String regionName;
        private String bucketName;
        private String localPath;
        private String dentryId;
        private byte[] bytes;
        private IGetToken iGetToken;
        private IGetSession iGetSession;
        private INotify iNotify;

        /**
         * Private, so instances come only from anUploadRequestBuilder.
         */
        private UploadRequestBuilder() {
        }

        public static UploadRequestBuilder anUploadRequestBuilder() {
            return new UploadRequestBuilder();
        }

        public UploadRequestBuilder withServiceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public UploadRequestBuilder withBytes(byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        public UploadRequestBuilder withLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public UploadRequestBuilder withDentryId(String dentryId) {
            this.dentryId = dentryId;
            return this;
        }

        public UploadRequestBuilder withRemotePath(String remotePath) {
            this.remotePath = remotePath;
            return this;
        }

        public UploadRequestBuilder withCover(boolean cover) {
            this.cover = cover;
            return this;
        }

        public UploadRequestBuilder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        public UploadRequestBuilder withScope(int scope) {
            this.scope = scope;
            return this;
        }

        public UploadRequestBuilder withRegionName(String regionName) {
            this.regionName = regionName;
            return this;
        }

        public UploadRequestBuilder withBucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        public UploadRequestBuilder withIGetToken(IGetToken iGetToken) {
            this.iGetToken = iGetToken;
            return this;
        }

        public UploadRequestBuilder withIGetSession(IGetSession iGetSession) {
            this.iGetSession = iGetSession;
            return this;
        }

        public UploadRequestBuilder withINotify(INotify iNotify) {
            this.iNotify = iNotify;
            return this;
        }

        /**
         * Assigns every one of the thirteen builder values to the new request. The builder stays
         * usable afterwards, so a second build yields another request with the same values,
         * sharing any bytes array and listener objects.
         */
        public UploadRequest build() {
            UploadRequest uploadRequest = new UploadRequest();
            uploadRequest.serviceName = this.serviceName;
            uploadRequest.bytes = this.bytes;
            uploadRequest.iGetToken = this.iGetToken;
            uploadRequest.scope = this.scope;
            uploadRequest.bucketName = this.bucketName;
            uploadRequest.dentryId = this.dentryId;
            uploadRequest.tag = this.tag;
            uploadRequest.localPath = this.localPath;
            uploadRequest.iNotify = this.iNotify;
            uploadRequest.cover = this.cover;
            uploadRequest.remotePath = this.remotePath;
            uploadRequest.regionName = this.regionName;
            uploadRequest.iGetSession = this.iGetSession;
            return uploadRequest;
        }
    }
}
