/*
 * Converts course data models (catalogs, course info, video, document, URL and VR resources,
 * action rules) into the platform model types used by the course core. Most mappers copy fields
 * one to one and store extra values in the target's ExtendData under string keys. The catalog
 * mapper hands each resource and child catalog to ConvertPlatformUtil together with the root
 * catalog's ExtendData. mapVideoResource is the one mapper that fetches over the network, for a
 * linked two-screen document and for linked video exercises, and it blocks its calling thread
 * while doing so. The private helpers at the end turn strings into int codes and build numbered
 * catalog titles.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseDoc;
import com.nd.hy.android.elearning.course.data.model.CourseDocTwoScreen;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseUrl;
import com.nd.hy.android.elearning.course.data.model.CourseVR;
import com.nd.hy.android.elearning.course.data.model.CourseVideo;
import com.nd.hy.android.elearning.course.data.model.VideoExerciseInfo;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformActionRule;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.model.resource.UrlResource;
import com.nd.hy.android.platform.course.core.model.resource.VRResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoDocRelation;
import com.nd.hy.android.platform.course.core.model.resource.VideoDocument;
import com.nd.hy.android.platform.course.core.model.resource.VideoFileItem;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoSubtitleItem;
import com.nd.hy.android.platform.course.core.model.resource.VideoWord;
import com.nd.hy.android.platform.course.core.model.resource.VideoWordRelation;
import com.nd.hy.android.platform.course.core.service.store.CourseDocTwoScreenStore;
import com.nd.hy.android.platform.course.core.service.store.CourseVideoExerciseStore;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stateless static helpers. The two public constants are compared against link ids read from
 * CourseVideo.
 */
public class MapPlatformUtil {

    /**
     * 通过courseId获取资源时没有关联的二屏文档
     */
    public static final String NO_TWO_SCREEN_LINK_DOCUMENT_ID = "00000000-0000-0000-0000-000000000000";
    /**
     * Holds the same value as the two-screen constant. A video whose linked word id equals it, or
     * is empty, gets no VideoWord and triggers no exercise fetch.
     */
    public static final String NO__LINK_WORLD_ID= "00000000-0000-0000-0000-000000000000";

    /**
     * Convenience overload: showCatalogIndex is then read from the current course info, and no
     * resource is treated as currently open.
     */
    public static PlatformCatalog mapPlatformCatalog(CourseCatalog catalog) {
        return mapPlatformCatalog(catalog, null, null);
    }

