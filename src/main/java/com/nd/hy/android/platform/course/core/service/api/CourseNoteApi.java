package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.elearning.course.data.model.CourseNote;
import com.nd.hy.android.elearning.course.data.model.CourseNoteForUpdate;
import com.nd.hy.android.elearning.course.data.model.PagerResult;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 笔记服务: a user's notes on a course's resources (the note service's base URL is EleCourseUrl's note url).
 */
public interface CourseNoteApi {

    String NOTE_ID = "note_id";
    String TARGET_ID = "target_id";

    // 获取笔记详情
    @GET("/v1/notes/{note_id}")
    Observable<CourseNote> getNote(@Path(NOTE_ID) String noteId);

    // 新建笔记
    @POST("/v1/notes")
    Observable<CourseNote> newNote(@Body CourseNoteForUpdate courseNoteForUpdate);

    // 修改笔记
    @PUT("/v1/notes/{note_id}")
    Observable<CourseNote> changeNote(@Path(NOTE_ID) String noteId, @Body CourseNoteForUpdate courseNoteForUpdate);

    // 某个目标(资源)下我的笔记, 分页
    @GET("/v1/notes/mine")
    Observable<PagerResult> getNotes(@Query(TARGET_ID) String targetId, @Query("page") int page, @Query("size") int size);

    // 按条件搜索笔记 ($filter, $result, $orderby, $offset, $limit)
    @GET("/v1/notes/search")
    Observable<PagerResult> searchNote(@Query("$filter") String filter, @Query("$result") String result,
                                       @Query("$orderby") String orderBy, @Query("$offset") int offset,
                                       @Query("$limit") int limit);
}
