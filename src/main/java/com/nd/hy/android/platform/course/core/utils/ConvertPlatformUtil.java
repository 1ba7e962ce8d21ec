/*
 * Converts a course catalog tree of chapters, nested sections and their resources into platform
 * catalog and resource models for display. The public root methods delegate to two recursive
 * converters. One handles a top-level chapter using the course-wide extend data as its source. The
 * other handles every deeper level using its parent's extend data. Each level appends its own id
 * and title to the inherited source value and label, and each resource copies its parent's pair,
 * while every converted resource also records the latest, located and first resources into the
 * root extend data shared across the traversal.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;

import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 平台数据转换类
 */
public class ConvertPlatformUtil {
    /** 评论 */
    public static final String SCORE = "score";
    /** 总星 */
    public static final String STAR = "star";
    /** 课程总时长 */
    public static final String DURATION = "duration";

    /**
     * 转换根节点资源列表数据
     *
     * @param extData          扩展数据
     * @param resourceId       最新的学习资源id
     * @param lastStudyId      最近一次的学习资源数据
     * @param resourceListBean resourceListBean
     * @param locateId 定位资源id
     * @return PlatformResource 平台学习资源数据
     */
    public static PlatformResource convertRootResource(ExtendData extData, String resourceId,
                                                       String lastStudyId,
                                                       CourseCatalog.ResourceListEntity resourceListBean, String locateId) {
        // Root-level resources have no parent extend data, so they inherit no source value or
        // label; catalog id and parent title are empty and the index passed is 0.
        return convertResource(extData, null, resourceId, lastStudyId, resourceListBean, "", "", 0, locateId);
    }

    /**
     * 转换根目录资源数据
     *
     * @param extData      扩展数据
     * @param resourceId   最新的学习资源id
     * @param lastStudyId  最近一次的学习资源id
     * @param catalogBean  catalogBean
     * @param index        目录序号
     * @param showIndex    是否显示序号
     * @param locateId 定位资源id
     * @return PlatformCatalog 平台目录数据
     */
    public static PlatformCatalog convertRootCatalog(ExtendData extData, String resourceId, String lastStudyId,
                                                     CourseCatalog.ChildrenEntity catalogBean, int index,
                                                     Boolean showIndex, String locateId) {
        // Top-level chapters start at level 1; the chapter's index is later used as the parent
        // number in its sections' titles and gates the default expansion of its first section.
        return convertCatalog(extData, resourceId, lastStudyId, catalogBean, 1, index, showIndex, locateId);
    }

