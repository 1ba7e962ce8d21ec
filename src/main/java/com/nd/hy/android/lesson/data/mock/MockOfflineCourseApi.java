/*
 * Implements OfflineCourseApi's room membership calls, addRoomUser and removeRoomUser, both of
 * which ignore the course, the room and the user list and return null instead of an Observable.
 */
package com.nd.hy.android.lesson.data.mock;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.OfflineCourseApi;

import java.util.List;

import rx.Observable;

public class MockOfflineCourseApi extends BaseMockData implements OfflineCourseApi {

    public MockOfflineCourseApi(Context mContext) {
        super(mContext);
    }

    @Override
    public Observable<Void> addRoomUser(String userCourseId, String roomId, List<Long> userNames) {
        return null;
    }

    @Override
    public Observable<Void> removeRoomUser(String userCourseId, String roomId, List<Long> userNames) {
        return null;
    }
}
