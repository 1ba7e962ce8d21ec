/*
 * The bottom-menu entry that takes a photo. A tap asks for camera permission and then, if the
 * camera is usable, creates a target JPEG path. It starts the camera with a file-provider URI for
 * that path and hands the plain file URI to the capture callback. All instances compare equal, so
 * collections treat cameras built with different callbacks as one entry.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.PermissionUtils;
import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionErrorCode;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

public class BottomFunction_Camera extends BottomFunction_Base {
    private Action1<Uri> mAction1;

    public BottomFunction_Camera(Action1<Uri> action1) {
        mAction1 = action1;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_take_pic);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_photo;
    }

    @Override
    public void onClick(Context context) {
        // An Activity is required because the permission check is made against one; the null test
        // is also covered by instanceof.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        final Context tmpC = context;
        // The photo is only taken on success; denial shows a toast, while the disabled and
        // cancelled outcomes do nothing.
        PermissionCheckManager.getInstance().requestNdPermissionCheck((Activity) context, Manifest.permission.CAMERA, new IPermissionCheckCallBack() {
            @Override
            public void onSuccess(List<String> list, boolean b) {
                EventAspect.triggerEvent("IM_talk_input", "发送拍照");
                selectPicFromCamera(tmpC);
            }

            @Override
            public void onFail(List<String> list, boolean b, PermissionErrorCode permissionErrorCode, String s) {
                Toast.makeText(tmpC, R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDisable(List<String> list) {

            }

            @Override
            public void onCancel(boolean b) {

            }
        });
    }

    public void selectPicFromCamera(Context context) {
        // This check runs even after permission was granted; when it fails, the same toast is
        // shown and no file or camera is started.
        if (!PermissionUtils.cameraIsCanUse(context)) {
            Toast.makeText(context, R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
            return;
        }

        // The file name is the current user URI followed by the current time in milliseconds; for
        // example, URI "u1" at 5000 ms gives "u15000.jpg" in the pictures directory.
        File photoFile = IMStorageUtil.generateAbsolutePath(IMStorageUtil.getPicturesFileDir(context), IMGlobalVariable.getCurrentUri() + System.currentTimeMillis() + ".jpg", true);
        Uri photoUri = Uri.fromFile(photoFile);

        // 将对应的fileUri设置成NdFileProvider的URI
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        // The camera gets the provider form of the URI, while the callback below gets the plain
        // file form of the same path.
        Uri photoProUri = NdFileProvider.convertToProviderUri(activity, photoUri);
        PermissionUtils.ensureCameraAndStart(activity, photoProUri, 18);
        // This runs as soon as the start call returns, passing the path the photo is meant to be
        // written to.
        mAction1.call(photoUri);
    }

    /**
     * Any two camera entries are equal whatever their callbacks; other objects fall back to
     * identity.
     */
    @Override
    public boolean equals(Object diffObj) {
        if (diffObj instanceof BottomFunction_Camera) {
            return true;
        }
        return super.equals(diffObj);
    }

    /**
     * Hashing on the class name keeps hashes equal for all the instances that equals() treats as
     * equal.
     */
    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public String getServerConfigCode() {
        return "camera";
    }
}
