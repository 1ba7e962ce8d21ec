/*
 * Declares the REST endpoints for class-hour activities, each returning an RxJava Observable of
 * the decoded response. Every path except the config lookup starts from an activity id.
 * CourseHourService calls these as one of several fallback sources and stores what they return in
 * a local database.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.android.coursev5.data.model.ClassHourActivitySession;
import com.nd.sdp.android.coursev5.data.model.ClassHourActivityVo;
import com.nd.sdp.android.coursev5.data.model.ClassHourConfig;
import com.nd.sdp.android.coursev5.data.model.ClassHourResource;
import com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession;
import com.nd.sdp.android.coursev5.data.model.LectureVo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
* com.nd.sdp.android.coursev5.sdk.api.ClassHourActivityApi
*/

public interface ClassHourActivityApi {

    @GET("/v1/x_class_hour_activity/{id}")
    Observable<ClassHourActivityVo> getActivityInfo(@Path("id") String id);

    @GET("/v1/x_class_hour_activity/config")
    Observable<ClassHourConfig> getActivityConfig(@Query("format_code") String formatCode);

    /**
     * Gets the current user's progress session for one activity, addressed by both activity id and
     * user id in the path.
     */
    @GET("/v1/x_class_hour_activity/{id}/users/{user_id}/sessions")
    Observable<ClassHourActivitySession> getActivitySession(@Path("id") String id, @Path("user_id") String user_id);

    @GET("/v1/x_class_hour_activity/{id}/resources")
    Observable<List<ClassHourResource>> getResources(@Path("id") String id);

    /**
     * Returns one session per resource that the user has touched, which the service matches to
     * resources by resource id.
     */
    @GET("/v1/x_class_hour_activity/{id}/resources/users/{user_id}/sessions")
    Observable<List<ClassHourResourceSession>> getResourceSessions(@Path("id") String id, @Path("user_id") String user_id);

    @GET("/v1/x_class_hour_activity/{id}/lecturers")
    Observable<List<LectureVo>> getLectures(@Path("id") String id);
}