    /**
     * Builds the root catalog. Resources and child catalogs are converted by ConvertPlatformUtil,
     * which receives the root's ExtendData, the last studied resource id and type, and the current
     * resource id. Child titles get a 1-based index through getCatalogTitle, and the root is
     * always expanded.
     */
    public static PlatformCatalog mapPlatformCatalog(CourseCatalog catalog, Boolean showCatalogIndex, String currentResourceId) {
        // Course info comes through MethodBridge. An explicit showCatalogIndex argument always
        // wins; the exData value is used only when the argument is null and the stored value is a
        // Boolean. If neither is set the flag stays null, which getCatalogTitle treats as showing
        // indexes.
        PlatformCourseInfo platformCourseInfo = (PlatformCourseInfo) MethodBridge.call("com.nd.hy.android.platform.course.GetCourseInfo");
        if (platformCourseInfo != null && showCatalogIndex == null) {
            Serializable extraObj = platformCourseInfo.getExData().get("showCatalogIndex");
            if (extraObj instanceof Boolean) {
                showCatalogIndex = (Boolean) extraObj;
            }
        }

        PlatformCatalog result = new PlatformCatalog();
        result.setCatalogId(catalog.getId());
        // This single ExtendData instance is passed to every resource and child conversion below,
        // so those conversions can write into the root catalog's data.
        ExtendData extData = result.getExtData();

        String lastStudyResource = catalog.getLast_study_resource();
        String lastStudyResourceType = catalog.getLastStudyResourceType();
        List<PlatformResource> resources = new ArrayList<>();
        List<CourseCatalog.ResourceListEntity> courseResources = catalog.getResourceList();
        // A null or empty resource list yields an empty, non-null list on the result.
        if (courseResources != null && !courseResources.isEmpty()) {
            for (int i = 0, size = courseResources.size(); i < size; i++) {
                PlatformResource resource = ConvertPlatformUtil.convertRootResource(extData, lastStudyResource, lastStudyResourceType, courseResources.get(i), currentResourceId);
                resources.add(resource);
            }
        }
        result.setResources(resources);

        List<PlatformCatalog> children = new ArrayList<>();
        List<CourseCatalog.ChildrenEntity> courseChildren = catalog.getChildren();
        if (courseChildren != null && !courseChildren.isEmpty()) {
            // ordinal is pre-incremented, so the first child gets 1, the second 2, and so on. The
            // same number goes to the converter and to getCatalogTitle.
            int ordinal = 0;
            for (int i = 0, size = courseChildren.size(); i < size; i++) {
                PlatformCatalog child = ConvertPlatformUtil.convertRootCatalog(extData, lastStudyResource, lastStudyResourceType, courseChildren.get(i), ++ordinal, showCatalogIndex, currentResourceId);
                child.setTitle(getCatalogTitle(ordinal, child.getTitle(), showCatalogIndex));
                // With neither a last studied resource nor a current resource to locate, the first
                // child is opened. Otherwise each child keeps whatever expand state the converter
                // set.
                if (TextUtils.isEmpty(lastStudyResource) && TextUtils.isEmpty(currentResourceId) && i == 0) {
                    child.setExpand(true);
                }
                children.add(child);
            }
        }
        result.setChildren(children);
        result.setExpand(true);
        return result;
    }

