/*
 * Connects the course page to the note and Q&A screens by handling requests that arrive on the
 * event bus. onResourceAction records which resource is open and whether a video is playing in the
 * mini screen. An add-note request goes to the player when a video is playing there. Otherwise it
 * targets the catalog's last-studied resource, or the whole course if there is none, and passes a
 * target id and a Gson-built business JSON to the note component. A create-question request
 * follows the same choice but opens the Q&A activity. A study-started flag is read from the
 * course's progress status, and the bus receivers are registered in onCreated and unregistered in
 * onAppDestroy.
 */
package com.nd.hy.android.lesson.plugins.expand;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.data.model.BizParam;
import com.nd.hy.android.lesson.data.model.CourseNote;
import com.nd.hy.android.lesson.data.model.NoteOtherData;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.utils.ActivityLaunchUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 笔记功能插件
 */
public class CourseNotePlugin extends AbsCsPlugin
{

    public CourseNotePlugin(PluginContext context, PluginEntry pluginEntry)
    {
        super(context, pluginEntry);
    }

    /**
     * Log tag, used only when the position in an OpenQa event cannot be read.
     */
    private static final String TAG = CourseNote.class.getName();

    @Override
    public void onCreated()
    {
        super.onCreated();
        // Without this registration none of the @ReceiveEvents handlers below would be called.
        EventBus.registerAnnotatedReceiver(this);
        PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
        if (null != platformCourseInfo) {
            ExtendData exData = platformCourseInfo.getExData();
            if (null != exData) {
                // The course's progress status in its extra data; here any nonzero value marks
                // study as started.
                Integer status = (Integer) exData.get("courseInfo_prpgress_status");
                if (status != 0) {
                    isStart = true;
                }
            }

        }
    }

    @Override
    public void onAppDestroy()
    {
        super.onAppDestroy();
        // Stops bus delivery to this plugin once the app is torn down, pairing with the
        // registration in onCreated.
        EventBus.unregisterAnnotatedReceiver(this);
    }

    private boolean isStart = false;//学习状态

    /**
     * Set true only when a video type is opened and cleared by any other resource action; it
     * decides whether note and question requests are forwarded to the player.
     */
    private boolean mIsMiniScreenRunning = false;//是否为mini小屏播放
    private PlatformResource mOpenedResource = null;//迷你播放器首播的视频
    /**
     * Set on every OPEN, whatever the type, and not cleared by other actions; only the OpenQa
     * handler reads it.
     */
    private PlatformResource mNewOpenedResource = null;//小屏，全屏层级播放的资源

    /**
     * The int payload is compared with the current context's hashCode, so only the plugin whose
     * screen sent the request handles it.
     */
    @ReceiveEvents(name = "ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE")
    private void handleNewNoteEvent(int contextHash)
    {
        Context context = getContext();
        if (context == null || context.hashCode() != contextHash) {
            return;
        }
        // The sticky event is cleared so it is not delivered again to a receiver that registers
        // later.
        EventBus.clearStickyEvents("ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE");
        if (mIsMiniScreenRunning) {
            //小界面播放视频时点击添加笔记，通知播放器添加视频笔记
            if (mOpenedResource != null) {
                // In mini-screen mode only the two video types are forwarded to the player; any
                // other type ignores the request.
                switch (mOpenedResource.getType()) {
                    case LESSON_VIDEO:
                    case LESSON_NDR_VIDEO:
                        EventBus.postEvent("com.nd.sdp.android.e-course.AddVideoNote");
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Without a mini-screen video, the target comes from the last-studied resource stored
            // in the catalog's extra data.
            PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
            Object tmpResource = null;
            PlatformChapterTree platformCatalog = getPlatformCatalog();
            if (null != platformCatalog) {
                ExtendData exData = platformCatalog.getExData();
                if (null != exData) {
                    tmpResource = exData.get("courseCatalog_last_study_resource");
                }
            }

            PlatformResource platformResource = null;
            if (tmpResource instanceof PlatformResource) {
                platformResource = (PlatformResource) tmpResource;
            }
            // With no last-studied resource, the note is attached to the course itself, using
            // resource type -1 and location 0.
            if (platformResource == null) {
                String title = platformCourseInfo.getTitle();
                String contextId = NoteUtil.getContextId(platformCourseInfo);
                String courseId = platformCourseInfo.getCourseId();
                String targetId = NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.COURSE, null),
                        courseId);
                NoteOtherData noteOtherData = new NoteOtherData();
                BizParam bizParam = new BizParam.Builder()  //拼接业务参数 Json
                        .setCourseId(courseId)
                        .setResourceType(-1)
                        .setLocation(0)
                        .build();
                Gson gson = new Gson();
                CmpLaunchUtil.cmpLaunchAddNote(getContext(), targetId, title, "course2_biz_view",
                        gson.toJson(bizParam), NoteUtil.getBizUrl(), contextId, noteOtherData);
                return;
            }

            // For a type outside the supported list, a tip formatted with the type name is shown
            // and no note screen opens.
            if (!isSupportNote(platformResource.getType())) {
                String noteNotSupport = AppContextUtil.getString(R.string.ele_lesson_unsupport_note_tip);
                String unsupportTip = String.format(noteNotSupport, platformResource.getType().toString());
                this.showMessage(unsupportTip);
                return;
            }

            String title = platformCourseInfo.getTitle();
            String contextId = NoteUtil.getContextId(platformCourseInfo);
            String courseId = platformCourseInfo.getCourseId();
            String resourceId = platformResource.getResourceId();
            // The business parameter uses the original type, while the target id is built from the
            // mapped getType value.
            int resourceType = platformResource.getOriginalType();//使用OriginalType
            String targetId = NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.RESOURCE,
                    platformResource.getType()),
                    resourceId);
            NoteOtherData noteOtherData = new NoteOtherData();
            // The resource duration and title go to the note component as extra data.
            noteOtherData.setTotal(platformResource.getDuration());
            noteOtherData.setResourceName(platformResource.getTitle());

