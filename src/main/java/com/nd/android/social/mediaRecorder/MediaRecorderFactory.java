/*
 * Entry points for opening the recording screen and for playing back a recorded file. The
 * recording overloads funnel into one of two five-argument methods, one for an Activity and one
 * for a Fragment. Each of those validates the RecorderOption, then asks for audio, camera and
 * storage permissions. Only inside the success callback does it build an Intent carrying the
 * option, the optional VideoInfo and the extra map under the keys declared here. Playback wraps a
 * local path as a one-item list for the photo viewer after a read-storage permission request, and
 * the static block initialises the image loader once, when the class is first loaded.
 */
package com.nd.android.social.mediaRecorder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.android.social.mediaRecorder.activity.MediaRecorderActivity;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permissioncheck.BasePermissionClient;
import permissioncheck.PermissionUtil;

public class MediaRecorderFactory {

    private static final String TAG = "MediaRecorderFactory";

    /**
     * The Intent extras are written under these key strings, so whatever reads the option, extra
     * map or VideoInfo back must use the same names; renaming one silently breaks the hand-off.
     */
    public static final String PARAM_RECORD_OPTION = "record_option";
    public final static String PARAM_EXTENDMAP = "extendmap";
    public static final String DATA_VIDEO_INFO = "video_info";


    static {
        // Runs once when the class is loaded, so the image loader is set up before playVideo ever
        // opens the viewer.
        ImageLoaderIniter.INSTANCE.init(); //图片加载库初始化
    }


    /**
     * The shorter overloads pass null for whichever of VideoInfo and extra map they omit; the full
     * method then leaves the VideoInfo extra out and stores a null map.
     */
    public static boolean toRecordVideoActivity(Activity activity, final RecorderOption recorderOption, int requestCode) {
        return toRecordVideoActivity(activity, recorderOption, null, requestCode, null);
    }


    public static boolean toRecordVideoActivity(Activity activity, final RecorderOption recorderOption, int requestCode, HashMap<String, String> extendmap) {
        return toRecordVideoActivity(activity, recorderOption, null, requestCode, extendmap);
    }


    public static boolean toRecordVideoActivity(Activity activity, final RecorderOption recorderOption, final VideoInfo videoInfo, int requestCode) {
        return toRecordVideoActivity(activity, recorderOption, videoInfo, requestCode, null);
    }


    /**
     * 校验录制参数，申请权限成功后进入录制页面。
     *
     * @return true表示已发起进入录制页面，false表示参数无效。
     */
    public static boolean toRecordVideoActivity(Activity activity, final RecorderOption recorderOption, final VideoInfo videoInfo, final int requestCode, final HashMap<String, String> extendmap) {
        // A null activity or option returns false without any permission request, and a size
        // rejected by checkIsValidSize also returns false after a debug log.
        if (activity == null || recorderOption == null)
            return false;

        if (!recorderOption.checkIsValidSize()) {
            Log.d(TAG, "RecorderOption Size is invalid width=" + recorderOption.getVideoWidth() + ", height=" + recorderOption.getVideoHeight());
            return false;
        }

        final Activity fActivity = activity;

        // The Intent is built and started only from onSuccess, so nothing launches unless the
        // permission request succeeds; the true returned below therefore means the request was
        // made, not that the recording screen opened.
        PermissionUtil.request(activity, new BasePermissionClient() {
            @Override
            public void onSuccess(Context context) {
                Intent intent = new Intent(fActivity, MediaRecorderActivity.class);
                intent.putExtra(PARAM_RECORD_OPTION, recorderOption);
                if (videoInfo != null)
                    intent.putExtra(DATA_VIDEO_INFO, videoInfo);

                // The extra map is put even when it is null, so the key is present in every Intent
                // this callback builds.
                intent.putExtra(PARAM_EXTENDMAP, extendmap);


                // requestCode comes back with the result in this activity's onActivityResult,
                // letting the caller tell the recording result apart from others.
                fActivity.startActivityForResult(intent, requestCode);

            }
        }, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});

        return true;
    }


    /**
     * 校验录制参数，申请权限成功后进入录制页面。
     *
     * @return true表示已发起进入录制页面，false表示参数无效。
     */
    public static boolean toRecordVideoActivity(Fragment fragment, final RecorderOption recorderOption, final VideoInfo videoInfo, final int requestCode, final HashMap<String, String> extendmap) {
        if (fragment == null || recorderOption == null)
            return false;

        if (!recorderOption.checkIsValidSize()) {
            Log.d(TAG, "RecorderOption Size is invalid width=" + recorderOption.getVideoWidth() + ", height=" + recorderOption.getVideoHeight());
            return false;
        }

        final Fragment fFragment = fragment;

        // Permissions are requested through the host activity, but the launch goes through the
        // fragment, so the result is delivered to the fragment's onActivityResult instead of the
        // activity's.
        PermissionUtil.request(fragment.getActivity(), new BasePermissionClient() {
            @Override
            public void onSuccess(Context context) {
                Intent intent = new Intent(fFragment.getActivity(), MediaRecorderActivity.class);
                intent.putExtra(PARAM_RECORD_OPTION, recorderOption);
                if (videoInfo != null)
                    intent.putExtra(DATA_VIDEO_INFO, videoInfo);

                intent.putExtra(PARAM_EXTENDMAP, extendmap);


                fFragment.startActivityForResult(intent, requestCode);
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});


        return true;
    }


    /**
     * 播放视频 使用PhotoViewPager播放
     * @param activity
     * @param filePath
     */
    public static void playVideo(final FragmentActivity activity, final String filePath) {
        // A null activity or a null or empty path returns silently, with no permission request and
        // no viewer.
        if (activity == null || TextUtils.isEmpty(filePath))
            return;

        PermissionUtil.request(activity, new BasePermissionClient() {
            @Override
            public void onSuccess(Context context) {
                List<com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo> arrList = new ArrayList<>();
                arrList.add(com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo.newBuilder().videoUrl("file://" + filePath).build());
                try {
                    // Opens the viewer at index 0 of the one-item list; any exception is only
                    // logged, so the caller gets no failure signal.
                    PhotoViewPagerManager.startView(activity, null, arrList, 0, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "PhotoViewPagerManager.startView error :" + e.getMessage());
                }
            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});

    }


    /**
     * @param activity
     * @param filePath
     * @param imageLoadPath 无效参数
     * @deprecated use {@link MediaRecorderFactory#playVideo(FragmentActivity, String)}
     */
    @Deprecated
    public static void playVideo(final FragmentActivity activity, final String filePath, final String imageLoadPath) {
       // imageLoadPath is ignored, so this behaves exactly like the two-argument form.
       playVideo(activity, filePath);
    }


}
