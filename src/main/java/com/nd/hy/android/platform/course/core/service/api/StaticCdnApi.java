/*
 * Declares Retrofit GET calls that fetch pre-generated course JSON files under /s_course. These
 * cover course info, catalogs, lecturers, videos, video URLs, URLs and documents, and none of them
 * sends a route header. Every call appends a v query parameter taken from the caller's time
 * string, so a different value yields a different URL, and caches keyed by URL treat it as a new
 * file.
 */
package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseCatalogLecturerInfo;
import com.nd.hy.android.elearning.course.data.model.CourseDoc;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseUrl;
import com.nd.hy.android.elearning.course.data.model.CourseVideo;

import java.util.HashMap;
import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface StaticCdnApi {

    /**
     * Placeholder names for the .json paths below; each must match a brace name in its URL.
     */
    String COURSE_ID = "course_id";
    String VIDEO_ID = "video_id";
    String URL_ID = "url_id";
    String DOCUMENT_ID = "document_id";
    /**
     * Key of the query parameter that carries the caller's time string on every request.
     */
    String V_TIME = "v";

    // 静态资源
    // 获取课程目录
    @GET("/s_course/courses/{course_id}/catalogs.json")
    Observable<CourseCatalog> getCourseCatalog(@Path(COURSE_ID) String courseId1, @Query(V_TIME) String time);

    // 获取课程讲师信息
    @GET("/s_course/courses/{course_id}/catalog_lecturer_infos.json")
    Observable<HashMap<String, CourseCatalogLecturerInfo>> getCourseCatalogLecturers(@Path(COURSE_ID) String courseId1, @Query(V_TIME) String time);

    // 获取课程信息
    @GET("/s_course/courses/{course_id}.json")
    Observable<CourseInfo> getCourseInfo(@Path(COURSE_ID) String courseId1, @Query(V_TIME) String time);

    // 获取课程视频
    @GET("/s_course/courses/{course_id}/videos/{video_id}.json")
    Observable<CourseVideo> getCourseVideo(@Path(COURSE_ID) String courseId1, @Path(VIDEO_ID) String videoId,@Query(V_TIME) String time);

    // 获取课程url
    @GET("/s_course/courses/{course_id}/urls/{url_id}.json")
    Observable<CourseUrl> getCourseUrl(@Path(COURSE_ID) String courseId1, @Path(URL_ID) String urlId,@Query(V_TIME) String time);

    // 获取课程文档
    @GET("/s_course/courses/{course_id}/documents/{document_id}.json")
    Observable<CourseDoc> getCourseDoc(@Path(COURSE_ID) String courseId1,@Path(DOCUMENT_ID) String docId,@Query(V_TIME) String time);

    // 获取课程视频Url
    @GET("/s_course/courses/{course_id}/videos/{video_id}/urls.json")
    Observable<List<CourseVideo.UrlsEntity>> getCourseVideoUrl(@Path(COURSE_ID) String courseId1, @Path(VIDEO_ID) String videoId, @Query(V_TIME) String time);

}
