/*
 * Maps message content types to an integer code and a MIME-like string, and resolves an incoming
 * string back to a constant. getTypeByString first looks for an exact enum string, then folds
 * folder and burn-after-read strings onto their base types, and otherwise yields UNKNOWN. The
 * public string constants mirror the enum strings and add the variants that have no constant of
 * their own.
 */
package nd.sdp.android.im.sdk.im.enumConst;

/**
 * Codes are not contiguous: they jump from 18 to 51–55, then 91 and 100, so getValue cannot serve
 * as an array index.
 */
public enum ContentType {
    TEXT(1, "text/plain"),
    AUDIO(2, "audio/xml"),              //音频
    VIDEO(3, "video/xml"),              //视频
    FILE(4, "file/xml"),            //文件
    PICTURE(5, "img/xml"),           //图片
    ARTICLE(6, "article/xml"),           //论坛类型消息
    SYSTEM(7, "ntf/json"),           //系统消息
    /**
     * Shares "ntf/json" with SYSTEM; since values() keeps declaration order, getTypeByString never
     * returns SYSTEM_P2P.
     */
    SYSTEM_P2P(8, "ntf/json"),           //系统消息
    BOX(9, "box/xml"),
    MEDIA(10, "media/xml"),     //媒体类型
    STREAM(11, "stream/xml"),
    CONTROL(12, "ctl/json"),
    RICH(13, "rich/xml"),             //富媒体类型
    LINK(14, "link/xml"),                    //链接类型
    UNKNOWN(15, "unknown"),
    SMILEY(16, "smiley/xml"),           //大表情
    ASSOCIATE(17, "associate/xml"),     //名片类型
    DIRECTORY(18, "directory/xml"),     //浏览目录类型
    PSP_EVENT(51, "event/xml"),         //应用事件
    MODULE_EVENT(52, "event/json"),     //应用内模块事件
    SYNC(53, "docsync/json"),         //应用内BX文档同步
    TEL(54,"tel/json"),               //ND通话
    DISPATCH_EVENT(55,"event"),
    FLEX_BOX(91,"flexbox/json"),
    SOLITAIRE(100, "solitaire/json");//接龙

    public final static String TEXT_PLAIN = "text/plain";
    public final static String AUDIO_XML = "audio/xml";
    public final static String VIDEO_XML = "video/xml";
    public final static String FILE_XML = "file/xml";
    public final static String IMG_XML = "img/xml";
    public final static String ARTICLE_XML = "article/xml";
    public final static String NTF_JSON = "ntf/json";
    public final static String BOX_XML = "box/xml";
    public final static String MEDIA_XML = "media/xml";
    public final static String STREAM_XML = "stream/xml";
    public final static String CTL_JSON = "ctl/json";
    public final static String RICH_XML = "rich/xml";
    public final static String LINK_XML = "link/xml";
    public final static String UNKNOWN_TEXT = "unknown";
    public final static String SMILEY_XML = "smiley/xml";
    public final static String ASSOCIATE_XML = "associate/xml";
    public final static String DIRECTORY_XML = "directory/xml";
    public final static String EVENT_XML_STRING = "event/xml";
    public final static String EVENT_JSON_STRING = "event/json";
    public final static String DISPATCH_EVENT_STRING = "event";
    public final static String SYNC_JSON = "docsync/json";
    public final static String TEL_JSON = "tel/json";
    public final static String SOLITAIRE_JSON = "solitaire/json";
    /**
     * Folder and the four burn-after-read strings below have no enum constant; getTypeByString
     * maps them onto FILE, PICTURE, TEXT, AUDIO and VIDEO.
     */
    public final static String FOLDER_XML = "folder/xml";         //共享文档类型
    public final static String FLEX_BOX_JSON = "flexbox/json";

    //可阅后即焚
    public final static String IMG_XML_BURN  = "img-burnAfterRead/xml";
    public final static String TEXT_PLAIN_BURN = "text-burn/plain";
    public final static String AUDIO_XML_BURN = "audio-burn/xml";
    public final static String VIDEO_XML_BURN = "video-burnAfterRead/xml";

    /**
     * Integer code supplied per constant; only exposed via getValue and never used for lookup
     * here.
     */
    private int mValue;
    private String mStringValue;

    ContentType(int value, String str) {
        mValue = value;
        mStringValue = str;
    }

    public int getValue() {
        return mValue;
    }

    public static ContentType getTypeByString(String argType) {
        // A null string is reported as UNKNOWN rather than failing in equals.
        if (argType == null) {
            return UNKNOWN;
        }
        // The loop matches case-sensitively, e.g. "text/plain" gives TEXT while "Text/Plain" falls
        // through every branch to UNKNOWN.
        for (ContentType type : ContentType.values()) {
            if (type.mStringValue.equals(argType)) {
                return type;
            }
        }
        // 文件夹类型按文件处理
        if(FOLDER_XML.equalsIgnoreCase(argType)) {
            return FILE;  //TODO 注意，转发等时候如发现不支持该类型时，请特别注意
        }
        //可阅后即焚兼容（图片，视频，语音，文本）
        else if(ContentType.IMG_XML_BURN.equalsIgnoreCase(argType)){//可阅后即焚图片
            return ContentType.PICTURE;
        }else if(ContentType.TEXT_PLAIN_BURN.equalsIgnoreCase(argType)){//可阅后即焚文本
            return ContentType.TEXT;
        }else if(ContentType.AUDIO_XML_BURN.equalsIgnoreCase(argType)){//可阅后即焚语音
            return ContentType.AUDIO;
        }else if(ContentType.VIDEO_XML_BURN.equalsIgnoreCase(argType)){//可阅后即焚视频
            return ContentType.VIDEO;
        }else if (FLEX_BOX_JSON.equalsIgnoreCase(argType)) {//flexbox格式
            return ContentType.FLEX_BOX;
        }
        else {
            return UNKNOWN;
        }
    }

    public String getStringValue() {
        return mStringValue;
    }
}
