/*
 * Runs a download identified only by a temporary URL, using settings copied from a
 * CSTempUrlDownloadBuilder when the task is constructed. start() chooses one of five
 * CSDownLoader.downloadByTempUrl overloads. A valid byte range selects a ranged download;
 * otherwise a non-empty local path is required and the file is written there. In both cases the
 * overload with encryption is used only when the encryption name and the secret key are both
 * non-empty. The builder rejects path and dentry identifiers, so the temporary URL is the only
 * source, and synchronous download is not supported.
 */
package com.nd.smartcan.content.obj;

import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.listener.IBytesDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IDecryptListener;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.task.IDownloadTask;

import java.io.File;
import java.util.UUID;

public class TempUrlDownloadTask implements IDownloadTask {

    private String serviceName;

    private String tempUrl;

    private String localPath;

    /**
     * Passed only to the local-file downloads; the ranged calls do not receive it.
     */
    private boolean hasBind;

    private String encryption;

    private String secretKey;

    /**
     * The range is used only when rangeBegin is at least 0 and rangeEnd is strictly greater. With
     * the builder's defaults of 0 for both, the task falls back to a whole-file download to
     * localPath.
     */
    private long rangeBegin;

    private long rangeEnd;

    private IBytesDownLoadProcessListener downloadListener;

    private IDecryptListener decryptListener;

    /**
     * Copies the builder's values once, so reassigning builder fields afterwards does not change
     * this task. The listeners come from the builder getters, which return what
     * setDownloadListener and setDecryptListener stored, or null.
     */
    public TempUrlDownloadTask(CSTempUrlDownloadBuilder builder) {
        this.serviceName = builder.serviceName;
        this.tempUrl = builder.tempUrl;
        this.localPath = builder.localPath;
        this.hasBind = builder.hasBind;
        this.encryption = builder.encryption;
        this.secretKey = builder.secretKey;
        this.rangeBegin = builder.rangeBegin;
        this.rangeEnd = builder.rangeEnd;
        this.downloadListener = builder.getByteDownloadProcessListener();
        this.decryptListener = builder.getDecryptListener();
    }

    @Override
    public String start() {
        // For example, rangeBegin 0 and rangeEnd 1024 take this branch. A begin of 0 with an end
        // of 0, or a negative begin, falls through to the local-file branch.
        if(rangeBegin >= 0 && rangeEnd > rangeBegin) {
            // Both values must be non-empty. If only one is set, the plain ranged overload runs,
            // and that overload does not receive the decrypt listener.
            if(!StringUtils.isEmpty(encryption) && !StringUtils.isEmpty(secretKey)){
                return  CSDownLoader.getInstance().downloadByTempUrl(serviceName, tempUrl,
                                encryption, secretKey, rangeBegin, rangeEnd, downloadListener, decryptListener);
            }else {
                return  CSDownLoader.getInstance().downloadByTempUrl(serviceName, tempUrl, rangeBegin, rangeEnd, downloadListener);
            }
        } else {
            // Without a usable range the download must be written to a file, so an empty localPath
            // leaves no overload that fits.
            if(StringUtils.isEmpty(localPath)) {
                throw new IllegalArgumentException("invalid argument no construct matched");
            }
            if(!StringUtils.isEmpty(encryption) && !StringUtils.isEmpty(secretKey)){
                return  CSDownLoader.getInstance().downloadByTempUrl(serviceName, tempUrl, localPath, hasBind, encryption,
                                secretKey, downloadListener, decryptListener);
            }else {
                // Even without encryption settings, a decrypt listener that was supplied selects
                // the overload that accepts it.
                if(decryptListener != null) {
                    return CSDownLoader.getInstance().downloadByTempUrl(serviceName, tempUrl, localPath, hasBind,
                            downloadListener, decryptListener);
                }else{
                    return  CSDownLoader.getInstance().downloadByTempUrl(serviceName, tempUrl, localPath, hasBind, downloadListener);
                }
            }
        }
    }

    @Override
    public File syncStart() {
        // Always throws; this task can only be run through start().
        throw new RuntimeException("temp url download doesn't support syn download");
    }

