/*
 * Drives the capture assemblers of the sessions it holds from one manager. preInit keeps the
 * application context; buildSession wraps a configuration in an AliLiveSession and attaches it
 * under the configuration's name. Each preview, push, watermark and camera call then walks the
 * attached sessions and forwards to each session's inner capture assembler, skipping null sessions
 * and sessions without an assembler. startPreview and startPush hand the context stored by preInit
 * to the assemblers, so preInit must run first.
 */
package com.nd.livepush.core;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.common.core.VideoLiveCaptureAssembler;
import com.nd.sdp.livepush.common.core.VideoLiveManager;
import com.nd.sdp.livepush.common.execption.BaseError;
import com.nd.sdp.livepush.common.utils.DebugUtils;

import java.util.Map;

public class AliLiveManager
        extends VideoLiveManager<AliLiveSession, VideoLivePushConfigurationImp> {

    @Override
    public void preInit(Context context, PreInitListener listener) {
        // The application context is kept rather than the caller's, so the manager does not hold
        // an Activity for its lifetime. Nothing here is asynchronous, so the listener succeeds at
        // once.
        this.context = context.getApplicationContext();
        listener.onSuccess();
    }

    @Override
    public void buildSession(VideoLivePushConfigurationImp config) {
        // The configuration's name is the key the session is stored under, so
        // getLiveSession(config.getName()) finds it later.
        String key = config.getName();
        AliLiveSession liveSession = AliLiveSession.newInstance(context, key, config);
        // A session is attached only when none is held yet. Otherwise the new session is built but
        // dropped, and a message is logged saying a live stream already exists. A BaseError from
        // attachSession is printed, not rethrown, so the caller gets no sign that attaching
        // failed.
        if (getLiveSessionList().size() == 0) {
            try {
                attachSession(key, liveSession);
            } catch (BaseError error) {
                error.printStackTrace();
            }
        } else {
            DebugUtils.get().loges(getClass().getSimpleName(), "阿里直播已经有一路直播");
        }
    }

    @Override
    public AliLiveSession getLiveSession(String name) {
        // Lookup by the name that buildSession used as the key; an unknown name gives null.
        return getLiveSessionList().get(name);
    }

    @Override
    public void startPreview(ViewGroup container) throws BaseError {
        // Each assembler is initialised with the stored context right before its preview starts,
        // so callers need no separate init step. A BaseError from one assembler ends the loop, and
        // later sessions are left untouched.
        for (Map.Entry<String, AliLiveSession> entity : getLiveSessionList().entrySet()) {
            AliLiveSession item = entity.getValue();
            if (item == null) {
                continue;
            }
            VideoLiveCaptureAssembler assembler = item.getInnerCaptureAssembler();
            if (assembler == null) {
                continue;
            }
            assembler.init(context);
            assembler.startPreview();
        }
    }

    @Override
    public void stopPreview() throws BaseError {
        for (Map.Entry<String, AliLiveSession> entity : getLiveSessionList().entrySet()) {
            AliLiveSession item = entity.getValue();
            if (item == null) {
                continue;
            }
            VideoLiveCaptureAssembler assembler = item.getInnerCaptureAssembler();
            if (assembler == null) {
                continue;
            }
            assembler.stopPreview();
        }
    }

    @Override
    public void startPush() throws BaseError {
        // Uses the context stored in preInit. As in the other loops, a thrown BaseError stops the
        // remaining sessions from starting.
        for (Map.Entry<String, AliLiveSession> entity : getLiveSessionList().entrySet()) {
            AliLiveSession item = entity.getValue();
            if (item == null) {
                continue;
            }
            VideoLiveCaptureAssembler assembler = item.getInnerCaptureAssembler();
            if (assembler == null) {
                continue;
            }
            assembler.startPush(context);
        }
    }

    @Override
    public void stopPush() throws BaseError {
        for (Map.Entry<String, AliLiveSession> entity : getLiveSessionList().entrySet()) {
            AliLiveSession item = entity.getValue();
            if (item == null) {
                continue;
            }
            VideoLiveCaptureAssembler assembler = item.getInnerCaptureAssembler();
            if (assembler == null) {
                continue;
            }
            assembler.stopPush();
        }
    }

    @Override
    public void pausePush() throws BaseError {
        // Pause and resume forward with the same null checks. A BaseError from one assembler stops
        // the loop before the later sessions.
        for (Map.Entry<String, AliLiveSession> entity : getLiveSessionList().entrySet()) {
            AliLiveSession item = entity.getValue();
            if (item == null) {
                continue;
            }
            VideoLiveCaptureAssembler assembler = item.getInnerCaptureAssembler();
            if (assembler == null) {
                continue;
            }
            assembler.pausePush();
        }
    }

    @Override
    public void resumePush() throws BaseError {
        for (Map.Entry<String, AliLiveSession> entity : getLiveSessionList().entrySet()) {
            AliLiveSession item = entity.getValue();
            if (item == null) {
                continue;
            }
            VideoLiveCaptureAssembler assembler = item.getInnerCaptureAssembler();
            if (assembler == null) {
                continue;
            }
            assembler.resumePush();
        }
    }

    @Deprecated
    @Override
    public void showWaterMark() {
        for (Map.Entry<String, AliLiveSession> entity : getLiveSessionList().entrySet()) {
            AliLiveSession item = entity.getValue();
            if (item == null) {
                continue;
            }
            VideoLiveCaptureAssembler assembler = item.getInnerCaptureAssembler();
            if (assembler == null) {
                continue;
            }
            assembler.showWaterMask();
        }
    }

    @Deprecated
    @Override
    public void hideWaterMark() {
        for (Map.Entry<String, AliLiveSession> entity : getLiveSessionList().entrySet()) {
            AliLiveSession item = entity.getValue();
            if (item == null) {
                continue;
            }
            VideoLiveCaptureAssembler assembler = item.getInnerCaptureAssembler();
            if (assembler == null) {
                continue;
            }
            assembler.hideWaterMask();
        }
    }

    @Override
    public void switchCamera() {
        for (Map.Entry<String, AliLiveSession> entity : getLiveSessionList().entrySet()) {
            AliLiveSession item = entity.getValue();
            if (item == null) {
                continue;
            }
            VideoLiveCaptureAssembler assembler = item.getInnerCaptureAssembler();
            if (assembler == null) {
                continue;
            }
            assembler.switchCamera();
        }
    }

    @Override
    public void orientationCamera(int orientation) {
        // The orientation value is passed unchanged to every assembler.
        for (Map.Entry<String, AliLiveSession> entity : getLiveSessionList().entrySet()) {
            AliLiveSession item = entity.getValue();
            if (item == null) {
                continue;
            }
            VideoLiveCaptureAssembler assembler = item.getInnerCaptureAssembler();
            if (assembler == null) {
                continue;
            }
            assembler.orientationCamera(orientation);
        }
    }
}
