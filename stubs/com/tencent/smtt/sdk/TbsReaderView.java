package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's TbsReaderView (document preview), which no registry serves.
 * No X5 core is installed, so the reader can open no file type: preOpen answers false and callers fall
 * back to their "unsupported type" screen.
 */
public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /**
     * @return whether the reader can open files of this type (never, without an X5 core)
     */
    public boolean preOpen(String fileType, boolean isDownloadIfNeeded) {
        return false;
    }

    public void openFile(Bundle bundle) {
    }

    public void onStop() {
    }

    public void onSizeChanged(int width, int height) {
    }
}
