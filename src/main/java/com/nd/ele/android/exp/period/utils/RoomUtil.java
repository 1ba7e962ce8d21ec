package com.nd.ele.android.exp.period.utils;

import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomDetail;

/**
 * Maps the room and exam flags to a status code; the checks run in priority order and the first
 * match wins.
 */
public class RoomUtil {

    /**
     * Works out the status of an exam room for the current user.
     *
     * @param room the exam room
     * @param oet OfflineExamDetail, may be null
     * @return the room status code, or -1 if none applies
     */
    public static int getRoomStatus(OfflineExamRoomDetail room, OfflineExamDetail oet){

        boolean isScanned = room.getCanScanUserEnrollVoucher();
        boolean isRoomUser = room.getIsRoomUser();
        boolean hasEnrollVoucher = room.getHasEnrollVoucher();
        int roomStatus = room.getRoomStatus();

        // A room status of 2 wins over every other flag, including access and scan state, so it
        // must stay the first check.
        if (roomStatus == 2){
            return 0;
        }

        if (oet != null && !oet.getIsAccessed()) {
            return 1;
        }

        if (isScanned) {
            return 2;
        }

        if (isRoomUser) {
            if (hasEnrollVoucher){
                return 3;
            }else {
                // A room user without a voucher whose room status is neither 0 nor 1 falls through
                // to -1.
                if(roomStatus == 0){
                    return 4;
                }else  if(roomStatus == 1){
                    return 5;
                }
            }
        }else {
            // With a null exam detail, a user who is not in the room always gets -1.
            if (oet != null) {
                if (oet.getIsAllowRoomMultipleChoose()) {//是否允许选择多个房间
                    return getEntranceStatus(room);
                }else if(!oet.getIsAnyRoomUser()){//非多选，并且不是任一考场用户
                    return getEntranceStatus(room);
                }
            }
        }
        return -1;
    }

    /**
     * 这里的入口状态是指考场列表中的按钮状态，代表着进入考试的入口
     */
    private static int getEntranceStatus(OfflineExamRoomDetail room) {
        // Any enroll type other than 0 gives 6.
        if (room.getEnrollType() == 0) {
            return 7;
        }
        return 6;
    }
}
