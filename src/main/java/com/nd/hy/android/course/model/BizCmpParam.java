package com.nd.hy.android.course.model;

/**
 * 笔记业务参数: what a note taken in a player belongs to (course, note target, resource and its type, context). It
 * travels to the player as the Gson text of "note_biz_param" and comes back the same way when a note jumps back.
 * The lesson data's BizCmpParam.
 */
public class BizCmpParam extends com.nd.hy.android.lesson.data.model.BizCmpParam {

    public BizCmpParam(String courseId, String targetId, String targetName, String resourceId, int resourceType, String contextId) {
        super(courseId, targetId, targetName, resourceId, resourceType, contextId);
    }
}
