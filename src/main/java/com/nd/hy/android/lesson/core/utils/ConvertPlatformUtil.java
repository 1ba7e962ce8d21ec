/*
 * Turns the course catalog returned by the data layer into the tree the lesson screens use.
 * Catalog nodes become PlatformCatalog objects and their resources become PlatformResource
 * objects, by depth-first recursion. The resources under a node are converted before its child
 * nodes. Every converted resource also passes through putLastStudy, which records two entries in
 * the shared ExtendData passed in by the caller: the resource whose id matches lastResstudyId, and
 * the first resource converted while no first entry is stored. Raw integer type and status codes
 * are mapped to ResourceType and ResourceStatus, and derived values go into each resource's own
 * ExtendData.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCatalog;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.ResourceStatus;
import com.nd.hy.android.lesson.data.model.CourseCatalog;
import com.nd.hy.android.lesson.data.model.ResourceType;

import java.util.ArrayList;
import java.util.List;

public class ConvertPlatformUtil {


    /**
     * Public keys under which convertResource stores values in each resource's ExtendData, so
     * readers can fetch them with the same constants.
     */
    public static final String DURATION = "duration";
    public static final String SCORE = "score";
    public static final String STAR = "star";

    /**
     * 转化一级资源
     */
    public static PlatformResource convertRootResource(ExtendData data, String lastResstudyId, CourseCatalog.ResourceListEntity resourceListEntity) {
        // A top-level resource belongs to no catalog, so its catalog id and parent title are both
        // empty strings.
        return convertResource(data, lastResstudyId,resourceListEntity, "", "");
    }

    /**
     * 转化 2 级目录
     */
    public static PlatformCatalog convertRootCatalog(ExtendData data, String lastResstudyId, CourseCatalog.ChildrenEntity childCatalog, int position) {
        // Chapters built from here get level 1, and the caller's position becomes the chapter
        // index that appears in the titles of its sections.
        return convertCatalog(data, lastResstudyId, childCatalog, 1, position);
    }

    /**
     * Builds one chapter node, converts its own resources, then converts its children with the
     * seven-argument overload. Only the direct children are renamed with a numbered section title
     * here; deeper levels keep their raw titles.
     */
    private static PlatformCatalog convertCatalog(ExtendData data, String lastResstudyId, CourseCatalog.ChildrenEntity childCatalog, int level, int index) {
        String title = childCatalog.getTitle();
        String catalogId = childCatalog.getId();
        PlatformCatalog subCatalog = new PlatformCatalog();
        subCatalog.setTitle(title);
        subCatalog.setLevel(level);
        subCatalog.setIndex(index);
        subCatalog.setCatalogId(catalogId);

        List<CourseCatalog.ResourceListEntity> subResources = childCatalog.getResourceList();

        // When the list is null or empty, setResources is not called, so the catalog keeps
        // whatever default PlatformCatalog holds.
        if (subResources != null && !subResources.isEmpty()) {
            List<PlatformResource> platformResources = new ArrayList<>();
            for (CourseCatalog.ResourceListEntity sub : subResources) {
                // Resources directly under a chapter carry the chapter's own id and its own title
                // as parentTitle.
                platformResources.add(convertResource(data, lastResstudyId, sub, String.valueOf(catalogId), title));
            }
            subCatalog.setResources(platformResources);
        }

        List<CourseCatalog.ChildrenEntity> childes = childCatalog.getChildren();
        if (childes != null && !childes.isEmpty()) {
            List<PlatformCatalog> subChildes = new ArrayList<>();

            // Counts children from zero. The same counter supplies both the child's stored index
            // and the section number in its title.
            int position = 0;
            for (CourseCatalog.ChildrenEntity sub : childes) {
                // The postfix increment passes the old value as the child's index and leaves
                // position one higher. The first child therefore gets index 0 and is titled as
                // section 1 on the next line.
                PlatformCatalog platformCatalog = convertCatalog(data, lastResstudyId, sub, level + 1, position++, String.valueOf(sub.getId()), title);

                // Example: for the third child of the chapter at index 2, position is already 3,
                // so the title is formatted with chapter 2, section 3 and the child's original
                // title.
                platformCatalog.setTitle(getSectionTitle(index, position, platformCatalog.getTitle()));
                subChildes.add(platformCatalog);
            }
            subCatalog.setChildren(subChildes);
        }
        return subCatalog;

    }

    private static String getSectionTitle(int chapterCount, int sectionCount, String sectionTitle) {
        // Reads the format pattern from the app resources through the application context, so this
        // needs AppContextUtil to be set up first. The arguments are passed in the order chapter
        // number, section number, title.
        return String.format(AppContextUtil.getContext().getResources().getString(R.string.e_lesson_core_section_title), chapterCount, sectionCount, sectionTitle);
    }


    /**
     * Copies the entity's fields onto a new PlatformResource, fills its ExtendData, and finally
     * updates the shared last-study and first-study records.
     */
    private static PlatformResource convertResource(ExtendData data,
                                                    String lastResstudyId, CourseCatalog.ResourceListEntity resourceEntity,
                                                    String catalogId, String parentTitle) {
        String resourceId = resourceEntity.getResourceId();
        int studyStatus = resourceEntity.getStatus();
        String name = resourceEntity.getName();
        int resourceType = resourceEntity.getResourceType();

        String subTitle = resourceEntity.getName();
        int duration = resourceEntity.getDuration();
        long fileSize = resourceEntity.getFileSize();

        boolean isLock = resourceEntity.getLocked();

        PlatformResource resource = new PlatformResource();
        resource.setResourceId(resourceId);
        resource.setUuid(resourceEntity.getUuid());
        // A locked resource always shows LOCK, whatever study status the server reports.
        if (isLock) {
            resource.setStatus(ResourceStatus.LOCK);
        } else {
            resource.setStatus(convertStatus(studyStatus));
        }
        resource.setTitle(name);
        resource.setFileSize(fileSize);
        resource.setOriginalType(resourceType);//原始类型
        // The raw code is kept as the original type, and the mapped enum goes in as the type.
        // Unmapped codes become LESSON_UNKNOWN.
        resource.setType(convertType(resourceType));//转换后的类型
        resource.setSubTitle(subTitle);
        resource.setCatalogId(catalogId);
        resource.setParentTitle(parentTitle);
        resource.setDuration(duration);


        ExtendData exData = resource.getExData();
        // Depending on the type, this stores either the duration or the file size (see
        // getTotalLength), written as a decimal string.
        exData.put(DURATION, String.valueOf(getTotalLength(resourceEntity)), true);
        exData.put("courseResource_isallowed_download", resourceEntity.isDownloadable(), true);
        exData.put(STAR, resourceEntity.getStar(), true);
        exData.put(SCORE, resourceEntity.getScore(), true);
        exData.put("exp_config", resourceEntity.getExperienceConfig(), true);

        // Runs after every field is set, so the object stored as last or first study already holds
        // its final id and status.
        putLastStudy(data, lastResstudyId, resource);
        return resource;
    }

    /**
     * The catalog id comes from catalogIndex, not from this node. Every caller passes the child's
     * own id.
     */
    private static PlatformCatalog convertCatalog(ExtendData data, String lastResstudyId, CourseCatalog.ChildrenEntity childCatalog, int level, int index, String catalogIndex, String parentTitle) {
        String title = childCatalog.getTitle();

        PlatformCatalog subCatalog = new PlatformCatalog();
        subCatalog.setTitle(title);
        subCatalog.setLevel(level);
        subCatalog.setIndex(index);
        subCatalog.setCatalogId(String.valueOf(catalogIndex));

        List<CourseCatalog.ResourceListEntity> subResources = childCatalog.getResourceList();

        if (subResources != null && !subResources.isEmpty()) {
            List<PlatformResource> platformResources = new ArrayList<>();
            for (CourseCatalog.ResourceListEntity sub : subResources) {
                // Here resources take the id of this node but the title of its parent. For a
                // section under a chapter, that is the chapter's title, passed in from the call
                // above.
                platformResources.add(convertResource(data, lastResstudyId, sub, catalogIndex, parentTitle));
            }
            subCatalog.setResources(platformResources);
        }

        List<CourseCatalog.ChildrenEntity> childes = childCatalog.getChildren();
        if (childes != null && !childes.isEmpty()) {
            List<PlatformCatalog> subChildes = new ArrayList<>();

            int position = 0;
            for (CourseCatalog.ChildrenEntity sub : childes) {
                // Nodes at level three and below keep their raw titles. Each one passes its own
                // title down as the parentTitle for the next level.
                subChildes.add(convertCatalog(data, lastResstudyId, sub, level + 1, position++, String.valueOf(sub.getId()), title));
            }

            subCatalog.setChildren(subChildes);
        }
        return subCatalog;
    }



    /**
     * 记录最近学习的资源和第一个资源
     *
     * @param data
     * @param lastResstudyId
     * @param primaryResource
     */
    private static void putLastStudy(ExtendData data, String lastResstudyId, PlatformResource primaryResource) {

        // A null lastResstudyId never matches. If several resources share the id, the one
        // converted last wins.
        if (lastResstudyId != null && lastResstudyId.equals(primaryResource.getResourceId())) {
            data.put("courseCatalog_last_study_resource", primaryResource, true);
        }

        // The first resource converted with this data object is recorded, and later resources
        // leave it unchanged. The result depends on the caller converting in display order with a
        // fresh data object.
        if (data.get("courseCatalog_first_study_resource") == null) {
            data.put("courseCatalog_first_study_resource", primaryResource, true);
        }

    }

    /**
     * 练习/测验/未知类型返回文件大小，其余返回时长
     *
     * @param data
     * @return
     */
    public static long getTotalLength(CourseCatalog.ResourceListEntity data) {
        int type = data.getResourceType();
        int duration = data.getDuration();
        long fileSize = data.getFileSize();

        // The comparison uses resLevel rather than enum identity, so any type that shares a
        // resLevel with unknown, exercise or quiz also takes the file-size branch.
        int resLevel = convertType(type).getResLevel();
        if (resLevel != ResourceType.LESSON_UNKNOWN.getResLevel()
                && resLevel != ResourceType.LESSON_EXERCISE.getResLevel()
                && resLevel != ResourceType.LESSON_QUIZ.getResLevel()) {
            // For example, code 0 maps to LESSON_VIDEO and returns its int duration, widened to
            // long. Code 2 maps to LESSON_EXERCISE and returns fileSize.
            return duration;
        }
        return fileSize;


    }

    /**
     * 转换类型
     *
     * @param resourceType
     * @return
     */
    public static ResourceType convertType(int resourceType) {
        // Codes 101 to 105 map to the NDR variants of the basic kinds.
        switch (resourceType) {
            case 0:
                return ResourceType.LESSON_VIDEO;
            case 1:
                return ResourceType.LESSON_DOCUMENT;
            case 2:
                return ResourceType.LESSON_EXERCISE;
            case 3:
                return ResourceType.LESSON_URL;
            case 4:
                return ResourceType.LESSON_VR;
            case 5:
                return ResourceType.LESSON_SCORM;
            case 6:
                return ResourceType.LESSON_PANORAMA;
            // Codes 2 and 9 both map to LESSON_EXERCISE, so the integer type cannot be recovered
            // from the enum. That is why convertResource also keeps the original type.
            case 9:
                return ResourceType.LESSON_EXERCISE;
            case 10:
                return ResourceType.LESSON_QUIZ;
            case 17:
                return ResourceType.LESSON_LIVE;

            case 101:
                return ResourceType.LESSON_NDR_VIDEO;
            case 102:
                return ResourceType.LESSON_NDR_DOCUMENT;
            case 103:
                return ResourceType.LESSON_NDR_EXERCISE;
            case 104:
                return ResourceType.LESSON_NDR_URL;
            case 105:
                return ResourceType.LESSON_NDR_VR;

            // Any code not listed, such as 7, 8, 11 to 16 or a negative value, becomes
            // LESSON_UNKNOWN.
            default:
                return ResourceType.LESSON_UNKNOWN;
        }
    }

    /**
     * 转换开放平台的学习状态：0为未学习； 1为在学； 2为学完
     */
    public static ResourceStatus convertStatus(int studyStatus) {
        switch (studyStatus) {
            case 0:
                return ResourceStatus.UNDO;

            case 1:
                return ResourceStatus.STUDYING;
            case 2:
                return ResourceStatus.FINISH;

            // Unknown status codes are treated like 0, so the resource shows as not studied rather
            // than causing an error.
            default:
                return ResourceStatus.UNDO;
        }
    }


}
