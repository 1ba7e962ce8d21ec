/*
 * Runs a headless fragment that takes a photo with the camera or picks one from the gallery, then
 * sends it to a square image cropper and hands the cropped Uri to the listener. Each step starts
 * an activity with its own request code, 1, 2 or 3, and onActivityResult chains the steps. The
 * crop params Uri is shared: the camera writes its picture there, that Uri is the cropper's
 * source, and the cropper writes its output to the same Uri. attachActivity must run first so the
 * fragment is attached and owns the listener.
 */
package com.nd.pbl.pblcomponent.setting.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.hy.component.cropimage.CropImageIntentBuilder;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.util.InkDisplayUtil;
import com.nd.sdp.star.starmodule.util.ToastUtil;

@SuppressWarnings("ALL")
public class PhotoCropFragment extends PhotoBaseFragment {

    public static final String TAG = PhotoCropFragment.class.getSimpleName();

    public static final int CAMERA_PICKED_WITH_DATA = 1;
    public static final int PHOTO_PICKED_WITH_DATA = 2;
    public static final int CROP_PHOTO_WITH_DATA = 3;

    /**
     * Reuses any fragment already registered under TAG, so repeated calls add no duplicate, but
     * each call replaces the listener. The transaction is committed allowing state loss, so adding
     * does not throw after the activity has saved its state.
     */
    public static PhotoCropFragment attachActivity(final FragmentActivity activity, PhotoCropListener listener) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PhotoCropFragment fragment = (PhotoCropFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PhotoCropFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        fragment.setCropListener(listener);
        return fragment;
    }

    public void takePhoto() {
        // Both launchers need mounted external storage; otherwise they only show a toast.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

            // The camera is given a provider Uri for the crop params file so the camera app can
            // write to it; the CAMERA result later crops that same file.
            intent.putExtra("output", NdFileProvider.convertToProviderUri(getActivity(), getCropParams().uri));

            this.startActivityForResult(intent, CAMERA_PICKED_WITH_DATA);
        } else {
            ToastUtil.show(getCropParams().getString(R.string.starapp_common_sd_card_not_found));
        }
    }

    /**
     * 选择图库相册。
     */
    public void selectPhoto() {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "vnd.android.cursor.dir/image");
            // If no app handles the pick intent, the start fails and a toast is shown instead of
            // crashing.
            try {
                this.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
            } catch (Exception e) {
                ToastUtil.show(getCropParams().getString(R.string.starapp_common_gallery_not_found));
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(getCropParams().getString(R.string.starapp_common_sd_card_not_found));
        }
    }

    /**
     * 选择剪裁拍摄的图片或从相册中选择的图片。
     *
     * @param uri 照片路径Uri
     */
    private void startCropImage(Uri uri) {
        // The cropper intent is built from the activity, so cropping is skipped when the activity
        // is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Output is a square of sizeForMyAvatar on each side (320 by default) and is written to
        // the crop params Uri.
        CropImageIntentBuilder cropImage = new CropImageIntentBuilder(sizeForMyAvatar, sizeForMyAvatar, getCropParams().uri);
        cropImage.setSourceImage(uri);
        // Circular cropping is turned on only for ink displays.
        if (InkDisplayUtil.isInkDisplay(getContext())) {
            cropImage.setCircleCrop(true);
        }
        Intent intent = cropImage.getIntent(getActivity());

        this.startActivityForResult(intent, CROP_PHOTO_WITH_DATA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results of any step end the chain, and the listener is never called.
        if (Activity.RESULT_OK != resultCode) { /* 判断返回码 */
            return;
        }

        if (CAMERA_PICKED_WITH_DATA == requestCode) { /* 从相机返回的结果 */
            this.startCropImage(getCropParams().uri);

        } else if (PHOTO_PICKED_WITH_DATA == requestCode) { /* 从图库相册返回的结果 */
            // A gallery pick returns the chosen image's Uri as the intent data.
            startCropImage(data.getData());

        } else if (CROP_PHOTO_WITH_DATA == requestCode) {
            if (mCropListener != null) {
                // The cropper's output Uri is read from the "uri" extra.
                mCropListener.onPhotoCropped((Uri) data.getParcelableExtra("uri"));
            }
        }
    }

}