    /**
     * 转换目录资源数据
     *
     * @param extData       扩展数据
     * @param resourceId    最新的学习资源id
     * @param lastStudyId   最近一次的学习资源id
     * @param childrenBean  childrenBean
     * @param level         目录等级
     * @param index         目录序号
     * @param showIndex     是否显示序号
     * @param locateId 定位资源id
     * @return PlatformCatalog 平台目录数据
     */
    private static PlatformCatalog convertCatalog(ExtendData extData, String resourceId, String lastStudyId,
                                                  CourseCatalog.ChildrenEntity childrenBean, int level, int index,
                                                  Boolean showIndex,String locateId) {
        String title = childrenBean.getTitle();
        String catalogId =childrenBean.getId();
        PlatformCatalog platformCatalog = new PlatformCatalog();
        platformCatalog.setTitle(title);
        platformCatalog.setLevel(level);
        platformCatalog.setIndex(index);
        platformCatalog.setCatalogId(catalogId);

        // The catalog's own extend data receives the chained source pair, while extData is the
        // course-wide root data that every resource below writes its study tracking into.
        ExtendData exData = platformCatalog.getExtData();
        String value = (String) extData.get("source_value", String.class);
        String label = (String) extData.get("source_label", String.class);
        // When the root has no source value the label is dropped too, so the chain starts empty:
        // for an empty root value and chapter id "c1" the stored value is ".cloud_chapter:c1".
        if (TextUtils.isEmpty(value)) {
            value = "";
            label = "";
        }
        String objValue = "cloud_chapter:" + catalogId;
        String objLabel = "";
        // An empty title adds no segment; with root label "L" and title "Ch" the label becomes
        // "L>Ch", using the separator from CourseAssistUtil.
        if (!TextUtils.isEmpty(title)) {
            objLabel = label + CourseAssistUtil.getFromConnect() + title;
        } else {
            objLabel = label;
        }
        // Example: root value "v" and chapter id "c1" give "v.cloud_chapter:c1"; a section "s1"
        // below it then gets "v.cloud_chapter:c1.cloud_chapter:s1".
        exData.put("source_value", value + "." + objValue, true);
        exData.put("source_label", objLabel, true);
        if (childrenBean.getExtra() != null) {
            // The lecturer extra is stored only when present, so the key stays absent for chapters
            // without it.
            exData.put("extra_lecturer", childrenBean.getExtra(), true);
        }
        exData.put("showCatalogIndex", showIndex, true);
        //转化资源节点list数据
        List<CourseCatalog.ResourceListEntity> resourceList = childrenBean.getResourceList();
        // A null or empty resource list leaves the catalog's resources unset instead of setting an
        // empty list.
        if (resourceList != null && !resourceList.isEmpty()) {
            List<PlatformResource> platformResourceList = new ArrayList<>();
            for (CourseCatalog.ResourceListEntity resourceListBean : resourceList) {
                // Direct resources are converted before child catalogs, so they come first for the
                // first-study entry; each gets this chapter's data as parent and the chapter level
                // as its index.
                platformResourceList.add(convertResource(extData, exData,
                        resourceId, lastStudyId, resourceListBean, String.valueOf(catalogId), title, level,locateId));
                //展开
                if (!TextUtils.isEmpty(locateId)) {
                    if (resourceListBean.getResourceId().equals(locateId)) {
                        // Expansion is only ever set to true here and never cleared, so one match
                        // among many resources is enough.
                        platformCatalog.setExpand(true);
                    }
                } else {
                    //没有定位资源时按最新学习资源展开
                    if (resourceListBean.getResourceId().equals(resourceId)) {
                        platformCatalog.setExpand(true);
                    }
                }
            }
            platformCatalog.setResources(platformResourceList);
        }

        List<CourseCatalog.ChildrenEntity> children = childrenBean.getChildren();
        // has_section is recorded only on top-level chapters, true only when at least one child
        // catalog exists.
        exData.put("has_section", (children != null && !children.isEmpty()), true);
        //递归
        if (children != null && !children.isEmpty()) {
            List<PlatformCatalog> platformCatalogList = new ArrayList<>();
            // Section numbers count from 1 in list order, independent of the child ids.
            int sectionIndex = 1;
            for (int index1 = 0; index1 < children.size(); index1++) {
                CourseCatalog.ChildrenEntity childrenBeanSec = children.get(index1);
                // The child gets the root data for study tracking and this chapter's data as
                // parent, so its source chain extends this chapter's chain; this chapter's title
                // becomes its parent title.
                PlatformCatalog platformCatalogTmp = convertCatalog(extData,
                        exData, resourceId, lastStudyId,
                        childrenBeanSec, level + 1, sectionIndex,
                        String.valueOf(childrenBeanSec.getId()),
                        title, showIndex,locateId);
                // Only level-2 sections get the numbered title, with this chapter's index as
                // parent number; deeper catalogs keep raw titles. For example, chapter 2's third
                // section "Intro" is formatted with (2, 3, "Intro").
                platformCatalogTmp.setTitle(getSectionTitle(index, sectionIndex, platformCatalogTmp.getTitle(), showIndex));
                //没有最新学习和定位资源时, 展开第一章的第一节
                if (TextUtils.isEmpty(resourceId) && TextUtils.isEmpty(locateId)
                        && index1 == 0 && 1 == index) {
                    platformCatalogTmp.setExpand(true);
                }
                sectionIndex++;
                platformCatalogList.add(platformCatalogTmp);

                //展开
                if (platformCatalogTmp.isExpand()) {
                    platformCatalog.setExpand(true);
                }
            }
            platformCatalog.setChildren(platformCatalogList);
        }
        return platformCatalog;
    }

