package com.nd.sdp.common.ui.gallery.widget.progress;

/**
 * The progress indicator a gallery page shows while its image loads. Implementations are Views: pages add them to
 * their layout and switch their visibility.
 */
public interface IProgressView {

    /** @param progress 0..100 */
    void setProgress(int progress);

    void setVisibility(int visibility);
}
