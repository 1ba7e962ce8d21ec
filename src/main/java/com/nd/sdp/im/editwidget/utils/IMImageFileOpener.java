/*
 * Static helpers that open images and videos in full-screen viewers. Local images are opened only
 * after a check that the file or URI exists, and remote images open straight away. Both kinds then
 * pass through openImageViewer(Context, GalleryData), which shows a one-item Gallery. Videos, and
 * any caller-supplied Info, go to PhotoViewPagerManager as a one-item list instead.
 */
package com.nd.sdp.im.editwidget.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.common.photoviewpager.Callback;
import com.nd.android.sdp.common.photoviewpager.PhotoViewOptions;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.pojo.Info;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IMImageFileOpener {

	public static void openCsImageFile(String fileUrl, String thumbUrl ,ImageView v, Context context) {
		// A null thumbUrl gives a gallery item with no thumbnail URI, while fileUrl is always
		// parsed.
		GalleryData singleImageData = GalleryImage.newImage(thumbUrl == null ? null : Uri.parse(thumbUrl), Uri.parse(fileUrl));
		openImageViewer(context, singleImageData);
	}
	
	public static void playLocalVideo(String fileUrl,String thumbUrl,Context context){
		// The same thumbUrl is used for both the small and the large thumbnail.
		VideoInfo build = VideoInfo.newBuilder().videoUrl(fileUrl).thumb(thumbUrl).bigthumb(thumbUrl).build();
		ArrayList<Info> infos = new ArrayList<Info>();
		infos.add(build);

		PhotoViewOptions options = new PhotoViewOptions.Builder().build();
		PhotoViewPagerManager.startView(context, infos, options);
	}
	

	public static void openLocalImageFile(Uri uri, Context context) {
		// A URI that does not resolve to an existing file makes the method return quietly, with no
		// viewer and no error.
		boolean isExists = IMFileUtils.uriExists(context, uri.toString());
		if (!isExists) {
			return;
		}

		GalleryData singleImageData = GalleryImage.newImage(uri, uri);
		openImageViewer(context, singleImageData);
	}
	
	public static void openLocalImageFile(String localImagePath, ImageView v, Context context) {
		if (TextUtils.isEmpty(localImagePath)) {
			return;
		}
		
		if (localImagePath.startsWith("file://")) {
			localImagePath = localImagePath.replace("file://", "");
		}
		File imageFile = new File(localImagePath);
		if (!imageFile.exists()) {
			return;
		}

		Uri uri = Uri.fromFile(imageFile);
		GalleryData singleImageData = GalleryImage.newImage(uri, uri);

		openImageViewer(context, singleImageData);

	}

	/**
	 * Opens a one-item pager for an Info that the caller has already built, with the given
	 * callback attached to the viewer options.
	 */
	public static void openImageViewer(Info info,Callback callback,Context context){
		ArrayList<Info> infos = new ArrayList<Info>();
		infos.add(info);
		PhotoViewOptions options = new PhotoViewOptions.Builder().callback(callback).build();
		PhotoViewPagerManager.startView(context, infos, options);
	}

	public static void openImageViewer(Context context, GalleryData singleImageData) {
		// Gallery needs an Activity. If the context cannot be unwrapped to one, or that Activity
		// is finishing, nothing is shown.
		Activity activity = StyleUtils.contextWrapperToActivity(context);
		if (activity == null || activity.isFinishing()) {
			return;
		}

		List<GalleryData> datas = new ArrayList<GalleryData>();
		datas.add(singleImageData);

		Gallery.with(activity) //控制Activity的启动
				.data(datas) //图片数据
				.tapExit()
				.start();
	}
}
