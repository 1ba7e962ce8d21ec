/*
 * Base class for tiles whose files move through token-based upload and download, adding
 * content-service defaults on top of BaseTransmittableTile. It reports public scope, emits a null
 * upload session and returns false from isNeedUpload. The MD5 and download URL are computed on
 * first request and cached in fields, so later calls reuse them. Path lookups prefer mFilePath.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.im.editwidget.fileTokenTransmit.TokenUploadable;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.token.TokenDownloadable;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.smartcan.content.obj.CSClient;

import java.io.File;

import rx.Observable;

public abstract class AbsTokenTile extends BaseTransmittableTile implements TokenUploadable, TokenDownloadable {

    /**
     * This field caches the result of getDownloadUrl. An empty value means no URL has been
     * resolved yet.
     */
    protected String mDownloadUrl = "";

    public AbsTokenTile(Context context, IPlatter iPlatter, String filename) {
        super(context, iPlatter, filename);
    }

    public AbsTokenTile(Context context, IPlatter iPlatter, File file) {
        super(context, iPlatter, file);
    }

    public AbsTokenTile(Context context, IPlatter iPlatter, File file, ITileRemovedListener iTileRemoved) {
        super(context, iPlatter, file, iTileRemoved);
    }

    public AbsTokenTile(Context context, IPlatter iPlatter, String filename, ITileRemovedListener iTileRemoved) {
        super(context, iPlatter, filename, iTileRemoved);
    }

    public AbsTokenTile(Context context, IPlatter iPlatter, Uri localThumUri, ITileRemovedListener iTileRemoved) {
        super(context, iPlatter, localThumUri, iTileRemoved);
    }


    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        // The observable emits a single null session item.
        return Observable.just(null);
    }

    @Override
    public int getScope() {
        return Uploadable.CSScope.Public.getValue();
    }

    @Override
    public boolean isNeedUpload() {
        return false;
    }

    @Override
    public String getMD5() {
        // The cached MD5 is returned when present. With no local Uri, or when hashing fails, mMd5
        // is returned unchanged.
        if (!TextUtils.isEmpty(mMd5)) {
            return mMd5;
        }
        try {
            if (mLocalUri != null) {
                mMd5 = IMFileUtils.getFileMD5byUri(mContext, mLocalUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMd5;
    }

    @Override
    public String getDownloadUrl() {
        if (!TextUtils.isEmpty(mDownloadUrl)) {
            return mDownloadUrl;
        }
        if (TextUtils.isEmpty(getDentryID())) {
            return "";
        }
        try {
            // The dimension argument is fixed at 0 here, while AbsImageTokeTile passes its
            // mImageDimension field instead.
            mDownloadUrl = CSClient.getDownloadUrlByDentryId(
                    getServiceName(),
                    getDentryID(),
                    0,
                    getTokenTaker(),
                    null
            );
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return mDownloadUrl;
    }

    @Override
    public String getPath() {
        // When mFilePath is empty, the base class's path is returned.
        if (!TextUtils.isEmpty(mFilePath)) {
            return mFilePath;
        }
        return super.getPath();
    }

    @Override
    public void pause(Context context) {

    }

    @Override
    public String getFileLocalPath() {
        // This method returns mFilePath directly, without the fallback that getPath uses.
        return mFilePath;
    }

    @Override
    public String getTag() {
        return "";
    }
}
