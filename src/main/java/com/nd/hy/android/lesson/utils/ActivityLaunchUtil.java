/*
 * Opens other components from a course screen: the Q&A question editor, the live player, and a
 * resource-open event. The Q&A path assembles a cmp query URL from the course and optional
 * resource and hands it to the page router. The live path fetches live info from the network on an
 * IO thread, builds note parameters on the main thread, and passes the third-party join data to
 * the live player launcher. The serializer path turns a course resource into a live-lesson
 * PlatformResource and posts it on the event bus.
 */
package com.nd.hy.android.lesson.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.ELessonGoPageUtil;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.data.model.BizCmpParam;
import com.nd.hy.android.lesson.data.model.BizParam;
import com.nd.hy.android.lesson.data.model.CourseResourceSerializer;
import com.nd.hy.android.lesson.data.model.LiveInfoVo;
import com.nd.hy.android.lesson.data.model.NoteOtherData;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.ThirdPartyInfo;
import com.nd.hy.android.lesson.data.serializable.Resource;
import com.nd.hy.android.lesson.data.store.LiveInfoStore;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityLaunchUtil {

    private final static String TAG = ActivityLaunchUtil.class.getName();

    /**
     * Base cmp address of the create-question page; it already ends with "?", so the first
     * parameter is appended without a separator.
     */
    private static String cmpAddQuestion = "cmp://com.nd.sdp.component.ele-qa/create_question?";

    /**
     * Builds the create-question URL and routes to it; courseInfo must not be null, while
     * platformResource may be null to ask about the whole course.
     */
    public static void launchQaActivity(Context context,
                                        PlatformCourseInfo courseInfo, PlatformResource platformResource, long position) {
        StringBuilder bld = new StringBuilder(cmpAddQuestion);

        String courseId = courseInfo.getCourseId();
        String bizCtxId = NoteUtil.getContextId(courseInfo);
        String courseTitle = courseInfo.getTitle();

        // 自定义类型
        bld.append("custom_type=").append("business_course_new");
        //自定义ID
        bld.append("&custom_id=").append(courseId);
        //上下文ID
        bld.append("&context_id=").append(bizCtxId);

        //穿透URL
        bld.append("&biz_url=").append(URLEncoder.encode(NoteUtil.getBizUrl()));

        // 穿透View
        bld.append("&biz_view=").append("course2_biz_view");
        // 目标 名称
        bld.append("&target_name=").append(ProtocolUtils.UriEncode(courseTitle));

        // With a resource, the question targets that resource; without one, target_id falls back
        // to the course id and no biz_param is sent.
        if (platformResource != null) {
            String resourceId = platformResource.getResourceId();
            String resourceTitle = platformResource.getTitle();
            int originalType = platformResource.getOriginalType();
            // Catalog type 1 marks a resource reached from a knowledge point and carries the
            // knowledge id; type 0 carries the catalog id instead. Position is stored as the
            // location so the question can point back to the playback spot.
            BizParam cmpParam = new BizParam.Builder()
                    .setCourseId(courseId)
                    .setResourceId(resourceId)
                    .setResourceType(originalType)
                    .setLocation(position)
                    .setCataType(platformResource.isFromKnowledge() ? 1 : 0)
                    .setCataId(platformResource.isFromKnowledge() ? platformResource.getKnowledgeId() : platformResource.getCatalogId())
                    .build();
            Gson gson = new Gson();
            // 资源标题
            bld.append(" > " + ProtocolUtils.UriEncode(resourceTitle));
            // 资源ID
            bld.append("&target_id=").append(resourceId);
            // 资源参数
            bld.append("&biz_param=").append(ProtocolUtils.UriEncode(gson.toJson(cmpParam)));
        } else {
            // 资源设置成课程
            bld.append("&target_id=").append(courseId);
        }

        ELessonGoPageUtil.goPage(context, bld.toString());
    }


    /**
     * Launches the live player only after live info arrives; nothing is shown when the info or its
     * third-party data is null, and request errors are only logged.
     */
    public static void launchLivePlayer(final Context context, final PlatformCourseInfo courseInfo, final PlatformResource resource, String courseTitle) {

        final String businessCourseId = courseInfo.getCourseId();
        final String resourceId = resource.getResourceId();
        LiveInfoStore.get(businessCourseId, resourceId, resource.getLessonId(), courseTitle)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveInfoVo>() {
                               @Override
                               public void call(LiveInfoVo liveInfoVo) {
                                   if (liveInfoVo != null) {
                                       // The note target id combines the resource target type with
                                       // the resource id so notes taken during the live session
                                       // attach to this resource.
                                       String targetId = NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.RESOURCE, resource.getType()), resourceId);
                                       String resourceName = resource.getTitle();
                                       int type = resource.getOriginalType();
                                       String bizCtxId = NoteUtil.getContextId(courseInfo);
                                       BizCmpParam param = new BizCmpParam(businessCourseId, targetId, resourceName, resourceId, type, bizCtxId);
                                       NoteOtherData data = new NoteOtherData();
                                       data.setResourceName(resource.getTitle());
                                       ThirdPartyInfo thirdPartyInfo = liveInfoVo.getThirdPartyInfo();
                                       if (thirdPartyInfo != null) {
                                           try {
                                               // Only the host of the student join URL is passed
                                               // on; a join URL that does not parse is logged and
                                               // the player is not opened.
                                               URL url = new URL(thirdPartyInfo.getStudentJoinUrl());
                                               // Live start and end times arrive as ISO strings and
                                               // are converted to epoch milliseconds in decimal
                                               // text before being handed to the launcher.
                                               CmpLaunchUtil.cmpLaunchLivePlayer(context, url.getHost(), thirdPartyInfo.getNumber(),
                                                       resourceId, thirdPartyInfo.getStudentClientToken(), resourceId,
                                                       businessCourseId,
                                                       String.valueOf(TimeUtils.isoToDate(liveInfoVo.getLiveStartTime()).getTime()),
                                                       String.valueOf(TimeUtils.isoToDate(liveInfoVo.getLiveEndTime()).getTime()),
                                                       "cmp://com.nd.sdp.component.elearning-businesscourse/course_note",
                                                       param,
                                                       data);
                                           } catch (MalformedURLException e) {
                                               Log.e(TAG, e.toString());
                                           }
                                       }

                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, throwable.toString());
                            }
                        });
    }

    /**
     * Opens a live lesson from a course resource by posting it as a sticky "OnOpenResource" event;
     * a null serializer or missing resource data posts nothing.
     */
    public static void launchLivePlayer(CourseResourceSerializer resourceSerializer) {
        if (resourceSerializer != null) {
            PlatformResource platformResource = mapToResource(resourceSerializer);
            if (platformResource != null) {
                EventBus.postEventSticky("com.nd.hy.android.platform.course.OnOpenResource", platformResource);
            }
        }
    }

    /**
     * Returns null when the serializer or its resource data is missing; otherwise the type is
     * always LESSON_LIVE and both uuid and resource id take the resource's id.
     */
    private static PlatformResource mapToResource(CourseResourceSerializer crs) {
        if (crs == null) {
            return null;
        }
        Resource resource = crs.getResourceData();
        if (resource == null) {
            return null;
        }
        PlatformResource platformResource = new PlatformResource();
        platformResource.setUuid(resource.getResourceId());
        platformResource.setResourceId(resource.getResourceId());
        platformResource.setType(ResourceType.LESSON_LIVE);
        platformResource.setTitle(crs.getName());
        platformResource.setLessonId(crs.getLessonId());
        return platformResource;
    }
}
