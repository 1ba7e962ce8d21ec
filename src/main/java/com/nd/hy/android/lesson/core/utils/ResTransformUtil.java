/*
 * Converts lesson resources in both directions between the server value object PlatformResourceVo
 * and the app model PlatformResource. Each direction copies the shared fields and translates the
 * numeric type and status codes through private lookup methods. It then moves one type-specific
 * quantity into or out of the single duration field of PlatformResource: duration, page count or
 * question count. For live resources (type 17), the app-side type also depends on a live_status
 * entry in the extra data map. The code mappings are not fully inverse; for example, status codes
 * other than 0, 1 and 2 come back as 4.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.ResourceStatus;
import com.nd.hy.android.lesson.data.model.ResourceType;

import java.util.Map;

/**
 * <p>资源转化工具类</p>
 *
 */
public class ResTransformUtil {

    /**
     * Returns null for a null input. Otherwise it builds a new PlatformResource where the resource
     * id fills both uuid and resourceId, and the lesson id fills both lessonId and catalogId, so
     * each of these pairs holds the same value after conversion.
     */
    public static PlatformResource mapToResource(PlatformResourceVo vo) {
        if (vo == null) {
            return null;
        }
        PlatformResource platfromCsResource = new PlatformResource();
        platfromCsResource.setUuid(vo.getResourceId());
        platfromCsResource.setResourceId(vo.getResourceId());
        platfromCsResource.setType(transformResourceType(vo));
        platfromCsResource.setTitle(vo.getName());
        platfromCsResource.setStatus(transformResourceStatus(vo.getStatus()));
        platfromCsResource.setLessonId(vo.getLessonId());
        platfromCsResource.setKnowledgeId(vo.getKnowledgeId());
        // The raw numeric type is kept next to the mapped enum so that mapToResourceVo can restore
        // it exactly, including live types whose enum value also depends on the live status.
        platfromCsResource.setOriginalType(vo.getType());
        platfromCsResource.setCataType(vo.getCataType());
        platfromCsResource.setCatalogId(vo.getLessonId());
        platfromCsResource.setExData(vo.getExData());
        platfromCsResource.setFromKnowledge(vo.isFromKnowledge());
        // The duration field is reused per type: type 0 keeps the duration, type 1 stores the page
        // count, and types 9 and 10 store the question count. Type 5 has no break and falls
        // through to type 3, so both copy the URL location. Any other type leaves duration unset.
        switch (vo.getType()) {
            case 0:
                platfromCsResource.setDuration(vo.getDuration());
                break;
            case 1:
                platfromCsResource.setDuration(vo.getPageCount());
                break;
            case 5:

            case 3:
                platfromCsResource.setUrlLocation(vo.getUrlLocation());
                break;
            case 9:
            case 10:
                platfromCsResource.setDuration(vo.getQuestionCount());
                break;
            default:
                break;
        }
        return platfromCsResource;
    }

    /**
     * Returns null for a null input. Where two setters write the same field, the later call
     * decides the value: the resource id comes from getResourceId, the type from getOriginalType
     * and the lesson id from getCatalogId.
     */
    public static PlatformResourceVo mapToResourceVo(PlatformResource res) {
        if (res == null) {
            return null;
        }
        PlatformResourceVo resourceVo = new PlatformResourceVo();
        resourceVo.setResourceId(res.getUuid());
        resourceVo.setResourceId(res.getResourceId());
        resourceVo.setType(transformResourceTypeInt(res.getType()));
        resourceVo.setName(res.getTitle());
        resourceVo.setStatus(transformResourceStatusInt(res.getStatus()));
        resourceVo.setLessonId(res.getLessonId());
        resourceVo.setType(res.getOriginalType());
        resourceVo.setCataType(res.getCataType());
        resourceVo.setLessonId(res.getCatalogId());
        resourceVo.setKnowledgeId(res.getKnowledgeId());
        resourceVo.setExData(res.getExData());
        resourceVo.setFromKnowledge(res.isFromKnowledge());
        // Switches on the type just restored from the original type and casts the stored duration
        // back to int for counts. For example, a type 1 resource with duration 12 gets page count
        // 12. The URL location is not copied back.
        switch (resourceVo.getType()) {
            case 0:
                resourceVo.setDuration(res.getDuration());
                break;
            case 1:
                resourceVo.setPageCount((int) res.getDuration());
                break;
            case 9:
            case 10:
                resourceVo.setQuestionCount((int) res.getDuration());
                break;
            default:
                break;
        }
        return resourceVo;
    }

