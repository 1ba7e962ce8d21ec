package com.nd.sdp.android.common.ndcamera.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.sdp.android.common.ndcamera.parameter.Facing;
import com.nd.sdp.android.common.ndcamera.parameter.Flash;
import com.nd.sdp.android.common.ndcamera.parameter.Gesture;
import com.nd.sdp.android.common.ndcamera.parameter.GestureAction;
import com.nd.sdp.android.common.ndcamera.parameter.SessionType;
import com.nd.sdp.android.common.ndcamera.parameter.VideoCodec;
import com.nd.sdp.android.common.ndcamera.utils.OrientationHelper;
import com.nd.sdp.android.common.ndcamera.view.NdFouceAndBrigthView;

import java.io.File;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The camera preview of the camera page, on android.hardware.Camera: shows the preview in a TextureView, takes
 * pictures (JPEG) and records videos (MediaRecorder), and maps gestures: pinch zooms, a tap focuses there, and a
 * scroll mapped to EXPOSURE_CORRECTION changes the exposure (shown by the focus view). Every event reaches the
 * CameraListeners on the main thread; a camera that cannot be opened or used is reported as a CameraException.
 */
public class CameraView extends FrameLayout {

    private static final int FOCUS_SIZE_DP = 72;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Gesture, GestureAction> gestureMap = new EnumMap<>(Gesture.class);
    private final Mapper mapper = new Mapper.Mapper1();
    private final Callbacks callbacks = new Callbacks();
    private final TextureView textureView;
    private final NdFouceAndBrigthView focusView;
    private final OrientationHelper orientationHelper;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private Camera camera;
    private CameraOptions options;
    private MediaRecorder recorder;
    private File videoFile;
    private Facing facing = Facing.DEFAULT;
    private Flash flash = Flash.DEFAULT;
    private SessionType sessionType = SessionType.DEFAULT;
    private VideoCodec videoCodec = VideoCodec.DEFAULT;
    private int videoScreen;
    private float zoom;
    private float exposure;
    private int deviceOrientation;
    private boolean started;
    private CameraZoomCallback zoomCallback;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        focusView = new NdFouceAndBrigthView(context);
        int focusSize = (int) (FOCUS_SIZE_DP * context.getResources().getDisplayMetrics().density);
        LayoutParams focusParams = new LayoutParams(focusSize, focusSize * 2, Gravity.TOP | Gravity.START);
        focusView.setVisibility(View.INVISIBLE);
        addView(focusView, focusParams);
        gestureMap.put(Gesture.PINCH, GestureAction.ZOOM);
        gestureMap.put(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER);
        gestureMap.put(Gesture.LONG_TAP, GestureAction.NONE);
        gestureMap.put(Gesture.SCROLL_HORIZONTAL, GestureAction.NONE);
        gestureMap.put(Gesture.SCROLL_VERTICAL, GestureAction.EXPOSURE_CORRECTION);
        orientationHelper = new OrientationHelper(context, callbacks);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (gestureMap.get(Gesture.PINCH) != GestureAction.ZOOM) {
                    return false;
                }
                float newZoom = clamp(zoom + (detector.getScaleFactor() - 1f), 0f, 1f);
                setZoom(newZoom);
                if (zoomCallback != null) {
                    zoomCallback.setZoomValue(newZoom);
                }
                callbacks.dispatchOnZoomChanged(newZoom, new PointF[]{
                        new PointF(detector.getFocusX(), detector.getFocusY())});
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                GestureAction action = gestureMap.get(Gesture.TAP);
                if (action == GestureAction.FOCUS || action == GestureAction.FOCUS_WITH_MARKER) {
                    focusAt(new PointF(e.getX(), e.getY()), action == GestureAction.FOCUS_WITH_MARKER);
                } else if (action == GestureAction.CAPTURE) {
                    capturePicture();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                boolean horizontal = Math.abs(distanceX) > Math.abs(distanceY);
                GestureAction action = gestureMap.get(horizontal ? Gesture.SCROLL_HORIZONTAL : Gesture.SCROLL_VERTICAL);
                if (action != GestureAction.EXPOSURE_CORRECTION || options == null
                        || !options.isExposureCorrectionSupported()) {
                    return false;
                }
                float min = options.getExposureCorrectionMinValue();
                float max = options.getExposureCorrectionMaxValue();
                float size = horizontal ? getWidth() : getHeight();
                float delta = (horizontal ? -distanceX : distanceY) / Math.max(1f, size) * (max - min);
                setExposureCorrection(clamp(exposure + delta, min, max));
                focusView.setValue(exposure, min, max, true);
                callbacks.dispatchOnExposureCorrectionChanged(exposure, new float[]{min, max},
                        new PointF[]{new PointF(e2.getX(), e2.getY())});
                return true;
            }
        });
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                startPreview();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                callbacks.onCameraPreviewSizeChanged();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    // ---- listeners and settings ----

    public void addCameraListener(CameraListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCameraListener(CameraListener listener) {
        listeners.remove(listener);
    }

    public void clearCameraListeners() {
        listeners.clear();
    }

    public void setZoomCallback(CameraZoomCallback zoomCallback) {
        this.zoomCallback = zoomCallback;
    }

    public void mapGesture(Gesture gesture, GestureAction action) {
        gestureMap.put(gesture, action == null ? GestureAction.NONE : action);
    }

    public GestureAction getGestureAction(Gesture gesture) {
        return gestureMap.get(gesture);
    }

    public View getFocusView() {
        return focusView;
    }

    public CameraOptions getCameraOptions() {
        return options;
    }

    public boolean isStarted() {
        return started;
    }

    public Facing getFacing() {
        return facing;
    }

    public Flash getFlash() {
        return flash;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public VideoCodec getVideoCodec() {
        return videoCodec;
    }

    public int getVideoScreen() {
        return videoScreen;
    }

    public float getZoom() {
        return zoom;
    }

    public void setFlash(Flash flash) {
        this.flash = flash == null ? Flash.DEFAULT : flash;
        applyParameters();
    }

    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType == null ? SessionType.DEFAULT : sessionType;
        applyParameters();
    }

    public void setVideoCodec(VideoCodec videoCodec) {
        this.videoCodec = videoCodec == null ? VideoCodec.DEFAULT : videoCodec;
    }

    /** The aspect of recorded videos and pictures: 1 is 1:1, 2 is 4:3, 3 is full screen. */
    public void setVideoScreen(int screenSize) {
        this.videoScreen = screenSize;
    }

    /** Zoom from 0 (none) to 1 (the camera's maximum). */
    public void setZoom(float zoom) {
        this.zoom = clamp(zoom, 0f, 1f);
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.isZoomSupported()) {
                params.setZoom((int) (this.zoom * params.getMaxZoom()));
                camera.setParameters(params);
            }
        } catch (RuntimeException e) {
            callbacks.dispatchError(new CameraException("zoom failed", e));
        }
    }

    public void setExposureCorrection(float value) {
        exposure = value;
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            float step = params.getExposureCompensationStep();
            if (step > 0) {
                params.setExposureCompensation(Math.round(value / step));
                camera.setParameters(params);
            }
        } catch (RuntimeException e) {
            callbacks.dispatchError(new CameraException("exposure failed", e));
        }
    }

    /** Switches between the back and the front camera (restarting it when started) and returns the new one. */
    public Facing toggleFacing() {
        facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        if (started) {
            stop();
            start();
        }
        return facing;
    }

    /** Back to continuous auto focus and no exposure correction; hides the focus marker. */
    public void resetAutoFoucs() {
        exposure = 0;
        focusView.setVisibility(View.INVISIBLE);
        if (camera == null) {
            return;
        }
        try {
            camera.cancelAutoFocus();
            Camera.Parameters params = camera.getParameters();
            List<String> modes = params.getSupportedFocusModes();
            String wanted = sessionType == SessionType.VIDEO ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                    : Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            if (modes != null && modes.contains(wanted)) {
                params.setFocusMode(wanted);
            }
            params.setExposureCompensation(0);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            callbacks.dispatchError(new CameraException("focus reset failed", e));
        }
    }

    // ---- life cycle ----

    /** Opens the camera of the current facing and starts the preview once the surface is there. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        orientationHelper.enable();
        int id = findCameraId(mapper.map(facing));
        try {
            camera = id < 0 ? null : Camera.open(id);
            if (camera == null) {
                throw new CameraException("No camera facing " + facing);
            }
            options = new CameraOptions(camera.getParameters());
            applyParameters();
            startPreview();
            callbacks.dispatchOnCameraOpened(options);
        } catch (RuntimeException e) {
            started = false;
            orientationHelper.disable();
            releaseCamera();
            callbacks.dispatchError(e instanceof CameraException ? (CameraException) e : new CameraException(e));
        }
    }

    /** Ends a recording, stops the preview and releases the camera. */
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        orientationHelper.disable();
        if (recorder != null) {
            stopCapturingVideo();
        }
        releaseCamera();
        callbacks.dispatchOnCameraClosed();
    }

    public void destroy() {
        stop();
        clearCameraListeners();
    }

    private static int findCameraId(int internalFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0, n = Camera.getNumberOfCameras(); i < n; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == internalFacing) {
                return i;
            }
        }
        return -1;
    }

    private void startPreview() {
        if (camera == null || !textureView.isAvailable()) {
            return;
        }
        try {
            camera.setPreviewTexture(textureView.getSurfaceTexture());
            camera.setDisplayOrientation(displayOrientation());
            camera.startPreview();
        } catch (Exception e) {
            callbacks.dispatchError(new CameraException("preview failed", e));
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
        options = null;
    }

    private void applyParameters() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            List<String> flashModes = params.getSupportedFlashModes();
            String mode = mapper.map(flash);
            if (flashModes != null && flashModes.contains(mode)) {
                params.setFlashMode(mode);
            }
            params.setRecordingHint(sessionType == SessionType.VIDEO);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            callbacks.dispatchError(new CameraException("parameters failed", e));
        }
    }

    private int sensorOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = findCameraId(mapper.map(facing));
        if (id < 0) {
            return 90;
        }
        Camera.getCameraInfo(id, info);
        return info.orientation;
    }

    private int displayOrientation() {
        int sensor = sensorOrientation();
        return facing == Facing.FRONT ? (360 - sensor % 360) % 360 : sensor;
    }

    /** The rotation to store with an output so it shows upright for the current device orientation. */
    private int outputRotation() {
        int sensor = sensorOrientation();
        return facing == Facing.FRONT ? (sensor - deviceOrientation + 360) % 360
                : (sensor + deviceOrientation) % 360;
    }

    // ---- capture ----

    /** Takes a picture; the JPEG goes to onPictureTaken and the preview goes on. */
    public void capturePicture() {
        if (camera == null) {
            callbacks.dispatchError(new CameraException("Camera not started"));
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            params.setRotation(outputRotation());
            camera.setParameters(params);
            camera.takePicture(() -> callbacks.onShutter(true), null, (data, cam) -> {
                callbacks.processImage(data, false, false);
                try {
                    cam.startPreview();
                } catch (RuntimeException ignored) {
                }
            });
        } catch (RuntimeException e) {
            callbacks.dispatchError(new CameraException("capture failed", e));
        }
    }

    /** Records into the file until stopCapturingVideo; onStartVideo when recording runs. */
    public void startVideo(File file) {
        if (camera == null || recorder != null) {
            callbacks.dispatchError(new CameraException(camera == null ? "Camera not started" : "Already recording"));
            return;
        }
        videoFile = file;
        MediaRecorder mr = new MediaRecorder();
        try {
            camera.unlock();
            mr.setCamera(camera);
            mr.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mr.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            int id = findCameraId(mapper.map(facing));
            CamcorderProfile profile = CamcorderProfile.hasProfile(id, CamcorderProfile.QUALITY_HIGH)
                    ? CamcorderProfile.get(id, CamcorderProfile.QUALITY_HIGH)
                    : CamcorderProfile.get(id, CamcorderProfile.QUALITY_LOW);
            if (videoCodec == VideoCodec.H_263) {
                profile.videoCodec = MediaRecorder.VideoEncoder.H263;
            } else if (videoCodec == VideoCodec.H_264) {
                profile.videoCodec = MediaRecorder.VideoEncoder.H264;
            }
            mr.setProfile(profile);
            mr.setOrientationHint(outputRotation());
            mr.setOutputFile(file.getAbsolutePath());
            mr.prepare();
            mr.start();
            recorder = mr;
            callbacks.startVideo();
        } catch (Exception e) {
            mr.release();
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
            videoFile = null;
            callbacks.dispatchError(new CameraException("video failed", e));
        }
    }

    /** Ends the recording; the file goes to onVideoTaken (null when nothing usable was recorded). */
    public void stopCapturingVideo() {
        if (recorder == null) {
            return;
        }
        MediaRecorder mr = recorder;
        recorder = null;
        File file = videoFile;
        videoFile = null;
        try {
            mr.stop();
        } catch (RuntimeException e) {
            file = null;
        } finally {
            mr.release();
            if (camera != null) {
                try {
                    camera.lock();
                } catch (RuntimeException ignored) {
                }
            }
        }
        callbacks.dispatchOnVideoTaken(file);
    }

    public boolean isCapturingVideo() {
        return recorder != null;
    }

    private void focusAt(final PointF point, boolean marker) {
        if (marker) {
            focusView.setX(point.x - focusView.getWidth() / 2f);
            focusView.setY(point.y - focusView.getHeight() / 2f);
            focusView.setVisibility(View.VISIBLE);
        }
        callbacks.dispatchOnFocusStart(Gesture.TAP, point);
        if (camera == null) {
            callbacks.dispatchOnFocusEnd(Gesture.TAP, false, point);
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.getMaxNumFocusAreas() > 0) {
                Rect area = focusArea(point);
                params.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                if (params.getMaxNumMeteringAreas() > 0) {
                    params.setMeteringAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                }
            }
            List<String> modes = params.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(params);
            camera.cancelAutoFocus();
            camera.autoFocus((success, cam) -> callbacks.dispatchOnFocusEnd(Gesture.TAP, success, point));
        } catch (RuntimeException e) {
            callbacks.dispatchOnFocusEnd(Gesture.TAP, false, point);
        }
    }

    /** A 200x200 area around the point in the camera's -1000..1000 coordinates. */
    private Rect focusArea(PointF point) {
        Matrix matrix = new Matrix();
        matrix.setScale(facing == Facing.FRONT ? -1 : 1, 1);
        matrix.postRotate(displayOrientation());
        matrix.postScale(Math.max(1, getWidth()) / 2000f, Math.max(1, getHeight()) / 2000f);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] pts = {point.x, point.y};
        inverse.mapPoints(pts);
        int x = (int) pts[0];
        int y = (int) pts[1];
        int left = Math.max(-1000, Math.min(800, x - 100));
        int top = Math.max(-1000, Math.min(800, y - 100));
        return new Rect(left, top, left + 200, top + 200);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled |= gestureDetector.onTouchEvent(event);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    /** Brings every camera event to the listeners, on the main thread. */
    private class Callbacks implements CameraCallbacks {

        private void post(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                mainHandler.post(r);
            }
        }

        @Override
        public void onDeviceOrientationChanged(final int orientation) {
            deviceOrientation = orientation;
            post(() -> {
                for (CameraListener l : listeners) {
                    l.onOrientationChanged(orientation);
                }
            });
        }

        @Override
        public void processImage(final byte[] jpeg, boolean isZslPic, boolean hasTemplateAnalysed) {
            post(() -> {
                for (CameraListener l : listeners) {
                    l.onPictureTaken(jpeg);
                }
            });
        }

        @Override
        public void processSnapshot(YuvImage image, boolean isZslPic, boolean hasTemplateAnalysed) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 90, out);
            processImage(out.toByteArray(), isZslPic, hasTemplateAnalysed);
        }

        @Override
        public void autoFocusStar(boolean actionUp) {
        }

        @Override
        public void onCameraPreviewSizeChanged() {
            post(CameraView.this::requestLayout);
        }

        @Override
        public void onShutter(boolean shouldPlaySound) {
        }

        @Override
        public void startVideo() {
            post(() -> {
                for (CameraListener l : listeners) {
                    l.onStartVideo();
                }
            });
        }

        @Override
        public void dispatchOnCameraOpened(final CameraOptions options) {
            post(() -> {
                for (CameraListener l : listeners) {
                    l.onCameraOpened(options);
                }
            });
        }

        @Override
        public void dispatchOnCameraClosed() {
            post(() -> {
                for (CameraListener l : listeners) {
                    l.onCameraClosed();
                }
            });
        }

        @Override
        public void dispatchOnVideoTaken(final File video) {
            post(() -> {
                for (CameraListener l : listeners) {
                    l.onVideoTaken(video);
                }
            });
        }

        @Override
        public void dispatchOnFocusStart(Gesture gesture, final PointF point) {
            post(() -> {
                for (CameraListener l : listeners) {
                    l.onFocusStart(point);
                }
            });
        }

        @Override
        public void dispatchOnFocusEnd(Gesture gesture, final boolean success, final PointF point) {
            post(() -> {
                for (CameraListener l : listeners) {
                    l.onFocusEnd(success, point);
                }
            });
        }

        @Override
        public void dispatchOnZoomChanged(final float newValue, final PointF[] fingers) {
            post(() -> {
                for (CameraListener l : listeners) {
                    l.onZoomChanged(newValue, new float[]{0, 1}, fingers);
                }
            });
        }

        @Override
        public void dispatchOnExposureCorrectionChanged(final float newValue, final float[] bounds,
                                                        final PointF[] fingers) {
            post(() -> {
                for (CameraListener l : listeners) {
                    l.onExposureCorrectionChanged(newValue, bounds, fingers);
                }
            });
        }

        @Override
        public void dispatchError(final CameraException exception) {
            post(() -> {
                for (CameraListener l : listeners) {
                    l.onCameraError(exception);
                }
            });
        }

        @Override
        public void dispatchFrame(Frame frame) {
        }
    }
}