    /**
     * 获取章节目录标题
     *
     * @param parentIndex 父级排序
     * @param index       小节序号
     * @param title       标题
     * @param showIndex   是否展示数字
     * @return 标题
     */
    private static String getSectionTitle(int parentIndex, int index, String title, Boolean showIndex) {
        // Only an explicit false skips numbering; true and null both format the string resource
        // with parent index, section index and title, in that order.
        if (showIndex != null && !showIndex) {
            return title;
        }
        // Reads the format through the application context held by AppContextUtil.
        return String.format(AppContextUtil.getContext().getResources().getString(R.string.course_section_title), parentIndex, index, title);
    }

    /**
     * 转换资源数据
     *
     * @param rootExtData        根扩展数据
     * @param parentExtData      父级扩展数据
     * @param latestStudyId      最新的学习资源id
     * @param lastStudyId        次最近的学习资源id
     * @param resourceListBean   resourceListBean
     * @param catalogId          目录id
     * @param parentTitle        父级标题
     * @param index              通常是catalog的level
     * @param locateId 定位资源id
     * @return PlatformResource 平台学习资源数据
     */
    private static PlatformResource convertResource(ExtendData rootExtData, ExtendData parentExtData, String latestStudyId,
                                                    String lastStudyId,
                                                    CourseCatalog.ResourceListEntity resourceListBean, String catalogId,
                                                    String parentTitle, int index,String locateId) {
        String resourceId = resourceListBean.getResourceId();
        int resourceStatus = resourceListBean.getStatus();
        String resourceName = resourceListBean.getName();
        int resourceType = resourceListBean.getResourceType();
        String subTitle = resourceListBean.getName();
        int duration = resourceListBean.getDuration();
        long fileSize = resourceListBean.getFileSize();
        boolean isLocked = resourceListBean.getLocked();

        PlatformResource platformResource = new PlatformResource();
        platformResource.setResourceId(resourceId);
        platformResource.setUuid(resourceListBean.getUuid());
        // A locked resource reports LOCK whatever its study status; otherwise the numeric status
        // goes through convertStatus.
        if (isLocked) {
            platformResource.setStatus(ResourceStatus.LOCK);
        } else {
            platformResource.setStatus(convertStatus(resourceStatus));
        }
        platformResource.setTitle(resourceName);
        platformResource.setFileSize(fileSize);
        // Both the raw type code and the mapped ResourceType are kept; putLastStudy maps the raw
        // code again for its type entries.
        platformResource.setOriginalType(resourceType);
        platformResource.setType(convertType(resourceType));
        platformResource.setSubTitle(subTitle);    //第二行小标题与第一行标题一致
        platformResource.setCatalogId(catalogId);
        platformResource.setParentTitle(parentTitle);   //父级目录标题
        platformResource.setDuration(duration);
        // Callers pass the catalog level here (0 for root resources), not a position within a
        // list.
        platformResource.setIndex(index);
        platformResource.setDownloadable(resourceListBean.isDownloadable());

        ExtendData exData = platformResource.getExData();
        // Stored as a string holding either play duration or file size, depending on the type as
        // decided by getTotalLength.
        exData.put(DURATION, String.valueOf(getTotalLength(resourceListBean)), true);//总长度
        exData.put("courseResource_isallowed_download", resourceListBean.isDownloadable(), true);

        //评论处理
        exData.put(STAR, resourceListBean.getStar(), true);//总星
        exData.put(SCORE, resourceListBean.getScore(), true);//评论
        exData.put("courseResource_experience_config", resourceListBean.getExperienceConfig(), true);

        // False when the resource has no extra data, so this key is set for every resource.
        exData.put("courseResource_stressed", resourceListBean.getExtra() != null && resourceListBean.getExtra().isStressed(), true);
        exData.put("courseResource_introduction", resourceListBean.getIntroduction(), true);

        //继承父级统计数据
        if (parentExtData != null && parentExtData.containsKey("source_value")) {
            exData.put("source_value", parentExtData.get("source_value"), true);
            exData.put("source_label", parentExtData.get("source_label"), true);
        }

        //put最近一次学习数据
        putLastStudy(rootExtData, latestStudyId, lastStudyId, platformResource,locateId);
        return platformResource;
    }

