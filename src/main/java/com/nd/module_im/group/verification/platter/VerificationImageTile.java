/*
 * Represents one picked local image on the join-request platter and uploads it to the content
 * service as a public file. The upload session comes from the provider given in the constructor,
 * and each token is fetched through GroupJoinDaoManager for the group ID. Once the upload gives a
 * dentry ID, that ID names the stored file and builds the large image URL. The remote path
 * combines the service name, the group ID and the file name under a request folder.
 */
package com.nd.module_im.group.verification.platter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.sdp.im.editwidget.fileTokenTransmit.TokenUploadable;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseIMImageTile;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.group_joinpolicy.GroupJoinDaoManager;

import rx.Observable;

/**
 * 图片瓦片Tile
 */

public class VerificationImageTile extends BaseIMImageTile implements TokenUploadable {

	private String mServiceName;
	private String mGid;
	
	@Override
	public Observable<CSSession> getUploadSessionObservable() {
		// Each call asks the provider for a fresh session observable; in this module the provider
		// is the file presenter.
		return mSessionProvider.getGroupVerificationSessionObservable();
	}

	protected IGroupVerificationSessionProvider mSessionProvider = null;

	public VerificationImageTile(Context context, ITileRemovedListener removeListener,
			IGroupVerificationSessionProvider sessionProvider, IPlatter platter,
			Uri localPath, String serviceName, String gid) {
		super(context, platter, localPath, removeListener);
		mSessionProvider = sessionProvider;
		mServiceName = serviceName;
		mGid = gid;
	}

	@Override
	protected String getFullImageUrl() {
		return IMStringUtils.getFullImageUrl(mServiceName, getDentryID(), IMConst.DEFAULT_BIG_SIZE);
	}

	@Override
	protected String getCompressImageFolder() {
		return VerificationPathManager.getImageFolder(getContext());
	}

	@Override
	protected String getCompressImageFileName() {
		return getStoreName();
	}
	
	@Override
	public String getStoreFolder() {
		// The folder is cached in mFolderName. On an exception the cache is set to empty, and
		// because empty fails the isEmpty check, the next call tries the lookup again.
		if (!TextUtils.isEmpty(mFolderName)) {
			return mFolderName;
		} else {
			try {
				mFolderName = VerificationPathManager.getImageFolder(getContext());
				return mFolderName;
			} catch (Exception e) {
				e.printStackTrace();
				mFolderName = "";
				return mFolderName;
			}
		}
	}
	
	@Override
	public String getStoreName() {
		// Once a dentry ID exists it becomes the cached file name. Until then, the value held in
		// mFileName is returned unchanged.
		if (!TextUtils.isEmpty(mFileName)) {
			return mFileName;
		}
		if (!TextUtils.isEmpty(getDentryID())) {
			mFileName = getDentryID();
		}

		return mFileName;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof VerificationImageTile)) {
			return false;
		}
		
		// When both tiles lack a local path they match by dentry ID. In every other case the two
		// local paths decide equality.
		if (TextUtils.isEmpty(getPath())) {
			if (TextUtils.isEmpty(((VerificationImageTile) o).getPath())) {
				return getDentryID().equals(((VerificationImageTile) o).getDentryID());
			}
		}
		return getPath().equals(((VerificationImageTile) o).getPath());
	}

	@Override
	public int getScope() {
		return Uploadable.CSScope.Public.getValue();
	}

	@Override
	public IGetToken getTokenTaker() {
		return new IGetToken() {

			@Override
			public TokenInfo getToken(TokenType tokenType, String tag, String dir, String localFilePath) throws Exception {
				// Only the token type's enum name and the local file path are passed on with the
				// group ID; the tag and dir arguments are not used.
				return GroupJoinDaoManager.getToken(mGid, tokenType.name(), localFilePath);
			}
		};
	}

	@Override
	public String getRemoteStoreName() {
		// Reads mFileName directly rather than through getStoreName. For example, service "svc",
		// group "42" and file "abc" give "/svc/42/request/abc".
		return String.format("/%s/%s/request/%s", mServiceName, mGid, mFileName);
	}

	@Override
	public String getServiceName() {
		return mServiceName;
	}

	@Override
	public String getFileLocalPath() {
		return mLocalUri.toString();
	}

	@Override
	public String getTag() {
		return "group#join#" + mLocalUri.toString();
	}

    @Override
    public boolean isNeedUpload() {
        return true;
    }
}