    /**
     * Builds the course header model: title, id, a picture URL sized to the screen, and many
     * course and tenant values stored in ExtendData under fixed keys. One of them,
     * showCatalogIndex, is read back by mapPlatformCatalog.
     */
    public static PlatformCourseInfo mapPlatformCourseInfo(CourseInfo cacheCourseInfo, String courseId) {
        PlatformCourseInfo platformCourseInfo = new PlatformCourseInfo();
        // The picture is requested at full window width with a 16:9 height. For example, a 1080 px
        // wide window gives 1080 / 16.0 * 9.0 = 607.5, which the int cast truncates to 607.
        int imageWidth = DimensUtil.getWindowWidth(AppContextUtils.getContext());
        int imageHeight = (int) (imageWidth / 16.0 * 9.0);
        String imageUrl = ImageSizeUtil.getSizeImageUrl(cacheCourseInfo.getPicUrl(), imageWidth, imageHeight);
        platformCourseInfo.setTitle(cacheCourseInfo.getTitle());
        platformCourseInfo.setCourseId(courseId);
        platformCourseInfo.setImageUrl(imageUrl);
        platformCourseInfo.setSingleResource(cacheCourseInfo.getSingleResource());
        List<CourseInfo.ModulSetting> modulSettings = cacheCourseInfo.getModulSettings();
        List<CourseInfo.PriorCourse> priorCourses = cacheCourseInfo.getPriorCourses();

        ExtendData extData = platformCourseInfo.getExData();
        extData.put("courseInfo_effective_period", cacheCourseInfo.getEffectivePeriod(), true);// 学习有效期
        extData.put("courseInfo_total_period", cacheCourseInfo.getTotalPeriod(), true);// 学习总时长
        extData.put("courseInfo_prpgress_status", cacheCourseInfo.getProgressStatus(), true);// 业务系统返回进度状态
        extData.put("course_regist_type", cacheCourseInfo.getCourseRegistType(), true);
        extData.put("course_status_code", cacheCourseInfo.getStatusCode(), true);// 课程状态
        extData.put("limit_access_count", cacheCourseInfo.getLimitAccessCount(), true);// 限制访问人数
        extData.put("is_accessed", cacheCourseInfo.isAccessed(), true);// 已报名标识
        extData.put("avaliable_access_count", cacheCourseInfo.getAvailableAccessCount(), true);// 可报名人数
        extData.put("regist_num", cacheCourseInfo.getRegistNum(), true);// 已报名人数
        extData.put("biz_view_config", cacheCourseInfo.getBizViewConfig(), true);// 业务系统返回的自定义控制字段

        // The two start times are written only when present, so these keys are never put with a
        // null value here.
        if (cacheCourseInfo.getCourseStartTime() != null) {
            extData.put("courseinfo_course_start_time", cacheCourseInfo.getCourseStartTime(), true);
        }
        if (cacheCourseInfo.getRegistStartTime() != null) {
            extData.put("courseinfo_regist_start_time", cacheCourseInfo.getRegistStartTime(), true);
        }
        extData.put("courseinfo_share_weblink", cacheCourseInfo.getShareWebLink(), true);
        extData.put("courseinfo_sequential", cacheCourseInfo.isSequential(), true);
        extData.put("courseinfo_unlocktype", cacheCourseInfo.getUnlockType(), true);
        extData.put("courseinfo_pass_all_prior_course", cacheCourseInfo.isPassAllPriorCourse(), true);
        // Stores the title of the first prior course not yet passed, or an empty string; see
        // getUnPriorTitle.
        extData.put("courseinfo_perior_course_title", getUnPriorTitle(priorCourses), true);// 第一个没通过的前置课程标题
        extData.put("courseinfo_custom_id", cacheCourseInfo.getCustomId(), true);
        extData.put("courseinfo_description", cacheCourseInfo.getDescription(), true);
        extData.put("courseinfo_summary", cacheCourseInfo.getSummary(), true);
        extData.put("courseInfo_effective_period_raw", cacheCourseInfo.getEffectivePeriodRaw(), true);// 学习有效期
        extData.put("courseInfo_total_period_raw", cacheCourseInfo.getTotalPeriodRaw(), true);// 学习总时长
        extData.put("courseInfo_fav_id", cacheCourseInfo.getFavId(), true);// 课程收藏Id
        extData.put("courseInfo_is_fav", cacheCourseInfo.isFav(), true);// 是否已收藏
        extData.put("courseInfo_period_unit", cacheCourseInfo.getPeriodUnit(), true);// 学习时长单位
        extData.put("courseInfo_resource_total_count", cacheCourseInfo.getResourceTotalCount(), true);// 总资源数量
        extData.put("courseInfo_finish_resource_count", cacheCourseInfo.getFinishResourceCount(), true);// 学习完成的资源数量
        extData.put("courseInfo_progress_percent", cacheCourseInfo.getProgressPercent(), true);// 判断不同的业务的进度和学习资源完成的比例
        extData.put("courseInfo_resource_downloadable", cacheCourseInfo.isResourceDownloadable(), true);// 是否允许下载
        extData.put("courseInfo_period_display_type", cacheCourseInfo.getPeriodDisplayType(), true);// 学习时长展示的方式
        extData.put("unit_id", cacheCourseInfo.getUnitId(), true);//课程的单位(班级,单位,角色等)
        extData.put("has_enroll_voucher", cacheCourseInfo.isHasEnrollVoucher(), true);//报名码
        extData.put("can_scan_user_enroll_voucher", cacheCourseInfo.isCanScanUserEnrollVoucher(), true);//扫码

        // Each tenant switch is true only when the tenant config exists and its value is exactly
        // 1. With no tenant config, every switch is false, the default quality is 0 and the layout
        // is "default".
        boolean showCatalogIndex = cacheCourseInfo.getTenantConfig() != null && cacheCourseInfo.getTenantConfig().getShowCatalogIndex() == 1;
        extData.put("showCatalogIndex", showCatalogIndex, true);//课程的目录是否显示序号
        boolean videoBackground = cacheCourseInfo.getTenantConfig() != null && cacheCourseInfo.getTenantConfig().getVideoBackground() == 1;
        extData.put("videoBackground", videoBackground, true);//后台播放
        boolean videoPlatNext = cacheCourseInfo.getTenantConfig() != null && cacheCourseInfo.getTenantConfig().getVideoPlayNext() == 1;
        extData.put("videoPlayNext", videoPlatNext, true);// 顺序播放
        int videoDefaultQuality = cacheCourseInfo.getTenantConfig() != null ? cacheCourseInfo.getTenantConfig().getVideoDefaultQuality() : 0;
        extData.put("videoDefaultQuality", videoDefaultQuality, true);// 视频清晰度
        boolean allVisitorMode = cacheCourseInfo.getTenantConfig() != null && cacheCourseInfo.getTenantConfig().getAllVisitorMode() == 1;
        extData.put("allVisitorMode", allVisitorMode, true);//  游客模式

        String layoutBeforeAccess = cacheCourseInfo.getTenantConfig() == null ? "default" : cacheCourseInfo.getTenantConfig().getLayoutBeforeAccess();
        extData.put("courseinfo_layout_before_access", layoutBeforeAccess, true);// 内容展示页
        //是否能修改视频播放倍速
        boolean videoAllowSpeed = cacheCourseInfo.getTenantConfig() != null && cacheCourseInfo.getTenantConfig().videoAllowSpeed == 1;
        extData.put("courseinfo_video_allow_speed", videoAllowSpeed, true);
        extData.put("videoId", cacheCourseInfo.getVideoId(), true);
        extData.put("videoUrl", cacheCourseInfo.getVideoUrl(), true);

        // Module settings are stored only when present. The cast needs the runtime list to be
        // Serializable, or a ClassCastException is thrown. isModulSettingEnabled answers per-type
        // queries on such a list.
        if (modulSettings != null) {
            extData.put("courseinfo_module_settings", (Serializable) modulSettings, true);
        }
        extData.put("courseInfo_context_id", cacheCourseInfo.getContextId(), true);
        return platformCourseInfo;
    }