    /**
     * 转换目录资源数据
     *
     * @param extData      扩展数据
     * @param parentExData 父级扩展数据
     * @param latestStudyId   最新的学习资源id
     * @param lastStudyId  次最近的学习资源id
     * @param catalogBean  catalogBean
     * @param level        目录等级
     * @param index        目录序号
     * @param catalogId    目录id
     * @param showIndex  是否显示序号
     * @param locateId 定位资源id
     * @return PlatformCatalog 平台目录数据
     */
    private static PlatformCatalog convertCatalog(ExtendData extData, ExtendData parentExData, String latestStudyId,
                                                  String lastStudyId,
                                                  CourseCatalog.ChildrenEntity catalogBean, int level,
                                                  int index, String catalogId, String parentTitle, Boolean showIndex,String locateId) {
        // Same steps as the chapter converter, except the chain starts from the parent catalog's
        // data, has_section is not recorded and child titles are not renumbered.
        String title = catalogBean.getTitle();

        PlatformCatalog platformCatalog = new PlatformCatalog();
        platformCatalog.setTitle(title);
        platformCatalog.setLevel(level);
        platformCatalog.setIndex(index);
        // catalogId comes from the caller, already made into a string from the child's id.
        platformCatalog.setCatalogId(String.valueOf(catalogId));

        ExtendData exData = platformCatalog.getExtData();
        // parentExData is the calling catalog's extend data, so the chain gains one
        // ".cloud_chapter:" segment per level.
        String value = (String) parentExData.get("source_value", String.class);
        String label = (String) parentExData.get("source_label", String.class);
        if (TextUtils.isEmpty(value)) {
            value = "";
            label = "";
        }
        String objValue = "cloud_chapter:" + catalogBean.getId();
        String objLabel;
        if (!TextUtils.isEmpty(title)) {
            objLabel = label + CourseAssistUtil.getFromConnect() + title;
        } else {
            objLabel = label;
        }
        exData.put("source_value", value + "." + objValue, true);
        exData.put("source_label", objLabel, true);
        if (catalogBean.getExtra() != null) {
            exData.put("extra_lecturer", catalogBean.getExtra(), true);
        }
        exData.put("showCatalogIndex", showIndex, true);
        //转化资源节点list数据
        List<CourseCatalog.ResourceListEntity> resourceList = catalogBean.getResourceList();
        if (resourceList != null && !resourceList.isEmpty()) {
            List<PlatformResource> platformResourceList = new ArrayList<>();
            for (CourseCatalog.ResourceListEntity resourceListBean : resourceList) {
                // Resources here take the passed catalogId, this catalog's title as parent title,
                // and the level as index.
                platformResourceList.add(convertResource(
                        extData, exData, latestStudyId, lastStudyId, resourceListBean, catalogId, title, level,locateId
                ));
                //展开
                if (!TextUtils.isEmpty(locateId)) {
                    if (resourceListBean.getResourceId().equals(locateId)) {
                        platformCatalog.setExpand(true);
                    }
                } else {
                    if (resourceListBean.getResourceId().equals(latestStudyId)) {
                        platformCatalog.setExpand(true);
                    }
                }
            }
            platformCatalog.setResources(platformResourceList);
        }

        List<CourseCatalog.ChildrenEntity> children = catalogBean.getChildren();
        //递归
        if (children != null && !children.isEmpty()) {
            List<PlatformCatalog> platformCatalogList = new ArrayList<>();
            int sectionIndex = 1;
            for (int index1 = 0; index1 < children.size(); index1++) {
                CourseCatalog.ChildrenEntity childrenBean = children.get(index1);
                // Recursion goes one level deeper with this catalog's data as parent; its depth is
                // bounded only by the input tree.
                PlatformCatalog platformCatalogTmp = convertCatalog(extData, exData,
                        latestStudyId, lastStudyId, childrenBean, level + 1, sectionIndex,
                        String.valueOf(childrenBean.getId()), title, showIndex,locateId);
                sectionIndex++;
                //没有最新学习和定位资源时, 展开第一个子目录
                if (TextUtils.isEmpty(latestStudyId)
                        && TextUtils.isEmpty(locateId)
                        && index1 == 0
                        && 1 == index) {
                    platformCatalogTmp.setExpand(true);
                }
                platformCatalogList.add(platformCatalogTmp);

                //递归展开
                if (platformCatalogTmp.isExpand()) {
                    platformCatalog.setExpand(true);
                }
            }
            platformCatalog.setChildren(platformCatalogList);
        }

        return platformCatalog;
    }

