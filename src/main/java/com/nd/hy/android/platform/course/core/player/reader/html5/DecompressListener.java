package com.nd.hy.android.platform.course.core.player.reader.html5;

/**
 * 解压回调: told when an HTML5 document's zip is unpacked (to destDir) or failed to unpack.
 */
public interface DecompressListener {

    void onComplete(String destDir);

    void onError(Throwable e);
}
