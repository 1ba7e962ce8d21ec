/*
 * Removes the given users from one scheduled room of an offline course through the offline-course
 * API; network is the only member that does work, with bind and query returning null and
 * saveToDisk empty.
 */
package com.nd.hy.android.lesson.data.store;

import java.util.List;

import rx.Observable;

public class OfflineCourseRemoveUserStore extends BaseCourseStore<Void> {
    /**
     * 线下课ID, 活动ID
     */
    private String mOfflineCourseId;
    /**
     * 排课ID
     */
    private String mRoomId;
    /**
     * 用户ID
     */
    private List<Long> mUserIds;

    public static OfflineCourseRemoveUserStore get(String offlineCourseId, String roomId, List<Long> userIds) {
        return new OfflineCourseRemoveUserStore(offlineCourseId, roomId, userIds);
    }

    private OfflineCourseRemoveUserStore(String offlineCourseId, String roomId, List<Long> userIds) {
        mOfflineCourseId = offlineCourseId;
        mRoomId = roomId;
        mUserIds = userIds;
    }

    @Override
    public Observable<Void> network() {
        // Emits Void, so a subscriber learns only of completion or error; the user id list is sent
        // as given.
        return getOfflineCourseApi().removeRoomUser(mOfflineCourseId, mRoomId, mUserIds);
    }

    @Override
    public Observable<Void> bind() {
        return null;
    }

    @Override
    public Observable<Void> query() {
        return null;
    }

    @Override
    public void saveToDisk(Void data) {

    }
}
