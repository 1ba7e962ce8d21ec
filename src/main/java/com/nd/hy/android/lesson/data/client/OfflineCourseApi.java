package com.nd.hy.android.lesson.data.client;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

/**
 * <p>
 *   线下课程接口 (base url: CoursePlatform.getOfflineCourseUrl())
 * </p>
 */
public interface OfflineCourseApi {

    @POST("/v1/offline_courses/{user_course_id}/rooms/{room_id}/users")
    Observable<Void> addRoomUser(@Path("user_course_id") String userCourseId, @Path("room_id") String roomId,
                                 @Body List<Long> userNames);

    @POST("/v1/offline_courses/{user_course_id}/rooms/{room_id}/users/actions/remove")
    Observable<Void> removeRoomUser(@Path("user_course_id") String userCourseId, @Path("room_id") String roomId,
                                    @Body List<Long> userNames);
}
