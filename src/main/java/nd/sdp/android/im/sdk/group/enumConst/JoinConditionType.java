/*
 * Join condition kinds identified by strings, with CUSTOM as the catch-all.
 */
package nd.sdp.android.im.sdk.group.enumConst;

public enum JoinConditionType {

    ORGNODE_EQ("ORGNODE_EQ"),
    LEVEL_GT("LEVEL_GT"),
    JOIN_YEAR_GT("JOIN_YEAR_GT"),
    GLEVEL_GT("GLEVEL_GT"),
    CUSTOM("");

    private String mValue;

    JoinConditionType(String value){
        this.mValue = value;
    }

    public String getValue(){
        return mValue;
    }

    /**
     * CUSTOM holds an empty string, so an empty input, any unrecognised string and null all
     * resolve to CUSTOM.
     */
    public static JoinConditionType getByValue(String value){
        for (JoinConditionType type : JoinConditionType.values()){
            if (type.getValue().equals(value)){
                return type;
            }
        }
        return CUSTOM;
    }
}