    /**
     * Converts a video for playback: resume position, file variants joined with their URLs,
     * subtitles, and optionally a linked two-screen document and linked exercises. courseId and
     * resourceId select what the stores fetch, and resourceId also becomes the video id.
     */
    public static VideoResource mapVideoResource(CourseVideo courseVideo, String courseId, String resourceId) {
        int duration = courseVideo.getDuration();
        int currentPos = courseVideo.getCurrentPos(); // seconds
        // Resume position in ms. A position equal to the duration counts as finished and restarts
        // at 0; otherwise seconds are scaled by 1000. For example, duration 300 and position 120
        // give 120000, and position 300 gives 0. Only exact equality resets.
        int lastPosition = duration == currentPos ? 0 : currentPos * 1000;

        VideoResource videoResource = new VideoResource();
        videoResource.setVideoId(resourceId);
        videoResource.setTitle(courseVideo.getTitle());
        videoResource.setDuration(duration);
        videoResource.setVideoType(courseVideo.getType());
        videoResource.setLastPosition(lastPosition); // ms
        videoResource.setCoverUrl(courseVideo.getFrontCoverUrl());
        videoResource.setWatchedData(courseVideo.getWatchedData());
        videoResource.setSessionId(courseVideo.getSessionId());

        List<VideoFileItem> fileItems = new ArrayList<>();
        List<CourseVideo.FilesEntity> fileEntities = courseVideo.getFiles();
        List<CourseVideo.UrlsEntity> urlEntities = courseVideo.getUrls();
        // URL entries are indexed by a key built from type and quality, so each file entry finds
        // its URLs in one lookup. If two entries share a key, the later one replaces the earlier.
        Map<String, CourseVideo.UrlsEntity> urlsMap = new HashMap<>();
        if (urlEntities != null) {
            for (CourseVideo.UrlsEntity urlsEntity : urlEntities) {
                urlsMap.put(StringKeyUtil.getUrlsEntityKey(urlsEntity.getType(), urlsEntity.getQuality()), urlsEntity);
            }
        }

        if (fileEntities != null) {
            for (CourseVideo.FilesEntity fileEntity : fileEntities) {
                VideoFileItem fileItem = new VideoFileItem();

                fileItem.setType(String.valueOf(fileEntity.getType()));
                fileItem.setQuality(fileEntity.getQuality());
                fileItem.setAudioIndex(fileEntity.getAudioIndex());
                fileItem.setAudioLanguage(fileEntity.getAudioLanguage());

                // A file whose type and quality have no URL entry is still added, only without
                // URLs.
                CourseVideo.UrlsEntity urlsEntity = urlsMap.get(StringKeyUtil.getUrlsEntityKey(fileEntity.getType(), fileEntity.getQuality()));
                if (urlsEntity != null) {
                    fileItem.setUrls(urlsEntity.getUrls());
                }

                fileItems.add(fileItem);
            }
        }
        videoResource.setFileItems(fileItems);

        List<VideoSubtitleItem> subtitleItems = new ArrayList<>();
        List<CourseVideo.SubtitlesEntity> subtitles = courseVideo.getSubtitles();
        // A missing subtitle list gives an empty list rather than null.
        if (subtitles != null) {
            for (CourseVideo.SubtitlesEntity item : subtitles) {
                subtitleItems.add(new VideoSubtitleItem(item.isIsDefault(), item.getTitle(), item.getUrl()));
            }
        }
        videoResource.setSubtitleItems(subtitleItems);

        String linkDocumentId = courseVideo.getLinkDocumentId();
        // The two-screen document is fetched only for a non-empty link id that differs from the
        // sentinel. The call blocks the calling thread until the store's network request emits its
        // first item.
        if (!TextUtils.isEmpty(linkDocumentId) && !linkDocumentId.equals(NO_TWO_SCREEN_LINK_DOCUMENT_ID)) {
            CourseDocTwoScreen courseDocTwoScreen = CourseDocTwoScreenStore.get(courseId, resourceId).network()
                    .toBlocking().first();
            videoResource.setVideoDocument(mapVideoDocument(courseDocTwoScreen, resourceId));
        }

        String linkWorldId = courseVideo.getLinkWordId();
        // Exercises follow the same rule against their own sentinel. The blocking result is mapped
        // together with the linked word id.
        if (!TextUtils.isEmpty(linkWorldId) && !linkWorldId.equals(NO__LINK_WORLD_ID)) {
            VideoExerciseInfo videoExerciseInfo = CourseVideoExerciseStore.get(courseId, resourceId).network()
                    .toBlocking().first();
            videoResource.setVideoWord(mapVideoWorld(videoExerciseInfo, resourceId, linkWorldId));
        }

        ExtendData extData = videoResource.getExData();
        extData.put("videoresource_drawable", courseVideo.isDrawable());//划过的点播区是否可画
        extData.put("videoresource_drawable_pos", courseVideo.getLongestPos());//最远观看位置
        extData.put("video_report_status", courseVideo.getVideoReportStatus());
        extData.put("video_report_interval", courseVideo.getVideoReportInterval());

        return videoResource;
    }

