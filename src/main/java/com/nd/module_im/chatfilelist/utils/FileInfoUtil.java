/*
 * Maps upload and download states onto the list's FileState values, builds local save paths for
 * downloaded files and videos, and opens local files. openFile tries the bitmap, AMR and MP4
 * openers in that order and falls back to the system opener, while openFileBySystem checks that
 * the URI exists and hands it straight to the system. Either one shows a "not supported" toast
 * when the path is empty or opening throws.
 */
package com.nd.module_im.chatfilelist.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.sdp.dm.state.State;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.bean.FileState;
import com.nd.module_im.chatfilelist.utils.openaction.AmrOpenAction;
import com.nd.module_im.chatfilelist.utils.openaction.BitmapOpenAction;
import com.nd.module_im.chatfilelist.utils.openaction.Mp4OpenAction;
import com.nd.module_im.chatfilelist.utils.openaction.SystemOpenAction;

import java.io.File;

public class FileInfoUtil {
	/**
	 * 对上传转发的文件状态经行转换
	 */
	public static FileState transmitState2FileState(int fileState) {
		// Code 2 means failed, 1 succeeded and 0 in progress; any other value gives UNKOWN.
		if (fileState == 2) {
			return FileState.TRANSMIT_FAIL;
		} else if (fileState == 1) {
			return FileState.TRANSMIT_SUCCESS;
		} else if (fileState == 0) {
			return FileState.TRANSMITTING;
		}
		return FileState.UNKOWN;
	}



	/**
	 * 对下载转发器的文件状态经行转换
	 */
	public static FileState downloadState2FileState(State fileState) {
		// CANCEL, null and any state not listed here all count as not started.
		if (fileState == State.PAUSING ) {
			return FileState.TRANSMIT_PAUSE;// 暂停
		} else if (fileState == State.DOWNLOADING ) {
			return FileState.TRANSMITTING;// 传输中
		} else if (fileState == State.ERROR) {
			return FileState.TRANSMIT_FAIL;// 传输失败
		} else if (fileState ==  State.FINISHED) {
			return FileState.TRANSMIT_SUCCESS;// 传输成功
		} else if (fileState ==  State.CANCEL) {
			return FileState.TRANSMIT_UNSTART;
		}
		return FileState.TRANSMIT_UNSTART;
	}

	
	/**
	 * 下载文件文件，fileKey作为的文件名
	 */
	public static String getPersonChatLocalPath(Context mContext, String fileKey) {
		// An empty key falls back to the name "unknow"; a null file from the path manager gives ""
		// rather than null.
		File file = FilePathManager.getDownloadFile(mContext,
				TextUtils.isEmpty(fileKey) ? "unknow" : fileKey, false);
		if (file == null) {
			return "";
		}

		return file.getAbsolutePath();
	}

	/**
	 * 生成下载视频路径
	 *
	 * @param fileKey 视频名称
	 */
	public static String getVideoLocalPath(Context mContext, String fileKey) {
		// Same pattern as the chat path, with "video" as the fallback name.
		File file = FilePathManager.getVideoFile(mContext,
				TextUtils.isEmpty(fileKey) ? "video" : fileKey, false);
		if (file == null) {
			return "";
		}

		return file.getAbsolutePath();
	}

	/**
	 * 根据文件路径打开文件
	 */
	public static void openFile(Context mContext, String path) {
		if (mContext == null)
			return;

		if (TextUtils.isEmpty(path)) {
			Toast.makeText(mContext,
					mContext.getString(R.string.im_chat_not_support_file_type), Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// The || chain stops at the first opener that returns true, so a path accepted by
		// BitmapOpenAction never reaches the others, and SystemOpenAction runs only when all three
		// return false.
		try {
			if (!(new BitmapOpenAction().open(mContext, path)
					|| new AmrOpenAction().open(mContext, path) || new Mp4OpenAction()
						.open(mContext, path))) {
				new SystemOpenAction().open(mContext, path);
			}
		} catch (Exception e) {
			Toast.makeText(mContext,
					mContext.getString(R.string.im_chat_not_support_file_type), Toast.LENGTH_SHORT)
					.show();
		}

	}

	public static void openFileBySystem(Context mContext, final String path) {
		if (mContext == null)
			return;

		if (TextUtils.isEmpty(path)) {
			Toast.makeText(mContext,
					mContext.getString(R.string.im_chat_not_support_file_type), Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// Missing files get their own "file not exist" toast before any attempt to open them.
		if (!IMFileUtils.uriExists(mContext, path)) {
			Toast.makeText(mContext, mContext.getString(R.string.im_chat_file_not_exist),
					Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			FileUtil.openFileBySystem(mContext, IMFileUtils.uriParse(path));
		} catch (Exception e) {
			Toast.makeText(mContext,
					mContext.getString(R.string.im_chat_not_support_file_type), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 判断文件是否是图片
	 */
	public static boolean isBitmapFile(Context context, String path) {
		return IMFileUtils.isPicture(context, path);
	}
}
