/*
 * Limits page turning in experience mode and covers the page at the limit with a mask. When the
 * document loads, the experience flag and page limit are copied from the play configuration. After
 * that, onBeforePageChanged refuses moves past the limit, and onAfterPageChanged shows the mask at
 * or beyond the limit and hides it otherwise.
 */
package com.nd.sdp.android.coursev5.doc.activity.plugin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.doc.R;
import com.nd.sdp.android.coursev5.sdk.model.DocPlayConfig;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * 体验模式
 *
 * @description 在体验模式下，页码超出限制后进行提示
 */
public class ReaderExperiencePlugin extends ReaderPlugin {

    /**
     * These stay false and 0 until a configuration is read, which leaves every page allowed and
     * unmasked.
     */
    private boolean isExperience;
    private int expLength;
    private RelativeLayout experience;
    private TextView resourceName;

    public ReaderExperiencePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View rootView) {
        super.onBindView(rootView);

        experience = (RelativeLayout) findViewById(R.id.ele_course_experience);
        resourceName = (TextView) findViewById(R.id.ele_course_resource_name);
        // Hidden until a page change decides otherwise.
        experience.setVisibility(View.GONE);
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        Bundle arguments = getReaderPlayer().getArguments();
        if (arguments != null) {
            DocPlayConfig docPlaybackResource = (DocPlayConfig) arguments.getSerializable(DocPlayConfig.class.getSimpleName());
            if (docPlaybackResource != null) {
                // The title string is formatted with the loaded document's title.
                resourceName.setText(getContext().getString(R.string.e_course_v5_rd_experience_title, getDocument().getTitle()));
                initExperienceState(docPlaybackResource);
            }
        }
    }

    @Override
    public void onAfterPageChanged(int newPosition) {
        super.onAfterPageChanged(newPosition);

        // 若为体验模式且超出体验页数，则显示蒙层
        if (isExperience && expLength <= newPosition) {
            experience.setVisibility(View.VISIBLE);
        } else {
            experience.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBeforePageChanged(int oldPosition, int newPosition) {
        // A true result vetoes the move, the same convention the skip plugin uses. With
        // maxExperience 3, position 3 is allowed and then masked by onAfterPageChanged, while
        // position 4 is refused.
        if (isExperience && expLength < newPosition) {
            return true;
        }
        return false;
    }

    /**
     * 初始化体验模式相关参数
     */
    private void initExperienceState(DocPlayConfig docPlaybackResource) {
        isExperience = docPlaybackResource.isExperience;
        expLength = docPlaybackResource.maxExperience;
    }
}
