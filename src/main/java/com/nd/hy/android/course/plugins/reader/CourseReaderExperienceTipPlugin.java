/*
 * Shows a trial tip on the document reader when a course resource can be tried. After a document
 * loads, it reads the platform resource, course info and document resource from the reader
 * player's arguments. The tip becomes visible only when all three are present and ExperienceUtil
 * reports the resource as trial-eligible.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * 文档阅读器提示插件
 */
public class CourseReaderExperienceTipPlugin extends ReaderPlugin {

    /**
     * 提示
     */
    private TextView mExperienceTip;

    public CourseReaderExperienceTipPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // The tip view is looked up here, so binding must happen before onDocLoadingComplete uses
        // it.
        mExperienceTip = (TextView) findViewById(R.id.ele_course_experience_tip);

    }

    @Override
    public void onDocLoadingComplete(Document doc) {
        super.onDocLoadingComplete(doc);

        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle == null) {
            return;
        }

        PlatformResource resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
        PlatformCourseInfo courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        DocumentResource repoExtraDataDocument = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");
        // All three arguments are required, and if any is missing the tip keeps its layout-defined
        // visibility.
        if (resource == null || courseInfo == null || repoExtraDataDocument == null) {
            return;
        }

        //是否展示提示语
        if (ExperienceUtil.isCanExperience(resource, courseInfo)) {
            mExperienceTip.setVisibility(View.VISIBLE);
        }
    }
}
