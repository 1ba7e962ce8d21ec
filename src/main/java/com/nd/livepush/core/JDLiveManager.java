/*
 * Adapts the generic live manager to sessions built from a push configuration, keeping a map of
 * sessions keyed by name. preInit stores the context that buildSession hands to each new session
 * and that startPreview and startPush hand to the capture assemblers, so it has to run first.
 * buildSession registers a session only when the map is empty. Every control method then walks all
 * registered sessions and forwards the same call to each session's inner capture assembler,
 * skipping a null session or a null assembler.
 */
package com.nd.livepush.core;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.common.core.VideoLiveCaptureAssembler;
import com.nd.sdp.livepush.common.core.VideoLiveManager;
import com.nd.sdp.livepush.common.core.VideoLiveSession;
import com.nd.sdp.livepush.common.execption.BaseError;

import java.util.Map;

public class JDLiveManager extends VideoLiveManager<JDLiveSession, VideoLivePushConfigurationImp> {

    @Override
    public void preInit(Context context , VideoLiveManager.PreInitListener listener) {
        this.context = context;
        listener.onSuccess();
    }

    @Override
    public void buildSession(VideoLivePushConfigurationImp configuration) {
        String name = configuration.getName();
        JDLiveSession session = JDLiveSession.newInstance(context, name, configuration);
        if (getLiveSessionList().size() == 0) {
            try {
                attachSession(name, session);
            } catch (BaseError baseError) {
                baseError.printStackTrace();
            }
        }
    }



    @Override
    public JDLiveSession getLiveSession(String name) {
        // Looks the session up by the name it was attached under, which is the configuration name
        // passed to buildSession.
        return getLiveSessionList().get(name);
    }

    @Override
    public void startPreview(ViewGroup container) throws BaseError {
        // Each call runs init with the stored context before startPreview, so calling startPreview
        // twice initialises every assembler again. A BaseError from one assembler ends the loop,
        // and later sessions get no preview.
        for (Map.Entry<String, JDLiveSession> curLiveSession : getLiveSessionList().entrySet()) {
            VideoLiveSession liveSession = curLiveSession.getValue();
            if (liveSession != null) {
                VideoLiveCaptureAssembler captureAssembler = liveSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.init(context);
                    captureAssembler.startPreview();
                }
            }
        }
    }

    @Override
    public void stopPreview() throws BaseError {
        for (Map.Entry<String, JDLiveSession> curLiveSession : getLiveSessionList().entrySet()) {
            VideoLiveSession liveSession = curLiveSession.getValue();
            if (liveSession != null) {
                VideoLiveCaptureAssembler captureAssembler = liveSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.stopPreview();
                }
            }
        }
    }

    @Override
    public void startPush() throws BaseError {
        for (Map.Entry<String, JDLiveSession> curLiveSession : getLiveSessionList().entrySet()) {
            VideoLiveSession liveSession = curLiveSession.getValue();
            if (liveSession != null) {
                VideoLiveCaptureAssembler captureAssembler = liveSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    // The assembler gets the context saved by preInit; unlike startPreview, this
                    // method does not call init first.
                    captureAssembler.startPush(context);
                }
            }
        }
    }

    @Override
    public void stopPush() throws BaseError {
        // As with the other loops, a BaseError thrown by one assembler propagates at once, and the
        // remaining sessions are not stopped.
        for (Map.Entry<String, JDLiveSession> curLiveSession : getLiveSessionList().entrySet()) {
            VideoLiveSession liveSession = curLiveSession.getValue();
            if (liveSession != null) {
                VideoLiveCaptureAssembler captureAssembler = liveSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.stopPush();
                }
            }
        }
    }

    @Override
    public void pausePush() throws BaseError {
        for (Map.Entry<String, JDLiveSession> curLiveSession : getLiveSessionList().entrySet()) {
            VideoLiveSession liveSession = curLiveSession.getValue();
            if (liveSession != null) {
                VideoLiveCaptureAssembler captureAssembler = liveSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.pausePush();
                }
            }
        }
    }

    @Override
    public void resumePush() throws BaseError {
        for (Map.Entry<String, JDLiveSession> curLiveSession : getLiveSessionList().entrySet()) {
            VideoLiveSession liveSession = curLiveSession.getValue();
            if (liveSession != null) {
                VideoLiveCaptureAssembler captureAssembler = liveSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.resumePush();
                }
            }
        }
    }

    @Override
    @Deprecated
    public void showWaterMark() {
        for (Map.Entry<String, JDLiveSession> curLiveSession : getLiveSessionList().entrySet()) {
            VideoLiveSession liveSession = curLiveSession.getValue();
            if (liveSession != null) {
                VideoLiveCaptureAssembler captureAssembler = liveSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.showWaterMask();
                }
            }
        }
    }

    @Override
    @Deprecated
    public void hideWaterMark() {
        for (Map.Entry<String, JDLiveSession> curLiveSession : getLiveSessionList().entrySet()) {
            VideoLiveSession liveSession = curLiveSession.getValue();
            if (liveSession != null) {
                VideoLiveCaptureAssembler captureAssembler = liveSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.hideWaterMask();
                }
            }
        }
    }

    @Override
    public void switchCamera() {
        for (Map.Entry<String, JDLiveSession> curLiveSession : getLiveSessionList().entrySet()) {
            VideoLiveSession liveSession = curLiveSession.getValue();
            if (liveSession != null) {
                VideoLiveCaptureAssembler captureAssembler = liveSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.switchCamera();
                }
            }
        }
    }

    @Override
    public void orientationCamera(int orientation) {
        for (Map.Entry<String, JDLiveSession> curLiveSession : getLiveSessionList().entrySet()) {
            VideoLiveSession liveSession = curLiveSession.getValue();
            if (liveSession != null) {
                VideoLiveCaptureAssembler captureAssembler = liveSession.getInnerCaptureAssembler();
                if (captureAssembler != null) {
                    captureAssembler.orientationCamera(orientation);
                }
            }
        }
    }
}
