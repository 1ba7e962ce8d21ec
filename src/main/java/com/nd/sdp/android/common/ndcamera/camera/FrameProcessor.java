package com.nd.sdp.android.common.ndcamera.camera;

/**
 * Interface for processing camera frames.
 */
public interface FrameProcessor {
    /**
     * Called for each frame.
     *
     * @param frame the frame
     */
    void process(Frame frame);
}
