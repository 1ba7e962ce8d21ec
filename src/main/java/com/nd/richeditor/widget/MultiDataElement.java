package com.nd.richeditor.widget;

/**
 * A child of the editor that holds uploaded data (image, audio).
 */
public interface MultiDataElement {

    /**
     * The remote url once uploaded; empty while the data is local.
     */
    String getUrl();

    void stopUpload();

    void setShowCloseBtn(boolean showCloseBtn);

    boolean isUploading();
}
