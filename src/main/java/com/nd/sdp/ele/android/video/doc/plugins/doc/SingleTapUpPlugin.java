/*
 * Forwards single-tap-up gestures from the document reader to this app id's NotificationService on
 * the video side.
 */
package com.nd.sdp.ele.android.video.doc.plugins.doc;

import android.view.MotionEvent;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.listener.OnGestureListener;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.ele.android.video.core.NotificationService;

public class SingleTapUpPlugin extends ReaderPlugin implements OnGestureListener {

    public SingleTapUpPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onGestureSingleTapUp(MotionEvent e) {
        // The MotionEvent is passed on exactly as received.
        NotificationService.get(getAppId()).onGestureSingleTab(e);
    }
}