    /**
     * A null input and any type code not listed below give LESSON_UNKNOWN.
     */
    private static ResourceType transformResourceType(PlatformResourceVo vo) {
        if (vo == null) {
            return ResourceType.LESSON_UNKNOWN;
        }

        switch (vo.getType()) {
            case 0:
                return ResourceType.LESSON_VIDEO;
            case 1:
                return ResourceType.LESSON_DOCUMENT;
            case 3:
                return ResourceType.LESSON_URL;
            case 5:
                return ResourceType.LESSON_SCORM;
            case 9:
                return ResourceType.LESSON_EXERCISE;
            case 10:
                return ResourceType.LESSON_QUIZ;
            case 17:
                // For live resources, the extra data must be a map whose live_status value is an
                // Integer, since the cast unboxes it. A missing map or key leaves liveStatus at
                // -1, which ends in LESSON_UNKNOWN, as does any status other than 0, 1, 2, 5 or 6.
                Map<String, Object> exData = (Map) vo.getExData();
                int liveStatus = -1;
                if (exData != null && exData.containsKey("live_status")) {
                    liveStatus = (int) exData.get("live_status");
                }
                switch (liveStatus) {
                    case 1:
                        // 直播中
                        return ResourceType.LESSON_LIVE;

                    case 6:
                        // 已录制完成
                        return ResourceType.LESSON_LIVE_RECORD_READY;

                    case 0:
                        // 未直播 未录制
                        return ResourceType.LESSON_LIVE_NOT_STARTED;

                    case 2:
                        // 直播结束，尚未录制
                        return ResourceType.LESSON_LIVE_NO_RECORD;

                    case 5:
                        // 准备录制或视频正在转制
                        return ResourceType.LESSON_LIVE_IN_PREPARATION;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
        return ResourceType.LESSON_UNKNOWN;
    }

    /**
     * Inverse of transformResourceType, except that every live state collapses to 17.
     * LESSON_UNKNOWN, null and any other value give -1.
     */
    private static int transformResourceTypeInt(ResourceType resourcType) {
        if (ResourceType.LESSON_VIDEO == resourcType) {
            return 0;
        }
        if (ResourceType.LESSON_DOCUMENT == resourcType) {
            return 1;
        }

        if (ResourceType.LESSON_URL == resourcType) {
            return 3;
        }

        if (ResourceType.LESSON_SCORM == resourcType) {
            return 5;
        }

        if (ResourceType.LESSON_EXERCISE == resourcType) {
            return 9;
        }

        if (ResourceType.LESSON_QUIZ == resourcType) {
            return 10;
        }

        if (ResourceType.LESSON_LIVE_NOT_STARTED == resourcType
                || ResourceType.LESSON_LIVE == resourcType
                || ResourceType.LESSON_LIVE_NO_RECORD == resourcType
                || ResourceType.LESSON_LIVE_IN_PREPARATION == resourcType
                || ResourceType.LESSON_LIVE_RECORD_READY == resourcType
                ) {
            return 17;
        }

        return -1;
    }


    /**
     * 0 means not started, 1 studying and 2 finished; every other code, including negative ones,
     * is treated as locked.
     */
    private static ResourceStatus transformResourceStatus(int status) {
        if (status == 0) {
            return ResourceStatus.UNDO;
        }
        if (1 == status) {
            return ResourceStatus.STUDYING;
        } else if (2 == status) {
            return ResourceStatus.FINISH;
        }
        return ResourceStatus.LOCK;
    }

    /**
     * LOCK, null and any other value map to 4, so a status of 3 that was read in as LOCK is
     * written back as 4.
     */
    private static int transformResourceStatusInt(ResourceStatus status) {
        if (ResourceStatus.UNDO == status) {
            return 0;
        }
        if (ResourceStatus.STUDYING == status) {
            return 1;
        } else if (ResourceStatus.FINISH == status) {
            return 2;
        }
        return 4;
    }

}
