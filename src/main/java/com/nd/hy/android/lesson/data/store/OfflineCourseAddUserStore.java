/*
 * Adds the given users to one scheduled room of an offline course through the offline-course API;
 * network is the only member that does work, with bind and query returning null and saveToDisk
 * empty.
 */
package com.nd.hy.android.lesson.data.store;

import java.util.List;

import rx.Observable;

public class OfflineCourseAddUserStore extends BaseCourseStore<Void> {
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

    public static OfflineCourseAddUserStore get(String offlineCourseId, String roomId, List<Long> userIds) {
        return new OfflineCourseAddUserStore(offlineCourseId, roomId, userIds);
    }

    private OfflineCourseAddUserStore(String offlineCourseId, String roomId, List<Long> userIds) {
        mOfflineCourseId = offlineCourseId;
        mRoomId = roomId;
        mUserIds = userIds;
    }

    @Override
    public Observable<Void> network() {
        // Emits Void, so a subscriber learns only of completion or error; the user id list is sent
        // as given.
        return getOfflineCourseApi().addRoomUser(mOfflineCourseId, mRoomId, mUserIds);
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