    /**
     * 设置最近一次学习数据,第一个学习的数据
     *  @param exData          扩展数据
     * @param resourceId      最新的学习资源id
     * @param lastStudyId     最近一次的学习资源id
     * @param platformResource platformResource
     * @param locateId 定位资源id
     */
    private static void putLastStudy(ExtendData exData, String resourceId, String lastStudyId, PlatformResource platformResource, String locateId) {
        // A match on the latest id overwrites any earlier entry, so with duplicate resource ids
        // the last converted match wins.
        if (resourceId != null && resourceId.equals(platformResource.getResourceId())) {
            //最新的学习资源
            exData.put("courseCatalog_last_study_resource", platformResource, true);
            exData.put("courseCatalog_last_study_resource_type", convertType(platformResource.getOriginalType()), true);
        }
        // Locate entries follow the same overwrite rule and are kept apart from the latest-study
        // entries.
        if (locateId != null && locateId.equals(platformResource.getResourceId())) {
            exData.put("courseCatalog_locate_study_resource", platformResource, true);
            exData.put("courseCatalog_locate_study_resource_type", convertType(platformResource.getOriginalType()), true);
        }
        //第一个学习的数据
        if (exData.get("courseCatalog_first_study_resource") == null) {
            exData.put("courseCatalog_first_study_resource", platformResource, true);
        }
    }

    /**
     * 获取资源文件总大小 / 播放时长
     *
     * @param platformResource platformResource
     * @return 总流量大小
     */
    public static long getTotalLength(CourseCatalog.ResourceListEntity platformResource) {
        int resourceType = platformResource.getResourceType();
        int length = platformResource.getDuration();
        long size = platformResource.getFileSize();
        // The choice goes by resource level, not by the type itself, so any type sharing a level
        // with UNKNOWN or EXERCISE also reports file size.
        int resLevel = convertType(resourceType).getResLevel();
        if (resLevel != ResourceType.UNKNOWN.getResLevel()
                && resLevel != ResourceType.EXERCISE.getResLevel()) {
            // Example: raw type 2 maps to EXERCISE and an unmapped code such as 7 maps to UNKNOWN,
            // so both return the file size; types with other levels return the duration, widened
            // to long.
            return length;
        }
        return size;
    }

    /**
     * 转换资源类型
     *
     * @param platformType int
     * @return ResourceType 学习资源类型
     */
    public static ResourceType convertType(int platformType) {
        // Codes are not contiguous: 5 and 7 fall to UNKNOWN, 8 is SCORM, and 101 to 105 map to the
        // NDR variants.
        switch (platformType) {
            case 0:
                return ResourceType.VIDEO;
            case 1:
                return ResourceType.DOCUMENT;
            case 2:
                return ResourceType.EXERCISE;
            case 3:
                return ResourceType.URL;
            case 4:
                return ResourceType.VR;
            case 8:
                return ResourceType.SCORM;
            case 6:
                return ResourceType.PANORAMA;
            case 101:
                return ResourceType.NDR_VIDEO;
            case 102:
                return ResourceType.NDR_DOCUMENT;
            case 103:
                return ResourceType.NDR_EXERCISE;
            case 104:
                return ResourceType.NDR_URL;
            case 105:
                return ResourceType.NDR_VR;
            default:
                return ResourceType.UNKNOWN;
        }
    }

    /**
     * 转换资源状态
     *
     * @param platformStatus int
     * @return ResourceStatus 资源状态
     */
    public static ResourceStatus convertStatus(int platformStatus) {
        // Any code other than 1 or 2, including negative ones, reads as UNDO.
        switch (platformStatus) {
            case 0:
                return ResourceStatus.UNDO;
            case 1:
                return ResourceStatus.STUDYING;
            case 2:
                return ResourceStatus.FINISH;
            default:
                return ResourceStatus.UNDO;
        }
    }
}
