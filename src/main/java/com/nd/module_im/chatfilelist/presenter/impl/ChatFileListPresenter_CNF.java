/*
 * Keeps a chat's file list in step with an upload manager and a local command broadcast, building
 * the list the view shows. onActivityCreate registers the receiver, then fetches the upload
 * manager for this conversation and contact and attaches mUploadListener; onActivityDestroy
 * detaches both. Methods that use mUploadManager therefore need onActivityCreate to have run
 * first. Server or cached dentries become FileInfo items whose state comes from a finished upload
 * record first and a download record second. Uploads run on the network scheduler and report back
 * to the view on the main thread, while progress, success and failure arrive through
 * mUploadListener.
 */
package com.nd.module_im.chatfilelist.presenter.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.chatfilelist.ChatFileSdk;
import com.nd.module_im.chatfilelist.bean.FileDentry;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.bean.FileState;
import com.nd.module_im.chatfilelist.bean.FileType;
import com.nd.module_im.chatfilelist.bean.Session;
import com.nd.module_im.chatfilelist.bean.UploadDentry;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadOptionsGetter;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;
import com.nd.module_im.chatfilelist.presenter.IChatFileListPresenter;
import com.nd.module_im.chatfilelist.utils.ChatFileUtil;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.bean.Dentry;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.fileTransmit.CSFileUploadManager;
import nd.sdp.android.im.sdk.fileTransmit.ICSFileUploadListener;
import nd.sdp.android.im.sdk.fileTransmit.IUploadInfo;
import nd.sdp.android.im.sdk.fileTransmit.UploadManagerFactory;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ChatFileListPresenter_CNF extends ChatFileListPresenter_Base
{
	private static final String TAG = "ChatFileListPresenter_C";
	/**
	 * Stays null until onActivityCreate, so fileDentry2FileInfo, upload and the delete overrides
	 * must not run before it.
	 */
	private CSFileUploadManager mUploadManager;
	private CommandReceiver mCommandReceiver = null;
	
	/**
	 * Forwards upload manager events to the view; on success it also passes the new dentry on to
	 * IMComponent.
	 */
	protected ICSFileUploadListener mUploadListener = new ICSFileUploadListener() {
		
		@Override
		public void onSuccess(Dentry uploadDentry, String filePath) {

			// The dentry id is turned into a string, MD5 and MIME come from the dentry's INode,
			// and the update time becomes the item's time.
			String dentryId = uploadDentry.getDentryId().toString();
			String md5 = uploadDentry.getINode().getMd5();
			String mime = uploadDentry.getINode().getMIME();
			long nowTime = uploadDentry.getUpdateAt();

			mView.onUpLoadFileInfoSuccess(uploadDentry.getPath(), uploadDentry.getName(), filePath, md5, dentryId, mime, nowTime);
			onFileUploadSucsGetDentrySucs(uploadDentry);
		}
		
		@Override
		public void onFail(String filePath, Exception error) {
			mView.onUpLoadFileInfoFaild(filePath, error);
		}
		
		@Override
		public void onProgress(String filePath, long now, long total) {
			mView.onUpLoadFileInfoTransmitChage(filePath, now, total);
		}
	};
	
	public ChatFileListPresenter_CNF(Context context, IChatFileListPresenter.IView innerView,
			IFileDownloadUrlGetter downloadUrlGetter,
			IFileDownloadOptionsGetter downloadOptionsGetter) {
		super(context, innerView, downloadUrlGetter, downloadOptionsGetter);
	}
	
	@Override
	public void onActivityCreate(int contactType, long contactIdIn, String conversationIdIn) {
		super.onActivityCreate(contactType, contactIdIn, conversationIdIn);
		//监听文件列表的命令广播，收到刷新命令时重新获取文件列表
		IntentFilter commandFilter = new IntentFilter();
		commandFilter.addAction("CHAT_FILE_LIST_ACTION");
		mCommandReceiver = new CommandReceiver();
		LocalBroadcastManager.getInstance(mContext).registerReceiver(mCommandReceiver, commandFilter);
		
		// The manager is looked up by the conversation and contact key from getUploadManagerId, so
		// it must follow the base call that handles these ids.
		mUploadManager = UploadManagerFactory.INSTANCE.getUploadManager(getUploadManagerId());
		mUploadManager.addUploadListener(mUploadListener);
	}
	
	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		// Both checks cover a destroy without a matching create, when neither object was set.
		if(mUploadManager != null){
			mUploadManager.removeUploadListener(mUploadListener);
		}
		if(null != mCommandReceiver) {
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mCommandReceiver);
		}
	}
	
	@Override
	protected String getUploadManagerId(){
		// For example, conversation id "abc" and contact id 7 give "abc_7"; a null conversation id
		// gives "null_7" through string concatenation.
		return mConversationId + "_" + mContactId;
	}

	@Override
	protected boolean setNextFileDentries(boolean getLatest, long beginTime, List<FileDentry> fileDentrys) throws Exception {
		// The caller's list is an output parameter and is emptied first, so entries from an
		// earlier call never carry over.
		fileDentrys.clear();
		boolean isSuccess = false;
		// Offline, the locally cached list is used; online, the list is fetched from the network.
		// getLatest and beginTime do not affect the query.
		if(!NetWorkUtils.isNetworkAvaiable(mContext)){
			fileDentrys.addAll(ChatFileSdk.getInstance()
									.getFileList()
									.getFileDentryAllListLocal(mContactType, mContactId));
		}else{
			fileDentrys.addAll(ChatFileSdk.getInstance()
									.getFileList()
									.getFileDentryAllListNet(mContactType, mContactId));
		}
		
		// Every path returns false; the fetched entries reach the caller only through the list.
		return isSuccess;
	}

	@Override
	protected FileInfo fileDentry2FileInfo(FileDentry fileDentry) {
		FileInfo fileInfo = new FileInfo();
		fileInfo.setFileName(fileDentry.getName());
		fileInfo.setOwnUid(fileDentry.getUid());
		fileInfo.setSize(fileDentry.getSize());
		fileInfo.setDentryId(fileDentry.getDentryId());
		fileInfo.setCsPath(fileDentry.getPath());
		fileInfo.setType(FileType.DOWNLOAD);
		fileInfo.setMd5(fileDentry.getMd5());
		fileInfo.setMime(fileDentry.getMIME());
		fileInfo.setTime(fileDentry.getUpdateAt());
		
		// The download URL is built from the service name parsed out of the cloud path plus the
		// dentry id, and serves as the key for finding a download record.
		String downloadUrl=mDownloadUrlGetter.getFileDownloadUrl(ChatFileUtil.getServiceNameFromCsPath(fileInfo.getCsPath()), fileDentry.getDentryId());
		fileInfo.setState(FileState.TRANSMIT_UNSTART);
		IUploadInfo uploadInfo = mUploadManager.getUploadInfoByMD5(fileDentry.getMd5());
		// An upload record counts only if it has a dentry id, meaning the upload finished, and its
		// local file still exists; the item then points at that file and is marked successful.
		if (null != uploadInfo && !TextUtils.isEmpty(uploadInfo.getDentryId()) && new File(uploadInfo.getPath()).exists()) {
			fileInfo.setFilePath(uploadInfo.getPath());
			fileInfo.setState(FileState.TRANSMIT_SUCCESS);
		}
		// Download records are read only when no finished upload matched, so a local upload copy
		// takes priority over a download.
		if (fileInfo.getState() == FileState.TRANSMIT_UNSTART) {
			IDownloadInfo downloadInfo = ChatFileUtil.getDownloadInfo(mContext, downloadUrl);
			if (null != downloadInfo) {
				fileInfo.setFilePath(downloadInfo.getFilePath());
				// The download manager's state is mapped to a FileState, and its current size
				// becomes the transmitted size for progress display.
				fileInfo.setState(FileInfoUtil.downloadState2FileState(downloadInfo.getState()));
				fileInfo.setmTransmitSize(downloadInfo.getCurrentSize());
			}
		}
		return fileInfo;
	}
	
	/**
	 * Linear search of all upload records by MD5, compared byte by byte with
	 * MessageDigest.isEqual; a null MD5 on either side never matches, so null is returned.
	 */
	private IUploadInfo getUploadInfo(String md5){
		List<IUploadInfo> uploadInfoList = mUploadManager.getUploadInfoList();
		if(uploadInfoList.isEmpty()){
			return null;
		}
		
		for(IUploadInfo uploadInfo : uploadInfoList){
			if(uploadInfo.getMD5() != null && md5 != null && MessageDigest.isEqual(uploadInfo.getMD5().getBytes(), md5.getBytes())){
				return uploadInfo;
			}
		}
		
		return null;
	}
	
	@Override
	public void upload(FileInfo fileInfo) {
		// Only the local path is used; every other field of fileInfo is ignored, and the path
		// upload checks for duplicates.
		upload(fileInfo.getFilePath());
		return;
	}
	
	/**
	 * Returns the first upload record whose path equals filePath exactly, or null when there is
	 * none.
	 */
	private IUploadInfo getUploadInfoByLocalPath(String filePath){
		List<IUploadInfo> uploadInfoList = mUploadManager.getUploadInfoList();
		if(uploadInfoList.isEmpty()){
			return null;
		}
		
		for(IUploadInfo uploadInfo : uploadInfoList){
			if (uploadInfo.getPath().equals(filePath)) {
				return uploadInfo;
			}
		}
		return null;
	}

	/**
	 * Describes a just-started upload owned by the current user, marked TRANSMITTING, with its
	 * size read from the local file through a parsed URI.
	 */
	protected FileInfo uploadDentry2FileInfo(UploadDentry uploadDentry) {
		String localPath = uploadDentry.getLocalPath();
		String name = ChatFileUtil.getNameFromPath(localPath);

		FileInfo fileInfo = new FileInfo();
		fileInfo.setFileName(name);
		fileInfo.setOwnUid(IMGlobalVariable.getCurrentUid());
		fileInfo.setMd5(uploadDentry.getMd5());
		fileInfo.setType(FileType.UPLOAD);
		fileInfo.setFilePath(localPath);
		fileInfo.setState(FileState.TRANSMITTING);
		fileInfo.setSize(IMFileUtils.getFileSize(IMGlobalVariable.getContext(), IMFileUtils.uriParse(localPath)));
		return fileInfo;
	}

	@Override
	protected List<FileInfo> getFileInfosFromUploadDentry(List<UploadDentry> uploadDentries) {
		List<FileInfo> fileInfoList = new ArrayList<FileInfo>();
		for (UploadDentry uploadDentry : uploadDentries) {
			IUploadInfo uploadInfo = getUploadInfo(uploadDentry.getMd5());
			if(uploadInfo == null){
				continue;
			}
			
			FileInfo fileInfo = uploadDentry2FileInfo(uploadDentry);
			if (null == fileInfo) {
				continue;
			}
			
			if(mUploadManager.isUploading(uploadInfo.getPath())){
				fileInfo.setState(FileState.TRANSMITTING);
			}else if(!TextUtils.isEmpty(uploadInfo.getDentryId())){
				fileInfo.setState(FileState.TRANSMIT_SUCCESS);
			}else{
				fileInfo.setState(FileState.TRANSMIT_FAIL);
			}
			// The record's total and current sizes replace the file-system size, so progress
			// matches the upload manager.
			fileInfo.setSize(uploadInfo.getTotal());
			fileInfo.setmTransmitSize(uploadInfo.getNow());
			fileInfo.setDentryId(uploadInfo.getDentryId());
			fileInfoList.add(fileInfo);
		}
		return fileInfoList;
	}
	
	@Override
	protected void deleteUploadFile(FileInfo fileInfo) {
		super.deleteUploadFile(fileInfo);
		// Also removes the upload record for the same local path, so later list builds no longer
		// match it by MD5 and show the item as uploaded.
		mUploadManager.deleteUploadInfo(fileInfo.getFilePath());
	}
	@Override
	protected void deleteDownloadFile(FileInfo fileInfo) {
		super.deleteDownloadFile(fileInfo);
		// A downloaded file may share its path with an upload record, so that record is removed as
		// well.
		mUploadManager.deleteUploadInfo(fileInfo.getFilePath());
	}

	@Override
	public void upload(final String filePath) {
		// A second upload of a path already in progress is refused with a toast that contains the
		// path.
		if (mUploadManager.isUploading(filePath)) {
			String message = String.format(mContext.getString(R.string.im_chat_file_uploading_now), filePath);
			mView.toast(message);
			return;
		}
		// The SDK upload call blocks, so it runs on the network scheduler; results come back on
		// the main thread, where the view may be touched.
		Observable.create(new Observable.OnSubscribe<UploadDentry>() {
			@Override
			public void call(Subscriber<? super UploadDentry> subscriber) {
				try {
					UploadDentry uploadDentry =  ChatFileSdk.getInstance()
							.getUpload(mContactType)
							.upload(getUploadManagerId(), filePath, null, mContactType, mContactId);

					if (null == uploadDentry) {
						// A null result is turned into an error, so the user sees the failure
						// toast instead of receiving nothing.
						throw new RuntimeException("uploadDentry is null");
					}
					subscriber.onNext(uploadDentry);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<UploadDentry>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						Logger.e("upload faild...", "haha");
						e.printStackTrace();
						mView.toast(R.string.im_chat_uploading_file_faild);
					}

					@Override
					public void onNext(UploadDentry uploadDentry) {
						// Adds the new entry to the view in TRANSMITTING state; later progress and
						// the final outcome arrive through mUploadListener.
						FileInfo fileInfo = uploadDentry2FileInfo(uploadDentry);
						if (null == fileInfo) {
							return;
						}
						mView.onUploadNewFile(fileInfo);
					}
				});
	}

	private void onFileUploadSucsGetDentrySucs(Dentry dentry) {
		IMComponent.onFileUploadSuccess(mContext, dentry.getDentryId().toString(), dentry.getName(), dentry.getINode().getMd5());
	}
	
	@Override
	public boolean onFileSelected(Context context, FileInfo fileInfo) {
		// A null selection is rejected with false before any lookup.
		if (null == fileInfo) {
			return false;
		}
		
		Session session = null;
		// A failed session lookup is only logged; the share then goes ahead with an empty session
		// string.
		try{
			session = ChatFileSdk.getInstance().getFileList().getSession(mContactType, mContactId, false);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// When no local path is known, one is derived from the file name through FileInfoUtil.
		if (TextUtils.isEmpty(fileInfo.getFilePath())) {
			fileInfo.setFilePath(FileInfoUtil.getPersonChatLocalPath(mContext, fileInfo.getFileName()));
		}
		
		if(session != null){
			return IMComponent.onShareFileSelected(context, fileInfo.getFilePath(), fileInfo.getFileName(), fileInfo.getMd5(), fileInfo.getDentryId(), mConversationId, mContactId + "", session.session, fileInfo.getSize());
		}else{
			return IMComponent.onShareFileSelected(context, fileInfo.getFilePath(), fileInfo.getFileName(), fileInfo.getMd5(), fileInfo.getDentryId(), mConversationId, mContactId + "", "", fileInfo.getSize());
		}
	}

	/**
	 * 描述：获取会话<p>
	 * <p>预留签名<p>
	 * @return
	 * @throws Exception e
     */
	@Override
	public IConversation getConversation(long lastMessageId) throws Exception {
		// Returns null whatever lastMessageId is.
		return null;
	}
	
	@Override
	protected boolean hasRightToDelete(FileInfo fileInfo) {
		// Every file may be deleted in this variant.
		return true;
	}
	
	@Override
	protected boolean isNotificationCanShow() {
		// Notifications are always turned off here.
		return false;
	}
	
	private class CommandReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			//命令100：重新获取文件列表
			switch (intent.getIntExtra("KEY_COMMAND", 0)) {
			case 100:
				getFileInfo(false, 0);
			default:
				return;
			}
		}
	}
}
