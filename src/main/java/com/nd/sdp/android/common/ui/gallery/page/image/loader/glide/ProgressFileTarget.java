package com.nd.sdp.android.common.ui.gallery.page.image.loader.glide;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * Target of the gallery's download-only requests: receives the cached source file at its original size.
 */
public abstract class ProgressFileTarget extends SimpleTarget<File> {

    public ProgressFileTarget() {
        super(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }
}
