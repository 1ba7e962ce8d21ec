/*
 * Static helpers for chat file downloads: they build download URLs for content-service dentries,
 * check file types by extension or MIME, and assemble download options. A shared LRU cache keeps
 * download URLs per path. Every download option builder starts from getBaseDownloadOptionsBuilder,
 * which splits the save path and creates its parent directory. A session or a token is then
 * attached: the token can be fetched from TokenProvider by blocking, or passed in by the caller.
 */
package com.nd.module_im.chatfilelist.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.Session;
import com.nd.module_im.chatfilelist.dao.FileDentryDaoManager;
import com.nd.module_im.common.helper.CSDownloadLogger;
import com.nd.module_im.im.util.IMDownloadManagerHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nd.sdp.android.im.sdk.fileTransmit.TokenProvider;

public class ChatFileUtil {

	private static final String TAG = "ChatFileUtil";
	public static final String FORMAT_PATTERN = "yyyy/MM/dd HH:mm";

	/**
	 * Each byte becomes exactly two lowercase hex digits, so the result is twice as long as the
	 * array; an empty array gives "".
	 */
	public static String byteArrayToHexString(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHexString(b[i]));
		}
		return resultSb.toString();
	}
	
	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
		"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
	/**
	 * Negative bytes are shifted into 0..255 before splitting into high and low nibble, e.g. byte
	 * -1 gives n=255, d1=15, d2=15, "ff"; byte 10 gives "0a".
	 */
	private static String byteToHexString(byte b) {
		int n = b;
		if (n < 0){
			n = 256 + n;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	/**
	 * Shared by every caller, holds at most 500 entries and is keyed by the dentry path alone, so
	 * a cached URL is returned whatever serviceName or token a later call passes.
	 */
	static LruCache<String, String> urlCache = new LruCache<String, String>(500);
	/**
	 * 根据dentry id创建附带了token的download url，成功的结果会被缓存
	 * 
	 * @param path
	 *            dentry id
	 * @param token
	 *            可以为null
	 */
	public static String generateUrlWithToken(String serviceName, String path,
			IGetToken token) {
		String url = urlCache.get(path);
		// A miss, or an empty cached value, triggers a fresh request to the content service.
		if(TextUtils.isEmpty(url)) {
			try {
                url = CSClient.getDownloadUrlByDentryId(serviceName,path, 0, token, null);
				urlCache.put(path, url);
            } catch (Exception e) {
				e.printStackTrace();
				// On failure nothing is cached and "" is returned, so the next call for the same
				// path tries again.
				url = "";
			}
		}
		return url;
	}

	/**
	 * The id is the tokenless download URL for the dentry under the configured service name; an
	 * empty path throws, while a failed lookup yields "".
	 */
	public static String makeDownloadModuleIdFromUrl(String fileCsPath) {
		if(TextUtils.isEmpty(fileCsPath)) {
			throw new IllegalArgumentException("dentryId empty");
		}

		try {
			return CSClient.getDownloadUrlByDentryId(TransmitConfig.getServiceName(),fileCsPath, 0, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}


	/**
	 * The check is case-insensitive and looks only at the extension, e.g. "Scan.PDF" passes while
	 * "scan.pdf.zip" does not.
	 */
	public static boolean isCnfVisibleFileByName(String fileName) {
		if(TextUtils.isEmpty(fileName)) {
			return false;
		}

		return fileName.toLowerCase().endsWith(".pdf")
				|| fileName.toLowerCase().endsWith(".jpg")
				|| fileName.toLowerCase().endsWith(".jpeg")
				|| fileName.toLowerCase().endsWith(".png")
				|| fileName.toLowerCase().endsWith(".bmp")
				|| fileName.toLowerCase().endsWith(".gif");
	}

	/**
	 * The name is checked first; only when it fails is the MIME type of the dentry's inode
	 * searched for the same type words as substrings.
	 */
	public static boolean isCnfVisibleFile(Dentry dentry) {
		if(dentry == null) {
			return false;
		}
		
		if(isCnfVisibleFileByName(dentry.getName())) {
			return true;
		}

		String mime = dentry.getINode().getMIME();
		if(TextUtils.isEmpty(mime)) {
			return false;
		}

		return mime.toLowerCase().contains("pdf")
				|| mime.toLowerCase().contains("jpg")
				|| mime.toLowerCase().contains("jpeg")
				|| mime.toLowerCase().contains("png")
				|| mime.toLowerCase().contains("bmp")
				|| mime.toLowerCase().contains("gif");
	}

	/**
	 * Accepts the same image and PDF extensions as isCnfVisibleFileByName plus ppt, pptx, txt,
	 * html, doc and docx.
	 */
	public static boolean isCnfSupportFile(String fileName) {
		if(TextUtils.isEmpty(fileName)) {
			return false;
		}

		return fileName.toLowerCase().endsWith(".pdf")
				|| fileName.toLowerCase().endsWith(".jpg")
				|| fileName.toLowerCase().endsWith(".jpeg")
				|| fileName.toLowerCase().endsWith(".png")
				|| fileName.toLowerCase().endsWith(".bmp")
				|| fileName.toLowerCase().endsWith(".gif")
				|| fileName.toLowerCase().endsWith(".ppt")
				|| fileName.toLowerCase().endsWith(".txt")
				|| fileName.toLowerCase().endsWith(".pptx")
				|| fileName.toLowerCase().endsWith(".html")
				|| fileName.toLowerCase().endsWith(".doc")
				|| fileName.toLowerCase().endsWith(".docx");
	}

	/**
	 * Returns null when the download manager's lookup throws either reflection exception.
	 */
	public static IDownloadInfo getDownloadInfo(Context context, String downloadKey) {
		IDownloadInfo downloadInfo = null;
		try {
			downloadInfo = DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, downloadKey);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return downloadInfo;
	}

	/**
	 * 用session生成下载的option
	 * 
	 * @param savePathKey  为下载文件的savePath 参数这个文件的访问路径
	 * @param type 为getsession所需参数Session
	 * @param targetId 为getsession所需参数Session
	 */
	public static DownloadOptionsBuilder generateDownloadOptionWithSession(
			String savePathKey, int type, long targetId) throws Exception {
		DownloadOptionsBuilder optionBuilder = getBaseDownloadOptionsBuilder(savePathKey);
		// A null session stops the build with an exception rather than starting a download that
		// lacks its "session" URL parameter.
		Session session = FileDentryDaoManager.getSession(type, targetId, true);
		if(session == null){
			Logger.w("DownloadTransmiter.class", "getsession null");
			throw new Exception("getsession null");
		}
		optionBuilder.urlParam("session", session.session);
		return optionBuilder;
	}
	
	/**
	 * 用token生成下载的option
	 * 
	 * @param absolutePath 下载保存的绝对路径
	 */
	public static DownloadOptionsBuilder generateDownloadOptionWithToken(
			String absolutePath,String conversationId,String senderId) throws Exception {
		DownloadOptionsBuilder downloadOptionsBuilder = getBaseDownloadOptionsBuilder(absolutePath);
		// Need token info
		TokenInfo tokenInfo = TokenProvider.INSTANCE.
				getTokenByConversationId(conversationId,senderId, TransmitFileType.FILE)
				.toBlocking().firstOrDefault(null);
		DownloadOptionsBuilder builder = IMDownloadManagerHelper.buildTokenInfo(downloadOptionsBuilder, tokenInfo);
		// Both token variants switch on network type detection for the download.
		builder.detectNetworkType(true);
		return builder;
	}
	
	public static DownloadOptionsBuilder generateDownloadOptionWithToken(
			String savePath,TokenInfo tokenInfo) throws Exception {
		DownloadOptionsBuilder downloadOptionsBuilder = getBaseDownloadOptionsBuilder(savePath);
		DownloadOptionsBuilder builder = IMDownloadManagerHelper.buildTokenInfo(downloadOptionsBuilder, tokenInfo);
		builder.detectNetworkType(true);
		return builder;
	}

	/**
	 * @param savePathKey 给一个绝对路径存下载的文件
	 */
	private static DownloadOptionsBuilder getBaseDownloadOptionsBuilder(
			String savePathKey) throws Exception {
		String fileName = "";
		String parentDirPath = "";
		String defaultParentDir = "/";
		final String separator = "/";
		// The part after the last "/" is the file name and the part before it the directory, e.g.
		// "/sdcard/im/a.txt" gives "a.txt" in "/sdcard/im", and "/a.txt" leaves an empty directory
		// that falls back to "/".
		int index = savePathKey.lastIndexOf(separator);
		fileName = savePathKey.substring(index + 1, savePathKey.length());
		parentDirPath = savePathKey.substring(0, index);
		if (TextUtils.isEmpty(parentDirPath)) {
			parentDirPath = defaultParentDir;
		}

		File parentFile = new File(parentDirPath);
		// A parent that is missing, or that exists as a plain file, goes through mkdirs; when
		// mkdirs returns false the method throws instead of returning options.
		if (!parentFile.exists() || parentFile.isFile()) {
			boolean result = parentFile.mkdirs();
			if (!result) {
				Logger.w("DownloadTransmiter.class", "mkdirs failed!");
				throw new Exception("mkdirs failed!");
			}
		}

		DownloadOptionsBuilder options = new DownloadOptionsBuilder().fileName(
				fileName).parentDirPath(parentDirPath).downloadLogger(
				CSDownloadLogger.INSTANCE);

		return options;
	}
	
	public static String getNameFromPath(String path) {
		return IMFileUtils.getFileName(IMGlobalVariable.getContext(),IMFileUtils.uriParse(path));
	}

	/**
	 * A new formatter is built on each call because SimpleDateFormat is not thread-safe; it uses
	 * the default locale and time zone.
	 */
	public static String getChatFileShowTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_PATTERN, Locale.getDefault());
		return sdf.format(new Date(time));
	}

	public static String getServiceNameFromCsPath (String csPath) {
		if (TextUtils.isEmpty(csPath)) {
			return null;
		}

		// A leading "/" makes the first element empty, so "/svc/dir/f" splits into "", "svc",
		// "dir", "f" and "svc" is returned; "svc/dir" without the leading slash would return
		// "dir".
		String[] splitResult = csPath.split("/");
		if (splitResult.length < 2) {
			return null;
		}

		return splitResult[1];
	}
}
