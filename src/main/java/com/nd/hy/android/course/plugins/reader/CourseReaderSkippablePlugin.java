/*
 * Controls page navigation in the document reader. It blocks pages beyond a trial length and, for
 * non-skippable documents, jumps past pages not yet reached. When the document finishes loading,
 * onDocLoadingComplete reads the skip settings and trial limits from the reader arguments.
 * onBeforePageChanged then judges each page change, returning true to block it and raising
 * skippablePost as the reader moves forward.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;

import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

public class CourseReaderSkippablePlugin extends ReaderPlugin {
    private boolean isSkippable;
    /**
     * Seeded from the document resource's value, so pages reached before this load count as
     * reached.
     */
    private int skippablePost;
    private PlatformResource resource;
    private PlatformCourseInfo courseInfo;
    private boolean isExperience;
    /**
     * Null means no page limit applies, even when isExperience is true.
     */
    private Integer expLength;

    public CourseReaderSkippablePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onDocLoadingComplete(Document doc) {
        Bundle bundle = getReaderPlayer().getArguments();
        // If the bundle itself is null nothing is set, so isSkippable keeps its default of false.
        if (bundle != null) {
            DocumentResource docResource = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
            if(docResource!=null){
                this.isSkippable = docResource.isSkippable();
                skippablePost = docResource.getSkippablePost();
                initExperienceState();
            }else{
                // Without document extra data, paging is free, and the experience state is not
                // initialised, so isExperience stays false.
                isSkippable = true;
            }
        }
    }

    private void initExperienceState() {
        CourseCatalog.ExperienceConfig experienceConfig = ExperienceUtil.getExperienceConfig(resource,courseInfo);
        isExperience = ExperienceUtil.isCanExperience(experienceConfig);
        expLength = ExperienceUtil.getExpLength(experienceConfig);
    }
    /**
     * skippablePost 记录已到达的最大页码。
     * 超出体验页数，或不可跳过且跳到未到达的页面时返回 true。
     */
    @Override
    public boolean onBeforePageChanged(int post, int measuredPost) {
        // For example, with expLength 5, moving to measured page 6 is blocked, while page 5 is
        // allowed.
        if(isExperience&&expLength!=null&&expLength<measuredPost){
            return true;
        }
        // Allows one page beyond the furthest reached: with skippablePost 3, page 4 passes because
        // 3 < 3 is false, but page 5 is blocked; a skippablePost of 0 blocks nothing.
        if (!isSkippable && (skippablePost > 0 && skippablePost < measuredPost - 1)) {
            return true;
        }
        // Only allowed changes reach this point, so the maximum grows only with pages actually
        // opened.
        if (measuredPost > this.skippablePost) {
            this.skippablePost = measuredPost;
        }
        return false;
    }
}
