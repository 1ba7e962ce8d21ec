/*
 * Models a course catalog tree that is read from JSON (through Jackson annotations) and kept as a
 * DBFlow model. The root CourseCatalog holds resources and nested ChildrenEntity nodes, and each
 * child node can hold further children and resources. After loading, callers merge per-user data
 * into the tree. The copyCatalogUserDta and copyResourceUserData methods look up each resource by
 * its resource id and overwrite its locked and status values. The copyCatalogLecturer method fills
 * each node's lecturer list from a lookup map, drops lecturers that have no match and sorts the
 * rest. Each of these methods recurses depth-first through the children, and nested objects are
 * turned into strings by TypeConverters that delegate to ConvertUtils.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * 课程目录对象
 */
public class CourseCatalog extends BaseModel {

    @JsonProperty("sort_num")
    private int sortNum;

    public void setLecturers(HashMap<String, CourseCatalogLecturerInfo> lecturers) {
        this.lecturers = lecturers;
    }

    public HashMap<String, CourseCatalogLecturerInfo> getLecturers() {
        return lecturers;
    }
    /**
     * Lecturer details keyed by lecturer id. copyCatalogLecturer stores this map and passes the
     * same map instance down to every child node instead of copying it.
     */
    @JsonProperty("lecturers")
    private HashMap<String,CourseCatalogLecturerInfo> lecturers;

    public void setResourceUserStudyData(HashMap<String, CatalogUserData.ResourceUserStudyDataBean> resourceUserStudyData) {
        this.resourceUserStudyData = resourceUserStudyData;
    }

    public HashMap<String, CatalogUserData.ResourceUserStudyDataBean> getResourceUserStudyData() {
        return resourceUserStudyData;
    }
    /**
     * Per-resource study data keyed by resource id, set by the copy methods.
     * copyCatalogUserDta(CourseCatalog) reads this map from another catalog. Child nodes have no
     * such field; they only read the map they are given.
     */
    @JsonProperty("resource_user_study_data")
    private HashMap<String, CatalogUserData.ResourceUserStudyDataBean> resourceUserStudyData;

    public void setExtra(CatalogExtraVo extra) {
        this.extra = extra;
    }

    public CatalogExtraVo getExtra() {
        return extra;
    }

    /**
     * Holds the lecturer list that copyCatalogLecturer fills, prunes and sorts in place.
     */
    @JsonProperty("extra")
    private CatalogExtraVo extra;

    @JsonProperty("id")
    private String id;
    private String userId;
    private String title;

    @JsonProperty("resource_flag")
    private boolean resourceFlag;

    /**
     * Each ChildrenEntity can hold its own children, so every copy method walks the whole subtree
     * and not just this level.
     */
    @JsonProperty("children")
    private List<ChildrenEntity> children;

    @JsonProperty("resource_list")
    private List<ResourceListEntity> resourceList;

