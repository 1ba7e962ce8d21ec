package com.nd.sdp.android.common.ndcamera.camera;

import android.hardware.Camera;

import com.nd.sdp.android.common.ndcamera.parameter.Facing;
import com.nd.sdp.android.common.ndcamera.parameter.Flash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the opened camera supports: flash modes, zoom, exposure correction range, auto focus and its sizes.
 */
public class CameraOptions {

    private final Set<Flash> supportedFlash = new HashSet<>();
    private final Set<Facing> supportedFacing = new HashSet<>();
    private final List<Size> supportedPictureSizes = new ArrayList<>();
    private final List<Size> supportedVideoSizes = new ArrayList<>();
    private boolean zoomSupported;
    private boolean autoFocusSupported;
    private boolean exposureCorrectionSupported;
    private float exposureCorrectionMinValue;
    private float exposureCorrectionMaxValue;

    public CameraOptions(Camera.Parameters params) {
        Mapper mapper = new Mapper.Mapper1();
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            supportedFacing.add(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? Facing.FRONT : Facing.BACK);
        }
        List<String> flashModes = params.getSupportedFlashModes();
        if (flashModes != null) {
            for (Flash flash : Flash.values()) {
                if (flashModes.contains(mapper.map(flash))) {
                    supportedFlash.add(flash);
                }
            }
        }
        zoomSupported = params.isZoomSupported();
        List<String> focusModes = params.getSupportedFocusModes();
        autoFocusSupported = focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
        float step = params.getExposureCompensationStep();
        exposureCorrectionMinValue = params.getMinExposureCompensation() * step;
        exposureCorrectionMaxValue = params.getMaxExposureCompensation() * step;
        exposureCorrectionSupported = params.getMinExposureCompensation() != 0
                || params.getMaxExposureCompensation() != 0;
        addSizes(params.getSupportedPictureSizes(), supportedPictureSizes);
        List<Camera.Size> videoSizes = params.getSupportedVideoSizes();
        addSizes(videoSizes != null ? videoSizes : params.getSupportedPreviewSizes(), supportedVideoSizes);
    }

    private static void addSizes(List<Camera.Size> from, List<Size> to) {
        if (from != null) {
            for (Camera.Size s : from) {
                to.add(new Size(s.width, s.height));
            }
        }
    }

    public Set<Flash> getSupportedFlash() {
        return Collections.unmodifiableSet(supportedFlash);
    }

    public Set<Facing> getSupportedFacing() {
        return Collections.unmodifiableSet(supportedFacing);
    }

    public List<Size> getSupportedPictureSizes() {
        return Collections.unmodifiableList(supportedPictureSizes);
    }

    public List<Size> getSupportedVideoSizes() {
        return Collections.unmodifiableList(supportedVideoSizes);
    }

    public boolean isZoomSupported() {
        return zoomSupported;
    }

    public boolean isAutoFocusSupported() {
        return autoFocusSupported;
    }

    public boolean isExposureCorrectionSupported() {
        return exposureCorrectionSupported;
    }

    public float getExposureCorrectionMinValue() {
        return exposureCorrectionMinValue;
    }

    public float getExposureCorrectionMaxValue() {
        return exposureCorrectionMaxValue;
    }
}
