/*
 * Loads, deletes and downloads the files shared in a one-to-one chat, using the context, view,
 * conversation id and download-URL getter kept by the base presenter. getFileInfo fetches a page
 * of file records on the network scheduler. The page comes from the server, or from the local
 * store when offline. convFiles2FileInfos turns each record into a FileInfo, and the result
 * reaches the view on the main thread; the last file id is kept as the cursor for the next append.
 * deleteFile checks ownership, network and transfer state before deleting on the server.
 * downloadFile runs a ChatFileChecker and starts doDownloadFile only from its success callback.
 */
package com.nd.module_im.chatfilelist.presenter.impl;

import android.content.Context;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.ChatFileChecker;
import com.nd.module_im.chatfilelist.ConvFileHelper;
import com.nd.module_im.chatfilelist.bean.ConvFile;
import com.nd.module_im.chatfilelist.bean.FileGetResult;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.bean.FileState;
import com.nd.module_im.chatfilelist.bean.FileType;
import com.nd.module_im.chatfilelist.interfaces.IConversationIdGetter;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadOptionsGetter;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;
import com.nd.module_im.chatfilelist.presenter.IChatFileListPresenter;
import com.nd.module_im.chatfilelist.utils.ChatFileUtil;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.FileUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.EnvironmentConfig;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ChatFileListPresenter_P2P extends ChatFileListPresenter_Base {

	/**
	 * Paging cursor: the file id of the last record of the latest non-empty page. An append passes
	 * it to the server, while a fresh load passes an empty string.
	 */
	private String mLastFileId = "";
	
	public ChatFileListPresenter_P2P(final Context context, final IChatFileListPresenter.IView view, 
			final IFileDownloadUrlGetter downloadUrlGetter, IFileDownloadOptionsGetter optionsGetter) {
		super(context, view, downloadUrlGetter, optionsGetter);
	}

	@Override
	public IConversation getConversation(long conversationId) {
		// The numeric id is turned into a string and looked up as a P2P conversation.
		return _IMManager.instance.getConversation(conversationId + "", EntityGroupType.P2P);
	}

	private String getServiceName() {
		return EnvironmentConfig.getImChatService();
	}

	/**
	 * Builds one FileInfo per record, in input order. It blocks on the upload-task query, so it
	 * must run off the main thread, as it does inside getFileInfo's background subscription.
	 */
	private List<FileInfo> convFiles2FileInfos(final List<ConvFile> convFiles) {
		List<FileInfo> listRet = new ArrayList<FileInfo>();
		// An empty page returns at once and skips the blocking upload query.
		if (convFiles.isEmpty())
			return listRet;
		String serviceName = getServiceName();
		// 查询是否在上传的任务中
		List<ITransmitTaskInfo> uploadInfos = TransmitManager
				.queryBuilder().byTag(mConversationId).queryInfo()
				.toBlocking().first();
		for (ConvFile convFile : convFiles) {
			// 计算文件的下载地址
			String fileDownloadUrl = mDownloadUrlGetter.getFileDownloadUrl(
					ChatFileUtil.getServiceNameFromCsPath(serviceName), convFile.getDentryId());
			
			FileInfo fileInfo = new FileInfo();
			fileInfo.setDentryId(convFile.getDentryId());
			fileInfo.setMd5(convFile.getMd5());
			fileInfo.setOwnUid(StringUtils.getLong(convFile.getOwerId()));
			fileInfo.setFileName(convFile.getName());
			fileInfo.setMime(FileUtils.getMimeFromName(convFile.getName()));
			fileInfo.setTime(convFile.getUpdateTime());
			fileInfo.setType(FileType.DOWNLOAD);
			fileInfo.setCsPath(convFile.getFileId());
			fileInfo.setSize(convFile.getSize());

			IDownloadInfo downloadInfo = ChatFileUtil.getDownloadInfo(
					mContext, fileDownloadUrl);
			// With a download record, its path, state and transferred size are copied in. Without
			// one, the file counts as not yet transferred.
			if (downloadInfo != null) {
				fileInfo.setFilePath(downloadInfo.getFilePath());
				fileInfo.setState(FileInfoUtil.downloadState2FileState(downloadInfo.getState()));
				fileInfo.setmTransmitSize(downloadInfo.getCurrentSize());
			} else {
				fileInfo.setState(FileState.TRANSMIT_UNSTART);
			}

			// An upload task of this conversation with the same MD5 overrides the download state:
			// the file is marked as transferred and points at the upload's local path. The first
			// match wins, and tasks with a null MD5 never match.
			for (ITransmitTaskInfo transmitTaskInfo : uploadInfos) {
				if (transmitTaskInfo.getMd5() != null && transmitTaskInfo.getMd5().equals(fileInfo.getMd5())) {
					fileInfo.setState(FileState.TRANSMIT_SUCCESS);
					fileInfo.setFilePath(transmitTaskInfo.getLocalPath());
					break;
				}
			}
			
			listRet.add(fileInfo);
		}
		return listRet;
	}
	
	@Override
	public void getFileInfo(final boolean append, final long conversationId) {
		// While a load is running, an append request is dropped, but a fresh load cancels the
		// running one and replaces it.
		if (mGetFileInfoSubscribe != null) {
			if (append) {
				return;
			} else {
				mGetFileInfoSubscribe.unsubscribe();
				mGetFileInfoSubscribe = null;
			}
		}

		mView.showPending();
		// Carries the last file id from the background thread to onNext, so mLastFileId is only
		// written on the main thread.
		final String[] nextCursor = new String[1];
		mGetFileInfoSubscribe = Observable
				.create(new Observable.OnSubscribe<FileGetResult>() {
					@Override
					public void call(Subscriber<? super FileGetResult> subscriber) {
						try {
							int pageNum = 20;
							String lastFileId = "";
							if (append) {
								lastFileId = mLastFileId;
							}
							
							List<ConvFile> files;
							if (NetWorkUtils.isNetworkAvaiable(mContext)) {
								// 如果网络可用，直接从服务端分页获取并保存到本地
								files = ConvFileHelper.getConvFilesFromServerAndSaveLocal(
										mConversationId, lastFileId, pageNum);
							} else {
								// 如果网络不可用，会话的文件记录从本地获取
								if (append) {
									files = new ArrayList<ConvFile>();
								} else {
									files= ConvFileHelper.getConvFilesFromLocal(
										mConversationId);
								}
							}

							// On an empty page the cursor stays null, and onNext keeps the
							// previous mLastFileId.
							if (!files.isEmpty()) {
								nextCursor[0] = files.get(files.size() - 1).getFileId();
							}
							List<FileInfo> fileInfos = convFiles2FileInfos(files);
							// Only a full page reports more data: 20 records give true, 7 give
							// false. A total that is an exact multiple of 20 costs one extra
							// request that returns empty.
							boolean hasNext = files.size() < pageNum ? false : true;
							
							FileGetResult result = new FileGetResult();
							result.setHasNext(hasNext);
							result.setAppend(append);
							result.setFileInfos(fileInfos);
							subscriber.onNext(result);
							subscriber.onCompleted();
						} catch (Exception e) {
							subscriber.onError(e);
						}
					}
				})
				.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<FileGetResult>() {

					@Override
					public void onCompleted() {
						// Clearing the handle here lets the next append request through the guard
						// at the top.
						mGetFileInfoSubscribe = null;
						mView.clearPending();
					}

					@Override
					public void onError(Throwable e) {
						mGetFileInfoSubscribe = null;
						e.printStackTrace();
						mView.clearPending();
						mView.showEmptyLayout();
						Logger.e("chatFileListP2p"
								, "load file list error " + e.getMessage());
					}

					@Override
					public void onNext(FileGetResult result) {
						if (nextCursor[0] != null) {
							mLastFileId = nextCursor[0];
						}
						mView.onGetFileInfoComplete(result);
					}
				});
	
	}

	/**
	 * The checks run in order: ownership, which shows its own toast, then network, then that the
	 * file is not mid-transfer. Any failure returns before the pending indicator is shown. A
	 * running delete is cancelled before a new one starts.
	 */
	@Override
	public void deleteFile(final FileInfo fileInfo) {
		if (!hasRightToDelete(fileInfo))
			return;

		if (!NetWorkUtils.isNetworkAvaiable(mContext)) {
			mView.toast(R.string.im_chat_net_not_work);
			return;
		}
		//删除的文件正在下载或上传
		if (fileInfo.getState() == FileState.TRANSMITTING) {
			mView.toast(R.string.im_chat_cant_delte_file_transmiting);
			return;
		}
		if (mDeleteSub != null) {
			mDeleteSub.unsubscribe();
		}

		mView.showPending();
		mDeleteSub = Observable
				.create(new Observable.OnSubscribe<Boolean>() {
					@Override
					public void call(Subscriber<? super Boolean> subscriber) {
						try {
							// The file is identified on the server by its cs path, which holds the
							// record's file id.
							ConvFileHelper.deleteFile(
									mConversationId, fileInfo.getCsPath());
							subscriber.onNext(true);
							subscriber.onCompleted();
						} catch (Exception e) {
							subscriber.onError(e);
						}
					}
				})
				.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Boolean>() {
					@Override
					public void onCompleted() {
						mDeleteSub = null;
						mView.clearPending();
					}

					@Override
					public void onError(Throwable throwable) {
						Logger.e("chatFileListP2p", 
								"delete file error " + throwable.getMessage());
						mDeleteSub = null;
						mView.clearPending();
						// A failed delete only shows a toast, and the view's list is left
						// untouched.
						mView.toast(mContext.getString(R.string.im_chat_delete_file_faild));
					}

					@Override
					public void onNext(Boolean aBoolean) {
						mView.onFileDeleteComplete(aBoolean, fileInfo);
					}
				});
	}

	@Override
	public boolean downloadFile(final FileInfo fileInfo) {
		String conversationId = null;
		if (mContext instanceof IConversationIdGetter) {
			IConversationIdGetter converIdGetter = (IConversationIdGetter) mContext;
			conversationId = converIdGetter.getConversationId();
		}
		
		if (conversationId == null) {
			ToastUtils.display(mContext, "conversation id null");
			return false;
		}
		
		ChatFileChecker checker = new ChatFileChecker() {

			@Override
			public void onSuccess(Context context, ISDPMessage sdpMessage) {
				doDownloadFile(fileInfo);
			}
		};
		checker.startCheck(mContext, fileInfo, conversationId);
		return true;
	}

	@Override
	protected boolean hasRightToDelete(FileInfo info) {
		// A null info is refused without a toast. Otherwise only files whose owner uid equals the
		// current user's uid may be deleted.
		if (info == null) {
			return false;
		}
		
		if (info.getOwnUid() != IMGlobalVariable.getCurrentUid()) {
			mView.toast(R.string.im_chat_cant_delte_file_belong_other);
			return false;
		} else {
			return true;
		}
	}

}
