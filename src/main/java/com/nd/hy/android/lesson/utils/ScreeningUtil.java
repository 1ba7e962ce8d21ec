/*
 * Reduces an offline-course session item, plus optional course data, to one integer status by
 * checking conditions in a fixed priority order. It returns -1 when no rule matches.
 */
package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;

/**
 * 线下课状态筛选工具
 */
public class ScreeningUtil {
    /**
     * 获取库状态
     * @param itemVo 线下课场次项
     * @param courseV3 课程信息
     * @param courseInfo
     * @return 状态类型，无匹配时为-1
     */
    public static int getRoomStatus (OfflineCourseScreenItem itemVo, CourseVo courseV3, OfflineCourseInfo courseInfo) {
        boolean canMutliCheckIn = itemVo.getCanScanUserEnrollVoucher();
        boolean isRoomUser = itemVo.getIsRoomUser();
        boolean isEnrollVoucher = itemVo.getHasEnrollVoucher();
        int roomStatus = itemVo.getRoomStatus();

        // Priority order: a room status of -1 gives 0, a course that is not accessed gives 1, and
        // multi check-in gives 2; only after these is the room-user split reached.
        if (roomStatus == -1) {
            return 0;
        }
        if (courseV3 != null && !courseV3.getIsAccessed()) {
            return 1;
        }
        if (canMutliCheckIn) {
            return 2;
        }
        if (isRoomUser) {
            if (isEnrollVoucher) {
                return 3;
            }
            // A room user without a voucher whose room status is neither 0 nor 1 falls through to
            // -1.
            if (roomStatus == 0) {
                return 4;
            }
            if (roomStatus == 1) {
                return 5;
            }
        } else {
            // For non-room users, both course objects are required before the choice rules can be
            // evaluated.
            if (courseV3 == null || courseInfo == null) {
                return -1;
            }

            // isChoosedRoom is 0 when multiple room choice is allowed, or when the user is in no
            // room; only then is the entrance status returned, otherwise the result is -1.
            int isChoosedRoom = courseInfo.getAllowRoomMultipleChoose() ? 0 : (courseInfo.getIsAnyRoomUser() ? 1 : 0);
            if (isChoosedRoom == 0) {
                return getEntranceStatus(itemVo);
            }
        }
        return -1;
    }

    /**
     * 获取进入状态
     * @param itemVo 线下课场次项
     */
    private static int getEntranceStatus (OfflineCourseScreenItem itemVo) {
        // Enroll type 0 gives 7; any other enroll type gives 6.
        if (itemVo.getEnrollType() == 0) {
            return 7;
        }
        return 6;
    }
}
