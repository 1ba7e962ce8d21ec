/*
 * Represents one group-share file for download. It delegates progress and download streams to the
 * downloader from GroupShareServiceFactory, fetches a download token through GroupTokenTaker using
 * the file's dentry id, and builds the direct download URL from the tenant's storage service name.
 * Local copies go to the download folder under the file's own name. The tenant must be a GSTenant,
 * since the token and URL lookups cast to it.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.file;

import android.content.Context;

import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.file.CommonFile;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.GroupTokenTaker;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.obj.CSClient;

import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;

/**
 * 群文件<br>
 * 文件抽象操作类<br>
 * 实现文件相关操作<br>
 */
public class GroupShareFile extends CommonFile<TokenInfo> implements Serializable{
	static private final String TAG="GroupShareFile";
    /**
     * GSEntityGenerator fills this with the conversation's chatter URI, or with an empty string
     * when the conversation cannot be found.
     */
    private String mGid;

    public GroupShareFile(Context context,
                          CSBaseDir parentDir,
                          IEntityBean entityBean,
                          ITenant tenant,
                          IEntityDbOperator dbOperator,
                          String groupId) {
        super(context, parentDir, tenant.getDirHttpOperator(),
                dbOperator, GroupShareServiceFactory.getInstance().getFileDownloader(),
                entityBean,
                tenant);
        mGid=groupId;
    }

	public String getGid(){
		return mGid;
	}

	@Override
	public int getLoadFlag() {
		return 0;
	}

	@Override
	public boolean isNeedStore() {
		// Storage is needed only when a database operator was supplied; GSEntityGenerator passes
		// null when its needStore flag is false.
		return mDbOperator != null;
	}

    @Override
    public Observable<DownloadProgress> getDownloadObservable(Context context) {
        return mFileDownloader.download(context, this);
    }

	@Override
	public Observable<TokenInfo> getDownloadAuthInfoObservable() {
		// The token request runs anew on each subscription, on the subscribing thread. It emits
		// one TokenInfo and then completes, or emits an error if the lookup throws.
		return Observable.create(new Observable.OnSubscribe<TokenInfo>() {
			@Override
			public void call(Subscriber<? super TokenInfo> subscriber) {
				try {

					// The service name goes in as a query-style parameter such as serviceName=xyz.
					// The path is left empty and the file is identified by its dentry id.
					String params = "serviceName="+((GSTenant) mTenant).getCSServiceName();
					TokenInfo tokenInfo=new GroupTokenTaker(mTenant.getTenantID())
							.getToken(IGetToken.TokenType.DOWNLOAD_ID, "", getDentryID(), params);
					subscriber.onNext(tokenInfo);
					subscriber.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
			}
		});
	}

	@Override
    public DownloadProgress getDownloadProgress(Context context) {
        return mFileDownloader.getProgress(context, this);
    }

    @Override
    public String getDownloadUrl() {
        String downloadUrl = "";
        // Any failure while building the URL is logged, and an empty string is returned instead.
        try {
            downloadUrl = CSClient.getDownloadUrlByDentryId(((GSTenant) mTenant).getCSServiceName(),
                    getDentryID(), 0, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadUrl;
    }

    @Override
    public String getStoreFolder() {
        // The folder is the parent of the download file path that FilePathManager gives for this
        // name.
        return FilePathManager.getDownloadFile(mContext, getStoreName(), false).getParentFile().getAbsolutePath();
    }

    @Override
    public String getStoreName() {
        return getName();
    }
}
