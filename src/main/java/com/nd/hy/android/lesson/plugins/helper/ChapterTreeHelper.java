package com.nd.hy.android.lesson.plugins.helper;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;

public class ChapterTreeHelper {

    /**
     * Group courses read the catalog straight from the bridge. Other courses go through the
     * expander, and the result is null when no expander is returned.
     */
    public static Object getChapterTree(boolean isGroupCourse) {
        Object chapterTree;
        if (isGroupCourse) {
            chapterTree = MethodBridge.call("com.nd.hy.android.platform.course.GetKnowledgeCatalog");
        } else {
            CourseStudyExpander courseStudyExpander = (CourseStudyExpander) MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander");
            chapterTree = courseStudyExpander == null ? null : courseStudyExpander.getPlatformCatalog();
        }
        return chapterTree;
    }

}
