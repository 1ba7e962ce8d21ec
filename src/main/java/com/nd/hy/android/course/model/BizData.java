package com.nd.hy.android.course.model;

import com.google.gson.annotations.SerializedName;

/**
 * 笔记的业务数据: the biz_data of a note (Gson text) telling where it was taken: course, chapter path, resource
 * and the link/position to jump back to. Any field is null when its key is missing.
 */
public class BizData {

    @SerializedName("course_name")
    private String courseName;
    @SerializedName("resource_type")
    private String resourceType;
    @SerializedName("chapter_name")
    private ChapterName chapterName;
    @SerializedName("location")
    private Location location;
    @SerializedName("resource_name")
    private String resourceName;

    public String getCourseName() {
        return courseName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public ChapterName getChapterName() {
        return chapterName;
    }

    public Location getLocation() {
        return location;
    }

    public String getResourceName() {
        return resourceName;
    }

    /**
     * One level of the chapter path; child is the next level down (null at the last one).
     */
    public static class ChapterName {

        @SerializedName("name")
        private String name;
        @SerializedName("child")
        private ChapterName child;

        public String getName() {
            return name;
        }

        public ChapterName getChild() {
            return child;
        }
    }

    /**
     * Where the note points: the cmp link that opens the resource and the position in it.
     */
    public static class Location {

        @SerializedName("cmp_link")
        private String cmpLink;
        @SerializedName("location")
        private String location;

        public String getCmpLink() {
            return cmpLink;
        }

        public String getLocation() {
            return location;
        }
    }
}
