/*
 * Base for downloadable files: it requires a downloader at construction, passes pause on to it,
 * and derives local and downloaded paths from the store folder, the file name and the download
 * progress.
 */
package com.nd.android.im.filecollection.sdk.domainModel;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IEntityHttpOperator;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSFile;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.im.filecollection.sdk.transferer.download.common.CommonDownloadable;
import com.nd.android.im.filecollection.sdk.transferer.download.common.ICommonFileDownloader;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public abstract class CSBaseFile<T> extends CSBaseEntity implements ICSFile, CommonDownloadable<T> {

    protected ICommonFileDownloader<T> mFileDownloader = null;

    public CSBaseFile(IEntityHttpOperator pHttpOperator,
                      ICommonFileDownloader<T> pFileDownloader,
                      IEntityBean pEntityBean) {
        super(pHttpOperator, pEntityBean);
        mFileDownloader = pFileDownloader;
        // Checked after the super constructor has run, so a null downloader throws
        // IllegalArgumentException and no object is returned.
        if (mFileDownloader == null) {
            throw new IllegalArgumentException("file downloader can not be null");
        }
    }

    @Override
    public void pause(Context pContext) {
        mFileDownloader.pause(pContext, this);
    }

    @Override
    public void dispose() {
    }

    @Override
    public String getLocalPath() {
        // Joins the store folder and the name with a slash; for example "/data/files" and "a.txt"
        // give "/data/files/a.txt".
        return getStoreFolder() + "/" +getName();
    }

    @Override
    public String getDownloadedPath(Context pContext) {
        // Returns the final path only when a progress exists and reports SUCCESS; a missing
        // progress or any other status gives null.
        DownloadProgress progress = getDownloadProgress(pContext);
        if (progress != null) {
            if (progress.getTransmitStatus() == TransmitStatus.SUCCESS) {
                return progress.getFinalPath();
            }
        }
        return null;
    }
}