            BizParam.Builder bizParamBiulder = new BizParam.Builder();
            bizParamBiulder.setCourseId(courseId)
                    .setResourceId(resourceId)
                    .setResourceType(resourceType);
            //如果某一个类型的时间点支持可编辑，请在该类型下加上默认的时间坐标
            switch (platformResource.getType()) {
                //例如文档的时间点是页数
                case LESSON_DOCUMENT:
                case LESSON_NDR_DOCUMENT:

                case LESSON_EXERCISE:
                case LESSON_NDR_EXERCISE:

                case LESSON_QUIZ:
                    bizParamBiulder.setLocation(1);
                    break;
                default:
                    bizParamBiulder.setLocation(0);
                    break;
            }
            BizParam bizParam = bizParamBiulder.build();//拼接业务参数 Json
            Gson gson = new Gson();
            // This is the same launch as the course-level branch, but with a resource target and
            // the resource's own parameters.
            CmpLaunchUtil.cmpLaunchAddNote(getContext(), targetId, title, "course2_biz_view",
                    gson.toJson(bizParam), NoteUtil.getBizUrl(), contextId, noteOtherData);

        }
    }

    /**
     * OPEN always records the resource and runs the study-status check; only video types also
     * enter mini-screen mode. Any other action leaves mini-screen mode but keeps
     * mNewOpenedResource.
     */
    @Override
    public void onResourceAction(OnResourceListener.Action action, PlatformResource resource)
    {
        super.onResourceAction(action, resource);
        if (action == OnResourceListener.Action.OPEN) {
            mNewOpenedResource = resource;
            refreshNoteFragment();
            if (isSupportMiniScreen(resource.getType())) {
                mIsMiniScreenRunning = true;
                mOpenedResource = resource;
            }
        } else {
            mIsMiniScreenRunning = false;
            mOpenedResource = null;
        }
    }

    /**
     * 多媒体视频播放开始后刷新笔记列表悬浮按钮显示
     */
    private void refreshNoteFragment()
    {

        // This runs only while isStart is false and a user is logged in. When the status equals 0
        // it sets isStart and refreshes the note status, so later calls do nothing.
        if (!isStart) {
            PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
            if (!UCManagerUtil.isUserLogin()) {
                return;
            }
            //判断状态更新NoteUtil
            if (null != platformCourseInfo) {
                ExtendData exData = platformCourseInfo.getExData();
                if (null != exData) {
                    Integer status = (Integer) exData.get("courseInfo_prpgress_status");
                    if (status == 0) {
                        isStart = true;
                        NoteUtil.refreshNoteStatus(true);
                    }
                }
            }
        }
    }

    /**
     * Uses the same guard as refreshNoteFragment, but here a nonzero status sets isStart and
     * refreshes the note status once.
     */
    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo)
    {
        super.onCourseUpdate(platformCourseInfo);
        if (!isStart) {
            if (!UCManagerUtil.isUserLogin()) {
                return;
            }
            if (null != platformCourseInfo) {
                ExtendData exData = platformCourseInfo.getExData();
                if (null != exData) {
                    Integer status = (Integer) exData.get("courseInfo_prpgress_status");
                    if (status != 0) {
                        isStart = true;
                        NoteUtil.refreshNoteStatus(true);
                    }
                }

            }
        }
    }

    /**
     * Whitelist of resource types that can carry notes; any type not listed gets false.
     */
    private boolean isSupportNote(ResourceType type)
    {
        boolean isSupport;
        switch (type) {
            case LESSON_VIDEO:
            case LESSON_NDR_VIDEO:
            case LESSON_DOCUMENT:
            case LESSON_NDR_DOCUMENT:
            case LESSON_EXERCISE:
            case LESSON_NDR_EXERCISE:
            case LESSON_QUIZ:
            case LESSON_LIVE:
            case LESSON_LIVE_IN_PREPARATION:
            case LESSON_LIVE_NO_RECORD:
            case LESSON_LIVE_NOT_STARTED:
            case LESSON_LIVE_RECORD_READY:
            case LESSON_SCORM:
            case LESSON_NDR_URL:
            case LESSON_URL:
                isSupport = true;
                break;
            default:
                isSupport = false;
                break;
        }
        return isSupport;
    }

    /**
     * Only the two video types count as playable in the mini screen.
     */
    private boolean isSupportMiniScreen(ResourceType type)
    {
        boolean isSupport;
        switch (type) {
            case LESSON_VIDEO:
            case LESSON_NDR_VIDEO:
                isSupport = true;
                break;
            default:
                isSupport = false;
                break;
        }
        return isSupport;
    }

    /**
     * Handles a create-question request; the sticky event is cleared first so it is handled only
     * once.
     */
    @ReceiveEvents(name = "creat_question")
    private void handleCreatQiestionEvent()
    {
        EventBus.clearStickyEvents("creat_question");

        PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
        if (null == platformCourseInfo) {
            return;
        }
        int statusCode = platformCourseInfo.getStatusCode();
        Boolean isAccessed = platformCourseInfo.getIsAccessed();
        // A non-null tip means the user may not learn this course yet; it is shown instead of
        // opening Q&A.
        String unLearnTip = CourseEnrollUtil.getUnLearnTip(platformCourseInfo.getCourseId(), isAccessed, statusCode,
                false);
        if (null != unLearnTip) {
            showMessage(unLearnTip);

        } else {
            if (mIsMiniScreenRunning) {
                if (mOpenedResource != null) {
                    switch (mOpenedResource.getType()) {
                        case LESSON_VIDEO:
                        case LESSON_NDR_VIDEO:
                            EventBus.postEvent("event_create_video_question");
                            break;
                        default:
                            break;
                    }
                }
            } else {
                PlatformChapterTree platformCatalog = getPlatformCatalog();
                // The position stays 0 unless the last-studied resource is a document, exercise or
                // quiz, which use 1. With no such resource, Q&A opens with a null resource and
                // position 0.
                long position = 0;
                Object tmpResource = null;
                PlatformResource platformResource = null;
                if (null != platformCatalog) {
                    ExtendData exData = platformCatalog.getExData();
                    if (null != exData) {
                        tmpResource = exData.get("courseCatalog_last_study_resource");
                    }
                }
                if (tmpResource instanceof PlatformResource) {
                    platformResource = (PlatformResource) tmpResource;
                    switch (platformResource.getType()) {
                        case LESSON_DOCUMENT:
                        case LESSON_NDR_DOCUMENT:

                        case LESSON_EXERCISE:
                        case LESSON_NDR_EXERCISE:

                        case LESSON_QUIZ:
                            position = 1;
                            break;
                        default:
                            break;
                    }

                }
                ActivityLaunchUtil.launchQaActivity(getContext(), platformCourseInfo, platformResource, position);
            }
        }
    }

    /**
     * Handled only when the event's type_id equals the current course id and some resource has
     * already been opened.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OpenQa")
    private void handleCreateQuestionEvent(MapScriptable mapScriptable)
    {
        String typeId = (String) mapScriptable.get("type_id");
        PlatformCourseInfo platformCourseInfo = getPlatformCourseInfo();
        if (TextUtils.isEmpty(typeId) || null == platformCourseInfo
                || !typeId.equals(platformCourseInfo.getCourseId())) {
            return;
        }
        if (mNewOpenedResource == null) {
            return;
        }
        int currentPosition = 0;
        try {
            // The value is divided with integer division, so 65500 becomes 65. If it is missing or
            // not an Integer, the exception is logged and the position stays 0.
            currentPosition = (Integer) mapScriptable.get("current_position");
            currentPosition = currentPosition / 1000;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        ActivityLaunchUtil.launchQaActivity(getContext(), platformCourseInfo, mNewOpenedResource, currentPosition);
    }

}
