/*
 * Binds a list of FileInfo records to list rows, showing each file's icon, name, size, time,
 * uploader and a circular transfer progress ring. It also routes taps on the row's action button
 * to open, download or retry-upload callbacks. Callers fill the list with setData, append or
 * insert, then report transfer events through the notifyUpload and notifyDownload methods. Each of
 * those finds the matching FileInfo, changes its state in place and calls notifyDataSetChanged, so
 * getView redraws the row. Uploader names load asynchronously, and every pending lookup is kept in
 * one shared CompositeSubscription that clear() unsubscribes as a whole.
 */
package com.nd.module_im.chatfilelist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.nd.android.sdp.module_file_explorer.utils.AndroidFileContext;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.contentService.ContentService;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.bean.FileState;
import com.nd.module_im.chatfilelist.bean.FileType;
import com.nd.module_im.chatfilelist.bean.Session;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;
import com.nd.module_im.chatfilelist.utils.ChatFileUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.utils.Util;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ChatFileListAdapter extends BaseAdapter {

	/**
	 * Caches the child views of one row and is stored as the row view's tag. getNameSub is the
	 * pending uploader-name lookup for the file the row currently shows, so a recycled row can
	 * cancel it before binding another file.
	 */
	protected static class ViewHolder {

		ImageView imgTypeIcon;
		TextView txtFileName;
		TextView txtFileCreator;
		TextView txtFileSize;
		TextView txtTime;
		CircularProgressView pbDownload;
		ImageView download;
		ImageView share;
		Subscription getNameSub;
	}

	private static final String TAG = "FileListAdapter";
	protected Context mContext;

	protected OnDownload mOnDownload;
	protected OnOpen mOnOpen;
	protected OnSession mOnSession;

	protected List<FileInfo> mFileInfoList;
	protected LayoutInflater mInflater;
	protected IFileDownloadUrlGetter mDownloadUrlGetter;
	/**
	 * Holds every pending uploader-name lookup. Removing a subscription from it also unsubscribes
	 * that subscription. After clear() unsubscribes the composite, any later add is unsubscribed
	 * at once.
	 */
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
	/**
	 * Zero means the default open icon is used for downloaded files.
	 */
	protected int mOpenIconResId = 0;

	public ChatFileListAdapter(Context context, IFileDownloadUrlGetter downloadUrlGetter) {
		mContext = context;
		mDownloadUrlGetter = downloadUrlGetter;
		// The inflater wraps the caller's context in the IM module theme, so rows resolve their
		// themed attributes from it whatever the host screen's theme is.
		mInflater = LayoutInflater.from(new ContextThemeWrapper(mContext, R.style.im_chat_IMModuleTheme));

	}

	public void setOnDownload(OnDownload onDownload) {
		mOnDownload = onDownload;
	}

	public void setOnOpen(OnOpen onOpen) {
		mOnOpen = onOpen;
	}

	public void setOnSession(OnSession onSession) {
		mOnSession = onSession;
	}

	/**
	 * 设置打开状态图标
	 * @param iconResId
	 */
	public void setOpenICon(int iconResId){
		mOpenIconResId = iconResId;
	}

	@Override
	public int getCount() {
		// The list stays null until setData or append first runs, so an unfilled adapter reports
		// no rows.
		return mFileInfoList == null ? 0 : mFileInfoList.size();
	}

	@Override
	public FileInfo getItem(int position) {
		return mFileInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Fills the uploader line by resolving the owner uid to a display name asynchronously. The
	 * holder's previous lookup is removed first, which unsubscribes it, so a late result for the
	 * file the row showed before cannot overwrite the recycled row. An owner uid of 0 means there
	 * is no uploader, and the line is hidden.
	 */
	protected void setCreateName(final ViewHolder viewHolder, final FileInfo fileInfo) {
		if (viewHolder.getNameSub != null) {
			mCompositeSubscription.remove(viewHolder.getNameSub);
		}

		if (fileInfo.getOwnUid() == 0) {
			viewHolder.txtFileCreator.setVisibility(View.GONE);
		} else {
			// The uid in string form is both the contact cache key and the fallback text. For uid
			// 123 with an empty name, "123" is what gets formatted into im_chat_uploader.
			final String uri = ""+fileInfo.getOwnUid();
			viewHolder.getNameSub = ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.USER, uri)
					.subscribe(new Subscriber<CharSequence>() {
						@Override
						public void onCompleted() {
							// Finished lookups leave the composite, so it holds only lookups that
							// are still pending.
							if (viewHolder.getNameSub != null) {
								mCompositeSubscription.remove(viewHolder.getNameSub);
							}
							viewHolder.getNameSub = null;
						}

						@Override
						public void onError(Throwable e) {
							if (viewHolder.getNameSub != null) {
								mCompositeSubscription.remove(viewHolder.getNameSub);
							}
							viewHolder.getNameSub = null;
						}

						@Override
						public void onNext(CharSequence charSequence) {
							String uploader = uri;
							if (!TextUtils.isEmpty(charSequence)) {
								uploader = charSequence.toString();
							}
							uploader = String.format(mContext.getString(R.string.im_chat_uploader), uploader);
							viewHolder.txtFileCreator.setVisibility(View.VISIBLE);
							viewHolder.txtFileCreator.setText(uploader);
						}
					});
			// If the source finishes during subscribe, the returned subscription is already
			// unsubscribed and there is nothing left to cancel, so it is not added.
			if (!viewHolder.getNameSub.isUnsubscribed()) {
				mCompositeSubscription.add(viewHolder.getNameSub);
			}
		}
	}

	@Override
	public int getViewTypeCount() {
	    return 2;
	}

	/**
	 * Binds one row, reusing the holder from convertView when one is given. Rows of type DOWNLOAD
	 * (files on the server) take the first branch, and every other type (local, uploading or
	 * failed uploads) takes the second.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			view = mInflater.inflate(R.layout.im_chat_person_chat_file_list_item, null);
			holder = createViewHolder(view);
			view.setTag(holder);
		}
		else{
			view = convertView;
		}
		holder = (ViewHolder) view.getTag();
        final FileInfo fileInfo = getItem(position);

		// The icon's tag records the dentry id last bound to this row. A case-insensitive match
		// means the row shows the same file again, so the local-path icon is not reloaded.
		boolean bSameTag = false;
		if (holder.imgTypeIcon.getTag()!=null) {
			String tag = (String)holder.imgTypeIcon.getTag();
			if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase(fileInfo.getDentryId())){
				bSameTag = true;
			}
		}

		if (!bSameTag) {
			holder.imgTypeIcon.setTag(fileInfo.getDentryId());
		}

        // Maps download state to the button icon. Success shows the open icon (or mOpenIconResId
        // when non-zero), transmitting shows pause, and paused or any other state shows download.
        if (fileInfo.getType() == FileType.DOWNLOAD) {

            if (fileInfo.getState() == FileState.TRANSMIT_SUCCESS) {
				if(mOpenIconResId == 0) {
					holder.download.setImageResource(R.drawable.chat_file_list_open);
				}else{
					holder.download.setImageResource(mOpenIconResId);
				}
            } else if (fileInfo.getState() == FileState.TRANSMIT_PAUSE) {
                holder.download.setImageResource(R.drawable.chat_file_down_load);
            }
			else if (fileInfo.getState() == FileState.TRANSMITTING){
				holder.download.setImageResource(R.drawable.chat_icon_pause);
			}
			else {
                holder.download.setImageResource(R.drawable.chat_file_down_load);
            }

            // A downloaded file's icon comes from its local path and loads only when the row's
            // file changed. Otherwise a thumbnail URL at the default size is requested on every
            // bind.
            if (fileInfo.getState() == FileState.TRANSMIT_SUCCESS) {//下载完成
                if (!bSameTag)
                    FileIconManager.INSTANCE.setFileIcon(mContext, true, fileInfo.getFilePath(),
                            fileInfo.getFileName(), holder.imgTypeIcon, null, null);
            }
            else {//未下载
                final String strUrl = ContentService.instance.getDownloadPictureUrl(fileInfo.getDentryId(), IMConst.DEFAULT_THUMB_SIZE);
                FileIconManager.INSTANCE.setFileIcon(mContext, false, strUrl,
                        fileInfo.getFileName(), holder.imgTypeIcon, null, null);
            }

			holder.share.setVisibility(View.GONE);

			// The position tag is how mOnDownClick finds the item at click time.
			holder.download.setTag(position);
			holder.share.setTag(position);

			if (fileInfo.getState() == FileState.TRANSMITTING) {
				holder.pbDownload.setVisibility(View.VISIBLE);
				// Percent is transmitted * 100 / size. For example, 512 of 2048 bytes gives 25.0,
				// which is drawn as 25. A size of 0 keeps 0 rather than dividing by zero.
				double value = 0;
				if(fileInfo.getSize()>0){
					value = (fileInfo.getmTransmitSize() * 100) / ((double)fileInfo.getSize());
				}
				holder.pbDownload.setProgress((int)value);
				Logger.i(TAG, "file download progress:" + value);
			}
			else{
				holder.pbDownload.setVisibility(View.GONE);
			}

			// 更新界面显示

			holder.download.setVisibility(View.VISIBLE);
			holder.txtFileName.setTextColor(mContext.getResources().getColor(R.color.im_chat_black));
            holder.txtFileName.setText(fileInfo.getFileName());
			holder.txtFileSize.setVisibility(View.VISIBLE);
			holder.txtFileSize.setText(Util.getSize(fileInfo.getSize()));
            holder.txtTime.setVisibility(View.VISIBLE);
			holder.txtTime.setText(ChatFileUtil.getChatFileShowTime(fileInfo.getTime()));

			// The line is hidden before the lookup starts, so a recycled row never shows the
			// previous file's uploader while the new name loads. onNext makes it visible again.
			holder.txtFileCreator.setVisibility(View.GONE);

            setCreateName(holder, fileInfo);
		}
		else {//本地文件或者正在上传或上传失败的文件
			// Cancels a lookup left over from an earlier download binding of this row, which could
			// otherwise set uploader text on this upload row.
			if (holder.getNameSub != null) {
				mCompositeSubscription.remove(holder.getNameSub);
				holder.getNameSub = null;
			}
			holder.txtFileName.setText(fileInfo.getFileName());
			holder.txtFileName.setTextColor(mContext.getResources().getColor(R.color.im_chat_gray_normal));
			holder.txtFileSize.setVisibility(View.GONE);
			holder.txtFileCreator.setVisibility(View.GONE);
			holder.txtTime.setVisibility(View.GONE);
			holder.pbDownload.setVisibility(View.GONE);

			if (!bSameTag)
				FileIconManager.INSTANCE.setFileIcon(mContext, true, fileInfo.getFilePath(),
						fileInfo.getFileName(), holder.imgTypeIcon, null, null);

			if (fileInfo.getState() == FileState.TRANSMIT_SUCCESS) {
				holder.download.setVisibility(View.GONE);
			}
			else {
				holder.download.setImageResource(R.drawable.chat_file_list_uploading);
				holder.download.setVisibility(View.VISIBLE);
			}
			holder.download.setTag(position);
			holder.share.setVisibility(View.GONE);

			// On this branch the progress ring stays visible, at 0 when the size is still unknown.
			// Only the failure case below hides it.
			if (fileInfo.getSize() == 0){
				holder.pbDownload.setVisibility(View.VISIBLE);
				holder.pbDownload.setProgress((float) 0);
			}
			else {
				holder.download.setImageResource(R.drawable.chat_file_list_uploading);
				holder.pbDownload.setVisibility(View.VISIBLE);
				double value = (fileInfo.getmTransmitSize() * 100) / ((double)fileInfo.getSize());
				holder.pbDownload.setProgress((int) value);
				Logger.i(TAG, "file upload progress:" + value);
			}

			// Failure must run last because it overrides the settings above: retry text goes in
			// the time field, the upload icon goes on the button, and the ring is hidden.
			if (fileInfo.getState() == FileState.TRANSMIT_FAIL) {
                holder.txtFileSize.setVisibility(View.GONE);
                holder.txtTime.setVisibility(View.VISIBLE);
				holder.txtTime.setText(mContext.getString(R.string.im_chat_file_upload_faild_retry));

                holder.download.setVisibility(View.VISIBLE);
				holder.download.setImageResource(R.drawable.chat_file_list_upload);
                holder.pbDownload.setVisibility(View.GONE);
			}
        }

		return view;
	}

	/**
	 * Handles action-button taps. A downloaded file that still exists is opened through mOnOpen. A
	 * downloaded file missing from disk is reset to unstarted and downloaded again. Any other
	 * download state, including transmitting, goes to doDownload. Non-download rows react only
	 * when failed, calling mOnDownload.onUpload, which needs mOnDownload to be set.
	 */
	private View.OnClickListener mOnDownClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			FileInfo fileInfo = mFileInfoList.get(position);

			if (fileInfo.getType() == FileType.DOWNLOAD) {
				if (fileInfo.getState() == FileState.TRANSMIT_SUCCESS) {

					boolean bFileExist = false;
					try{
						// A null path makes the File constructor throw NullPointerException, which
						// the catch swallows, so the file counts as missing.
						bFileExist = (new File(fileInfo.getFilePath())).exists();
					}catch(Exception e){

					}

					if (!bFileExist) {
						fileInfo.setState(FileState.TRANSMIT_UNSTART);
						doDownload(fileInfo, position);
					} else {
						//打开文件
						if(mOnOpen!=null) {
							mOnOpen.onOpen(fileInfo);
						}
					}
				} else {
					doDownload(fileInfo, position);
				}
			} else if (fileInfo.getState() == FileState.TRANSMIT_FAIL) {
				mOnDownload.onUpload(fileInfo);
			}
		}
	};

	/**
	 * Replaces the contents with the given list's elements but keeps the same list object. A null
	 * argument throws from addAll.
	 */
	public void setData(List<FileInfo> fileInfoList) {
		if (mFileInfoList == null) {
			mFileInfoList = new ArrayList<FileInfo>();
		} else {
			mFileInfoList.clear();
		}
		mFileInfoList.addAll(fileInfoList);
		notifyDataSetChanged();
	}

	private ViewHolder createViewHolder(View view) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.imgTypeIcon = (ImageView) view.findViewById(R.id.icon_type);
		viewHolder.txtFileName = (TextView) view.findViewById(R.id.file_name);
		viewHolder.txtFileSize = (TextView) view.findViewById(R.id.file_size);
		viewHolder.txtFileCreator = (TextView) view.findViewById(R.id.create_name);
		viewHolder.txtTime = (TextView) view.findViewById(R.id.create_time);
		viewHolder.pbDownload = (CircularProgressView) view.findViewById(R.id.upload_download_progress_bar);
		viewHolder.download = (ImageView) view.findViewById(R.id.download);
		viewHolder.share = (ImageView) view.findViewById(R.id.share);
		// The listener is attached once per inflated row, and the position comes from the tag at
		// click time.
		viewHolder.download.setOnClickListener(mOnDownClick);
		return viewHolder;
	}

	/**
	 * Runs two checks before starting: network availability, then free storage for the file's
	 * size. Either failure shows a toast and stops without starting the download.
	 */
	private void doDownload(final FileInfo fileInfo, final int position) {

		if (!NetWorkUtils.isNetworkAvaiable(mContext)) {
			ToastUtils.display(mContext, R.string.im_chat_net_not_work);
			return;
		}

		AndroidFileContext fileContext = new AndroidFileContext(mContext);
		boolean bEnough = FileUtil.getInstance().checkStorage(fileContext, fileInfo.getSize());
		if (!bEnough) {
			ToastUtils.display(mContext, R.string.im_chat_release_spase_for_download);
			return;
		}

		doDown(fileInfo, position);
	}


	/**
	 * Returns the first row with this dentry id that has not yet succeeded, whatever its type.
	 * Returns null for an empty id or an empty list.
	 */
	private FileInfo getUploadFileInfoByDentry(String dentryId) {
		if (mFileInfoList == null || mFileInfoList.isEmpty() || TextUtils.isEmpty(dentryId))
			return null;

		for (FileInfo info : mFileInfoList) {
			if (info.getState() != FileState.TRANSMIT_SUCCESS) {
				if (dentryId.equals(info.getDentryId())) {
					return info;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first UPLOAD row whose local path equals filePath exactly. filePath must be
	 * non-null.
	 */
	private FileInfo getUploadFileInfoByPath(String filePath) {
		if (mFileInfoList == null || mFileInfoList.isEmpty())
			return null;

		for (FileInfo info : mFileInfoList) {
			if (info.getType() == FileType.UPLOAD) {
				if (filePath.equals(info.getFilePath())) {
					return info;
				}
			}
		}
		return null;
	}

	public void notifyUploadFaild(String filePath) {
		FileInfo iLocal = getUploadFileInfoByPath(filePath);
		if (iLocal == null)
			return;
		iLocal.setState(FileState.TRANSMIT_FAIL);
		notifyDataSetChanged();
	}

	/**
	 * Turns the uploaded row into a download row in place, matching by dentry id first and then by
	 * path. If the local file is gone, the row is reset to unstarted so a tap downloads it.
	 * Otherwise, every download row with an equal md5 (including this row, if its md5 is set) is
	 * marked downloaded at this path, since it holds the same content.
	 */
	public void notifyUploadSuccess(String csPath, String fileName, String filePath, String md5, String dentryId, String mime, long time) {

		FileInfo iLocal = getUploadFileInfoByDentry(dentryId);
		if (iLocal == null) {
			iLocal = getUploadFileInfoByPath(filePath);
		}

		if (iLocal == null)
			return;

		iLocal.setState(FileState.TRANSMIT_SUCCESS);
		iLocal.setDentryId(dentryId);
		iLocal.setType(FileType.DOWNLOAD);
		iLocal.setMime(mime);
		iLocal.setCsPath(csPath);
		iLocal.setTime(time);

		if (!TextUtils.isEmpty(fileName))
			iLocal.setFileName(fileName);

		if (!(new File(filePath).exists())) {//文件不存在了
			//重置
			iLocal.setState(FileState.TRANSMIT_UNSTART);
		}
		else {
			for (FileInfo info : mFileInfoList) {
				if (info.getType() == FileType.DOWNLOAD) {
					if (info.getMd5() != null && md5 != null) {

						// Compares the two md5 strings byte for byte in the default charset, so
						// they must match exactly, including case.
						if (MessageDigest.isEqual(info.getMd5().getBytes(),
								md5.getBytes())) {
							info.setState(FileState.TRANSMIT_SUCCESS);
							info.setFilePath(filePath);
						}
					}
				}
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * The event's size is used only when the row has none yet. This gives getView a non-zero
	 * denominator for the percent.
	 */
	public void notifyUploadTransmit(String filePath, long transmitSize, long size) {
		FileInfo iLocal = getUploadFileInfoByPath(filePath);
		if (iLocal == null)
			return;

		iLocal.setState(FileState.TRANSMITTING);
		iLocal.setmTransmitSize(transmitSize);

		if (iLocal.getSize() == 0) {
			iLocal.setSize(size);
		}

		notifyDataSetChanged();
	}

	/**
	 * Despite the parameter name, the value is compared with the download URL built from each
	 * row's cs-path service name and dentry id, not with the dentry id field. Only DOWNLOAD rows
	 * can match. mDownloadUrlGetter and dentryId must be non-null.
	 */
	private FileInfo getDownloadloadFileInfoByDentryId(String dentryId) {
		if (mFileInfoList == null || mFileInfoList.isEmpty())
			return null;

		for (FileInfo info : mFileInfoList) {
			String sDentryId = mDownloadUrlGetter.getFileDownloadUrl(
							ChatFileUtil.getServiceNameFromCsPath(info.getCsPath()), info.getDentryId());

			if (info.getType() == FileType.DOWNLOAD) {
				if (dentryId.equals(sDentryId)) {
					return info;
				}
			}
		}
		return null;
	}

	public void notifyDownloadPause(String dentryId) {
		FileInfo iLocal = getDownloadloadFileInfoByDentryId(dentryId);
		if (iLocal == null)
			return;

		iLocal.setState(FileState.TRANSMIT_PAUSE);
		notifyDataSetChanged();
	}

	/**
	 * Only the transmitted count changes, and the percent uses the size already stored on the row.
	 */
	public void notifyDownloadTransmit(String dentryId, long tranferSize, long size) {
		FileInfo iLocal = getDownloadloadFileInfoByDentryId(dentryId);
		if (iLocal == null)
			return;

		iLocal.setmTransmitSize(tranferSize);

		iLocal.setState(FileState.TRANSMITTING);

		notifyDataSetChanged();
	}

	public void notifyDownloadFaild(String dentryId) {
		FileInfo iLocal = getDownloadloadFileInfoByDentryId(dentryId);
		if (iLocal == null)
			return;
		iLocal.setState(FileState.TRANSMIT_FAIL);
		notifyDataSetChanged();
	}

	/**
	 * Storing the local path lets a later tap open the file instead of downloading it again.
	 */
	public void notifyDownloadSuccess(String dentryId, String filePath) {
		FileInfo iLocal = getDownloadloadFileInfoByDentryId(dentryId);
		if (iLocal == null)
			return;

		iLocal.setFilePath(filePath);
		iLocal.setState(FileState.TRANSMIT_SUCCESS);
		notifyDataSetChanged();
	}

	/**
	 * Removes the first element equal to info. The views refresh even when nothing was removed.
	 */
	public void delete(FileInfo info) {
		if (info == null)
			return;

		if (mFileInfoList != null && mFileInfoList.size() > 0) {
			mFileInfoList.remove(info);
		}

		notifyDataSetChanged();
	}

	/**
	 * Appends after the existing rows, creating the list on first use. l must be non-null.
	 */
	public void append(List<FileInfo> l) {
		if (mFileInfoList == null) {
			mFileInfoList = new ArrayList<FileInfo>();
		}
		mFileInfoList.addAll(l);
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if(onDataLoadListener != null){
			onDataLoadListener.onLoadDataEnd(mFileInfoList);
		}
	}

	/**
	 * Ignored when there is no list yet, when the index falls outside 0 to size (size means append
	 * at the end), or when an equal item is already present.
	 */
	public void insert(int which, FileInfo info) {
		if (mFileInfoList == null)
			return;
		if (which < 0 || which > mFileInfoList.size())
			return;
		if (mFileInfoList.contains(info))
			return;
		mFileInfoList.add(which, info);
		notifyDataSetChanged();
	}

	/**
	 * Overridable step that starts a download after doDownload's checks pass. By default it
	 * forwards to mOnDownload, and does nothing when none is set.
	 */
	protected void doDown(FileInfo fileInfo, int position) {
		if (mOnDownload != null) {
			mOnDownload.onDown(fileInfo, position);
		}
	}

	private OnDataLoadListener onDataLoadListener;

	public void setOnDataLoadListener(OnDataLoadListener onDataLoadListener) {
		this.onDataLoadListener = onDataLoadListener;
	}

	public interface OnDataLoadListener{
		void onLoadDataEnd(List<FileInfo> list);
	}

	public FileInfo getLastItem(){
		if(mFileInfoList!=null && !mFileInfoList.isEmpty()){
			return mFileInfoList.get(mFileInfoList.size()-1);
		}
		else {
			return null;
		}
	}

	/**
	 * Cancels all pending uploader lookups. The file list itself is left unchanged.
	 */
	public void clear() {
	    mCompositeSubscription.unsubscribe();
    }


	/**
	 * onDown is reached only after the network and storage checks pass. onUpload is the retry for
	 * a failed upload.
	 */
	public interface OnDownload {
		void onDown(FileInfo fileInfo, int position);

		void onUpload(FileInfo fileInfo);
	}

	public interface OnOpen {
		void onOpen(FileInfo fileInfo);
	}

	public interface OnSession {
		Session onSession();
	}
}
