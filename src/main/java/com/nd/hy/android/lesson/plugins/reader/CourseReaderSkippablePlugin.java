/*
 * Reader plugin that can veto page changes for document resources with page limits. When the
 * document finishes loading, it reads the document resource, course and resource from the reader's
 * arguments and takes the skip flag, the furthest page reached and the trial settings. Without a
 * document resource, skipping is allowed. onBeforePageChanged then blocks a move past the trial
 * length, or more than one page past the furthest page reached, and otherwise records the new
 * furthest page.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.HashMap;

/**
 * 文档资源是否可以跳页
 */
public class CourseReaderSkippablePlugin extends ReaderPlugin {

    private DocumentResource         documentResource;
    private PlatformCourseInfo       courseInfo;
    private PlatformResource         resource;

    private boolean isSkippable;
    private boolean isExperience;

    private Integer expLength;

    /**
     * Furthest page reached so far. It is seeded from the document resource and raised on each
     * allowed page change.
     */
    private int               skippablePost;
    public CourseReaderSkippablePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onDocLoadingComplete(Document doc) {
        Bundle arguments = getReaderPlayer().getArguments();
        if (arguments != null) {
            documentResource = (DocumentResource) arguments.getSerializable("repoExtraDataDocument");
            resource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
            if (documentResource != null) {
                isSkippable = documentResource.isSkippable();
                skippablePost = documentResource.getSkippablePost();
                initExperienceState();
            } else {
                isSkippable = true;
            }
        }

    }

    /**
     * The trial flag and length both come from the same access config, built from the resource and
     * the course.
     */
    private void initExperienceState() {
        // 资源权限
        HashMap resAuth = ExperienceUtil.getExperienceConfig(resource, courseInfo);
        // 是否可试看
        isExperience = ExperienceUtil.isCanExperience(resAuth);
        // 试看长度
        expLength = ExperienceUtil.getExpLength(resAuth);
    }

    @Override
    public boolean onBeforePageChanged(int startPosition, int endPosition) {
        // Returning true blocks the move. The trial limit is checked first: with expLength 5, a
        // jump to page 6 is blocked.
        if ((isExperience && expLength != null && expLength.intValue() < endPosition)) {
            return true;
        }
        // Without skipping, a move may go at most one page past the furthest page reached. With
        // skippablePost 4, page 5 is allowed and page 6 is blocked. A value of 0 turns this check
        // off.
        if (!isSkippable && skippablePost > 0) {
            if (skippablePost < endPosition - 1) {
                return true;
            }
        }
        //记录已阅读到的最大页数
        if ((endPosition > skippablePost)) {
            skippablePost = endPosition;
        }
        return false;
    }
}
