/*
 * Opens the photo picker for one image, without video, and registers a result delegate on the
 * activity that checks the picked file before passing its path to the callback. Checks run in
 * order: file size against mSizeLimit in kilobytes, then decoded width against x, then height
 * against y. The first failure shows a toast and stops, so the callback receives only images
 * within every positive limit.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.io.File;

import rx.functions.Action1;
import rx.functions.Func3;

/**
 * 图片选择
 */
public class PhotoPickMldHandler extends MldHandler {
	private Action1<String> mOnResultAction1;
	private final int x;
	private final int y;
	/**
	 * Limit in kilobytes. Zero or a negative value disables the size check, and a non-positive x
	 * or y likewise disables the width or height check.
	 */
	private int mSizeLimit;

	public PhotoPickMldHandler(Action1<String> action1, int x, int y, int sizeLimit) {
		mOnResultAction1 = action1;
		this.x = x;
		this.y = y;
		mSizeLimit = sizeLimit;
	}

	@Override
	protected void execute(final NdUcBaseMvvmActivity activity) {
		PhotoPickerManger.startPhotoPicker(activity, 17, new PickerConfig.Builder()
				.setMaxCount(1)    //选择照片最大数量
				.setNeedOriginal(true)    //是否显示原图选项
				.setPhotoPickerVersion("1.0")    //强制使用照片器版本号 1.0不可控制
				.setCannotSelectImages(null)        //没有办法勾选的照片list 目前填null
				.setShowCamera(true)        //是否显示拍照按钮
				.setVideo(false)    //是否可以选择视频
				.build());

		// The delegate matches the same request code 17 passed to startPhotoPicker above. It
		// returns true for that code whatever the outcome, including a cancelled result that skips
		// all checks, and false for any other code.
		activity.setOnActivityResultDelegateFunc3(new Func3<Integer, Integer, Intent, Boolean>() {
			@Override
			public Boolean call(Integer requestCode, Integer resultCode, Intent data) {
				if (requestCode == 17) {
					if (resultCode == Activity.RESULT_OK) {
						PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);
						if (result == null || CollectionUtils.isEmpty(result.getPickerDataList())) {
							return true;
						}

						IPickerData pickerData = result.getPickerDataList().get(0);
						String path = pickerData.getPath();

						long fileSize = new File(path).length();
						// Example: a limit of 500 allows up to 512000 bytes, so a 600000-byte file
						// shows the size tip and never reaches the callback.
						if (mSizeLimit > 0 && mSizeLimit * 1024 < fileSize) {
							Toast.makeText(activity, ResourceUtil.getFormatString(R.string.nduc_join_org_auth_type_pic_size_limit_tip, mSizeLimit), Toast.LENGTH_SHORT).show();
							// 大小受限
							return true;
						}

						// A file that cannot be decoded ends the handling silently, with no toast.
						Bitmap bitmap = BitmapFactory.decodeFile(path);
						if (bitmap == null) {
							return true;
						}

						if (x > 0 && bitmap.getWidth() > x) {
							// 宽度受限
							Toast.makeText(activity, ResourceUtil.getFormatString(R.string.nduc_join_org_auth_type_pic_width_limit_tip, x), Toast.LENGTH_SHORT).show();
							return true;
						}

						if (y > 0 && bitmap.getHeight() > y) {
							// 高度受限
							Toast.makeText(activity, ResourceUtil.getFormatString(R.string.nduc_join_org_auth_type_pic_height_limit_tip, y), Toast.LENGTH_SHORT).show();
							return true;
						}

						mOnResultAction1.call(path);
					}

					return true;
				}
				return false;
			}
		});
	}
}
