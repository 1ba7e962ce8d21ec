/*
 * Converts conversation kinds between integer codes, wire strings and constants, defaulting to P2P
 * when no match is found.
 */
package nd.sdp.android.im.sdk.im.enumConst;

public enum EntityGroupType {
    P2P(0, "P2P"),
    GROUP(1, "GRP"),
    /**
     * Shares "GRP" with GROUP, so a string lookup can return GROUP but never CNF.
     */
    CNF(2, "GRP"),
    CHATROOM(3, "CHATROOM"),
    BIG_CONV(6, "BIG_CONV");

    private int mValue;
    private String mStringValue;

    EntityGroupType(int value, String stringType) {
        mValue = value;
        mStringValue = stringType;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Unmatched codes such as 4 or 5 fall back to P2P, not null.
     */
    public static EntityGroupType getType(int argValue) {
        for (EntityGroupType type : EntityGroupType.values()) {
            if (type.mValue == argValue) {
                return type;
            }
        }
        return P2P;
    }

    public static EntityGroupType getType(String argTypeString) {
        // Case-insensitive, so "grp" gives GROUP; a null string also yields P2P.
        if (null != argTypeString) {
            for (EntityGroupType type : EntityGroupType.values()) {

                if (argTypeString.equalsIgnoreCase(type.mStringValue)) {
                    return type;     //GRP和CNF为同一群组类型
                }
            }
        }
        return P2P;
    }

    /**
     * 返回字符串格式的会话类型，群组类型（GROUP和CNF）统一为"GRP"
     *
     * @return 字符串格式的会话类型
     */
    public String getTypeString (){
        return mStringValue;
    }
}
