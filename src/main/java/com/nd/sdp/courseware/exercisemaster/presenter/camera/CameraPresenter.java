/*
 * Opens the device camera when the page sends a "PictureCamera" event and reports the captured
 * photo path back as a "PictureCameraCallback" event. create registers this object with the parent
 * twice: once as the handler for that player event and once as the result handler for its request
 * code. playerCall parses the request and posts open() to the UI thread. open() starts the capture
 * activity, and the parent later routes the outcome to onActivityResult. The ImageCaptureManager
 * built in open() is the state shared between those two steps, because it holds the path of the
 * photo being taken.
 */
package com.nd.sdp.courseware.exercisemaster.presenter.camera;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.nd.android.sdp.common.photopicker.utils.ImageCaptureManager;
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exercisemaster.model.ActivityKey;
import com.nd.sdp.courseware.exercisemaster.model.RequestCode;
import com.nd.sdp.courseware.exercisemaster.model.player.BaseData;
import com.nd.sdp.courseware.exercisemaster.model.player.PlayerBaseRequest;
import com.nd.sdp.courseware.exercisemaster.presenter.BaseSubPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IActivityResultProcessor;
import com.nd.sdp.courseware.exercisemaster.presenter.IParentPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IPlayerEventProcessor;
import com.nd.sdp.courseware.exercisemaster.presenter.ISubPresenter;

/**
 * 打开系统相机presenter
 */

public class CameraPresenter extends BaseSubPresenter implements IActivityResultProcessor, IPlayerEventProcessor {

    private final String TAG = "CameraPresenter";

    private int mRequestCode;   //对应效果的RequestCode
    private ImageCaptureManager mImageCaptureManager;

    //Event
    private final String mPlayerEventKey = "PictureCamera";
    private final String mPlayerCallBackEventKey = "PictureCameraCallback";

    //Type
    private final String OPEN = "open";

    @Override
    public ISubPresenter create(IParentPresenter parent) {
        super.create(parent);

        // A negative code from the parent means no code is assigned for the camera, so the enum
        // default is used; the same value is then registered for activity results and passed to
        // startActivityForResult.
        mRequestCode = mParent.getActivityCode(ActivityKey.CAMERA);
        if (mRequestCode < 0) {
            mRequestCode = RequestCode.CAMERA.getCode();
        }

        //输入事件注册
        mParent.registerPlayerProcessor(mPlayerEventKey, this);
        //输出结果注册
        mParent.registerActivityResultProcessor(mRequestCode, this);

        return this;
    }

    @Override
    public void destroy() {
        // Both registrations go through mParent, so there is nothing to undo when no parent was
        // ever set.
        if (mParent != null) {
            mParent.unRegisterPlayerProcessor(mPlayerEventKey, this);
            // Results are unregistered by processor rather than by request code.
            mParent.unRegisterActivityResultProcessor(this);
        }
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled or failed capture sends no callback at all.
        if (resultCode == Activity.RESULT_OK) {

            // The path comes from the manager built in the latest open() call, and the photo is
            // added to the gallery before the page is told its path.
            String photoPath = mImageCaptureManager.getCurrentPhotoPath();
            mImageCaptureManager.galleryAddPic();
            sendCallback(OPEN, 0, photoPath);

            Log.d(TAG, "Picture path:" + photoPath);
        }
    }

    @Override
    public boolean playerCall(String eventName, String eventData) {
        Log.d(TAG, "eventName:" + eventName + ";eventData:" + eventData);

        // A null result means the JSON could not be parsed into a request with a BaseData payload;
        // no callback is sent in that case.
        final PlayerBaseRequest<BaseData> cameraRequestData = ObjectMapperUtils.createFromJson(eventData, PlayerBaseRequest.class, BaseData.class);
        if(cameraRequestData == null) {
            Log.e(TAG, "cameraRequestData is null");
            return false;
        }


        final String type = cameraRequestData.getType();

        if (mParent != null && mParent.getActivity() != null) {
            // open() is posted to the activity's UI thread, so this method returns before the
            // camera starts.
            mParent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Java throws on a switch over a null String, so a null type is mapped to ""
                    // and falls to the default branch.
                    switch (type == null ? "" : type) {
                        case OPEN:
                            open();
                            break;
                        default:
                            Log.e(TAG, "无效的操作");
                    }
                }
            });
        } else {
            //TODO 相机操作需要跟presenter绑定，如果出现这个情况需要需要把callback加到act上
            Log.e(TAG, "mParent is null");
            sendCallback(cameraRequestData.getType(), -1, null);
        }

        // Returns false on every path.
        return false;
    }

    private void open() {
        try {
            // A new manager is made for each open, replacing any earlier one along with its
            // pending photo path.
            mImageCaptureManager = new ImageCaptureManager(mParent.getActivity());
            Intent intent = mImageCaptureManager.dispatchTakePictureIntent();
            mParent.getActivity().startActivityForResult(intent, mRequestCode);
        } catch (Exception e) {
            Log.e(TAG, "ImageCaptureManager start error:" + e.getMessage());
            sendCallback(OPEN, -1, null);
        }
    }

    /**
     * Status 0 means success and -1 means failure; the fourth argument is always null here.
     */
    private void sendCallback(String type, int errorCode, String photoPath) {
        sendCallbackToH5(mPlayerCallBackEventKey, type, errorCode, null, photoPath);
    }
}
