/*
 * Maps the official-account type codes "ENT" and "SUB" to constants. OfficialAccountAll carries
 * the empty string.
 */
package nd.sdp.android.im.contact.psp.enumConst;

public enum  OfficialAccountType
{
    TYPE_ENT("ENT"),     //"TYPE_ENT" 类型
    TYPE_SUB("SUB"),      //"TYPE_SUB" 类型
    OfficialAccountAll("");     // 所有类型，包含TYPE_ENT和TYPE_SUB

    private String mValue;

    OfficialAccountType(String value) {mValue = value;}

    public String getValue(){return mValue;}

    /**
     * 根据值获取OfficialAccountType类型
     * @param value
     * @return
     */
    public static OfficialAccountType getType(String value){
        //遍历所有指定值
        for (OfficialAccountType officialAccountType : OfficialAccountType.values()) {
            // Matching is exact and case-sensitive, so "ent" yields null. A null value never
            // equals a stored code, so null also yields null. An empty string returns
            // OfficialAccountAll.
            if(officialAccountType.mValue.equals(value)){
                return officialAccountType;
            }
        }
        return null;
    }
}
