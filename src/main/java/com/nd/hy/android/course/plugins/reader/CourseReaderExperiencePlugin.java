/*
 * Covers the document with a trial-limit overlay once the reader reaches the page limit of a
 * trial. When a document loads, it reads the platform resource, course info and document resource
 * from the reader player's arguments, sets the overlay title from the document title, and asks
 * ExperienceUtil whether a trial applies and how many pages it allows. Each page change then shows
 * or hides the overlay from those two stored values.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

public class CourseReaderExperiencePlugin extends ReaderPlugin {

    /**
     * 体验视图
     */
    private RelativeLayout experience;

    /**
     * 体验资源标题
     */
    private TextView resourceName;
    /**
     * 是否能体验
     */
    private boolean isExperience;

    /**
     * 可体验的页数
     */
    private Integer expLength;

    public CourseReaderExperiencePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        experience = (RelativeLayout) findViewById(R.id.ele_course_experience);
        resourceName = (TextView) findViewById(R.id.ele_course_resource_name);
        // Starts hidden, and only onAfterPageChanged makes it visible.
        experience.setVisibility(View.GONE);
    }

    @Override
    public void onDocLoadingComplete(Document doc) {

        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle == null) {
            return;
        }

        PlatformResource resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
        PlatformCourseInfo courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        DocumentResource repoExtraDataDocument = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");
        // If any argument is missing, the trial state stays at its defaults, false and null, so
        // the overlay never shows.
        if (resource == null || courseInfo == null || repoExtraDataDocument == null) {
            return;
        }

        // The document title is formatted into the localized trial title string.
        resourceName.setText(StringUtil.getAppContextString(R.string.course_read_experience_title, repoExtraDataDocument.getTitle()));
        initExperienceState(resource, courseInfo);
    }

    @Override
    public void onAfterPageChanged(int i) {
        super.onAfterPageChanged(i);
        // Example: with expLength 3, page 3 or later shows the overlay and page 2 hides it, while
        // a null length or no trial always hides it.
        if (isExperience && null != expLength && expLength <= i) {
            experience.setVisibility(View.VISIBLE);
        } else {
            experience.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化是否能体验以及体验长度
     *
     * @param resource   平台资源
     * @param courseInfo 平台课程
     */
    private void initExperienceState(PlatformResource resource, PlatformCourseInfo courseInfo) {
        //是否能体验
        CourseCatalog.ExperienceConfig experienceConfig = ExperienceUtil.getExperienceConfig(resource, courseInfo);
        isExperience = ExperienceUtil.isCanExperience(experienceConfig);

        //体验页数
        expLength = ExperienceUtil.getExpLength(experienceConfig);
    }
}
