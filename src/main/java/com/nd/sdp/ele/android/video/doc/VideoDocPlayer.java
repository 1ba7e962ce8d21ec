/*
 * Holds per-app video-and-document playback state in a static registry keyed by app id. It
 * forwards page queries and commands to the reader player owned by the app's document plugin. get
 * resolves an instance through the registry with a lastAppId fallback and builds one when neither
 * exists, and the page methods go back through get rather than using this instance directly. open
 * switches the mode to video plus document before the plugin opens the content.
 */
package com.nd.sdp.ele.android.video.doc;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.video.doc.model.VideoDisplayMode;
import com.nd.sdp.ele.android.video.doc.plugins.video.DocPlugin;
import com.nd.sdp.ele.android.video.plugins.VideoLockPlugin;
import com.nd.sdp.ele.android.video.tools.PluginUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频文档播放控制
 */
public class VideoDocPlayer {

    /**
     * Updated only by Builder.build, so close leaves it pointing at the closed id.
     */
    private static String lastAppId;

    private static Map<String, VideoDocPlayer> sVideoDocPlayer = new HashMap<String, VideoDocPlayer>();

    private String mAppId;
    private boolean mHasDocument = false;
    private boolean mIsAutoTurnPageEnabled = true;
    private VideoDisplayMode mDisplayMode = VideoDisplayMode.VIDEO;

    private Document mDocument;

    public static class Builder {

        private String mAppId;

        public Builder(String appId) {
            mAppId = appId;
        }

        public VideoDocPlayer build() {
            // Build always replaces any existing instance for the id, discarding its document and
            // mode state.
            lastAppId = mAppId;
            sVideoDocPlayer.put(mAppId, new VideoDocPlayer(mAppId));
            return sVideoDocPlayer.get(mAppId);
        }
    }

    private VideoDocPlayer(String appId) {
        mAppId = appId;
    }

    public static VideoDocPlayer get(String appId) {
        // Example: after close on app A, where A was the last built, get(A) finds neither key and
        // builds a fresh instance for A.
        VideoDocPlayer instance = sVideoDocPlayer.containsKey(appId) ? sVideoDocPlayer.get(appId) : sVideoDocPlayer
                .get(lastAppId);
        if (instance == null) {
            instance = new Builder(appId).build();
        }
        return instance;
    }

    public DocPlugin getDocPlugin() {
        PluginApplication plugin = PluginServices.getInstance().getPluginApplication(mAppId);
        PluginManager manager = plugin.getPluginManager();
        // The document plugin is looked up by this fixed id string in the app's plugin manager.
        return (DocPlugin) manager.getPlugin("@+id/video_doc");
    }

    public boolean hasDocument() {
        return mHasDocument;
    }

    public void setHasDocument(boolean hasDocument) {
        this.mHasDocument = hasDocument;
    }

    public void setDocument(Document document) {
        mDocument = document;
    }

    public Document getDocument() {
        return mDocument;
    }

    public int getPageCount() {
        VideoDocPlayer vdp = get(mAppId);
        DocPlugin docPlugin = vdp.getDocPlugin();
        ReaderPlayer readerPlayer = docPlugin.getReaderPlayer();
        // Returns 0 while the document plugin has no reader player yet.
        return readerPlayer != null ? readerPlayer.getPageCount() : 0;
    }

    public void gotoPageNumber(int page) {
        VideoDocPlayer vdp = get(mAppId);
        DocPlugin docPlugin = vdp.getDocPlugin();
        ReaderPlayer readerPlayer = docPlugin.getReaderPlayer();
        // Page jumps are dropped silently until a reader player exists.
        if (readerPlayer != null) {
            readerPlayer.gotoPageNumber(page);
        }
    }

    public int getPageNumber() {
        VideoDocPlayer vdp = get(mAppId);
        DocPlugin docPlugin = vdp.getDocPlugin();
        ReaderPlayer readerPlayer = docPlugin.getReaderPlayer();
        return readerPlayer != null ? readerPlayer.getCurrentPageNumber() : 0;
    }

    public VideoDisplayMode getDisplayMode() {
        return mDisplayMode;
    }

    public void setDisplayMode(VideoDisplayMode mode) {
        mDisplayMode = mode;
    }

    public void open(ContentProvider provider) {
        setHasDocument(true);
        this.mDisplayMode = VideoDisplayMode.VIDEO_AND_DOC;
        VideoLockPlugin lockPlugin = PluginUtil.getLockPlugin(mAppId);
        if (lockPlugin != null) {
            // Since the mode was just set to VIDEO_AND_DOC, this always passes false.
            lockPlugin.setSingleVideo(VideoDisplayMode.VIDEO == mDisplayMode);
        }
        getDocPlugin().open(provider);
    }

    public void close() {
        // Only unregisters the instance; the document plugin and lastAppId are left as they are.
        sVideoDocPlayer.remove(mAppId);
    }

    public long getTime() {
        return getDocPlugin().getTime();
    }

    public boolean isAutoTurnPageEnabled() {
        return mIsAutoTurnPageEnabled;
    }

    public void setIsAutoTurnPageEnabled(boolean isAutoTurnPageEnabled) {
        this.mIsAutoTurnPageEnabled = isAutoTurnPageEnabled;
    }
}
