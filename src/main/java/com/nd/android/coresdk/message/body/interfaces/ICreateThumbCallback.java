package com.nd.android.coresdk.message.body.interfaces;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Makes the smaller copy of a picture or video that is sent instead of the original; each
 * returns the file written to outPath, or null when it could not be made.
 */
public interface ICreateThumbCallback {
    File createThumbFile(Context context, Uri source, String outPath);

    File compressVideoFile(Context context, Uri source, String outPath);
}
