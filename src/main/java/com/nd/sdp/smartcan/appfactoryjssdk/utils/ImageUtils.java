/*
 * Saves and prepares images for the app. It shrinks local JPG/PNG files into a PNG in a temp
 * folder, and puts images from base64 data URLs, content/file URIs or remote URLs into the system
 * gallery. downloadImage dispatches on the URL prefix. Base64 and local images are handled on the
 * AppFactory executor; remote ones are fetched by DataTransfer, whose success callback schedules
 * the gallery save. On every gallery route a target path is first built with getImagePath and the
 * bytes are written there; then saveToSystemGallery registers that file with the media store and
 * broadcasts a media scan.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.smartcan.appfactoryjssdk.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.ImageHelper;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Stateless static helpers; the only fields are constants.
 */
public class ImageUtils {
	/**
	 * Folder name used twice: under external storage before API 29, and as a segment of the
	 * gallery RELATIVE_PATH built by getSubImageDirPath.
	 */
	private static final String IMAGE_DIR = "NdWebImages";
	private static final String TAG = "ImageUtils";
	/**
	 * Fallback extension for base64 images, and the suffix saveBitmap checks to choose JPEG over
	 * PNG.
	 */
	private static final String TYPE_JPG = "jpg";

	/**
	 * 图片按尺寸压缩
	 * @param sourceFilePath 源图片
	 * @param compressSizeX 压缩宽度
	 * @param compressSizeY 压缩高度
	 * @return 返回成功压缩的图片路径,或null
	 */
	public static String compressPicture(Context context,String sourceFilePath,int compressSizeX, int compressSizeY){
		//校验原图片相关
		if (sourceFilePath == null || sourceFilePath.trim().length() == 0) {
			Logger.i(TAG, "compressPicture：source file path is null ");
			return null;
		} 
		// Both target dimensions must be positive, so 0x300 or -1x300 is rejected before any file
		// access.
		if (compressSizeX <=0 || compressSizeY<=0) {
			Logger.i(TAG, "compressPicture：compress size is invalid 必须大于0 "
					+ "compressSizeX "+compressSizeX + " compressSizeY " + compressSizeY);
			return null;
		}
        File sourceFile = new File(sourceFilePath);
        if (!(sourceFile.exists() && sourceFile.isFile() && sourceFile.canRead())) {
			Logger.i(TAG, "compressPicture：source file is not exists or is not a file");
			return null;
		}
		
		//检验压缩源图片的类型
		String sourceFileName=sourceFile.getName();
		// The extension keeps its dot and case, so "a.jpg" gives ".jpg" while "a.JPG" or "a"
		// (giving "") fails the check below.
		int dotIndex = sourceFileName.lastIndexOf(".");
		String sourceFileType = dotIndex < 0 ? "" : sourceFileName.substring(dotIndex);
		if (!sourceFileType.equals(".jpg") && !sourceFileType.equals(".jpeg") && !sourceFileType.equals(".png")) {
			Logger.i(TAG, "compressPicture：不支持的压缩类型："+sourceFileType+"(当前支持的压缩类型：.jpg .png .jpeg)");
			return null;
		}
		
		//创建压缩文件的输出路径
		String tempPath=AppFactory.instance().getAppRootSdCardDir(context)+File.separator+"appfactoryTemp";
		File tempFile=new File(tempPath);
		// mkdir creates only the last level; if the app root folder is missing, opening the output
		// stream later fails and null is returned.
		if (!tempFile.exists()) {
			tempFile.mkdir();
		}
		// The output is PNG whatever the source type, and the random UUID keeps repeated calls
		// from overwriting each other.
		String targetFilePath = tempPath+File.separator+"compresstemp"+ UUID.randomUUID()+".png";

		//根据压缩大小,读取大图
		Bitmap bitmap=null;
		try {
			// Decoding is delegated to ImageHelper with the requested sizes; only a missing source
			// is handled here.
			bitmap = ImageHelper.getInstance().getBitmapFromFile(sourceFile, compressSizeX, compressSizeY,101);
		} catch (FileNotFoundException e) {
			Logger.e(TAG, "compressPicture：File:"+sourceFile.getAbsolutePath()+" not found!"+e.getMessage());
			return null;
		}
		
		//压缩图片并保存
		File targetFile = new File(targetFilePath);
		if (targetFile.exists()) {
			targetFile.delete();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(targetFile);
			// PNG is lossless, so Android ignores the quality value for this format.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			// The finally block still closes the stream after this return.
			return targetFilePath;
		} catch (FileNotFoundException e) {
			Logger.e(TAG, "compressPicture：File:"+sourceFile.getAbsolutePath()+" not found!"+e.getMessage());
		} catch (IOException e) {
			Logger.e(TAG, "compressPicture：Compressed sourceFile save exception"+e.getMessage());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Logger.e(TAG, "compressPicture：FileOutputStream close exception "+e.getMessage());
				}
			}
		}
		// Reached only after one of the exceptions above.
		return null;
	}

	/**
	 * url 中获取图片名称
	 *
	 * @param url url 地址
	 * @return 图片文件名，带后缀
	 */
	public static String getUrlFileName(String url)
	{
		if (TextUtils.isEmpty(url))
		{
			return "";
		}
		// Tools.fileExt is expected to return the extension with its dot, matching the ".jpg"
		// fallback.
		String fileExt = Tools.fileExt(url);
		if(fileExt == null){
			fileExt = ".jpg";
		}
		// The name is the current time in milliseconds plus the extension, so two calls in the
		// same millisecond produce the same name.
		return  System.currentTimeMillis() + fileExt;
	}

	/**
	 * 获取app name
	 *
	 * @param context
	 * @return app name
	 */
	public static String getAppName(Context context)
	{
		if (context == null)
		{
			Log.e(TAG, "context 为空，无法获取应用名称");
			return null;
		}

		try
		{
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			// getApplicationLabel returns a CharSequence; the cast assumes it is a String.
			String applicationLabel = (String) packageManager.getApplicationLabel
					(applicationInfo);
			return applicationLabel;
		} catch (PackageManager.NameNotFoundException e)
		{
			Log.w(TAG, "PackageManager.NameNotFoundException, e = " + e.getMessage());
		}
		return null;
	}

	/**
	 * 获取图片子文件夹的相对路径
	 *
	 * @param context
	 * @return
	 */
	public static String getSubImageDirPath(Context context)
	{
		String appName = getAppName(context);

		// With no app name the result ends in a separator, e.g. "/NdWebImages/".
		appName = appName == null ? "" : appName;
		// The path starts with a separator so callers can append it directly to a base directory.
		return File.separator + IMAGE_DIR + File.separator + appName;
	}

	/**
	 * 获取图片存储文件路径
	 *
	 * @param url       图片网络链接地址
	 * @param isBase64 true 表示是 base64 图片
	 * @return 本地文件路径
	 */
	public static String getImagePath(Context context, String url, boolean isBase64)
	{
		if (TextUtils.isEmpty(url))
		{
			Logger.e(TAG, "save image 的图片下载地址不能为空！");
			return null;
		}
		String name = null;
		if (isBase64)
		{
			// Base64 data URLs take their extension from the MIME part; other URLs take it from
			// the URL text.
			name = getBase64FileName(url);
		} else
		{
			name = getUrlFileName(url);
		}
		File fileStorage = null;
		// On API 29 and above the file goes to the app's own Downloads folder under external
		// files; older versions use a shared NdWebImages folder on external storage.
		if (Build.VERSION.SDK_INT >= 29 ) {
			//从Android10以后，禁止应用随意访问外部存储，这是anroid操作系统的权限管理。
			//实现的细节是Android系统会在运行时判断该APP是否正在使用外部存储的Download,私有目录(包名目录),系统的公共目录.
			// 如果以上都不是，那么预计会出现崩溃或无法新建文件夹的错误,只能使用系统会允许使用的上面三个路径

			fileStorage = new File( context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+ File.separator + name);

		} else {
			// 获取到SD卡的 NdWebImages 文件夹
			File fileDirectory = new File(Environment.getExternalStorageDirectory(), IMAGE_DIR);
			if (!fileDirectory.exists())
			{
				fileDirectory.mkdirs();
			}
			fileStorage = new File( fileDirectory+ File.separator + name);
		}

		// The extension is normalised so later steps only see .jpg, .jpeg, .png or .gif.
		return dealPathExt(fileStorage.getAbsolutePath());
	}

	private static String dealPathExt(String path)
	{

		String ext = Tools.fileExt(path);

		// The comparison is case-sensitive, so ".PNG" is treated as unknown and replaced.
		if (TextUtils.equals(ext, ".jpg") || TextUtils.equals(ext, ".jpeg") || TextUtils.equals(ext, ".png") || TextUtils.equals(ext, ".gif"))
		{
			//格式相关可以，为防止修改路径
			return path;
		} else if (TextUtils.isEmpty(ext))
		{
			//无扩展名，尝试添加
			path = path + ".jpg";
		} else
		{
			//修改为 .jpg
			path = path.substring(0, path.lastIndexOf(".")) + ".jpg";
		}
		// Examples: "…/123.webp" becomes "…/123.jpg" and "…/123" becomes "…/123.jpg".
		return path;
	}

	private static String getBase64FileName(String base64)
	{
		if (TextUtils.isEmpty(base64))
		{
			return "";
		}
		String imageType = getBase64FileType(base64);

		// Gives "<millis>.png", "<millis>.gif" or "<millis>.jpg".
		return System.currentTimeMillis() + "." + imageType;
	}

	private static String getBase64FileType(String base64)
	{
		if (TextUtils.isEmpty(base64))
		{
			return "";
		}
		// For "data:image/png;base64,…" the text between the first "/" and the first ";" is "png".
		// Without a ";" the end index is -1 and substring throws, which the callers' catch blocks
		// report.
		String substring = base64.substring(base64.indexOf("/") + 1, base64.indexOf(";")).toLowerCase();
		//兼容处理
		if (TextUtils.equals(substring, "png") || TextUtils.equals(substring, "gif"))
		{
			return substring;
		}
		// Any other type, such as "jpeg" or "webp", maps to "jpg".
		return TYPE_JPG;
	}

	/**
	 * 根据文件后缀获取MIMEType
	 *
	 * @param file
	 * @return
	 */
	public static String getMIMEType(File file)
	{

		String type = "";
		MimeTypeMap myMime = MimeTypeMap.getSingleton();
		String ext = Tools.fileExt(file.getAbsolutePath());
		if (!TextUtils.isEmpty(ext))
		{
			// The leading dot is stripped for MimeTypeMap. With no extension the result stays "",
			// and an unknown extension yields whatever the map returns (null).
			type = myMime.getMimeTypeFromExtension(ext.substring(1));
		}
		return type;
	}

	public static void asyncSaveToSystemGallery(final Context context, final String filePath)
	{
		// Runs on the AppFactory executor with the message enabled, so the caller does not block
		// on media-store work.
		AppFactory.instance().getExecutor().execute(new Runnable()
		{
			@Override
			public void run()
			{
				saveToSystemGallery(context, filePath, true);
			}
		});
	}

	public static void saveToSystemGallery(final Context context, String filePath, boolean isShowMessage)
	{

		try
		{
			File file = new File(filePath);
			Uri uri = null;
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
			values.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
			// The MIME type comes only from the file extension; the content is not inspected.
			values.put(MediaStore.Images.Media.MIME_TYPE, getMIMEType(file));
			//Android Q 及以上通过 RELATIVE_PATH 插入媒体库并复制文件，以前直接使用文件 Uri
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			{
				// The entry lands under DCIM, e.g. "DCIM/NdWebImages/<app name>".
				values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + ImageUtils.getSubImageDirPath(context));

				// insert can return null; copyFile then returns false and the failure path below
				// is taken.
				uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

				if (!ImageUtils.copyFile(context, file, uri))
				{
					if (uri != null)
					{
						// Removes the row just inserted so no empty gallery entry remains after a
						// failed copy.
						context.getContentResolver().delete(uri, null, null);
					}
					throw new IOException("copy image to gallery failed");
				}
			} else
			{
				// Before Android Q the existing file is registered in place by the scan broadcast
				// below.
				uri = Uri.fromFile(file);
			}

			// Sent on both branches; on Q and above it carries the content Uri from insert.
			Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
			context.sendBroadcast(intentBroadcast);

			if (isShowMessage)
			{
				JssdkUtils.showMessage(context, R.string.webview_wrapper_save_image_to_system, Toast.LENGTH_SHORT);
			}
		} catch (Exception e)
		{
			// Failures are always logged; the exception text is shown to the user only when
			// isShowMessage is true.
			if (isShowMessage)
			{
				JssdkUtils.showMessage(context, e.getMessage(), Toast.LENGTH_SHORT);
			}
			Logger.e(TAG, e.getMessage());
		}

	}

	/**
	 * copy file to output uri
	 *
	 * @param context
	 * @param input
	 * @param outUri
	 * @return true---copy file success. false---copy file fail.
	 */
	public static boolean copyFile(Context context, File input, Uri outUri)
	{
		OutputStream fosOutputStream = null;
		InputStream fisInputStream = null;
		// A null Uri, e.g. from a failed insert, counts as a failed copy.
		if (outUri == null)
		{
			return false;
		}

		ContentResolver contentResolver = context.getContentResolver();
		try
		{
			fosOutputStream = contentResolver.openOutputStream(outUri);
			if (fosOutputStream == null)
			{
				return false;
			}
			// A missing input file yields false through the return at the end.
			if (input.exists())
			{
				fisInputStream = new FileInputStream(input);
				// copyFileWithStream closes both streams itself; the finally block closes them
				// again.
				return copyFileWithStream(fosOutputStream, fisInputStream);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (fisInputStream != null)
				{
					fisInputStream.close();
				}
				if (fosOutputStream != null)
				{
					fosOutputStream.close();
				}
			} catch (IOException e)
			{
				Logger.e(TAG, e.getMessage());
			}
		}
		return false;
	}

	public static boolean copyFileWithStream(OutputStream fosOutputStream, InputStream fisInputStream)
	{
		if (fosOutputStream == null || fisInputStream == null)
		{
			return false;
		}
		try
		{
			// Copies in 1 KB chunks and flushes after each one; a 3000-byte file takes three
			// writes (1024, 1024, 952).
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = fisInputStream.read(buffer)) != -1)
			{
				fosOutputStream.write(buffer, 0, len);
				fosOutputStream.flush();
			}
			// True only once read reports end of stream with no IOException.
			return true;
		} catch (IOException e)
		{
			Logger.e(TAG, e.getMessage());

		} finally
		{
			try
			{
				// Both streams are closed whether or not the copy succeeded, so callers must not
				// use them afterwards.
				fosOutputStream.close();
				fisInputStream.close();
			} catch (IOException e)
			{
				Logger.e(TAG, e.getMessage());
			}
		}
		return false;
	}


	/**
	 * 下载图片到系统相册
	 *
	 * @param url
	 */
	public static void downloadImage(final Context context, final String url)
	{
		if (context == null || TextUtils.isEmpty(url))
		{
			Logger.w(TAG, "参数不能为空！");
			return;
		}
		// Data URLs are decoded locally instead of downloaded.
		if (url.startsWith("data:image/"))
		{
			Logger.d(TAG, "处理base64图片！");
			saveBase64Image(context, url);
		} else if (url.startsWith("content") || url.startsWith("file"))
		{
			Logger.d(TAG, "处理本地图片！");
			localImgToSystemGallery(context, url);

		} else
		{
			try
			{
				// The remote file is downloaded straight to the path getImagePath builds, with its
				// extension normalised.
				DataTransfer.getInstance().downFile(url, ImageUtils.getImagePath(context, url, false),
						new IDataProcessListener()
						{
							@Override
							public void onNotifyBeginExecute(String s, String s1, boolean b)
							{

							}

							@Override
							public void onNotifyPostExecute(String remoteUrl, String localPath, boolean isDownFile, Object result)
							{
								// The local path reported by the download is saved to the gallery
								// on the executor.
								ImageUtils.asyncSaveToSystemGallery(context, localPath);
							}

							@Override
							public void onNotifyPostFail(String s, String s1, boolean b, Exception e)
							{
								Logger.e(TAG, e.getMessage());
								// Download failures are reported with the exception message.
								JssdkUtils.showMessage(context, e.getMessage(), Toast.LENGTH_SHORT);
							}

							@Override
							public void onNotifyProgress(String s, String s1, boolean b, long l, long l1)
							{

							}
						}
				);
			} catch (Exception e)
			{
				Logger.e(TAG, e.getMessage());
				JssdkUtils.showMessage(context, e.getMessage(), Toast.LENGTH_SHORT);
			}
		}
	}

	private static void localImgToSystemGallery(final Context context, final String url)
	{
		if (context == null || TextUtils.isEmpty(url))
		{
			Logger.w(TAG, "localImgToSystemGallery 参数为空！");
			return;
		}
		AppFactory.instance().getExecutor().execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{

					// The target path is derived from the URI text, so it gets a timestamp name
					// and a normalised extension.
					String imagePath = ImageUtils.getImagePath(context,url, false);
					File file = ImageUtils.uriToFile(Uri.parse(url), context);
					// Only files BitmapFactory can read bounds from are copied; uriToFile
					// returning null also stops here.
					if (!ImageUtils.isImageFile(file))
					{
						Logger.w(TAG, "localImgToSystemGallery 不是图片文件：" + url);
						return;
					}
					// The gallery entry refers to this copy in the app's image folder, not the
					// original file.
					ImageUtils.copyFileWithStream(new FileOutputStream(new File(imagePath)), new FileInputStream(file));
					ImageUtils.saveToSystemGallery(context, imagePath, true);
				}catch (Exception e)
				{
					Logger.e(TAG, e.getMessage());
					JssdkUtils.showMessage(context, e.getMessage(), Toast.LENGTH_SHORT);
				}
			}
		});
	}

	private static boolean isImageFile(File file)
	{
		if (file == null || !file.isFile())
		{
			return false;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the header, so no pixel memory is allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		// An undecodable file leaves the width and height non-positive, so it is rejected.
		return options.outWidth > 0 && options.outHeight > 0;
	}

	private static File uriToFile(Uri uri, Context context)
	{

		File file = null;
		if ("file".equals(uri.getScheme()))
		{
			//通过文件路径在系统媒体库中查询对应的文件
			String path = uri.getEncodedPath();
			if (path != null)
			{
				// The encoded path is decoded so the query matches the stored DATA value, e.g.
				// "%20" becomes a space.
				path = Uri.decode(path);
				ContentResolver contentResolver = context.getContentResolver();

				// Builds the selection "(_data=?)" with the path bound as an argument.
				StringBuffer buff = new StringBuffer()
						.append("(")
						.append(MediaStore.Images.ImageColumns.DATA)
						.append("=")
						.append("?")
						.append(")");

				Cursor cursor = contentResolver.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
						buff.toString(),
						new String[]{path},
						null);
				cursor.moveToFirst();
				// Keeps the DATA of the last matching row. With no rows, path stays the decoded
				// URI path, so the file is still used directly.
				while (!cursor.isAfterLast())
				{
					path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
					cursor.moveToNext();
				}
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			if (path != null)
			{
				file = new File(path);
			}
		} else if ("content".equals(uri.getScheme()))
		{
			//查询某个URI的文件，这一点在使用FileProvider的形式提供一些文件给其他APP的时候有用，例如通过FileProvider获取相机拍照文件，这里就能够通过URI查询到文件
			String[] proj = {MediaStore.Files.FileColumns.DATA};
			// Takes the DATA column of the first row only. When no path is found, the content is
			// copied into the cache directory.
			Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
			String path = null;
			if (cursor.moveToFirst())
			{
				// getColumnIndex returns -1 when the provider has no DATA column; that case falls
				// through to copying the content.
				int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
				if (pathIndex >= 0)
				{
					path = cursor.getString(pathIndex);
				}
			}
			PlutoSqliteInstrumentation.cursorClose(cursor);
			if (path != null)
			{
				file = new File(path);
			} else
			{
				try
				{
					InputStream contentStream = context.getContentResolver().openInputStream(uri);
					// The copy gets a random name in the cache directory and is not deleted here.
					File copy = new File(context.getCacheDir(), "shared" + UUID.randomUUID());
					if (contentStream != null && copyFileWithStream(new FileOutputStream(copy), contentStream))
					{
						file = copy;
					}
				} catch (IOException e)
				{
					Logger.e(TAG, e.getMessage());
				}
			}
		} else
		{
			// Any other scheme returns null, which isImageFile rejects.
			Logger.w(TAG, "Uri Scheme:" + uri.getScheme() + "无法转为文件");
		}
		return file;
	}

	private static void saveBase64Image(final Context context, final String base64)
	{
		if (context == null || TextUtils.isEmpty(base64))
		{
			Logger.w(TAG, "saveBase64Image 参数为空！");
			return;
		}


		AppFactory.instance().getExecutor().execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// The extension comes from the data URL's MIME part, e.g. ".gif" for
					// "data:image/gif;…".
					String imagePath = getImagePath(context, base64, true);
					// GIF data is written as the decoded bytes unchanged instead of being
					// re-encoded through a Bitmap.
					if (imagePath.endsWith(".gif"))
					{
						FileOutputStream gifOut = new FileOutputStream(imagePath);
						try
						{
							// The payload is the text after the first comma of the data URL.
							gifOut.write(Base64.decode(base64.split(",")[1], Base64.DEFAULT));
						} finally
						{
							gifOut.close();
						}
					} else
					{
						Bitmap b = base64ToBmp(base64);
						saveBitmap(b, imagePath);
					}
					File savedFile = new File(imagePath);
					// saveBitmap logs its errors and returns nothing, and returns early on a null
					// bitmap, so an absent or empty file is how failure shows up here.
					if (!savedFile.isFile() || savedFile.length() == 0)
					{
						throw new IOException("save image failed");
					}
					// Called directly, since this already runs on the executor.
					saveToSystemGallery(context, imagePath, true);
				} catch (Exception e)
				{
					Logger.e(TAG, e.getMessage());
					JssdkUtils.showMessage(context, e.getMessage(), Toast.LENGTH_SHORT);
				}
			}
		});


	}

	private static Bitmap base64ToBmp(String base64)
	{
		if (TextUtils.isEmpty(base64))
		{
			Logger.w(TAG, "base64ToPicture 参数为空！");
			return null;
		}
		// Without a comma in the input, index 1 does not exist and an exception reaches the
		// caller's catch.
		byte[] imageByte = Base64.decode(base64.split(",")[1], Base64.DEFAULT);
		// Returns null when the bytes are not a decodable image.
		return BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
	}

	private static void saveBitmap(Bitmap b, String path)
	{
		if (b == null || TextUtils.isEmpty(path))
		{
			Logger.w(TAG, "saveBitmap 参数为空！");
			return;
		}

		File file = new File(path);
		// Any existing file at the path is replaced.
		if (file.exists())
		{
			file.delete();
		}
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(file);
			// Only paths ending in "jpg" are written as JPEG; any other ending, including ".jpeg"
			// or ".png", is written as PNG.
			if (path.endsWith(TYPE_JPG))
			{
				b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} else
			{
				b.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}
			fos.flush();
			Logger.d(TAG, "图片已经保存");
		} catch (FileNotFoundException e)
		{
			Logger.e(TAG, e.getMessage());
		} catch (IOException e)
		{
			Logger.e(TAG, e.getMessage());
		} finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}


}
