package com.nd.hy.android.lesson.plugins.helper;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;

public class ChapterTreeHelper {

    /**
     * Group courses read the catalog straight from the bridge. Other courses go through the
     * expander, and the result is null when no lesson expander is returned.
     */
    public static Object getChapterTree(boolean isGroupCourse) {
        Object chapterTree;
        if (isGroupCourse) {
            chapterTree = MethodBridge.call("com.nd.hy.android.platform.course.GetKnowledgeCatalog");
        } else {
            // The course's study page answers the same call with its own expander: that counts as none
            Object courseStudyExpander = MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander");
            chapterTree = courseStudyExpander instanceof CourseStudyExpander
                    ? ((CourseStudyExpander) courseStudyExpander).getPlatformCatalog() : null;
        }
        return chapterTree;
    }

}
