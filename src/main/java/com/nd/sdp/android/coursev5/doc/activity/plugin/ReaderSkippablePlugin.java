/*
 * Stops the reader from jumping forward past the furthest page reached, unless the configuration
 * marks the document as freely skippable. onBeforePageChanged keeps a running maximum of the
 * configured skippable position and of each position it is asked to leave. It allows a move to at
 * most one page beyond that maximum and returns the negation, so true means the move is refused.
 */
package com.nd.sdp.android.coursev5.doc.activity.plugin;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.DocPlayConfig;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * 阅读器可拖动进度插件
 */
public class ReaderSkippablePlugin extends ReaderPlugin {

    /**
     * 当前最大可跳转的索引
     */
    private int mMaxSkipPos;

    public ReaderSkippablePlugin(PluginContext pluginContext,
                                 PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public boolean onBeforePageChanged(int oldPosition, int newPosition) {
        // True means the move is allowed; the value is inverted on return.
        boolean result;
        try {
            DocPlayConfig resource = (DocPlayConfig) getArguments()
                    .getSerializable(DocPlayConfig.class.getSimpleName());
            // The field keeps the furthest position reached, never below the config value. For
            // example, with maxSkippable 2 and oldPosition 5, targets up to 6 are allowed.
            mMaxSkipPos = Math.max(mMaxSkipPos, resource.maxSkippable);
            // skippable short-circuits the comparison, so in that case the running maximum is not
            // raised by oldPosition.
            if (resource.skippable ||
                    newPosition <= (mMaxSkipPos = Math.max(mMaxSkipPos, oldPosition)) + 1) {
                result = true;
            } else {
                result = false;
            }
        } catch (NullPointerException e) {
            // Missing arguments or a missing configuration allow every move.
            result = true;
        }
        return !result;
    }
}
