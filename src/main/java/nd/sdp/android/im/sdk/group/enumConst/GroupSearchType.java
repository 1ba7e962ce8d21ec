/*
 * Kinds of group search, by number, keyword or local database per group type.
 */
package nd.sdp.android.im.sdk.group.enumConst;

public enum GroupSearchType {
    GroupSearchByGroupNumber(0),
    GroupSearchByKeyword(1),
    GroupSearchFromDatabase(2),
    DiscussionSearchFromDatabase(3),
    DepartmentGroupSearchFromDatabase(4),
    CourseGroupSearchFromDatabase(5),
    AllTagGroupSearchFromDatabase(6);

    /**
     * Each code equals the constant's ordinal.
     */
    private int value;

    GroupSearchType(int value) {
        this.value = value;
    }

}