    /**
     * Adds range, encryption, bind and byte-listener settings to the general download builder.
     * Most inherited setters are overridden to return this subtype so that chained calls keep
     * access to the extra methods.
     */
    public static class CSTempUrlDownloadBuilder extends CSDownloadBuilder{

        private boolean hasBind;

        private String encryption;

        private String secretKey;

        private long rangeBegin;

        private long rangeEnd;

        private IBytesDownLoadProcessListener downloadListener;

        private IDecryptListener decryptListener;

        public CSTempUrlDownloadBuilder(CSDownloadBuilder downloadBuilder) {
            super(downloadBuilder);
        }

        @Override
        protected void verify() {
            super.verify();
            if (rangeBegin > rangeEnd) {
                throw new IllegalArgumentException("range begin bigger than range end");
            }
            if (rangeBegin < 0) {
                throw new IllegalArgumentException("invalid range begin");
            }
        }

        @Override
        public CSTempUrlDownloadBuilder serviceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        @Override
        public CSTempUrlDownloadBuilder localPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        @Override
        public CSTempUrlDownloadBuilder token(IGetToken iGetToken) {
            this.iGetToken = iGetToken;
            return this;
        }

        @Override
        public CSTempUrlDownloadBuilder session(IGetSession iGetSession) {
            this.iGetSession = iGetSession;
            return this;
        }

        @Override
        public CSTempUrlDownloadBuilder quickDownload(boolean quickDownload) {
            this.quickDownload = quickDownload;
            return this;
        }

        @Override
        public CSTempUrlDownloadBuilder dentryId(UUID did) {
            throw new IllegalArgumentException("path,tempUrl,dentryId could choose only one");
        }

        @Override
        public CSTempUrlDownloadBuilder path(String path) {
            throw new IllegalArgumentException("path,tempUrl,dentryId could choose only one");
        }

        @Override
        public CSTempUrlDownloadBuilder tag(String tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public CSTempUrlDownloadBuilder size(int size) {
            this.size = size;
            return this;
        }

        @Override
        public CSTempUrlDownloadBuilder smallFile(boolean smallFile) {
            this.smallFile = smallFile;
            return this;
        }

        @Override
        public CSTempUrlDownloadBuilder downLoadProcessListener(IDownLoadProcessListener downLoadProcessListener) {
            this.downLoadProcessListener = downLoadProcessListener;
            return this;
        }

        @Override
        public CSTempUrlDownloadBuilder tempUrl(String tempUrl) {
            // Rejects the URL if the inherited path or dentryId is already set, so only one source
            // can be named.
            if (!StringUtils.isEmpty(path) || dentryId != null ) {
                throw new IllegalArgumentException("path,tempUrl,dentryId could choose only one");
            }
            this.tempUrl = tempUrl;
            return this;
        }

        /**
         * Chainable form of setRangeBegin; the set* methods below assign the same fields but
         * return nothing.
         */
        public CSTempUrlDownloadBuilder rangeBegin(long rangeBegin) {
            this.rangeBegin = rangeBegin;
            return this;
        }

        public CSDownloadBuilder rangeEnd(long rangeEnd) {
            this.rangeEnd = rangeEnd;
            return this;
        }

        @Override
        public CSDownloadBuilder mode(String mode) {
            this.mode = mode;
            return this;
        }

        @Override
        public CSDownloadBuilder latest(boolean latest) {
            this.latest = latest;
            return this;
        }

        /**
         * Read by the TempUrlDownloadTask constructor; returns null unless setDownloadListener was
         * called.
         */
        public IBytesDownLoadProcessListener getByteDownloadProcessListener() {
            return downloadListener;
        }

        public IDecryptListener getDecryptListener() {
            return decryptListener;
        }

        public void setHasBind(boolean hasBind) {
            this.hasBind = hasBind;
        }

        public void setEncryption(String encryption) {
            this.encryption = encryption;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public void setRangeBegin(long rangeBegin) {
            this.rangeBegin = rangeBegin;
        }

        public void setRangeEnd(long rangeEnd) {
            this.rangeEnd = rangeEnd;
        }

        public void setDownloadListener(IBytesDownLoadProcessListener downloadListener) {
            this.downloadListener = downloadListener;
        }

        public void setDecryptListener(IDecryptListener decryptListener) {
            this.decryptListener = decryptListener;
        }

    }
}
