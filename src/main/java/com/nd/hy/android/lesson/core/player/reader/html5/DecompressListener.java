package com.nd.hy.android.lesson.core.player.reader.html5;

/**
 * Told on the main thread when the unzip of an html5 resource is done (with the folder it was
 * unzipped to) or failed.
 */
public interface DecompressListener {

    void onComplete(String dest);

    void onError(Throwable e);
}
