/*
 * Three-way switch between video-and-document, video-only and document-only display for one app
 * id. Both show variants do nothing unless the document player has a document, and the switch is
 * offered again each time playback starts. When created it checks the button for the current mode
 * and broadcasts that mode once. After that, each newly checked button writes its mode to the
 * document player and then notifies display-mode listeners.
 */
package com.nd.sdp.ele.android.video.doc.plugins.video;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.doc.R;
import com.nd.sdp.ele.android.video.doc.VideoDocNotification;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.model.VideoDisplayMode;

public class VideoDocModePlugin extends VideoPlugin {

    private RadioButton mRbModeVideoAndDoc;
    private RadioButton mRbModeVideo;
    private RadioButton mRbModeDoc;

    public VideoDocModePlugin(
            PluginContext pluginContext,
            PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void show() {
        // Without a document the switch stays hidden; show(boolean) applies the same rule.
        if (!VideoDocPlayer.get(getAppId()).hasDocument()) {
            return;
        }
        super.show();
    }

    @Override
    public void show(boolean isAnim) {
        if (!VideoDocPlayer.get(getAppId()).hasDocument()) {
            return;
        }
        super.show(isAnim);
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        show();
    }

    @Override
    public void onCreated() {
        super.onCreated();

        mRbModeDoc = (RadioButton) findViewById(R.id.rb_document_mode);
        mRbModeVideo = (RadioButton) findViewById(R.id.rb_video_mode);
        mRbModeVideoAndDoc = (RadioButton) findViewById(R.id.rb_video_and_doc_mode);

        // Syncs the buttons to the stored mode before any listener is attached, so this initial
        // check neither writes the mode back nor notifies.
        switch (VideoDocPlayer.get(getAppId()).getDisplayMode()) {
            case VIDEO_AND_DOC:
                mRbModeVideoAndDoc.setChecked(true);
                break;
            case VIDEO:
                mRbModeVideo.setChecked(true);
                break;
            case DOC:
                mRbModeDoc.setChecked(true);
                break;
        }

        // Tells listeners the starting mode even though no button has changed.
        VideoDocNotification.getVideoNotificationService(getAppId())
                .onDisplayModeChanged(VideoDocPlayer.get(getAppId()).getDisplayMode());

        mRbModeDoc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a check acts; when this button is unchecked the callback fires with false
                // and is ignored.
                if (isChecked) {
                    // The mode is stored before listeners are notified, so a listener that reads
                    // it back from the document player, such as a show() gate, sees the new value.
                    VideoDocPlayer.get(getAppId()).setDisplayMode(VideoDisplayMode.DOC);
                    VideoDocNotification.getVideoNotificationService(getAppId())
                            .onDisplayModeChanged(VideoDisplayMode.DOC);
                }
            }
        });

        mRbModeVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    VideoDocPlayer.get(getAppId()).setDisplayMode(VideoDisplayMode.VIDEO);
                    VideoDocNotification.getVideoNotificationService(getAppId())
                            .onDisplayModeChanged(VideoDisplayMode.VIDEO);
                }
            }
        });

        mRbModeVideoAndDoc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    VideoDocPlayer.get(getAppId()).setDisplayMode(VideoDisplayMode.VIDEO_AND_DOC);
                    VideoDocNotification.getVideoNotificationService(getAppId())
                            .onDisplayModeChanged(VideoDisplayMode.VIDEO_AND_DOC);
                }
            }
        });
    }
}
