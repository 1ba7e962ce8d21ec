package com.nd.hy.android.lesson.core.views.chapter;

import com.nd.hy.android.lesson.core.model.PlatformResourceVo;

/**
 * Told when a resource row of a catalog list is tapped.
 */
public interface IClickResource {

    void clickResource(PlatformResourceVo resource, int position);

    /**
     * Asks for the resources of a lesson of the course (its row was opened).
     */
    void fetchResource(String courseId, String lessonId);
}
