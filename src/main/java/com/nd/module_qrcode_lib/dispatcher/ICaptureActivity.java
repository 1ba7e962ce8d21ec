package com.nd.module_qrcode_lib.dispatcher;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.Result;
import com.nd.module_qrcode_lib.camera.CameraManager;

/**
 * A scanning page as its decode handler sees it: the handler that receives decode messages, the camera it reads
 * preview frames from, the part of the frame to decode (the crop rect, in camera pixels) and where a decoded text
 * goes.
 */
public interface ICaptureActivity {

    Handler getHandler();

    CameraManager getCameraManager();

    Rect getCropRect();

    void handleDecode(Result rawResult, Bundle bundle);
}
