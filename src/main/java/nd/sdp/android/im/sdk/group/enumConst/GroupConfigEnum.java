/*
 * Enumerates group feature switches; each constant carries a string identical to its own name, and
 * getDesc returns that string, so name() and getDesc() give the same text for every constant here.
 */
package nd.sdp.android.im.sdk.group.enumConst;

public enum GroupConfigEnum {
    //群成绩开关
    ENABLE_GROUP_GRADE("ENABLE_GROUP_GRADE"),

    //群文件开关
    ENABLE_GROUP_FILE("ENABLE_GROUP_FILE"),

    //群Qzone开关
    ENABLE_GROUP_QZONE("ENABLE_GROUP_QZONE"),

    //群广告开关
    ENABLE_GROUP_AD("ENABLE_GROUP_AD"),

    //群二维码开关
    ENABLE_GROUP_QRCODE("ENABLE_GROUP_QRCODE"),

    //群邀请开关
    ENABLE_GROUP_INVITATION("ENABLE_GROUP_INVITATION"),

    //群入群策略
    ENABLE_GROUP_REQUEST_POLICY("ENABLE_GROUP_REQUEST_POLICY"),

    //群其他角色权限
    ENABLE_GROUP_ROLE("ENABLE_GROUP_ROLE"),

    //群成员数量提示
    ENABLE_GROUP_REMIND("ENABLE_GROUP_REMIND"),

    //群成员邀请其他人
    ENABLE_GROUP_INVITE("ENABLE_GROUP_INVITE");


    /**
     * Set once by the constructor and never changed; it holds the key string, not a readable
     * description.
     */
    private String mDesc;

    GroupConfigEnum(String desc){
        this.mDesc = desc;
    }


    public String getDesc(){
        return mDesc;
    }


}
