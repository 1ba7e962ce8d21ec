package com.nd.hy.android.refactor.elearning.carlibrary;

/**
 * 场景与模板常量
 */
public class ScenesAndTempContents {

    /**********************************“我的课程”（Scenes01） ***************************************/
    //我的课程
    public static final String SCENESCODE_MYSTUDENT = "Scenes01";
    //我的课程（2.0版本）
    public static final String TEMP_MYSTUDENT = "Temp01";
    //我的考试
    public static final String TEMP_MYSTUDENT_EXAM = "Temp02";
    //2.0全部课程的未购买课程模板（可操作）
    public static final String TEMP_MYSTUDENT_OLD = "Temp03";
    //2.0全部课程的点播模板
    public static final String TEMP_MYSTUDENT_VOD = "Temp04";
    //2.0-全部课程的下架课程
    public static final String TEMP_MYSTUDENT_X = "Temp05";
    //我的课程场景 内容资源
    public static final String SCENESCODE_MYSTUDENT_OLD = "Scenes02";
    /**********************************“搜索”（Scenes10） ***************************************/
    //搜索
    public static final String SCENESCODE_SEARCH = "Scenes10";
    //搜索考试资源模板
    public static final String TEMP_SEARCH_EAXM = "Temp10";
    //搜索问答资源模板
    public static final String TEMP_SEARCH_QA = "Temp12";
    //搜索笔记资源模板
    public static final String TEMP_SEARCH_NOTE = "Temp13";
    //搜索APP模板
    public static final String TEMP_SEARCH_APP = "Temp14";
    //搜索课程或直播模板
    public static final String TEMP_SEARCH_COURSE = "Temp15";
    //搜索微课堂模板 11
    public static final String TEMP_SEARCH_11 = "Temp11";
    //讲师自主开课 模板
    public static final String TEMP_LECTURER_NEW = "Temp16";
    //讲师自主开课 直录播模板
    public static final String TEMP_SEARCH_COURSE_VOD = "Temp17";
    //讲师自主开课 被下架
    public static final String TEMP_SEARCH_COURSE_X = "Temp18";
    //讲师自主开课 被下架
    public static final String TEMP_LECTURER_NEW_X = "Temp19";

    /**********************************“频道”（Scenes30） ***************************************/
    //频道
    public static final String SCENESCODE_CHANNEL = "Scenes30";
    //频道的B01
    public static final String TEMP_CHANEL_TEMPB = "TempB";
    //频道的B02 被下架
    public static final String TEMP_CHANEL_TEMPBx = "TempBx";
    //频道的C01
    public static final String TEMP_CHANEL_TEMPC = "TempC";
    //频道的C02  被下架
    public static final String TEMP_CHANEL_TEMPCx = "TempCx";
    //频道的D01
    public static final String TEMP_CHANEL_TEMPD = "TempD";
    //频道的D02  被下架
    public static final String TEMP_CHANEL_TEMPDx = "TempDx";
    //频道的E01
    public static final String TEMP_CHANEL_TEMPE = "TempE";
    //频道的E02  被下架
    public static final String TEMP_CHANEL_TEMPEx = "TempEx";

}
