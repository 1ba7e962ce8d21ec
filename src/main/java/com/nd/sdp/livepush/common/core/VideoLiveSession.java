/*
 * Pairs one capture assembler with one server controller under a session name, both built by
 * subclass factory methods during construction. Teardown, network events and configuration changes
 * are forwarded to both halves, in the server-then-assembler order for destroy and network
 * changes. VideoLiveManager stores these by tag and reaches the assembler through
 * getInnerCaptureAssembler.
 */
package com.nd.sdp.livepush.common.core;

import android.content.Context;

import com.nd.sdp.livepush.common.core.config.VideoLivePushConfiguration;
import com.nd.sdp.livepush.common.execption.BaseError;

/**
 * VideoAssembler and ServerController Container and Manager
 */
public abstract class VideoLiveSession<PC extends VideoLivePushConfiguration, ASSEMBLER extends VideoLiveCaptureAssembler, SERVER extends VideoLiveServerController> {

    private Context mContext;

    private String sessionName;

    protected SERVER serverController;
    protected ASSEMBLER captureAssembler;

    private PC configuration;

    /**
     * The factory hooks and init run inside this constructor, before any subclass field
     * initializers, so they must rely only on their parameters. The configuration field is still
     * null while the factories run.
     */
    public VideoLiveSession(Context context, String sessionName, PC config) {
        mContext = context;
        this.sessionName = sessionName;
        captureAssembler = buildCaptureAssembler(context, config);
        serverController = buildServerController();
        this.configuration = config;
        init(context);
    }

    public SERVER getInnerServerController() {
        return serverController;
    }

    public ASSEMBLER getInnerCaptureAssembler() {
        return captureAssembler;
    }

    /**
     * 销毁当前会话所占用资源
     **/
    public void destroySession() throws BaseError {
        // The server is destroyed before the assembler; if the server's destroy throws, the
        // assembler is left running.
        if (serverController != null) {
            serverController.destroy();
        }
        if (captureAssembler != null) {
            captureAssembler.destroy();
        }
    }

    protected abstract void init(Context context);

    protected abstract ASSEMBLER buildCaptureAssembler(Context context, PC config);

    protected abstract SERVER buildServerController();

    public void onNetWorkChange(Object event) {
        if (serverController != null) {
            serverController.onNetWorkChange(event);
        }
        if (captureAssembler != null) {
            captureAssembler.onNetWorkChange(event);
        }
    }

    /**
     * Forwards to the assembler without a null check, unlike destroySession and onNetWorkChange;
     * the server controller is not told of the change.
     */
    public void setConfiguration(PC configuration) {
        this.configuration = configuration;
        captureAssembler.setConfiguration(configuration);
    }

    public String getSessionName() {
        return sessionName;
    }
}