    /**
     * These two last-study values are overwritten by both copyCatalogUserDta overloads, even when
     * the source values are null.
     */
    @JsonProperty("last_study_resource_type")
    private String lastStudyResourceType;
    @JsonProperty("last_study_resource")
    private String last_study_resource;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }


    public boolean getResourceFlag() {
        return resourceFlag;
    }

    public void setResourceFlag(boolean resourceFlag) {
        this.resourceFlag = resourceFlag;
    }

    /**
     * Returns a shallow copy. Adding to or removing from the returned list leaves this node
     * unchanged, but the ChildrenEntity objects inside are shared, so changes to them are visible
     * here. A null field stays null.
     */
    public List<ChildrenEntity> getChildren() {
        if (children == null) {
            return null;
        } else {
            return new ArrayList<>(children);
        }
    }

    /**
     * Stores a copy of the given list. A null argument is ignored, so this setter cannot reset the
     * field to null and the previous list stays in place.
     */
    public void setChildren(List<ChildrenEntity> children) {
        if (children != null) {
            this.children = new ArrayList<>(children);
        }
    }

    /**
     * Same copy rules as getChildren: a new list holding the same ResourceListEntity objects, or
     * null when none is set.
     */
    public List<ResourceListEntity> getResourceList() {
        if (resourceList == null) {
            return null;
        } else {
            return new ArrayList<>(resourceList);
        }
    }

    /**
     * Copies a non-null list and ignores null, as setChildren does.
     */
    public void setResourceList(List<ResourceListEntity> resourceList) {
        if (resourceList != null) {
            this.resourceList = new ArrayList<>(resourceList);
        }
    }

    /**
     * Returns the same flag as getResourceFlag; both accessor names exist side by side.
     */
    public boolean isResourceFlag() {
        return resourceFlag;
    }

    public String getLastStudyResourceType() {
        return lastStudyResourceType;
    }

    public void setLastStudyResourceType(String lastStudyResourceType) {
        this.lastStudyResourceType = lastStudyResourceType;
    }

    public String getLast_study_resource() {
        return last_study_resource;
    }

    public void setLast_study_resource(String last_study_resource) {
        this.last_study_resource = last_study_resource;
    }




    /**
     * 将目录用户数据（如是否学过，解锁，上次学习资源类型等）copy到各资源和目录节点上
     *
     */
    public void copyCatalogUserDta(CatalogUserData catalogUserData) {
        // A null argument leaves the whole node unchanged. Otherwise the last-study fields and the
        // study-data map are replaced first, and only then is the map applied to resources and
        // children.
        if (catalogUserData == null) {
            return;
        }
        //最后学习的资源和资源类型设置
        setLast_study_resource(catalogUserData.getLastStudyResource());
        setLastStudyResourceType(catalogUserData.getLastStudyResourceType());
        //每个资源的学习数据设置
        setResourceUserStudyData(catalogUserData.getResourceUserStudyData());
        // The last-study fields and the map have already been set at this point. A null map
        // therefore still overwrites the last-study values and clears the stored map, but it
        // leaves the resources and the subtree untouched.
        if (catalogUserData.getResourceUserStudyData() == null){
            return;
        }
        if (resourceList != null) {
            // This loop walks the internal list, not a copy, so it updates the stored entities.
            // Resources are matched by resource id, and one without an entry keeps its old values.
            // Example: for map {r1: locked=false, status=2} and resources r1 and r2, r1 becomes
            // unlocked with status 2 and r2 is unchanged.
            for (ResourceListEntity resourceListEntity : resourceList) {
                CatalogUserData.ResourceUserStudyDataBean resourceUserStudyDataBean = catalogUserData.getResourceUserStudyData().get(resourceListEntity.getResourceId());
                if (resourceUserStudyDataBean != null) {
                    resourceListEntity.setLocked(resourceUserStudyDataBean.isLocked());
                    resourceListEntity.setStatus(
                            resourceUserStudyDataBean.getStatus());
                }
            }
        }
        // The child version does not check its argument or the argument's map for null. Both were
        // checked above, so this call always meets its precondition.
        if (children != null) {
            for (ChildrenEntity childrenEntity : children) {
                childrenEntity.copyCatalogUserDta(catalogUserData);
            }
        }
    }

    /**
     * Unlike copyCatalogUserDta, this leaves the last-study fields alone. A null map returns
     * before anything is stored, so the existing map is kept.
     */
    public void copyResourceUserData(HashMap<String, CatalogUserData.ResourceUserStudyDataBean> resourceUserStudyData) {
        if (resourceUserStudyData == null) {
            return;
        }
        setResourceUserStudyData(resourceUserStudyData);
        if (resourceList != null) {
            for (ResourceListEntity resourceListEntity : resourceList) {
                CatalogUserData.ResourceUserStudyDataBean resourceUserStudyDataBean = resourceUserStudyData.get(resourceListEntity.getResourceId());
                if (resourceUserStudyDataBean != null) {
                    resourceListEntity.setLocked(resourceUserStudyDataBean.isLocked());
                    resourceListEntity.setStatus(
                            resourceUserStudyDataBean.getStatus());
                }
            }
        }
        // Children receive the same map instance and apply it to their own resources and subtrees.
        if (children != null) {
            for (ChildrenEntity childrenEntity : children) {
                childrenEntity.copyResourceUserData(resourceUserStudyData);
            }
        }
    }

    /**
     * Copies another catalog's last-study fields and its study-data map into this node. The map
     * instance is shared, not copied. The map is then applied to this node's resources and,
     * through the children, to the whole subtree. The source catalog is only read.
     */
    public void copyCatalogUserDta(CourseCatalog childrenEntity) {
        if (childrenEntity == null) {
            return;
        }
        setLast_study_resource(childrenEntity.getLast_study_resource());
        setLastStudyResourceType(childrenEntity.getLastStudyResourceType());
        setResourceUserStudyData(childrenEntity.getResourceUserStudyData());
        // As in the other overload, a null source map still overwrites the last-study fields and
        // the stored map before this return.
        if (childrenEntity.getResourceUserStudyData() == null){
            return;
        }
        if (resourceList != null) {
            for (ResourceListEntity resourceListEntity : resourceList) {
                CatalogUserData.ResourceUserStudyDataBean resourceUserStudyDataBean = childrenEntity.getResourceUserStudyData().get(resourceListEntity.getResourceId());
                if (resourceUserStudyDataBean != null) {
                    resourceListEntity.setLocked(resourceUserStudyDataBean.isLocked());
                    resourceListEntity.setStatus(
                            resourceUserStudyDataBean.getStatus());
                }
            }
        }
        if (children != null) {
            // Each child reads the same source catalog directly and copies its last-study fields
            // and map entries.
            for (ChildrenEntity entity : children) {
                entity.copyCatalogUserDta(childrenEntity);
            }
        }
    }

    /**
     * A null map returns at once, and the existing lecturer map and lists stay as they are.
     */
    public void copyCatalogLecturer(HashMap<String, CourseCatalogLecturerInfo> catalogLecturers) {
        if (catalogLecturers == null) {
            return;
        }
        setLecturers(catalogLecturers);
        if (getExtra() != null && getExtra().getLecturer() != null) {
            // The list comes straight from extra, not a copy, so the pruning and sorting below
            // change the stored data. A ListIterator is used so entries can be removed during the
            // loop; removing through the list itself while iterating would throw
            // ConcurrentModificationException.
            ListIterator<CatalogExtraVo.LecturerBean> listIterator = getExtra().getLecturer().listIterator();
            while (listIterator.hasNext()) {
                CatalogExtraVo.LecturerBean element = listIterator.next();
                CourseCatalogLecturerInfo courseCatalogLecturerInfo = catalogLecturers.get(element.getLecturerId());
                //当目录老师数据中的id在 内容方的中找不到时，不做数据展示
                if (courseCatalogLecturerInfo != null) {
                    element.setName(courseCatalogLecturerInfo.getName());
                    element.setIntro(courseCatalogLecturerInfo.getIntro());
                    element.setPhotoId(courseCatalogLecturerInfo.getPhotoId());
                } else {
                    // Example: lecturers a (sort 2), b (sort 1) and c (sort 0) with a map that has
                    // only a and b. Here c is removed and a and b get their name, intro and photo,
                    // and the sort below gives [b, a].
                    listIterator.remove();
                }
            }
            // Sorts in ascending sortNum order: for sortNum 1 against 3 the compare returns -2, so
            // the lecturer with 1 comes first. Collections.sort is stable, so lecturers with equal
            // sortNum keep their relative order.
            Collections.sort(getExtra().getLecturer(), new Comparator<CatalogExtraVo.LecturerBean>() {
                @Override
                public int compare(CatalogExtraVo.LecturerBean o1, CatalogExtraVo.LecturerBean o2) {
                    return o1.getSortNum() - o2.getSortNum();
                }
            });
        }

        // Each child fills its own lecturer list from the same map. Child nodes do not store the
        // map.
        if (children != null) {
            for (ChildrenEntity entity : children) {
                entity.copyCatalogLecturer(catalogLecturers);
            }
        }
    }

    /**
     * The extra block shared by the root and child nodes. getLecturer returns the live list, so
     * callers that change it change the node.
     */
    public static class CatalogExtraVo implements Serializable {

        @JsonProperty("period")
        private int period;
        @JsonProperty("lecturer")
        private List<LecturerBean> lecturer;

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getPeriod() {
            return period;
        }

        public List<LecturerBean> getLecturer() {
            return lecturer;
        }

        public void setLecturer(List<LecturerBean> lecturer) {
            this.lecturer = lecturer;
        }

        /**
         * One lecturer entry on a node. The ids come from JSON, and lecturerId is the key used to
         * look up the full details in copyCatalogLecturer.
         */
        public static class LecturerBean implements Serializable{

            @JsonProperty("id")
            private long id;
            @JsonProperty("business_course_id")
            private String businessCourseId;
            @JsonProperty("catalog_id")
            private String catalogId;
            @JsonProperty("lecturer_id")
            private String lecturerId;
            @JsonProperty("role_tag")
            private String roleTag;
            @JsonProperty("role_color")
            private String roleColor;
            /**
             * Ordering key for the ascending sort that copyCatalogLecturer applies after pruning.
             */
            @JsonProperty("sort_num")
            private int sortNum;
            /**
             * name and intro carry no JSON mapping here. copyCatalogLecturer sets them, and it
             * also overwrites photoId, from the matching CourseCatalogLecturerInfo.
             */
            private String name;
            private String intro;

            @JsonProperty("photo_id")
            private String photoId;

            public void setName(String name) {
                this.name = name;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setPhotoId(String photoId) {
                this.photoId = photoId;
            }

            public String getName() {
                return name;
            }

            public String getIntro() {
                return intro;
            }

            public String getPhotoId() {
                return photoId;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getBusinessCourseId() {
                return businessCourseId;
            }

            public void setBusinessCourseId(String businessCourseId) {
                this.businessCourseId = businessCourseId;
            }

            public String getCatalogId() {
                return catalogId;
            }

            public void setCatalogId(String catalogId) {
                this.catalogId = catalogId;
            }

            public String getLecturerId() {
                return lecturerId;
            }

            public void setLecturerId(String lecturerId) {
                this.lecturerId = lecturerId;
            }

            public String getRoleTag() {
                return roleTag;
            }

            public void setRoleTag(String roleTag) {
                this.roleTag = roleTag;
            }

            public String getRoleColor() {
                return roleColor;
            }

            public void setRoleColor(String roleColor) {
                this.roleColor = roleColor;
            }

            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }
        }

        /**
         * Lets DBFlow store a CatalogExtraVo as a single String value and rebuild it from that
         * String. Both directions delegate to ConvertUtils.
         */
        public static class ExtraConverter extends TypeConverter<String, CatalogExtraVo> {
            @Override
            public String getDBValue(CatalogExtraVo model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public CatalogExtraVo getModelValue(String data) {
                return ConvertUtils.getModelValue(data, CatalogExtraVo.class);
            }
        }
    }

    /**
     * A nested catalog node with the same tree shape as the root, plus an experience config. It
     * has no fields for the study-data or lecturer maps, so its copy methods apply what they are
     * given without storing it, then recurse into their own children.
     */
    public static class ChildrenEntity {
        @JsonProperty("experience_config")
        private ExperienceConfig experienceConfig;
        @JsonProperty("extra")
        private CatalogExtraVo extra;

        private String id;

        private String title;

        @JsonProperty("sort_num")
        private int sortNum;

        @JsonProperty("resource_flag")
        private boolean resourceFlag;

        @JsonProperty("children")
        private List<ChildrenEntity> children;

        @JsonProperty("resource_list")
        private List<ResourceListEntity> resourceList;

        @JsonProperty("last_study_resource_type")
        private String lastStudyResourceType;
        @JsonProperty("last_study_resource")
        private String last_study_resource;

        public void setExtra(CatalogExtraVo extra) {
            this.extra = extra;
        }

        public CatalogExtraVo getExtra() {
            return extra;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }


        public boolean getResourceFlag() {
            return resourceFlag;
        }

        public void setResourceFlag(boolean resourceFlag) {
            this.resourceFlag = resourceFlag;
        }

        /**
         * Same shallow-copy rules as the root getter: a new list of shared elements, or null.
         */
        public List<ChildrenEntity> getChildren() {
            if (children == null) {
                return null;
            } else {
                return new ArrayList<>(children);
            }
        }

        /**
         * A null argument is ignored and the previous list is kept.
         */
        public void setChildren(List<ChildrenEntity> children) {
            if (children != null) {
                this.children = new ArrayList<>(children);
            }
        }

        public List<ResourceListEntity> getResourceList() {
            if (resourceList == null) {
                return null;
            } else {
                return new ArrayList<>(resourceList);
            }
        }

        public void setResourceList(List<ResourceListEntity> resourceList) {
            if (resourceList != null) {
                this.resourceList = new ArrayList<>(resourceList);
            }
        }

        public boolean isResourceFlag() {
            return resourceFlag;
        }

        public String getLastStudyResourceType() {
            return lastStudyResourceType;
        }

        public void setLastStudyResourceType(String lastStudyResourceType) {
            this.lastStudyResourceType = lastStudyResourceType;
        }

        public String getLast_study_resource() {
            return last_study_resource;
        }

        public void setLast_study_resource(String last_study_resource) {
            this.last_study_resource = last_study_resource;
        }

        public ExperienceConfig getExperienceConfig() {
            return experienceConfig;
        }

        public void setExperienceConfig(ExperienceConfig experienceConfig) {
            this.experienceConfig = experienceConfig;
        }

        /**
         * 将目录用户数据（如是否学过，解锁，上次学习资源类型等）copy到各资源和目录节点上
         *
         */
        public void copyCatalogUserDta(CatalogUserData catalogUserData) {
            //最后学习的资源和资源类型设置
            setLast_study_resource(catalogUserData.getLastStudyResource());
            // Unlike the root overload, this does not check for null. The argument must be
            // non-null, and its study-data map must be non-null whenever a node in this subtree
            // has resources, or the lookup below throws NullPointerException. The root only calls
            // it after checking both.
            setLastStudyResourceType(catalogUserData.getLastStudyResourceType());

            //每个资源的学习数据设置
            if (resourceList != null) {
                for (ResourceListEntity resourceListEntity : resourceList) {
                    // The map is only dereferenced when this node has resources, so a null map
                    // gets through nodes that have no resource list.
                    CatalogUserData.ResourceUserStudyDataBean resourceUserStudyDataBean = catalogUserData.getResourceUserStudyData().get(resourceListEntity.getResourceId());
                    if (resourceUserStudyDataBean != null) {
                        resourceListEntity.setLocked(resourceUserStudyDataBean.isLocked());
                        resourceListEntity.setStatus(
                                resourceUserStudyDataBean.getStatus());
                    }
                }
            }
            if (children != null) {
                for (ChildrenEntity childrenEntity : children) {
                    childrenEntity.copyCatalogUserDta(catalogUserData);
                }
            }
        }

        /**
         * Applies the map to this node's resources and then to the whole subtree. A null map
         * changes nothing.
         */
        public void copyResourceUserData(HashMap<String, CatalogUserData.ResourceUserStudyDataBean> resourceUserStudyData) {
            if (resourceUserStudyData == null) {
                return;
            }
            if (resourceList != null) {
                for (ResourceListEntity resourceListEntity : resourceList) {
                    CatalogUserData.ResourceUserStudyDataBean resourceUserStudyDataBean = resourceUserStudyData.get(resourceListEntity.getResourceId());
                    if (resourceUserStudyDataBean != null) {
                        resourceListEntity.setLocked(resourceUserStudyDataBean.isLocked());
                        resourceListEntity.setStatus(
                                resourceUserStudyDataBean.getStatus());
                    }
                }
            }
            if (children != null) {
                for (ChildrenEntity childrenEntity : children) {
                    childrenEntity.copyResourceUserData(resourceUserStudyData);
                }
            }
        }

        /**
         * Reads another catalog's last-study fields and study-data map. This node keeps only the
         * last-study values; it applies the map to resources but does not store it. A null source
         * map returns after the two setters.
         */
        public void copyCatalogUserDta(CourseCatalog childrenEntity) {
            if (childrenEntity == null) {
                return;
            }
            setLast_study_resource(childrenEntity.getLast_study_resource());
            setLastStudyResourceType(childrenEntity.getLastStudyResourceType());
            if (childrenEntity.getResourceUserStudyData() == null){
                return;
            }
            if (resourceList != null) {
                for (ResourceListEntity resourceListEntity : resourceList) {
                    CatalogUserData.ResourceUserStudyDataBean resourceUserStudyDataBean = childrenEntity.getResourceUserStudyData().get(resourceListEntity.getResourceId());
                    if (resourceUserStudyDataBean != null) {
                        resourceListEntity.setLocked(resourceUserStudyDataBean.isLocked());
                        resourceListEntity.setStatus(
                                resourceUserStudyDataBean.getStatus());
                    }
                }
            }
            if (children != null) {
                for (ChildrenEntity entity : children) {
                    entity.copyCatalogUserDta(childrenEntity);
                }
            }
        }

        /**
         * Same filling, pruning and ascending sort as the root version, but the map is not stored
         * on this node.
         */
        public void copyCatalogLecturer(HashMap<String, CourseCatalogLecturerInfo> catalogLecturers) {
            if (catalogLecturers == null) {
                return;
            }
            if (getExtra() != null && getExtra().getLecturer() != null) {
                ListIterator<CatalogExtraVo.LecturerBean> listIterator = getExtra().getLecturer().listIterator();
                while (listIterator.hasNext()) {
                    CatalogExtraVo.LecturerBean element = listIterator.next();
                    CourseCatalogLecturerInfo courseCatalogLecturerInfo = catalogLecturers.get(element.getLecturerId());
                    //当目录老师数据中的id在 内容方的中找不到时，不获取数据展示
                    if (courseCatalogLecturerInfo != null) {
                        element.setName(courseCatalogLecturerInfo.getName());
                        element.setIntro(courseCatalogLecturerInfo.getIntro());
                        element.setPhotoId(courseCatalogLecturerInfo.getPhotoId());
                    } else {
                        listIterator.remove();
                    }
                }
                Collections.sort(getExtra().getLecturer(), new Comparator<CatalogExtraVo.LecturerBean>() {
                    @Override
                    public int compare(CatalogExtraVo.LecturerBean o1, CatalogExtraVo.LecturerBean o2) {
                        return o1.getSortNum() - o2.getSortNum();
                    }
                });
            }

            if (children != null) {
                for (ChildrenEntity entity : children) {
                    entity.copyCatalogLecturer(catalogLecturers);
                }
            }
        }


        /**
         * Stores a whole child list as one String and rebuilds it through
         * ConvertUtils.getModelListValue, given the element class.
         */
        public static class ChildListConverter extends TypeConverter<String, List<ChildrenEntity>> {
            @Override
            public String getDBValue(List<CourseCatalog.ChildrenEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<CourseCatalog.ChildrenEntity> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, CourseCatalog.ChildrenEntity.class);
            }
        }
    }

    /**
     * One resource in a node. Most fields are read from JSON. status and locked are overwritten by
     * the copy methods from the study-data entry whose key equals resourceId.
     */
    public static class ResourceListEntity {

        @JsonProperty("extra")
        private ResourceExtra extra;

        @JsonProperty("introduction")
        private String introduction;

        @JsonProperty("experience_config")
        private ExperienceConfig experienceConfig;

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public ExperienceConfig getExperienceConfig() {
            return experienceConfig;
        }

        public void setExperienceConfig(ExperienceConfig experienceConfig) {
            this.experienceConfig = experienceConfig;
        }

        public void setExtra(ResourceExtra extra) {
            this.extra = extra;
        }

        public ResourceExtra getExtra() {
            return extra;
        }
        /**
         * Resource-level extras; only the stressed flag is mapped.
         */
        public static class ResourceExtra {

            @JsonProperty("stressed")
            private boolean stressed;

            public void setStressed(boolean stressed) {
                this.stressed = stressed;
            }

            public boolean isStressed() {
                return stressed;
            }
        }
        private String uuid;
        @JsonProperty("resource_type")
        private int resourceType;
        /**
         * The key used to look up per-user study data in every copy method.
         */
        @JsonProperty("resource_id")
        private String resourceId;
        private String name;
        @JsonProperty("file_size")
        private long fileSize;
        @JsonProperty("downloadable")
        private boolean downloadable;
        private int duration;
        @JsonProperty("score")
        private int score;
        @JsonProperty("star")
        private int star;
        /**
         * status and locked are not annotated for JSON. A resource with no matching study-data
         * entry keeps its previous values, which on a new object are 0 and false.
         */
        private int status;

        private boolean locked;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }


        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public boolean isDownloadable() {
            return downloadable;
        }

        public void setDownloadable(boolean downloadable) {
            this.downloadable = downloadable;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }


        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        /**
         * Uses the get prefix instead of is for this boolean. setLocked is the copy methods' way
         * to update it.
         */
        public boolean getLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }



        /**
         * Stores a whole resource list as one String and rebuilds it through
         * ConvertUtils.getModelListValue, given ResourceListEntity.class.
         */
        public static class ResListConverter extends TypeConverter<String, List<ResourceListEntity>> {
            @Override
            public String getDBValue(List<ResourceListEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<ResourceListEntity> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, CourseCatalog.ResourceListEntity.class);
            }
        }
    }
    /**
     * Experience settings attached to a child node or a resource. The numeric fields are boxed
     * Integers, so an absent value stays null rather than 0, and callers that unbox them must
     * check for null first.
     */
    public static class ExperienceConfig implements Serializable {
        @JsonProperty("id")
        private String id;
        @JsonProperty("project_id")
        private Integer projectId;
        @JsonProperty("business_course_id")
        private String businessCourseId;
        @JsonProperty("target_type")
        private Integer targetType;
        @JsonProperty("target_id")
        private String targetId;
        @JsonProperty("exp_type")
        private Integer expType;
        @JsonProperty("exp_length")
        private Integer expLength;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getProjectId() {
            return projectId;
        }

        public void setProjectId(Integer projectId) {
            this.projectId = projectId;
        }

        public String getBusinessCourseId() {
            return businessCourseId;
        }

        public void setBusinessCourseId(String businessCourseId) {
            this.businessCourseId = businessCourseId;
        }

        public Integer getTargetType() {
            return targetType;
        }

        public void setTargetType(Integer targetType) {
            this.targetType = targetType;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public Integer getExpType() {
            return expType;
        }

        public void setExpType(Integer expType) {
            this.expType = expType;
        }

        public Integer getExpLength() {
            return expLength;
        }

        public void setExpLength(Integer expLength) {
            this.expLength = expLength;
        }
    }

}