    /**
     * Copies a document's fields. resourceId becomes the document id, and the play format string
     * becomes an int type code via convertPlayFormat2DocumentType.
     */
    public static DocumentResource mapDocumentResource(CourseDoc courseDoc, String resourceId) {
        DocumentResource documentResource = new DocumentResource();
        documentResource.setDocumentId(resourceId);
        documentResource.setTitle(courseDoc.getTitle());
        documentResource.setPageCount(courseDoc.getPageCount());
        documentResource.setDocumentType(convertPlayFormat2DocumentType(courseDoc.getPlayFormat()));
        documentResource.setHosts(courseDoc.getHosts());
        documentResource.setSkippable(courseDoc.isSkippable());
        documentResource.setSkippablePost(courseDoc.getSkippablePos());
        documentResource.setPageRequireTime(courseDoc.getPageRequireTime());
        documentResource.setRealTime(courseDoc.getRealTime());
        documentResource.setWatchedData(courseDoc.getWatchedData());
        documentResource.setSessionId(courseDoc.getSessionId());

        List<DocumentFileItem> fileItems = new ArrayList<>();
        List<CourseDoc.FilesEntity> fileEntities = courseDoc.getFiles();
        // Each file entry maps to one DocumentFileItem, kept in the same order.
        for (CourseDoc.FilesEntity entity : fileEntities) {
            fileItems.add(new DocumentFileItem(entity.getType(), entity.getPath(), entity.getFileNames(), entity.getFileSize()));
        }
        documentResource.setFileItems(fileItems);

        return documentResource;
    }

