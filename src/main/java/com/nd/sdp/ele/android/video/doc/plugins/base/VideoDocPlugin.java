/*
 * Base for video plugins that also receive document-loading callbacks. Every callback is empty, so
 * subclasses override only the stages they need.
 */
package com.nd.sdp.ele.android.video.doc.plugins.base;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class VideoDocPlugin extends VideoPlugin implements OnDocLoadingListener {

    public VideoDocPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onDocLoadingStart() {
    }

    @Override
    public void onDocLoading(int progress) {
    }

    @Override
    public void onDocLoadingComplete(Document document) {
    }

    @Override
    public void onDocLoadingFailed(Exception e) {
    }
}
