/*
 * Course-side assist plugin that links the course page with the note and question components over
 * the EventBus. It handles bus events only between onResume and onPause. It tracks the resource
 * that is currently open through onResourceAction, and passes that resource along when a note-add
 * or question-create event arrives. A one-way isStart flag lets the course-study event go out at
 * most once per instance, whichever of the two progress checks fires first.
 */
package com.nd.hy.android.course.plugins.expand;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;


/**
 * 课程侧辅插件
 */
public class CourseAssistPlugin extends AbsCsPlugin {

    /**
     * Latch that is set before the study event is posted; once it is true, neither
     * refreshNoteFragment nor onCourseUpdate posts again.
     */
    private boolean isStart = false;

    /**
     * Holds the resource from the latest OPEN action; any other action clears it, so note and
     * question launches receive null when nothing is open.
     */
    private PlatformResource mOpenedResource = null;

    public CourseAssistPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration follows the resumed state, so the annotated receivers below run only while
        // the page is in the foreground.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onResourceAction(OnResourceListener.Action action, PlatformResource platformResource) {
        super.onResourceAction(action, platformResource);
        // On OPEN the study check runs first and then the resource is remembered; CLOSE or any
        // other action forgets it.
        if (action == OnResourceListener.Action.OPEN ) {
            refreshNoteFragment();
            mOpenedResource = platformResource;
        } else {
            mOpenedResource = null;
        }
    }

    private void refreshNoteFragment(){
        if (!isStart && CourseUCManager.isUserLogin()) {
            PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
            if (platformCourseInfo != null) {
                ExtendData exData = platformCourseInfo.getExData();
                if (exData != null) {
                    // The status is read from the course's extra data under this key; here a value
                    // of 0 triggers the event, e.g. opening a resource of a course whose status is
                    // 0 posts it once.
                    int progressStatus = (Integer) exData.get("courseInfo_prpgress_status");
                    if (progressStatus == 0) {
                        isStart = true;
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_COURSE_STUDY", Boolean.TRUE);
                    }
                }
            }
        }
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        super.onCourseUpdate(platformCourseInfo);
        // This check on course updates posts only for a non-zero status; the latch means the event
        // is sent at most once between this check and the resource-open check.
        if (!isStart && CourseUCManager.isUserLogin() && platformCourseInfo != null) {
            ExtendData exData = platformCourseInfo.getExData();
            if (exData != null) {
                int progressStatus = (Integer) exData.get("courseInfo_prpgress_status");
                if (progressStatus != 0) {
                    isStart = true;
                    EventBus.postEvent("ele_note_cmp.EVENT_NOTE_COURSE_STUDY", Boolean.TRUE);
                }
            }
        }
    }

    /**
     * 接收活动笔记消息
     */
    @ReceiveEvents(name = { "ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE" })
    private void handleNewNoteEvent() {
        // The sticky copy is cleared first so it is not delivered again when the receiver
        // re-registers on the next resume.
        EventBus.clearStickyEvents("ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE");
        CmpLaunchUtil.addNote(getContext(), getPlatformCourseInfo(), mOpenedResource);
    }

    @ReceiveEvents(name = { "create_question" })
    private void handleCreatQiestionEvent() {
        EventBus.clearStickyEvents("create_question");
        PlatformCourseInfo courseInfo = getPlatformCourseInfo();
        if(courseInfo == null){
            return ;
        }
        // 用来判断课程是否能学习
        ExtendData exData = courseInfo.getExData();
        Boolean isAccessed = (Boolean) exData.get("is_accessed");
        // Every gate input comes from the extra data; getUnLearnTip combines them with the course
        // id, and the final false is passed as it stands.
        int unLockType = (Integer) exData.get("courseinfo_unlocktype");
        Object passAllPriorCourse = exData.get("courseinfo_pass_all_prior_course");
        String priorCourseTitle = (String) exData.get("courseinfo_perior_course_title");
        int statusCode = (Integer) exData.get("course_status_code");
        int registType = (Integer) exData.get("course_regist_type");
        String unLearnTip = CourseEnrollUtil.getUnLearnTip(courseInfo.getCourseId(), isAccessed, registType, statusCode,priorCourseTitle, unLockType, passAllPriorCourse, false);
        // A non-null tip is shown as a message and no question screen opens; null launches
        // question creation with the currently opened resource.
        if(unLearnTip!=null){
            this.showMessage(unLearnTip);
        }else{
            CmpLaunchUtil.launchCreateQuestion(getContext(), courseInfo, mOpenedResource);
        }

    }

}
