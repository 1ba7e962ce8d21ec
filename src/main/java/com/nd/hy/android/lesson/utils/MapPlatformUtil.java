/*
 * Converts the course service's data objects into the platform model types the lesson module works
 * with. These cover course info, knowledge points, resources, catalogs, lessons, PK links, video,
 * document, URL, VR and action rules. Every member is static and the class keeps no state beyond
 * two string constants. Catalog trees are built top-down: mapPlatformCatalog maps its lessons
 * through mapPlatformLessonVo and its children through mapPlatformChildCatalog, which recurses
 * through every nested level. mapVideoResource builds file items from the info's URL groups and
 * then may make blocking store calls to refresh URLs and to load the linked document and exercise
 * data, which it hands to mapVideoUrl, mapVideoDocument and mapVideoWorld. Those blocking calls,
 * and the host lookup in mapVideoUrl, hold the calling thread until the first result arrives.
 */
package com.nd.hy.android.lesson.utils;

import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.CourseRequestInterceptor;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformActionRule;
import com.nd.hy.android.lesson.core.model.PlatformCatalogVo;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformCoursePk;
import com.nd.hy.android.lesson.core.model.PlatformKnowledgeVo;
import com.nd.hy.android.lesson.core.model.PlatformLessonVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.ResourceStatus;
import com.nd.hy.android.lesson.core.model.resource.DocumentFileItem;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.model.resource.UrlResource;
import com.nd.hy.android.lesson.core.model.resource.VRResource;
import com.nd.hy.android.lesson.core.model.resource.VideoDocRelation;
import com.nd.hy.android.lesson.core.model.resource.VideoDocument;
import com.nd.hy.android.lesson.core.model.resource.VideoFileItem;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.model.resource.VideoSubtitleItem;
import com.nd.hy.android.lesson.core.model.resource.VideoUrlItem;
import com.nd.hy.android.lesson.core.model.resource.VideoWord;
import com.nd.hy.android.lesson.core.model.resource.VideoWordRelation;
import com.nd.hy.android.lesson.data.model.BreakPointContentVo;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk;
import com.nd.hy.android.lesson.data.model.CourseActionRule;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo;
import com.nd.hy.android.lesson.data.model.CourseDocTwoScreen;
import com.nd.hy.android.lesson.data.model.CourseInfo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeResourceVo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo;
import com.nd.hy.android.lesson.data.model.CourseResourceVo;
import com.nd.hy.android.lesson.data.model.CourseUrl;
import com.nd.hy.android.lesson.data.model.CourseVR;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.VideoExerciseInfo;
import com.nd.hy.android.lesson.data.model.VideoHost;
import com.nd.hy.android.lesson.data.model.VideoInfoVo;
import com.nd.hy.android.lesson.data.model.VideoUrlVo;
import com.nd.hy.android.lesson.data.serializable.ChildCourseCatalogVo;
import com.nd.hy.android.lesson.data.serializable.ChildCourseKnowledgeVo;
import com.nd.hy.android.lesson.data.serializable.CourseLessonVo;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.android.lesson.data.serializable.ProjectSetting;
import com.nd.hy.android.lesson.data.serializable.Resource;
import com.nd.hy.android.lesson.data.store.CourseDocTwoScreenStore;
import com.nd.hy.android.lesson.data.store.CourseVideoExerciseStore;
import com.nd.hy.android.lesson.data.store.VideoHostManager;
import com.nd.hy.android.lesson.data.store.VideoInfoVoStore;
import com.nd.sdp.android.uc.client.UcUrlConnectionClient;
import com.nd.sdp.ele.android.video.tools.VideoTypeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MapPlatformUtil {

    /**
     * Sentinel link id checked in mapVideoResource: a linked document id equal to it is treated
     * like an empty one, and no document request is made.
     */
    public static final String NO_TWO_SCREEN_LINK_DOCUMENT_ID = "00000000-0000-0000-0000-000000000000";
    /**
     * Same kind of sentinel for the linked word id; a match skips the exercise request in
     * mapVideoResource.
     */
    public static final String NO__LINK_WORLD_ID = "00000000-0000-0000-0000-000000000000";

    /**
     * Returns null for a null source. Otherwise it copies the headline fields onto the object and
     * puts the other course fields into the object's ExtendData under fixed string keys, which
     * readers must use exactly as spelled here. The contextId argument becomes the course id,
     * while the context id field and the "courseInfo_context_id" entry come from the source
     * itself.
     */
    public static PlatformCourseInfo mapPlatformCourseVo(CourseVo source, String contextId) {
        if (source == null) {
            return null;
        }

        PlatformCourseInfo platformCourseInfo = new PlatformCourseInfo();
        platformCourseInfo.setTitle(source.getTitle());
        platformCourseInfo.setCourseId(contextId);
        // A missing picture URL is stored as an empty string, so the image URL is never null.
        platformCourseInfo.setImageUrl(null == source.getPicUrl() ? "" : source.getPicUrl());
        platformCourseInfo.setPassStatus(source.getPassStatus());
        platformCourseInfo.setIsAccessed(source.getIsAccessed());
        platformCourseInfo.setStatusCode(source.getStatusCode());
        platformCourseInfo.setContextId(source.getContextId());

        List<ModulSettingVo> modulSettingVos = source.getModulSettingVos();
        List<ProjectSetting> projectSettings = source.getProjectSettings();

        // The ExtendData is taken from the new object and filled in place; nothing is set back
        // afterwards.
        ExtendData extendData = platformCourseInfo.getExData();
        extendData.put("courseInfo_effective_period", source.getEffectivePeriod(), true);
        extendData.put("courseInfo_total_period", source.getTotalPeriod(), true);
        extendData.put("courseInfo_prpgress_status", source.getProgressStatus(), true);
        extendData.put("avaliable_access_count", source.getAvailableAccessCount(), true);
        extendData.put("courseinfo_biz_view", source.getBizViewConfig(), true);

        // 报名特性
        if (source.getCourseStartTime() != null) {
            // The two start times are added only when present, so readers can't tell an absent key
            // from a null time.
            extendData.put("courseinfo_course_start_time", source.getCourseStartTime(), true);
        }

        if (source.getRegistStartTime() != null) {
            extendData.put("courseinfo_regist_start_time", source.getRegistStartTime(), true);
        }

        // 分享特性
        extendData.put("courseinfo_share_weblink", source.getShareWeblink(), true);

        extendData.put("courseinfo_sequential", source.getSequential(), true);
        extendData.put("courseinfo_custom_id", source.getCustomId(), true);

        extendData.put("courseinfo_description", source.getDescription(), true);
        extendData.put("courseinfo_summary", source.getSummary(), true);
        extendData.put("courseInfo_effective_period_raw", source.getEffectivePeriodRaw(), true);
        extendData.put("courseInfo_total_period_raw", source.getTotalPeriodRaw(), true);
        // The fav id is concatenated with an empty string, so it is stored in its string form
        // rather than its original type.
        extendData.put("courseInfo_fav_id", source.getFavId() + "", true);
        extendData.put("courseInfo_is_fav", source.getIsFav(), true);
        extendData.put("courseInfo_resource_total_count", source.getResourceTotalCount(), true);
        extendData.put("courseInfo_finish_resource_count", source.getFinishResourceCount(), true);
        extendData.put("courseInfo_progress_percent", source.getProgressPercent(), true);
        extendData.put("courseInfo_resource_downloadable", source.getResourceDownloadable(), true);
        extendData.put("courseInfo_period_display_type", source.getPeriodDisplayType(), true);

        extendData.put("courseinfo_business_type", source.getBusinessType(), true);
        extendData.put("has_enroll_voucher", source.getHasEnrollVoucher(), true);
        extendData.put("can_scan_user_enroll_voucher", source.getCanScanUserEnrollVoucher(), true);

        extendData.put("courseinfo_adjacent_live", source.getAdjacentLive(), true);
        extendData.put("courseInfo_create_user_id", source.getCreateUserId(), true);
        extendData.put("courseInfo_config", source.getCourseConfigVo(), true);
        extendData.put("courseInfo_document_copyable", source.getDocumentCopyable(), true);

        // The whole source object is kept as well, so readers can reach fields that have no key of
        // their own.
        extendData.put("courseInfo", source, true);

        extendData.put("courseInfo_end_time", source.getCourseEndTime(), true);
        extendData.put("courseinfo_evaluate_time", source.getEvaluateTime(), true);

        // The settings lists are cast to Serializable before storing, so the list instances the
        // source returns must be serializable at runtime or the cast fails.
        if (modulSettingVos != null) {
            extendData.put("courseinfo_module_settings", (Serializable) modulSettingVos, true);
        }

        if (projectSettings != null) {
            extendData.put("courseinfo_project_settings", (Serializable) projectSettings, true);
        }

        extendData.put("courseInfo_context_id", source.getContextId(), true);

        return platformCourseInfo;
    }

    /**
     * Returns null, not an empty list, when the input is null or empty or when every element maps
     * to null. The list is created only when the first non-null result appears. Input order is
     * kept.
     */
    public static List<PlatformKnowledgeVo> mapToPlatformKnowledgeVoList(List<CourseKnowledgeVo> courseKnowledgeVoList) {
        List<PlatformKnowledgeVo> knowledgeVoList = null;
        // The null check sits in the loop condition, so a null input simply skips the loop.
        for (int i = 0; courseKnowledgeVoList != null && i < courseKnowledgeVoList.size(); i++) {
            CourseKnowledgeVo courseKnowledgeVo = courseKnowledgeVoList.get(i);
            PlatformKnowledgeVo platformKnowledgeVo = mapToPlatformKnowledgeVo(courseKnowledgeVo);
            if (platformKnowledgeVo != null) {
                if (knowledgeVoList == null) {
                    knowledgeVoList = new ArrayList<>();
                }
                knowledgeVoList.add(platformKnowledgeVo);
            }
        }
        return knowledgeVoList;
    }

    /**
     * Field-by-field copy including status; a null input gives null.
     */
    public static PlatformKnowledgeVo mapToPlatformKnowledgeVo(CourseKnowledgeVo courseKnowledgeVo) {
        if (courseKnowledgeVo == null) {
            return null;
        }
        PlatformKnowledgeVo platformKnowledgeVo = new PlatformKnowledgeVo();
        platformKnowledgeVo.setId(courseKnowledgeVo.getId());
        platformKnowledgeVo.setKnowledgeId(courseKnowledgeVo.getKnowledgeId());
        platformKnowledgeVo.setParentKnowledgeId(courseKnowledgeVo.getParentKnowledgeId());
        platformKnowledgeVo.setTitle(courseKnowledgeVo.getTitle());
        platformKnowledgeVo.setLessonId(courseKnowledgeVo.getLessonId());
        platformKnowledgeVo.setOrderNumber(courseKnowledgeVo.getOrderNumber());
        platformKnowledgeVo.setStatus(courseKnowledgeVo.getStatus());

        return platformKnowledgeVo;
    }

    /**
     * Same copy for the child knowledge type, except that no status is set here.
     */
    public static PlatformKnowledgeVo mapToPlatformKnowledgeVo(ChildCourseKnowledgeVo courseKnowledgeVo) {
        if (courseKnowledgeVo == null) {
            return null;
        }
        PlatformKnowledgeVo platformKnowledgeVo = new PlatformKnowledgeVo();
        platformKnowledgeVo.setId(courseKnowledgeVo.getId());
        platformKnowledgeVo.setKnowledgeId(courseKnowledgeVo.getKnowledgeId());
        platformKnowledgeVo.setParentKnowledgeId(courseKnowledgeVo.getParentKnowledgeId());
        platformKnowledgeVo.setTitle(courseKnowledgeVo.getTitle());
        platformKnowledgeVo.setLessonId(courseKnowledgeVo.getLessonId());
        platformKnowledgeVo.setOrderNumber(courseKnowledgeVo.getOrderNumber());

        return platformKnowledgeVo;
    }

    /**
     * Maps each resource in order and drops null results. Returns null when nothing is mapped. The
     * first result is flagged as list head and the last as list tail, so a single result carries
     * both flags.
     */
    public static List<PlatformResourceVo> mapPlatformResourceVoList(List<? extends CourseResourceVo> courseResourceVoList) {
        List<PlatformResourceVo> platformResourceVoList = null;
        if (null != courseResourceVoList && courseResourceVoList.size() > 0) {
            for (int i = 0; i < courseResourceVoList.size(); i++) {
                CourseResourceVo courseResourceVo = courseResourceVoList.get(i);
                PlatformResourceVo platformResourceVo = mapPlatformResourceVo(courseResourceVo);
                if (platformResourceVo != null) {
                    if (platformResourceVoList == null) {
                        platformResourceVoList = new ArrayList<>();
                    }
                    platformResourceVoList.add(platformResourceVo);
                }
            }
        }
        // Only reached with at least one element, so get(0) and get(size - 1) are always valid
        // here.
        if (platformResourceVoList != null) {
            platformResourceVoList.get(0).setListHead(true);
            platformResourceVoList.get(platformResourceVoList.size() - 1).setListTail(true);
        }

        return platformResourceVoList;
    }

    /**
     * Copies the common fields and sets cata type to 0. It then adds fields that depend on the
     * numeric resource type, taken from the attached resource data. When that data is null, only
     * the common fields and the two extra-data entries are filled.
     */
    public static PlatformResourceVo mapPlatformResourceVo(CourseResourceVo courseResourceVo) {
        if (null == courseResourceVo) {
            return null;
        }
        PlatformResourceVo platformResourceVo = new PlatformResourceVo();
        platformResourceVo.setUserId(courseResourceVo.getUserId());
        platformResourceVo.setLessonId(courseResourceVo.getLessonId());
        // Only the knowledge-resource subtype carries a knowledge id; for other subtypes it is
        // left unset.
        if (courseResourceVo instanceof CourseKnowledgeResourceVo) {
            platformResourceVo.setKnowledgeId(((CourseKnowledgeResourceVo) courseResourceVo).getKnowledgeId());
        }
        platformResourceVo.setBusinessCourseId(courseResourceVo.getBusinessCourseId());
        platformResourceVo.setResourceId(courseResourceVo.getResourceId());
        platformResourceVo.setName(courseResourceVo.getName());
        platformResourceVo.setType(courseResourceVo.getType());
        platformResourceVo.setStatus(courseResourceVo.getStatus());

        Resource resource = courseResourceVo.getResourceData();
        platformResourceVo.setCataType(0);

        // 特性
        ExtendData extendData = platformResourceVo.getExData();
        // Raw extra data from the server; keys are checked one by one because any of them may be
        // absent.
        HashMap extData = courseResourceVo.getExtraData();
        // exp_config is copied only when its value really is a HashMap; any other value type is
        // ignored.
        if (extData != null && extData.containsKey("exp_config")
                && (extData.get("exp_config") instanceof HashMap)) {
            extendData.put("exp_config", (HashMap) extData.get("exp_config"), true);
        }

        if (extData != null && extData.containsKey("live_status")) {
            // The cast unboxes the stored object, so the value under live_status has to be an
            // Integer.
            int liveStatus = (int) extData.get("live_status");
            extendData.put("live_status", liveStatus, true);
        }

        if (null != resource) {
            // Exactly one branch runs per type. Type 0 takes the duration and type 1 takes the
            // page count plus the SVG flag; types 3 and 5 share the URL location; any type not
            // listed adds nothing.
            if (0 == courseResourceVo.getType()) {
                platformResourceVo.setDuration(resource.getDuration());
            } else if (1 == courseResourceVo.getType()) {
                platformResourceVo.setPageCount(resource.getPageCount());
                // The flag comes from the same taxon check used when choosing a document type.
                extendData.put("is_svg_type", isSvgResource(resource.getCategories()));
            } else if (3 == courseResourceVo.getType() || 5 == courseResourceVo.getType()) {
                platformResourceVo.setUrlLocation(resource.getLocation());
            } else if (10 == courseResourceVo.getType()) {
                // For type 10 the question count is read from the rule value, not from the
                // resource itself as in type 9.
                platformResourceVo.setQuestionCount(resource.getRuleValue().getQuestionCount());
            } else if (9 == courseResourceVo.getType()) { // 考试
                platformResourceVo.setQuestionCount(resource.getQuestionCount());
                extendData.put("exam_id", resource.getExamId());
            } else if (17 == courseResourceVo.getType()) { // 直播课
                // Recording details are read from a loosely typed map; the url, number and token
                // values are cast to String, and room_id is the resource id.
                platformResourceVo.setLiveStartTime(resource.getLiveStartTime());
                Map info = resource.getRecordInfo();
                if (info != null) {
                    extendData.put("url", (String) info.get("url"));
                    extendData.put("number", (String) info.get("number"));
                    extendData.put("room_id", resource.getResourceId());
                    extendData.put("token", (String) info.get("token"));

                    // The duration may arrive as Integer, Long or numeric String. Any other type,
                    // or a non-numeric string, leaves it at 0.
                    if (info.containsKey("duration")) {
                        long duration = 0;
                        Object obj = info.get("duration");
                        if (obj instanceof Integer) {
                            duration = (Integer) obj;
                        } else if (obj instanceof Long) {
                            duration = (Long) obj;
                        } else if (obj instanceof String) {
                            try {
                                duration = Long.valueOf((String) obj);
                            } catch (NumberFormatException ex) {
                                // 非数字时时长保持为0
                            }
                        }
                        // Integer division by 1000 drops the remainder: a raw "90500" becomes
                        // 90500 and then 90, and 999 becomes 0.
                        duration = duration / 1000L;

                        platformResourceVo.setDuration(duration);
                    }
                }
            }
        }

        return platformResourceVo;
    }

    private static ResourceType transformResourceType(int type) {
        if (type == 0) {
            return ResourceType.LESSON_VIDEO;
        } else if (1 == type) {
            return ResourceType.LESSON_DOCUMENT;
        } else if (9 == type) {
            return ResourceType.LESSON_EXERCISE;
        } else if (10 == type) {
            return ResourceType.LESSON_QUIZ;
        } else {
            return ResourceType.LESSON_UNKNOWN;
        }
    }

    private static ResourceStatus transformResourceStatus(int status) {
        if (status == 0) {
            return ResourceStatus.UNDO;
        } else if (1 == status) {
            return ResourceStatus.STUDYING;
        } else if (2 == status) {
            return ResourceStatus.FINISH;
        } else {
            return ResourceStatus.LOCK;
        }
    }

    /**
     * Builds a catalog node and its whole subtree. The lessons and children lists are attached
     * before they are filled, so null mapping results are simply left out.
     */
    public static PlatformCatalogVo mapPlatformCatalog(CourseCatalogVo courseCatalogVo) {
        if (null == courseCatalogVo) {
            return null;
        }

        PlatformCatalogVo platformCatalogVo = new PlatformCatalogVo();
        platformCatalogVo.setBusinessCourseId(courseCatalogVo.getBusinessCourseId());
        platformCatalogVo.setName(courseCatalogVo.getName());
        platformCatalogVo.setParentId(courseCatalogVo.getParentId());
        platformCatalogVo.setSortNum(courseCatalogVo.getSortNum());
        platformCatalogVo.setRefChapterId(courseCatalogVo.getRefChapterId());
        platformCatalogVo.setSource(courseCatalogVo.getSource());
        // An empty or null lesson list leaves the node's lessons unset rather than set to an empty
        // list; the same holds for children below.
        if (null != courseCatalogVo.getLessons() && courseCatalogVo.getLessons().size() > 0) {
            List<PlatformLessonVo> platformLessonVoList = new ArrayList<>();
            platformCatalogVo.setLessons(platformLessonVoList);
            for (int i = 0; i < courseCatalogVo.getLessons().size(); i++) {
                CourseLessonVo courseLessonVo = courseCatalogVo.getLessons().get(i);
                PlatformLessonVo platformLessonVo = mapPlatformLessonVo(courseLessonVo);
                if (platformLessonVo != null) {
                    platformLessonVoList.add(platformLessonVo);
                }
            }
        }

        // Children are mapped through mapPlatformChildCatalog, which recurses into every deeper
        // level.
        if (null != courseCatalogVo.getChildren() && courseCatalogVo.getChildren().size() > 0) {
            List<PlatformCatalogVo> platformCatalogVoList = new ArrayList<>();
            platformCatalogVo.setChildren(platformCatalogVoList);
            for (int i = 0; i < courseCatalogVo.getChildren().size(); i++) {
                ChildCourseCatalogVo childCourseCatalogVo = courseCatalogVo.getChildren().get(i);
                PlatformCatalogVo platformCatalogVoChild = mapPlatformChildCatalog(childCourseCatalogVo);
                if (platformCatalogVoChild != null) {
                    platformCatalogVoList.add(platformCatalogVoChild);
                }
            }
        }

        return platformCatalogVo;
    }

    /**
     * 将远程章节ID和PK的关系，解释成 PlatformCoursePk 对象供PK功能模块使用
     */
    public static List<PlatformCoursePk> mapPlatformCoursePks(CourseCatalogVo courseCatalogVo, List<BusinessCoursePk> businessPkList) {
        // Returns null when the catalog or its children list is null, and an empty list when the
        // children list is empty. Only first-level children are turned into PK entries; deeper
        // levels are not visited.
        if (null == courseCatalogVo || null == courseCatalogVo.getChildren()) {
            return null;
        }
        List<PlatformCoursePk> coursePkList = new ArrayList<>();

        if (null != courseCatalogVo.getChildren() && courseCatalogVo.getChildren().size() > 0) {
            List<ChildCourseCatalogVo> childCourseCatalogVoList = courseCatalogVo.getChildren();
            for (ChildCourseCatalogVo childCatalog : childCourseCatalogVoList) {

                PlatformCoursePk platformCoursePk = new PlatformCoursePk();
                platformCoursePk.setChapterId(childCatalog.getBusinessCourseId());
                platformCoursePk.setName(childCatalog.getName());
                // Every child gets an entry even without a PK match; hasPk is set to true only on
                // a match.
                if (businessPkList != null) {
                    for (BusinessCoursePk businessCoursePk : businessPkList) {
                        // The scan does not stop at the first match, so when several PK records
                        // share a chapter id the last one's values win.
                        if (businessCoursePk.getChapterId().equals(childCatalog.getBusinessCourseId())) {
                            platformCoursePk.setPkId(businessCoursePk.getPkId());
                            platformCoursePk.setBusinessCourseId(businessCoursePk.getBusinessCourseId());
                            platformCoursePk.setBusinessCoursePkId(businessCoursePk.getBusinessCoursePkId());
                            platformCoursePk.setHasPk(true);
                        }
                    }
                }

                coursePkList.add(platformCoursePk);
            }
        }

        return coursePkList;
    }

    /**
     * Same mapping as mapPlatformCatalog for the child type, calling itself for each nested child
     * until a node has no children.
     */
    public static PlatformCatalogVo mapPlatformChildCatalog(ChildCourseCatalogVo childCourseCatalogVo) {
        if (null == childCourseCatalogVo) {
            return null;
        }
        PlatformCatalogVo platformCatalogVo = new PlatformCatalogVo();
        platformCatalogVo.setBusinessCourseId(childCourseCatalogVo.getBusinessCourseId());
        platformCatalogVo.setName(childCourseCatalogVo.getName());
        platformCatalogVo.setParentId(childCourseCatalogVo.getParentId());
        platformCatalogVo.setSortNum(childCourseCatalogVo.getSortNum());
        platformCatalogVo.setRefChapterId(childCourseCatalogVo.getRefChapterId());
        platformCatalogVo.setSource(childCourseCatalogVo.getSource());
        if (null != childCourseCatalogVo.getLessons() && childCourseCatalogVo.getLessons().size() > 0) {
            List<PlatformLessonVo> platformLessonVoList = new ArrayList<>();
            platformCatalogVo.setLessons(platformLessonVoList);
            for (int i = 0; i < childCourseCatalogVo.getLessons().size(); i++) {
                CourseLessonVo courseLessonVo = childCourseCatalogVo.getLessons().get(i);
                PlatformLessonVo platformLessonVo = mapPlatformLessonVo(courseLessonVo);
                if (platformLessonVo != null) {
                    platformLessonVoList.add(platformLessonVo);
                }
            }
        }

        if (null != childCourseCatalogVo.getChildren() && childCourseCatalogVo.getChildren().size() > 0) {
            List<PlatformCatalogVo> platformCatalogVoList = new ArrayList<>();
            platformCatalogVo.setChildren(platformCatalogVoList);
            for (int i = 0; i < childCourseCatalogVo.getChildren().size(); i++) {
                ChildCourseCatalogVo childCourseCatalogVoChild = childCourseCatalogVo.getChildren().get(i);
                PlatformCatalogVo platformCatalogVoChild = mapPlatformChildCatalog(childCourseCatalogVoChild);
                if (platformCatalogVoChild != null) {
                    platformCatalogVoList.add(platformCatalogVoChild);
                }
            }
        }
        return platformCatalogVo;
    }

    /**
     * Flat copy of the lesson fields; null in gives null out.
     */
    public static PlatformLessonVo mapPlatformLessonVo(CourseLessonVo courseLessonVo) {
        if (null == courseLessonVo) {
            return null;
        }
        PlatformLessonVo platformLessonVo = new PlatformLessonVo();
        platformLessonVo.setId(courseLessonVo.getId());
        platformLessonVo.setName(courseLessonVo.getName());
        platformLessonVo.setSortNum(courseLessonVo.getSortNum());
        platformLessonVo.setDescription(courseLessonVo.getDescription());
        platformLessonVo.setStatus(courseLessonVo.getStatus());
        return platformLessonVo;
    }

    /**
     * The title argument is used as the video id, both on the resource and as the key for the
     * store requests. quality -1 means no quality was chosen; otherwise quality and videoType
     * select which file gets freshly fetched URLs.
     */
    public static VideoResource mapVideoResource(VideoInfoVo videoInfoVo, String nsCourse, String title, String userId, int quality, int videoType) {

        // A position equal to the duration resets to 0; otherwise the position is scaled by 1000.
        // For example, 300 of 300 gives 0, while 120 of 300 gives 120000.
        int duration = videoInfoVo.getDuration();
        int currentPos = videoInfoVo.getCurrentPos();
        if (duration == currentPos) {
            currentPos = 0;
        } else {
            currentPos = currentPos * 1000;
        }
        VideoResource videoResource = new VideoResource();
        videoResource.setVideoId(title);
        videoResource.setTitle(videoInfoVo.getTitle());
        videoResource.setDuration(duration);
        videoResource.setVideoType(videoInfoVo.getType());
        videoResource.setLastPosition(currentPos);

        List<VideoInfoVo.VideoFileVo> files = videoInfoVo.getFiles();
        List<VideoUrlVo> videoUrlVos = videoInfoVo.getUrls();
        //videoResource setFileItems
        ArrayList<VideoFileItem> videoFileItems = new ArrayList<>();
        // Groups the URL lists by a key built from type and quality. A later entry with the same
        // key replaces the earlier one.
        Map<String, List<String>> urlGroup = new HashMap<>();
        if (videoUrlVos != null) {
            for (VideoUrlVo videoUrlVo : videoUrlVos) {
                urlGroup.put(StringKeyUtil.getUrlsEntityKey(videoUrlVo.getType(), videoUrlVo.getQuality()), videoUrlVo.getUrls());
            }
        }

        if (files != null) {
            // Null file entries are skipped; each other file produces exactly one item, in the
            // files' order.
            for (VideoInfoVo.VideoFileVo videoFileVo : files) {
                if (videoFileVo == null) {
                    continue;
                }
                VideoFileItem videoFileItem = new VideoFileItem();
                videoFileItem.setType(videoFileVo.getType());
                // Defaults for when parsing fails. If quality fails, both defaults stay and no
                // quality is set on the item. If only type fails, quality is parsed and set but
                // newType stays 2.
                int newQuality = 0;
                int newType = 2;
                try {
                    newQuality = Integer.parseInt(videoFileVo.getQuality());
                    newType = Integer.parseInt(videoFileVo.getType());
                    videoFileItem.setQuality(newQuality);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                videoFileItem.setAudioIndex(videoFileVo.getAudioIndex());
                videoFileItem.setAudioLanguage(videoFileVo.getAudioLanguage());
                // Starts from the grouped URLs whose key matches this file's raw type and quality
                // strings; a missing group gives an empty list.
                videoFileItem.setUrls(mapVideoSimpleUrl(urlGroup.get(StringKeyUtil.getUrlsEntityKey(videoFileVo.getType(), videoFileVo.getQuality()))));
                //未指定清晰度时取第一个文件，或选中的清晰度和类型与当前一致，则直接请求最新的连接地址
                if ((quality == -1 && files.indexOf(videoFileVo) == 0)
                        || quality == newQuality
                        && videoType == newType) {
                    // Because && binds tighter than ||, this runs either for the first file when
                    // quality is -1, or for any file whose parsed quality and type both match. It
                    // blocks until the first network result arrives.
                    List<VideoUrlVo> list = VideoInfoVoStore.get(nsCourse, title, UCManagerUtil.getUserId(),
                            userId, newQuality, newType).networkUrl().toBlocking().first();

                    // The grouped URLs are replaced only when the fresh list is non-empty;
                    // otherwise the earlier URLs stay.
                    if (list != null && !list.isEmpty()) {
                        videoFileItem.setUrls(mapVideoUrl(list));
                    }

                }
                videoFileItems.add(videoFileItem);
            }
        }

        // Always set, possibly as an empty list when there are no files.
        videoResource.setFileItems(videoFileItems);

        // videoResource setSubtitleItems
        List<VideoSubtitleItem> videoSubtitleItems = new ArrayList<>();
        List<VideoInfoVo.VideoSubTitleVo> subTitleVos = videoInfoVo.getSubtitles();
        if (subTitleVos != null) {
            for (VideoInfoVo.VideoSubTitleVo videoSubTitleVo : subTitleVos) {
                videoSubtitleItems.add(
                        new VideoSubtitleItem(videoSubTitleVo.isDefault(), videoSubTitleVo.getTitle(), videoSubTitleVo.getUrl())
                );
            }
        }
        videoResource.setSubtitleItems(videoSubtitleItems);

        // videoResource setVideoDocument
        String linkDocumentId = videoInfoVo.getLinkDocumentId();
        // The linked document is fetched and mapped only when the link id is non-empty and differs
        // from the sentinel; otherwise no video document is set.
        if (!TextUtils.isEmpty(linkDocumentId) && !NO_TWO_SCREEN_LINK_DOCUMENT_ID.equals(linkDocumentId)) {
            //请求视频关联的文档，并转换为视频知识点
            CourseDocTwoScreen courseDocTwoScreen = CourseDocTwoScreenStore.get(nsCourse, title).network().toBlocking().first();
            videoResource.setVideoDocument(mapVideoDocument(courseDocTwoScreen, title));
        }

        //set word
        String linkWordId = videoInfoVo.getLinkWordId();
        // Same rule for the linked word id; the exercise relations fetched by video id are
        // converted by mapVideoWorld.
        if (!TextUtils.isEmpty(linkWordId) && !NO__LINK_WORLD_ID.equals(linkWordId)) {
            //根据视频ID请求关联的试题，并转换为视频经典问题
            VideoExerciseInfo videoExerciseInfo = CourseVideoExerciseStore.get(nsCourse, title).network().toBlocking().first();
            videoResource.setVideoWord(mapVideoWorld(videoExerciseInfo, title, linkWordId));
        }
        ExtendData extendData = videoResource.getExData();
        extendData.put("videoresource_drawable", videoInfoVo.getIsDrawable());
        extendData.put("videoresource_drawable_pos", videoInfoVo.getDrawablePos());

        extendData.put("video_report_status", videoInfoVo.getVideoReportStatus());
        extendData.put("video_report_interval", videoInfoVo.getVideoReportInterval());

        //打点试题信息
        videoResource.setBreakExamResult(videoInfoVo.getBreakExamResult());

        //试题筛选处理
        List<BreakPointContentVo> examPoint = videoInfoVo.getExamPoints();
        // Disabled break points are dropped. The survivors are sorted by ascending begin time, so
        // begin times 30, 10 and 20 come out as 10, 20, 30. A null source list gives an empty
        // list.
        List<BreakPointContentVo> examPointList = new ArrayList<>();
        if (examPoint != null) {
            for (BreakPointContentVo breakPointContentVo : examPoint) {
                if (!breakPointContentVo.isDisable()) {
                    examPointList.add(breakPointContentVo);
                }
            }
            Collections.sort(examPointList, new Comparator<BreakPointContentVo>() {
                @Override
                public int compare(BreakPointContentVo first, BreakPointContentVo second) {
                    return (int) (first.getBreakPointBeginTime() - second.getBreakPointBeginTime());
                }
            });
        }
        videoResource.setExamPoints(examPointList);
        return videoResource;
    }

    /**
     * Turns server URL records into playable items. Encrypted records yield one item per encrypted
     * URL entry, and plain records yield one item per URL string. A null input or null inner lists
     * add nothing.
     */
    public static ArrayList<VideoUrlItem> mapVideoUrl(List<VideoUrlVo> videoUrlVos) {
        ArrayList<VideoUrlItem> arrayList = new ArrayList<>();
        if (videoUrlVos != null) {
            for (VideoUrlVo videoUrlVo : videoUrlVos) {
                // An encrypted record whose encrypted list is null adds no items, even if it also
                // has plain URLs.
                if (videoUrlVo.isEncrypt()) {
                    if (videoUrlVo.getEncryptUrls() != null) {
                        for (VideoUrlVo.EncryptUrlsBean encryptUrlsBean : videoUrlVo.getEncryptUrls()) {
                            VideoUrlItem videoUrlItem = new VideoUrlItem();

                            videoUrlItem.setEncrypt(videoUrlVo.isEncrypt());
                            videoUrlItem.setSecretKey(encryptUrlsBean.getSecretKey());
                            videoUrlItem.setEncryption(encryptUrlsBean.getEncryption());
                            String hostUrl = encryptUrlsBean.getHost();
                            if (!encryptUrlsBean.getHost().startsWith("http://") && !encryptUrlsBean.getHost().startsWith("https://")) {
                                hostUrl = "http://" + hostUrl;
                            }
                            // With no encryption value the URL is just host plus path, and no host
                            // lookup is made.
                            if (TextUtils.isEmpty(encryptUrlsBean.getEncryption())) {
                                videoUrlItem.setUrl(hostUrl + encryptUrlsBean.getUrl());
                            } else {
                                // init has to run before getHostApi, and it runs again with this
                                // bean's host for each encrypted entry that needs a lookup. The
                                // lookup then blocks until the first response.
                                VideoHostManager.init(hostUrl, new UcUrlConnectionClient(), new CourseRequestInterceptor());
                                VideoHost videoHost = VideoHostManager.getHostApi().getHosts(encryptUrlsBean.getServiceName()).toBlocking().first();
                                // Only the first protection-download host is used. If any level of
                                // the response is missing or the list is empty, the item is still
                                // added, but with no URL.
                                if (videoHost != null && videoHost.getData() != null && videoHost.getData().getHosts() != null
                                        && videoHost.getData().getHosts().getProtectionDownload() != null
                                        && !videoHost.getData().getHosts().getProtectionDownload().isEmpty()) {
                                    String downloadUrl = videoHost.getData().getHosts().getProtectionDownload().get(0);
                                    if (!downloadUrl.startsWith("http://") && !downloadUrl.startsWith("https://")) {
                                        downloadUrl = "http://" + downloadUrl;
                                    }
                                    videoUrlItem.setUrl(downloadUrl + encryptUrlsBean.getUrl());
                                }
                            }
                            // Size comes from the parent record, so every item built from one
                            // record shares it. Type is derived from the entry's name, not from
                            // its URL.
                            videoUrlItem.setSize(videoUrlVo.getSize());
                            videoUrlItem.setType(VideoTypeUtil.getTypeFromUrl(encryptUrlsBean.getName()));
                            arrayList.add(videoUrlItem);
                        }
                    }
                } else if (videoUrlVo.getUrls() != null) {
                    // Each plain URL string becomes its own item, typed from the URL text.
                    for (String url : videoUrlVo.getUrls()) {
                        VideoUrlItem videoUrlItem = new VideoUrlItem();
                        videoUrlItem.setUrl(url);
                        videoUrlItem.setType(VideoTypeUtil.getTypeFromUrl(url));
                        arrayList.add(videoUrlItem);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Wraps bare URL strings as items, with each type derived from the URL; a null list gives an
     * empty list.
     */
    public static ArrayList<VideoUrlItem> mapVideoSimpleUrl(List<String> videoUrlVos) {
        ArrayList<VideoUrlItem> arrayList = new ArrayList<>();
        if (videoUrlVos != null) {
            for (String url : videoUrlVos) {
                VideoUrlItem videoUrlItem = new VideoUrlItem();
                videoUrlItem.setUrl(url);
                videoUrlItem.setType(VideoTypeUtil.getTypeFromUrl(url));
                arrayList.add(videoUrlItem);
            }
        }
        return arrayList;
    }

    /**
     * Both arguments are required: the info is read without a null check, and nsCourse becomes the
     * document id.
     */
    public static DocumentResource mapDocumentResource(DocumentInfoVo documentInfoVo, String nsCourse) {

        DocumentResource documentResource = new DocumentResource();
        // nsCourse becomes the document id, not an id read from the info.
        documentResource.setDocumentId(nsCourse);
        documentResource.setTitle(documentInfoVo.getTitle());
        documentResource.setPageCount(documentInfoVo.getPageCount());

        documentResource.setDocumentType(convertPlayFormat2DocumentType(documentInfoVo));
        documentResource.setHosts(documentInfoVo.getHosts());

        documentResource.setSkippable(documentInfoVo.getIsSkippable());
        documentResource.setSkippablePost(documentInfoVo.getSkippablePos());

        documentResource.setPageRequireTime(documentInfoVo.getPageRequireTime());
        documentResource.setRealTime(documentInfoVo.getRealTime());

        List<DocumentFileItem> fileItems = new ArrayList<>();
        List<DocumentInfoVo.DocumentFileVo> files = documentInfoVo.getFiles();
        // The files list is iterated directly, so it must be non-null here.
        for (DocumentInfoVo.DocumentFileVo documentFileVo : files) {
            DocumentFileItem documentFileItem = new DocumentFileItem(documentFileVo.getType(), documentFileVo.getPath(), documentFileVo.getFileNames(), documentFileVo.getFileSize());
            fileItems.add(documentFileItem);
        }

        documentResource.setFileItems(fileItems);

        return documentResource;
    }

    /**
     * Chooses a document type code: an empty play format gives 0, "threescreen" gives 1 and
     * "imagegroup" gives 2. Any other format gives 3 when the categories pass the SVG check, and 0
     * otherwise.
     */
    private static int convertPlayFormat2DocumentType(DocumentInfoVo documentInfoVo) {
        String playFormat = documentInfoVo.getPlayFormat();
        if (TextUtils.isEmpty(playFormat)) {
            return 0;
        }
        if ("threescreen".equals(playFormat)) {
            // 三分屏
            return 1;
        } else if ("imagegroup".equals(playFormat)) {
            // 图片
            return 2;
        } else if (isSvgResource(documentInfoVo.getCategories())) {
            // svg
            return 3;
        }
        return 0;
    }

    /**
     * True only when the first media type entry exists and its taxon code equals the fixed code;
     * later entries are never checked.
     */
    private static boolean isSvgResource(DocumentInfoVo.CategoriesBean categoriesBean) {
        return categoriesBean != null && categoriesBean.getMediatype() != null
                && !categoriesBean.getMediatype().isEmpty()
                && categoriesBean.getMediatype().get(0) != null
                && "$F050007".equals(categoriesBean.getMediatype().get(0).getTaxoncode());
    }

    /**
     * Builds the document shown beside a video, plus page relations that pair a duration with a
     * page number. The fetched object must be non-null, since its fields are read directly.
     */
    private static VideoDocument mapVideoDocument(CourseDocTwoScreen docTwoScreen, String videoId) {
        DocumentResource documentResource = new DocumentResource();
        documentResource.setDocumentId(docTwoScreen.getUuid());
        // Show type is mapped through getShowType, so unknown or null values fall back to 0.
        documentResource.setShowType(getShowType(docTwoScreen.getShowType()));
        documentResource.setTitle(docTwoScreen.getTitle());
        documentResource.setHosts(docTwoScreen.getHosts());

        List<CourseDocTwoScreen.FilesEntity> file = docTwoScreen.getFiles();
        List<DocumentFileItem> fileItems = new ArrayList<>();
        if (file != null) {
            for (CourseDocTwoScreen.FilesEntity filesEntity : file) {
                DocumentFileItem fileItem = new DocumentFileItem();
                fileItem.setFilePath(filesEntity.getPath());
                fileItem.setType(filesEntity.getType());
                fileItem.setFileSize(filesEntity.getFileSize());
                fileItem.setFileNames(filesEntity.getFileNames());
                fileItems.add(fileItem);
            }
        }
        documentResource.setFileItems(fileItems);
        List<CourseDocTwoScreen.RelationsEntity> relations = docTwoScreen.getRelations();
        List<VideoDocRelation> videoDocRelations = new ArrayList<>();
        if (relations != null) {
            for (CourseDocTwoScreen.RelationsEntity relationsEntity : relations) {
                // Relations keep the server's order; each becomes one duration-to-page pair.
                VideoDocRelation videoDocRelation = new VideoDocRelation(relationsEntity.getDuration(), relationsEntity.getPageNumber());
                videoDocRelations.add(videoDocRelation);
            }
        }
        return new VideoDocument(videoId, docTwoScreen.getUuid(), documentResource, videoDocRelations);
    }

    /**
     * "vertical" gives 0 and "horizontal" gives 1; anything else, including null, also gives 0.
     */
    private static int getShowType(String showType) {
        if ("vertical".equals(showType)) {
            return 0;
        } else if ("horizontal".equals(showType)) {
            return 1;
        }
        return 0;
    }

    /**
     * Null in gives null out; the uuid becomes the URL id.
     */
    public static UrlResource mapUrlResource(CourseUrl courseUrl) {
        if (courseUrl == null) {
            return null;
        }
        UrlResource urlResource = new UrlResource();
        urlResource.setAlias(courseUrl.getAlias());
        urlResource.setRemark(courseUrl.getRemark());
        urlResource.setUrl(courseUrl.getUrl());
        urlResource.setUrlId(courseUrl.getUuid());
        return urlResource;
    }

    /**
     * Null in gives null out; the URL list is passed through as given.
     */
    public static VRResource mapVRResource(CourseVR courseVR) {
        if (courseVR == null) {
            return null;
        }
        VRResource vrResource = new VRResource();
        vrResource.setVRId(courseVR.getVrId());
        vrResource.setTitle(courseVR.getTitle());
        vrResource.setSourceFileName(courseVR.getSourceFileName());
        vrResource.setUrls(courseVR.getUrls());
        return vrResource;
    }

    private static String getCatalogTitle(int order, String name) {
        return String.format(AppContextUtil.getContext().getResources().getString(R.string.e_lesson_catalog_title), getIndexString(order), name);
    }

    private static String getIndexString(int order) {
        return isZh() ? NumUtil.ToCH(order) : String.valueOf(order);
    }

    private static String getUnPriorTitle(List<CourseInfo.PriorCourse> priorCourses) {
        if (priorCourses != null) {
            for (CourseInfo.PriorCourse course : priorCourses) {
                if (!course.getPassStatus()) {
                    return course.getTitle();
                }
            }
        }
        return "";
    }

    private static boolean isZh() {
        Locale locale = AppContextUtil.getContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks only at the first entry whose type equals moduleType and returns whether its status is
     * 1. Later entries with the same type are ignored. A null list or no match gives false.
     */
    public static boolean isEnabled(List<ModulSettingVo> modulSettingVos, String moduleType) {
        if (modulSettingVos != null) {
            for (ModulSettingVo vo : modulSettingVos) {
                if (vo.getType().equals(moduleType)) {
                    return vo.getStatus() == 1;
                }
            }
        }

        return false;
    }

    /**
     * Same first-match rule for project settings: status 1 means enabled, and a null list or no
     * match gives false.
     */
    public static boolean isProjectSettingEnabled(List<ProjectSetting> settings, String type) {
        if (settings != null) {
            for (ProjectSetting vo : settings) {
                if (vo.getType().equals(type)) {
                    return vo.getStatus() == 1;
                }
            }
        }

        return false;
    }

    /**
     * Each exercise relation becomes one word relation. The relation's position is stored as its
     * duration, and the same word id is stamped on every relation. The exercise info must be
     * non-null.
     */
    private static VideoWord mapVideoWorld(VideoExerciseInfo videoExerciseInfo, String videoId, String wordId) {
        VideoWord videoWord = new VideoWord();
        videoWord.setVideoId(videoId);
        videoWord.setWordId(wordId);
        List<VideoExerciseInfo.RelationsEntity> relations = videoExerciseInfo.getRelations();
        List<VideoWordRelation> videoWordRelations = new ArrayList<>();
        if (relations != null) {
            for (VideoExerciseInfo.RelationsEntity relationsEntity : relations) {
                VideoWordRelation videoWordRelation = new VideoWordRelation();
                videoWordRelation.setDuration(relationsEntity.getPosition());
                videoWordRelation.setWordId(wordId);
                videoWordRelation.setQuestionIds(relationsEntity.getQuestionIds());
                videoWordRelation.setQuestionAnswerStatus(relationsEntity.getQuestionAnswerStatus());
                videoWordRelations.add(videoWordRelation);
            }
        }
        videoWord.setRelations(videoWordRelations);
        return videoWord;
    }

    /**
     * The rule must be non-null. Action and params are copied only when present, so a missing
     * action leaves the result's action unset while the result is still copied.
     */
    public static PlatformActionRule mapPlatformActionRule(CourseActionRule courseActionRule) {

        PlatformActionRule platformActionRule = new PlatformActionRule();
        CourseActionRule.CourseAction action = courseActionRule.getAction();

        if (action != null) {
            PlatformActionRule.CourseAction platformCourseAction = new PlatformActionRule.CourseAction();
            platformCourseAction.setCode(action.getCode());
            platformCourseAction.setMessage(action.getMessage());
            platformActionRule.setAction(platformCourseAction);
            CourseActionRule.CourseAction.Params params = action.getParams();
            if (params != null) {
                PlatformActionRule.CourseAction.Params platformParams = new PlatformActionRule.CourseAction.Params();
                platformParams.setCmpLink(params.getCmpLink());
                platformParams.setWebLink(params.getWebLink());
                platformCourseAction.setParams(platformParams);
            }
        }

        platformActionRule.setResult(courseActionRule.getResult());
        return platformActionRule;
    }
}
