package com.nd.hy.ele.android.search.module;

public enum ResourceType {
    LESSON_UNKNOWN(0),//0 unknown
    LESSON_VIDEO(1),//1 video resource
    LESSON_DOCUMENT(2),//2 document resource
    LESSON_EXERCISE(3),//3 exercise resource
    LESSON_URL(4),//4 url resource
    LESSON_VR(5),//5 VR resource
    LESSON_NDR_VIDEO(6),//6 NDR video resource
    LESSON_NDR_DOCUMENT(7),//7 NDR document resource
    LESSON_NDR_EXERCISE(8),//8 NDR exercise resource
    LESSON_NDR_URL(9),//9 NDR url resource
    LESSON_NDR_VR(10),//10 NDR VR resource
    LESSON_PANORAMA(11),//11 Panorama resource
    LESSON_QUIZ(12),//12 quiz resource
    LESSON_LIVE_NOT_STARTED(13),//13 live not started
    LESSON_LIVE(14),//14 live
    LESSON_LIVE_NO_RECORD(15),//15 live no playback available
    LESSON_LIVE_IN_PREPARATION(16),//16 live in preparation
    LESSON_LIVE_RECORD_READY(17);//17 live record ready

    private int mResLevel;//resource level

    ResourceType(int level) {
        mResLevel = level;
    }

    public int getResLevel() {
        return mResLevel;
    }

    /**
     * Input codes are not resource levels: convertType(0) gives LESSON_VIDEO, whose getResLevel()
     * is 1. Codes 3 and 9 both give LESSON_EXERCISE.
     */
    public static ResourceType convertType(int type) {
        switch (type) {
            case 0:
                return LESSON_VIDEO;

            case 1:
                return LESSON_DOCUMENT;
            case 2:
                return LESSON_EXERCISE;
            case 3:
                return LESSON_URL;
            case 4:
                return LESSON_VR;
            case 6:
                return LESSON_PANORAMA;
            case 9:
                return LESSON_EXERCISE;
            case 10:
                return LESSON_QUIZ;
            case 17:
                return LESSON_LIVE;
            case 101:
                return LESSON_NDR_VIDEO;

            case 102:
                return LESSON_NDR_DOCUMENT;

            case 103:
                return LESSON_NDR_EXERCISE;

            case 104:
                return LESSON_NDR_URL;

            case 105:
                return LESSON_NDR_VR;

            // Any code not listed, such as 5, 7 or 16, maps to LESSON_UNKNOWN. No exception is
            // thrown.
            default:
                return LESSON_UNKNOWN;

        }

    }
}
