/*
 * Adds a feedback button to the document reader that opens a feedback screen for the current
 * resource and course. onAppStart reads the resource and course info from the reader's argument
 * bundle. onCreated either sets up and shows the button or hides the plugin, depending on whether
 * the feedback component is present. The click handler uses the values stored in onAppStart and
 * does nothing if either one was absent.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.ComponentUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

public class CourseReaderFeedbackPlugin extends ReaderPlugin {

    private TextView mTvFeedback;
    private PlatformResource resource;
    private PlatformCourseInfo courseInfo;

    public CourseReaderFeedbackPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        ReaderPlayer readerPlayer = getReaderPlayer();
        if (readerPlayer != null) {
            Bundle bundle = readerPlayer.getArguments();
            if (bundle != null) {
                // The bundle keys are the simple class names, so the code that fills the arguments
                // must use the same keys; a missing key leaves the field null.
                resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
                courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // When the feedback component is absent, the view is never looked up and no listener is
        // set, so mTvFeedback stays null.
        if (ComponentUtil.isFeedbackComponentExist()) {
            this.initView();
            initListener();
            this.show();
        } else {
            this.hide();
        }
    }

    private void initView() {
        mTvFeedback = (TextView) this.findViewById(R.id.tv_feedback);
    }

    private void initListener() {
        mTvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are needed for the launch arguments; without this guard a missing
                // bundle entry would throw on getResourceId or getCourseId.
                if (resource == null || courseInfo == null) {
                    return;
                }
                // The feedback uses a fixed business type and "document" as the object type,
                // followed by the resource id and title and then the course id and title.
                CmpLaunchUtil.toFeedback(getContext(),"business_course_resource",
                        "document", resource.getResourceId(), resource.getTitle(),
                        courseInfo.getCourseId(),courseInfo.getTitle());
            }
        });
    }

}
