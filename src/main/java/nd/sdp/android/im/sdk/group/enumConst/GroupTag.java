/*
 * Classifies groups by an int tag; codes skip 2 and 3, so lookups scan the constants instead of
 * indexing by ordinal.
 */
package nd.sdp.android.im.sdk.group.enumConst;

public enum GroupTag {

    GROUP(0),                 // 组
    DISCUSSION(1),           // 讨论组
    DEPARTMENT(4),           // ICDP对应部门组
    RECOMMEND(5),            //推荐组  , 客户端植入的
    COURSE(6),                //教学班
    AiService(7), //agent
    CLASS_GROUP(8), //班级群
    HOME_SCHOOL(9); //家校群

    private int value;

    GroupTag(int value) {
        this.value = value;
    }

    // yields the tag with the given value, or GROUP if none matches
    public static GroupTag getByValue(int value) {
        // The loop runs through all constants and keeps the last match; codes are distinct, so at
        // most one matches.
        GroupTag retTag = GROUP;
        for (GroupTag tag : GroupTag.values()) {
            if (value == tag.value) {
                retTag = tag;
            }
        }
        return retTag;
    }

    /**
     * Unlike getByValue, an unknown code such as 2 returns null here.
     */
    public static GroupTag getTag(int value) {
        for (GroupTag tag : GroupTag.values()) {
            if (tag.value == value) {
                return tag;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    /**
     * True only for codes 4, 6 and 9 (department, course and home-school groups); comparing codes
     * is equivalent to comparing constants because the codes are distinct.
     */
    public boolean hasGuest() {
        return this.value == DEPARTMENT.value || this.value == COURSE.value || this.value == HOME_SCHOOL.value;
    }

}
