/*
 * Shows a tip naming the experience page limit for ten seconds after a document loads in
 * experience mode. The tip is hidden first on each load, so a document without a configuration or
 * outside experience mode does not show it.
 */
package com.nd.sdp.android.coursev5.doc.activity.plugin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.doc.R;
import com.nd.sdp.android.coursev5.sdk.model.DocPlayConfig;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * 阅读器体验模式
 *
 * @description 在体验模式下给出提示
 */
public class ReaderExperienceTipPlugin extends ReaderPlugin {

    private TextView mExperienceTip;

    public ReaderExperienceTipPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View rootView) {
        super.onBindView(rootView);
        mExperienceTip = (TextView) findViewById(R.id.ele_course_experience_tip);
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        super.onDocLoadingComplete(document);
        Bundle arguments = getReaderPlayer().getArguments();
        // Reset before the checks so a tip from an earlier load does not stay visible.
        mExperienceTip.setVisibility(View.GONE);
        if (arguments != null) {
            DocPlayConfig docPlaybackResource = (DocPlayConfig) arguments.getSerializable(DocPlayConfig.class.getSimpleName());
            if (docPlaybackResource != null) {
                boolean isExperience = docPlaybackResource.isExperience;
                int maxExperience = docPlaybackResource.maxExperience;

                if (isExperience) {
                    mExperienceTip.setVisibility(View.VISIBLE);
                    // The page limit from the configuration is formatted into the tip text.
                    mExperienceTip.setText(AppContextUtil.getString(R.string.e_course_v5_rd_experience_sign_tip, maxExperience));
                    // Posted on the view, so the hide runs on its UI thread after 10 × 1000 ms,
                    // that is ten seconds.
                    mExperienceTip.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mExperienceTip.setVisibility(View.GONE);
                        }
                    }, 10 * 1000);
                }
            }
        }
    }
}