    /**
     * Maps the play format to a document type code by exact, case-sensitive match: "threescreen"
     * gives 1, "imagegroup" 2 and "html" 3. Null, empty or any other value gives 0.
     */
    private static int convertPlayFormat2DocumentType(String playFormat) {
        if (TextUtils.isEmpty(playFormat)) {
            return 0;
        } else if (playFormat.equals("threescreen")) {
            return 1;
        } else if (playFormat.equals("imagegroup")) {
            return 2;
        } else if (playFormat.equals("html")) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Builds the document side of a two-screen video. The screen's uuid is both the document id
     * and the second argument of VideoDocument, next to the video id. Each relation pairs a
     * duration with a page number; a null list gives an empty one.
     */
    private static VideoDocument mapVideoDocument(CourseDocTwoScreen screen, String videoId) {
        DocumentResource documentResource = new DocumentResource(); // for document view
        documentResource.setDocumentId(screen.getUuid());
        documentResource.setShowType(getShowType(screen.getShowType()));
        documentResource.setTitle(screen.getTitle());
        documentResource.setHosts(screen.getHosts());

        List<CourseDocTwoScreen.FilesEntity> filesEntities = screen.getFiles();
        List<DocumentFileItem> fileItems = new ArrayList<>();
        if (filesEntities != null) {
            for (CourseDocTwoScreen.FilesEntity fileEntity : filesEntities) {
                DocumentFileItem fileItem = new DocumentFileItem();
                fileItem.setFilePath(fileEntity.getPath());
                fileItem.setType(fileEntity.getType());
                fileItem.setFileSize(fileEntity.getFileSize());
                fileItem.setFileNames(fileEntity.getFileNames());
                fileItems.add(fileItem);
            }
        }
        documentResource.setFileItems(fileItems);

        List<VideoDocRelation> videoDocRelations = new ArrayList<>();
        List<CourseDocTwoScreen.RelationsEntity> relations = screen.getRelations();
        if (relations != null) {
            for (CourseDocTwoScreen.RelationsEntity relation : relations) {
                videoDocRelations.add(new VideoDocRelation(relation.getDuration(), relation.getPageNumber()));
            }
        }
        return new VideoDocument(videoId, screen.getUuid(), documentResource, videoDocRelations);
    }


    /**
     * Plain field copy, with the CourseUrl uuid becoming the url id.
     */
    public static UrlResource mapUrlResource(CourseUrl courseUrl) {
        UrlResource urlResource = new UrlResource();
        urlResource.setAlias(courseUrl.getAlias());
        urlResource.setRemark(courseUrl.getRemark());
        urlResource.setUrl(courseUrl.getUrl());
        urlResource.setUrlId(courseUrl.getUuid());
        return urlResource;
    }

    public static VRResource mapVRResource(CourseVR courseVR) {
        VRResource vrResource = new VRResource();
        vrResource.setVRId(courseVR.getVrId());
        vrResource.setTitle(courseVR.getTitle());
        vrResource.setSourceFileName(courseVR.getSourceFileName());
        vrResource.setUrls(courseVR.getUrls());
        return vrResource;
    }

    /**
     * Reports whether the named module is on. The first setting whose type equals moduleName
     * decides, and it is on only when its status is 1. Later settings of the same type are never
     * read. A null list or no match gives false.
     */
    public static boolean isModulSettingEnabled(List<CourseInfo.ModulSetting> modulSettings, String moduleName) {
        boolean enabled = false;
        if (modulSettings != null) {
            for (CourseInfo.ModulSetting modulSetting : modulSettings) {
                if (modulSetting.getType().equals(moduleName)) {
                    enabled = modulSetting.getStatus() == 1;
                    break;
                }
            }
        }
        return enabled;
    }

    /**
     * Builds the exercise overlay for a video. Every relation gets the same wordId, and each
     * item's position is stored as the relation's duration, along with its question ids and answer
     * status. A null relation list gives an empty list.
     */
    private static VideoWord mapVideoWorld(VideoExerciseInfo videoExerciseInfo, String videoId, String wordId) {
        VideoWord videoWord = new VideoWord();
        videoWord.setVideoId(videoId);
        videoWord.setWordId(wordId);
        List<VideoExerciseInfo.RelationsEntity> relations = videoExerciseInfo.getRelations();
        List<VideoWordRelation> videoWordRelations = new ArrayList<>();
        if (relations != null) {
            for (VideoExerciseInfo.RelationsEntity item : relations) {
                VideoWordRelation relation = new VideoWordRelation();
                relation.setDuration(item.getPosition()); // position
                relation.setWordId(wordId);
                relation.setQuestionIds(item.getQuestionIds());
                relation.setQuestionAnswerStatus(item.getQuestionAnswerStatus());
                videoWordRelations.add(relation);
            }
        }
        videoWord.setRelations(videoWordRelations);
        return videoWord;
    }

    /**
     * Copies an action rule. The action is copied only when present, and its params only when
     * present, so a rule without an action carries none. The result flag is always copied.
     */
    public static PlatformActionRule mapPlatformActionRule(CourseActionRule courseActionRule) {
        PlatformActionRule platformActionRule = new PlatformActionRule();
        CourseActionRule.CourseAction courseAction = courseActionRule.getAction();
        if (courseAction != null) {
            PlatformActionRule.CourseAction platformAction = new PlatformActionRule.CourseAction();
            platformAction.setCode(courseAction.getCode());
            platformAction.setMessage(courseAction.getMessage());
            platformActionRule.setAction(platformAction);

            CourseActionRule.CourseAction.Params params = courseAction.getParams();
            if (params != null) {
                PlatformActionRule.CourseAction.Params platformParams = new PlatformActionRule.CourseAction.Params();

                platformParams.setCmpLink(params.getCmpLink());
                platformParams.setWebLink(params.getWebLink());
                platformAction.setParams(platformParams);
            }
        }
        platformActionRule.setResult(courseActionRule.isResult());
        return platformActionRule;
    }

    /**
     * Maps the two-screen layout string: "horizontal" gives 1, while "vertical" and every other
     * value give 0.
     */
    private static int getShowType(String showType) {
        if (showType.equals("vertical")) {
            return 0;
        } else if (showType.equals("horizontal")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Only an explicit false returns the title unchanged. True or null formats the
     * course_catalog_title string resource, with the index (e.g. "2") as its first argument and
     * the title as its second.
     */
    private static String getCatalogTitle(int index, String title, Boolean showCatalogIndex) {
        if (showCatalogIndex != null && !showCatalogIndex) {
            return title;
        }
        return String.format(AppContextUtil.getContext().getResources().getString(R.string.course_catalog_title), getIndexString(index), title);
    }

    private static String getIndexString(int index) {
        return String.valueOf(index);
    }

    /**
     * Returns the title of the first prior course, in list order, whose pass status is false. A
     * null list, an empty list or all courses passed give an empty string.
     */
    public static String getUnPriorTitle(List<CourseInfo.PriorCourse> priorCourses) {
        String priorTitle = "";

        if (priorCourses != null) {
            for (CourseInfo.PriorCourse priorCourse : priorCourses) {
                if (!priorCourse.getPassStatus()) {
                    priorTitle = priorCourse.getTitle();
                    break;
                }
            }
        }

        return priorTitle;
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

}
